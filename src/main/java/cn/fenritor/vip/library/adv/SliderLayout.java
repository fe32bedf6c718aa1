/*
 * Builds its own ViewPager and a hidden indicator row in code, and starts auto-cycling from the
 * constructor. Pages come from the sliders list through SliderAdapter, and addSlider and
 * removeAllSliders refresh both the pager and the dots. A single Handler runnable drives cycling,
 * and every start removes any pending copy first, so only one is ever queued.
 */
package cn.fenritor.vip.library.adv;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager 显示各页，按 setDuration 的间隔自动翻到下一页，
 * 设置指示器位置后在该处显示页码圆点。
 */
public class SliderLayout extends RelativeLayout {
	private ViewPager pager;
	private LinearLayout indicator;
	private List<BaseSliderView> sliders = new ArrayList<BaseSliderView>();
	private SliderAdapter adapter = new SliderAdapter();
	private long duration = 4000;
	private boolean cycling = false;
	private Handler handler = new Handler();
	private Runnable cycleTask = new Runnable() {
		@Override
		public void run() {
			// With zero or one page there is nothing to advance, but the task still reposts itself
			// so cycling resumes once more pages are added; the modulo wraps to the start, e.g.
			// with 3 pages position 2 goes to (2+1)%3 = 0.
			if (adapter.getCount() > 1) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
			}
			handler.postDelayed(this, duration);
		}
	};

	public SliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		pager.setAdapter(adapter);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new LinearLayout(context);
		indicator.setOrientation(LinearLayout.HORIZONTAL);
		indicator.setVisibility(View.GONE);
		addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				refreshIndicator();
			}
		});
		startAutoCycle();
	}

	public void addSlider(BaseSliderView slider) {
		sliders.add(slider);
		adapter.notifyDataSetChanged();
		refreshIndicator();
	}

	public void removeAllSliders() {
		sliders.clear();
		adapter.notifyDataSetChanged();
		refreshIndicator();
	}

	public void startAutoCycle() {
		// Removing first keeps a second call from queuing a duplicate runnable, which would double
		// the paging speed.
		handler.removeCallbacks(cycleTask);
		cycling = true;
		handler.postDelayed(cycleTask, duration);
	}

	public void stopAutoCycle() {
		cycling = false;
		handler.removeCallbacks(cycleTask);
	}

	/**
	 * 每页停留的毫秒数
	 */
	public void setDuration(long duration) {
		this.duration = duration;
		// Restarting only when already cycling makes the new interval apply at once instead of
		// after the pending delay, and does not restart cycling that was stopped.
		if (cycling) {
			startAutoCycle();
		}
	}

	public void setPresetTransformer(Transformer transformer) {
		pager.setPageTransformer(true, transformer.create());
	}

	public void setPresetIndicator(PresetIndicators presetIndicators) {
		// These are the RelativeLayout params given at addView in the constructor; the rules place
		// the dot row at the bottom centre with an 8 dp margin, e.g. 16 px at density 2.
		LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
		lp.addRule(ALIGN_PARENT_BOTTOM);
		lp.addRule(CENTER_HORIZONTAL);
		lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
		indicator.setLayoutParams(lp);
		indicator.setVisibility(View.VISIBLE);
		refreshIndicator();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops the pending runnable so the Handler stops paging once the view leaves the window.
		handler.removeCallbacks(cycleTask);
	}

	private void refreshIndicator() {
		indicator.removeAllViews();
		// Dots are 6 dp with 3 dp on each side, e.g. 12 px dots spaced 12 px apart at density 2;
		// the row is rebuilt on each call, one dot per slider.
		int size = (int) (6 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < sliders.size(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageResource(i == pager.getCurrentItem() ? R.drawable.feature_point_cur : R.drawable.feature_point);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.leftMargin = lp.rightMargin = size / 2;
			indicator.addView(dot, lp);
		}
	}

	/**
	 * 翻页动画
	 */
	public enum Transformer {
		Default, Fade, FlipHorizontal, RotateUp, Stack, ZoomIn;

		BaseTransformer create() {
			switch (this) {
			case Fade:
				return new FadeTransformer();
			case FlipHorizontal:
				return new FlipHorizontalTransformer();
			case RotateUp:
				return new RotateUpTransformer();
			case Stack:
				return new StackTransformer();
			case ZoomIn:
				return new ZoomInTransformer();
			// Default gives null, so setPresetTransformer passes null to the pager and no custom
			// transform is installed.
			default:
				return null;
			}
		}
	}

	/**
	 * 页码圆点的位置
	 */
	public enum PresetIndicators {
		Center_Bottom
	}

	private class SliderAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return sliders.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so additions
			// and removals in sliders always show.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = sliders.get(position).getView();
			// A slider may return the same View instance on every call, as TextSliderView does, so
			// the view is detached from any earlier container before it is added again.
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
