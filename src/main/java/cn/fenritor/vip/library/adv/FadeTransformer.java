/*
 * Sets page alpha from position: within -1..1 it falls linearly with distance from the centre
 * (0.25 gives 0.75), and pages further out get a fixed 0.6.
 */
package cn.fenritor.vip.library.adv;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FadeTransformer extends BaseTransformer {
	public FadeTransformer() {
	}

	@Override
	protected void onTransform(View view, float position) {

		if (position < -1 || position > 1) {
			ViewHelper.setAlpha(view, 0.6f);
		} else if (position <= 0 || position <= 1) {
			ViewHelper.setAlpha(view, position <= 0 ? position + 1
					: 1f - position);
		} else if (position == 0)
			ViewHelper.setAlpha(view, 1f);
	}
}
