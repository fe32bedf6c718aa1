/*
 * Shows the passengers who may be endorsed as a list of checkbox rows and reports back which ones
 * the user ticked. A caller passes in the full passenger list through refreshChoosedPassengerData,
 * which rebuilds one row per bean. Each checkbox writes straight into its own bean's checked flag,
 * so the beans themselves carry the selection. getChoosedPassengers later filters that same list
 * by the flag. The refresh must come after onCreateView, since building rows uses the injected
 * container.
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
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderEndorseChoosePassengerInfoFragment extends BaseFragment {

    @ViewInject(R.id.passengerlineral_titlename)
    TextView titlename;
    @ViewInject(R.id.passenger_lineral)
    LinearLayout linealview;
    /**
     * Holds the caller's own list objects, not copies, so checkbox changes mutate these beans and
     * getChoosedPassengers reads the changes back from them.
     */
    private List<FlightOrderIsEndorseLegPassengerBean> choosedpassengers; //可改签乘机人全部
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.flightorderdetailpassengerfragment,container,false);
        ViewUtils.inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
            SetViewUtils.setView(titlename,getResources().getString(R.string.flight_orderendorsechoose_passengertitleinfo));
            super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A null or empty list still replaces the field but leaves the rows already on screen
     * untouched, so earlier rows stay visible.
     */
    public void refreshChoosedPassengerData(List<FlightOrderIsEndorseLegPassengerBean> choosedpassengers){
        this.choosedpassengers=choosedpassengers;
        if(choosedpassengers!=null&&choosedpassengers.size()>0){
            refreshViewShow();
        }
    }


    private void refreshViewShow(){
        // Clears the previous rows so that a second refresh does not append a duplicate set.
        if(linealview.getChildCount()>0){
            linealview.removeAllViews();
        }
        for(int i=0;i<choosedpassengers.size();i++) {
            final FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = choosedpassengers.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ticket_addpassenger_checkbox, null);
            TextView itemname = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_name);
            TextView itemnumber = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_idnumber);
            CheckBox checkbox = (CheckBox) view.findViewById(R.id.flight_ticket_addpassenger_checkbox);
            SetViewUtils.setView(itemname,flightOrderIsEndorseLegPassengerBean.getNma());
            SetViewUtils.setView(itemnumber,flightOrderIsEndorseLegPassengerBean.getIno());
            // The initial state is set before the listener is attached, so restoring a saved flag
            // does not itself fire a change callback.
            checkbox.setChecked(flightOrderIsEndorseLegPassengerBean.isIschecked());
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    flightOrderIsEndorseLegPassengerBean.setIschecked(isChecked);
                }
            });
            LinearLayout ticket_number_lineral = (LinearLayout) view.findViewById(R.id.passengers_ticket_number_lineral);
            TextView ticket_number = (TextView) view.findViewById(R.id.passengers_ticket_number);
            // Joins the non-empty ptk values of gef with commas: A and B give "A,B". Empty entries
            // are skipped, but when only the last one is empty the comma after the one before it
            // stays, so A followed by an empty value gives "A,".
            StringBuffer stringBuffer=new StringBuffer();
            List<FlightOrderIsEndorseLegChangeFliBean> gef = flightOrderIsEndorseLegPassengerBean.getGef();
            if(gef!=null&&!gef.isEmpty()) {
                for (int j = 0; j < gef.size(); j++) {
                    FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = gef.get(j);
                    String ptk = flightOrderIsEndorseLegChangeFliBean.getPtk();
                    if(!TextUtils.isEmpty(ptk)&&j!=gef.size()-1){
                        stringBuffer.append(ptk+",");
                    }else if(!TextUtils.isEmpty(ptk)&&j==gef.size()-1){
                        stringBuffer.append(ptk);
                    }
                }
            }
            String ticketnumber = stringBuffer.toString();
            // The ticket-number line is made visible only when something was joined; otherwise it
            // keeps whatever visibility the row layout gives it.
            if(!TextUtils.isEmpty(ticketnumber)){
                ticket_number_lineral.setVisibility(View.VISIBLE);
                SetViewUtils.setView(ticket_number,ticketnumber);
            }
            linealview.addView(view);
        }
    }

    public List<FlightOrderIsEndorseLegPassengerBean> getChoosedPassengers(){
        // Returns null when no list was set or the list is empty. If a list exists but nothing is
        // ticked, it returns an empty list instead, so callers must handle both cases.
        List<FlightOrderIsEndorseLegPassengerBean> choosedPassengers=null;
        if(choosedpassengers!=null&&choosedpassengers.size()>0){
            choosedPassengers=new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
            for(int i=0;i<choosedpassengers.size();i++) {
                FlightOrderIsEndorseLegPassengerBean flightOrderRefundLegPassengerBean = choosedpassengers.get(i);
                if (flightOrderRefundLegPassengerBean.isIschecked()) {
                    choosedPassengers.add(flightOrderRefundLegPassengerBean);
                }
            }
        }
        return choosedPassengers;
    }

}
