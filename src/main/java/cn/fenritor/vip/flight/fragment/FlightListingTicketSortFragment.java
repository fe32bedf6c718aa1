/*
 * Drives the sort bar above a flight list, with three sort tabs (price, time, zdl) and a screen
 * tab. A sort tap sorts the fds list of the current response in place through SortUtils and hands
 * that response to the adapter. The current response is the filtered one when screenflag is true,
 * otherwise the original. The screen tab opens ScreenActivity; its result sends a filtered search,
 * and success stores the new response, sets screenflag and re-sorts by time. Callers must supply
 * the original response, adapter and search request through the setters first. An empty filtered
 * result opens a dialog offering to restore the unfiltered list.
 */
package cn.fenritor.vip.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.ScreenActivity;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SortUtils;
import cn.fenritor.vip.flight.adapter.FlightTickLisAdapter;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.port.FlightTicketListingInterface;
import cn.fenritor.vip.flight.request.FlightSearchRequest;
import cn.fenritor.vip.flight.response.FilghtTicketListingResponseInfo;
import cn.fenritor.vip.flight.ui.FlightTicketListingActivity;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 班期列表排序页面
 */
public class FlightListingTicketSortFragment extends BaseFragment {
	/* 去申请筛选页面返回的code */
	public static final int SCREENREQUESTCODE = 125;
	/* 展示价格排序的文字 TextView */
	@ViewInject(R.id.fragment_myairticketlisting_pricetext)
	TextView pricetext;
	/* 获取价格排序方式TextView */
	@ViewInject(R.id.fragment_myairticketlisting_pricestyletv)
	TextView pricestyletv;
	/* 获取时间排序的文字textview */
	@ViewInject(R.id.fragment_myairticketlisting_timetext)
	TextView timetext;
	/* 时间排序的排序方式的TextView */
	@ViewInject(R.id.fragment_myairticketlisting_timetyletv)
	TextView timetyletv;
	/* 折扣排序的文字 */
	@ViewInject(R.id.fragment_myairticketlisting_zdltv)
	TextView zdltv;
	/* 折扣排序的排序方式的Textview */
	@ViewInject(R.id.fragment_myairticketlisting_zdlstyletv)
	TextView zdlstyletv;
	/* 进行价格排序RelativeLayout */
	@ViewInject(R.id.fragment_myairticketlisting_priveLinal)
	RelativeLayout pricereal;
	/* 进行时间排序的RelativeLayout */
	@ViewInject(R.id.fragment_myairticketlisting_timeLinal)
	RelativeLayout timereal;
	/* 进行折扣排序的RelativeLayout */
	@ViewInject(R.id.fragment_myairticketlisting_zdllineral)
	RelativeLayout zdllreal;
	/* 去申请筛选的页面的RelativeLayout */
	@ViewInject(R.id.fragment_myairticketlisting_screeninglineal)
	RelativeLayout screeningrelat;
	/**
	 * Marker shown while the last screen result held at least one non-blank value, and hidden
	 * again on restore.
	 */
	@ViewInject(R.id.flightlistingtiicketsort_screenimg)
	ImageView sort_screenimg;
	//进入筛选页面后返回在此接收数据
	private FilghtTicketListingResponseInfo listingresponsenew1;
	/**
	 * Supplied by setadapter; until both this and listingresponse are set, sort taps only change
	 * labels and tags.
	 */
	private FlightTickLisAdapter lisadapter;
	// 接收数据
	private FilghtTicketListingResponseInfo listingresponse;
	// 新搜索更行数据
	private FlightSearchRequest SearchRequest;
	// 筛选成功后数据展示标记
	public boolean screenflag;
	/**
	 * One listener shared by all four tabs, attached in onViewCreated and also reached through
	 * timereal.performClick() in setRefreshViewShow.
	 */
	View.OnClickListener realonclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fragment_myairticketlisting_priveLinal:
				// Picking price resets the other two tags, so time and zdl start again from their
				// first direction when next tapped.
				tagtime = 1;
				tagzdl = 1;
				pricetext.setTextColor(getActivity().getResources().getColor(
						R.color.yellowtext));
				timetext.setTextColor(getActivity().getResources().getColor(
						R.color.topview_bg));
				zdltv.setTextColor(getActivity().getResources().getColor(
						R.color.topview_bg));
				timetyletv.setVisibility(View.GONE);
				zdlstyletv.setVisibility(View.GONE);
				pricestyletv.setVisibility(View.VISIBLE);
				// The tag is read and then flipped: with tagprice 1 the list is sorted with order
				// 1 under the label "从低到高" and tagprice becomes 2, so the next tap sorts with
				// order 2 under "从高到低" and sets it back to 1.
				if (tagprice == 1) {
					pricestyletv.setText("从低到高");
					if (lisadapter != null && listingresponse != null) {
						// The sort works on the list inside the response object, and that same
						// object is then given to the adapter, so the new order is what the list
						// shows.
						SortUtils.sortFlightDataByPrice(
								screenflag ? listingresponsenew1.getFds()
										: listingresponse.getFds(), tagprice);
						lisadapter
								.updataFlis((screenflag ? listingresponsenew1
										: listingresponse));
					}
					tagprice = 2;
				} else if (tagprice == 2) {
					pricestyletv.setText("从高到低");
					if (lisadapter != null && listingresponse != null) {
						SortUtils.sortFlightDataByPrice(
								screenflag ? listingresponsenew1.getFds()
										: listingresponse.getFds(), tagprice);
						lisadapter
								.updataFlis((screenflag ? listingresponsenew1
										: listingresponse));
					}
					tagprice = 1;
				}

				break;
			// Same two-step toggle as price, with tagtime choosing between the "从早到晚" and "从晚到早"
			// orders.
			case R.id.fragment_myairticketlisting_timeLinal:
				tagprice = 1;
				tagzdl = 1;
				pricetext.setTextColor(getActivity().getResources().getColor(
						R.color.topview_bg));
				timetext.setTextColor(getActivity().getResources().getColor(
						R.color.yellowtext));
				zdltv.setTextColor(getActivity().getResources().getColor(
						R.color.topview_bg));
				timetyletv.setVisibility(View.VISIBLE);
				pricestyletv.setVisibility(View.GONE);
				zdlstyletv.setVisibility(View.GONE);
				if (tagtime == 1) {
					timetyletv.setText("从早到晚");
					if (lisadapter != null && listingresponse != null) {
						SortUtils.sortFlightDataByTime(
								screenflag ? listingresponsenew1.getFds()
										: listingresponse.getFds(), tagtime);
						lisadapter
								.updataFlis((screenflag ? listingresponsenew1
										: listingresponse));
					}
					tagtime = 2;
				} else if (tagtime == 2) {
					timetyletv.setText("从晚到早");
					if (lisadapter != null && listingresponse != null) {
						SortUtils.sortFlightDataByTime(
								screenflag ? listingresponsenew1.getFds()
										: listingresponse.getFds(), tagtime);
						lisadapter
								.updataFlis((screenflag ? listingresponsenew1
										: listingresponse));
					}
					tagtime = 1;
				}

				break;
			// Same two-step toggle again, with tagzdl choosing the order passed to
			// sortFlightDataByZdl.
			case R.id.fragment_myairticketlisting_zdllineral:
				tagprice = 1;
				tagtime = 1;
				pricetext.setTextColor(getActivity().getResources().getColor(
						R.color.topview_bg));
				timetext.setTextColor(getActivity().getResources().getColor(
						R.color.topview_bg));
				zdltv.setTextColor(getActivity().getResources().getColor(
						R.color.yellowtext));
				timetyletv.setVisibility(View.GONE);
				pricestyletv.setVisibility(View.GONE);
				zdlstyletv.setVisibility(View.VISIBLE);
				if (tagzdl == 1) {
					zdlstyletv.setText("从低到高");
					if (lisadapter != null && listingresponse != null) {
						SortUtils.sortFlightDataByZdl(
								screenflag ? listingresponsenew1.getFds()
										: listingresponse.getFds(), tagzdl);
						lisadapter
								.updataFlis((screenflag ? listingresponsenew1
										: listingresponse));
					}
					tagzdl = 2;
				} else if (tagzdl == 2) {
					zdlstyletv.setText("从高到低");
					if (lisadapter != null && listingresponse != null) {
						SortUtils.sortFlightDataByZdl(
								screenflag ? listingresponsenew1.getFds()
										: listingresponse.getFds(), tagzdl);
						lisadapter
								.updataFlis((screenflag ? listingresponsenew1
										: listingresponse));
					}
					tagzdl = 1;
				}
				break;
			// The airline names sent to ScreenActivity under "hkgslist" come from whichever
			// response is current, so a second screening offers only the airlines left by the
			// first.
			case R.id.fragment_myairticketlisting_screeninglineal:
				Intent intent = new Intent(getActivity(), ScreenActivity.class);
				//筛选时从不同数据源获取不同数据
				if (screenflag) {
					ArrayList<String> aiwlist = FlightCommonLogic.getAiwlist(listingresponsenew1);
					intent.putStringArrayListExtra("hkgslist", aiwlist);
				}else {
					ArrayList<String> aiwlist = FlightCommonLogic.getAiwlist(listingresponse);
					intent.putStringArrayListExtra("hkgslist", aiwlist);
				}
				// The reply arrives in onActivityResult under SCREENREQUESTCODE.
				startActivityForResult(intent, SCREENREQUESTCODE);
				break;
			default:
				break;
			}

		}
	};
	/**
	 * Only refreshFlightCabinData has a body here; the other two callbacks do nothing.
	 */
	FlightTicketListingInterface ticketListingInterface = new FlightTicketListingInterface() {

		@Override
		public void refreshTitleHbCount(List<FilghtTicketListingInfo> flis) {

		}

		@Override
		public void refreshFlightCabinData(
				FilghtTicketListingResponseInfo listingresponsenew) {
			// Storing the response and setting screenflag makes later sort taps and screen taps
			// use this filtered data instead of the original.
			listingresponsenew1 = listingresponsenew;
			screenflag = true;
			lisadapter.updataFlis(listingresponsenew);
			// 如果筛选的数据为空并且请求的筛选条件是有用的，则弹框询问用户是否想启用新的筛选数据
			if (listingresponsenew1.getFds() == null
					|| listingresponsenew1.getFds().size() == 0) {
				if (listingresponsenew1.isIsscreenrequestdata()) {
					createRestoreScreenDialog();
				}
			}
		}

		@Override
		public void changeSearchFlightDate() {

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View sortview = inflater.inflate(
				R.layout.flightlistingticketsort_frgment, container, false);
		ViewUtils.inject(FlightListingTicketSortFragment.this, sortview);
		// In endorse mode the screen tab is hidden, so no filtering can start from this fragment.
		if (CacheFlightData.isEndorse) {
			screeningrelat.setVisibility(View.GONE);
		}
		return sortview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		pricereal.setOnClickListener(realonclick);
		timereal.setOnClickListener(realonclick);
		zdllreal.setOnClickListener(realonclick);
		screeningrelat.setOnClickListener(realonclick);
	}

	/**
	 * Each tag is 1 or 2 and gives the order used on that tab's next tap; 1 is the first direction
	 * shown.
	 */
	public int tagprice = 1;
	public int tagtime = 1;
	public int tagzdl = 1;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent skips all handling; the result code itself is never checked.
		if (data != null) {
			switch (requestCode) {
			case SCREENREQUESTCODE:
				List<String> screenResaultList = data
						.getStringArrayListExtra("screenresault");
				// Filtering needs an original response that succeeded, because its sid is reused
				// as the session id of the new search.
				if (listingresponse != null && listingresponse.isSuccess()) {
					SearchRequest.setSessionId(this.listingresponse.getSid());
					//是否筛选
					if (booleanIsIfFilter(screenResaultList)) {
						SearchRequest.setIfFilter("1");
						sort_screenimg.setVisibility(View.VISIBLE);
					}else {
						SearchRequest.setIfFilter("");
						sort_screenimg.setVisibility(View.GONE);
					}
					// 时间段
					SearchRequest.setDepartPeriod(screenResaultList.get(0));
					// 舱位类型
					SearchRequest.setCabinType(screenResaultList.get(1));
					// 产品类型
					SearchRequest.setProType(screenResaultList.get(2));
					// 航司
					SearchRequest.setAirways(screenResaultList.get(3));
					ProgressDialog dialog = new ProgressDialog(getActivity(),
							true);
					// The search is sent as the XML form of SearchRequest, which keeps the changes
					// made above for later searches.
					dialog.startNetWork(new RequestForJson().searchTicket(
							SearchRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
						
						// A failure leaves the current list and screenflag unchanged.
						@Override
						public void onFailure(HttpException error, String msg,
								ProgressDialog dialog) {
							
						}
						
						@Override
						public String onSuccess(String json) {
							// The parsed reply replaces any earlier filtered response and becomes
							// the data source for sorting.
							listingresponsenew1 = PraseUtils.parseJson(json, FilghtTicketListingResponseInfo.class);
							lisadapter.updataFlis(listingresponsenew1);
							screenflag = true;
							// This resets the sort tags and runs the time tab, so the new list is
							// shown sorted "从早到晚".
							setRefreshViewShow();
							((FlightTicketListingActivity) getActivity()).infoFragment.contralSuccessViewShow();
							// 如果请求失败，或筛选的数据为空并且请求的筛选条件是有用的，则弹框询问用户是否想恢复筛选
							if (!listingresponsenew1.isSuccess()
									|| ((listingresponsenew1.getFds() == null || listingresponsenew1
											.getFds().size() == 0) && listingresponsenew1
											.isIsscreenrequestdata())) {
								// The restore dialog opens if the reply failed, or if it is empty
								// while its screen-request flag is set.
								createRestoreScreenDialog();
							}
							return null;
						}
					});

				}
				break;

			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 判断是否筛选过
	 */
	private boolean booleanIsIfFilter(List<String> screenResaultList) {
		// The loop returns true at the first entry that is non-blank after trimming; for example
		// ["", " ", "CA", ""] returns true at index 2. A null or empty list returns false.
		boolean booleantrue = false;
		if (screenResaultList==null||screenResaultList.isEmpty()) {
			return booleantrue;
		}
		for (int i = 0; i < screenResaultList.size(); i++) {
			String screenrresault = screenResaultList.get(i);
			if (!TextUtils.isEmpty(screenrresault.trim())) {
				return true;
			}
		}
		return booleantrue;
	}

	/**
	 * The dialog's "确定" button clears the filter fields of the shared request and the cached
	 * screen data, then shows the original response again. Its "取消" button keeps the empty result
	 * and shows the failure view.
	 */
	private void createRestoreScreenDialog() {
		CustomDialog customDialog = new CustomDialog(getActivity());
		customDialog.setTitle("提示");
		customDialog.setMessage("没有筛选到相应的数据,是否恢复?");
		customDialog.setLeftButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchRequest.setDepartPeriod("");
				SearchRequest.setSessionId(""); // 设置sessionId
				// 重新设置舱位等级
				SearchRequest.setCabinType("");
				// 重新设置产品类型
				SearchRequest.setProType("");
				// 恢复航司到最初的航司
				SearchRequest.setAirways("");
				SearchRequest.setIfFilter("");
				// 恢复筛选紧紧只是做本地数据的筛选故无须返回到筛选页
				if (CacheFlightData.getSearchTravle() == 1) {
					// Only the cache for the current trip direction is cleared: screenData when
					// getSearchTravle() is 1, otherwise backscreenData.
					CacheFlightData.screenData = null;
				} else {
					CacheFlightData.backscreenData = null;
				}

				CacheFlightData.screenCabinList.clear();
				// No new request is sent; the original response is shown again in whatever order
				// its list was last sorted.
				lisadapter.updataFlis(listingresponse);
				((FlightTicketListingActivity) getActivity()).infoFragment.contralSuccessViewShow();
				screenflag = false;
				customDialog.dismiss();
				sort_screenimg.setVisibility(View.GONE);
			}
		});
		customDialog.setRightButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 展示筛选为空的界面，让用户重新进行筛选
				((FlightTicketListingActivity) getActivity()).infoFragment.contralFailViewShow(
						getResources().getString(
								R.string.flight_orderedit_screenerror),
								0);
				// The failure view shows the screen-error text, and the marker and screenflag stay
				// as they are.
				customDialog.dismiss();
			}
		});
		customDialog.showDialog();
	}

	/**
	 * Sets the original, unfiltered response; sort taps and filtering need it to be set.
	 */
	public void setresponseData(
			FilghtTicketListingResponseInfo listingresponse2) {
		this.listingresponse = listingresponse2;
	}

	/**
	 * Setting tagtime to 1 before the click makes the time tab sort in its first direction; tagzdl
	 * keeps its value, but the time case resets it.
	 */
	public void setRefreshViewShow() {
		tagprice = 1;
		tagtime = 1;
		timereal.performClick();
	}

	public void setadapter(FlightTickLisAdapter lisAdatper) {
		this.lisadapter = lisAdatper;
	}

	/**
	 * The request object is kept and changed in place by screening and restore, so its fields
	 * carry over between searches.
	 */
	public void setRefreshSearchRequest(
			FlightSearchRequest goSearchRequest) {
		this.SearchRequest = goSearchRequest;
	}
}
