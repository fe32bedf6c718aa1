/*
 * Stacks a content view under an overlay inside a FrameLayout, and switches the overlay between an
 * error panel, a sliding hint and hidden. The default overlay comes from list_err_layout, and
 * setDefaultErrorView caches its child views. All show and hide methods use those cached views, so
 * they depend on the default overlay having been inflated. lockContentView and unLockContentView
 * toggle the overlay's clickability, which decides whether taps reach the content underneath.
 */
package cn.fenritor.vip.library.customview;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 内容控制布局
 */
public class ContentLayout extends FrameLayout {

	View contentView;
	View errorView;
	TextView hint_info;
	// ---------error_layout--------------
	View hint_err;
	TextView network_error_title;
	TextView network_error_desc;
	SubmitButton submit;

	/**
	 * Sets no content and adds no children, so init(View) has to run before any show method.
	 */
	public ContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ContentLayout(Context context, View contentView) {
		super(context);
		this.contentView = contentView;
		init();
	}

	public ContentLayout(Context context, View contentView, View errorView) {
		super(context);
		this.contentView = contentView;
		this.errorView = errorView;
		init();
	}

	/**
	 * Adding contentView first puts errorView on top of it; -1 is MATCH_PARENT for both
	 * dimensions.
	 */
	public void init() {
		if (errorView == null)
			setDefaultErrorView();

		addView(contentView, -1, -1);
		addView(errorView, -1, -1);
	}

	/**
	 * Clears all children and inflates a fresh default overlay, so any custom errorView passed
	 * earlier is replaced.
	 */
	public void init(View contentView) {
		removeAllViews();
		setDefaultErrorView();
		addView(contentView, -1, -1);
		addView(errorView, -1, -1);
	}

	protected void setDefaultErrorView() {
		errorView = LayoutInflater.from(getContext()).inflate(
				R.layout.list_err_layout, null);

		hint_err = errorView.findViewById(R.id.hint_err_layout);
		hint_info = (TextView) errorView.findViewById(R.id.list_err_hint_info);
		network_error_title = (TextView) errorView
				.findViewById(R.id.list_err_title);
		network_error_desc = (TextView) errorView.findViewById(R.id.list_err_desc);
		submit = (SubmitButton) errorView.findViewById(R.id.list_err_submit);
	}

	public void showErrorMessage(String message) {
		showErrorMessage(message, true);
	}

	/**
	 * 显隐
	 * 
	 * @param message
	 * @param hideSubmit
	 *            是否隐藏按键
	 */
	public void showErrorMessage(String message, boolean hideSubmit) {
		errorView.setVisibility(View.VISIBLE);
		// A clickable overlay consumes taps, so the content underneath cannot be touched while the
		// error is shown.
		lockContentView();
		hint_err.setVisibility(View.VISIBLE);
		hint_info.setVisibility(View.GONE);
		if (hideSubmit)
			submit.setVisibility(View.GONE);
		else submit.setVisibility(View.VISIBLE);
		network_error_title.setText(message);
	}

	/**
	 * Overwrites the submit button's view id with id, letting a shared listener tell which action
	 * is offered through v.getId().
	 */
	public void showErrorMessage(String message, int id, String buttonStr) {
		errorView.setVisibility(View.VISIBLE);
		lockContentView();
		hint_err.setVisibility(View.VISIBLE);
		hint_info.setVisibility(View.GONE);
		submit.setVisibility(View.VISIBLE);
		submit.setId(id);
		submit.setText(buttonStr);
		network_error_title.setText(message);
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		if (submit != null)
			submit.setOnClickListener(onClickListener);
	}

	/**
	 * 提示框
	 * 
	 * @param message
	 */
	@SuppressLint("NewApi") 
	public void showInfoMessage(String message) {
		errorView.setVisibility(View.VISIBLE);
		// The overlay stays unclickable so the content remains usable while the hint is displayed.
		unLockContentView();
		hint_err.setVisibility(View.GONE);
		hint_info.setVisibility(View.VISIBLE);
		hint_info.setText(message);
		// Slides the hint from one height above its place down to y = 0. For a 40 px tall hint, y
		// animates from -40 to 0, and the handler animates it back from 0 to -40 after 1500 ms.
		ObjectAnimator.ofFloat(hint_info, "y",
				new float[] { -hint_info.getHeight(), 0 }).start();
		handler.sendEmptyMessageDelayed(0, 1500);
	}

	@SuppressLint("HandlerLeak") 
	Handler handler = new Handler() {

		@SuppressLint("NewApi") 
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ObjectAnimator.ofFloat(hint_info, "y",
						new float[] { 0, -hint_info.getHeight() }).start();
				break;
			}
		};
	};

	/**
	 * Hides the panels inside the overlay, but errorView itself stays visible; showContentView is
	 * what hides the overlay.
	 */
	public void hideErrorView() {
		hint_err.setVisibility(View.GONE);
		hint_info.setVisibility(View.GONE);
		network_error_desc.setVisibility(View.GONE);
		unLockContentView();
	}

	public void showContentView() {
		errorView.setVisibility(View.GONE);
	}

	public void lockContentView() {
		errorView.setClickable(true);
	}

	public void unLockContentView() {
		errorView.setClickable(false);
	}
}
