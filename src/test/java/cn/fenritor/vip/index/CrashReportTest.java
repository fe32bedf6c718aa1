/*
 * Follows a crash from the moment it happens to its report. An uncaught exception on a background
 * thread leaves one crash file in the "B2Gcrashs" directory on external storage. Calling the
 * application's onCreate again acts as the next start, and it starts UpLoadAppCrashMessageService,
 * which the test creates by hand. That service posts the report to the test server, where
 * CommonOps.CRASH_REPORTS records it, and then deletes the file.
 */
package cn.fenritor.vip.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.index.services.UpLoadAppCrashMessageService;
import travelstub.TravelServer;
import travelstub.ops.CommonOps;

/** A crash on a background thread is kept on the SD card, posted at the app's next start, and its file deleted. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@After
	public void stopServer() {
		// The test server is stopped after each test, so that the next test starts with its own
		// server state.
		TravelServer.stop();
	}

	@Test
	public void aCrashIsPostedAtTheNextStartAndItsFileDeleted() throws Exception {
		// External storage is made to read as mounted, since the crash file is kept on it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppDriver.launch();
		Thread worker = new Thread(new Runnable() {
			public void run() {
				throw new IllegalStateException("航班数据为空");
			}
		});
		worker.start();
		// The default uncaught handler runs on the dying thread, so join returns only after the
		// crash file has been written.
		worker.join();
		final File dir = new File(Environment.getExternalStorageDirectory(), "B2Gcrashs");
		assertEquals(1, dir.listFiles().length);

		// the next start: the application starts the upload service, which reads the file and posts it
		Application app = RuntimeEnvironment.getApplication();
		// Services queued by the first launch are drained, so that the next one read below is the
		// one started by this onCreate.
		while (shadowOf(app).getNextStartedService() != null) {
		}
		app.onCreate();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(UpLoadAppCrashMessageService.class.getName(), started.getComponent().getClassName());
		// Creating the service runs its onCreate, which does the read, post and delete that the
		// wait below watches for.
		Robolectric.buildService(UpLoadAppCrashMessageService.class, started).create();
		assertTrue("report posted and file deleted", AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				// Both conditions are required, so the check cannot pass when the report was
				// posted but the file was left in place.
				return !CommonOps.CRASH_REPORTS.isEmpty() && dir.listFiles().length == 0;
			}
		}, 10000));
		String xml = CommonOps.CRASH_REPORTS.get(0);
		// The report is XML, with the exception's class name in a cwlx element and its message in
		// the body.
		assertTrue(xml, xml.contains("<cwlx>java.lang.IllegalStateException</cwlx>") && xml.contains("航班数据为空"));
	}
}
