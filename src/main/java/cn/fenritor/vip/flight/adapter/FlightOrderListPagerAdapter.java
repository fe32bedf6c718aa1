/*
 * Supplies the tab pages of the flight order list to a ViewPager. Each tab is a
 * FlightOrderListTabStripData whose title becomes the page title and which keys a pager object in
 * a caller-supplied map. instantiateItem looks up the tab's pager, builds one through
 * FlightOrderListBasePagerFactory on first use and stores it back into the map, then adds its base
 * view to the container. destroyItem removes that view again, while the pager object stays cached
 * in the map for the next time the page is shown.
 */
package cn.fenritor.vip.flight.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.vip.flight.entity.FlightOrderListTabStripData;
import cn.fenritor.vip.flight.port.FlightOrderListingInterface;
import cn.fenritor.vip.flight.view.FlightOrderListBasePagerFactory;
import cn.fenritor.vip.flight.view.FlightOrderListInfoBasePager;

import java.util.HashMap;
import java.util.List;

public class FlightOrderListPagerAdapter extends PagerAdapter {
	/**
	 * Shared with the caller by reference, so pagers built here are visible to whoever passed the
	 * map in.
	 */
	private HashMap<FlightOrderListTabStripData, FlightOrderListInfoBasePager> pagersmap;
	private Context context;
	private List<FlightOrderListTabStripData> titleinfolist;
	private FlightOrderListingInterface listinginterface;

	public FlightOrderListPagerAdapter(Context context, HashMap<FlightOrderListTabStripData, FlightOrderListInfoBasePager> pagersmap, List<FlightOrderListTabStripData> titlelist, FlightOrderListingInterface listinginterface) {
		this.context = context;
		this.pagersmap = pagersmap;
		this.titleinfolist = titlelist;
		this.listinginterface = listinginterface;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titleinfolist.get(position).getTitle();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view itself as the page's key object.
		return view == object;
	}

	@Override
	public int getCount() {
		return titleinfolist == null ? 0 : titleinfolist.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View promotionListInfoView = null;
		FlightOrderListTabStripData tabData = titleinfolist.get(position);
		FlightOrderListInfoBasePager promotionListInfoBasePager = pagersmap.get(tabData);
		// Lookup relies on FlightOrderListTabStripData's equals and hashCode; a null from the
		// factory is stored too, but get returns null again next time, so the factory is retried
		// on each instantiation.
		if (promotionListInfoBasePager == null) {
			promotionListInfoBasePager = FlightOrderListBasePagerFactory.getViewPager(context, tabData, listinginterface, position);
			pagersmap.put(tabData, promotionListInfoBasePager);
		}
		if (promotionListInfoBasePager != null) {
			promotionListInfoView = promotionListInfoBasePager.getBaseView();
			container.addView(promotionListInfoView);
		} else {
			TextView textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			textView.setText("暂无数据");
			container.addView(textView);
			promotionListInfoView = textView;
		}
		return promotionListInfoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Swaps the tab list without calling notifyDataSetChanged, so the ViewPager sees the new count
	 * and titles only after the caller notifies it; existing map entries are kept.
	 */
	public void updateDatas(List<FlightOrderListTabStripData> titleinfolist) {
		this.titleinfolist = titleinfolist;
	}
}
