/*
 * Scales pages about their centre by distance from position 0: negative positions use position + 1
 * and the others use |1 − position|, so 0.25 gives 0.75. Pages beyond -1..1 are given alpha 0.
 */
package cn.fenritor.vip.library.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class ZoomInTransformer extends BaseTransformer {

	public ZoomInTransformer() {
	}

	@Override
	protected void onTransform(View view, float position) {
		final float scale = position < 0 ? position + 1f : Math
				.abs(1f - position);
		ViewHelper.setScaleX(view, scale);
		ViewHelper.setScaleY(view, scale);
		ViewHelper.setPivotX(view, view.getWidth() * 0.5f);
		ViewHelper.setPivotY(view, view.getHeight() * 0.5f);
		ViewHelper.setAlpha(view,
				(position < -1f || position > 1f) ? 0f : 1f - (scale - 1f));
	}

}
