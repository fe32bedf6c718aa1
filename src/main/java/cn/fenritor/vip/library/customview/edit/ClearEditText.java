package cn.fenritor.vip.library.customview.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class ClearEditText extends EditText {
	private Drawable clearDrawable;
	private boolean showClean = false;
	private RigthClickEvent rigthClickEvent;
	/** setPassWordText 传入的原文及显示的掩码文字 */
	private String passWordText;
	private String maskText;

	public ClearEditText(Context context) {
		super(context);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// 布局中给了右侧图标时用它，否则用默认的关闭图标
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(R.drawable.icon_close);
		}
		int size = (int) (getTextSize() * 1.2f);
		clearDrawable.setBounds(0, 0, size, size);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				refreshClearIcon();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		refreshClearIcon();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		refreshClearIcon();
	}

	/**
	 * 有内容，且获得焦点或被设置为常显时显示清除图标
	 */
	private void refreshClearIcon() {
		if (clearDrawable == null) {
			return;
		}
		boolean visible = isEnabled() && getText().length() > 0 && (hasFocus() || showClean);
		Drawable[] ds = getCompoundDrawables();
		if ((ds[2] == clearDrawable) != visible) {
			setCompoundDrawables(ds[0], ds[1], visible ? clearDrawable : null, ds[3]);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable) {
			boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
					&& event.getX() < getWidth() - getPaddingRight();
			if (onIcon) {
				if (rigthClickEvent != null) {
					rigthClickEvent.execute();
				} else {
					setText("");
				}
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 没有焦点时也显示清除图标（内容不为空时）
	 */
	public void setShowClean(boolean showClean) {
		this.showClean = showClean;
		refreshClearIcon();
	}

	public void setRigthClickEvent(RigthClickEvent rigthClickEvent) {
		this.rigthClickEvent = rigthClickEvent;
	}

	/**
	 * 显示掩码（保留前3位和后4位），getTextTrim 在内容未被改动时仍返回原文
	 */
	public void setPassWordText(String text) {
		passWordText = text;
		if (text != null && text.length() > 7) {
			StringBuilder sb = new StringBuilder(text.substring(0, 3));
			for (int i = 3; i < text.length() - 4; i++) {
				sb.append('*');
			}
			maskText = sb.append(text.substring(text.length() - 4)).toString();
		} else {
			maskText = text;
		}
		setText(maskText);
	}

	/**
	 * 去掉首尾空格后的内容
	 */
	public String getTextTrim() {
		String text = getText().toString();
		if (passWordText != null && text.equals(maskText)) {
			text = passWordText;
		}
		return text.trim();
	}

	/**
	 * 右侧清除图标的点击事件，设置后代替默认的清空
	 */
	public interface RigthClickEvent {
		void execute();
	}
}
