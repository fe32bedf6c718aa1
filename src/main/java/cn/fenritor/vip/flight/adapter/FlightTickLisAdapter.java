/*
 * Binds flight search results to rows of a list view, one row per flight entry, showing airline
 * icon and name, flight number, the getZdl value as a percentage, departure and arrival airports
 * and times, a stop-over label, the minimum price, the seat state and the cabin with its discount.
 * updataFlis supplies the data: it keeps the response, swaps in its getFds list, reports the list
 * to the registered FlightTicketListingInterface and redraws. A row tap checks the booking time
 * rule for the current leg, read from CacheFlightData, and then opens
 * FlightTicketCabinListActivity with the tapped entry. updateInterface must be called before
 * updataFlis.
 */
package cn.fenritor.vip.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.utils.Arith;
import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.entity.FlightViolationInfo;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.port.FlightTicketListingInterface;
import cn.fenritor.vip.flight.response.FilghtTicketListingResponseInfo;
import cn.fenritor.vip.flight.ui.FlightTicketCabinListActivity;
import cn.fenritor.vip.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class FlightTickLisAdapter extends BaseAdapter{
    /**
     * Intent extra key under which forward stores the tapped entry, so the receiving activity must
     * read it with this same key.
     */
    public static final String TICKETLISTINGINFO = "ticketListingInfo";			//航班对象
	private Context context;
	private List<FilghtTicketListingInfo> flis;
	private CacheFlightCityCompose cityCompose=new CacheFlightCityCompose();
	/**
	 * Set only by updataFlis; forward copies its sid onto the entry being opened.
	 */
	private FilghtTicketListingResponseInfo listingresponse;
	private FlightTicketListingInterface listingInterface;
	public FlightTickLisAdapter(Context context,List<FilghtTicketListingInfo> flis){
		this.context=context;
		this.flis=flis;
	}
	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is not reached before data arrive.
		return flis == null ? 0 : flis.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FilghtTicketListingInfo ticketListingInfo=flis.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketlisting_item);
		ImageView img=cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_img, ImageView.class);
		TextView hangbanhao=cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_fno, TextView.class);
		TextView hangbanname=cvh.getView(R.id.flight_ticketlisting_adapteritem_flight_name, TextView.class);
		ImageView weiimg=cvh.getView(R.id.itemlist_weiimg, ImageView.class);
		TextView zhundianlv= (TextView) cvh.getView(R.id.flight_ticketlisting_adapteritem_frt);
		TextView chufahangzhanlou=cvh.getView(R.id.flight_ticketlisting_adapteritem_dtm, TextView.class);
		TextView chufatime=cvh.getView(R.id.flight_ticketlisting_adapteritem_starttime, TextView.class);
		TextView  arrivezhanlou =cvh.getView(R.id.flight_ticketlisting_adapteritem_arrivecity, TextView.class);
		TextView  arrivetime =cvh.getView(R.id.flight_ticketlisting_adapteritem_arrivetime, TextView.class);
		TextView ticketprice=cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketprice, TextView.class);
		TextView ticketstate=cvh.getView(R.id.flight_ticketlisting_adapteritem_ticketstate, TextView.class);
		TextView discountstate=cvh.getView(R.id.flight_ticketlisting_adapteritem_discountstate, TextView.class);
		TextView ticketrefund=cvh.getView(R.id.flight_ticketlisting_adapteritem_refund, TextView.class);
		TextView twotime=cvh.getView(R.id.flight_ticketlisting_adapteritem_twotime, TextView.class);
		TextView jingting_tv = cvh.getView(R.id.flight_ticketlisting_adapteritem_jingting_tv, TextView.class);
		final List<FlightViolationInfo> violationList = ticketListingInfo.getCad().getViolationList();
		// The warning icon shows only for a non-null, non-empty violation list; the GONE branch
		// keeps a reused row from showing a previous flight's icon.
		if (violationList != null && violationList.size() > 0) {
			weiimg.setVisibility(View.VISIBLE);
		} else {
			weiimg.setVisibility(View.GONE);
		}
		//退改签
		SetViewUtils.setView(ticketrefund, ticketListingInfo.getCad().getNsp());
		//---------航空公司的LOGOImg-------- 2字码
		String twozima=ticketListingInfo.getAiw();
		// getAiw must not be null here; a code "XY" becomes the resource name "air_line_xy", and
		// the cast below requires the adapter's context to be an Activity.
		String xiaoxie= twozima.toLowerCase();
		String flighticonname="air_line_"+xiaoxie;
		Log.e("flighticonname", flighticonname);
		SetViewUtils.set_img_icon((Activity) context, img, flighticonname);

		
		String twosimplename = cityCompose.getAirComp(twozima);
		hangbanhao.setText(ticketListingInfo.getFln()+"|");
		String flightnumber = ticketListingInfo.getFlm();
		// Without a name for the code, only the bracketed flight number is shown.
		if (twosimplename != null) {
			hangbanname.setText(twosimplename+"("+flightnumber+")"+"|");
		} else{
			hangbanname.setText("("+flightnumber+")"+"|");
		}
		
		//---正点率 value*100+"%"
		if (ticketListingInfo.getZdl() != null) {
			// The string must parse as a double; "0.85" is multiplied to 85.0 before formatting
			// and the percent sign is appended, while a null value shows "0%".
			Double valueOf2 = Double.valueOf(ticketListingInfo.getZdl());
			double mul = Arith.mul(valueOf2, 100.0);
			zhundianlv.setText(FormatUtils.formatPrice(mul) + "%");
		} else {
			zhundianlv.setText("0%");
		}
		
		//出发机场楼
		String dpc=ticketListingInfo.getDpc();
		// When the airport name is unknown the whole text is empty, so the getDtm part is dropped
		// as well.
		chufahangzhanlou.setText(cityCompose.getAirport(dpc) == null ? "": cityCompose.getAirport(dpc)+ticketListingInfo.getDtm());
		//出发时间
		chufatime.setText(ticketListingInfo.getDpt());
		//到达机场楼
		String arc=ticketListingInfo.getArc();
		arrivezhanlou.setText(cityCompose.getAirport(arc) == null ? "": cityCompose.getAirport(arc)+ticketListingInfo.getAtm());
		// 到达时间
		String string2 = ticketListingInfo.getArt();
		// An arrival of "08:30+1" splits into "08:30" for arrivetime and "+1" for twotime; without
		// a plus the full string is shown and twotime is cleared.
		String[] split = string2.split("\\+");
		if(split.length>1){
			SetViewUtils.setView(arrivetime, split[0]);
			SetViewUtils.setView(twotime, "+"+split[1]);
		}else{
			SetViewUtils.setView(arrivetime, string2);
			SetViewUtils.setView(twotime, "");
		}
		//经停  
		String sto=ticketListingInfo.getStp();
		// Only the exact string "1" shows the stop-over label; null or any other value hides it.
		if ("1".equals(sto)) {// 1 经停
			jingting_tv.setVisibility(View.VISIBLE);
		} else {
			jingting_tv.setVisibility(View.GONE);
		}
		//从最低价的舱位中取出价格作为航班材的最低价格
		ticketprice.setText("¥"+FormatUtils.formatPrice(ticketListingInfo.getMinPrice()));
		//座位舱位状态
		String ticketcount=ticketListingInfo.getCad().getSen();
		String seatNumC = FlightCommonLogic.getSeatNumC(ticketcount);
		FlightCommonLogic.getSeatNum(seatNumC, ticketstate, false,context);
		String can = ticketListingInfo.getCad().getCan();//舱位
		double zdl = ticketListingInfo.getCad().getDis();
		FlightUtils.getInstance();
		// The getDis value is formatted by controrDiscountShow and shown after the cabin code, as
		// cabin(discount).
		String zhekoulv = FlightUtils.controrDiscountShow(zdl);
		discountstate.setText(can+"("+zhekoulv+")");
		convertView = cvh.convertView;
		// A new listener is attached on every bind, so a reused row always captures the entry for
		// its current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Three cases: a one-way trip and the outbound leg of a round trip use the
				// single-flight check, and the return leg uses the check against the earlier leg.
				if(1==CacheFlightData.flighttravle_type){//单程
					// 判断 两小时
					 boolean allowFlight = FlightCommonLogic.isAllowSingleFlight(ticketListingInfo);
					 if(allowFlight){
						 forward(ticketListingInfo);
					 }else{
						 ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
					 }
				}else if(1==CacheFlightData.getSearchTravle()){//去程
					boolean allowFlight = FlightCommonLogic.isAllowSingleFlight(ticketListingInfo);
					 if(allowFlight){
						 forward(ticketListingInfo);
					 }else{
						 ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
					 }
				}else{//返程
					// 判断 两小时
					boolean allowBackHaulFlight = FlightCommonLogic.isAllowBackHaulFlight(ticketListingInfo);
					if(allowBackHaulFlight){
						 forward(ticketListingInfo);
					 }else{
						 ToastUtils.Toast_default("当前航班离前一段航班已不足两小时,请不要预订!");
					 }
				}
			}
		
		});
		return convertView;
	}
	/**
	 * Depends on updataFlis having run, because the sid comes from the stored response.
	 */
	private void forward(FilghtTicketListingInfo ticketListingInfo){
		Intent intent=new Intent(context,FlightTicketCabinListActivity.class);
		ticketListingInfo.setSid(listingresponse.getSid());
		intent.putExtra(TICKETLISTINGINFO, ticketListingInfo);
		context.startActivity(intent);
	}
	 /**
	  * Order matters: the response and list are stored before the listener and the view read them.
	  */
	 public void updataFlis(FilghtTicketListingResponseInfo listingresponse) {
		 this.listingresponse=listingresponse;
		this.flis=listingresponse.getFds();
		// 刷新标题航班数量
		listingInterface.refreshTitleHbCount(flis);
		notifyDataSetChanged();
	 }
	public void updateInterface(FlightTicketListingInterface listingInterface) {
		this.listingInterface =listingInterface;
	}
}
