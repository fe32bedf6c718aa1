/*
 * Lets the user look up a flight by number and date, then opens the matching schedule list. The
 * date starts as today and is replaced by whatever CalendarActivity returns in onActivityResult.
 * The flight-number field is forced to upper case as the user types. Search first checks that the
 * trimmed number is not empty. getB2GFlightSchedule then sends the number with the raw returnDate
 * and, on success, passes the flight list, plus city names and the date taken from its first
 * entry, to FlightDynamicListActivity.
 */
package cn.fenritor.vip.flightdynamic.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.activity.CalendarActivity;
import cn.fenritor.vip.commonly.utils.CalendarAtt;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.flight.utils.FlightUtils;
import cn.fenritor.vip.flightdynamic.entity.FlightData;
import cn.fenritor.vip.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.vip.flightdynamic.response.GetB2GFlightScheduleResponse;
import cn.fenritor.vip.flightdynamic.ui.FlightDynamicListActivity;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@SuppressLint("DefaultLocale")
public class FlightNumberInquiryFragment extends Fragment implements View.OnClickListener {
	/**
	 * Pattern passed to formatDateShwo when showing a picked date; returnDate itself stays in the
	 * picker's raw form for the request.
	 */
	private String format= "yyyy-MM-dd";
	/**
	 * Request code used when starting the calendar picker.
	 */
	public static final int NOW_DATA=0X86;
	/**
	 * Extra key under which the calendar result carries the chosen date.
	 */
	public static final String CHOOSE_DATE = "CHOOSE_DATE";
	/**
	 * Date sent in the query; it starts as today from VeDate.getStringDateShort and is overwritten
	 * by each picked date.
	 */
	private String returnDate;
	private TextView tv_departure_data;
	private RelativeLayout ll_flight_number_data;
	private FlightUtils flightutilsinstance=new FlightUtils();
	private CacheFlightCityCompose cityCompose=new CacheFlightCityCompose();
	private ClearEditText ev_flight_number;
	private SubmitButton flightnumbersheech;
	private List<FlightData> ftds;
	private Intent intent;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_flight_number_inquiry,null);
		ll_flight_number_data=(RelativeLayout) view.findViewById(R.id.ll_flight_number_data);
		ll_flight_number_data.setOnClickListener(this);
		tv_departure_data=(TextView) view.findViewById(R.id.tv_departure_data);
		ev_flight_number=(ClearEditText) view.findViewById(R.id.ev_flight_number);
		flightnumbersheech=(SubmitButton) view.findViewById(R.id.flightnumbersheech);
		flightnumbersheech.setOnClickListener(this);
		// Defaults to today, so a search works without opening the calendar.
		returnDate=VeDate.getStringDateShort();
		tv_departure_data.setText(returnDate);
		ev_flight_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				// The watcher removes itself before setText because setText fires onTextChanged
				// again and would otherwise recurse without end; typing "ca" sets "CA" once, then
				// the watcher is added back.
				ev_flight_number.removeTextChangedListener(this);
				ev_flight_number.setText(s.toString().toUpperCase());
				//将光标移动到最后
				ev_flight_number.setSelection(s.toString().length());
				ev_flight_number.addTextChangedListener(this);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		return view;
	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_flight_number_data:
			// CalendarAtt starts at today, with today as its minimum and an empty maximum, while
			// the bundle below sends its own wider minDate and maxDate.
			CalendarAtt calendarAtt = new CalendarAtt();
			calendarAtt.setTitel_value("选择日历");
			calendarAtt.setDate(VeDate.getStringDateShort());
			calendarAtt.setFrom("");
			calendarAtt.setMindate(VeDate.getStringDateShort());
			calendarAtt.setMaxdate("");
			calendarAtt.setObj("");
	        Intent i = new Intent(getActivity(),CalendarActivity.class);

			Bundle bundle = new Bundle();
			bundle.putString("DATE", VeDate.getStringDateShort());
			// getNextDay with "-30" and "30" sets the bounds 30 days before and 30 days after
			// today, so past flight dates can also be picked.
			bundle.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "-30"));
			bundle.putString("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(), "30"));
			bundle.putSerializable("ATT", calendarAtt);
	        i.putExtras(bundle);
	        startActivityForResult(i, NOW_DATA);
	        ToastUtils.ToastNoRepeat(getActivity(), "选择日期");
			break;
		case R.id.flightnumbersheech:
			// Blank or whitespace-only input is rejected with a toast, and no request is sent.
			if(!StringUtils.isEmpty(ev_flight_number.getText().toString().trim())){
				getB2GFlightSchedule();
			}else{
				ToastUtils.Toast_default("航班号不能为空");
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			 // Any result that carries data is taken as a date pick; its extras must be non-null
			 // and hold CHOOSE_DATE.
			 returnDate = data.getExtras().getString(CHOOSE_DATE);
			// Only the shown text is formatted, which keeps returnDate raw for
			// getB2GFlightSchedule.
			String formatstartDateShwo = flightutilsinstance.formatDateShwo(returnDate, format,true, true, false);
			tv_departure_data.setText(formatstartDateShwo);
		}
	}
	private void getB2GFlightSchedule() {
		GetB2GFlightScheduleRequest b2gFlightScheduleRequest=new GetB2GFlightScheduleRequest();
		b2gFlightScheduleRequest.setFlightDate(returnDate);
		// Trimmed the same way as the emptiness check in onClick, so the value sent matches the
		// value checked.
		b2gFlightScheduleRequest.setFlightValue(ev_flight_number.getText().toString().trim());
		new ProgressDialog(getActivity()).startNetWork( new RequestForJson().getB2GFlightSchedule(b2gFlightScheduleRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {  
            @Override  
            public String onSuccess(String jsonStr) {  
        		LogUtils.e(jsonStr);
        		GetB2GFlightScheduleResponse purchaseFlightOrderResponse = PraseUtils.parseJson( jsonStr, GetB2GFlightScheduleResponse.class);
        		 if(purchaseFlightOrderResponse.isSuccess()){
        			 // The extras below read entry 0, so a successful response must contain at
        			 // least one flight.
        			 ftds = purchaseFlightOrderResponse.getFdts();
        			 intent = new  Intent(getActivity(),FlightDynamicListActivity.class);
 					intent.putExtra("ftds", (Serializable) ftds);
            		// "tocity" is filled from the first flight's getDcd code and "focity" from its
            		// getAcd code, each turned into a city name through CacheFlightCityCompose.
            		intent.putExtra("tocity", cityCompose.getFlightCity(ftds.get(0).getDcd()));
            		intent.putExtra("focity", cityCompose.getFlightCity(ftds.get(0).getAcd()));
            		// The list screen gets the date of the first returned flight, not returnDate.
            		intent.putExtra("datatime", ftds.get(0).getFdt());
 					startActivity(intent);
        		 }else{
        			// On an unsuccessful response only the returned message is shown, and no
        			// screen opens.
        			ToastUtils.Toast_default(purchaseFlightOrderResponse.getRtp());
				}
        		return null;
            }  
              
            @Override  
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {  
                  
                  
            }  
        });  
	}

}
