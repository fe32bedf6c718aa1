/*
 * Base for the order-list tab pages. The constructor inflates the subclass layout, finds its error
 * layout and pull-to-refresh list, and wires the error layout's two buttons. Subclasses supply the
 * layout id, the request logic and the clearing step. They use the public fields and the two
 * view-switch helpers to show either the list or an error message. The left error button retries
 * with a clean load, and the right one closes the hosting activity.
 */
package cn.fenritor.vip.flight.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.fenritor.vip.flight.entity.FlightOrderListTabStripData;
import cn.fenritor.vip.flight.port.FlightOrderListingInterface;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 
* @ClassName: FlightOrderListInfoBasePager 
* 类说明  主页面viewpager 子页面基类
 */
public abstract class FlightOrderListInfoBasePager {
	public Context context;
	public View baseview;
	public PullToRefreshListView baserefreshlistview;
	private ContentErrorLayout contentErrorLayout;
	public FlightOrderListingInterface listinginterface;
	/**
	 * Index of this page among the tabs; it is passed back to the host with every count update.
	 */
	public int position;// 当前页面状态
	public FlightOrderListTabStripData flightOrderListTabStripData;
	/**
	 * Set by the host. When it is true and a first page comes back empty, subclasses ask the host
	 * to restore its filter view.
	 */
	public boolean isscreen;

	/**
	 * @return 当前页面是否筛选过 true 筛选过，false 未筛选
	 */
	public boolean isIsscreen() {
		return isscreen;
	}

	public void setIsscreen(boolean isscreen) {
		this.isscreen = isscreen;
	}

	public FlightOrderListInfoBasePager(final Context context, FlightOrderListingInterface listinginterface, int position,final FlightOrderListTabStripData flightOrderListTabStripData) {
		this.context = context;
		this.listinginterface = listinginterface;
		this.position = position;
		this.flightOrderListTabStripData = flightOrderListTabStripData;

		// getChildView is called from this constructor before subclass fields are assigned, so
		// overrides must return a fixed id and read no subclass state. The layout must contain
		// both ids looked up below.
		baseview = LayoutInflater.from(context).inflate(getChildView(), null);
		contentErrorLayout = (ContentErrorLayout) baseview.findViewById(R.id.promotionlistinfobasepagerview_contenterrorlayout);
		baserefreshlistview = (PullToRefreshListView) baseview.findViewById(R.id.promotionlistinfobasepagerview_lv);
		baserefreshlistview.setMode(Mode.BOTH);
		// Registers the list as the success view, so the success and fail helpers can switch
		// between it and the error content.
		contentErrorLayout.setSuccessView(baserefreshlistview);

		// 重新加载数据
		contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				getRequestData(true);
			}
		});

		// 关闭当前页面
		contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

			// Casts the context to Activity, so pages must be built with an Activity context.
			@Override
			public void doButtonOnclick() {
				((Activity) context).finish();
			}
		});
	}

	public abstract int getChildView();

	public View getBaseView() {

		return baseview;
	}

	public abstract void cleanAdapterData();

	/**
	 * 子页面请求数据
	 */
	public abstract void getRequestData(boolean islean);

	/**
	 * 子页面成功界面
	 */
	public void contralSuccessViewShow() {
		contentErrorLayout.setSuccessViewShow();
	}

	/**
	 * 子页面 失败界面控制
	 */
	public void contralFailViewShow(String msg, int errorcode) {
		contentErrorLayout.setFailViewShow(msg);
	}
}
