/*
 * Lets the user pick an arrival time for a hotel order and exposes the pick through getChooseTime.
 * When the view is created it sends an ArriveTimeRequest for the cached check-in day behind a
 * progress dialog. A parsed response fills tms and preselects its first entry, while a null parse
 * falls back to the local scope from HotelLogic. Tapping the value opens a bottom single-choice
 * dialog over tms or that fallback, and each pick updates checked, current and the shown text.
 */
package cn.fenritor.vip.hotel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.entity.ArriveTime;
import cn.fenritor.vip.hotel.entity.RoomRatePlan;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.hotel.request.ArriveTimeRequest;
import cn.fenritor.vip.hotel.response.ArriveTimeResponse;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotelArraveTimeFragment extends Fragment{

	private TextView arrivetime_value;
	private LinearLayout arrivetime_guarantee_layout;
	
	/**
	 * Times from the server response; stays null until a parse succeeds, and while null the click
	 * handler uses HotelLogic.getArriveTimeeScope() instead.
	 */
	private List<ArriveTime> tms;
	private ArriveTime checked;//选中的到店时间
	/**
	 * Index of the last picked row, passed to the dialog as its preselected item; it starts at 0
	 * to match the first-entry default chosen after loading.
	 */
	private int current = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_order_edit_arrive_time_fragment, container,false);
		arrivetime_value = (TextView) view.findViewById(R.id.hotel_order_edit_arrivetime_value);
		arrivetime_guarantee_layout = (LinearLayout) view.findViewById(R.id.hotel_order_edit_arrivetime_guarantee_layout);
		arrivetime_value.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showSelectDialog(tms != null ? tms : HotelLogic.getArriveTimeeScope());
			}
		});
		// The fetch starts as soon as the view exists, so the value text can show a default before
		// the first tap.
		getArriveTime();
		return view;
	}
	
	public void refreshGrrShow(RoomRatePlan rp){
	}
	
	/**
	 * 获取到店时间
	 */
	private void getArriveTime() {
		ArriveTimeRequest request = new ArriveTimeRequest();
		request.setCheckInDate(HotelCache.getInstance().getCheckInDay());
		new ProgressDialog(getActivity()).startNetWork(
				new RequestForJson().getArriveTime(request.toXML()), 
		new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pd) {
			}
			
			@Override
			public String onSuccess(String jsonresult) {
				// A blank result leaves the text and selection untouched; only a null parse result
				// leads to the local fallback.
				if (StringUtils.isNotBlank(jsonresult)) {
					ArriveTimeResponse response = PraseUtils.parseJson(jsonresult, ArriveTimeResponse.class);
					if (response!=null) {
						tms = response.getTimes();
						if (tms != null&&tms.size()>0) {
							checked = tms.get(0);
							SetViewUtils.setView(arrivetime_value, checked.getDisplay());
						}
					} else {
						getarriveTimeFailed();
					}
				}
				return null;
			}
		});
	}
	
	private void getarriveTimeFailed() {
		// This local list shadows the field, so tms stays null and later taps read the same local
		// scope again.
		List<ArriveTime> tms = HotelLogic.getArriveTimeeScope();
		if (tms != null&&tms.size()>0) {
			checked = tms.get(0);
			SetViewUtils.setView(arrivetime_value, checked.getDisplay());
		}
	}

	/**
	 * 填充dialog的数据
	 */
	private void showSelectDialog(final List<ArriveTime> list) {
	    final CustomDialog selectDialog = new CustomDialog(getActivity());
	    selectDialog.setCanceledOnTouchOutside(true);
	    selectDialog.showCloseIcon();
	    selectDialog.setType(1);
	    selectDialog.showDialogBottom();
	    selectDialog.setSingleItems(formatItems(list), current, new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A position outside the list keeps the previous choice and only closes the
				// dialog.
				if (list != null&&list.size()>position) {
					checked = list.get(position);
					current = position;
					arrivetime_value.setText(checked.getDisplay());
				}
				selectDialog.dismiss();
			}
		});
		selectDialog.setTitle("到店时间");
	}
	
	/**
	 * item转string
	 * */
	private String[] formatItems(List<ArriveTime> list) {
		String[] items = null;
		// A null or empty list becomes a zero-length array, so the dialog opens with no rows.
		if (list == null||list.isEmpty()) {
			items = new String[0];
		} else {
			items = new String[list.size()];
			for (int i = 0,len = list.size(); i < len; i++) {
				ArriveTime time = list.get(i);
				items[i] = time.getDisplay();
			}
		}
		return items;
	}
	
	private void arriveTimePromotShow(String value,String payType) {
		// The guarantee row shows only when payType is "0" and the value differs from the exact
		// "18点之前" label; every other pay type hides it.
		if ("0".equals(payType)) {
			if (!"18点之前".equals(value)) {
				SetViewUtils.setVisible(arrivetime_guarantee_layout, true);
			} else {
				SetViewUtils.setVisible(arrivetime_guarantee_layout, false);
			}
		} else {
			SetViewUtils.setVisible(arrivetime_guarantee_layout, false);
		}
	}

	/**
	 * Null if neither the response nor the fallback supplied a time and the user has not picked
	 * one.
	 */
	public ArriveTime getChooseTime() {
		return checked;
	}
	
}
