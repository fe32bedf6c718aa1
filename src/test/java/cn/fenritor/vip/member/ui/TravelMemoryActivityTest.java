/*
 * Opens the travel diary from the member centre, checks the counts it shows, then taps share and
 * checks the toast it raises.
 */
package cn.fenritor.vip.member.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.member.MemberSteps;
import cn.fenritor.vip.ui.bjylwy.R;

/** Job: the travel diary (行走记忆) from the member centre, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class TravelMemoryActivityTest {

	@Test
	public void showsTheMembersTravelDiary() {
		MemberSteps.memberCentre("zhangwei", "123456");
		AppDriver.click(R.id.travelDiary);
		Activity diary = AppDriver.follow("TravelMemoryActivity", MemberSteps.T);
		assertNotNull(diary);
		// Waits on the trip count first, since the other fields are read right after without
		// waiting and must be set by then.
		assertTrue(AppDriver.waitForText("18次", MemberSteps.T));
		assertEquals("15620公里", MemberSteps.text(diary, R.id.fly_km));
		assertEquals("21间夜", MemberSteps.text(diary, R.id.hotel_nights));
		assertEquals("测试科技有限公司", MemberSteps.text(diary, R.id.most_world_a));
		AppDriver.click(R.id.memory_show);
		assertEquals("分享", ShadowToast.getTextOfLatestToast());
	}
}
