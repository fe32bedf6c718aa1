/*
 * Shows the cabin fares of one flight as an expandable list and starts booking from a chosen
 * cabin. Each group holds a group cabin and child cabins, and group and child rows are both bound
 * by formatGroupAndChildItemShow, which sets the price text, the badges and the action button.
 * Tapping a book button runs a chain: an optional gk notice, price verification chosen by type, a
 * low-fare offer when the cabin breaks travel policy, a notice dialog, then
 * saveFlightDataAndDoNext. That last step writes the choice into static CacheFlightData state and
 * opens the next screen. The int i passed along the chain is 0 for an ordinary booking, 1 for an
 * apply booking and 2 for an accurate-sell booking.
 */
package cn.fenritor.vip.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.checkin.request.FlightGetLowFlightRequest;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.port.CommmonDiaogCompleteInterface;
import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.entity.FlightDetailParentGroudList;
import cn.fenritor.vip.flight.entity.FlightDialogNoticeInfo;
import cn.fenritor.vip.flight.entity.FlightTicketDetailResTravelInfo;
import cn.fenritor.vip.flight.entity.FlightTicketOrderCache;
import cn.fenritor.vip.flight.entity.FlightTicketPatRequest;
import cn.fenritor.vip.flight.entity.FlightTicketPatResponseInfo;
import cn.fenritor.vip.flight.entity.FlightViolationInfo;
import cn.fenritor.vip.flight.entity.FlightVoyage;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.port.FlightNoticeDialogInterface;
import cn.fenritor.vip.flight.request.FlightVerificationTicketPriceRequest;
import cn.fenritor.vip.flight.response.FlightGetLowFlightResponse;
import cn.fenritor.vip.flight.response.FlightTicketDetailRes;
import cn.fenritor.vip.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.vip.flight.response.FlightTicketPatResponse;
import cn.fenritor.vip.flight.ui.FlightOrderEndorseConfirmActivity;
import cn.fenritor.vip.flight.ui.FlightTicketListingActivity;
import cn.fenritor.vip.flight.ui.FlightTicketOrderEditActivity;
import cn.fenritor.vip.flight.utils.FlightUtils;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class FlightCabinListExpandAdapter extends BaseExpandableListAdapter{
	private Context context;
	private List<FlightDetailParentGroudList> parentgrouplist;
	private FilghtTicketListingInfo fightticketinfo;
	private FlightTicketDetailRes ticketdetailresponse;
	/**
	 * Dialog returned by FlightCommonLogic.initTgqRequestData, kept so that a later tap can
	 * dismiss it while it is still showing.
	 */
	private CustomDialog initTgqRequestData;
	private ExpandableListView ticketdetailexpandlistview;
	/**
	 * Gate for the rules dialog. It turns false when a dialog is requested and turns true again
	 * only in that dialog's completion callback, so taps made before completion are ignored.
	 */
	private boolean isshowdialog = true;
	/**
	 * ticketdetailresponse is not set here; it is only assigned by updataExpandDetailData. The
	 * list view is kept so group taps can expand or collapse groups.
	 */
	public FlightCabinListExpandAdapter(Context context,List<FlightDetailParentGroudList> parentgrouplist,ExpandableListView ticketdetailexpandlistview,FilghtTicketListingInfo fightticketinfo){
		this.context = context;
		this.parentgrouplist = parentgrouplist;
		this.fightticketinfo = fightticketinfo;
		this.ticketdetailexpandlistview = ticketdetailexpandlistview;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		// Child rows read parentgrouplist[groupPosition].childlistinfo[childPosition]; the group
		// row's own cabin comes from getGroupinfo instead.
		final FlightTicketDetailResInfo flightTicketDetailResInfo = parentgrouplist.get(groupPosition).getChildlistinfo().get(childPosition);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketdetail_shippingspace);
		RelativeLayout oneareareal = cvh.getView(R.id.flight_ticketdetail_oneareareal, RelativeLayout.class);
		// Hides the oneareareal block. In the group layout, the same id is the tap area that
		// expands or collapses the group, so child rows show only cabin details.
		oneareareal.setVisibility(View.INVISIBLE);
		formatGroupAndChildItemShow(flightTicketDetailResInfo,cvh);
		return cvh.convertView;
	}
	/***
	 * 初始化GroupAndChildItem 要显示的数据
	 * @param flightTicketDetailResInfo
	 * @param cvh
	 */
	private void formatGroupAndChildItemShow(final FlightTicketDetailResInfo flightTicketDetailResInfo,CommonViewHolder cvh) {
		// Every view is looked up and reset on each bind because CommonViewHolder.getCVH reuses
		// convertView, and a recycled row still carries the previous cabin's visibility, text and
		// listeners.
		RelativeLayout twoareareal = cvh.getView(R.id.flight_ticketdetail_twoareareal, RelativeLayout.class);
		TextView discount = cvh.getView(R.id.flight_ticketdetail_discount, TextView.class);
		//不退改
		TextView ticketdetail_tfrt = cvh.getView(R.id.flight_ticketdetail_tfrt, TextView.class);
		TextView ticketprice = cvh.getView(R.id.flight_ticketdetail_ticketprice, TextView.class);
		TextView getsurprisebutton = cvh.getView(R.id.flight_ticketdetail_getsurprisebutton, TextView.class);
		TextView detail_order = cvh.getView(R.id.flight_ticketdetail_order, TextView.class);
		TextView ticketcount = (TextView) cvh.getView(R.id.flight_ticketdetail_ticketcount);
		ImageView whiteimg = cvh.getView(R.id.flight_ticketdetail_whiteimg, ImageView.class);
		TextView cabindetail = cvh.getView(R.id.flight_ticketdetail_cabin, TextView.class);
		ImageView cabinitemlist_weiimg = cvh.getView(R.id.cabinitemlist_weiimg, ImageView.class);
		TextView saletv = cvh.getView(R.id.flight_ticketdetail_saletv, TextView.class);
		//返点LinearLayout
		LinearLayout fandianlineral = cvh.getView(R.id.flight_ticketdetail_fandianlineral, LinearLayout.class);
		TextView fandianprice = cvh.getView(R.id.flight_ticketdetail_fandianprice, TextView.class);
		// The rebate block appears only for a positive rwm; for example, rwm 12.5 shows "¥" plus
		// FormatUtils.formatPrice(12.5). Zero or negative values hide the block with GONE, so it
		// takes no space.
		double rwm = flightTicketDetailResInfo.getRwm();
		if(rwm>0){
			fandianlineral.setVisibility(View.VISIBLE);
			SetViewUtils.setView(fandianprice, "¥" + FormatUtils.formatPrice(rwm));
		}else{
			fandianlineral.setVisibility(View.GONE);
		}
		List<FlightViolationInfo> violationList = flightTicketDetailResInfo.getViolationList();
		// The violation icon appears only for a non-null, non-empty list. Both null and empty hide
		// it.
		if(violationList!=null&&violationList.size()>0){//违背标准
			cabinitemlist_weiimg.setVisibility(View.VISIBLE);
		}else{
			cabinitemlist_weiimg.setVisibility(View.GONE);
		}
		String cab = flightTicketDetailResInfo.getCab();
		// The cabin code is shown with a trailing slash, for example "Y/"; a null code gives empty
		// text.
		SetViewUtils.setView(cabindetail, cab == null?"":cab+"/");
		// The price string is parsed and then formatted. A formatted value of "0" marks a fare
		// with no published price, and that value decides the zero-fare branches below.
		double price = Double.valueOf(flightTicketDetailResInfo.getPri());//舱位的单价
		String formatPrice = FlightUtils.formatPrice(price);
		SetViewUtils.setView(ticketdetail_tfrt, flightTicketDetailResInfo.getNsp());//不退改签
		ticketcount.setText(FlightUtils.getInstance().fromatSeatNum(flightTicketDetailResInfo.getSen()));//舱位数量
		Double dct = flightTicketDetailResInfo.getDis();//折扣
		String controrDiscountShow = FlightUtils.controrDiscountShow(dct);//处理后的折扣
		SetViewUtils.setView(discount, controrDiscountShow);//折扣
		int inu = flightTicketDetailResInfo.getInu();//是否有销售保险
		double ipr = flightTicketDetailResInfo.getIpr();
		String itp = flightTicketDetailResInfo.getItp();
		String formatinsurancePrice = FlightUtils.getInstance().formatPrice(ipr);
		// Four price texts are possible. A formatted price of "560" with inu > 0 and insurance
		// "20" gives "¥560+20", without insurance it gives "¥560", a zero fare with insurance
		// gives "¥--+20", and without insurance "¥--".
		if ("0".equals(formatPrice)) {
			if (inu>0) {//有保险
				SetViewUtils.setView(ticketprice,"¥" +"--+"+ formatinsurancePrice);
			} else {
				SetViewUtils.setView(ticketprice,"¥" + "--");
			}
		} else {
			if (inu>0) {//有保险
				SetViewUtils.setView(ticketprice,"¥" + formatPrice+"+"+formatinsurancePrice);
			} else {
				SetViewUtils.setView(ticketprice,"¥" + formatPrice);
			}
		}
		String prt = flightTicketDetailResInfo.getPrt();//舱位类型  0 普通舱位  1 特惠   2 特价
		String pid = flightTicketDetailResInfo.getPid();
		String ptn = flightTicketDetailResInfo.getPtn();//头等/商务/公务等说明
		// An empty or null ptn makes the label INVISIBLE rather than GONE, so the row keeps its
		// layout space.
		if(TextUtils.isEmpty(ptn)){
			saletv.setVisibility(View.INVISIBLE);
			SetViewUtils.setView(saletv, "");
		}else{
			saletv.setVisibility(View.VISIBLE);
			SetViewUtils.setView(saletv, ptn);
		}
		//条约说明点击事件
		twoareareal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(initTgqRequestData!=null&&initTgqRequestData.isShowing()&&isshowdialog){
					initTgqRequestData.dismiss();
					isshowdialog = false;
					initTgqRequestData = FlightCommonLogic.initTgqRequestData(context,flightTicketDetailResInfo,fightticketinfo,new CommmonDiaogCompleteInterface() {
						@Override
						public void complete(boolean iscomplete) {
							isshowdialog = true;
						}
					});
				} else if(isshowdialog){
					isshowdialog = false;
					initTgqRequestData = FlightCommonLogic.initTgqRequestData(context,flightTicketDetailResInfo,fightticketinfo,new CommmonDiaogCompleteInterface() {
						@Override
						public void complete(boolean iscomplete) {
							isshowdialog = true;
						}
					});
				}
			}

		});
		//剩余舱位
		String seatNumC = FlightCommonLogic.getSeatNumC(flightTicketDetailResInfo.getSen());
		FlightCommonLogic.getSeatNum(seatNumC, ticketcount,true,context);
		String pte = flightTicketDetailResInfo.getPyt();
		// iwl "1" shows the whiteoneimg badge. "0", null and any other value hide the image.
		String iml = flightTicketDetailResInfo.getIwl();//iwl：0 非无改签，1无改签
		String vwl = flightTicketDetailResInfo.getVwl();
		// Made visible first so that a recycled row hidden by an earlier bind can show the badge
		// again.
		whiteimg.setVisibility(View.VISIBLE);
		if ("0".equals(iml)) {
			whiteimg.setVisibility(View.INVISIBLE);
		} else if ("1".equals(iml)) {
			whiteimg.setBackgroundResource(R.drawable.whiteoneimg);
		} else {
			whiteimg.setVisibility(View.INVISIBLE);
		}
		// Default state before the branches: the price is shown and the special-price button is
		// gone. Each branch then turns on only the button it needs.
		ticketprice.setVisibility(View.VISIBLE);
		getsurprisebutton.setVisibility(View.GONE);
		// Any prt other than "1" follows the normal rules. A zero fare gets the special-price
		// button, which is enabled only when isIspatsuccess() is true. Other fares get "订", or "申"
		// when checkIsShen(pte) holds. With no seats (seatNumC "0") the gray style is used and the
		// listener is cleared.
		if(!prt.equals("1")){//非特惠
			if(formatPrice.equals("0")){//0元票特殊处理
				getsurprisebutton.setVisibility(View.VISIBLE);
				detail_order.setVisibility(View.GONE);
				// A worked case: a zero fare with seatNumC "0" but isIspatsuccess() true skips
				// this test and reaches the enabled "获取特价" button in the else branch below.
				if("0".equals(seatNumC)&&!flightTicketDetailResInfo.isIspatsuccess()){
					getsurprisebutton.setText("暂无特价");
					getsurprisebutton.setBackgroundResource(R.drawable.ungetsurpriseprice);
					getsurprisebutton.setClickable(false);
				}else{//有座位，0元票
					if(flightTicketDetailResInfo.isIspatsuccess()){//能请求获取特价
						getsurprisebutton.setBackgroundResource(R.drawable.getsurpriseprice);
						getsurprisebutton.setText("获取特价");
						getsurprisebutton.setClickable(true);
						getsurprisebutton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								getPatPrice(flightTicketDetailResInfo);
							}
						});
					}else{
						getsurprisebutton.setBackgroundResource(R.drawable.ungetsurpriseprice);
						getsurprisebutton.setText("暂无特价");
						getsurprisebutton.setClickable(false);
					}
				}
			}else{//票价不为0元
				getsurprisebutton.setVisibility(View.GONE);
				detail_order.setVisibility(View.VISIBLE);
				// With no seats the listener is removed, because a recycled row may still hold one
				// from a bookable cabin. "申" and "订" both get the grey unbook shape here.
				if("0".equals(seatNumC)){//无座位
					detail_order.setOnClickListener(null);
					if(FlightCommonLogic.checkIsShen(pte)){
						detail_order.setBackgroundResource(R.drawable.unbook_order_shape_);
						detail_order.setText("申");//申
					}else{
						detail_order.setText("订");//订
						detail_order.setBackgroundResource(R.drawable.unbook_order_shape_);
					}
				}else{//有座位
					if(FlightCommonLogic.checkIsShen(pte)){//申舱位
						detail_order.setText("申");//申
						detail_order.setBackgroundResource(R.drawable.shen_order_shape);
						setDetailOrderOnclick(detail_order,flightTicketDetailResInfo,1);
					}else{
						detail_order.setText("订");//订
						detail_order.setBackgroundResource(R.drawable.book_order_shape);
						// An ordinary "订" cabin passes mode 2 when pte is one of the accurate-sell
						// codes and 0 otherwise; the apply branch above always passes 1.
						setDetailOrderOnclick(detail_order,flightTicketDetailResInfo,checkIsAccurateSell(pte)?2:0);
					}
				}
			}
		}else{
			// prt "1" cabins are labelled "申" in every case except a zero fare that can still
			// fetch a special price.
			getsurprisebutton.setVisibility(View.GONE);
			detail_order.setVisibility(View.VISIBLE);
			if("0".equals(formatPrice)){//0元票
				getsurprisebutton.setVisibility(View.VISIBLE);
				detail_order.setVisibility(View.GONE);
				if(flightTicketDetailResInfo.isIspatsuccess()){//能请求获取特价
					getsurprisebutton.setBackgroundResource(R.drawable.getsurpriseprice);
					getsurprisebutton.setText("获取特价");
					getsurprisebutton.setClickable(true);
					getsurprisebutton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							getPatPrice(flightTicketDetailResInfo);
						}
					});
				}else{
					// A zero fare whose PAT fetch has failed, or was never allowed, falls back to
					// a grey "申" in place of the special-price button.
					getsurprisebutton.setVisibility(View.GONE);
					detail_order.setVisibility(View.VISIBLE);
					detail_order.setBackgroundResource(R.drawable.unbook_order_shape_);
					detail_order.setText("申");//申 0元票无座位
					getsurprisebutton.setClickable(false);
				}
			}else{
				if("0".equals(seatNumC)){//无座位
					// With no seats, pte "PLAT_TSZC_KW" is still bookable as an apply booking,
					// using the active shen shape. Any other pte gets a grey "申" with its listener
					// removed.
					if("PLAT_TSZC_KW".equals(pte)){
						detail_order.setText("申");//申
						detail_order.setBackgroundResource(R.drawable.shen_order_shape);
						setDetailOrderOnclick(detail_order,flightTicketDetailResInfo,1);
					}else{
						detail_order.setOnClickListener(null);
						detail_order.setText("申");//申 无座位
						detail_order.setBackgroundResource(R.drawable.unbook_order_shape_);
					}
				}else{//有座位
					detail_order.setText("申");//申
					detail_order.setBackgroundResource(R.drawable.shen_order_shape);
					setDetailOrderOnclick(detail_order,flightTicketDetailResInfo,1);
				}

			}

		}
	}
	/**
	 * True only for the three CPS_JZYX codes. A null pte gives false because equals is called on
	 * the literal.
	 */
	private boolean checkIsAccurateSell(String pte) {
		return "CPS_JZYX_JG".equals(pte)
				||"CPS_JZYX_FW".equals(pte)
				||"CPS_JZYX_TGQ".equals(pte);
	}
	/**
	 * srt is read at click time, not at bind time. gk "2" shows a notice dialog and stops the
	 * booking. A null srt or any other gk goes on to canOrderFlightTicket with the mode captured
	 * in i.
	 */
	private void setDetailOrderOnclick(TextView detail_order,final FlightTicketDetailResInfo flightTicketDetailResInfo,final int i) {
		detail_order.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FlightTicketDetailResTravelInfo srt = flightTicketDetailResInfo.getSrt();
				if(srt!=null){
					String gk = srt.getGk();
					if("2".equals(gk)){
						FlightCommonLogic.createFlightTicketGkNoticeDialog(context);
					}else{
						canOrderFlightTicket(flightTicketDetailResInfo,i);
					}
				}else{
					canOrderFlightTicket(flightTicketDetailResInfo,i);
				}
			}
		});
	}
	public void canOrderFlightTicket(final FlightTicketDetailResInfo flightTicketDetailResInfo,final int i) {
		// Type 0 goes straight to the dialog chain. Type 1 re-fetches a price through a PAT
		// request built from the flight number, session id, cabin and policy id. Type 2 sends a
		// price verification with airline, cities, date, cabin, old price and policy id. Any other
		// type does nothing.
		int verificationPriceType = FlightCommonLogic.getVerificationPriceType(flightTicketDetailResInfo);
		if(verificationPriceType==0){
			doCheckOpenDialog(flightTicketDetailResInfo,i);
		}else if(verificationPriceType==1){//重新获取低价
			//验证低价;
			//获取选中cabin的政策Id，
			FlightTicketPatRequest patRequest = new FlightTicketPatRequest();
			List<FlightVoyage> voyages = new ArrayList<FlightVoyage>();
			FlightVoyage voyage = new FlightVoyage();
			voyage.setFlightNo(fightticketinfo.getFln());//航班号
			voyage.setSessionId(fightticketinfo.getSid());
			voyage.setCabin(flightTicketDetailResInfo.getCab());
			voyage.setPolicyId(flightTicketDetailResInfo.getPid());
			voyages.add(voyage);
			patRequest.setVoyages(voyages);
			// The chain continues only when the callback reports true and the Activity is not
			// finishing. Because context is cast to Activity here, the adapter must be built with
			// an Activity context.
			FlightCommonLogic.doCheckPatPriceVerificationTicketPriceLogic(context,patRequest,flightTicketDetailResInfo,this,new CommonlyLogic.ResultImpl() {
				@Override
				public void onResult(boolean bo) {
					if(((Activity)context) != null && !((Activity)context).isFinishing()&&bo){
						doCheckOpenDialog(flightTicketDetailResInfo, i);
					}
				}
			});
		}else if (verificationPriceType == 2) {
			FlightVerificationTicketPriceRequest ticketpricerequest = new FlightVerificationTicketPriceRequest();
			ticketpricerequest.setAircom(fightticketinfo.getAiw());
			ticketpricerequest.setDeptCity(fightticketinfo.getDpc());
			ticketpricerequest.setArrCity(fightticketinfo.getArc());
			ticketpricerequest.setFlightDate(fightticketinfo.getDpd());
			ticketpricerequest.setOldCabin(flightTicketDetailResInfo.getCab());
			ticketpricerequest.setFlightNo(fightticketinfo.getFln());
			ticketpricerequest.setSessionId(fightticketinfo.getSid());
			ticketpricerequest.setOldPrice(flightTicketDetailResInfo.getPri());
			ticketpricerequest.setPolicyId(flightTicketDetailResInfo.getPid());
			FlightCommonLogic.doCheckVerificationTicketPriceLogic(context,ticketpricerequest,flightTicketDetailResInfo,this,new CommonlyLogic.ResultImpl() {
				@Override
				public void onResult(boolean bo) {
					if (((Activity) context) != null && !((Activity) context).isFinishing() && bo) {
						doCheckOpenDialog(flightTicketDetailResInfo, i);
					}
				}
			});
		}
	}
	protected void doCheckOpenDialog(final FlightTicketDetailResInfo flightTicketDetailResInfo,final int i) {
		// Every route that has passed the gk and price checks enters the violation and low-fare
		// step through this method.
		checkMemberLoginStatus(flightTicketDetailResInfo, i);
	}
	/***
	 * 里程会员登陆维背二次选泡要弹出判断
	 * @param flightTicketDetailResInfo
	 * @param i
	 */
	private void checkMemberLoginStatus(final FlightTicketDetailResInfo flightTicketDetailResInfo,final int i) {
		// When booleanisNeedDoLowFlightRequest says the violations need it, a low-fare query is
		// sent with session id, employee level, cabin and flight number. Otherwise the original
		// cabin continues through cancleScheduleLowPrice.
		final List<FlightViolationInfo> violationList = flightTicketDetailResInfo.getViolationList();
		boolean isNeedDoLowFlightRequest = FlightCommonLogic.booleanisNeedDoLowFlightRequest(violationList);
		if(isNeedDoLowFlightRequest){//维背
			FlightGetLowFlightRequest flightrequest = new FlightGetLowFlightRequest();
			flightrequest.setSessionId(fightticketinfo.getSid());
			flightrequest.setEmployeesRank(DataCache.empLv);//会员等级(低价请求如果带了会员等级只查询该等级的后台设置)
			flightrequest.setCabin(flightTicketDetailResInfo.getCab());//要请求的政策对应的舱位
			flightrequest.setFlightNo(fightticketinfo.getFln());//航班号
			ProgressDialog progressDialog = new ProgressDialog(context, true);
			progressDialog.startNetWork(new RequestForJson().getlowFlight(flightrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				}
				@Override
				public String onSuccess(String responseInfo) {
					if(((Activity)context) != null && !((Activity)context).isFinishing()){
						FlightGetLowFlightResponse parseJson = PraseUtils.parseJson(responseInfo, FlightGetLowFlightResponse.class);
						// The offer dialog appears only when the response succeeded and its first
						// fds entry has a non-null cad. Any other response continues with the
						// originally chosen cabin.
						if(parseJson.isSuccess()&&parseJson.getFds()!=null&&parseJson.getFds().size()>0&&parseJson.getFds().get(0)!=null&&parseJson.getFds().get(0).getCad()!=null){//不维背,
							final CustomDialog customDialog = new CustomDialog(context);
							View view = LayoutInflater.from(context).inflate(R.layout.flight_cabin_chooselowcabin_dialog, null);
							TextView travelexplain = (TextView) view.findViewById(R.id.lowcabin_dialog_travelexplain);//您的本次的预订违背""差旅标准,是否选择以下低价舱位
							TextView choosecabin_info = (TextView) view.findViewById(R.id.lowcabin_dialog_choosecabin_info);
							TextView dialog_getlow = (TextView) view.findViewById(R.id.lowcabin_dialog_getlow_tv);
							TextView dialog_getnolow = (TextView) view.findViewById(R.id.lowcabin_dialog_getnolow_tv);
							StringBuffer stringBuffer = new StringBuffer();
							// Each violation's vic is appended with a trailing space; for example,
							// "A" and "B" give "A B " inside the explanation sentence.
							for (int j = 0; j < violationList.size(); j++) {
								FlightViolationInfo violationinfo = violationList.get(j);
								String vic = violationinfo.getVic();
								stringBuffer.append(vic+" ");
							}
							String vicdate = stringBuffer.toString();
							SetViewUtils.setView(travelexplain, "您的本次预定违背"+vicdate+"的差旅标准,是否选择以下低价舱位");
							final FilghtTicketListingInfo newlistinginfo = parseJson.getFds().get(0);//最低票价信息.
							final FlightTicketDetailResInfo newdetailresinfo = newlistinginfo.getCad();
							String fln = newlistinginfo.getFln();
							String cab = newdetailresinfo.getCab();
							String pri = FormatUtils.formatPrice(newdetailresinfo.getPri());
							Double dct = newdetailresinfo.getDis();
							String controrDiscountShow = FlightUtils.controrDiscountShow(dct);
							// The offer line reads flight number, cabin code followed by 舱,
							// discount text and "¥" with the formatted price, separated by runs of
							// spaces.
							SetViewUtils.setView(choosecabin_info, fln+"  "+cab+"舱"+"   "+controrDiscountShow+"   ¥"+pri);
							//选择低价舱位的事件
							dialog_getlow.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Mode i describes the originally chosen cabin, not the
									// offered one. The offered cabin is booked directly only when
									// i is 0 and the offered cabin has no violation. Its sid is
									// replaced with the current flight's session id before
									// caching.
									if(i==0&&!newdetailresinfo.booleanIsWeiBei()){//普通订
										newlistinginfo.setSid(fightticketinfo.getSid());
										saveFlightDataAndDoNext(newlistinginfo,newdetailresinfo);
									}else{
										// Otherwise a notice list is built: a violation entry when
										// the offered cabin breaks policy, then a product note
										// worked out again from the offered cabin's own type,
										// price and seats.
										List<FlightDialogNoticeInfo> noticeinfolist = new ArrayList<FlightDialogNoticeInfo>();
										if(newdetailresinfo.booleanIsWeiBei()){
											FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
											flightDialogNoticeInfo.setTitle("违背事项:");
											String vicspend = "";
											List<FlightViolationInfo> violationList = newdetailresinfo.getViolationList();
											// Non-empty vic values are joined with commas, with no
											// comma after the last index; for example, "A" and "B"
											// give "A,B".
											for (int j = 0; j < violationList.size(); j++) {
												FlightViolationInfo violationinfo = violationList.get(j);
												String vic = violationinfo.getVic();
												if(!TextUtils.isEmpty(vic)){
													if(j!=violationList.size()-1){
														vicspend = vicspend+vic+",";	
													}else{
														vicspend = vicspend+vic;	
													}
												}
											}
											flightDialogNoticeInfo.setContent(vicspend);
											noticeinfolist.add(flightDialogNoticeInfo);
										}
										String prt = newdetailresinfo.getPrt();//舱位类型  0 普通舱位  1 特惠   2 特价
										double price = Double.valueOf(newdetailresinfo.getPri());
										String formatPrice = FlightUtils.formatPrice(price);
										String sen = newdetailresinfo.getSen();
										String seatNumC = FlightCommonLogic.getSeatNumC(sen);
										String pte = newdetailresinfo.getPyt();
										// These branches repeat the row-binding rules. A
										// non-special cabin with a price and seats gets note 1 if
										// it is an apply cabin or note 2 if it is accurate-sell. A
										// special cabin with a price gets note 1 when it has seats
										// or pte is "PLAT_TSZC_KW". Zero fares get no product
										// note.
										if(!prt.equals("1")){//非特惠
											if(formatPrice.equals("0")||"0".equals(seatNumC)){//0元票或无座位不显示产品说明
											}else{
												if(FlightCommonLogic.checkIsShen(pte)){
													addnoticeinfoData(noticeinfolist,1,newdetailresinfo);
												}else if(checkIsAccurateSell(pte)){
													addnoticeinfoData(noticeinfolist,2,newdetailresinfo);
												}
											}
										}else{//特惠
											if("0".equals(formatPrice)){//0元票
											}else{//不为0元票
												if(!"0".equals(seatNumC)){//有座位
													addnoticeinfoData(noticeinfolist,1,newdetailresinfo);
												}else{//无座位
													if("PLAT_TSZC_KW".equals(pte)){
														addnoticeinfoData(noticeinfolist,1,newdetailresinfo);
													}
												}
											}
										}
										FlightCommonLogic.showCabinlistNoticeInfoDialog(context, noticeinfolist, new FlightNoticeDialogInterface() {
											@Override
											public void confirm() {
												newlistinginfo.setSid(fightticketinfo.getSid());
												saveFlightDataAndDoNext(newlistinginfo,newdetailresinfo);
											}
											@Override
											public void cancel() {
											}
										});
									}
									// The offer dialog closes right after the tap, whether the
									// cabin was saved directly or the notice dialog was requested.
									customDialog.dismiss();
								}
							});
							//继续预定的事件
							dialog_getnolow.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Declining the offer continues with the originally chosen
									// cabin and its mode.
									cancleScheduleLowPrice(flightTicketDetailResInfo, i);
									customDialog.dismiss();
								}
							});
							customDialog.setContentView(view);
							customDialog.showDialog();
						}else{//不维背或请求失败.继续预定
							cancleScheduleLowPrice(flightTicketDetailResInfo, i);
						}
					}
					return null;
				}
			});
		}else{//不维背.
			cancleScheduleLowPrice(flightTicketDetailResInfo, i);
		}
	}
	/***
	 * 继续预定事件
	 * @param flightTicketDetailResInfo
	 * @param i
	 */
	private void cancleScheduleLowPrice(final FlightTicketDetailResInfo flightTicketDetailResInfo,final int i) {
		// Only mode 0 with no violation saves at once. Mode 0 with a violation shows just the
		// violation entry, because addnoticeinfoData adds nothing for 0. Confirming saves the
		// original flight and cabin; cancelling does nothing.
		if(i==0&&!flightTicketDetailResInfo.booleanIsWeiBei()){//普通订
			saveFlightDataAndDoNext(fightticketinfo,flightTicketDetailResInfo);
		}else{
			List<FlightDialogNoticeInfo> noticeinfolist = new ArrayList<FlightDialogNoticeInfo>();
			if(flightTicketDetailResInfo.booleanIsWeiBei()){
				FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
				flightDialogNoticeInfo.setTitle("违背事项:");
				String vicspend = "";
				List<FlightViolationInfo> violationList = flightTicketDetailResInfo.getViolationList();
				for (int j = 0; j < violationList.size(); j++) {
					FlightViolationInfo violationinfo = violationList.get(j);
					String vic = violationinfo.getVic();
					if(!TextUtils.isEmpty(vic)){
						if(j!=violationList.size()-1){
							vicspend = vicspend+vic+",";	
						}else{
							vicspend = vicspend+vic;	
						}
					}
				}
				flightDialogNoticeInfo.setContent(vicspend);
				noticeinfolist.add(flightDialogNoticeInfo);
			}
			addnoticeinfoData(noticeinfolist,i,flightTicketDetailResInfo);
			FlightCommonLogic.showCabinlistNoticeInfoDialog(context, noticeinfolist, new FlightNoticeDialogInterface() {
				@Override
				public void confirm() {
					saveFlightDataAndDoNext(fightticketinfo,flightTicketDetailResInfo);
				}
				@Override
				public void cancel() {
				}
			});
		}
	}
	/**
	 * Mode 1 adds a fixed apply-process note, and mode 2 adds the cabin's moa text. Any other
	 * value leaves the list unchanged.
	 */
	private void addnoticeinfoData(List<FlightDialogNoticeInfo> noticeinfolist,int i,FlightTicketDetailResInfo flightTicketDetailResInfo) {
		if(i==1){
			FlightDialogNoticeInfo flightDialogNoticeInfoone = new FlightDialogNoticeInfo();
			flightDialogNoticeInfoone.setTitle("产品说明:");
			flightDialogNoticeInfoone.setContent("本次预订的产品需要申请。下单后需要审核才能支付出票，如后台申请不到座位，本次预订将取消。");
			noticeinfolist.add(flightDialogNoticeInfoone);
		}else if(i==2){
			FlightDialogNoticeInfo flightDialogNoticeInfotwo = new FlightDialogNoticeInfo();
			flightDialogNoticeInfotwo.setTitle("产品说明:");
			flightDialogNoticeInfotwo.setContent(flightTicketDetailResInfo.getMoa());
			noticeinfolist.add(flightDialogNoticeInfotwo);
		}
	}
	/***
	 * 缓存选中的航班和舱位,做下一步预订
	 * @param fightticketinfo2 航班信息
	 * @param flightTicketDetailResInfo 舱位信息
	 */
	public void saveFlightDataAndDoNext(FilghtTicketListingInfo fightticketinfo2, FlightTicketDetailResInfo flightTicketDetailResInfo) {
		// The flight and cabin are wrapped together, so a stored leg always pairs the listing with
		// its chosen cabin.
		FlightTicketOrderCache flightTicketOrderCache = new FlightTicketOrderCache();
		flightTicketOrderCache.setCachelistinfo(fightticketinfo2);
		flightTicketOrderCache.setCachedetailres(flightTicketDetailResInfo);
		boolean booleanIsWeiBei = flightTicketDetailResInfo.booleanIsWeiBei();
		// Type 1 is a one-way trip: after isAllowSingleFlight passes, the leg is stored under
		// GO_FLIGHT_DATA with its violation flag, then forward runs. A refusal only shows a toast
		// and stores nothing. Types other than 1 and 2 do nothing.
		if(1==CacheFlightData.flighttravle_type){ //单程
			boolean isallow = FlightCommonLogic.isAllowSingleFlight(fightticketinfo2);//是否允许预定
			if(isallow){
				CacheFlightData.travelDataMap.put("GO_FLIGHT_DATA", flightTicketOrderCache);
				CacheFlightData.goweibei =booleanIsWeiBei ;
				forward();
			}else{
				ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
			}
		} else if(2==CacheFlightData.flighttravle_type){ //往返	
			// On a round trip, search stage 1 stores the outbound leg and opens the listing screen
			// again so the return flight can be chosen.
			if(1 == CacheFlightData.getSearchTravle()){//去程预定
				boolean isallow = FlightCommonLogic.isAllowSingleFlight(fightticketinfo2);//是否允许预定
				if(isallow){
					CacheFlightData.travelDataMap.put("GO_FLIGHT_DATA", flightTicketOrderCache);
					CacheFlightData.goweibei = booleanIsWeiBei;
					Intent intent = new Intent(context,FlightTicketListingActivity.class);
					context.startActivity(intent);
				}else{
					ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
				}
			}else{//回程预定
				// The return leg is checked against the outbound one with isAllowBackHaulFlight,
				// then stored under BACK_FLIGHT_DATA before forward runs.
				boolean isallowback = FlightCommonLogic.isAllowBackHaulFlight(fightticketinfo2);//是否允许往返预定
				if(isallowback){
					CacheFlightData.travelDataMap.put("BACK_FLIGHT_DATA", flightTicketOrderCache);
					CacheFlightData.backweibei =booleanIsWeiBei;
					forward();
				}else{
					ToastUtils.Toast_default("当前航班离前一段航班已不足两小时,请不要预订!");
				}
			}
		}
	}

	/**
	 * 是否改签:
	 *      是改签:去改签确认页面
	 *      否则:去订单填写页面.
	 */
	private void forward(){
		// The static isEndorse flag decides the next screen: the endorse confirmation page when
		// true, the order form otherwise.
		if(CacheFlightData.isEndorse){
			Intent intent3 = new Intent(context,FlightOrderEndorseConfirmActivity.class);//跳到改签确认页面
			context.startActivity(intent3);
		} else{
			Intent intent = new Intent(context, FlightTicketOrderEditActivity.class);//订单填写
			context.startActivity(intent);
		}
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		// A null list gives 0. Otherwise the count is the size of that group's child list, which
		// must not be null.
		return parentgrouplist == null ? 0 : parentgrouplist.get(groupPosition).getChildlistinfo().size();
	}
	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}
	@Override
	public int getGroupCount() {
		return parentgrouplist == null ? 0 : parentgrouplist.size();
	}
	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}
	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		// A group row is bound with the same method as a child row, using the group's own cabin.
		// The type name, arrow and badge are then added on top.
		final FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(groupPosition);
		List<FlightTicketDetailResInfo> childlistinfo = flightDetailParentGroudList.getChildlistinfo();
		FlightTicketDetailResInfo groupinfo = flightDetailParentGroudList.getGroupinfo();
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketdetail_shippingspace_group);
		//点击打开或者关闭二级列表的 RelativeLayout
		RelativeLayout view = cvh.getView(R.id.flight_ticketdetail_oneareareal,RelativeLayout.class);
		//特惠图片
		ImageView istehuiimg = cvh.getView(R.id.flight_ticketdetail_istehuiimg,ImageView.class);
		//箭头图片
		ImageView sortimg = cvh.getView(R.id.flight_ticketdetail_sortimg,ImageView.class);
		//type  舱位类型  0 普通舱位  1 特惠   2 特价
		TextView shippingspacetv = cvh.getView(R.id.flight_ticketdetail_shippingspacetv,TextView.class);
		formatGroupAndChildItemShow(groupinfo,cvh);
		String prt = groupinfo.getPrt();//type 舱位类型  0 普通舱位  1 特惠   2 特价
		SetViewUtils.setView(shippingspacetv, FlightUtils.getInstance().getFlightCabName(prt));
		// The arrow appears only when the group has children. icon_sort_price_down is used when
		// expanded and icon_sort_price_downs when collapsed.
		if(childlistinfo.size()>0){
			sortimg.setVisibility(View.VISIBLE);
			sortimg.setBackgroundResource(isExpanded?R.drawable.icon_sort_price_down:R.drawable.icon_sort_price_downs);
		}else{
			sortimg.setVisibility(View.INVISIBLE);
		}
		// prt "1" shows special_offer and "2" shows special_price. Other values leave the image
		// empty. The bitmap is cleared first so a recycled row does not keep an old image.
		if("1".equals(prt)){
			istehuiimg.setImageBitmap(null);
			istehuiimg.setImageResource(R.drawable.special_offer);
		}else if("2".equals(prt)){
			istehuiimg.setImageBitmap(null);
			istehuiimg.setImageResource(R.drawable.special_price);
		}else{
			istehuiimg.setImageBitmap(null);
		}
		// The isExpanded value captured when this view was bound decides whether the tap collapses
		// or expands the group.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isExpanded){
					ticketdetailexpandlistview.collapseGroup(groupPosition);
				}else{
					ticketdetailexpandlistview.expandGroup(groupPosition);	
				}
			}
		});
		return cvh.convertView;
	}
	/**
	 * 获取特价
	 */
	private void getPatPrice(final FlightTicketDetailResInfo groupinfo) {
		// Exactly one voyage is sent, built from the current flight's number and session id plus
		// this cabin's code and policy id.
		FlightTicketPatRequest patRequest = new FlightTicketPatRequest();
		List<FlightVoyage> voyages = new ArrayList<FlightVoyage>();
		FlightVoyage voyage = new FlightVoyage();
		voyage.setFlightNo(fightticketinfo.getFln());//航班号
		voyage.setSessionId(fightticketinfo.getSid());
		voyage.setCabin(groupinfo.getCab());
		voyage.setPolicyId(groupinfo.getPid());
		voyages.add(voyage);
		patRequest.setVoyages(voyages);
		// A network failure is only logged; the row keeps its current price and state.
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.startNetWork(new RequestForJson().queryPatBySegment(patRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				LogUtils.e(msg);
			}
			@Override
			public String onSuccess(String responseInfo) {
				// A non-zero tpr becomes the new price string, for example 480.0 becomes "480.0".
				// The rebind then shows it, and the order button replaces the special-price
				// button. A zero tpr, an empty pfs list or an unsuccessful response clears
				// ispatsuccess and shows a toast, and the rebind then shows the disabled state.
				FlightTicketPatResponse patresponse = PraseUtils.parseJson(responseInfo, FlightTicketPatResponse.class);
				if(patresponse.isSuccess()){
					List<FlightTicketPatResponseInfo> flightTicketPatResponseInfo = patresponse.getPfs();
					if(flightTicketPatResponseInfo!=null&&flightTicketPatResponseInfo.size()>0){
						FlightTicketPatResponseInfo flightTicketPatResponseInfo2 = flightTicketPatResponseInfo.get(0);
						double tpr = flightTicketPatResponseInfo2.getTpr();
						if(0!=tpr){
							groupinfo.setPri(tpr+"");
							notifyDataSetChanged();
						}else{
							ToastUtils.Toast_default("获取特价失败!");
							groupinfo.setIspatsuccess(false);
							notifyDataSetChanged();
						}
					}else{
						ToastUtils.Toast_default("获取特价失败!");
						groupinfo.setIspatsuccess(false);
						notifyDataSetChanged();
					}
				}else{
					groupinfo.setIspatsuccess(false);
					ToastUtils.Toast_default(patresponse.getRtp());
					notifyDataSetChanged();
				}
				return null;
			}
		});
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/***
	 * 数据刷新
	 * @param ticketdetailresponse 获取的舱位数据
	 */
	public void updataExpandDetailData(FilghtTicketListingInfo fightticketinfo , FlightTicketDetailRes ticketdetailresponse,ArrayList<FlightDetailParentGroudList> parentgrouplist){
		// The three references are replaced and notifyDataSetChanged rebinds the rows. Any later
		// PAT, verification or low-fare request uses the new flight's number and session id.
		this.ticketdetailresponse = ticketdetailresponse;
		this.parentgrouplist = parentgrouplist;
		this.fightticketinfo = fightticketinfo;
		notifyDataSetChanged();
	}
}
