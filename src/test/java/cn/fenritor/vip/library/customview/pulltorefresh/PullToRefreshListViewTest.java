/*
 * Checks which drag directions fire the refresh callbacks in each PullToRefreshBase.Mode, and that
 * no second refresh starts while one is running. setUp builds a two-row list and lays it out at
 * 480 by 800. drag replays a finger motion through dispatchTouchEvent and then lays the list out
 * again, so header and footer positions are current. The shared calls builder records every
 * callback in order, so each assertion compares the whole sequence.
 */
package cn.fenritor.vip.library.customview.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order and contact lists refresh on a pull down and load the next page on a pull up. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {
	/**
	 * Every listener appends to this builder, and the tests read it as the ordered history of
	 * callbacks.
	 */
	private final StringBuilder calls = new StringBuilder();
	private PullToRefreshListView list;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		list = new PullToRefreshListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		layout();
	}

	/**
	 * Called again after each drag so the view reflects any header or footer change made during
	 * the gesture.
	 */
	private void layout() {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	/**
	 * The motion is split into ten equal MOVE steps; for 100 to 500 each step moves 40 pixels, so
	 * the view sees a gradual pull rather than a jump. A positive toY - fromY pulls down from the
	 * start, a negative one pulls up from the end.
	 */
	private void drag(float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
		layout();
	}

	/**
	 * OnRefreshListener2 has a separate callback for each direction, so down and up show as
	 * distinct entries.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> listener2() {
		return new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.append("down;");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.append("up;");
			}
		};
	}

	@Test
	public void bothModeRefreshesOnPullDownAndLoadsMoreOnPullUpUntilComplete() {
		list.setMode(PullToRefreshBase.Mode.BOTH);
		list.setOnRefreshListener(listener2());

		// A 10-pixel pull stays below the distance that starts a refresh.
		drag(100, 110); // too short: springs back
		assertEquals("", calls.toString());

		drag(100, 500);
		assertEquals("down;", calls.toString());
		assertTrue(list.isRefreshing());
		// While isRefreshing is true, a second pull down is ignored.
		drag(100, 500); // no second refresh while one runs
		assertEquals("down;", calls.toString());

		// onRefreshComplete ends the running refresh; without it the pull up below would not fire.
		list.onRefreshComplete();
		assertFalse(list.isRefreshing());
		drag(500, 100);
		assertEquals("down;up;", calls.toString());

		// the pull header is the list's first row, so adapter row 0 is list position 1
		assertEquals("a", list.getRefreshableView().getItemAtPosition(1));
	}

	@Test
	public void modesLimitTheDirectionsThatRefresh() {
		list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// A plain OnRefreshListener gets a single callback for whichever direction the mode
		// allows.
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.append("refresh;");
			}
		});
		// In PULL_FROM_END a pull down adds nothing.
		drag(100, 500);
		assertEquals("", calls.toString());
		drag(500, 100);
		assertEquals("refresh;", calls.toString());
		list.onRefreshComplete();

		// In PULL_FROM_START the pull up is ignored and only the pull down adds an entry.
		list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		list.setOnRefreshListener(listener2());
		drag(500, 100);
		drag(100, 500);
		assertEquals("refresh;down;", calls.toString());
		list.onRefreshComplete();

		// No new listener is set; with DISABLED neither direction fires, so the record stays the
		// same.
		list.setMode(PullToRefreshBase.Mode.DISABLED);
		drag(100, 500);
		drag(500, 100);
		assertEquals("refresh;down;", calls.toString());
	}
}
