/*
 * A horizontal tab bar. The add methods append TextView tabs of equal weight and give each tab an
 * id equal to its index. A shared click listener selects the clicked tab and forwards the click to
 * the listener passed to setOnClickListener. setCurrentItem recolours every child and invalidates,
 * and onDraw paints an indicator under the current tab plus vertical dividers between tabs.
 * addTab, onDraw and removeAllViews share tabCount and currentPosition, so tabs must be added only
 * through the add methods for ids to match child positions.
 */
package cn.fenritor.vip.library.customview.button;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.ScreenUtils;
import cn.fenritor.vip.commonly.utils.SkinUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.Locale;

/**
 * 自定义工具栏，提供各种动态修改属性，依赖add系列方法来创建tab
 */
public class ToolButton extends LinearLayout {
	/**
	 * The tab's id is used as its position, which holds because addTab inserts each tab at index
	 * tabCount with id tabCount. onClickListener2 is read at click time, so it can be registered
	 * after the tabs are added.
	 */
	OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			setCurrentItem(arg0.getId());
			if ( onClickListener2 != null ) {
				onClickListener2.onClick(arg0);
			}
		}
	};

	/**
	 * Filled by the overridden setOnClickListener. It receives the clicked tab view rather than
	 * being attached to the bar itself.
	 */
	private OnClickListener onClickListener2;
	private Locale locale;
	private int tabCount;
	private int currentPosition = 0;
	private float currentPositionOffset = 0f;
	/**
	 * Overwritten in init with 7dp, and with 4dp by each call to addTextTab(String); the value
	 * applies to the whole bar.
	 */
	private int indicatorHeight = 5;// 指标高度
	private int underlineHeight = 2;
	private int dividerWidth = 2;
	private int dividerPadding = 12;
	private int tabTextSize = 15;// 文字大小
	private int tabTextColor;
	private int tabTextSelectColor;
	private int tabTextBgColor;
	private int tabTextBgSelectColor;
	private int indicatorColor;// 指标颜色
	private int underlineColor = 0xFFDDDDDD;
	private int dividerColor = 0x1A000000;
	private int bgColor;

	private Typeface tabTypeface = null;
	private int tabTypefaceStyle = Typeface.NORMAL;

	private int tabBackgroundResId = R.drawable.background_tab;// 背景图片Resid

	private Paint rectPaint;
	private Paint dividerPaint;

	private LinearLayout.LayoutParams defaultTabLayoutParams;

	private boolean isShowIndicator = true; // 是否显示指标
	/**
	 * Switched to 2 by addTextTabImageIndi and never reset, so one such call changes the indicator
	 * for every tab.
	 */
	private int model = 1;// 指标样式，1为矩形，2为图片

	private int resId;

	Resources resource;

	public ToolButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Kept in a field because onDraw decodes the bitmap indicator from these resources.
		resource = SkinUtils.getInstance(context).mResources != null ? SkinUtils
				.getInstance(context).mResources : context.getResources();
		init_color_style(resource);
		init();
	}

	/**
	 * Only affects tabs created after the call.
	 */
	public void setTabTextSize(int tabTextSize) {
		this.tabTextSize = tabTextSize;
	}

	private void init_color_style(Resources resource) {
		indicatorColor = resource.getColor(R.color.toolbuttom_indicator_color);
		tabTextColor = resource.getColor(R.color.toolbuttom_text_olor);
		tabTextSelectColor = resource
				.getColor(R.color.toolbuttom_textselect_color);
		tabTextBgColor = resource.getColor(R.color.toolbuttom_textbg_color);
		tabTextBgSelectColor = resource
				.getColor(R.color.toolbuttom_textbg_select_color);
		bgColor = resource.getColor(R.color.toolbuttom_bg_color);
	}

	/**
	 * 容纳tab的容器，默认为自身
	 */
	private LinearLayout parentView = this;

	public void init() {
		// LinearLayout skips onDraw by default; without this call the indicator and dividers would
		// never be painted.
		setWillNotDraw(false);
		setBackgroundColor(bgColor);
		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
		dividerPaint = new Paint();
		dividerPaint.setAntiAlias(true);
		dividerPaint.setStrokeWidth(dividerWidth);
		if ( locale == null ) {
			locale = getResources().getConfiguration().locale;
		}
		// MATCH_PARENT with weight 1 splits the width equally. The same params object is shared by
		// every tab.
		defaultTabLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		defaultTabLayoutParams.weight = 1;
		indicatorHeight = ScreenUtils.dip2px(getContext(), 7);
		dividerPadding = ScreenUtils.dip2px(getContext(), 10);
		dividerWidth = ScreenUtils.dip2px(getContext(), 2);
		LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT,
				ScreenUtils.dip2px(getContext(), 48));
		// Makes the bar full width and 48dp high.
		setLayoutParams(ll);
	}

	/**
	 * 在最后一个view之后添加单个文字tab
	 * 
	 * @param title
	 * @return
	 */
	public TextView addTextTab(String title) {
		TextView tab = new TextView(getContext());
		tab.setClickable(true);
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
		tab.setTypeface(tabTypeface, tabTypefaceStyle);
		indicatorHeight = ScreenUtils.dip2px(getContext(), 4);
		addTab(tab);
		return tab;
	}

	/**
	 * 在最后一个view之后添加单个文字tab，指标使用图片
	 * 
	 * @param title
	 * @param resId
	 *            指标图片资源
	 * @return
	 */
	public TextView addTextTabImageIndi(String title, int resId) {
		// Stores the bitmap resource that onDraw centres under the current tab instead of drawing
		// a rectangle.
		this.model = 2;
		this.resId = resId;
		TextView tab = new TextView(getContext());
		tab.setClickable(true);
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
		tab.setTypeface(tabTypeface, tabTypefaceStyle);
		addTab(tab);
		return tab;
	}

	/**
	 * 设置右边图片
	 * 
	 * @param position
	 * @param resId
	 */

	public void setRightDrawable(int position, int resId) {
		Drawable d = getResources().getDrawable(resId);
		// setCompoundDrawables uses the drawable's existing bounds, so they must be set first.
		// position is the child index.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		((TextView) parentView.getChildAt(position)).setCompoundDrawables(null,
				null, d, null);
	}

	/**
	 * 设置文字
	 * 
	 * @param position
	 * @param text
	 */

	public TextView setTabText(int position, String text) {
		TextView tv = (TextView) parentView.getChildAt(position);
		tv.setText(text);
		return tv;
	}

	/**
	 * 在最后一个view之后添加单个文字tab
	 * 
	 * @param title
	 * @return
	 */
	public TextView addTextTab(String title, int resId) {
		TextView tab = new TextView(getContext());
		tab.setClickable(true);
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
		tab.setTypeface(tabTypeface, tabTypefaceStyle);
		Drawable d = getResources().getDrawable(resId);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		tab.setCompoundDrawables(null, null, d, null);
		addTab(tab);
		// The padding is set after addTab, because addTab resets padding to zero.
		int padding = ScreenUtils.dip2px(getContext(), 10);
		tab.setPadding(0, 0, padding, 0);
		return tab;
	}

	/**
	 * 在最后一个view之后添加单个文字tab
	 * 
	 * @param title
	 * @param isShowIndicator
	 *            是否显示指示器
	 * @param selectColorRes
	 *            选择时候的字体颜色
	 * @return
	 */
	public TextView addTextTab(String title, boolean isShowIndicator,
			int selectColorRes) {
		TextView tab = new TextView(getContext());
		tab.setClickable(true);
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
		tab.setTypeface(tabTypeface, tabTypefaceStyle);
		// Both values apply to the whole bar. The third argument is used directly as a colour int,
		// not looked up as a resource.
		this.isShowIndicator = isShowIndicator;
		this.tabTextSelectColor = selectColorRes;
		addTab(tab);
		return tab;
	}

	private void addTab(TextView tab) {
		tab.setFocusable(true);
		tab.setPadding(0, 0, 0, 0);
		tab.setBackgroundResource(tabBackgroundResId);
		tab.setId(tabCount);
		tab.setOnClickListener(onClickListener);
		parentView.addView(tab, tabCount, defaultTabLayoutParams);
		// The first tab starts in the selected colours, matching the initial currentPosition of 0.
		if ( tabCount == 0 ) {
			tab.setTextColor(tabTextSelectColor);
			tab.setBackgroundColor(tabTextBgSelectColor);
		} else {
			tab.setTextColor(tabTextColor);
			tab.setBackgroundColor(tabTextBgColor);
		}
		tabCount++;
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		// Resets the counters so later tabs get ids from 0 again. cleanAll reaches here too while
		// parentView is this.
		tabCount = 0;
		currentPosition = 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no tabs, getChildAt would return null, so nothing is drawn.
		if ( isInEditMode() || tabCount == 0 ) {
			return;
		}
		final int height = parentView.getHeight();

		rectPaint.setColor(indicatorColor);

		View currentTab = parentView.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Blends between the current and next tab edges by the offset fraction. For example,
		// offset 0.25 with left edges 0 and 100 places the indicator's left edge at 25.
		if ( currentPositionOffset > 0f && currentPosition < tabCount - 1 ) {
			View nextTab = parentView.getChildAt(currentPosition + 1);
			final float nextTabLeft = nextTab.getLeft();
			final float nextTabRight = nextTab.getRight();
			lineLeft = (currentPositionOffset * nextTabLeft)
					+ ((1f - currentPositionOffset) * lineLeft);
			lineRight = (currentPositionOffset * nextTabRight)
					+ ((1f - currentPositionOffset) * lineRight);
		}
		// 画指标
		if (isShowIndicator) {
			if (2 == model) {
				// Decodes the bitmap on each draw and centres it in the current tab: a 120px tab
				// with a 40px bitmap gets a 40px offset. Its top sits indicatorHeight above the
				// bottom.
				Bitmap bit = BitmapFactory.decodeResource(resource, resId);
				canvas.drawBitmap(bit,
						lineLeft + (currentTab.getWidth() - bit.getWidth()) / 2,
						height - indicatorHeight, rectPaint);
			} else {
				// A filled strip across the tab's width covering the bottom indicatorHeight
				// pixels.
				canvas.drawRect(lineLeft, height - indicatorHeight, lineRight,
						height, rectPaint);
			}
		}

		if (isShowIndicator) {
		}
		/** 画分割线 */
		dividerPaint.setColor(dividerColor);
		// A divider is drawn after every tab except the last, so 3 tabs give 2 lines.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = parentView.getChildAt(i);
			if ( parentView != this ) {// 如果自定义了容器
				android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) parentView
						.getLayoutParams();
				canvas.drawLine(tab.getRight() + params.leftMargin,
						dividerPadding + params.topMargin, tab.getRight()
								+ params.rightMargin, height - dividerPadding
								+ params.bottomMargin, dividerPaint);
			} else {
				// Each divider runs from dividerPadding below the top to dividerPadding above the
				// bottom.
				canvas.drawLine(tab.getRight(), dividerPadding,
						tab.getRight(), height - dividerPadding, dividerPaint);
			}
		}
	}

	public void setCurrentItem(int index) {
		currentPosition = index;
		// Loops over every child rather than tabCount. The invalidate then moves the indicator in
		// onDraw.
		for (int i = 0; i < parentView.getChildCount(); i++) {
			TextView tv = (TextView) parentView.getChildAt(i);
			if ( i == currentPosition ) {
				tv.setTextColor(tabTextSelectColor);
				tv.setBackgroundColor(tabTextBgSelectColor);
			} else {
				tv.setTextColor(tabTextColor);
				tv.setBackgroundColor(tabTextBgColor);
			}
		}
		invalidate();
	}

	public TextView getCurrentItemTextView(int index) {
		return (TextView) parentView.getChildAt(index);
	}

	/**
	 * 当前动态设置指标线显隐
	 * 
	 * @param isShowIndicator
	 */
	public void setShowIndicator(boolean isShowIndicator) {
		this.isShowIndicator = isShowIndicator;
		android.widget.LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) parentView
				.getLayoutParams();
		// Sets the container to 40dp high whether the indicator is being shown or hidden. This
		// needs LinearLayout.LayoutParams, which init provides when the container is the bar
		// itself.
		ll.height = ScreenUtils.dip2px(getContext(), 40);
		parentView.setLayoutParams(ll);
		postInvalidate();
	}

	public void cleanAll() {
		parentView.removeAllViews();
	}

	public static interface IconTabProvider {
		int getPageIconResId(int position);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		// Overrides View's method, so the bar itself gets no click listener; the stored listener
		// is only called by tab clicks.
		this.onClickListener2 = onClickListener;
	}
}
