/*
 * The hint area of a pull-to-refresh view: an optional icon beside a column holding a main label
 * and an optional last-updated line. The three state methods only swap the main label among the
 * pull, release and refreshing texts. The label setters only store a new text, so it appears at
 * the next call of that state's method. The start flag picks the wording for the top refresh area
 * or the bottom load-more area.
 */
package cn.fenritor.vip.library.customview.pulltorefresh.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.library.customview.pulltorefresh.ILoadingLayout;

/**
 * 下拉/上拉时显示的提示区：拉动、松开、刷新中三种文字，可选的图标和最后更新时间
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {
	private ImageView image;
	private TextView label;
	private TextView subLabel;
	private CharSequence pullLabel;
	private CharSequence releaseLabel;
	private CharSequence refreshingLabel;

	public LoadingLayout(Context context, boolean start) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		image = new ImageView(context);
		// The icon and the sub-label stay GONE, taking no space, until a drawable or non-empty
		// text is set.
		image.setVisibility(View.GONE);
		addView(image);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		label = new TextView(context);
		subLabel = new TextView(context);
		subLabel.setVisibility(View.GONE);
		texts.addView(label);
		texts.addView(subLabel);
		addView(texts);
		pullLabel = start ? "下拉刷新" : "上拉加载更多";
		releaseLabel = start ? "松开刷新" : "松开加载";
		refreshingLabel = start ? "正在刷新..." : "正在加载...";
		// Shows the pull text at once so the label is never blank before the first state change.
		pullToRefresh();
	}

	public void pullToRefresh() {
		label.setText(pullLabel);
	}

	public void releaseToRefresh() {
		label.setText(releaseLabel);
	}

	public void refreshing() {
		label.setText(refreshingLabel);
	}

	public CharSequence getLabel() {
		return label.getText();
	}

	@Override
	public void setLastUpdatedLabel(CharSequence text) {
		subLabel.setText(text);
		subLabel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setLoadingDrawable(Drawable drawable) {
		image.setImageDrawable(drawable);
		image.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		this.pullLabel = pullLabel;
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	@Override
	public void setTextTypeface(Typeface tf) {
		label.setTypeface(tf);
	}
}
