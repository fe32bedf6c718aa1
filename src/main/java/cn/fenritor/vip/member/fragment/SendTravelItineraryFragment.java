/*
 * Lets a logged-in member email their travel itinerary for a date range and a category.
 * onActivityCreated attaches the listeners and prefills the email from the cached member, with the
 * dates set to the first and last day VeDate gives for one month ago. Each date field opens
 * CalendarActivity for a result; the request code tells onActivityResult which field to fill. The
 * category is picked in a popup from TravelDialog, which writes a label into send_travel_type, and
 * request() turns that label into a searchType code. Submit runs istrue and sends only when it
 * returns true.
 */
package cn.fenritor.vip.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.activity.CalendarActivity;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.CalendarAtt;
import cn.fenritor.vip.commonly.utils.InputCheck;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.edit.EmailEditText;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.member.request.SendTravelListServiceRequest;
import cn.fenritor.vip.ui.bjylwy.R;

public class SendTravelItineraryFragment extends BaseFragment implements View.OnClickListener {
	private TextView send_travel_type, tv_start_tiem, tv_end_tiem;
	private EmailEditText send_travel_email;
	private SubmitButton send_sub;
	private SendTravelListServiceRequest request;
	/**
	 * These codes tell onActivityResult which field to update, so they must differ from each
	 * other.
	 */
	private static final int REQUEST_CODE_START_TIME = 18;
	private static final int REQUEST_CODE_END_TIME = 19;

	/**
	 * Holds the most recently chosen date; it is only read inside onActivityResult right after it
	 * is set.
	 */
	private String requserttiem;
	private String searChType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_send_travel_fragment, container, false);
		send_travel_type = (TextView) view.findViewById(R.id.send_travel_type);
		tv_start_tiem = (TextView) view.findViewById(R.id.tv_start_tiem);
		tv_end_tiem = (TextView) view.findViewById(R.id.tv_endtravel_tiem);
		send_travel_email = (EmailEditText) view.findViewById(R.id.send_travel_email);
		send_sub = (SubmitButton) view.findViewById(R.id.send_sub);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		send_sub.setOnClickListener(this);
		send_travel_type.setOnClickListener(this);
		tv_start_tiem.setOnClickListener(this);
		tv_end_tiem.setOnClickListener(this);

		// Dereferences the cached member directly, so a logged-in member must be cached before
		// this fragment's activity is created.
		SetViewUtils.setView(send_travel_email, CacheLoginMemberInfo.getVipMember().getEmail());
		SetViewUtils.setView(tv_start_tiem, VeDate.GetOneMonthAgoFirstDay());
		SetViewUtils.setView(tv_end_tiem, VeDate.GetOneMonthAgoLastDay());
	}

	public void request() {
		request = new SendTravelListServiceRequest();
		request.setEmailAddr(send_travel_email.getText().toString().trim());
		request.setStartDate(tv_start_tiem.getText().toString().trim());
		request.setEndDate(tv_end_tiem.getText().toString().trim());
		// The comparison uses the exact label text that TravelDialog writes. "全部" maps to "1,2,3",
		// the union of the three single codes. If the text matches none of the labels, searChType
		// keeps the value from the previous submit, which is null before the first one.
		if (send_travel_type.getText().equals("全部")) {
			searChType = "1,2,3";
		} else if (send_travel_type.getText().equals("机票")) {
			searChType = "1";
		} else if (send_travel_type.getText().equals("酒店")) {
			searChType = "2";
		} else if (send_travel_type.getText().equals("火车票")) {
			searChType = "3";
		}
		request.setSearchType(searChType);
		// The request is serialized with toXML and run through ProgressDialog. The JSON reply is
		// parsed into BaseResponse; success shows a confirmation toast, and otherwise the server
		// text from getRtp is shown.
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson().sendTravelListService(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if (response.isSuccess()) {
					ToastUtils.Toast_default("发送成功，请注意查收!");
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_start_tiem:
			// The calendar is limited to the 361 days from 360 days before today up to today. The
			// same bounds go both into CalendarAtt and into the bundle keys minDate and maxDate.
			CalendarAtt calendarAtt = new CalendarAtt();
			calendarAtt.setTitel_value("选择日历");
			calendarAtt.setDate(VeDate.getStringDateShort());
			calendarAtt.setFrom("");
			calendarAtt.setMindate(VeDate.getNextDay(VeDate.getStringDateShort(), "-360"));
			calendarAtt.setMaxdate(VeDate.getStringDateShort());
			calendarAtt.setObj("");
			Intent i = new Intent(getActivity(), CalendarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("DATE", VeDate.getStringDateShort());
			bundle.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "-360"));
			bundle.putString("maxDate", VeDate.getStringDateShort());
			bundle.putSerializable("ATT", calendarAtt);
			i.putExtras(bundle);
			startActivityForResult(i, REQUEST_CODE_START_TIME);
			break;
		// Same setup as the start date except for the request code, so changes to the range must
		// be made in both branches.
		case R.id.tv_endtravel_tiem:
			CalendarAtt calendarAttr = new CalendarAtt();
			calendarAttr.setTitel_value("选择日历");
			calendarAttr.setDate(VeDate.getStringDateShort());
			calendarAttr.setFrom("");
			calendarAttr.setMindate(VeDate.getNextDay(VeDate.getStringDateShort(), "-360"));
			calendarAttr.setMaxdate(VeDate.getStringDateShort());
			calendarAttr.setObj("");
			Intent in = new Intent(getActivity(), CalendarActivity.class);
			Bundle bundler = new Bundle();
			bundler.putString("DATE", VeDate.getStringDateShort());
			bundler.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "-360"));
			bundler.putString("maxDate", VeDate.getStringDateShort());
			bundler.putSerializable("ATT", calendarAttr);
			in.putExtras(bundler);
			startActivityForResult(in, REQUEST_CODE_END_TIME);
			break;
		case R.id.send_travel_type:
			TravelDialog("");
			break;
		case R.id.send_sub:
			if (istrue()) {
				request();
			}
			break;
		}
	}

	/**
	 * The email format is checked first, then the order of the dates. A positive getDays(start,
	 * end) is treated as the start coming after the end, so equal start and end dates pass.
	 */
	public boolean istrue() {
		if (!InputCheck.checkEmail(send_travel_email.getText().toString().trim())) {
			ToastUtils.Toast_default("邮箱格式有误，请重新输入！");
		} else if (VeDate.getDays(tv_start_tiem.getText().toString().trim(), tv_end_tiem.getText().toString().trim()) > 0) {
			ToastUtils.Toast_default("起始日期不能大于截止日期！");
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Intent data is null when the calendar closes without a choice, and then neither field
		// changes. resultCode is not checked, so any returned data with CHOOSE_DATE is applied.
		if (data != null) {
			requserttiem = data.getStringExtra("CHOOSE_DATE");
			switch (requestCode) {
			case REQUEST_CODE_START_TIME:
				SetViewUtils.setView(tv_start_tiem, requserttiem);
				break;
			case REQUEST_CODE_END_TIME:
				SetViewUtils.setView(tv_end_tiem, requserttiem);

				break;
			}
		}
	}

	/**
	 * Shows a full-screen popup anchored to the bottom of the type field. Being focusable and
	 * outside-touchable lets it close on back or an outside tap, and the mview_send area closes it
	 * too. Each option closes the popup and writes its label, which request() later maps to a
	 * code.
	 */
	public void TravelDialog(String type) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_send_travel, null);

		View viewdism = view.findViewById(R.id.mview_send);
		RelativeLayout sendall = (RelativeLayout) view.findViewById(R.id.send_all);
		RelativeLayout send_flight = (RelativeLayout) view.findViewById(R.id.send_flight);
		RelativeLayout send_hot = (RelativeLayout) view.findViewById(R.id.send_hot);
		RelativeLayout send_train = (RelativeLayout) view.findViewById(R.id.send_train);

		// Declared final so the click listeners below can dismiss this same popup.
		final PopupWindow mPopWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mPopWin.setClippingEnabled(true);
		mPopWin.setFocusable(true);
		mPopWin.setOutsideTouchable(true);
		mPopWin.setContentView(view);
		mPopWin.showAtLocation(send_travel_type, Gravity.BOTTOM, 0, 0);
		viewdism.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopWin.dismiss();
			}
		});
		sendall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopWin.dismiss();
				SetViewUtils.setView(send_travel_type, "全部");
			}
		});
		send_flight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopWin.dismiss();
				SetViewUtils.setView(send_travel_type, "机票");
			}
		});
		send_hot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopWin.dismiss();
				SetViewUtils.setView(send_travel_type, "酒店");
			}
		});
		send_train.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopWin.dismiss();
				SetViewUtils.setView(send_travel_type, "火车票");
			}
		});
	}
}
