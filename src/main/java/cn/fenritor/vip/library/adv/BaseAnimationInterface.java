package cn.fenritor.vip.library.adv;

import android.view.View;

/**
 * Common callbacks for animating the current and next views in transformers.
 */
public interface BaseAnimationInterface {
	/**
	 * Prepares the current view before it leaves the screen.
	 */
	public void onPrepareCurrentItemLeaveScreen(View current);
	
	/**
	 * Prepares the next view before it is shown on the screen.
	 */
	public void onPrepareNextItemShowInScreen(View next);
	
	/**
	 * Transforms the current view as it disappears.
	 */
	public void onCurrentItemDisappear(View current);
	
	/**
	 * Transforms the next view as it appears.
	 */
	public void onNextItemAppear(View next);
}
