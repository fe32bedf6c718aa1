/*
 * Lays out a list of ButtonConfig entries as styled text buttons, in centered rows of up to three,
 * or as a single button, and reports each click together with its config. setButtonConfigs
 * supplies the list, and init or notifyChangeData rebuilds the views. returnChildView walks the
 * list with the shared Index cursor and stamps each config's list position as its view id; the
 * shared click listener uses that id to look the config up again. When the button field is set, it
 * replaces the list for both building and click lookup.
 */
package cn.fenritor.vip.library.customview.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.ScreenUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class GroupButton extends LinearLayout {
	private List<ButtonConfig> buttons;
	private ButtonConfig button = null;
	private int Index = 0;
	private OnItemsClickListener itemsClickListener;

	public GroupButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.RIGHT);
	}

	/**
	 * buttons must be set first. Index is reset so ids restart at 0. Rows are added at i = 3, 6, …
	 * and at the last i. For example, with 5 entries, i = 3 adds 3 views (ids 0–2) and i = 4 adds
	 * 5 − 3 = 2 views (ids 3–4). With 4 entries, i = 3 triggers both calls, giving 3 views and
	 * then 1.
	 */
	public void init() {
		removeAllViews();
		setOrientation(HORIZONTAL);
		Index = 0;
		button = null;
		if (buttons.size() > 0) {
			if (buttons.size() <= 1)
				setButtonOne(buttons.get(0).getTitle());
			else {
				for (int i = 0; i < buttons.size(); i++) {
					if (i != 0 && i % 3 == 0)
						addChildLayout(i);
					if (buttons.size() - 1 == i)
						addChildLayout(buttons.size());
				}
			}
		}
	}

	/**
	 * Setting button makes clicks report this config. The view itself takes its title and id from
	 * buttons.get(0).
	 */
	private void setButtonOne(String title) {
		button = new ButtonConfig(title);
		removeAllViews();
		addView(returnoneView(0));
	}

	private View returnoneView(int i) {
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Always called with 0 here, so only the 5 dp right margin applies.
		if (i != 0)
			ll.leftMargin = ScreenUtils.dip2px(getContext(), 5);
		ll.rightMargin = ScreenUtils.dip2px(getContext(), 5);
		TextView v = new TextView(getContext());
		v.setText(buttons.get(i).getTitle());
		v.setClickable(true);
		v.setPadding(ScreenUtils.dip2px(getContext(), 40), ScreenUtils.dip2px(getContext(), 5),
				ScreenUtils.dip2px(getContext(), 40), ScreenUtils.dip2px(getContext(), 5));
		v.setGravity(Gravity.CENTER);
		v.setTextSize(14);
		v.setBackgroundResource(R.drawable.button);
		ColorStateList c = getResources().getColorStateList(
				R.drawable.button_text_select);
		v.setTextColor(c);
		v.setId(buttons.get(i).getViewId());
		v.setOnClickListener(onClickListener);
		v.setLayoutParams(ll);
		return v;
	}

	public void setButtonConfigs(List<ButtonConfig> buttons) {
		this.buttons = buttons;
		button = null;
	}

	/**
	 * Single-button mode: returnChildView uses button and resets Index, so the view gets id 0.
	 */
	public void setButtonConfig(String title) {
		button = new ButtonConfig(title);
		removeAllViews();
		setOrientation(HORIZONTAL);
		addView(returnChildView(0));
	}

	public boolean isExitButton(String title) {
		boolean z = false;
		// Compares each stored title with equals and stops at the first match.
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i).getTitle().equals(title)) {
				z = true;
				break;
			}
		}
		return z;
	}

	public void clearSingleButton() {
		removeAllViews();
	}

	/**
	 * Removes only the first entry with this title. Views are not rebuilt until notifyChangeData,
	 * so existing view ids keep their old positions.
	 */
	public void removeButton(String title) {
		for (int i = 0; i < buttons.size(); i++) {
			if (buttons.get(i).getTitle().equals(title)) {
				buttons.remove(i);
				break;
			}
		}
	}

	public void notifyChangeData() {
		init();
	}

	public void addChildLayout(int index) {
		// Switches the whole group to vertical so each added row stacks below the previous one.
		setOrientation(VERTICAL);
		LinearLayout layout = new LinearLayout(getContext());
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(ll);
		layout.setGravity(Gravity.CENTER);
		// Draws 3 views when index is a multiple of 3, otherwise the remainder; e.g. 7 gives 7 − 6
		// = 1.
		for (int i = 0; i < (index % 3 == 0 ? 3 : index - index / 3 * 3); i++) {
			layout.addView(returnChildView(i));
		}
		addView(layout);
	}

	/**
	 * i is the position within the row and only affects margins; the list entry comes from Index,
	 * which advances on every call.
	 */
	public View returnChildView(int i) {
		ButtonConfig b;
		if (button != null) {
			b = button;
			Index = 0;
		} else
			b = buttons.get(Index);
		b.setViewId(Index);
		Index++;
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ll.weight = 1;
		if (i != 0) {
			ll.leftMargin = ScreenUtils.dip2px(getContext(), 10);
			// Because i is the position within the row, this right margin applies only when i
			// equals buttons.size() − 1, for example the third view of a three-entry list.
			if (i == buttons.size() - 1) {
				ll.rightMargin = ScreenUtils.dip2px(getContext(), 10);
			}
		}
		TextView v = new TextView(getContext());
		v.setText(b.getTitle());
		v.setClickable(true);
		v.setPadding(0, ScreenUtils.dip2px(getContext(), 5),
				0, ScreenUtils.dip2px(getContext(), 5));
		v.setGravity(Gravity.CENTER);
		v.setTextSize(14);
		v.setBackgroundResource(R.drawable.button);
		ColorStateList c = getResources().getColorStateList(
				R.drawable.button_text_select);
		v.setTextColor(c);
		v.setId(b.getViewId());
		v.setOnClickListener(onClickListener);
		v.setLayoutParams(ll);
		return v;
	}

	/**
	 * Holds a button's title, an optional code and the view id that returnChildView overwrites on
	 * each build.
	 */
	public static class ButtonConfig {
		String title;
		String code;
		int viewId;

		public ButtonConfig(String title) {
			this.title = title;
		}

		public String getCode() {
			return code;
		}

		public ButtonConfig setCode(String code) {
			this.code = code;
			return this;
		}

		public ButtonConfig() {

		}

		public String getTitle() {
			return title;
		}

		public ButtonConfig setTitle(String title) {
			this.title = title;
			return this;
		}

		public int getViewId() {
			return viewId;
		}

		public void setViewId(int viewId) {
			this.viewId = viewId;
		}
	}

	OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// buttons.get(v.getId()) relies on view ids matching list positions as stamped during
			// the last rebuild.
			if (itemsClickListener != null)
				itemsClickListener.onClick(v, button != null ? button
						: buttons.get(v.getId()));
		}
	};

	public interface OnItemsClickListener {
		void onClick(View v, ButtonConfig button);
	}

	public void setOnItemsClickListener(OnItemsClickListener itemClickListener) {
		this.itemsClickListener = itemClickListener;
	}
}
