/*
 * Short property animations that all last 300 ms. One grows or shrinks a LinearLayout's height
 * frame by frame, and the other two slide a TextView along Y and back for the city swap.
 */
package cn.fenritor.vip.commonly.utils;

import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 动画工具
 */
public class AnimatorUtils {

	private static final long DURATION = 300;

	/**
	 * 视图高度从 from 渐变到 to
	 */
	public static void setViewHeightChangeAnimate(final LinearLayout view, int from, int to, AnimatorListener listener) {
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ViewGroup.LayoutParams params = view.getLayoutParams();
				// Setting the params again asks for a new layout, so each frame's animated height
				// actually shows on screen.
				params.height = (Integer) animation.getAnimatedValue();
				view.setLayoutParams(params);
			}
		});
		if (listener != null) {
			animator.addListener(listener);
		}
		animator.start();
	}

	/**
	 * 城市互换：从原位置向下（isDown）或向上移动 height
	 */
	public static void translateYCity(TextView view, boolean isDown, int height) {
		// Starts at the resting place and ends offset by height pixels. With height 60, isDown
		// true moves from 0 to 60, and false moves from 0 to -60.
		ObjectAnimator.ofFloat(view, "translationY", 0, isDown ? height : -height).setDuration(DURATION).start();
	}

	/**
	 * 城市互换：从移动后的位置回到原位置，isDown 为向下回位
	 */
	public static void translateYCity2(TextView view, boolean isDown, int height) {
		// Mirror of translateYCity. With height 60, isDown true starts at -60 and comes down to 0,
		// so a view sent up by translateYCity(view, false, 60) returns with isDown true.
		ObjectAnimator.ofFloat(view, "translationY", isDown ? -height : height, 0).setDuration(DURATION).start();
	}
}
