/*
 * Shows the passengers picked for endorsement on the confirmation screen, reading them from the
 * static CacheFlightData.endorseChoosedFlightPassengers rather than from arguments. onViewCreated
 * clears the container and inflates one detail row per passenger. initPassengerViewShow then fills
 * that row with a 1-based position, the name, a readable ID type and the joined ticket numbers.
 * Nothing is shown when the cached list is null or empty.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class FlightOrderEndorseConfirmPassengerFragment extends BaseFragment{

    @ViewInject(R.id.passenger_lineral)
    LinearLayout linealview;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.flightorderdetailpassengerfragment,container,false);
        ViewUtils.inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Clearing first keeps rows from piling up if the view is populated again.
        if(linealview.getChildCount()>0){
            linealview.removeAllViews();
        }
        List<FlightOrderIsEndorseLegPassengerBean> endorseChoosedFlightPassengers = CacheFlightData.endorseChoosedFlightPassengers;
        if(endorseChoosedFlightPassengers!=null&&endorseChoosedFlightPassengers.size()>0){
            for(int i=0;i<endorseChoosedFlightPassengers.size();i++) {
                FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = endorseChoosedFlightPassengers.get(i);
                View passengerview = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetail_passenger_layout, null);
                // Positions start at 1, so the third passenger in the list is labelled 3.
                initPassengerViewShow(passengerview,flightOrderIsEndorseLegPassengerBean,i+1);
                linealview.addView(passengerview);
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    private void initPassengerViewShow(View passengerview,FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean,int position){
        TextView passengers_count = (TextView) passengerview.findViewById(R.id.passengers_count);
        TextView passengers_name = (TextView) passengerview.findViewById(R.id.passengers_name);
        TextView passengers_idcardtype = (TextView) passengerview.findViewById(R.id.passengers_idcardtype);
        TextView idcardnumber = (TextView) passengerview.findViewById(R.id.passengers_idcardnumber);

        SetViewUtils.setView(passengers_count,position+"");
        SetViewUtils.setView(passengers_name,flightOrderIsEndorseLegPassengerBean.getNma());
        String itp = flightOrderIsEndorseLegPassengerBean.getItp();
        // Maps itp to a display name by matching it against the first three entries of idcardtype
        // and taking the name at the same index. A value that matches none of them leaves the type
        // label as the layout set it. Because itp is the argument of equals, a null itp simply
        // matches nothing.
        if(CacheFlightData.idcardtype[0].equals(itp)){
            SetViewUtils.setView(passengers_idcardtype,CacheFlightData.idcardtypename[0]);
        }else if(CacheFlightData.idcardtype[1].equals(itp)){
            SetViewUtils.setView(passengers_idcardtype,CacheFlightData.idcardtypename[1]);
        }else if(CacheFlightData.idcardtype[2].equals(itp)){
            SetViewUtils.setView(passengers_idcardtype,CacheFlightData.idcardtypename[2]);
        }
        SetViewUtils.setView(idcardnumber,flightOrderIsEndorseLegPassengerBean.getIno());
        LinearLayout ticket_number_lineral = (LinearLayout) passengerview.findViewById(R.id.passengers_ticket_number_lineral);
        TextView ticket_number = (TextView) passengerview.findViewById(R.id.passengers_ticket_number);
        // Uses the same joining as the choose screen: non-empty ptk values are separated by
        // commas, so A and B give "A,B", and a trailing empty entry leaves a comma behind, as in
        // "A,".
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
        // The ticket-number line becomes visible only when at least one ptk was non-empty.
        if(!TextUtils.isEmpty(ticketnumber)){
            ticket_number_lineral.setVisibility(View.VISIBLE);
            SetViewUtils.setView(ticket_number,ticketnumber);
        }
    }
}
