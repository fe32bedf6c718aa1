package cn.fenritor.vip.library.customview.index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 蜂窝状排列六边形格子：按加入顺序逐行排，行交替为3格和2格，2格的行错开半格
 */
public class SexangleViewGroup extends ViewGroup {

	public SexangleViewGroup(Context context) {
		super(context);
	}

	@Override
	public void addView(View child, int index, LayoutParams params) {
		super.addView(child, index, params);
		ViewListHelper.getInstance().viewList.add(child);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		List<View> list = ViewListHelper.getInstance().viewList;
		for (int i = 0; i < getChildCount(); i++) {
			if (!list.contains(getChildAt(i))) {
				list.add(getChildAt(i));
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		List<View> list = ViewListHelper.getInstance().viewList;
		for (int i = 0; i < getChildCount(); i++) {
			list.remove(getChildAt(i));
		}
	}

	private int cellWidth(int width) {
		return width / 3;
	}

	private int cellHeight(int width) {
		// 尖角朝上的正六边形，高 = 宽 * 2 / √3
		return (int) (cellWidth(width) * 2 / Math.sqrt(3));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int w = cellWidth(width);
		int h = cellHeight(width);
		int rows = 0;
		int count = getChildCount();
		for (int placed = 0; placed < count; rows++) {
			placed += rows % 2 == 0 ? 3 : 2;
		}
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		}
		int height = rows == 0 ? 0 : h + (rows - 1) * h * 3 / 4;
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = cellWidth(getWidth());
		int h = cellHeight(getWidth());
		int row = 0;
		int col = 0;
		for (int i = 0; i < getChildCount(); i++) {
			int inRow = row % 2 == 0 ? 3 : 2;
			int left = col * w + (inRow == 2 ? w / 2 : 0);
			int top = row * h * 3 / 4;
			getChildAt(i).layout(left, top, left + w, top + h);
			if (++col == inRow) {
				col = 0;
				row++;
			}
		}
	}

	/**
	 * 与格子一起维护的格子列表
	 */
	public static class ViewListHelper {
		private static ViewListHelper instance;
		public List<View> viewList = new ArrayList<View>();

		public static synchronized ViewListHelper getInstance() {
			if (instance == null) {
				instance = new ViewListHelper();
			}
			return instance;
		}
	}
}
