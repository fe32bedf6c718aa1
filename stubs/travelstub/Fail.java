// Stand-in for the company travel (B2G) server: a refusal. The server answers {"res": {"sts": "0", "rtp": reason}}.
package travelstub;

public class Fail extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public Fail(String reason) {
		super(reason);
	}
}
