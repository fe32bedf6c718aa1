/*
 * Feeds recognizer replies into an open VoiceDialog and checks how the dialog reacts. A reply with
 * a non-zero rc keeps the dialog open, shows a retry prompt and calls no listener. A reply with rc
 * 0 and hotel slots closes the dialog and hands a VoiceResult to the listener, and its slot values
 * appear in a VoiceData. Recognizer.hear delivers each reply as JSON.
 */
package cn.fenritor.vip.library.customview.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.library.customview.voice.entity.VoiceData;
import cn.fenritor.vip.library.customview.voice.entity.VoiceResult;
import cn.fenritor.vip.ui.bjylwy.R;
import voicestub.Recognizer;

/** Voice search: what is not understood asks again; an understood query reaches the search as its conditions. */
@RunWith(RobolectricTestRunner.class)
public class VoiceDialogTest {

	@Test
	public void notUnderstoodAsksAgainAndAnUnderstoodQueryIsHandedOn() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The listener fills this list; the first assertions need it to stay empty after the
		// unclear reply.
		final List<VoiceResult> results = new ArrayList<VoiceResult>();
		final VoiceDialog dialog = new VoiceDialog(host, 2, new VoiceDialog.VoiceResultListener<VoiceResult>() {
			@Override
			public void onSuccess(VoiceResult response) {
				results.add(response);
			}
		});
		dialog.showVoiceDialog();

		Recognizer.hear("{\"rc\":4,\"text\":\"嗯\"}");
		// The check never passes, so waitFor runs the full 200 ms and gives the dialog time to
		// handle the reply before its state is read.
		AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return false;
			}
		}, 200);
		assertTrue(dialog.isShowing());
		assertEquals("没有听清，请再说一次", ((TextView) dialog.findViewById(R.id.voice_dialog_text)).getText().toString());
		assertTrue(results.isEmpty());

		// The slots carry a check-in date, a city marked CURRENT_CITY together with its name, a
		// room count and a price ceiling; each should arrive as a field of the VoiceData.
		Recognizer.hear("{\"rc\":0,\"text\":\"帮我订明天这里的酒店，两间，五百以内\",\"service\":\"hotel\",\"semantic\":{\"slots\":"
				+ "{\"checkinDate\":{\"date\":\"2030-05-02\"},\"location\":{\"city\":\"CURRENT_CITY\",\"cityAddr\":\"武汉\"},"
				+ "\"roomCount\":\"2\",\"priceMax\":\"500\"}}}");
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return !results.isEmpty();
			}
		}, 2000));
		assertFalse(dialog.isShowing());
		VoiceData data = results.get(0).getVoiceDatas().get(0);
		assertEquals("武汉", data.getDepName());
		// When the city is CURRENT_CITY only its name is copied and no code is filled in.
		assertNull("the current city is not looked up", data.getDepCode());
		assertEquals("2030-05-02", data.getDate());
		assertEquals("2", data.getRoomCount());
		assertEquals("500", data.getPriceMax());
	}
}
