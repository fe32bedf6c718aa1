/*
 * A TextView that paints its own background with rounded corners. The background is one of three
 * styles: a solid fill (type 1), an outline whose fill and text colour swap while pressed (type
 * 2), or a centred bitmap set through setBackgroundByCK. Colours come from the skin Resources when
 * SkinUtils provides them, otherwise from the context. init must run after init_color, because it
 * copies those colours into paints and the text colour. A touch listener keeps isPressed up to
 * date and asks for redraws. onMeasure sizes the rectangles, and onDraw paints them before
 * super.onDraw draws the text on top.
 */
package cn.fenritor.vip.library.customview.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.ScreenUtils;
import cn.fenritor.vip.commonly.utils.SkinUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

@SuppressLint("NewApi")
public class SubmitButton extends TextView {

	private Paint mBackgroundPaint;// 背景画笔
	private RectF mBackgroundRect;// 画布背景,measure时设置背景range

	private Paint mBitmapPaint; // 自定义图标
	private Bitmap mBitmap;// 位图
	private Rect mBitmapRect;// 位图的Rect
	private Paint mPressedPaint; // 按下的Paint

	/**
	 * Set by the touch listener and read by onDraw, drawLineRect and changeLineTextColor. It is
	 * kept apart from the View's own pressed state.
	 */
	private boolean isPressed = false;

	/**
	 * Corner radius in pixels, used as both x and y radius in every drawRoundRect call; 0 gives
	 * square corners.
	 */
	private float radio = 5;// 圆角弧度
	private int type = 1;// 默认实心按钮,1为实心，2为线框

	Paint mPaint;
	int backgroundColor;
	public int mTextBackgroundColor;
	private int mLineBackgroundColor;
	private Paint mLineBackground;

	private Paint mRectBackground;
	private Paint mPressPaint;
	private int mPressBackgroundColor;
	private RectF mLineRect;

	public SubmitButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Skin resources take precedence, so a loaded skin changes all four colours read by
		// init_color.
		init_color(SkinUtils.getInstance(context).mResources != null ? SkinUtils.getInstance(context).mResources
				: context.getResources());
		init();
	}

	public SubmitButton(Context context) {
		super(context);
		init_color(SkinUtils.getInstance(context).mResources != null ? SkinUtils.getInstance(context).mResources
				: context.getResources());
		init();
	}

	public void setmLineBackgroundColor(int mLineBackgroundColor) {
		this.mLineBackgroundColor = mLineBackgroundColor;
		// Only the pressed fill in drawLineRect and the outline-style text colour read this field;
		// the stroke paint keeps the colour it got in init.
		postInvalidate();
	}

	private void init_color(Resources res) {
		mLineBackgroundColor = res.getColor(R.color.submit_lineBackground);
		mTextBackgroundColor = res.getColor(R.color.submit_TextBackgroundColor);
		mPressBackgroundColor = res.getColor(R.color.submit_press_Background);
		backgroundColor = res.getColor(R.color.submit_backgroundColor);
	}

	private void init() {
		mBitmapRect = new Rect();
		mBitmapPaint = new Paint();
		mBitmapPaint.setAntiAlias(true);
		mBitmapPaint.setDither(true);

		mLineRect = new RectF();

		mLineBackground = new Paint();
		mLineBackground.setColor(mLineBackgroundColor);
		mLineBackground.setAntiAlias(true);
		mLineBackground.setStyle(Paint.Style.STROKE);
		mLineBackground.setStrokeWidth(ScreenUtils.dip2px(getContext(), 1));

		mRectBackground = new Paint();
		mRectBackground.setColor(mTextBackgroundColor);
		mRectBackground.setAntiAlias(true);

		mPressPaint = new Paint();
		mPressPaint.setColor(mPressBackgroundColor);
		mPressPaint.setAntiAlias(true);

		setClickable(true);
		this.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					isPressed = true;
					postInvalidate();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					isPressed = false;
					postInvalidate();
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// Dragging outside the bounds clears the pressed look, but moving back inside
					// does not restore it until the next ACTION_DOWN.
					boolean pointInView = isPointInView(event.getX(),
							event.getY());
					if (!pointInView) {
						isPressed = false;
						postInvalidate();
					}
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					isPressed = false;
					postInvalidate();
				}
				changeLineTextColor();
				// Returning false lets TextView's own touch handling run, so the clickable view
				// still delivers clicks to its OnClickListener.
				return false;
			}
		});

		// If the background attribute was a plain colour, that colour replaces the resource colour
		// for the solid fill.
		if (getBackground() == null
				|| getBackground() instanceof ColorDrawable) {
			if (getBackground() != null) {
				ColorDrawable cd = (ColorDrawable) getBackground();
				backgroundColor = cd.getColor();
			}
		}

		// 背景Paint
		mBackgroundPaint = new Paint();
		mBackgroundPaint.setAntiAlias(true);
		mBackgroundPaint.setColor(backgroundColor);
		mBackgroundRect = new RectF();

		mPressedPaint = new Paint();
		mPressedPaint.setAntiAlias(true);
		// Translucent black overlay (alpha 0x22, about 13%) drawn over the background while
		// pressed.
		mPressedPaint.setColor(0x22000000);
		
		// A tag of "false" gives square corners; it also leaves type at 1, because the next check
		// only treats "line" as the outline style.
		if (getTag() != null && getTag().equals("false")) {
			radio = 0;
		}
		if (StringUtils.isNotBlank((String) getTag())) {
			type = getTag().toString().equals("line") ? 2 : 1;
		}

		if (type == 1) {
			setTextColor(mTextBackgroundColor);
		} else {
			setTextColor(mLineBackgroundColor);
		}
		setGravity(Gravity.CENTER);
		// TextView interprets this value in sp, so the default text size is 17sp.
		setTextSize(17);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 设置背景Rect
		if (mBackgroundRect != null) {
			mBackgroundRect.left = 0;
			mBackgroundRect.top = 0;
			mBackgroundRect.right = getMeasuredWidth();
			mBackgroundRect.bottom = getMeasuredHeight();
		}
		if (mLineRect != null) {
			// The outline rectangle is inset by half a pixel so the stroke, which is centred on
			// the rectangle edge, is clipped less at the view bounds.
			mLineRect.left = 0.5f;
			mLineRect.top = 0.5f;
			mLineRect.right = getMeasuredWidth() - 0.5f;
			mLineRect.bottom = getMeasuredHeight() - 0.5f;
		}
	}

	public SubmitButton setRoundRect(boolean isRound) {
		// Does not invalidate, so the new radius shows on the next draw.
		radio = isRound ? 5 : 0;
		return this;
	}

	/**
	 * 设置背景
	 * 
	 * @param bm
	 */

	public void setBackgroundByCK(Drawable bm) {
		// Null and colour drawables are ignored, which keeps the painted background. Otherwise the
		// view is resized to the bitmap's pixel size.
		if (bm == null || bm instanceof ColorDrawable) {
			return;
		}
		mBitmap = ((BitmapDrawable) bm).getBitmap();
		setWidth(mBitmap.getWidth());
		setHeight(mBitmap.getHeight());
		postInvalidate();
	}

	public void setWidthAndHeight(int width, int height) {
		// Width and height are taken in dp and converted with the local dip2px.
		setWidth(dip2px(getContext(), width));
		setHeight(dip2px(getContext(), height));
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		// The paint is null until init runs, so earlier calls only set the View background.
		if (mBackgroundPaint != null) {
			mBackgroundPaint.setColor(color);
			postInvalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap != null) {
			// Centres the bitmap: in a 200x100 view, an 80x40 bitmap gets left 60, top 30, right
			// 140, bottom 70.
			mBitmapRect.left = getMeasuredWidth() / 2 - mBitmap.getWidth() / 2;
			mBitmapRect.top = getMeasuredHeight() / 2 - mBitmap.getHeight() / 2;
			mBitmapRect.right = mBitmapRect.left + mBitmap.getWidth();
			mBitmapRect.bottom = mBitmapRect.top + mBitmap.getHeight();
			canvas.drawBitmap(mBitmap, null, mBitmapRect, mBitmapPaint);
			// 按下则绘制暗色背景
			if (isPressed) {
				// The pressed overlay covers the whole measured rectangle, not just the bitmap
				// area.
				canvas.drawRoundRect(mBackgroundRect, radio, radio,
						mPressedPaint);
			}
		} else if (type == 1) {
			canvas.drawRoundRect(mBackgroundRect, radio, radio,
					mBackgroundPaint);
			// 如果是实心按钮,且按下则绘制暗色背景
			if (isPressed) {
				canvas.drawRoundRect(mBackgroundRect, radio, radio,
						mPressedPaint);
			}
		} else if (type == 2) {
			drawLineRect(canvas);
		}
		// Called last so the text is drawn over whichever background was painted.
		super.onDraw(canvas);
	}

	public void drawLineRect(Canvas canvas) {
		if (isPressed) {
			mRectBackground.setColor(mLineBackgroundColor);
		} else {
			// Transparent fill when not pressed, so only the outline shows.
			mRectBackground.setColor(Color.parseColor("#00000000"));
		}
		// The fill is drawn before the stroke so the outline stays visible on top of the pressed
		// fill.
		canvas.drawRoundRect(mLineRect, radio, radio, mRectBackground);
		canvas.drawRoundRect(mLineRect, radio, radio, mLineBackground);
	}

	public void changeLineTextColor() {
		if (type == 2) {
			if (isPressed) {
				setTextColor(mTextBackgroundColor);
			} else {
				setTextColor(mLineBackgroundColor);
			}
		}
	}

	public boolean isPointInView(float localX, float localY) {
		// Coordinates are local to the view; for a width of 200, x must be in the range 0 to
		// 199.99.
		if (localX >= 0 && localX < (getRight() - getLeft())
				&& localY >= 0 && localY < (getBottom() - getTop())) {
			return true;
		}
		return false;
	}

	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
		// 0.5 = 5.
		return (int) (dipValue * scale + 0.5f);
	}
}
