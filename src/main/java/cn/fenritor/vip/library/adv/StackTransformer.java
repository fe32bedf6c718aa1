/*
 * Leaves pages left of centre unmoved and shifts pages on the right leftward by width times
 * position, for example half the width at 0.5.
 */
package cn.fenritor.vip.library.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class StackTransformer extends BaseTransformer {
	
	
	@Override
	protected void onTransform(View view, float position) {
		ViewHelper.setTranslationX(view, position < 0 ? 0f
				: -view.getWidth() * position);
	}

}
