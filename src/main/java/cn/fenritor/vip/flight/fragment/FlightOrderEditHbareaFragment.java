/*
 * Shows a flight order's outbound leg, and when the trip type is 2 its return leg too, using
 * flight data read from CacheFlightData.travelDataMap. While the view is created, it also builds a
 * standard price-check request and a failure response with one entry per leg. It merges the legs'
 * seat limits, service fees and insurance rules into public fields that other code reads.
 * onViewCreated must run before refreshHbLinerViewShow or any getter, because it sets every cached
 * leg field and derived value.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.Arith;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.entity.FlightPriceRequest;
import cn.fenritor.vip.flight.entity.FlightQueryStandPriceRequest;
import cn.fenritor.vip.flight.entity.FlightQueryStandPriceResponseInfo;
import cn.fenritor.vip.flight.entity.FlightTicketOrderCache;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.port.FlightTicketOrderEditInterface;
import cn.fenritor.vip.flight.response.FlightQueryStandPriceResponse;
import cn.fenritor.vip.flight.response.FlightQueryStandPriceResponseInfoList;
import cn.fenritor.vip.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderEditHbareaFragment extends BaseFragment {
	private LinearLayout fragment_linerlayout;
	private FilghtTicketListingInfo gocachelistinfo;
	private FlightTicketDetailResInfo gocachedetailres;
	public String gosid;
	private FilghtTicketListingInfo backcachelistinfo;
	private FlightTicketDetailResInfo backcachedetailres;
	public String backsid;
	/**
	 * Insurance copies currently chosen; set to the larger leg minimum, or 1 when neither leg
	 * requires insurance.
	 */
	public int currentInsuranceCount;
	/**
	 * Largest inu found across the shown legs; 0 means no leg requires insurance.
	 */
	public int minInsuranceCount;
	public String insuranceCode = "";
	public double insurancePrice = 0f;
	/**
	 * Smallest published seat count across the legs, with 9 used when a leg reports "A" or "0".
	 */
	public int maxPassengersCount;
	/**
	 * Total service fee of all shown legs; goservicefee and backservicefee keep each leg's part.
	 */
	public double servicefee;
	private double goservicefee, backservicefee;
	private FlightTicketOrderEditInterface ordereditinter;
	private FlightQueryStandPriceRequest standPriceRequest;// 标准验仓请求报文
	public FlightQueryStandPriceResponse pricefailstandresponse;// 标准验仓失败返回报文

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragment_linerlayout = (LinearLayout) inflater.inflate(R.layout.flightorderedithbareafragment_layout, container, false);
		return fragment_linerlayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The request and the failure response are rebuilt on each view creation; both keep the
		// outbound leg first and the return leg second.
		standPriceRequest = new FlightQueryStandPriceRequest();
		List<FlightPriceRequest> flgihts = new ArrayList<FlightPriceRequest>();
		pricefailstandresponse = new FlightQueryStandPriceResponse();
		List<FlightQueryStandPriceResponseInfoList> pfl = new ArrayList<FlightQueryStandPriceResponseInfoList>();
		// 去程报价检查----》高返
		FlightQueryStandPriceResponseInfoList goresponseinfolist = new FlightQueryStandPriceResponseInfoList();
		List<FlightQueryStandPriceResponseInfo> gofailpfs = new ArrayList<FlightQueryStandPriceResponseInfo>();
		// Assumes the outbound entry is in the cache; if it is missing, the next line throws a
		// NullPointerException.
		FlightTicketOrderCache goflighttravel = CacheFlightData.travelDataMap.get("GO_FLIGHT_DATA");
		gocachelistinfo = goflighttravel.getCachelistinfo();
		gocachedetailres= goflighttravel.getCachedetailres();
		gosid = gocachelistinfo.getSid();
		
		servicefee = Double.valueOf(gocachedetailres.getFee());
		goservicefee = Double.valueOf(gocachedetailres.getFee());
		// Negative rwm values are clamped to 0 on the shared cached object, so other readers of
		// the cache see the clamped value too.
		if(gocachedetailres.getRwm() < 0){
			gocachedetailres.setRwm(0);
		}
		// Creates three entries with ptp "1", "2" and "3", all carrying the same flight number,
		// cabin and price.
		for(int i = 1;i<4;i++){
			FlightQueryStandPriceResponseInfo gostandfailresponse = new FlightQueryStandPriceResponseInfo();
			gostandfailresponse.setFno(gocachelistinfo.getFln());
			gostandfailresponse.setCab(gocachedetailres.getCab());
			gostandfailresponse.setPtp(i+"");
			gostandfailresponse.setSpr(gocachedetailres.getPri());
			gostandfailresponse.setAcf(gocachelistinfo.getAif());
			gostandfailresponse.setFut(gocachelistinfo.getFut());
			gofailpfs.add(gostandfailresponse);
		}
		goresponseinfolist.setPif(gofailpfs);
		pfl.add(goresponseinfolist);
		// 去程座位数
		String sen = gocachedetailres.getSen();
		// A value other than "A" or "0" must parse as an integer, or parseInt throws
		// NumberFormatException.
		String seatNumC = FlightCommonLogic.getSeatNumC(sen);
		if ("A".equals(seatNumC)) {// 表示没对外公布具体数据---默认的9
			maxPassengersCount = 9;
		} else {
			if ("0".equals(seatNumC)) // 没座位，依然默认9
			{
				maxPassengersCount = 9;
			} else {
				maxPassengersCount = Integer.parseInt(seatNumC);
			}
		}
		// 去程保险信息
		String itp = gocachedetailres.getItp();
		int inu = gocachedetailres.getInu();
		double ipr = gocachedetailres.getIpr();
		minInsuranceCount = inu;
		// With no required insurance, one copy is the default. With inu of at least 1 and a
		// non-empty itp, that leg's code and price are used and the minimum is selected.
		if (minInsuranceCount == 0) {// 没保险
			currentInsuranceCount =1;// 默认1
		}
		if (minInsuranceCount >=1&&!TextUtils.isEmpty(itp)) {// 有保险 显示最小保险份数
			insuranceCode = itp;
			insurancePrice = ipr;
			currentInsuranceCount = minInsuranceCount;
		}
		FlightPriceRequest gopricerequest = new FlightPriceRequest();
		gopricerequest.setSessionId(gocachelistinfo.getSid());
		gopricerequest.setPolicyId(gocachedetailres.getPid());
		gopricerequest.setFlightNo(gocachelistinfo.getFln());
		gopricerequest.setCabin(gocachedetailres.getCab());
		flgihts.add(gopricerequest);
		// Trip type 2 adds the return leg's data to every structure built above, in the same shape
		// as the outbound leg.
		if(CacheFlightData.flighttravle_type == 2){
			FlightTicketOrderCache backflighttravel = CacheFlightData.travelDataMap.get("BACK_FLIGHT_DATA");
			backcachelistinfo = backflighttravel.getCachelistinfo();
			backcachedetailres = backflighttravel.getCachedetailres();
			backsid = backcachelistinfo.getSid();
			// 订单编辑多段就两段----回程报价检查----》高返
			if(backcachedetailres.getRwm() < 0){
				backcachedetailres.setRwm(0);
			}
			FlightQueryStandPriceResponseInfoList backresponseinfolist = new FlightQueryStandPriceResponseInfoList();
			List<FlightQueryStandPriceResponseInfo> backfailpfs = new ArrayList<FlightQueryStandPriceResponseInfo>();
			for(int i = 1;i<4;i++){
				FlightQueryStandPriceResponseInfo backstandfailresponse = new FlightQueryStandPriceResponseInfo();
				backstandfailresponse.setFno(backcachelistinfo.getFln());
				backstandfailresponse.setCab(backcachedetailres.getCab());
				backstandfailresponse.setPtp(i+"");
				backstandfailresponse.setSpr(backcachedetailres.getPri());
				backstandfailresponse.setAcf(backcachelistinfo.getAif());
				backstandfailresponse.setFut(backcachelistinfo.getFut());
				backfailpfs.add(backstandfailresponse);
			}
			backresponseinfolist.setPif(backfailpfs);
			pfl.add(backresponseinfolist);
			//回程相关座位数
			String seatNumD = FlightCommonLogic.getSeatNumC(backcachedetailres.getSen());
			// The seat limit only tightens. If the outbound leg gives 9 ("A") and the return leg
			// gives "5", the limit becomes 5. If the outbound leg gives 4 and the return leg gives
			// "7", it stays 4.
			if (!"A".equals(seatNumD) && !"0".equals(seatNumD)) {
				int parseInt = Integer.parseInt(seatNumD);
				if (parseInt < maxPassengersCount) {
					maxPassengersCount = parseInt;
				}
			}
			// 中间需要多加一个分隔行---------------begin
			View get_v = FlightCommonLogic.get_v("", 1, getActivity());
			fragment_linerlayout.addView(get_v);
			// 需要多加一个分隔行---------------end
			double backfee = backcachedetailres.getFee();
			backservicefee = backfee;
			// Arith.add sums the two leg fees; for example, 50.0 and 30.0 give a servicefee of
			// 80.0.
			servicefee = Arith.add(servicefee, backfee);
			FlightPriceRequest backpricerequest = new FlightPriceRequest();
			backpricerequest.setSessionId(backcachelistinfo.getSid());
			backpricerequest.setPolicyId(backcachedetailres.getPid());
			backpricerequest.setFlightNo(backcachelistinfo.getFln());
			backpricerequest.setCabin(backcachedetailres.getCab());
			flgihts.add(backpricerequest);
			//回程保险相关信息
			int inu2 = backcachedetailres.getInu();
			String itp3 = backcachedetailres.getItp();
			double ipr3 = backcachedetailres.getIpr();
			// When the outbound leg needed no insurance, the return leg's rule is taken whole.
			// Otherwise the larger minimum wins: outbound 1 and return 2 give a minimum and
			// selection of 2, and the return leg's code and price are used only if its itp is
			// non-empty.
			if (minInsuranceCount == 0) {
				if (inu2 != 0) {
					minInsuranceCount = inu2;
					currentInsuranceCount = minInsuranceCount;
					insuranceCode = itp3;
					insurancePrice = ipr3;
				} else {
					minInsuranceCount = 0;
					currentInsuranceCount = 1;
				}
			} else {
				if (inu2 > minInsuranceCount) {
					minInsuranceCount = inu2;
					currentInsuranceCount = minInsuranceCount;
					if (!TextUtils.isEmpty(itp3)) {
						insuranceCode = itp3;
						insurancePrice = ipr3;
					}
				}
			}
		}
		standPriceRequest.setFlights(flgihts);
		pricefailstandresponse.setPfs(pfl);
		// The view is filled only after every leg field is set, because refreshHbLinerViewShow
		// reads them.
		refreshHbLinerViewShow();
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Clears the container and inflates one detail view per leg in outbound-then-return order, so
	 * calling it again redraws rather than duplicates. It needs onViewCreated to have loaded the
	 * leg fields first.
	 */
	public void refreshHbLinerViewShow() {
		if(fragment_linerlayout.getChildCount()>0){
			fragment_linerlayout.removeAllViews();
		}
		// Inflated with no parent; the view gets its layout params when it is added to
		// fragment_linerlayout.
		View sharing = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ordereditdetailinfo_sharing, null);
		FlightCommonLogic.flight_info_view(sharing, gocachelistinfo,
				gocachedetailres, getActivity(), false);
		fragment_linerlayout.addView(sharing);
		if(CacheFlightData.flighttravle_type == 2){
			View backsharing = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ordereditdetailinfo_sharing, null);
			FlightCommonLogic.flight_info_view(backsharing, backcachelistinfo,
					backcachedetailres, getActivity(), false);
			fragment_linerlayout.addView(backsharing);
		}

	}
   
	public void setInterFace(FlightTicketOrderEditInterface ordereditinter){
		this.ordereditinter = ordereditinter;
	}
	/**
	 * Outbound leg's fee alone, set in onViewCreated.
	 */
	public double getGoServicePrice(){
		return goservicefee;
	}
	/**
	 * Return leg's fee alone; it stays 0 when only the outbound leg is shown.
	 */
	public double getBackServicePrice(){
		return backservicefee;
	}

	/**
	 * Holds one FlightPriceRequest per leg (session id, policy id, flight number, cabin), in the
	 * order the legs were read.
	 */
	public FlightQueryStandPriceRequest getFlightTicketStandPriceRequest() {
		return standPriceRequest;
	}
	 
}
