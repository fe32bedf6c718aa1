/*
 * Keeps only the button and the label it had when constructed, and onFinish always restores that
 * label.
 */
package cn.fenritor.vip.member.logic;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复按钮原来的文字并可再次点击。
 */
public class TimerCount extends CountDownTimer {
	private Button button;
	private CharSequence text;

	public TimerCount(long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		// Captured before any tick rewrites the text, so onFinish can put it back.
		this.text = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Integer division truncates, so 59500 ms left shows as 59秒.
		button.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		button.setText(text);
		button.setEnabled(true);
	}
}
