/*
 * Drags a four-item WheelView and checks the order of scroll and change events, clamping at the
 * last item, and how setCurrentItem treats indexes. The wheel is measured with an unspecified
 * height so it chooses its own, and a fifth of that height is taken as one item, which every drag
 * offset is a multiple of. The change listener and the scroll listener write to one builder, so
 * their relative order can be asserted.
 */
package cn.fenritor.vip.library.customview.wheel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date and validity pickers read the chosen year, month and day from the wheels' current items. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	@Test
	public void draggingSelectsNeighboursAndReportsChangesAndScrollEnd() {
		Context context = RuntimeEnvironment.getApplication();
		final WheelView wheel = new WheelView(context, null);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(context, new String[] { "01", "02", "03", "04" }));
		wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		wheel.layout(0, 0, 200, wheel.getMeasuredHeight());
		// Moving the finger this many pixels shifts the selection by one item.
		final int itemHeight = wheel.getMeasuredHeight() / 5;
		final StringBuilder events = new StringBuilder();
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView w, int oldValue, int newValue) {
				events.append(oldValue).append("->").append(newValue).append(';');
			}
		});
		wheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView w) {
				events.append("start;");
			}

			@Override
			public void onScrollingFinished(WheelView w) {
				events.append("end@").append(w.getCurrentItem()).append(';');
			}
		});

		long t = SystemClock.uptimeMillis();
		// Moves go upward from this y, toward smaller values, which advances to later items.
		float y = 250;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y - itemHeight, 0));
		// The drag covers 2.6 items. Each whole item crossed fires one onChanged, and on release
		// the wheel settles on the nearest item: 0 + 2.6 settles on 3, as the asserted sequence
		// shows.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, y - itemHeight * 2.6f, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y - itemHeight * 2.6f, 0));
		// The start event comes before any change, and the end event reports the settled item.
		assertEquals("start;0->1;1->2;2->3;end@3;", events.toString());

		// a drag past the ends stops at the last item; an index out of range is ignored
		events.setLength(0);
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		// Three more items up from item 3 would reach item 6, but only indexes 0 to 3 exist, so
		// the wheel stays at 3 and no onChanged fires.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y - itemHeight * 3, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, y - itemHeight * 3, 0));
		assertEquals("start;end@3;", events.toString());
		// 4 is past the last index 3, so this call leaves the current item as it was.
		wheel.setCurrentItem(4);
		assertEquals(3, wheel.getCurrentItem());
		// The animated form reports item 0 as soon as the call returns.
		wheel.setCurrentItem(0, true);
		assertEquals(0, wheel.getCurrentItem());
	}
}
