/*
 * Tilts each page about its top-centre point by -15 degrees per unit of position, so position 1
 * gives -15 and -1 gives 15, with horizontal translation reset to 0.
 */
package cn.fenritor.vip.library.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class RotateUpTransformer extends BaseTransformer {
	private static final float ROT_MOD = -15f;

	@Override
	protected void onTransform(View view, float position) {
		final float width = view.getWidth();
		final float rotation = ROT_MOD * position;
		
		ViewHelper.setPivotX(view, width * 0.5f);
		ViewHelper.setPivotY(view, 0f);
		ViewHelper.setTranslationX(view, 0f);
		ViewHelper.setRotation(view, rotation);
	}

	@Override
	protected boolean isPagingEnabled() {
		return true;
	}
}
