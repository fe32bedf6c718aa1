/*
 * Shows the legs of a flight order that can be endorsed, one row per leg, and reports which
 * passengers may be endorsed for the current leg selection through FlightEndorseChooseInterface.
 * refreshHbFragmentData stores the legs and the callback. For more than one leg it first computes
 * the passengers common to all legs, then builds the rows. Tapping a row toggles its checkbox and
 * the leg's checked flag, then re-evaluates the passengers. getChoosedHbs returns the flight beans
 * of the checked legs.
 */
package cn.fenritor.vip.flight.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.entity.FlightEndorseChoose;
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.port.FlightEndorseChooseInterface;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderEndorseChooseHbInfoFragment extends BaseFragment {

	@ViewInject(R.id.flighorderdetail_hbdetaillineraltitle)
	TextView hbdetaillineraltitle;
	@ViewInject(R.id.flighorderdetail_hbdetaillineral)
	LinearLayout hbdetaillineral;
	private List<FlightEndorseChoose> refundchooselist;
	private FlightEndorseChooseInterface refundChooseInterface;
	private List<FlightOrderIsEndorseLegPassengerBean> wfpassengers;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container,false);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		SetViewUtils.setView(hbdetaillineraltitle, getResources().getString(R.string.flight_orderendorsechoose_hbtitleinfo));
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**
	 * 刷新改签界面航班信息
	 * @param refundchooselist
	 * @param refundChooseInterface
	 */
	public void refreshHbFragmentData(List<FlightEndorseChoose> refundchooselist,FlightEndorseChooseInterface refundChooseInterface){
		// The view must already be created, since the rows are added to the injected container.
		// The common-passenger list is only computed when there are several legs, and it is only
		// used in that case.
		this.refundChooseInterface = refundChooseInterface;
		this.refundchooselist = refundchooselist;
		if(this.refundchooselist.size() > 1){
			getGoAndBackpassengers();
		}
		refreshHbFragmentViewShow();
	}
	
	/**
	 * 获取去返程肯处理乘机人数据
	 */
	private void getGoAndBackpassengers() {
		// Keeps first-leg passengers whose getSed matches a passenger on every later leg, each
		// added once.
		wfpassengers = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();

		// Example: leg 0 has passengers with getSed s1 and s2 and leg 1 has s2 and s3, so only the
		// s2 passenger is kept. The scan of a passenger stops at the first later leg that lacks
		// it.
		List<FlightOrderIsEndorseLegPassengerBean> passagers = refundchooselist.get(0).getPassagers();
		for (int j = 0; j < passagers.size(); j++) {
			FlightOrderIsEndorseLegPassengerBean refundlegpassenger = passagers.get(j);
			boolean inAllLegs = true;
			for (int i = 1; i < refundchooselist.size(); i++) {
				List<FlightOrderIsEndorseLegPassengerBean> passagers2 = refundchooselist.get(i).getPassagers();
				boolean found = false;
				for (int k = 0; k < passagers2.size(); k++) {
					FlightOrderIsEndorseLegPassengerBean flightOrderrefundLegPassengerBean2 = passagers2.get(k);
					if (refundlegpassenger.getSed().equals(flightOrderrefundLegPassengerBean2.getSed())) {
						found = true;
						break;
					}
				}
				if (!found) {
					inAllLegs = false;
					break;
				}
			}
			if (inAllLegs) {
				wfpassengers.add(refundlegpassenger);
			}
		}
	}

	/**
	 * 刷新航班信息
	 */
	@SuppressLint("NewApi")
	private void refreshHbFragmentViewShow() {
		if (hbdetaillineral.getChildCount() > 0) {
			hbdetaillineral.removeAllViews();
		}
		for (int i = 0; i < refundchooselist.size(); i++) {
			final FlightEndorseChoose flightdata = refundchooselist.get(i);
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_checkbox, null);
			final CheckBox flight_voyage_sharing_choose_box = (CheckBox) view.findViewById(R.id.flight_info_sharing_choose_box_one);
			final RelativeLayout depart_timelineral = (RelativeLayout) view.findViewById(R.id.flight_info_sharing_depart_timelineral);
			flight_voyage_sharing_choose_box.setVisibility(View.VISIBLE);
			// The checkbox ignores direct taps, so the row listener is the only path that changes
			// it, keeping it in step with the leg's checked flag.
			flight_voyage_sharing_choose_box.setClickable(false);
			depart_timelineral.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (flight_voyage_sharing_choose_box.isChecked()) {
						flight_voyage_sharing_choose_box.setChecked(false);
						flightdata.setIschecked(false);
					} else {
						flight_voyage_sharing_choose_box.setChecked(true);
						flightdata.setIschecked(true);
					}
					refresh_passengerData();
				}

			});
			FlightCommonLogic.flight_info_view(view, getActivity(), false,false, false, false, flightdata.getFlight());
			// Placed after the listener is set, this taps each new row once. That toggles it
			// through the listener and reports passengers as soon as the rows are built.
			depart_timelineral.callOnClick();
			hbdetaillineral.addView(view);
		}
	}

	protected void refresh_passengerData() {
		// Nothing is reported when no leg is checked. When every leg is checked, a single leg
		// reports its own passengers and several legs report the common list. A partial selection
		// reports per checked leg.
		boolean allUnselected = checkAllUnselected();
		if(!allUnselected){
			boolean allIsSelected = checkAllIsSelected();
			if(allIsSelected){
				if (refundchooselist.size() == 1){
					oneRefundChoosed();
				}else if (refundchooselist.size() > 1) {
					refundChooseInterface.refreshEndorseChoosePassenger(wfpassengers);
				}
			}else{
				oneRefundChoosed();
			}
		}
	}
	
	/**
	 * 获取已选择的改签航班列表信息
	 * @return
	 */
	public List<FlightOrderIsEndorseLegChangeFliBean> getChoosedHbs(){
		// Returns null when there are no legs; otherwise the list holds only checked legs in order
		// and may be empty.
		List<FlightOrderIsEndorseLegChangeFliBean> changeFliBeanlist = null;
		if(refundchooselist != null && refundchooselist.size() > 0){
			changeFliBeanlist = new ArrayList<FlightOrderIsEndorseLegChangeFliBean>();
			for(int i=0;i<refundchooselist.size();i++){
				FlightEndorseChoose endorseChoose = refundchooselist.get(i);
				if(endorseChoose.isIschecked()){
					changeFliBeanlist.add(endorseChoose.getFlight());
				}
			}
		}
		return changeFliBeanlist;
	}

	/**
	 * 按已选中的改签航班刷新乘机人
	 */
	private void oneRefundChoosed() {
		// The callback runs once for each checked leg in list order, each time with that leg's
		// passengers. For example, with two legs and only the second checked, it receives the
		// second leg's passengers.
		for (int i = 0; i < refundchooselist.size(); i++) {
			boolean ischecked = refundchooselist.get(i).isIschecked();
			if (ischecked) {
				List<FlightOrderIsEndorseLegPassengerBean> passagers = refundchooselist.get(i).getPassagers();
				refundChooseInterface.refreshEndorseChoosePassenger(passagers);
			}
		}
	}
	
	/**
	 * 判断是否全选
	 * @return
	 */
	private boolean checkAllIsSelected() {
		boolean isAllSelected = true;
		for (int i = 0; i < refundchooselist.size(); i++) {
			FlightEndorseChoose endorseChoose = refundchooselist.get(i);
			boolean ischecked = endorseChoose.isIschecked();
			if(!ischecked){
				isAllSelected = false;
				break;
			}
		}
		return isAllSelected;
	}

	/**
	 * 判断是否全没选
	 * @return
	 */
	private boolean checkAllUnselected() {
		boolean isAllUnselected = true;
		for (int i = 0; i < refundchooselist.size(); i++) {
			FlightEndorseChoose endorseChoose = refundchooselist.get(i);
			boolean ischecked = endorseChoose.isIschecked();
			if(ischecked){
				isAllUnselected = false;
				break;
			}
		}
		return isAllUnselected;
	}
}
