/*
 * Before each onTransform call, transformPage resets every view property that a subclass might
 * change, so each frame starts from a clean state.
 */
package cn.fenritor.vip.library.adv;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * 轮播翻页动画的基类：每次变换前把页面恢复原状，未开启翻页位移时抵消页面的横向滚动，
 * 使各页叠在同一位置，由子类的 onTransform 做动画。
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

	/**
	 * @param view 页面
	 * @param position 页面相对当前页的位置，0 为当前页，-1 左边一页，1 右边一页
	 */
	protected abstract void onTransform(View view, float position);

	@Override
	public void transformPage(View view, float position) {
		onPreTransform(view, position);
		onTransform(view, position);
	}

	/**
	 * 为 true 时页面保持正常的横向翻页位移
	 */
	protected boolean isPagingEnabled() {
		return false;
	}

	protected void onPreTransform(View view, float position) {
		ViewHelper.setRotationX(view, 0);
		ViewHelper.setRotationY(view, 0);
		ViewHelper.setRotation(view, 0);
		ViewHelper.setScaleX(view, 1);
		ViewHelper.setScaleY(view, 1);
		ViewHelper.setPivotX(view, 0);
		ViewHelper.setPivotY(view, 0);
		ViewHelper.setTranslationY(view, 0);
		// Cancels the pager's own scroll so all pages sit on top of one another; e.g. width 720 at
		// position 1 gives -720, and position -0.5 gives 360.
		ViewHelper.setTranslationX(view, isPagingEnabled() ? 0f : -view.getWidth() * position);
		ViewHelper.setAlpha(view, 1f);
	}
}
