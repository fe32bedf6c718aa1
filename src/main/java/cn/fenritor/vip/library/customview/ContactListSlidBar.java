/*
 * Draws the letters A to Z and # in equal-height slots and maps the touch height to a slot. While
 * the finger is down, each move into a new slot bolds that letter, shows it in the optional dialog
 * TextView and passes it to the overridable onLetterChanged. Lifting or cancelling clears the
 * choice and hides the dialog.
 */
package cn.fenritor.vip.library.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 联系人列表右侧的字母索引条：按住或滑过字母时回调该字母，并在提示框中显示
 */
public class ContactListSlidBar extends View {
	protected String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private TextView textDialog;
	private int choose = -1;
	private Paint paint = new Paint();

	public ContactListSlidBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#666666"));
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	/**
	 * 显示当前字母的提示框
	 */
	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		float single = (float) height / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setFakeBoldText(i == choose);
			float x = width / 2f - paint.measureText(letters[i]) / 2f;
			// Each letter's baseline sits at 80% of its slot; e.g. height 540 gives 20 px slots,
			// so letter 2 is drawn at y 56.
			canvas.drawText(letters[i], x, single * i + single * 0.8f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int height = getHeight();
		// Maps y linearly to a slot: height 540 and y 100 give 100/540*27 = 5, the letter F; a y
		// below the bottom edge yields an index that the range check rejects.
		int index = height <= 0 ? -1 : (int) (event.getY() / height * letters.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			if (textDialog != null) {
				textDialog.setVisibility(View.INVISIBLE);
			}
			invalidate();
			break;
		default:
			// index != choose keeps the listener from firing again while the finger stays on one
			// letter.
			if (index != choose && index >= 0 && index < letters.length) {
				choose = index;
				if (textDialog != null) {
					textDialog.setText(letters[index]);
					textDialog.setVisibility(View.VISIBLE);
				}
				onLetterChanged(letters[index]);
				invalidate();
			}
			break;
		}
		// Always consuming the event keeps the following move and up events coming to this view.
		return true;
	}

	/**
	 * 选中的字母变化
	 */
	protected void onLetterChanged(String letter) {
		if (onTouchingLetterChangedListener != null) {
			onTouchingLetterChangedListener.onTouchingLetterChanged(letter);
		}
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
