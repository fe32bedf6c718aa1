/*
 * A vertical picker that draws adapter items itself instead of holding child views. onDraw asks
 * the adapter for the current item and three on each side, reusing one cached view, and paints
 * each in its slot shifted by the drag offset. onTouchEvent turns drags into scrollingOffset and
 * steps currentItem through setCurrentItem whenever the offset passes half an item, which notifies
 * the change listeners. Lifting the finger resets the offset to 0 and notifies the scroll
 * listeners.
 */
package cn.fenritor.vip.library.customview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件：显示当前项及上下各两项，上下拖动换项，松手后对齐到最近的一项
 */
public class WheelView extends View {
	/** 可见的项数 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	/**
	 * 40 dp, for example 120 px at density 3; both the drawn slots and the measured height use it.
	 */
	private int itemHeight;
	/** 拖动中内容相对当前项的偏移，向下为正 */
	private int scrollingOffset = 0;
	private float lastY;
	private boolean scrolling = false;
	/**
	 * The one view handed back to the adapter for reuse. It is cleared on a new adapter so a view
	 * from the old adapter is not passed to the new one.
	 */
	private View cachedView;
	private Paint linePaint = new Paint();

	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
		linePaint.setColor(Color.parseColor("#CCCCCC"));
		linePaint.setStrokeWidth(2);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		cachedView = null;
		invalidate();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * 设置当前项，超出范围的下标被忽略；项改变时通知 OnWheelChangedListener
	 */
	public void setCurrentItem(int index, boolean animated) {
		// Out-of-range or unchanged indexes do nothing, so listeners fire only on a real change.
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Unless the height is exact, it is five items plus padding, for example 5 × 120 = 600 px
		// with no padding.
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec
				.getSize(heightMeasureSpec) : itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter == null) {
			return;
		}
		int width = getWidth();
		int center = getHeight() / 2;
		// half is 3, one beyond the two visible on each side, so the item sliding in during a drag
		// is drawn too.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View item = i >= 0 && i < viewAdapter.getItemsCount() ? viewAdapter.getItem(i, cachedView, null)
					: viewAdapter.getEmptyItem(cachedView, null);
			if (item == null) {
				continue;
			}
			cachedView = item;
			item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			item.layout(0, 0, width, itemHeight);
			canvas.save();
			// For example, with height 600 and item height 120, the next item at offset -30 has
			// top 300 - 60 + 120 - 30 = 330.
			canvas.translate(0, center - itemHeight / 2 + (i - currentItem) * itemHeight + scrollingOffset);
			item.draw(canvas);
			canvas.restore();
		}
		// 当前项上下的分隔线
		canvas.drawLine(0, center - itemHeight / 2, width, center - itemHeight / 2, linePaint);
		canvas.drawLine(0, center + itemHeight / 2, width, center + itemHeight / 2, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are consumed even when the wheel is disabled or has no adapter.
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			scrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			scrollingOffset += (int) (event.getY() - lastY);
			lastY = event.getY();
			// 偏移超过半项就换项：向下拖看到的是前面的项
			while (scrollingOffset > itemHeight / 2 && currentItem > 0) {
				scrollingOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (scrollingOffset < -itemHeight / 2 && currentItem < viewAdapter.getItemsCount() - 1) {
				scrollingOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Lifting snaps straight back to the current item, with no animation.
			scrollingOffset = 0;
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		default:
			break;
		}
		return true;
	}
}
