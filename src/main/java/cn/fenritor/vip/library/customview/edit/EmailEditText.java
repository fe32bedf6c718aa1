package cn.fenritor.vip.library.customview.edit;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 邮箱输入框
 */
public class EmailEditText extends EditText {

	public EmailEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		setSingleLine(true);
	}
}
