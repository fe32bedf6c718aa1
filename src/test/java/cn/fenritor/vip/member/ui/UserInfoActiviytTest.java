/*
 * Edits the profile of a logged-in member through the app and checks both the screen and the
 * member record in Data. The @Before step copies six profile fields of the account's first card,
 * and the @After step writes them back, so the edit does not carry over into other tests. The test
 * saves twice to show that a second edit still reaches the same record.
 */
package cn.fenritor.vip.member.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.member.MemberSteps;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.Data;

/** Job: edit the personal profile from the member centre. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActiviytTest {
	private static final long T = MemberSteps.T;
	/**
	 * The six fields in order: empName, englishName, cardId, mobile, email, address;
	 * restoreProfile reads them back by that index.
	 */
	private String[] saved;

	@Before
	public void keepProfile() {
		Data.Member m = Data.cardsOf("wangfang").get(0);
		saved = new String[] { m.empName, m.englishName, m.cardId, m.mobile, m.email, m.address };
	}

	@After
	public void restoreProfile() {
		Data.Member m = Data.cardsOf("wangfang").get(0);
		m.empName = saved[0];
		m.englishName = saved[1];
		m.cardId = saved[2];
		m.mobile = saved[3];
		m.email = saved[4];
		m.address = saved[5];
	}

	@Test
	public void editsAndSavesTheProfile() {
		MemberSteps.memberCentre("wangfang", "888888");
		AppDriver.click(R.id.personalInfo);
		Activity info = AppDriver.follow("UserInfoActiviyt", T);
		assertNotNull(info);
		assertEquals("王芳", MemberSteps.text(info, R.id.name));
		assertEquals("E1003", MemberSteps.text(info, R.id.workNum));

		// The top bar's right button opens the editable fields; after a save the values are read
		// back from the shown phone and email fields.
		AppDriver.click(R.id.topview_right_layout);
		assertEquals("王芳", MemberSteps.text(info, R.id.eName_cn));
		AppDriver.type(R.id.idNum_ed, "420102199004050038");
		AppDriver.type(R.id.phone_ed, "13800000099");
		AppDriver.type(R.id.email_ed, "wang.fang@csgs.example");
		AppDriver.type(R.id.address_ed, "湖北省武汉市武昌区中北路9号");
		AppDriver.click(R.id.sure);
		assertTrue(AppDriver.waitForText("保存成功", T));
		assertEquals("13800000099", MemberSteps.text(info, R.id.phone));
		assertEquals("wang.fang@csgs.example", MemberSteps.text(info, R.id.email));
		// The save must reach the record in Data, not just the screen.
		assertEquals("13800000099", Data.cardsOf("wangfang").get(0).mobile);

		// the saved profile is still the logged-in member's: a second change goes through too
		AppDriver.click(R.id.topview_right_layout);
		AppDriver.type(R.id.phone_ed, "13800000098");
		AppDriver.click(R.id.sure);
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return "13800000098".equals(Data.cardsOf("wangfang").get(0).mobile);
			}
		}, T));
		assertEquals("13800000098", MemberSteps.text(info, R.id.phone));
	}
}
