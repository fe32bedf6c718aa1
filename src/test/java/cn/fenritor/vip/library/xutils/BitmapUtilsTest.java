/*
 * Writes a small PNG to the cache directory and checks that BitmapUtils.display loads it into an
 * ImageView's drawable and into a plain View's background. Loading is asynchronous, so the test
 * idles the main looper in a loop until both targets are set or ten seconds pass.
 */
package cn.fenritor.vip.library.xutils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

	@Test
	public void fileImageIsShownOnImageViewAndAsBackground() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File file = new File(context.getCacheDir(), "welcome.png");
		FileOutputStream out = new FileOutputStream(file);
		// A 4 by 4 bitmap is enough to give a decodable file; PNG is lossless, so the quality
		// value of 100 has no effect.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		BitmapUtils bitmapUtils = new BitmapUtils(context, null, 0.6f);
		ImageView image = new ImageView(context);
		View plain = new View(context);
		// A target that is not an ImageView gets the image as its background, which the instanceof
		// check below waits for.
		bitmapUtils.display(image, file.getAbsolutePath());
		bitmapUtils.display(plain, file.getAbsolutePath());
		long deadline = System.currentTimeMillis() + 10000;
		// Each pass runs pending main-thread work, where results are posted, then sleeps briefly
		// so the background decoding can progress.
		while ((image.getDrawable() == null || !(plain.getBackground() instanceof BitmapDrawable))
				&& System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertNotNull(image.getDrawable());
		assertTrue(plain.getBackground() instanceof BitmapDrawable);
	}
}
