/*
 * Flips pages about their vertical centre axis by 180 degrees per unit of position and hides a
 * page once it turns past 90 degrees; for example, position 0.6 gives 108 degrees and alpha 0.
 */
package cn.fenritor.vip.library.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FlipHorizontalTransformer extends BaseTransformer {

	@Override
	protected void onTransform(View view, float position) {
		final float rotation = 180f * position;
		ViewHelper.setAlpha(view,
				rotation > 90f || rotation < -90f ? 0 : 1);
		ViewHelper.setPivotY(view, view.getHeight() * 0.5f);
		ViewHelper.setPivotX(view, view.getWidth() * 0.5f);
		ViewHelper.setRotationY(view, rotation);
	}

}
