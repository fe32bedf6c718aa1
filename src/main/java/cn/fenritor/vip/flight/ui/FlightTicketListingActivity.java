/*
 * Lists the flights for one leg of a trip. The leg is read once from CacheFlightData: 1 selects
 * goSearchRequest and anything else selects backSearchRequest. The first onResume runs the search,
 * and the calendar fragment triggers it again through the shared listener whenever the date
 * changes. A successful reply is passed to the info fragment, which shows the list, and to the
 * sort fragment, which shares the info fragment's adapter. Leaving a return-leg list drops the
 * outbound choice that was stored.
 */
package cn.fenritor.vip.flight.ui;

import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.FlightCity;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.fragment.FlightListingTicketCalenderFragment;
import cn.fenritor.vip.flight.fragment.FlightListingTicketInfoFragment;
import cn.fenritor.vip.flight.fragment.FlightListingTicketSortFragment;
import cn.fenritor.vip.flight.port.FlightTicketListingInterface;
import cn.fenritor.vip.flight.request.FlightSearchRequest;
import cn.fenritor.vip.flight.response.FilghtTicketListingResponseInfo;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

/**
 * 航班列表:按 CacheFlightData 中的查询条件(单程/去程用 goSearchRequest,返程用 backSearchRequest)查询航班,
 * 上方日期切换,中间航班列表,下方排序和筛选
 */
@ContentView(R.layout.flightticketlistingactivity_layout)
public class FlightTicketListingActivity extends BaseActivity {

	public FlightListingTicketCalenderFragment calenderFragment = new FlightListingTicketCalenderFragment();
	public FlightListingTicketInfoFragment infoFragment = new FlightListingTicketInfoFragment();
	public FlightListingTicketSortFragment sortFragment = new FlightListingTicketSortFragment();

	@ViewInject(R.id.flight_ticketlisting_topview)
	TopView topview;
	@ViewInject(R.id.flight_ticketlisting_calender_lineral)
	LinearLayout calender_lineral;
	@ViewInject(R.id.flight_ticketlisting_sort_lineral)
	LinearLayout sort_lineral;

	/** 1 单程或去程,2 返程 */
	private int searchtravle;

	/**
	 * The listener is shared with the info and calendar fragments. Its cabin callback does nothing
	 * on this screen. A null flight list is shown as zero flights.
	 */
	FlightTicketListingInterface listingInterface = new FlightTicketListingInterface() {

		@Override
		public void refreshFlightCabinData(FilghtTicketListingResponseInfo info) {
		}

		@Override
		public void refreshTitleHbCount(List<FilghtTicketListingInfo> list) {
			topview.setTitleBelowText("共" + (list == null ? 0 : list.size()) + "个航班");
		}

		@Override
		public void changeSearchFlightDate() {
			// dorequestData takes no arguments and reads the cached search again, so a new date
			// has to be written into that cached request before this callback is called.
			dorequestData();
		}
	};

	@Override
	public void initWidget() {
		// The leg is read only once, here, so any later change to the cached travel value does not
		// affect the title, the request choice or what goBack does.
		searchtravle = CacheFlightData.getSearchTravle();
		initTopView();
		// The listener and the animated layouts are handed over before the transaction commits, so
		// the fragments have them before they are attached.
		infoFragment.setListingInterface(listingInterface);
		infoFragment.setLineralAnmition(calender_lineral, sort_lineral);
		calenderFragment.setListingInterface(listingInterface);
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		beginTransaction.replace(R.id.flight_ticketlisting_calender_lineral, calenderFragment);
		beginTransaction.replace(R.id.flight_ticketlisting_info_lineral, infoFragment);
		beginTransaction.replace(R.id.flight_ticketlisting_sort_lineral, sortFragment);
		beginTransaction.commit();
	}

	private boolean isfirst = true;

	@Override
	protected void onResume() {
		super.onResume();
		if (isfirst) {
			isfirst = false;
			dorequestData();
		}
	}

	private void initTopView() {
		FlightSearchRequest request = getSearchRequest();
		String title = getCityName(request.getDepartCity()) + "-" + getCityName(request.getArrivalCity());
		// The outbound or return prefix is added only when the trip type is 2. A one-way trip
		// shows just the cities.
		if (CacheFlightData.flighttravle_type == 2) {
			title = (searchtravle == 1 ? "去程:" : "返程:") + title;
		}
		topview.setTitle(title);
		topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				goBack();
			}
		});
	}

	/**
	 * If the city is not in the city cache, the raw code is shown instead of a name.
	 */
	private String getCityName(String code) {
		FlightCity city = CacheFlightCityCompose.getInstance().getFlightCity(code);
		return city == null ? code : city.getCityName();
	}

	private FlightSearchRequest getSearchRequest() {
		return searchtravle == 1 ? CacheFlightData.goSearchRequest : CacheFlightData.backSearchRequest;
	}

	/**
	 * 查询航班,也用于失败后的重试和日期切换
	 */
	public void dorequestData() {
		// The request is final because the callback passes this same object to both fragments, so
		// the fragments filter and sort against the query that produced the reply.
		final FlightSearchRequest request = getSearchRequest();
		new ProgressDialog(this, true).startNetWork(new RequestForJson().searchTicket(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						if (isFinishing()) {
							return null;
						}
						FilghtTicketListingResponseInfo listingresponse = PraseUtils.parseJson(json,
								FilghtTicketListingResponseInfo.class);
						// When the server reports failure, only the error text is shown, and the
						// two fragments keep whatever data they held before.
						if (!listingresponse.isSuccess()) {
							infoFragment.contralFailViewShow(listingresponse.getRtp(), 1);
							return null;
						}
						infoFragment.contralSuccessViewShow();
						infoFragment.setRefeshSearchRequest(request);
						sortFragment.setRefreshSearchRequest(request);
						// The sort fragment is given the info fragment's adapter, the new response
						// and a cleared screen flag before the list is refreshed, so the reply is
						// treated as an unfiltered result.
						sortFragment.setadapter(infoFragment.getAdaper());
						sortFragment.setresponseData(listingresponse);
						sortFragment.screenflag = false;
						infoFragment.setRefreshData(listingresponse);
						sortFragment.setRefreshViewShow();
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						if (!isFinishing()) {
							infoFragment.contralFailViewShow(msg, 1);
						}
					}
				});
	}

	/**
	 * 返程列表返回时去掉已选的去程,回到去程列表重新选择
	 */
	public void goBack() {
		// Only a return-leg list removes the stored outbound flight. This sends the user back to
		// choose the outbound flight again, and an outbound list leaves that data alone.
		if (searchtravle == 2) {
			CacheFlightData.travelDataMap.remove(CacheFlightData.GO_FLIGHT_DATA);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key goes through goBack as well, and returning true consumes the
		// event, so both ways of leaving clear the outbound data the same way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
