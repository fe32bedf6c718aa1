/*
 * Callback with one no-argument execute method that callers implement.
 */
package cn.fenritor.vip.member.logic;

public interface TimeOnclit {
	public void execute();
}
