package cn.fenritor.vip.library.customview.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.fenritor.vip.cache.IndexCache;
import cn.fenritor.vip.cache.db.IndexDBHelper;

/**
 * 首页的六边形格子：按 color 填色，有文字的格子显示 home 对应的首页图标和文字，
 * 只响应六边形内的点击（按下/松开通知 IsClickListener，点击通知 OnMyClickListener，tag 为格子名称）
 */
public class SexangleImageView extends ImageView {
	private static final String[] COLORS = { "#3F8FD2", "#E98A3A", "#4DB6AC", "#EF6C6C", "#7E8CE0", "#5BB75B",
			"#F0A030", "#DDE3EA" };
	private String texts;
	private int number;
	private IndexDBHelper dbHelper;
	private OnMyClickListener onMyClickListener;
	private IsClickListener isClickListener;
	private Paint fillPaint = new Paint();
	private Paint textPaint = new Paint();
	private Path path = new Path();
	private boolean pressed = false;

	public SexangleImageView(Context context, int home, int color, String tag, String texts, IndexDBHelper dbHelper) {
		super(context);
		this.texts = texts;
		this.dbHelper = dbHelper;
		setTag(tag);
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.parseColor(COLORS[color % COLORS.length]));
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
		if (!TextUtils.isEmpty(texts)) {
			Bitmap bitmap = IndexCache.getMainBitmap(context).get(home);
			if (bitmap != null) {
				setImageBitmap(bitmap);
			}
		}
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getNumber() {
		return number;
	}

	public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
		this.onMyClickListener = onMyClickListener;
	}

	public void setIsClickListener(IsClickListener isClickListener) {
		this.isClickListener = isClickListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		path.reset();
		path.moveTo(w / 2f, 0);
		path.lineTo(w, h / 4f);
		path.lineTo(w, h * 3 / 4f);
		path.lineTo(w / 2f, h);
		path.lineTo(0, h * 3 / 4f);
		path.lineTo(0, h / 4f);
		path.close();
		canvas.save();
		canvas.clipPath(path);
		fillPaint.setAlpha(pressed ? 180 : 255);
		canvas.drawPath(path, fillPaint);
		super.onDraw(canvas);
		if (!TextUtils.isEmpty(texts)) {
			canvas.drawText(texts, (w - textPaint.measureText(texts)) / 2f, h * 3 / 4f, textPaint);
		}
		canvas.restore();
	}

	/**
	 * 点是否在六边形内（上下为尖角）
	 */
	private boolean inHexagon(float x, float y) {
		float dx = Math.abs(x - getWidth() / 2f) / (getWidth() / 2f);
		float dy = Math.abs(y - getHeight() / 2f) / (getHeight() / 2f);
		return dx <= 1 && dy <= 1 - dx / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!inHexagon(event.getX(), event.getY())) {
				return false;
			}
			setPressedState(true);
			return true;
		case MotionEvent.ACTION_UP:
			if (pressed) {
				setPressedState(false);
				if (inHexagon(event.getX(), event.getY()) && onMyClickListener != null) {
					onMyClickListener.onClick(this);
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (pressed) {
				setPressedState(false);
			}
			return true;
		default:
			return pressed;
		}
	}

	private void setPressedState(boolean pressed) {
		this.pressed = pressed;
		invalidate();
		if (isClickListener != null) {
			isClickListener.onClick(pressed);
		}
	}

	public interface OnMyClickListener {
		void onClick(View v);
	}

	/**
	 * 按下(true)和松开(false)
	 */
	public interface IsClickListener {
		void onClick(boolean isDo);
	}
}
