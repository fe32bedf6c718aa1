/*
 * Shows a hotel's detail page. initWidget reads the hotel id and name from the launching Intent,
 * fits a phone button to the title bar and starts one network request. refreshData sends the
 * request as XML through ProgressDialog, and on a successful parse refreshView copies the star,
 * phone, address and facility texts into the text views. The title button and a tap on the phone
 * text both dial whatever number the phone view shows at that moment, so before the response
 * arrives they use the layout's initial text.
 */
package cn.fenritor.vip.hotel.ui;

import android.view.View;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.hotel.request.HotelInfoRequest;
import cn.fenritor.vip.hotel.response.HotelInfoResponse;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.library.xutils.view.annotation.event.OnClick;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 酒店详情
 */
@ContentView(R.layout.hotel_detail_info_layout)
public class HotelDetailInfoAcitivity extends BaseActivity{
	/**
	 * One request object per screen, and only its hotel id is set here.
	 */
	private HotelInfoRequest request = new HotelInfoRequest();
	@ViewInject(R.id.hotel_detail_info_topview)
	private TopView topview;
	@ViewInject(R.id.hotel_detail_info_star)
	private TextView hotel_detail_info_star;
	@ViewInject(R.id.hotel_detail_info_phone)
	private TextView hotel_detail_info_phone;
	@ViewInject(R.id.hotel_detail_info_loc)
	private TextView hotel_detail_info_loc;
	@ViewInject(R.id.hotel_detail_info_introduce)
	private TextView hotel_detail_info_introduce;
	@ViewInject(R.id.hotel_detail_info_leisure)
	private TextView hotel_detail_info_leisure;
	@ViewInject(R.id.hotel_detail_info_meeting)
	private TextView hotel_detail_info_meeting;
	@ViewInject(R.id.hotel_detail_info_traffic)
	private TextView hotel_detail_info_traffic;
	/**
	 * 初始化组件
	 */
	@Override
	public void initWidget() {
		// The caller is expected to pass the extras "HID" and "HNAME". A missing one gives null.
		String hotelId = getIntent().getStringExtra("HID");
		topview.setTitle(getIntent().getStringExtra("HNAME"));
		request.setHotelId(hotelId);
		topview.setRightButtonBg(R.drawable.ic_title_phone);
		topview.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				// The number is read at click time, not at setup, so the call uses the number that
				// refreshView filled in.
				HotelLogic.callPhone(HotelDetailInfoAcitivity.this, hotel_detail_info_phone.getText().toString());
			}
		});
		// This must run after setHotelId so the XML sent carries the id.
		refreshData(request);
	}
	
	private void refreshView(HotelInfoResponse response){
		// The raw star value is turned into display text by HotelLogic before it is set.
		SetViewUtils.setView(hotel_detail_info_star,HotelLogic.getHotelStar(response.getStar()));
		SetViewUtils.setView(hotel_detail_info_phone,response.getTelphone());
		// The address is a plain join of city, district, business zone and street with no
		// separators. By Java string rules a null part shows as the text "null".
		SetViewUtils.setView(hotel_detail_info_loc,
				response.getCity()+response.getDistrict()+response.getBusinessZone()+response.getAddress());
		SetViewUtils.setView(hotel_detail_info_introduce,response.getHotelDesc());
		SetViewUtils.setView(hotel_detail_info_leisure,response.getLeisureFacilities());
		SetViewUtils.setView(hotel_detail_info_meeting,response.getConferenceFacilities());
		SetViewUtils.setView(hotel_detail_info_traffic,response.getSurroundTraffic());
	}
	
	/**
	 * 刷新界面数据
	 */
	private void refreshData(HotelInfoRequest request){
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.startNetWork(new RequestForJson().getHotelInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String results) {
				HotelInfoResponse response = PraseUtils.parseJson(results, HotelInfoResponse.class);
				// Views change only when the parsed response reports success. Otherwise the page
				// keeps its layout defaults.
				if(response.isSuccess()){
					refreshView(response);
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException paramHttpException, String paramString,ProgressDialog dialog) {
				
			}
		});
	}
	
	/**
	 * This takes the same dialing path as the title-bar button.
	 */
	@OnClick(R.id.hotel_detail_info_phone)
	public void callPhone(View v){
		HotelLogic.callPhone(this, hotel_detail_info_phone.getText().toString());
	}
}
