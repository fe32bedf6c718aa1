/*
 * A text button that requests a verification code. A click first checks the phone field if one was
 * given, then runs the send method and starts a 60 second countdown. During the countdown the
 * button is disabled and clicks are ignored. The counting flag does the blocking: startCountDown
 * sets it, and the timer's finish or detaching from the window clears it.
 */
package cn.fenritor.vip.library.customview.verification;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 获取验证码按钮：点击后执行发送验证码的方法，并倒计时60秒，倒计时中不能再点
 */
public class VerificationView extends TextView implements View.OnClickListener {
	private static final long COUNT_DOWN = 60 * 1000L;
	private ValidateMethod validateMethod;
	private EditText phoneView;
	private String emptyMessage;
	private String errorMessage;
	private CountDownTimer timer;
	private boolean counting = false;

	public VerificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setText("获取验证码");
		setOnClickListener(this);
	}

	/**
	 * @param phoneView 手机号输入框
	 * @param emptyMessage 手机号为空时的提示，为空则不检查
	 * @param errorMessage 手机号格式不对时的提示，为空则不检查
	 */
	public void setPhoneView(EditText phoneView, String emptyMessage, String errorMessage) {
		this.phoneView = phoneView;
		this.emptyMessage = emptyMessage;
		this.errorMessage = errorMessage;
	}

	public void setValidateMethod(ValidateMethod validateMethod) {
		this.validateMethod = validateMethod;
	}

	@Override
	public void onClick(View v) {
		if (counting) {
			return;
		}
		if (phoneView != null) {
			String phone = phoneView.getText().toString().trim();
			if (!TextUtils.isEmpty(emptyMessage) && TextUtils.isEmpty(phone)) {
				Toast.makeText(getContext(), emptyMessage, Toast.LENGTH_SHORT).show();
				return;
			}
			// The format check needs exactly 11 digits with a leading 1 after trimming. A 10-digit
			// entry or one containing a dash shows the error message and sends nothing.
			if (!TextUtils.isEmpty(errorMessage) && !phone.matches("^1\\d{10}$")) {
				Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (validateMethod != null) {
			validateMethod.execute(getContext());
		}
		// The countdown starts even when no send method was set.
		startCountDown();
	}

	private void startCountDown() {
		counting = true;
		setEnabled(false);
		timer = new CountDownTimer(COUNT_DOWN, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Rounds up to whole seconds: the first tick at 60,000 ms shows 60, and 58,200 ms
				// shows 59.
				setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
			}

			@Override
			public void onFinish() {
				counting = false;
				setEnabled(true);
				setText("重新获取");
			}
		};
		timer.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling stops ticks on a detached view, and the reset leaves the button clickable if
		// it is attached again.
		if (timer != null) {
			timer.cancel();
			if (counting) {
				counting = false;
				setEnabled(true);
				setText("重新获取");
			}
		}
	}

	/**
	 * 发送验证码的方法
	 */
	public interface ValidateMethod {
		void execute(Context context);
	}
}
