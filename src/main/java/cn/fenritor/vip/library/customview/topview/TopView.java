/*
 * Builds a title bar view. The two-argument constructor reads the title text, color and size from
 * XML attributes. It then inflates a layout holding a back arrow, a title or a two-button toggle,
 * a subtitle and a right-hand action area, and prepares an empty dropdown popup. Clicks on the
 * back arrow, the right area and popup rows are forwarded to callbacks registered through setters.
 * Each listener reads its callback field at click time, so a callback may be set before or after
 * the matching setter. The hosting context must be an Activity, because going back and hiding the
 * keyboard cast it to one.
 */
package cn.fenritor.vip.library.customview.topview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.ScreenUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.SkinUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TopView extends LinearLayout {
	private Context context;
	private String titleText = "";
	private String titleTextColor = "#FFFFFF";
	private int titleTextSize;

	private ImageView top_view_right_img;
	private ImageView topview_goback_img;
	private ImageView top_view_right_redit_img;
	private TextView top_view_right;
	private TextView top_view_title;
	private TextView top_view_title_below;
	/**
	 * Dropdown menu whose content is a vertical LinearLayout; set_Pop_Menu adds its rows.
	 */
	private PopupWindow popupWindow;
	private LinearLayout top_view_title_check_layout;
	private TextView top_view_title_left_btn;
	private TextView top_view_title_right_btn;
	private LinearLayout topview_title_layout;
	private LinearLayout topview_content_layout;
	private RelativeLayout topview_right_layout;
	/**
	 * Callback for clicks on the right-hand area; while it is null those clicks do nothing.
	 */
	private Dobutton dobuRighttton;
	/**
	 * Callback for the back arrow; while it is null the arrow finishes the hosting Activity
	 * instead.
	 */
	private Dobutton goBack;
	private Resources resource;

	/**
	 * Sets up only the base layout: context stays unset, and the child views and popup are created
	 * only by the two-argument constructor.
	 */
	public TopView(Context context) {
		super(context);
	}

	@SuppressLint("Recycle")
	public TopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Colors come from the skin's resources when SkinUtils provides them, otherwise from this
		// view's own resources.
		this.resource = SkinUtils.getInstance(context).mResources != null ? SkinUtils.getInstance(context).mResources
				: super.getResources();
		// Indexes 0, 1 and 2 are the title text, its color string and its size. Text and color
		// come back null when absent, which replaces the field defaults, while size falls back to
		// 20.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.topview);
		titleText = typedArray.getString(0);
		titleTextColor = typedArray.getString(1);
		titleTextSize = typedArray.getInt(2, 20);
		// The attributes must be read first, because inintView applies them to the title.
		inintView();
		initPopWindow();
	}

	private void inintView() {
		// Inflated without a parent, then added to this view further down; the ids looked up next
		// belong to this layout.
		View view = LayoutInflater.from(context).inflate(R.layout.topview_layout, null);
		this.topview_content_layout = (LinearLayout) view.findViewById(R.id.topview_content_layout);
		this.topview_title_layout = (LinearLayout) view.findViewById(R.id.topview_title_layout);
		this.topview_goback_img = (ImageView) view.findViewById(R.id.topview_goback_img);
		this.top_view_title = (TextView) view.findViewById(R.id.top_view_title);
		this.top_view_title_check_layout = (LinearLayout) view.findViewById(R.id.top_view_title_check_layout);
		this.top_view_title_left_btn = (TextView) view.findViewById(R.id.top_view_title_left_btn);
		this.top_view_title_right_btn = (TextView) view.findViewById(R.id.top_view_title_right_btn);
		this.top_view_title_below = (TextView) view.findViewById(R.id.top_view_title_below);
		this.topview_right_layout = (RelativeLayout) view.findViewById(R.id.topview_right_layout);
		this.top_view_right = (TextView) view.findViewById(R.id.top_view_right);
		this.top_view_right_img = (ImageView) view.findViewById(R.id.top_view_right_img);
		this.top_view_right_redit_img = (ImageView) view.findViewById(R.id.top_view_right_redit);
		topview_title_layout
				.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils
						.dip2px(context, 50f)));
		// Hides the soft keyboard first, then runs the goBack callback if one is set, or else
		// finishes the hosting Activity.
		topview_goback_img.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (goBack != null) {
					hintKbOne();
					goBack.execute();
				} else {
					hintKbOne();
					((Activity) context).finish();
				}
			}
		});
		addView(view);
		if (titleText != null) {
			top_view_title.setText(titleText);
		}
		if (titleTextColor != null) {
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
			top_view_title.setTextColor(Color.parseColor(titleTextColor));
		}
		// TextView.setTextSize(float) takes scaled pixels, so the default gives a 20 sp title.
		top_view_title.setTextSize(Float.valueOf(titleTextSize));
		// When the stored "COMPID" value equals "ZGLT", the bar background is overridden with a
		// fixed color; setTitleBackcolor can still replace it later.
		if ("ZGLT".equals(SharedPreferencesUtils.get("COMPID"))) {
			topview_content_layout.setBackgroundColor(Color.parseColor("#6491C4"));
		}
	}

	public void setTitle(String str) {
		top_view_title.setText(str);
		top_view_title.setGravity(Gravity.CENTER_VERTICAL);
	}

	public void setTitleBelowText(String str) {
		top_view_title_below.setText(str);
		// The subtitle becomes visible on every call, even for an empty string.
		top_view_title_below.setVisibility(View.VISIBLE);
	}

	public void setTitlecolor(String str) {
		top_view_title.setTextColor(Color.parseColor(str));
	}

	public void setTitleTextSize(float size) {
		top_view_title.setTextSize(size);
	}

	public void setTitleBackcolor(String str) {
		topview_content_layout.setBackgroundColor(Color.parseColor(str));
	}

	public void setTitleBackcolor(int color) {
		topview_content_layout.setBackgroundColor(color);
	}

	public void setRigthTextSize(float size) {
		top_view_right.setTextSize(size);
	}

	/**
	 * Forces 14 sp text, unlike setRightButtontext, which keeps the current size. Both reveal the
	 * right area, give it the themed background and route its clicks to dobuRighttton.
	 */
	public void setRighttext(String str) {
		top_view_right.setTextSize(14f);
		top_view_right.setText(str);
		topview_right_layout.setVisibility(View.VISIBLE);
		topview_right_layout.setBackgroundColor(resource.getColor(R.color.topview_right_bg_color));
		topview_right_layout.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (dobuRighttton != null) {
					dobuRighttton.execute();
				}
			}
		});
	}

	public void setRighttextNoticeShow(boolean isrightnoticeshow) {
		SetViewUtils.setVisible(top_view_right_redit_img, isrightnoticeshow);
	}

	public void setRightButtontext(String str) {
		top_view_right.setText(str);
		topview_right_layout.setVisibility(View.VISIBLE);
		topview_right_layout.setBackgroundColor(resource.getColor(R.color.topview_right_bg_color));
		topview_right_layout.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (dobuRighttton != null) {
					dobuRighttton.execute();
				}
			}
		});
	}

	/**
	 * Takes a drawable resource id; the parameter hides the resources field here. Unlike the text
	 * setters, it leaves the right area's background color unchanged.
	 */
	public void setRightButtonBg(int resource) {
		top_view_right_img.setImageResource(resource);
		topview_right_layout.setVisibility(View.VISIBLE);
		topview_right_layout.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (dobuRighttton != null) {
					dobuRighttton.execute();
				}
			}
		});
	}

	public void setDobutton(Dobutton dobuRighttton) {
		this.dobuRighttton = dobuRighttton;
	}

	public void setGoBackbutton(Dobutton goBack) {
		this.goBack = goBack;
	}

	/**
	 * Swaps the title for the two-button toggle and installs listeners with no callback, so the
	 * buttons restyle on click without notifying anyone. Any listener set earlier is replaced, so
	 * set real listeners after this call.
	 */
	public void showTitleCheckLayout() {
		top_view_title_check_layout.setVisibility(View.VISIBLE);
		setTitleLeftBtnListener(null);
		setTitleRightBtnListener(null);
		top_view_title.setVisibility(View.GONE);
	}

	public void setTitleLeftBtnText(String val) {
		top_view_title_left_btn.setText(val);
	}

	public void setTitleRightBtnText(String val) {
		top_view_title_right_btn.setText(val);
	}

	/**
	 * Each click marks the left button as selected (checked drawable, black text) and the right
	 * one as unselected (plain drawable, white text), then notifies the listener, which may be
	 * null. Calling this again replaces the previous listener.
	 */
	public void setTitleLeftBtnListener(final TitleCheckBtnClickListener listener) {
		top_view_title_left_btn.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				top_view_title_left_btn.setBackgroundResource(R.drawable.left_btn_check);
				top_view_title_right_btn.setBackgroundResource(R.drawable.right_btn);
				top_view_title_left_btn.setTextColor(Color.parseColor("#000000"));
				top_view_title_right_btn.setTextColor(Color.parseColor("#FFFFFF"));
				if (listener != null) {
					listener.onClick();
				}
			}
		});
	}

	/**
	 * Mirrors the left listener: the right button becomes selected and the left one unselected.
	 */
	public void setTitleRightBtnListener(final TitleCheckBtnClickListener listener) {
		top_view_title_right_btn.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				top_view_title_left_btn.setBackgroundResource(R.drawable.left_btn);
				top_view_title_right_btn.setBackgroundResource(R.drawable.right_btn_check);
				top_view_title_left_btn.setTextColor(Color.parseColor("#FFFFFF"));
				top_view_title_right_btn.setTextColor(Color.parseColor("#000000"));
				if (listener != null) {
					listener.onClick();
				}
			}
		});
	}

	/*--------------------PopWindow Menu------------------------*/
	private void initPopWindow() {
		// A vertical LinearLayout is required, because set_Pop_Menu casts getContentView() to one
		// and stacks the rows in it.
		LinearLayout popView = new LinearLayout(context);
		LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		popView.setOrientation(LinearLayout.VERTICAL);
		popView.setLayoutParams(parmas);
		popupWindow = new PopupWindow(popView, (int) getResources().getDimension(R.dimen.backarr_width),
				LayoutParams.WRAP_CONTENT);

		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public PopupWindow set_Pop_Menu(List<TopViewItem> itemList, final PopWindowMenu cellback) {
		// A null or empty list leaves the popup unchanged. Otherwise each call appends rows, so
		// rows from earlier calls remain and repeated calls add duplicates.
		if (itemList != null && itemList.size() > 0) {
			for (final TopViewItem item : itemList) {
				View view = LayoutInflater.from(context).inflate(R.layout.top_popwindow_item, null);
				ImageView top_pop_item_icon = (ImageView) view.findViewById(R.id.top_pop_item_icon);
				TextView top_pop_item_value = (TextView) view.findViewById(R.id.top_pop_item_value);
				// Blank text or an icon id of 0 leaves the inflated row's defaults in place.
				if (StringUtils.isNotBlank(item.getItemValue())) {
					top_pop_item_value.setText(item.getItemValue());
				}
				if (item.getItemIconRes() != 0) {
					top_pop_item_icon.setBackgroundResource(item.getItemIconRes());
				}
				// Clicking a row passes that item to cellback; nothing here dismisses the popup.
				view.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						cellback.execute(item);
					}
				});
				((LinearLayout) popupWindow.getContentView()).addView(view);
			}
		}
		return popupWindow;
	}

	public PopupWindow showPopMenu(View parent, int x, int y) {
		// Drops down under parent, shifted horizontally by x, with no vertical offset.
		popupWindow.showAsDropDown(parent, x, 0);
		// Focus and outside touch are set after showing, so update() is needed to apply them to
		// the window already on screen.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
			}
		});
		return popupWindow;
	}

	/*--------------------/PopWindow Menu------------------------*/
	private void hintKbOne() {
		// Acts only when some view in the Activity has focus; that view's window token is what the
		// input method manager needs to close the keyboard.
		if (((Activity) context).getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Callback for the right-hand area and for the back arrow.
	 */
	public interface Dobutton {
		public void execute();
	}

	/**
	 * Receives the TopViewItem whose row was clicked.
	 */
	public interface PopWindowMenu {
		public void execute(TopViewItem item);
	}

	/**
	 * Notified after a toggle button has restyled itself.
	 */
	public interface TitleCheckBtnClickListener {
		public void onClick();
	}
}
