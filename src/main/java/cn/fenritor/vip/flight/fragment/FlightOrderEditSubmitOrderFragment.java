/*
 * Computes and shows the running ticket total for a one-way or round-trip flight order, and drives
 * the chain of checks that ends in booking it. Other parts of the host activity push data in
 * through the public refresh methods (passengers, standard prices, insurance, journey fee and
 * delivery), and each push recomputes the displayed total from the fields they share. Tapping
 * submit runs checkOrderBaseInfo, then the per-leg control and white-list checks, then go-leg and
 * return-leg price verification, then an optional travel-standard rematch, and finally the booking
 * request. Each step starts the next from its network callback or dialog, so the steps run
 * strictly in that order; the base, control and white-list checks and the rematch dialog can each
 * stop the chain. Go-leg data always comes from CacheFlightData, and return-leg data is used only
 * when the trip type is 2.
 */
package cn.fenritor.vip.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.entity.CommonTravelInfo;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.EmpidAndErkInfo;
import cn.fenritor.vip.commonly.entity.Reason;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.Arith;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.AgainStandardTravelFlightHbInfo;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.entity.FlightBookTicketContactInfo;
import cn.fenritor.vip.flight.entity.FlightBookTicketDeliveryTypeInfo;
import cn.fenritor.vip.flight.entity.FlightBookTicketInfo;
import cn.fenritor.vip.flight.entity.FlightBookTicketTravelInfo;
import cn.fenritor.vip.flight.entity.FlightDialogNoticeInfo;
import cn.fenritor.vip.flight.entity.FlightQueryInsuranceInfo;
import cn.fenritor.vip.flight.entity.FlightQueryStandPriceResponseInfo;
import cn.fenritor.vip.flight.entity.FlightTicketDetailPrice;
import cn.fenritor.vip.flight.entity.FlightTicketDetailResTravelInfo;
import cn.fenritor.vip.flight.entity.FlightTicketOrderCache;
import cn.fenritor.vip.flight.entity.FlightTicketPatRequest;
import cn.fenritor.vip.flight.entity.FlightViolationInfo;
import cn.fenritor.vip.flight.entity.FlightViolationInfoList;
import cn.fenritor.vip.flight.entity.FlightVoyage;
import cn.fenritor.vip.flight.entity.ValidWhitePassenger;
import cn.fenritor.vip.flight.entity.WhitesHbInfo;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.port.FlightNoticeDialogInterface;
import cn.fenritor.vip.flight.request.AgainStandardTravelTicketRequest;
import cn.fenritor.vip.flight.request.FlightBookTicketRequest;
import cn.fenritor.vip.flight.request.FlightValidWhiteReuqest;
import cn.fenritor.vip.flight.request.FlightVerificationTicketPriceRequest;
import cn.fenritor.vip.flight.response.AgainStandardTravelTicketResponse;
import cn.fenritor.vip.flight.response.FlightBookTicketResponse;
import cn.fenritor.vip.flight.response.FlightQueryStandPriceResponse;
import cn.fenritor.vip.flight.response.FlightQueryStandPriceResponseInfoList;
import cn.fenritor.vip.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.vip.flight.response.FlightValidWhiteResponse;
import cn.fenritor.vip.flight.ui.FlightOrderDetailActivity;
import cn.fenritor.vip.flight.ui.FlightTicketOrderEditActivity;
import cn.fenritor.vip.flight.ui.PlaneOrderListActivity;
import cn.fenritor.vip.hotel.entity.LinkInfo;
import cn.fenritor.vip.index.VeApplication;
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

import org.apache.commons.lang.StringUtils;

/**
 * Fragment holding the bottom price bar and the submit button. It must be hosted by
 * FlightTicketOrderEditActivity, because several methods cast getActivity() to that class and read
 * its other fragments; any other host would throw ClassCastException.
 */
public class FlightOrderEditSubmitOrderFragment  extends BaseFragment implements View.OnClickListener{
	@ViewInject(R.id.priceshow)TextView priceshow;
	@ViewInject(R.id.flight_orderedit_submitorder)TextView submitorder; //提交订单
	@ViewInject(R.id.pricedetail_real)RelativeLayout pricedetail_real;
	/**
	 * Passengers as last passed to refreshContactSize, and null if null was passed. Pricing, the
	 * white-list request and validation read this list, while the booking request uses
	 * chulicontact instead.
	 */
	private List<Contact> contactlist=new ArrayList<Contact>();
	private int contactsize=0;
	/**
	 * Per-passenger service fees of each leg, copied from writeHbareaFragment in onViewCreated;
	 * refreshTalPriceShow multiplies them by the passenger count.
	 */
	private double goServicePrice;
	private double backServicePrice;
	/**
	 * Fare breakdown for the go leg, created up front so refreshTalPriceShow can fill in counts
	 * before any prices arrive. The return-leg breakdown is created lazily in
	 * initFlightStandPriceData for round trips only, so a null value marks a one-way order both in
	 * the total and in the detail popup.
	 */
	private FlightTicketDetailPrice goTicketDetailPrice=new FlightTicketDetailPrice();
	private FlightTicketDetailPrice backTicketDetailPrice;
	/**
	 * Listing and detail entries of each leg, taken from CacheFlightData in onCreateView. The
	 * detail objects are also written to (Pri and the violation lists) and then read back when
	 * requests are built later in the chain.
	 */
	private FilghtTicketListingInfo gocachelistinfo;
	private FlightTicketDetailResInfo gocachedetailres;
	private FilghtTicketListingInfo backcachelistinfo;
	private FlightTicketDetailResInfo backcachedetailres;
	/**
	 * Per-passenger-type price entries of each leg, filled in initFlightStandPriceData; backpfs
	 * stays null unless the trip type is 2.
	 */
	private ArrayList<FlightQueryStandPriceResponseInfo> gopfs;
	private ArrayList<FlightQueryStandPriceResponseInfo> backpfs;
	private FlightQueryStandPriceResponse pricestandresponse;
	/**
	 * Per-passenger insurance price and number of insurance units, set by
	 * refreshInsurancePriceAndCount. The units actually charged are insuranceCounts minus
	 * DataCache.getGiveInsuranceCount().
	 */
	double insuranceprice;
	int insuranceCounts;
	/**
	 * Journey fee from refreshJourneyPrice, added once to the whole total rather than per
	 * passenger.
	 */
	private double journeyprice;
	/**
	 * Passenger list that is actually booked, rebuilt by checkPersonsInfo. It stays null until
	 * that check has run, so getBookTicketRequest must only be reached after checkOrderBaseInfo
	 * has passed.
	 */
	private List<Contact> chulicontact;
	/**
	 * Contact details and leg session ids, captured in checkOrderBaseInfo just before it returns
	 * true and copied into requests later in the chain.
	 */
	private String contactname;
	private String contactphone;
	private String contactemail;
	private String gosessionid;


	private String backssessionid;
	/**
	 * Delivery choice from refreshJourneyPrice. When hascheckedjourney is true, submitting is
	 * blocked until deliveryTypeInfo is non-null.
	 */
	private FlightBookTicketDeliveryTypeInfo deliveryTypeInfo;
	private boolean hascheckedjourney;
	private int maxpassengercount;
	public boolean standpricerequestfail;
	/**
	 * Detail popup, kept so that a second tap on the price area can dismiss it.
	 */
	private PopupWindow popWindow;
	/**
	 * Set in onCreateView. When true, the return leg's insurance units and insurance cost are
	 * forced to zero.
	 */
	private boolean notaddbackinsurance;
	/**
	 * Inflates the layout, injects the annotated views and loads both legs' cache entries. The
	 * go-leg entry must be present because its getters are called without a null check; the return
	 * entry is read only when flighttravle_type is 2.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.flightordereditsubmitorderfragment, container, false);
		ViewUtils.inject(this, view);
		FlightTicketOrderCache flightTicketOrderCache = CacheFlightData.travelDataMap.get("GO_FLIGHT_DATA");
		gocachelistinfo = flightTicketOrderCache.getCachelistinfo();
		gocachedetailres = flightTicketOrderCache.getCachedetailres();
		// One-way defaults: backcheckIsShen stays false and backaiw keeps its initial value.
		boolean backcheckIsShen=false;
		String backaiw="";
		FlightTicketOrderCache backflightTicketOrderCache=CacheFlightData.travelDataMap.get("BACK_FLIGHT_DATA");
		if(CacheFlightData.flighttravle_type == 2){
			backcachelistinfo=backflightTicketOrderCache.getCachelistinfo();
			backcachedetailres=backflightTicketOrderCache.getCachedetailres();
			String pyt = backcachedetailres.getPyt();
			backcheckIsShen = FlightCommonLogic.checkIsShen(pyt);
			backaiw = backcachelistinfo.getAiw();
		}
		String pte = gocachedetailres.getPyt();
		boolean gocheckIsShen = FlightCommonLogic.checkIsShen(pte);
		String goaiw = gocachelistinfo.getAiw();
		// The flag needs checkIsShen to be false for both legs' Pyt values and the two Aiw values
		// to match. goaiw must be non-null here, since equals is called on it.
		if(!gocheckIsShen&&!backcheckIsShen&& goaiw.equals(backaiw)){//去回程为同一航空公司且都不满足checkIsShen时,回程不计保险
			notaddbackinsurance=true;
		}
		return view;
	}
	
	/**
	 * Registers the two clickable views and takes a single snapshot of the service fees. Later
	 * changes in writeHbareaFragment are not picked up unless the view is created again.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		submitorder.setOnClickListener(this);
		pricedetail_real.setOnClickListener(this);
		goServicePrice=((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.getGoServicePrice();
		backServicePrice=((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.getBackServicePrice();
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**
	 * Re-reads the passenger limit from writeHbareaFragment on every resume.
	 */
	@Override
	public void onResume() {
		this.maxpassengercount=((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.maxPassengersCount;
		super.onResume();
	}
	
	/**
	 * Stores the passenger list and recomputes the total. With a null list, refreshTalPriceShow
	 * does nothing, so the price text keeps whatever it showed before.
	 */
	public void refreshContactSize(List<Contact> contact){
		contactlist=contact;
		if(null!=contact&&contact.size()!=0){
			contactsize=contact.size();
		}else{
			contactsize=0;
		}
		refreshTalPriceShow();
	}
	
	/**
	 * Splits the standard-price response by leg: entry 0 of Pfs feeds the go leg and entry 1 feeds
	 * the return leg, each through its Pif list. A missing or empty entry leaves that leg's list
	 * empty, so setGoAndBackDetailPrice changes nothing and the breakdown keeps its earlier
	 * prices.
	 */
	public void initFlightStandPriceData(FlightQueryStandPriceResponse standpriceresponse){
		List<FlightQueryStandPriceResponseInfoList> pfl = standpriceresponse.getPfs();
		// gopfs is replaced on every call, so entries from an earlier response are never mixed in.
		gopfs = new ArrayList<>();
		if(CacheFlightData.getSearchTravle()== 2){
			backpfs = new ArrayList<>();
			if(pfl!=null&&pfl.size()>1){
				FlightQueryStandPriceResponseInfoList flightQueryStandPriceResponseInfoList = pfl.get(1);
				if(null!=flightQueryStandPriceResponseInfoList&&null!=flightQueryStandPriceResponseInfoList.getPif()&&flightQueryStandPriceResponseInfoList.getPif().size()>0){
					backpfs.addAll(flightQueryStandPriceResponseInfoList.getPif());
				}
			}
		}
		if(null!=pfl&&pfl.size()>0){
			FlightQueryStandPriceResponseInfoList flightQueryStandPriceResponseInfoList = pfl.get(0);
			if(null!=flightQueryStandPriceResponseInfoList&&null!=flightQueryStandPriceResponseInfoList.getPif()&&flightQueryStandPriceResponseInfoList.getPif().size()>0){
				gopfs.addAll(flightQueryStandPriceResponseInfoList.getPif());
			}
		}
		// Fill the fares, then set the service fee, then write the adult fare back into the cached
		// detail as text. That Pri value is later sent as OldPrice in the price-verification
		// request.
		setGoAndBackDetailPrice(gopfs, goTicketDetailPrice);
		goTicketDetailPrice.setServicePrice(goServicePrice);
		gocachedetailres.setPri(""+goTicketDetailPrice.getTicketPriceAdult());
		// The return breakdown is reused across calls and is only created the first time it is
		// needed.
		if(backpfs!=null&&CacheFlightData.getSearchTravle()== 2){
			if(backTicketDetailPrice==null){
				backTicketDetailPrice=new FlightTicketDetailPrice();
			}
			setGoAndBackDetailPrice(backpfs, backTicketDetailPrice);
			backTicketDetailPrice.setServicePrice(backServicePrice);
			backcachedetailres.setPri(""+backTicketDetailPrice.getTicketPriceAdult());
		}
		// Recompute the total, then ask writeHbareaFragment to redraw its leg views, which can now
		// read the updated Pri values.
		refreshTalPriceShow();
		((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.refreshHbLinerViewShow();
	}
	
	/**
	 * Recomputes the displayed total from the shared fields. For each leg it sums the fares per
	 * passenger type, the per-type Bulider and Fuel amounts, the service fee times the passenger
	 * count, and the insurance price times the passenger count times the chargeable units; the
	 * journey fee is added once at the end. It also stores the counts and insurance figures on the
	 * breakdown objects that the detail popup reads.
	 */
	public void refreshTalPriceShow(){
		if(null!=contactlist&&goTicketDetailPrice!=null){
			//解析乘客类型：成人，儿童，婴儿
			int adultcount=0;
			int childrencount=0;
			int babycount=0;
			// Classification rule shared with checkPersonsInfo: type "1" is an adult, "2" a child,
			// "3" a baby, and anything else, including empty or null, counts as an adult. For
			// types "1", "", "2", "3", "X" this gives 3 adults, 1 child and 1 baby.
			if(contactlist!=null&&!contactlist.isEmpty()){
				for(int i=0;i<contactlist.size();i++){
					Contact contact =contactlist.get(i);
					String passengertype = contact.getPassengertype();
					if(!TextUtils.isEmpty(passengertype)){
						if("1".equals(passengertype)){
							adultcount++;
						}else if("2".equals(passengertype)){
							childrencount++;
						}else if("3".equals(passengertype)){
							babycount++;
						}else{
							adultcount++;
						}
					}else{
						adultcount++;
					}
				}
			}
			goTicketDetailPrice.setAdultCount(adultcount);
			goTicketDetailPrice.setChildrenCount(childrencount);
			goTicketDetailPrice.setBadyCount(babycount);
			goTicketDetailPrice.setInsurancePrice(insuranceprice);
			// Chargeable units leave out the gifted insurance count held in DataCache.
			goTicketDetailPrice.setInsuranceCount(insuranceCounts-DataCache.getGiveInsuranceCount());
			goTicketDetailPrice.setJourneyPrice(journeyprice);
			goTicketDetailPrice.setFandianPriceAdult(gocachedetailres.getRwm());
			// Each fare applies per passenger of its type, so a leg's fare total is each type's
			// fare times its count, summed over the three types.
			double goPriceAdult = Arith.mul(goTicketDetailPrice.getTicketPriceAdult(),adultcount);//去程出行人成人总价
			double goPriceChildren = Arith.mul(goTicketDetailPrice.getTicketPriceChildren(),childrencount);//去程出行人儿童总价
			double goPriceBaby = Arith.mul(goTicketDetailPrice.getTicketPriceBady(),babycount);//去程出行人婴儿总价
			double tatalgoprice = Arith.add(goPriceAdult,Arith.add(goPriceChildren,goPriceBaby));//机票销售价
			
			double goBuliderAdultandgoFuelAdult=Arith.add(Arith.mul(goTicketDetailPrice.getFlightAdultBulider(), adultcount),Arith.mul(goTicketDetailPrice.getFlightAdultFuel(), adultcount));//去程建行的成人机建燃建总价
			double goBuliderAdultandgoFuelChildren=Arith.add(Arith.mul(goTicketDetailPrice.getFlightChildrenBulider(), childrencount),Arith.mul(goTicketDetailPrice.getFlightChildrenFuel(), childrencount));//去程建行的给儿童的机建燃建总价
			double goBuliderAdultandgoFuelBaby=Arith.add(Arith.mul(goTicketDetailPrice.getFlightBadyBulider(), babycount),Arith.mul(goTicketDetailPrice.getFlightBadyFuel(), babycount));//去程建行的给婴儿的机建燃建总价
			double tatalBuliderAdultandgoFuel=Arith.add(goBuliderAdultandgoFuelAdult,Arith.add(goBuliderAdultandgoFuelChildren, goBuliderAdultandgoFuelBaby));//去程机建燃建总价
			double FandianAdult=Arith.mul(goTicketDetailPrice.getFandianPriceAdult(), adultcount);//去程返点
			// Insurance and service fees are charged for every passenger in contactlist, whatever
			// their type.
			double goInsurancePriceAdult = Arith.mul(insuranceprice,contactlist.size());//去程保险总价
			double goServiceAdult=Arith.mul(goServicePrice,contactlist.size());//去程人数服务费
			
			// Go total is the fares, plus the Bulider and Fuel amounts, plus the service fees,
			// plus the per-passenger insurance times the chargeable units. The rebate figure
			// computed above is not part of it.
			double gotalprice=Arith.add(tatalgoprice,Arith.add(tatalBuliderAdultandgoFuel,Arith.add(goServiceAdult,Arith.mul(goInsurancePriceAdult,insuranceCounts-DataCache.getGiveInsuranceCount()))));//去程总价
			
			double backtalprice=0.0;
			// Only a round trip whose return prices have already been loaded adds a return total;
			// otherwise backtalprice stays 0.0.
			if(backpfs!=null&&CacheFlightData.getSearchTravle()== 2&&backTicketDetailPrice!=null){
				backTicketDetailPrice.setAdultCount(adultcount);
				backTicketDetailPrice.setChildrenCount(childrencount);
				backTicketDetailPrice.setBadyCount(babycount);
				backTicketDetailPrice.setFandianPriceAdult(backcachedetailres.getRwm());
				backTicketDetailPrice.setInsurancePrice(insuranceprice);
				// With notaddbackinsurance set, the return breakdown shows zero insurance units
				// and the insurance term below is multiplied by 0.0, so only the fares, the
				// Bulider and Fuel amounts and the service fees are charged for the return leg.
				if(notaddbackinsurance){
					backTicketDetailPrice.setInsuranceCount(0);
				}else{
					backTicketDetailPrice.setInsuranceCount(insuranceCounts-DataCache.getGiveInsuranceCount());
				}
				
				double backPriceAdult = Arith.mul(backTicketDetailPrice.getTicketPriceAdult(),adultcount);//回程出行人成人总价
				double backPriceChildren = Arith.mul(backTicketDetailPrice.getTicketPriceChildren(),childrencount);//回程出行人儿童总价
				double backPriceBaby = Arith.mul(backTicketDetailPrice.getTicketPriceBady(),babycount);//回程出行人婴儿总价
				double backPricceTal=Arith.add(backPriceAdult,Arith.add(backPriceChildren,backPriceBaby));//机票销售价
				
				double backFandianAdult=Arith.mul(backTicketDetailPrice.getFandianPriceAdult(), adultcount);
				double backBuliderAdultAdbackFuelAdult=Arith.add(Arith.mul(backTicketDetailPrice.getFlightAdultBulider(), adultcount),Arith.mul(backTicketDetailPrice.getFlightAdultFuel(), adultcount));
				double backBuliderAdultAdbackFuelChildren=Arith.add(Arith.mul(backTicketDetailPrice.getFlightChildrenBulider(), childrencount),Arith.mul(backTicketDetailPrice.getFlightChildrenFuel(), childrencount));
				double backBuliderAdultAdbackFuelBaby=Arith.add(Arith.mul(backTicketDetailPrice.getFlightBadyBulider(), babycount),Arith.mul(backTicketDetailPrice.getFlightBadyFuel(), babycount));
				double backBuliderAdultAdbackFuelTal=Arith.add(Arith.add(backBuliderAdultAdbackFuelAdult, backBuliderAdultAdbackFuelChildren), backBuliderAdultAdbackFuelBaby);
				double backInsurancePriceAdult = Arith.mul(insuranceprice,contactlist.size());
				double backServiceAdult=Arith.mul(backServicePrice,contactlist.size());
				double backinsuraceTal=Arith.add(FandianAdult, backFandianAdult);
				
				if(notaddbackinsurance){
					 backtalprice=Arith.add(backPricceTal,Arith.add(backBuliderAdultAdbackFuelTal,Arith.add(backServiceAdult,Arith.mul(backInsurancePriceAdult,0.0))));
				}else{
					 backtalprice=Arith.add(backPricceTal,Arith.add(backBuliderAdultAdbackFuelTal,Arith.add(backServiceAdult,Arith.mul(backInsurancePriceAdult,insuranceCounts-DataCache.getGiveInsuranceCount()))));
				}
			}
			// The journey fee is added once for the whole order, not once per leg.
			double tal=Arith.add(gotalprice, Arith.add(backtalprice, journeyprice));//去程+回程+服务费+保险+差旅 
			SetViewUtils.setView(priceshow,"¥:"+FormatUtils.formatPrice(tal));	
		}
	}
	
	/**
	 * Copies each entry's Spr, Acf and Fut into the fields for its Ptp type ("1", "2" or "3").
	 * Other Ptp values are skipped, and a later entry with the same type overwrites an earlier
	 * one. Fields for types that are missing from the list keep their previous values.
	 */
	private void setGoAndBackDetailPrice(List<FlightQueryStandPriceResponseInfo> gopfs2,
			FlightTicketDetailPrice goTicketDetailPrice2) {
		for(int i=0;i<gopfs2.size();i++){
			FlightQueryStandPriceResponseInfo flightQueryStandPriceResponseInfo=gopfs2.get(i);
			String ptp = flightQueryStandPriceResponseInfo.getPtp();
			Double price=Double.valueOf(flightQueryStandPriceResponseInfo.getSpr());
			Double Bulider=Double.valueOf(flightQueryStandPriceResponseInfo.getAcf());
			Double Fiel=Double.valueOf(flightQueryStandPriceResponseInfo.getFut());
			if("1".equals(ptp)){
				goTicketDetailPrice2.setTicketPriceAdult(price);
				goTicketDetailPrice2.setFlightAdultBulider(Bulider);
				goTicketDetailPrice2.setFlightAdultFuel(Fiel);
			}else if("2".equals(ptp)){
				goTicketDetailPrice2.setTicketPriceChildren(price);
				goTicketDetailPrice2.setFlightChildrenBulider(Bulider);
				goTicketDetailPrice2.setFlightChildrenFuel(Fiel);
			}else if("3".equals(ptp)){
				goTicketDetailPrice2.setTicketPriceBady(price);
				goTicketDetailPrice2.setFlightBadyBulider(Bulider);
				goTicketDetailPrice2.setFlightBadyFuel(Fiel);
			}
		}
	}
	
	/**
	 * Stores the insurance price and units, then recomputes the total.
	 */
	public void refreshInsurancePriceAndCount(double insuranceprice,int insurancecount){
		this.insuranceprice=insuranceprice;
		this.insuranceCounts=insurancecount;
		refreshTalPriceShow();
		
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A tap on the price area toggles the cost-detail popup.
		case R.id.pricedetail_real:
			// The return breakdown's journey fee is zeroed before the popup is built, so only the
			// go breakdown carries the journey fee set in refreshTalPriceShow.
			if(backTicketDetailPrice!=null){
				backTicketDetailPrice.setJourneyPrice(0.0);
			}
			//显示隐藏底部的综合费用详情
			if(popWindow!=null&&popWindow.isShowing()){
				popWindow.dismiss();
			}else if(popWindow==null){
				// A fresh popup is built from the current breakdown objects each time it opens, so
				// it always shows the latest prices; a hidden popup is replaced rather than shown
				// again.
				popWindow=FlightCommonLogic.showFlightDetailverticalPopWindow(getActivity(), goTicketDetailPrice, backTicketDetailPrice);
			}else if(popWindow!=null&&!popWindow.isShowing()){
				popWindow=FlightCommonLogic.showFlightDetailverticalPopWindow(getActivity(), goTicketDetailPrice, backTicketDetailPrice);
			}
			break;
		// Submit path: each step below moves on only when the one before it passes.
		case R.id.flight_orderedit_submitorder://提交机票订单
			//基本信息校验
			
			if(checkOrderBaseInfo()){
				//管控为"2"的航段不能提交,需要白名单的航段先做白名单验证
				boolean goisneedwhite=false;
				boolean backwhite =false;
				boolean gocontral=true;
				boolean backcontral=true;
				// Vwl "1" on a leg's detail puts that leg into the white-list request. Gk "2" on a
				// leg's Srt blocks the whole order with a notice dialog, and a null Srt leaves the
				// leg allowed.
				if("1".equals(gocachedetailres.getVwl())){
					goisneedwhite=true;
				}
				FlightTicketDetailResTravelInfo srt = gocachedetailres.getSrt();
				if(srt!=null){
					String gk = srt.getGk();
					if("2".equals(gk)){
						gocontral=false;
					}
				}
				// Return-leg flags are read only for round trips, so a one-way order depends on
				// the go leg alone.
				if(CacheFlightData.flighttravle_type== 2){
					if("1".equals(backcachedetailres.getVwl())){
						backwhite=true;
					}
					FlightTicketDetailResTravelInfo backsrt = backcachedetailres.getSrt();
					if(backsrt!=null){
						String gk = backsrt.getGk();
						if("2".equals(gk)){
							backcontral=false;
						}
					}
				}
				if(gocontral&&backcontral){
					if(goisneedwhite||backwhite){
						/**
						 * 进行白名单验证
						 */
						FlightValidWhiteReuqest whiterequest = new FlightValidWhiteReuqest();
						// One passenger entry is made per item in contactlist, each listing the
						// flights that need white-list validation. For example, a round trip where
						// only the return leg has Vwl "1" gives every passenger a single entry,
						// for the return flight.
						List<ValidWhitePassenger> passengers = new ArrayList<ValidWhitePassenger>();
						for(int i=0;i<contactlist.size();i++){
							Contact contact = contactlist.get(i);
							ValidWhitePassenger whitePassenger = new ValidWhitePassenger();
							whitePassenger.setPassName(contact.getName());
							whitePassenger.setPassCard(contact.getCertNo());
							whitePassenger.setPassCardType(contact.getCertType());
							List<WhitesHbInfo> whites = new ArrayList<WhitesHbInfo>();
							if(goisneedwhite){
								WhitesHbInfo whitesHbInfo = new WhitesHbInfo();
								whitesHbInfo.setFlightNo(gocachelistinfo.getFln());
								whitesHbInfo.setCabin(gocachedetailres.getCab());
								whitesHbInfo.setPolicyId(gocachedetailres.getPid());
								whitesHbInfo.setSessionId(gocachelistinfo.getSid());
								whites.add(whitesHbInfo);
							}
							if(backwhite){
								WhitesHbInfo whitesHbInfo = new WhitesHbInfo();
								whitesHbInfo.setFlightNo(backcachelistinfo.getFln());
								whitesHbInfo.setCabin(backcachedetailres.getCab());
								whitesHbInfo.setPolicyId(backcachedetailres.getPid());
								whitesHbInfo.setSessionId(backcachelistinfo.getSid());
								whites.add(whitesHbInfo);
							}
							whitePassenger.setWhites(whites);
							passengers.add(whitePassenger);
						}
						whiterequest.setPassengers(passengers);
						// ProgressDialog runs the request. A non-null string returned from
						// onSuccess is the failure text handed back to it, and null means the
						// callback has handled the result itself.
						new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson().validWhite(whiterequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String json) {
								// By the time the response arrives, the fragment may be detached
								// or its activity may be closing, so nothing is touched in that
								// case.
								if(getActivity()==null||getActivity().isFinishing()){
									return null;
								}
								FlightValidWhiteResponse parseJson = PraseUtils.parseJson(json, FlightValidWhiteResponse.class);
								if(parseJson.isSuccess()&&getActivity()!=null&&!getActivity().isFinishing()){
									String nml = parseJson.getNml();
									// An empty Nml means every passenger passed and the chain
									// continues. Otherwise Nml names the passengers who failed,
									// and the chain stops once the dialog is shown.
									if(TextUtils.isEmpty(nml)){
										//白名单验证通过,
										doCheckVerificationTicketPrice();
									}else{
										final CustomDialog customDialog = new CustomDialog(getActivity());
										customDialog.setTitle("提示");
										customDialog.setMessage(nml+"不能通过白名单验证");
										customDialog.setRightButton("", new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												customDialog.dismiss();
											}
										});
										customDialog.setCanceledOnTouchOutside(true);
										customDialog.showDialog();
									}
								}else{
									// The server's Rtp message is preferred; the fixed text is
									// used only when Rtp is null.
									return parseJson.getRtp()==null?"白名单验证失败!":parseJson.getRtp();
								}
								return null;
							}
							@Override
							public void onFailure(HttpException error, String msg,ProgressDialog dialog) {}
						});
					}else{
						doCheckVerificationTicketPrice();
					}
				}else{
					// A leg with control value "2" gets the control notice, and nothing is
					// submitted.
					FlightCommonLogic.createFlightTicketGkNoticeDialog(getActivity());
				}
			}
			break;
		default:
			break;
		}
	}
	//依次验证去程、回程的价格
	private void doCheckVerificationTicketPrice() {
		// Verifies the go-leg price and then hands over to doBackVerification.
		// getVerificationPriceType on the go detail picks the check: 0 skips it, 1 uses the
		// voyage-based Pat request, and 2 uses the request that carries the old cabin and price;
		// any other value ends the chain without a request. Both legs' requests are built here up
		// front because the callbacks capture the return-leg ones as final locals.
		int verificationPriceType = FlightCommonLogic.getVerificationPriceType(gocachedetailres);
		//1.去程
		final FlightTicketPatRequest gopatRequest=new FlightTicketPatRequest();
		final FlightTicketPatRequest backpatRequest=new FlightTicketPatRequest();
		List<FlightVoyage> voyages=new ArrayList<FlightVoyage>();
		FlightVoyage voyage=new FlightVoyage();
		voyage.setFlightNo(gocachelistinfo.getFln());
		voyage.setSessionId(gocachelistinfo.getSid());
		voyage.setCabin(gocachedetailres.getCab());
		voyage.setPolicyId(gocachedetailres.getPid());
		voyages.add(voyage);
		gopatRequest.setVoyages(voyages);
		//2.去程价格验证
		final FlightVerificationTicketPriceRequest goticketpricerequest=new FlightVerificationTicketPriceRequest();
		final FlightVerificationTicketPriceRequest backticketpricerequest=new FlightVerificationTicketPriceRequest();
		goticketpricerequest.setAircom(gocachelistinfo.getAiw());
		goticketpricerequest.setDeptCity(gocachelistinfo.getDpc());
		goticketpricerequest.setArrCity(gocachelistinfo.getArc());
		goticketpricerequest.setFlightDate(gocachelistinfo.getDpd());
		goticketpricerequest.setOldCabin(gocachedetailres.getCab());
		goticketpricerequest.setFlightNo(gocachelistinfo.getFln());
		goticketpricerequest.setSessionId(gocachelistinfo.getSid());
		// OldPrice is the Pri text written in initFlightStandPriceData.
		goticketpricerequest.setOldPrice(gocachedetailres.getPri());
		goticketpricerequest.setPolicyId(gocachedetailres.getPid());
		if(CacheFlightData.getSearchTravle()== 2){
			List<FlightVoyage> backvoyages=new ArrayList<FlightVoyage>();
			FlightVoyage backvoyage=new FlightVoyage();
			backvoyage.setFlightNo(backcachelistinfo.getFln());
			backvoyage.setSessionId(backcachelistinfo.getSid());
			backvoyage.setCabin(backcachedetailres.getCab());
			backvoyage.setPolicyId(backcachedetailres.getPid());
			backvoyages.add(backvoyage);
			backpatRequest.setVoyages(backvoyages);
			//2.回程价格验证
			backticketpricerequest.setAircom(backcachelistinfo.getAiw());
			backticketpricerequest.setDeptCity(backcachelistinfo.getDpc());
			backticketpricerequest.setArrCity(backcachelistinfo.getArc());
			backticketpricerequest.setFlightDate(backcachelistinfo.getDpd());
			backticketpricerequest.setOldCabin(backcachedetailres.getCab());
			backticketpricerequest.setFlightNo(backcachelistinfo.getFln());
			backticketpricerequest.setSessionId(backcachelistinfo.getSid());
			backticketpricerequest.setOldPrice(backcachedetailres.getPri());
			backticketpricerequest.setPolicyId(backcachedetailres.getPid());
		}
		// With type 0, a one-way order goes straight to the travel-standard step, while a round
		// trip still verifies its return leg.
		if(verificationPriceType==0){
			//不需要验证,如果是往返就验证回程
			if(CacheFlightData.getSearchTravle()== 2){
				doBackVerification(backpatRequest,backticketpricerequest);
			}else{
				doCheckAgainGetTravelStands();
			}
		}else if(verificationPriceType==1){
			//pat价格验证
			FlightCommonLogic.doCheckPatPriceVerificationTicketPriceLogic(getActivity(),gopatRequest,gocachedetailres,this,new CommonlyLogic.ResultImpl() {
				@Override
				public void onResult(boolean isSuccess) {
					// Moves on to the return leg once FlightCommonLogic reports a result;
					// isSuccess is not read here.
					doBackVerification(backpatRequest,backticketpricerequest);				
				}
			});
		}else if(verificationPriceType==2){
			//普通价格验证
			FlightCommonLogic.doCheckVerificationTicketPriceLogic(getActivity(), goticketpricerequest, gocachedetailres,this, new CommonlyLogic.ResultImpl() {
				@Override
				public void onResult(boolean isSuccess) {
					doBackVerification(backpatRequest,backticketpricerequest);				
				}
			});
		}
	}
	
	/**
	 * Uses the same selection as the go leg, but driven by the return detail, and ends in
	 * doCheckAgainGetTravelStands. Any type other than 0, 1 or 2 stops the chain. Both callbacks
	 * check that the activity is still alive before continuing.
	 */
	private void doBackVerification(FlightTicketPatRequest backpatRequest,FlightVerificationTicketPriceRequest backticketpricerequest) {
		int verificationPriceType = FlightCommonLogic.getVerificationPriceType(backcachedetailres);
		if(verificationPriceType==0){
			doCheckAgainGetTravelStands();
		}else if(verificationPriceType==1){
			//pat价格验证
			FlightCommonLogic.doCheckPatPriceVerificationTicketPriceLogic(getActivity(),backpatRequest,backcachedetailres,this,new CommonlyLogic.ResultImpl() {
				@Override
				public void onResult(boolean isSuccess) {
					if(getActivity()==null||getActivity().isFinishing()){
						return;
					}
					doCheckAgainGetTravelStands();
				}
			});
		}else if(verificationPriceType==2){
			//普通价格验证
			FlightCommonLogic.doCheckVerificationTicketPriceLogic(getActivity(), backticketpricerequest, backcachedetailres,this, new CommonlyLogic.ResultImpl() {
				@Override
				public void onResult(boolean isSuccess) {
					if(getActivity()==null||getActivity().isFinishing()){
						return;
					}
					doCheckAgainGetTravelStands();
				}
			});
		}
	}
	
	/**
	 * 因公出行时重新匹配差旅标准,不需要匹配时直接下单
	 */
	private void doCheckAgainGetTravelStands() {
		//1,看是否有人可以重新匹配
		boolean isneeddorequest = FlightCommonLogic.isNeedDoAgainGetTravelStandsRequest(contactlist);
		// Rematching happens only when searchType is 1 and FlightCommonLogic finds a passenger who
		// needs it; otherwise the order is booked directly.
		if(DataCache.searchType==1&&isneeddorequest){
			//2,获取出行人id
			EmpidAndErkInfo empidAndErkInfo = CommonlyLogic.getEmpidAndErkInfo(contactlist);
			String personid = empidAndErkInfo.getAppendempid();
			final AgainStandardTravelTicketRequest ticketRequest=new AgainStandardTravelTicketRequest();
			ticketRequest.setTravelPersonId(personid);
			// Legs are listed go first, then return. replaceViolationData relies on this order
			// when it maps entries 0 and 1 back to the legs.
			List<AgainStandardTravelFlightHbInfo> legs=new ArrayList<AgainStandardTravelFlightHbInfo>();
			AgainStandardTravelFlightHbInfo flightHbInfo=new AgainStandardTravelFlightHbInfo();
			flightHbInfo.setFlightNo(gocachelistinfo.getFln());
			flightHbInfo.setCabin(gocachedetailres.getCab());
			flightHbInfo.setPolicyId(gocachedetailres.getPid());
			legs.add(flightHbInfo);
			if(CacheFlightData.flighttravle_type== 2){
				AgainStandardTravelFlightHbInfo backflightHbInfo=new AgainStandardTravelFlightHbInfo();
				backflightHbInfo.setFlightNo(backcachelistinfo.getFln());
				backflightHbInfo.setCabin(backcachedetailres.getCab());
				backflightHbInfo.setPolicyId(backcachedetailres.getPid());
				legs.add(backflightHbInfo);				
			}
			ticketRequest.setLegs(legs);
			// The session ids are the ones captured in checkOrderBaseInfo. When both are present
			// they are joined by a comma, so "g1" and "b1" give "g1,b1".
			if(TextUtils.isEmpty(backssessionid)){
				ticketRequest.setSessionId(gosessionid);
			}else{
				ticketRequest.setSessionId(gosessionid+","+backssessionid);				
			}
			new ProgressDialog(getActivity(),true).startNetWork(new RequestForJson().againStandardTravelTicket(ticketRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String json) {
					if(getActivity()==null||getActivity().isFinishing()){
						return null;
					}
					AgainStandardTravelTicketResponse againstandresponse = PraseUtils.parseJson(json, AgainStandardTravelTicketResponse.class);
					if(againstandresponse.isSuccess()&&getActivity()!=null&&!getActivity().isFinishing()){
						final List<FlightViolationInfoList> violationsList = againstandresponse.getViolationsList();
						boolean hbIsWeiBei = FlightCommonLogic.getHbIsWeiBei();
						boolean againHbIsWeiBei = FlightCommonLogic.getAgainHbIsWeiBei(violationsList);
						// If either the earlier or the rematched result from FlightCommonLogic is
						// false, the user must confirm. Confirming stores the new violations and
						// books the order; cancelling only closes the dialog and books nothing.
						// When both results are true, the new violations are stored and the order
						// is booked without asking.
						if(!hbIsWeiBei||!againHbIsWeiBei){
							final CustomDialog customDialog = new CustomDialog(getActivity());
							customDialog.setTitle("提示");
							customDialog.setMessage("您的违背原因发生了改变");
							customDialog.setLeftButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									replaceViolationData(violationsList);
									customDialog.dismiss();
									doSubmitOrder();
								}
							});
							customDialog.setRightButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									customDialog.dismiss();
								}
							});
							customDialog.show();
						}else{
							if(hbIsWeiBei){
								//替换去回程缓存中的违背信息
								replaceViolationData(violationsList);
								doSubmitOrder();
							}else{
								doSubmitOrder();						
							}
						}
					}else{
						return againstandresponse.getRtp()==null?"重新匹配差旅标准失败!":againstandresponse.getRtp();
					}
					return null;
				}
				// Writes the rematched violations back into the cached leg details, which
				// getBookTicketRequest reads next: entry 0 goes to the go leg and entry 1 to the
				// return leg of a round trip. A null entry clears that leg's list, and a missing
				// entry leaves it unchanged.
				private void replaceViolationData(List<FlightViolationInfoList> violationsList) {
					if (violationsList.size() > 0) {
						FlightViolationInfoList flightViolationInfoList = violationsList.get(0);
						if (null != flightViolationInfoList) {
							gocachedetailres.setViolationList(flightViolationInfoList.getViolationList());
						} else {
							gocachedetailres.setViolationList(null);
						}
					}
					if (CacheFlightData.flighttravle_type == 2&&null!=backcachedetailres) {
						if (violationsList.size() > 1) {
							FlightViolationInfoList flightViolationInfoList = violationsList.get(1);
							if (null != flightViolationInfoList) {
								backcachedetailres.setViolationList(flightViolationInfoList.getViolationList());
							} else {
								backcachedetailres.setViolationList(null);
							}
						}
					}
				}
				@Override
				public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				}
			});
		}else{
			doSubmitOrder();
		}
		
	}
	
	/**
	 * 机票订单的提交逻辑
	 */
	private void doSubmitOrder() {
		// Builds the request from the state gathered so far and posts it.
		FlightBookTicketRequest bookTicketRequest=getBookTicketRequest();
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson().bookTicket(bookTicketRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				if(getActivity()==null||getActivity().isFinishing()){
					return null;
				}
				FlightBookTicketResponse bootticketresponse = PraseUtils.parseJson(json, FlightBookTicketResponse.class);
				if(bootticketresponse.isSuccess()){
					// Each booking with a non-empty Rpo becomes a notice titled with its 1-based
					// position, so the second booking gets "订单2:".
					final ArrayList<FlightBookTicketInfo> btks = (ArrayList<FlightBookTicketInfo>) bootticketresponse.getBtks();
					List<FlightDialogNoticeInfo> noticeinfolist=new ArrayList<FlightDialogNoticeInfo>();
					if(btks!=null&&!btks.isEmpty()){
						for(int i=0;i<btks.size();i++){
							FlightBookTicketInfo flightBookTicketInfo=btks.get(i);
							String rpo = flightBookTicketInfo.getRpo();
							if(!TextUtils.isEmpty(rpo)){
								FlightDialogNoticeInfo noticeinfo=new FlightDialogNoticeInfo();
								noticeinfo.setTitle("订单"+(i+1)+":");
								noticeinfo.setContent(rpo);
								noticeinfolist.add(noticeinfo);
							}
						}
					}
					// When there are notices, the user must confirm before leaving this screen.
					// Cancelling stays here after the successful booking response.
					if(noticeinfolist!=null&&!noticeinfolist.isEmpty()){
						FlightCommonLogic.showOrderSubmitNoticeInfoDialog(getActivity(), noticeinfolist,  new FlightNoticeDialogInterface() {
							@Override
							public void confirm() {
								toNextActivity(btks);
							}
							@Override
							public void cancel() {
								
							}
						});
					}else{
						toNextActivity(btks);
					}
					return null;
				}else{
					return bootticketresponse.getRtp()==null?"机票下单失败!":bootticketresponse.getRtp();
				}
			}

			// More than one booking opens the order list, finishes this activity, cleans up the
			// edit activities and clears the flight cache. One booking, no bookings or a null list
			// opens the order detail with flag 1 and the bookings as the extra "BTKS"; this
			// activity is not finished in that branch.
			private void toNextActivity(ArrayList<FlightBookTicketInfo> btks) {
				if(btks!=null&&btks.size()>1){
					//如果是多订单,跳转到订单列表
					Intent intent=new Intent(getActivity(), PlaneOrderListActivity.class);
					startActivity(intent);
					getActivity().finish();
					VeApplication.clean_acitivitys(FlightTicketOrderEditActivity.class);
					CacheFlightData.clearn_data();
				}else{
					Intent intent=new Intent(getActivity(), FlightOrderDetailActivity.class);
					intent.putExtra("flag", 1);
					intent.putExtra("BTKS", btks);
					startActivity(intent);
					CacheFlightData.clearn_data();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {}
		});
	}
	
	
	/**
	 * 机票的下单请求组装
	 */
	private FlightBookTicketRequest getBookTicketRequest() {
		// Assembles the booking request from the cached legs, the fields set by checkOrderBaseInfo
		// and checkPersonsInfo, and the host's other fragments. It must run only after
		// checkOrderBaseInfo has passed, because chulicontact, the contact details and the session
		// ids are filled there.
		CommonTravelInfo currenttravelInfo = ((FlightTicketOrderEditActivity)getActivity()).journeyInfoFragment.getCurrentTravelInfo();
		//1.组装机票的提交下单请求
		FlightBookTicketRequest bookTicketRequest =new FlightBookTicketRequest();
		// LegType is the trip type as text, for example "2" for a round trip.
		bookTicketRequest.setLegType(""+CacheFlightData.flighttravle_type);
		FlightQueryInsuranceInfo currentinsurance = ((FlightTicketOrderEditActivity)getActivity()).insuranceinfoFragment.currentinsurance;
		// When no insurance is selected, an empty insurance code is sent.
		if(currentinsurance==null){
			bookTicketRequest.setInsuranceCode("");
		}else{
			bookTicketRequest.setInsuranceCode(currentinsurance.getIst());
		}
		
		bookTicketRequest.setContactMobile(contactphone);
		bookTicketRequest.setContactName(contactname);
		bookTicketRequest.setContactEmail(contactemail);
		
		//去程违背信息
		if(gocachedetailres.booleanIsWeiBei()){
			// For a leg flagged by booleanIsWeiBei, the Vic and Vii values of its violations are
			// joined with commas, and empty values at later positions are skipped; for example,
			// Vic values "A", "", "C" give "A,C". The reason from the current travel info is
			// attached only when both the travel info and its Reason exist.
			List<FlightViolationInfo> violationList = gocachedetailres.getViolationList();
			StringBuffer stringBuffer = new StringBuffer();
			StringBuffer stringbuffervii = new StringBuffer();
			for(int i=0;i<violationList.size();i++){
				FlightViolationInfo flightViolationInfo = violationList.get(i);
				String vic = flightViolationInfo.getVic();
				String vii= flightViolationInfo.getVii();
				if(!TextUtils.isEmpty(vic)&&i==0){
					stringBuffer.append(vic);
				}else if(!TextUtils.isEmpty(vic)&&i!=0){
					stringBuffer.append(","+vic);
				}
				if(!TextUtils.isEmpty(vii)&&i==0){
					stringbuffervii.append(vii);
				}else if(!TextUtils.isEmpty(vii)&&i!=0){
					stringbuffervii.append(","+vii);
				}
			}
			bookTicketRequest.setViolation(stringBuffer.toString());
			bookTicketRequest.setViolationItem(stringbuffervii.toString());
			if(null!=currenttravelInfo){
				Reason reaon = currenttravelInfo.getReason();
				if(null!=reaon){
					bookTicketRequest.setFirViolationReason(reaon.getReasonName());
					bookTicketRequest.setFirViolationReasonCode(reaon.getNumber());
				}
			}
		}
		
		// Travel-related fields are sent only for searchType 1 with travel info present.
		bookTicketRequest.setCllx(""+DataCache.searchType);
		bookTicketRequest.setRemark("");//备注
		if(DataCache.searchType==1&&null!=currenttravelInfo){
			bookTicketRequest.setCostCenter(currenttravelInfo.getCtn());
			bookTicketRequest.setXmdh(currenttravelInfo.getPid());
			bookTicketRequest.setClsx(currenttravelInfo.getTravelitems());
			bookTicketRequest.setTravelOrderNo(currenttravelInfo.getApn());
		}
		//如果选中时,创建订单的时候传入配送类型,如果没有选中,公差单传入公司统一配送
		if(hascheckedjourney){
			if(deliveryTypeInfo!=null){
				bookTicketRequest.setDeliveryInfo(deliveryTypeInfo);
			}
		}else{
			FlightBookTicketDeliveryTypeInfo deliveryTypeInfo=new  FlightBookTicketDeliveryTypeInfo();
			if(DataCache.searchType==1){
				deliveryTypeInfo.setDeliveryType("公司统一配送");
			}else{
				deliveryTypeInfo.setDeliveryType("无需配送");
			}
			bookTicketRequest.setDeliveryInfo(deliveryTypeInfo);
		}
		
		// Legs are sent go first. Their session ids come from the values captured in
		// checkOrderBaseInfo, not from the cached listings.
		List<FlightBookTicketTravelInfo> legs =new ArrayList<FlightBookTicketTravelInfo>();
		FlightBookTicketTravelInfo  ticketTravelInfo=new FlightBookTicketTravelInfo();
		ticketTravelInfo.setFlightNo(gocachelistinfo.getFln());
		ticketTravelInfo.setCabin(gocachedetailres.getCab());
		ticketTravelInfo.setSessionId(gosessionid);
		ticketTravelInfo.setPolicyId(gocachedetailres.getPid());
		legs.add(ticketTravelInfo);
		if(CacheFlightData.flighttravle_type== 2){
			FlightBookTicketTravelInfo  backticketTravelInfo =new FlightBookTicketTravelInfo();
			// Return-leg violations go into the Sec fields using the same joining rule, and they
			// share the single travel reason with the go leg.
			if(backcachedetailres.booleanIsWeiBei()){
				List<FlightViolationInfo> violationList = backcachedetailres.getViolationList();
				StringBuffer stringBuffer = new StringBuffer();
				StringBuffer stringbuffervii = new StringBuffer();
				for(int i=0;i<violationList.size();i++){
					FlightViolationInfo flightViolationInfo = violationList.get(i);
					String vic = flightViolationInfo.getVic();
					String vii= flightViolationInfo.getVii();
					if(!TextUtils.isEmpty(vic)&&i==0){
						stringBuffer.append(vic);
					}else if(!TextUtils.isEmpty(vic)&&i!=0){
						stringBuffer.append(","+vic);
					}
					if(!TextUtils.isEmpty(vii)&&i==0){
						stringbuffervii.append(vii);
					}else if(!TextUtils.isEmpty(vii)&&i!=0){
						stringbuffervii.append(","+vii);
					}
				}
				bookTicketRequest.setSecViolation(stringBuffer.toString());
				bookTicketRequest.setSecViolationItem(stringbuffervii.toString());
				if(null!=currenttravelInfo){
					Reason reaon = currenttravelInfo.getReason();
					if(null!=reaon){
						bookTicketRequest.setSecViolationReason(reaon.getReasonName());
						bookTicketRequest.setSecViolationReasonCode(reaon.getNumber());
					}
				}
			}
			
			backticketTravelInfo.setFlightNo(backcachelistinfo.getFln());
			backticketTravelInfo.setCabin(backcachedetailres.getCab());
			backticketTravelInfo.setSessionId(backssessionid);
			backticketTravelInfo.setPolicyId(backcachedetailres.getPid());
			legs.add(backticketTravelInfo);
		}
		bookTicketRequest.setLegs(legs);
		
		//2.乘机人信息
		List<FlightBookTicketContactInfo> psgs=new ArrayList<FlightBookTicketContactInfo>();
		// Passengers come from chulicontact, the list arranged by checkPersonsInfo, not from
		// contactlist.
		for(int i=0;i<chulicontact.size();i++){
			FlightBookTicketContactInfo contactInfo=new FlightBookTicketContactInfo();
			Contact contact = chulicontact.get(i);
			String passengertype = contact.getPassengertype();
			// A missing passenger type is sent as adult "1", which matches how pricing counted it.
			if(!TextUtils.isEmpty(passengertype)){
				contactInfo.setPassenType(passengertype);
			}else{
				contactInfo.setPassenType("1");
			}
			contactInfo.setEmpid(contact.getEmpId());
			String name = contact.getName();
			if(!TextUtils.isEmpty(name)){
				contactInfo.setName(name);
			}else{
				// Falls back to eName, and then to an empty string.
				contactInfo.setName(contact.geteName()==null?"":contact.geteName());
			}
			contactInfo.setBirthday(contact.getBirthday());
			String certType = contact.getCertType();
			contactInfo.setIdentificationType(certType);
			// Which id number is sent depends on CertType: "PP" or "P" sends Passport, "ID" sends
			// Qt, and any other type sends CertNo.
			if("PP".equals(certType)||"P".equals(certType)){
				contactInfo.setIdentificationNum(contact.getPassport());//证件号码
			}else if("ID".equals(certType)){
				contactInfo.setIdentificationNum(contact.getQt());//证件号码
			}else{
				contactInfo.setIdentificationNum(contact.getCertNo());//证件号码
			}
			contactInfo.setIdentificationValid("");//有效期
			contactInfo.setSex(contact.getSex());
			contactInfo.setBindName("");
			contactInfo.setPnrno("");
			String phone = contact.getPhone();
			if(!TextUtils.isEmpty(phone)){
				contactInfo.setMobileNum(phone);
			}
			// When gifted insurance exists, each passenger carries only the gifted count and no
			// InsuranceNum. Otherwise InsuranceNum is the full insuranceCounts, with nothing
			// subtracted.
			int giveninsurance = DataCache.getGiveInsuranceCount();
			if(giveninsurance>0){
				contactInfo.setGiftInsuranceNum(giveninsurance+"");//可赠数量
			}else{
				contactInfo.setInsuranceNum(""+insuranceCounts);
			}
			contactInfo.setNationality("");
			psgs.add(contactInfo);
		}
		bookTicketRequest.setPsgs(psgs);
		return bookTicketRequest;
	}

	/**
	 * Validates each passenger, then checks how the party is made up, and on success fills
	 * chulicontact with the list to book. It shows a toast for the first problem found and returns
	 * false.
	 */
	private boolean checkPersonsInfo(){
		for(int i=0;i<contactlist.size();i++){
			Contact contactinfo = contactlist.get(i);
			String name = contactinfo.getName();
			String certNo = contactinfo.getCertNo();
			String passport = contactinfo.getPassport();
			String qt = contactinfo.getQt();
			// A name is required, and at least one of CertNo, Passport or Qt must be present. The
			// number matching CertType is then checked: "1" or "NI" goes through
			// CheckColumn.checkSFZ, where any non-blank text it returns counts as an error; "ID"
			// needs Qt, "PP" needs Passport, and other types pass.
			if(TextUtils.isEmpty(name)){
				ToastUtils.Toast_default("请完善乘机人信息");
				return false;
			}else{
				if(TextUtils.isEmpty(certNo)&&TextUtils.isEmpty(passport)&&TextUtils.isEmpty(qt)){
					ToastUtils.Toast_default("请完善乘机人信息");
					return false;
				}else{
					String certType = contactinfo.getCertType();
					if("1".equals(certType)||"NI".equals(certType)){
						String string = CheckColumn.checkSFZ(certNo);
						if(StringUtils.isNotBlank(string)){
							ToastUtils.Toast_default("第"+(i+1)+"个乘机人，证件号码格式错误");
							return false;
						}
					}else if("ID".equals(certType)){
						if(TextUtils.isEmpty(qt)){
							ToastUtils.Toast_default("第"+(i+1)+"个乘机人，证件号码不能为空");
							return false;
						}
					}else if("PP".equals(certType)){
						if(TextUtils.isEmpty(passport)){
							ToastUtils.Toast_default("第"+(i+1)+"个乘机人，护照号码不能为空");
							return false;
						}
					}
				}
			}
		}
		// Uses the same type rule as refreshTalPriceShow, so the counts checked here match the
		// counts that were priced.
		int adultcount=0;
		int childrencount=0;
		int babycount=0;
		if(contactlist!=null&&!contactlist.isEmpty()){
			for(int i=0;i<contactlist.size();i++){
				Contact contact =contactlist.get(i);
				String passengertype = contact.getPassengertype();
				if(!TextUtils.isEmpty(passengertype)){
					if("1".equals(passengertype)){
						adultcount++;
					}else if("2".equals(passengertype)){
						childrencount++;
					}else if("3".equals(passengertype)){
						babycount++;
					}else{
						adultcount++;
					}
				}else{
					adultcount++;
				}
			}
		}
		//小于或者等于
		if(Arith.add(adultcount,childrencount)>9){
			// Adults plus children may not exceed 9, and babies are not counted; for example, 5
			// adults, 4 children and 2 babies pass.
			ToastUtils.Toast_default("成人和儿童的不能超过9位!");
			return false;
		}else{
			// chulicontact is replaced before the ratio checks, so any failure below leaves it as
			// a new empty list.
			chulicontact=new ArrayList<Contact>();
			chulicontact.clear();								
			// With no adults, any baby rejects the order; otherwise a children-only list is booked
			// as given.
			if(adultcount==0){
				if(babycount>0){
					ToastUtils.Toast_default("婴儿不能单独预定机票");
					return false;
				}
				chulicontact.addAll(contactlist);
			}else{
				//有成人
				ArrayList<Contact> clonecontactlist=new ArrayList<Contact>();
				clonecontactlist.addAll(contactlist);
				//判断各种情况
				if(childrencount!=0&&babycount==0){
					//只有成人和儿童
					int childrenmax=(int)Arith.mul(adultcount, 2);
					// Children may number at most twice the adults: 2 adults allow 4 children, so
					// 5 children fail.
					if(childrenmax<childrencount){
						ToastUtils.Toast_default("一位成人最多携带两位成人");
						return false;
					}else{
						chulicontact.addAll(clonecontactlist);
					}
				}else if(childrencount==0&&babycount!=0){
					//只有成人和婴儿
					if(babycount>adultcount){
						ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
						return false;
					}
					ArrayList<Contact> oneAdultandOneBabyList = CommonlyLogic.getOneAdultandOneBabyList(clonecontactlist);
					chulicontact.addAll(oneAdultandOneBabyList);
				}else if(childrencount!=0&&babycount!=0){
					//成人、儿童、婴儿都有
					int childrenmax=(int)Arith.mul(adultcount, 2);
					// Babies are checked before children, so a party that breaks both rules gets
					// the baby message.
					if(babycount>adultcount){
						ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
						return false;
					}else 
					if(childrenmax<childrencount){
						ToastUtils.Toast_default("一位成人最多只能携带两个儿童!");
						return false;
					}else{
						ArrayList<Contact> oneAdultandOneBabyList = CommonlyLogic.getOneAdultandOneBabyList(clonecontactlist);
						chulicontact.addAll(oneAdultandOneBabyList);
					}
				}else{
					chulicontact.addAll(clonecontactlist);
				}
			}
			return true;
		}
	}

	/**
	 * Runs the pre-submit checks in order: a non-empty passenger list, checkPersonsInfo, the
	 * contact fragment's input check, travel-info completeness, and then the delivery address.
	 * Incomplete travel info calls journeyInfoFragment.toTravelInfoSupplementActivity instead of
	 * showing a toast. Contact details and session ids are captured only once the travel info is
	 * complete, and the return id only for round trips; every path that does not return true falls
	 * through to false.
	 */
	private boolean checkOrderBaseInfo() {
		if(null==contactlist||contactlist.size()==0){
			ToastUtils.Toast_default("请添加相应的乘机人");
			return false;
		}else if(checkPersonsInfo()){
			boolean checkinput =((FlightTicketOrderEditActivity)getActivity()).contactFragment.checkInput(true);
			if(checkinput){
				CommonTravelInfo commontravelinfo = ((FlightTicketOrderEditActivity)getActivity()).journeyInfoFragment.getCurrentTravelInfo();
				boolean ismianshen = CommonlyLogic.ismianshen(contactlist);
				// The violation flag passed on combines CacheFlightData.goweibei and backweibei,
				// while ismianshen is derived from the passengers.
				boolean travelinfo=CommonlyLogic.booleanBookOrderIsComplete(DataCache.searchType, commontravelinfo, getActivity(), CacheFlightData.goweibei||CacheFlightData.backweibei, ismianshen);
				if(!travelinfo){
					((FlightTicketOrderEditActivity)getActivity()).journeyInfoFragment.toTravelInfoSupplementActivity();
				}else{
					LinkInfo linkInfo = ((FlightTicketOrderEditActivity)getActivity()).contactFragment.getLinkInfo();
					contactname = linkInfo.getLinker();
					contactphone = linkInfo.getLinkTel();
					contactemail = linkInfo.getEmail();
					gosessionid=((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.gosid;
					if(CacheFlightData.getSearchTravle() == 2){
						backssessionid=((FlightTicketOrderEditActivity)getActivity()).writeHbareaFragment.backsid;
					}
					if(hascheckedjourney&&deliveryTypeInfo==null){
						ToastUtils.Toast_default("请先选择地址信息");
					}else{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Stores the journey fee and delivery choice from the caller and recomputes the total.
	 * hascheckedjourney and deliveryTypeInfo later decide which delivery is sent with the order.
	 */
	public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney, FlightBookTicketDeliveryTypeInfo deliveryTypeInfo) {
		this.journeyprice=journeyprice;
		this.hascheckedjourney = hascheckedjourney;
		this.deliveryTypeInfo=deliveryTypeInfo;
		refreshTalPriceShow();
	}
	
	
}
