/*
 * Fills the refund detail screen's order header and a card for each flight from a refund response.
 * refreshFragmentData empties both containers, inflates one order-number view, and then inflates
 * and fills one flight card per entry in the response's flight list. Each card turns its raw
 * fields into the labels shown on screen. The carrier code gives the logo and airline name, the
 * route code gives the two airport names, and the time fields get year, date and next-day text.
 * Airline and airport names come from the cached lookup in CacheFlightCityCompose. The rules text
 * for each flight opens in a popup when its row is tapped.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.entity.FlightCity;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FlightGetRefundHbInfoResponse;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.response.FlightGetRefundInfoByNoResponse;
import cn.fenritor.vip.flight.utils.FlightUtils;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class FlightOrderRefundDetailOrderAndHbFragment extends BaseFragment {
	@ViewInject(R.id.flighorderdetail_ordernumberlineral)
	LinearLayout ordernumberlineral;
	@ViewInject(R.id.flighorderdetail_hbdetaillineral)
	LinearLayout hbdetaillineral;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container,false );
		ViewUtils.inject(this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	public void refreshFragmentData(FlightGetRefundInfoByNoResponse parserefundJson) {
		// Both containers are cleared first so that calling this again with a new response
		// replaces the content instead of stacking it.
		if(ordernumberlineral.getChildCount()>0){
			ordernumberlineral.removeAllViews();
		}
		if(hbdetaillineral.getChildCount()>0){
			hbdetaillineral.removeAllViews();
		}
		View orderview=LayoutInflater.from(getActivity()).inflate(R.layout.ordernumber_layout, null);
		initOrderNumberView(orderview,parserefundJson);
		ordernumberlineral.addView( orderview );

		List<FlightGetRefundHbInfoResponse> fif = parserefundJson.getFif();
		// A null or empty flight list leaves only the order header shown.
		if(fif!=null && fif.size()>0){
			for(int i=0;i<fif.size();i++){
				FlightGetRefundHbInfoResponse flightGetRefundHbInfoResponse=fif.get(i);
				View view=LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null );
				initHbDataViewShow(view,flightGetRefundHbInfoResponse);
				hbdetaillineral.addView( view );
			}
		}	
	}
	/**
	 *初始化HbView
	 */
	private void initHbDataViewShow(View view,
			final FlightGetRefundHbInfoResponse flightGetRefundHbInfoResponse) {
		ImageView flight_voyage_sharing_airlogo = (ImageView) view.findViewById( R.id.flight_info_sharing_airlogo );
		TextView flight_voyage_sharing_aircompany = (TextView) view.findViewById( R.id.flight_info_sharing_aircompany );
		TextView flight_voyage_sharing_hbh = (TextView) view.findViewById( R.id.flight_info_sharing_hbh );
		TextView flight_voyage_sharing_airtype = (TextView) view.findViewById( R.id.flight_info_sharing_airtype );
		TextView flight_voyage_sharing_date = (TextView) view.findViewById( R.id.flight_info_sharing_date );

		RelativeLayout sharing_build_layout = (RelativeLayout) view.findViewById( R.id.flight_info_sharing_build_layout );
		TextView flight_info_sharing_stoping_info = (TextView) view.findViewById( R.id.flight_info_sharing_stoping_info );
		TextView flight_voyage_sharing_depart_airport = (TextView) view.findViewById( R.id.flight_info_sharing_depart_airport );
		TextView flight_voyage_sharing_depart_time = (TextView) view.findViewById( R.id.flight_info_sharing_depart_time );
		TextView flight_voyage_sharing_depart_date = (TextView) view.findViewById( R.id.flight_info_sharing_depart_date );

		TextView flight_voyage_sharing_arrive_airport = (TextView) view.findViewById( R.id.flight_info_sharing_arrive_airport_tv );
		TextView flight_voyage_sharing_arrive_time = (TextView) view.findViewById( R.id.flight_info_sharing_arrive_time );
		TextView flight_voyage_sharing_arrive_date = (TextView) view.findViewById( R.id.flight_info_sharing_arrive_date );
		
		LinearLayout tgqLineral = (LinearLayout) view.findViewById( R.id.flight_info_sharing_tgq_layout );
		//去经停没用先进制不显示
		flight_info_sharing_stoping_info.setVisibility( View.GONE);
		sharing_build_layout.setVisibility( View.GONE);

		// The carrier code is the first two characters of the flight number once any '*' is
		// removed. For example, "*AB123" gives "AB", which selects the icon named "air_line_ab"
		// and is the key for the cached airline name. The flight number must have at least two
		// characters left.
		String fno = flightGetRefundHbInfoResponse.getFln().replace("*","").substring(0, 2);
		String xiaoxie = fno.toLowerCase();
		String flighticonname = "air_line_"+xiaoxie;
		SetViewUtils.set_img_icon(getActivity(), flight_voyage_sharing_airlogo, flighticonname);
		String twosimplename =CacheFlightCityCompose.getInstance().getAirComp(fno);
		SetViewUtils.setView( flight_voyage_sharing_aircompany ,twosimplename);
		SetViewUtils.setView( flight_voyage_sharing_hbh ,flightGetRefundHbInfoResponse.getFln());
		
		// The cabin value is shown with "舱" appended. The departure time comes from getDpt, while
		// the date labels below are built from getFda.
		SetViewUtils.setView( flight_voyage_sharing_airtype ,flightGetRefundHbInfoResponse.getCab()+"舱");
		String dpt = flightGetRefundHbInfoResponse.getFda();
		SetViewUtils.setView( flight_voyage_sharing_depart_time ,flightGetRefundHbInfoResponse.getDpt());

		// The year label is the first four characters of the departure date plus "年", so a
		// non-blank date needs at least four characters. The day label is formatted with
		// CacheFlightData.formattime.
		if( StringUtils.isNotBlank(dpt) ){
			SetViewUtils.setView(flight_voyage_sharing_date , dpt.substring(0, 4)+"年" );
			SetViewUtils.setView( flight_voyage_sharing_depart_date , FlightUtils.getInstance().formatDateShwo( dpt , CacheFlightData.formattime ,false,true,false,false));
		}

		String air= flightGetRefundHbInfoResponse.getAir();
		String oea=null,ora = null;
		// The route code is split into a three-character departure code and the rest as the
		// arrival code. For example, "AAABBB" gives "AAA" and "BBB". When it has three or fewer
		// characters, both codes stay null and are passed to the lookups unchanged.
		if( air.length() > 3 ){
			oea = air.substring(0,3);
			ora = air.substring(3,air.length());
		}
		// A tap opens the rules popup for this flight. The listener keeps its own reference to
		// this flight's response, so each card shows its own rules.
		tgqLineral.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FlightCommonLogic.createFlightTgqPopwindow( flightGetRefundHbInfoResponse.getRgas() , null , getActivity());
			}
		});
		// The result of each lookup is used directly for its airport name.
		FlightCity startcity=CacheFlightCityCompose.getInstance().getFlightCity(oea);
		SetViewUtils.setView(flight_voyage_sharing_depart_airport ,startcity.getAirportName());
		FlightCity arrivecity=CacheFlightCityCompose.getInstance().getFlightCity(ora);
		SetViewUtils.setView(flight_voyage_sharing_arrive_airport , arrivecity.getAirportName() );
		String tdt= flightGetRefundHbInfoResponse.getAti();
		// The arrival time may carry a "+N" day suffix. "08:30+1" is shown as "08:30次日" and a
		// plain "08:30" is shown as is. A suffix other than "1", such as "+2", sets no arrival
		// time text.
		if( StringUtils.isNotBlank( tdt ) ){
			String tempstr[] = tdt.split( "\\+");
			if(tempstr != null && tempstr.length > 1){
				if( tempstr[1] != null && "1".equals( tempstr[1] ) ){
					SetViewUtils.setView(flight_voyage_sharing_arrive_time , tempstr[0] + "次日" );
				}
			}else{
				SetViewUtils.setView(flight_voyage_sharing_arrive_time , tdt );
			}
		}
		// The arrival date uses the same pattern and flags as the departure date, but has no blank
		// check first.
		SetViewUtils.setView( flight_voyage_sharing_arrive_date ,FlightUtils.getInstance().formatDateShwo( flightGetRefundHbInfoResponse.getAda() , CacheFlightData.formattime ,false,true,false,false));

	}
	/**
	 * Fills the order header from the refund number and the refund status text. The reason row is
	 * always made visible.
	 */
	private void initOrderNumberView(View orderview,FlightGetRefundInfoByNoResponse parserefundJson) {
		TextView ordernumber=(TextView) orderview.findViewById(R.id.flightorderdetail_ordernumber);
		TextView orderstatus=(TextView) orderview.findViewById(R.id.flightorderdetail_orderstatus);
		LinearLayout refundreason_lineral=(LinearLayout) orderview.findViewById(R.id.flightorderdetail_refundreason_lineral);
		TextView refundreason=(TextView) orderview.findViewById(R.id.flightorderdetail_refundreason);

		SetViewUtils.setView(ordernumber, parserefundJson.getRfn());
		String rst= parserefundJson.getRfc();
		SetViewUtils.setView(orderstatus, rst);
		refundreason_lineral.setVisibility(View.VISIBLE);
		
		String rfe = parserefundJson.getRfe();
		String rfa = parserefundJson.getRfa();
		// The reason from rfe is preferred and rfa is used only when rfe is empty. When both are
		// empty, the reason text keeps whatever the layout set.
		if (!TextUtils.isEmpty(rfe)) {
			SetViewUtils.setView(refundreason,rfe);
		}else if (!TextUtils.isEmpty(rfa)) {
			SetViewUtils.setView(refundreason,rfa);
		}
	}
}
