/*
 * EditText watcher that rebuilds the text after each change so spaces sit at fixed indexes of the
 * formatted string. It then restores the cursor after the same count of non-space characters.
 */
package cn.fenritor.vip.commonly.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入时在指定位置插入空格，如手机号 3,8：138 0013 8000
 */
public class FormatTextWatcher implements TextWatcher {

	private EditText editText;
	/**
	 * 空格所在的位置（格式化后的下标）
	 */
	private int[] spaces;
	/**
	 * Guards against re-entry: s.replace fires afterTextChanged again, and this flag makes that
	 * nested call return at once.
	 */
	private boolean formatting = false;

	public FormatTextWatcher(EditText editText, int... spaces) {
		this.editText = editText;
		this.spaces = spaces;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatting) {
			return;
		}
		String raw = s.toString().replace(" ", "");
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < raw.length()) {
			// Indexes refer to the string being built, so with 3 and 8 the digits 13800138000
			// become 138 0013 8000. A space is added only while characters remain, so the text
			// never ends in a space.
			if (isSpace(sb.length())) {
				sb.append(' ');
			} else {
				sb.append(raw.charAt(i));
				i++;
			}
		}
		String result = sb.toString();
		if (!result.equals(s.toString())) {
			formatting = true;
			int cursor = editText.getSelectionEnd();
			int digitsBefore = 0;
			String old = s.toString();
			// Counts the non-space characters to the left of the cursor in the text before
			// reformatting.
			for (int k = 0; k < cursor && k < old.length(); k++) {
				if (old.charAt(k) != ' ') {
					digitsBefore++;
				}
			}
			s.replace(0, s.length(), result);
			int pos = 0;
			int seen = 0;
			// Walks the new text until the same count has been passed. For example, old text 1380
			// with the cursor at 4 puts the cursor at 5 in 138 0.
			while (pos < result.length() && seen < digitsBefore) {
				if (result.charAt(pos) != ' ') {
					seen++;
				}
				pos++;
			}
			editText.setSelection(Math.min(pos, editText.getText().length()));
			formatting = false;
		}
	}

	private boolean isSpace(int index) {
		for (int p : spaces) {
			if (p == index) {
				return true;
			}
		}
		return false;
	}
}
