/*
 * Shows the passengers of a refund leg as checkbox rows and reports which ones the user ticked. A
 * caller passes the passenger list to refreshChoosedPassengerData, which keeps the list and
 * rebuilds the rows. Each checkbox writes its state back into its own passenger bean, so that list
 * is state shared between the view and getChoosedPassengers. getChoosedPassengers reads the flags
 * back later. The views are injected in onCreateView, so the refresh must run only after the view
 * exists.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.entity.FlightRefundFlightHbBean;
import cn.fenritor.vip.flight.entity.FlightRefundLegPassengerBean;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderRefundChoosePassengerInfoFragment extends BaseFragment {
	@ViewInject(R.id.passenger_lineral)
	LinearLayout linealview;
	@ViewInject(R.id.passengerlineral_titlename)
	TextView titlename;
	private List<FlightRefundLegPassengerBean> choosedpassengers;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout orderdetailpassenger=(LinearLayout) inflater.inflate(R.layout.flightorderdetailpassengerfragment, container,false);
		ViewUtils.inject(this, orderdetailpassenger);
		return orderdetailpassenger;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The title text is set before the base class's onViewCreated runs.
		SetViewUtils.setView(titlename, getResources().getString(R.string.flight_orderrefundchoose_passengertitleinfo));
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**
	 * The list is stored even when it is null or empty. Only a non-empty list rebuilds the rows,
	 * so an empty call leaves the old rows on screen while getChoosedPassengers returns null.
	 */
	public void refreshChoosedPassengerData(List<FlightRefundLegPassengerBean> choosedpassengers) {
		this.choosedpassengers=choosedpassengers;
		if (choosedpassengers!=null && choosedpassengers.size()>0) {
			refreshViewShow();
		}
	}
	/**
	 *刷新已选乘机人的View
	 */
	private void refreshViewShow() {
		// Clearing first lets repeated refreshes replace the rows instead of adding to them.
		if(linealview.getChildCount()>0){
			linealview.removeAllViews();
		}
		for(int i=0;i<choosedpassengers.size();i++){
			final FlightRefundLegPassengerBean flightRefundLegPassengerBean=choosedpassengers.get(i);
			View view= LayoutInflater.from(getActivity() ).inflate( R.layout.flight_ticket_addpassenger_checkbox, null );
			TextView itemname=(TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_name);
			TextView itemnumber=(TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_idnumber);
			CheckBox checkbox=(CheckBox) view.findViewById(R.id.flight_ticket_addpassenger_checkbox);
			SetViewUtils.setView(itemname, flightRefundLegPassengerBean.getNma());
			SetViewUtils.setView(itemnumber, flightRefundLegPassengerBean.getIno());
			// Each checkbox starts from the bean's flag, and the listener below writes every
			// toggle back into the same bean object that getChoosedPassengers later filters on.
			checkbox.setChecked(flightRefundLegPassengerBean.isIschecked());
			checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					flightRefundLegPassengerBean.setIschecked(isChecked);
				}
			});
			LinearLayout ticket_number_lineral=(LinearLayout) view.findViewById(R.id.passengers_ticket_number_lineral);
			TextView ticket_number=(TextView) view.findViewById(R.id.passengers_ticket_number);
			StringBuffer stringBuffer=new StringBuffer();
			List<FlightRefundFlightHbBean> gef = flightRefundLegPassengerBean.getGef();
			// Joins the non-empty ticket numbers of the passenger's flight segments with commas.
			// For example, the values "A" and "B" give "A,B".
			if (gef!=null && ! gef.isEmpty()) {
				for (int j = 0; j < gef.size(); j++) {
					FlightRefundFlightHbBean flightRefundFlightHbBean = gef.get(j);
					String ptk = flightRefundFlightHbBean.getPtk();
					if (!TextUtils.isEmpty(ptk) && (j!=gef.size()-1)) {
						stringBuffer.append(ptk+",");
					}else if (!TextUtils.isEmpty(ptk) && (j==gef.size()-1)) {
						stringBuffer.append(ptk);
					}
				}
			}
			String ticketnumber=stringBuffer.toString();
			// The ticket-number row is made visible only when at least one number was found.
			// Otherwise it keeps the visibility set in the layout.
			if (!TextUtils.isEmpty(ticketnumber)) {
				ticket_number_lineral.setVisibility(View.VISIBLE);
				SetViewUtils.setView(ticket_number, ticketnumber);
			}
			linealview.addView(view);
		}
	}
	/**
	 * Returns null when no list was set or the list is empty. Otherwise it returns a new list,
	 * which may be empty, holding the same bean instances whose flag is checked.
	 */
	public List<FlightRefundLegPassengerBean> getChoosedPassengers() {
		List<FlightRefundLegPassengerBean> choosedPassengers=null;
		if (choosedpassengers!=null && choosedpassengers.size()>0) {
			choosedPassengers=new ArrayList<FlightRefundLegPassengerBean>();
			for (int i = 0; i < choosedpassengers.size(); i++) {
				FlightRefundLegPassengerBean flightOrderRefundLegPassengerBean = choosedpassengers.get(i);
				if (flightOrderRefundLegPassengerBean.isIschecked()) {
					choosedPassengers.add(flightOrderRefundLegPassengerBean);
				}
			}
		}
		return choosedPassengers;
	}
}
