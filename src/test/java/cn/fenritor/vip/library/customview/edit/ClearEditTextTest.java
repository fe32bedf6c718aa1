/*
 * Puts a laid-out ClearEditText through three cases: plain text without focus, the clear icon and
 * a custom right-edge action, and masked phone text. laidOut gives the view a real size, so
 * tapRightEdge can aim a tap inside the right compound drawable. Each test builds its own view, so
 * the tests share no state.
 */
package cn.fenritor.vip.library.customview.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every form's inputs: the clear icon empties the field, a masked phone still submits the real number. */
@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

	/**
	 * Measuring and laying out at 400 by 60 gives getWidth a real value; without it the x computed
	 * in tapRightEdge would be negative and the tap would miss the icon.
	 */
	private static ClearEditText laidOut() {
		ClearEditText edit = new ClearEditText(RuntimeEnvironment.getApplication());
		edit.setLayoutParams(new ViewGroup.LayoutParams(400, 60));
		edit.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
		edit.layout(0, 0, 400, 60);
		return edit;
	}

	private static void tapRightEdge(ClearEditText edit) {
		// A point 2 pixels left of the right padding edge lands inside the right drawable's area;
		// y 30 is the vertical middle of the 60-pixel height.
		float x = edit.getWidth() - edit.getPaddingRight() - 2;
		long t = SystemClock.uptimeMillis();
		// onTouchEvent is called directly, without dispatch, with a DOWN and then an UP 50 ms
		// later that share the same downTime.
		edit.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 30, 0));
		edit.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 30, 0));
	}

	@Test
	public void clearIconShowsForFilledFieldAndEmptiesIt() {
		ClearEditText edit = laidOut();
		edit.setText(" 张三 ");
		// Index 2 of getCompoundDrawables is the right drawable; it stays null until setShowClean
		// is called.
		assertNull("no icon without focus", edit.getCompoundDrawables()[2]);
		// getTextTrim strips the spaces around the text set above.
		assertEquals("张三", edit.getTextTrim());

		edit.setShowClean(true);
		assertNotNull(edit.getCompoundDrawables()[2]);
		tapRightEdge(edit);
		assertEquals("", edit.getText().toString());
		assertNull("icon hides once empty", edit.getCompoundDrawables()[2]);

		final StringBuilder clicked = new StringBuilder();
		edit.setText("G1234");
		// Once a RigthClickEvent is set, a tap on the icon runs it instead of clearing the field,
		// so the text stays.
		edit.setRigthClickEvent(new ClearEditText.RigthClickEvent() {
			@Override
			public void execute() {
				clicked.append("own;");
			}
		});
		tapRightEdge(edit);
		assertEquals("own;", clicked.toString());
		assertEquals("the caller's action replaces the clearing", "G1234", edit.getText().toString());
	}

	@Test
	public void maskedPhoneKeepsTheRealNumberUntilEdited() {
		ClearEditText edit = laidOut();
		edit.setPassWordText("13812345678");
		// The middle four of the eleven digits are shown as asterisks, while getTextTrim still
		// returns the unmasked number.
		assertEquals("138****5678", edit.getText().toString());
		assertEquals("13812345678", edit.getTextTrim());
		// Setting new text drops the masked original, so getTextTrim returns the new digits.
		edit.setText("13900000000");
		assertEquals("13900000000", edit.getTextTrim());
	}
}
