/*
 * Gives each test JVM its own data directory. It is created lazily on the first getDataDirectory
 * call and reused by later calls; clear() empties it between tests, and a shutdown hook removes it
 * when the JVM ends.
 */
package cn.fenritor.vip;

import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's end of a test: on a device the data directory belongs to one install of the app, but the host
 * answers "/data" to every JVM, so the city and history databases that DBManager places under it would be shared
 * by every test run on the machine. Under this shadow each test JVM gets a data directory of its own (removed when
 * the JVM ends), emptied after each test (see ShadowVeApplication) as a new install would have it; nothing a job
 * runs through is changed.
 */
@Implements(Environment.class)
public class ShadowDataEnvironment extends ShadowEnvironment {
	private static File dataDirectory;
	/** Where the app's files land: DBManager puts "/data" in front of the data directory. */
	private static File placed;

	@Implementation
	protected static synchronized File getDataDirectory() {
		if (dataDirectory == null) {
			// nanoTime makes the path differ between JVMs on one machine; only the path is made
			// here, not the directory.
			dataDirectory = new File("/tmp/robolectric-data-" + System.nanoTime());
			// DBManager's "/data" prefix is applied here too: for example,
			// /tmp/robolectric-data-42 becomes /data/tmp/robolectric-data-42, which is what
			// clear() and the hook delete.
			placed = new File("/data" + dataDirectory.getAbsolutePath());
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					delete(placed);
				}
			});
		}
		return dataDirectory;
	}

	/** Removes what the app wrote there (its databases), so the next test starts from a new install. */
	public static synchronized void clear() {
		// Before the first getDataDirectory call, placed is null and there is nothing to clear.
		// The directory itself is kept; only its contents are removed.
		if (placed != null) {
			File[] children = placed.listFiles();
			if (children != null) {
				for (File c : children) {
					delete(c);
				}
			}
		}
	}

	/**
	 * Deletion is depth-first because File.delete removes a directory only when it is empty;
	 * failures are ignored.
	 */
	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}
}
