/*
 * Callback contract with a single no-argument execute action.
 */
package cn.fenritor.vip.train.port;

public interface DialogInterface {
    /**
     * 操作方法
     */
    abstract void execute();
    
}
