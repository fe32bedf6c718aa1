// Stand-in for the company travel (B2G) server: one module's operations (travelstub.ops.<Module>Ops).
package travelstub;

public interface Ops {
	/** Calls server.on("<operation>", handler) for each operation of the module. */
	void register(TravelServer server);
}
