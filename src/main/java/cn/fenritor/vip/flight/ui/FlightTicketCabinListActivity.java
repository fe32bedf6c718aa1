/*
 * Shows one flight chosen from the flight list, with all of its cabins. The flight arrives as a
 * serialized extra in the launching intent. On the first onResume the header fragment is filled
 * from that flight, and the cabins are requested using the flight's session id, its flight number
 * and the cabin type from whichever cached search (outbound or return) is active. The reply ends
 * in one of three states: the server's error text, a "no cabins" message, or cabins grouped by prt
 * and handed to the cabin list fragment.
 */
package cn.fenritor.vip.flight.ui;

import android.support.v4.app.FragmentTransaction;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.SortUtils;
import cn.fenritor.vip.flight.adapter.FlightTickLisAdapter;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.entity.FlightDetailParentGroudList;
import cn.fenritor.vip.flight.fragment.FlightCabinListFragment;
import cn.fenritor.vip.flight.fragment.FlightCabinListHbDetailFragment;
import cn.fenritor.vip.flight.request.FlightSearchRequest;
import cn.fenritor.vip.flight.request.FlightTicketDetailMoreShipRequest;
import cn.fenritor.vip.flight.response.FlightTicketDetailRes;
import cn.fenritor.vip.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

/**
 * 舱位列表:上方为航班信息,下方按舱位类型(普通/特惠/特价)分组的舱位,每组最低价的舱位为组头
 */
@ContentView(R.layout.flightticketcabinlistactivity_layout)
public class FlightTicketCabinListActivity extends BaseActivity {

	/**
	 * Both fragments are created when the activity is constructed and are public, so the response
	 * callback can reach them even before they are attached.
	 */
	public FlightCabinListHbDetailFragment hbDetailFragment = new FlightCabinListHbDetailFragment();
	public FlightCabinListFragment cabinListFragment = new FlightCabinListFragment();

	@ViewInject(R.id.flight_ticketcabinlist_topview)
	TopView topview;

	private FilghtTicketListingInfo listinginfo;
	/**
	 * Makes sure the header fill and the network load run once, on the first resume, and not again
	 * each time the user comes back to this screen.
	 */
	private boolean isfirst = true;

	@Override
	public void initWidget() {
		// The intent must carry this extra, because it is used below without a null check.
		listinginfo = (FilghtTicketListingInfo) getIntent().getSerializableExtra(FlightTickLisAdapter.TICKETLISTINGINFO);
		topview.setTitle(listinginfo.getFln());
		topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				finish();
			}
		});
		// Both fragments are added in one transaction, so they appear together. Their content is
		// filled only later, in onResume.
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		beginTransaction.replace(R.id.flight_ticketcabinlist_hbdetail_lineral, hbDetailFragment);
		beginTransaction.replace(R.id.flight_ticketcabinlist_cabin_lineral, cabinListFragment);
		beginTransaction.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isfirst) {
			isfirst = false;
			hbDetailFragment.refreshHbDetailViewShow(listinginfo);
			doMoreCabinRequest();
		}
	}

	/**
	 * 查询该航班的全部舱位,也用于失败后的重试
	 */
	public void doMoreCabinRequest() {
		// A travel value of 1 selects the outbound search and any other value selects the return
		// search. Only the cabin type is read from the chosen search.
		FlightSearchRequest searchRequest = CacheFlightData.getSearchTravle() == 1 ? CacheFlightData.goSearchRequest
				: CacheFlightData.backSearchRequest;
		FlightTicketDetailMoreShipRequest cabinrequest = new FlightTicketDetailMoreShipRequest();
		cabinrequest.setSessionId(listinginfo.getSid());
		cabinrequest.setFlightNo(listinginfo.getFln());
		// When no cached search exists, the cabin type is sent as null instead of failing.
		cabinrequest.setCabinType(searchRequest == null ? null : searchRequest.getCabinType());
		// The employee rank is sent only when the search type is 1; otherwise the field is left
		// unset.
		if (DataCache.searchType == 1) {
			cabinrequest.setEmployeesRank(DataCache.empLv);
		}
		new ProgressDialog(this, true).startNetWork(new RequestForJson().queryMoreCabin(cabinrequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						// The reply can arrive after the user has left, so the fragment views are
						// not touched once the activity is finishing.
						if (isFinishing()) {
							return null;
						}
						FlightTicketDetailRes detailres = PraseUtils.parseJson(json, FlightTicketDetailRes.class);
						if (!detailres.isSuccess()) {
							cabinListFragment.contralFailViewShow(detailres.getRtp(), 1);
						} else if (detailres.getCds() == null || detailres.getCds().isEmpty()) {
							cabinListFragment.contralFailViewShow(getString(R.string.flight_cabinlist_nocabin), 1);
						} else {
							cabinListFragment.contralSuccessViewShow();
							cabinListFragment.setRefreshCabinViewShow(listinginfo, detailres, getGroupList(detailres));
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						if (!isFinishing()) {
							cabinListFragment.contralFailViewShow(msg, 1);
						}
					}
				});
	}

	/**
	 * 按舱位类型 prt 分组,组内按价格从低到高,最低价的为组头
	 */
	private ArrayList<FlightDetailParentGroudList> getGroupList(FlightTicketDetailRes detailres) {
		// Groups are found by a linear scan, so the groups keep the order in which each prt first
		// appears. For example, cabins (prt 0, 900), (prt 1, 500), (prt 0, 700) give group 0
		// holding 900 and 700, and group 1 holding 500.
		ArrayList<FlightDetailParentGroudList> grouplist = new ArrayList<FlightDetailParentGroudList>();
		for (FlightTicketDetailResInfo cabin : detailres.getCds()) {
			FlightDetailParentGroudList group = null;
			// The loop does not break. This is harmless because each prt gets exactly one group,
			// so at most one item can match.
			for (FlightDetailParentGroudList item : grouplist) {
				if (item.getPrt().equals(cabin.getPrt())) {
					group = item;
				}
			}
			if (group == null) {
				group = new FlightDetailParentGroudList();
				group.setPrt(cabin.getPrt());
				grouplist.add(group);
			}
			group.getChildlistinfo().add(cabin);
		}
		for (FlightDetailParentGroudList group : grouplist) {
			SortUtils.sortShippingByprice(group.getChildlistinfo(), 1);
			// Every group was created together with at least one cabin, so remove(0) never hits an
			// empty list. The first child after sorting becomes the group head and is removed, so
			// it is not listed twice. If the sort is ascending, as the method comment says, group
			// 0 in the example gets 700 as its head and keeps 900 as its only child.
			group.setGroupinfo(group.getChildlistinfo().remove(0));
		}
		// The groups are reordered by prt only after their heads are chosen; the cabins inside
		// each group are not affected.
		SortUtils.sortShippingByPrt(grouplist, 1);
		return grouplist;
	}
}
