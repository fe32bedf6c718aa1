/*
 * Declares setters a loading indicator exposes for its pull, release, refreshing and last-updated
 * labels, its drawable and its text typeface.
 */
package cn.fenritor.vip.library.customview.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

	public void setLastUpdatedLabel(CharSequence label);

	public void setLoadingDrawable(Drawable drawable);

	public void setPullLabel(CharSequence pullLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	void setTextTypeface(Typeface tf);
}
