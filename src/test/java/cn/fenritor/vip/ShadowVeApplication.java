package cn.fenritor.vip;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import cn.fenritor.vip.index.VeApplication;

/**
 * The host's end of a test: Robolectric calls Application.onTerminate() after every test, which a
 * device never does, and VeApplication's ends the JVM with System.exit(0). Under this shadow the
 * host's teardown skips it; nothing a job runs through is changed.
 */
@Implements(VeApplication.class)
public class ShadowVeApplication extends ShadowApplication {

	@Implementation
	protected void onTerminate() {
	}
}
