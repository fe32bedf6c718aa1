/*
 * Replaces VeApplication.onTerminate during tests with a teardown that stops TravelServer and
 * empties the per-JVM data directory. The app's own onTerminate is never called.
 */
package cn.fenritor.vip;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import cn.fenritor.vip.index.VeApplication;
import travelstub.TravelServer;

/**
 * The host's end of a test: Robolectric calls Application.onTerminate() after every test, which a
 * device never does, and VeApplication's ends the JVM with System.exit(0). Under this shadow the
 * host's teardown skips it; nothing a job runs through is changed. The travel-server stand-in gives up its
 * port here, after each test, so that other runs on this machine get their turn (the next test starts it again).
 */
@Implements(VeApplication.class)
public class ShadowVeApplication extends ShadowApplication {

	@Implementation
	protected void onTerminate() {
		// A later test that needs the server starts it again through AppDriver.launch() or
		// startServer().
		TravelServer.stop();
		// the next test starts from a new install: the app's databases go with this one
		ShadowDataEnvironment.clear();
	}
}
