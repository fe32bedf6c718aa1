/*
 * Builds a themed dialog from one inflated root layout whose title row, message, content area,
 * progress bar and two bottom buttons are cached in fields by viewInit, which both constructors
 * run, so every setter can change them afterwards. Callers configure it through the setters,
 * several of which return this for chaining, then call showDialog or showDialogBottom, which size
 * the window from type and gravity before showing it. All button and close clicks go through the
 * shared onClickListener, which forwards to the stored leftListener or rightListener, or dismisses
 * when none is set. While the progress bar is visible, a translucent clickable overlay covers the
 * content and the stored button callbacks are skipped.
 */
package cn.fenritor.vip.library.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.ScreenUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.library.customview.ListViewForScrollView;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

/**
 * 自号义Dialog dialog
 * 
 * 
 */
public class CustomDialog extends Dialog {
	/**
	 * Kept separately from getContext() and used by showDialogBottom for the screen width and by
	 * setButnBgColor for text appearances.
	 */
	public Context context;

	/**
	 * Uses the R.style.CustomDialog theme; the second constructor lets the caller pick the theme
	 * instead.
	 */
	public CustomDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		viewInit();
	}

	public CustomDialog(Context context, int them) {
		super(context, them);
		this.context = context;
		viewInit();
	}

	/**
	 * 初始化视图
	 */
	private void viewInit() {
		// The root is inflated without a parent, and every later lookup searches this view, so
		// viewInit must run before any setter.
		rootView = getLayoutInflater()
				.inflate(R.layout.custom_dialog_root_layout, null);
		setContentView(rootView);

		title_layout = (LinearLayout) rootView
				.findViewById(R.id.custom_dialog_root_title_layout);
		title = (TextView) rootView.findViewById(R.id.custom_dialog_root_title);
		tit_xian = (TextView) rootView
				.findViewById(R.id.custom_dialog_root_title_xian);
		custom_dialog_root_close_layout = (FrameLayout) rootView
				.findViewById(R.id.custom_dialog_root_close_layout);
		close_dialog = (ImageView) rootView
				.findViewById(R.id.custom_dialog_root_close_dialog);
		message = (TextView) rootView
				.findViewById(R.id.custom_dialog_root_message);
		icon = (ImageView) rootView.findViewById(R.id.custom_dialog_root_icon);
		left = (TextView) rootView.findViewById(R.id.custom_dialog_root_left);
		right = (TextView) rootView.findViewById(R.id.custom_dialog_root_right);
		btn_bg = (LinearLayout) rootView.findViewById(R.id.btn_bg);
		divider = (TextView) rootView.findViewById(R.id.divider);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

		root_scroll_layout = (ScrollView) rootView
				.findViewById(R.id.custom_dialog_root_scroll_layout);
		content = (FrameLayout) rootView
				.findViewById(R.id.custom_dialog_root_content);
		btn_line = (TextView) rootView
				.findViewById(R.id.custom_dialog_root_btn_line);
		// The overlay is created here but attached only by showProgress; being clickable, it
		// consumes touches before they reach the views beneath it in the content FrameLayout.
		content_background = new TextView(getContext());
		content_background.setBackgroundColor(0x66FFFFFF);
		content_background.setClickable(true);
		content_background.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		content_background.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
	}

	/**
	 * 显示关闭按钮
	 */
	public void showCloseIcon() {
		custom_dialog_root_close_layout.setVisibility(View.VISIBLE);
		// The close icon shares onClickListener, whose close case always dismisses, even while
		// progress is shown.
		close_dialog.setOnClickListener(onClickListener);
	}

	/**
	 * 设置图标
	 * 
	 * @param resId
	 */
	public void setIcon(int resId) {
		// The title row and its separator line start hidden and are revealed on first use; the
		// GONE checks make repeated calls leave the visibility alone.
		if (title_layout.getVisibility() == View.GONE) {
			SetViewUtils.setVisible(title_layout, true);
		}
		if (icon.getVisibility() == View.GONE) {
			SetViewUtils.setVisible(icon, true);
		}
		if (tit_xian.getVisibility() == View.GONE) {
			SetViewUtils.setVisible(tit_xian, true);
		}
		icon.setImageResource(resId);
	}

	/**
	 * 设置标题
	 * 
	 * @param text
	 */
	public void setTitle(String text) {
		if (title_layout.getVisibility() == View.GONE) {
			SetViewUtils.setVisible(title_layout, true);
		}
		if (title.getVisibility() == View.GONE) {
			SetViewUtils.setVisible(title, true);
		}
		if (tit_xian.getVisibility() == View.GONE) {
			SetViewUtils.setVisible(tit_xian, true);
		}
		title.setText(text);
	}

	/**
	 * 设置标题颜色
	 * 
	 * @param color
	 */
	public void setTitleColor(int color) {
		title.setTextColor(color);
	}

	/**
	 * 设置内容
	 * 
	 * @param text
	 * @return
	 */
	public CustomDialog setMessage(String text) {
		message.setText(text);
		return this;
	}

	public CustomDialog setMessage(String text, int linkify) {
		// Any value other than -1 turns on phone-number links only, because the argument itself is
		// not used as the mask.
		if (-1 != linkify) {
			message.setAutoLinkMask(Linkify.PHONE_NUMBERS);
		}
		return setMessage(text);
	}

	public TextView getMessage() {
		return message;
	}

	/**
	 * 单选项
	 * 
	 * @param items
	 * @param index
	 * @param onItemClickListener
	 */
	public void setSingleItems(String[] items, int index,
			AdapterView.OnItemClickListener onItemClickListener) {
		// Replaces whatever the content area held, so a custom view set earlier is lost.
		content.removeAllViews();
		content.addView(returnListView(items, index, onItemClickListener));
	}

	/**
	 * 多选项
	 * 
	 * @param items
	 *            当前显示条目
	 * @param checks
	 *            条目中哪些被选中
	 */
	public void setMoultItems(String[] items, boolean[] checks) {

	}

	/**
	 * 获取 listview 视图
	 * 
	 * @param items
	 * @param index
	 * @param onItemClickListener
	 * @return
	 */
	public ListView returnListView(String[] items, final int index,
			AdapterView.OnItemClickListener onItemClickListener) {
		ListViewForScrollView listView = new ListViewForScrollView(getContext());
		listView.setSelector(R.drawable.click_gran_bg);
		listView.setBackgroundColor(Color.WHITE);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
				R.layout.dialog_list_item, items) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled rows keep their old check-mark state, so both branches below must set
				// visibility; an index such as -1 matches no position and leaves every row
				// unchecked.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(
							R.layout.dialog_list_item, null);
				}
				if (position == index) {
					convertView.findViewById(R.id.dialog_list_item_check_img)
							.setVisibility(View.VISIBLE);
				} else {
					convertView.findViewById(R.id.dialog_list_item_check_img)
							.setVisibility(View.GONE);
				}
				((TextView) convertView.findViewById(R.id.dialog_list_item_title))
						.setText(getItem(position));
				return convertView;
			}

		};
		listView.setAdapter(adapter);
		// With a null listener, rows highlight through the selector but do nothing when tapped.
		if (onItemClickListener != null) {
			listView.setOnItemClickListener(onItemClickListener);
		}
		return listView;
	}

	/**
	 * 左按钮
	 * 
	 * @param text
	 * @param l
	 * @return
	 */
	public CustomDialog setLeftButton(String text, View.OnClickListener l) {
		// The listener is stored rather than set on the view, so that onClickListener can suppress
		// it while progress is visible; a null listener makes the button dismiss instead.
		this.leftListener = l;
		// A blank or null text keeps the label from the layout, which is how the single-argument
		// overload works.
		if (StringUtils.isNotBlank(text)) {
			left.setText(text);
		}
		left.setOnClickListener(onClickListener);
		btn_bg.setVisibility(View.VISIBLE);
		left.setVisibility(View.VISIBLE);
		btn_line.setVisibility(View.VISIBLE);
		// The divider between the buttons shows only when both are visible, so calling
		// setRightButton after this updates it again.
		if (right.getVisibility() == View.GONE) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public CustomDialog setLeftButton(View.OnClickListener l) {
		return setLeftButton(null, l);
	}

	/**
	 * 取消按钮
	 * 
	 * @param text
	 * @return
	 */
	public CustomDialog setCancleButton(String text) {
		// leftListener is not cleared here, so a listener from an earlier setLeftButton call still
		// runs instead of dismissing.
		left.setText(text);
		left.setOnClickListener(onClickListener);
		btn_bg.setVisibility(View.VISIBLE);
		left.setVisibility(View.VISIBLE);
		btn_line.setVisibility(View.VISIBLE);
		right.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		return this;
	}

	/**
	 * 右按钮
	 * 
	 * @param text
	 * @param l
	 * @return
	 */
	public CustomDialog setRightButton(String text,
			android.view.View.OnClickListener l) {
		this.rightListener = l;
		if (StringUtils.isNotBlank(text)) {
			right.setText(text);
		}
		right.setOnClickListener(onClickListener);
		btn_bg.setVisibility(View.VISIBLE);
		right.setVisibility(View.VISIBLE);
		btn_line.setVisibility(View.VISIBLE);
		if (left.getVisibility() == View.GONE) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public CustomDialog setRightButton(View.OnClickListener l) {
		return setRightButton(null, l);
	}

	/**
	 * 显示进度条
	 */
	public void showProgress() {

		progressBar.setVisibility(View.VISIBLE);
		// Adds the same overlay instance each time, so each call must be paired with closeProgerss
		// before the next; a second add without removal throws because the view already has a
		// parent.
		content.addView(content_background);
	}

	/**
	 * 关闭进度条
	 */
	public void closeProgerss() {
		// INVISIBLE rather than GONE keeps the bar's space in the layout, and isProgressVal then
		// reports false because it compares only with VISIBLE.
		progressBar.setVisibility(View.INVISIBLE);
		content.removeView(content_background);
	}

	/**
	 * 进度条是否打开
	 */
	public boolean isProgressVal() {
		return progressBar.getVisibility() == View.VISIBLE;
	}

	public TextView getLeft() {
		return left;
	}

	public TextView getRight() {
		return right;
	}

	/**
	 * 根据resid 获取视图 并添加到主体
	 * 
	 * @param resId
	 * @return
	 */
	public View setCustomView(int resId) {
		// Inflating with a null parent ignores the layout_ attributes of the resource's root view.
		content.removeAllViews();
		View view = getLayoutInflater().inflate(resId, null);
		content.addView(view);
		return view;
	}

	/**
	 * Stored only; read by showDialog and showDialogBottom, so it must be set before one of them
	 * is called. Values other than TYPE_WRAP and TYPE_FULL leave the window width untouched.
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Only showDialog applies this gravity; showDialogBottom always uses Gravity.BOTTOM.
	 */
	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setTitleGravity(int gravity) {
		title.setGravity(gravity);
	}

	public void setCustomView(View view) {
		// Unlike the resource overload, this hides the message area and appends without clearing
		// content, so repeated calls stack views.
		SetViewUtils.setVisible(
				rootView.findViewById(R.id.custom_dialog_root_message_layout),
				false);
		content.addView(view);
	}

	/**
	 * 显示 dialog
	 */
	public void showDialog() {
		int width = ScreenUtils.getScreenWidth(getContext());
		WindowManager.LayoutParams l = getWindow().getAttributes();
		// In wrap mode the width is the screen width minus MARGIN_VAL_FOR_WRAP converted by
		// ScreenUtils.dip2px, which leaves a margin beside the dialog.
		if (type == TYPE_WRAP) {
			l.width = width
					- ScreenUtils.dip2px(getContext(), MARGIN_VAL_FOR_WRAP);
		} else if (type == TYPE_FULL) {
			l.width = width;
		}
		l.gravity = gravity;
		// The height cap has to be applied before setAttributes and show so that the first layout
		// already uses it.
		cutHeight();
		getWindow().setAttributes(l);
		super.show();
	}

	public void showDialogBottom() {
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		int width = ScreenUtils.getScreenWidth(context);

		WindowManager.LayoutParams l = getWindow().getAttributes();
		if (type == TYPE_WRAP) {
			l.width = width
					- ScreenUtils.dip2px(getContext(), MARGIN_VAL_FOR_WRAP);
		} else if (type == TYPE_FULL) {
			l.width = width;
		}
		// Both specs are UNSPECIFIED, so content reports its full natural height regardless of
		// screen size.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		content.measure(w, h);

		// Content that measures at least dip2px(300) caps the window height at that value; shorter
		// content keeps the window's existing height.
		if (content.getMeasuredHeight() >= ScreenUtils.dip2px(
				getContext(), 300)) {
			l.height = ScreenUtils.dip2px(getContext(), 300);
		}
		this.getWindow().setAttributes(l);

		show();
	}

	/**
	 * 裁剪最大高度
	 */
	private void cutHeight() {
		// Measures the scroll area unbounded, then clamps its layout height to three quarters of
		// the screen; for example, a screen 1920 pixels high gives a cap of 1920 * 3 / 4 = 1440.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		root_scroll_layout.measure(w, h);
		if (root_scroll_layout.getMeasuredHeight() >= ScreenUtils.getScreenHeight(getContext()) * 3 / 4) {
			// The cast requires the scroll layout's parent in the root layout to be a
			// RelativeLayout.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) root_scroll_layout
					.getLayoutParams();
			lp.height = ScreenUtils.getScreenHeight(getContext()) * 3 / 4;
		}
	}

	/**
	 * Edits the window's attribute object, which showDialog later reads and applies; for example,
	 * a 1920-pixel screen with x = 3 gives 640, and x = 0 throws ArithmeticException.
	 */
	public void setDialogHeight(int x) {
		int height = ScreenUtils.getScreenHeight(getContext());
		WindowManager.LayoutParams l = getWindow().getAttributes();
		l.height = height / x;
	}

	public void setDialogHeight(int x, int y) {
		int height = ScreenUtils.getScreenHeight(getContext());
		WindowManager.LayoutParams l = getWindow().getAttributes();
		// Multiplying before dividing keeps integer precision: 1920 * 2 / 5 = 768.
		l.height = height * x / y;
	}

	@Override
	public void dismiss() {
		// The listener fires after the window is gone, including dismisses triggered from
		// onClickListener.
		super.dismiss();
		if (onDialogChangeListener != null) {
			onDialogChangeListener.onDismiss();
		}
	}

	/**
	 * 设置改变事件
	 * 
	 * @param onDialogChangeListener
	 */
	public void setOnDialogChangeListener(
			OnDialogChangeListener onDialogChangeListener) {
		this.onDialogChangeListener = onDialogChangeListener;
	}

	interface OnDialogChangeListener {
		void onDismiss();
	}

	/**
	 * 设置确认按钮背景色
	 * @param leftBg
	 * @param rightBg
	 */
	public void setButnBgColor(int leftBg, int rightBg, int leftStyId, int rightStyId) {
		// Takes drawable resource ids for the backgrounds and style resource ids for the text
		// appearance of each button.
		left.setBackgroundResource(leftBg);
		right.setBackgroundResource(rightBg);
		left.setTextAppearance(context, leftStyId);
		right.setTextAppearance(context, rightStyId);
	}

	View rootView = null;
	ScrollView root_scroll_layout;
	LinearLayout title_layout;
	FrameLayout custom_dialog_root_close_layout;
	ImageView close_dialog;
	TextView title;
	ImageView icon;
	FrameLayout content;
	TextView tit_xian, divider, btn_line, content_background;
	TextView message;
	LinearLayout btn_bg;
	TextView left, right;
	ProgressBar progressBar;
	View.OnClickListener leftListener, rightListener;
	OnDialogChangeListener onDialogChangeListener;

	/**
	 * 0 equals TYPE_WRAP, so dialogs default to the margined width.
	 */
	int type = 0;
	int gravity = Gravity.CENTER;

	private static final int MARGIN_VAL_FOR_WRAP = 50;

	public static final int TYPE_WRAP = 0;
	public static final int TYPE_FULL = 1;

	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Both button cases skip their stored listener while the progress bar is visible, but
			// without a listener they still dismiss during progress.
			switch (v.getId()) {
			case R.id.custom_dialog_root_left:
				if (leftListener != null) {
					if (!isProgressVal()) {
						leftListener.onClick(v);
					}
				} else {
					dismiss();
				}
				break;
			case R.id.custom_dialog_root_right:
				if (rightListener != null) {
					if (!isProgressVal()) {
						rightListener.onClick(v);
					}
				} else {
					dismiss();
				}
				break;
			case R.id.custom_dialog_root_close_dialog:
				dismiss();
				break;
			default:
				break;
			}
		}
	};
}
