/*
 * Shows the legs of an order that can be refunded, each as a card the user checks or unchecks by
 * tapping its time area. After every change it reports, through FlightRefundChooseInterface, which
 * passengers can be refunded for the current selection. refreshHbFragmentData stores the list and
 * the callback, precomputes the passengers common to every leg when there is more than one leg,
 * and rebuilds the cards. Each toggle updates the leg's ischecked flag and calls
 * refresh_passengerData, which picks the passenger list from that shared state. getChoosedHbs
 * later reads the same flags to return the checked flights.
 */
package cn.fenritor.vip.flight.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.entity.FlightRefundChoose;
import cn.fenritor.vip.flight.entity.FlightRefundFlightHbBean;
import cn.fenritor.vip.flight.entity.FlightRefundLegPassengerBean;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.port.FlightRefundChooseInterface;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 退票选择航班信息
 *
 */
public class FlightOrderRefundChooseHbInfoFragment extends BaseFragment {
    @ViewInject(R.id.flighorderdetail_hbdetaillineraltitle)
    TextView hbdetaillineraltitle;
    @ViewInject(R.id.flighorderdetail_hbdetaillineral)
    LinearLayout hbdetaillineral;//航班详情
    /**
     * Receives each recomputed passenger list; it is replaced on every refreshHbFragmentData call.
     */
    private FlightRefundChooseInterface refundChooseInterface;
    /**
     * Passengers present on every leg, matched by getSed; rebuilt only when there are two or more
     * legs.
     */
    private ArrayList<FlightRefundLegPassengerBean> wfpassengers;
    /**
     * Leg list from the caller; its ischecked flags are the selection state that every check below
     * reads.
     */
    private List<FlightRefundChoose> refundchooselist;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container, false);
        ViewUtils.inject(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	SetViewUtils.setView(hbdetaillineraltitle, getResources().getString(R.string.flight_orderrefundchoose_hbtitleinfo));
    	super.onViewCreated(view, savedInstanceState);
    }
   /**
    * 刷新航班数据
    * @param refundchooselist
    */
	public void refreshHbFragmentData(List<FlightRefundChoose> refundchooselist, FlightRefundChooseInterface refundChooseInterface) {
		this.refundChooseInterface=refundChooseInterface;
		this.refundchooselist=refundchooselist;
		// refundchooselist must not be null here. With one leg wfpassengers is not rebuilt,
		// because only the multi-leg all-selected case reads it.
		if(refundchooselist.size()>1){
			//去程和返程都有乘机人
			getGoAndBackpassengers();
		}
		refreshHbFragmentViewShow();
	}
	/**
	 * Keeps each passenger of the first leg whose getSed value appears on every other leg, in
	 * first-leg order. For example, leg 1 {A, B} and leg 2 {B, C} give [B].
	 */
	private void getGoAndBackpassengers() {
		wfpassengers = new ArrayList<FlightRefundLegPassengerBean>();
  		List<FlightRefundLegPassengerBean> passagers = refundchooselist.get(0).getRefundpassengers();
		for(int j=0;j<passagers.size();j++){
  			FlightRefundLegPassengerBean refundlegpassenger = passagers.get(j);
  			boolean inAllLegs = true;
  			for(int i=1;i<refundchooselist.size();i++){
  				List<FlightRefundLegPassengerBean> passagers2 = refundchooselist.get(i).getRefundpassengers();
  				boolean found = false;
  				for(int k=0;k<passagers2.size();k++){
      				FlightRefundLegPassengerBean flightOrderrefundLegPassengerBean2 = passagers2.get(k);
      				if(refundlegpassenger.getSed().equals(flightOrderrefundLegPassengerBean2.getSed())){
      					found = true;
      					break;
      				}
  				}
  				if(!found){
  					inAllLegs = false;
  					break;
  				}
  			}
  			if(inAllLegs){
  				wfpassengers.add(refundlegpassenger);
  			}
		}
	}
	/**
	 * 选择行程以后显示的view
	 */
	@SuppressLint("NewApi")
	private void refreshHbFragmentViewShow() {
		if(hbdetaillineral.getChildCount()>0){
			hbdetaillineral.removeAllViews();
		}
		for(int i=0;i<refundchooselist.size();i++){
			final FlightRefundChoose flightdata = refundchooselist.get(i);
    		View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_checkbox, null);
    		final CheckBox flight_voyage_sharing_choose_box = (CheckBox)view.findViewById(R.id.flight_info_sharing_choose_box_one);
    		final RelativeLayout depart_timelineral=(RelativeLayout)view.findViewById(R.id.flight_info_sharing_depart_timelineral);//时间的区域
    		flight_voyage_sharing_choose_box.setVisibility(View.VISIBLE);
    		// The box ignores direct taps; only the time area below toggles it, which keeps the
    		// box and the leg's ischecked flag in step.
    		flight_voyage_sharing_choose_box.setClickable(false);
			depart_timelineral.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(flight_voyage_sharing_choose_box.isChecked()){
						flight_voyage_sharing_choose_box.setChecked(false);
						flightdata.setIschecked(false);
					}else{
						flight_voyage_sharing_choose_box.setChecked(true);
						flightdata.setIschecked(true);
					}
					refresh_passengerData();
				}
			});
    		FlightCommonLogic.flight_info_view(view,getActivity(),flightdata.getRefundFlight());
    		// One simulated tap flips each new box from its inflated state and runs
    		// refresh_passengerData before later rows are built, so the callback fires once per
    		// leg. callOnClick needs API level 15, hence the lint suppression.
    		depart_timelineral.callOnClick();//默认点击一次
    		hbdetaillineral.addView(view);
		}
	}
	 /**
     * 这个是选中乘客
     */
	protected void refresh_passengerData() {
		//实时去对判断
		if(checkAllUnselected()){ //判断是否全部未选中
			 
		}else if(checkAllIsSelected()){ // 判断是否全部选中
				// With every leg checked, a single leg sends its own passengers and several legs
				// send wfpassengers. With no leg checked, the branch above sends nothing.
				if(refundchooselist.size()==1){//单程
					oneRefundChoosed();
				}else if(refundchooselist.size()>1){//往返
					refundChooseInterface.refreshChoosedPassengers(wfpassengers);
				}
		}else{//部分选中
				// With some but not all legs checked, the passengers of each checked leg are sent
				// in turn.
				oneRefundChoosed();
		}
	}
	/**
	 * 按选中的航段刷新乘客
	 */
	private void oneRefundChoosed() {
		// Calls the interface once per checked leg in list order, so when several are checked the
		// last checked leg's list is the final one delivered.
		for(int i=0;i<refundchooselist.size();i++){
			boolean ischecked = refundchooselist.get(i).isIschecked();
			if(ischecked){
				List<FlightRefundLegPassengerBean> passagers = refundchooselist.get(i).getRefundpassengers();
				refundChooseInterface.refreshChoosedPassengers(passagers);
			}
		}
	}
	/**
	 * 检查是不是全部未选中
	 */
	private boolean checkAllUnselected() {
		// Returns true for an empty list too, so an empty list counts as nothing selected.
		boolean flag =true;
		for(int i =0;i<refundchooselist.size();i++){
			FlightRefundChoose flightrefundChoose = refundchooselist.get(i);
			boolean ischecked = flightrefundChoose.isIschecked();
			if(ischecked){
				flag =false;
				break;
			}
		}
		return flag;
	}
	/**
	 * 检查是不是全部被选中
	 * @return
	 */
	private boolean checkAllIsSelected() {
		boolean flag = true;
		for(int i =0;i<refundchooselist.size();i++){
			FlightRefundChoose flightrefundChoose = refundchooselist.get(i);
			boolean ischecked = flightrefundChoose.isIschecked();
			if(!ischecked){
				flag =false;
				break;
			}
		}
		return flag;
	}
	/**
	 * 得到所有的选中的航班
	 * @return
	 */
	public List<FlightRefundFlightHbBean> getChoosedHbs() {
		// Returns null when no legs are stored or the list is empty. Otherwise it returns a
		// possibly empty list of the checked legs' flights; for example, legs [checked, unchecked]
		// give one flight.
		List<FlightRefundFlightHbBean> changeFliBeanlist=null;
		if(refundchooselist!=null&&refundchooselist.size()>0){
			changeFliBeanlist = new ArrayList<FlightRefundFlightHbBean>();
			for(int i=0;i<refundchooselist.size();i++){
				FlightRefundChoose flightRefundChoose = refundchooselist.get(i);
				if(flightRefundChoose.isIschecked()){
					changeFliBeanlist.add(flightRefundChoose.getRefundFlight());
				}
			}
		}
		return changeFliBeanlist;
	}
}
