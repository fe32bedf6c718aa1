/*
 * Renders the passenger list of a flight refund detail. refreshFragment takes a parsed refund
 * response, clears the injected container and adds one inflated row per ticket entry, and
 * initPassengerView fills each row. The row's ID number goes through
 * CommonlyLogic.formatIDjiamiShow only when the flag copied from DataCache in onViewCreated equals
 * "1". Because of that, onCreateView and onViewCreated must run before refreshFragment is called.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.entity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.vip.flight.response.FlightGetRefundInfoByNoResponse;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class FlightOrderRefundDetailPassengerFragment extends BaseFragment {

    @ViewInject(R.id.passenger_lineral)
    LinearLayout passenger_lineral;
    /**
     * Snapshot of DataCache.isjiamshwoIDandPhone taken in onViewCreated, so later changes in
     * DataCache are not seen until the view is recreated.
     */
    private String isjiamshwoIDandPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderdetailpassengerfragment, container, false);
        // Fills the @ViewInject fields such as passenger_lineral from this view; without it
        // passenger_lineral stays null and refreshFragment throws.
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        isjiamshwoIDandPhone = DataCache.isjiamshwoIDandPhone;
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshFragment(FlightGetRefundInfoByNoResponse parserefundJson) {
        // Clearing first lets refreshFragment be called repeatedly without stacking duplicate
        // rows; a null parserefundJson throws on getTks below.
        if (passenger_lineral.getChildCount() > 0) {
            passenger_lineral.removeAllViews();
        }
        List<FlightGetRefundDetailPassengerInfoResponse> tks = parserefundJson.getTks();
        // A null or empty ticket list leaves the container empty.
        if (tks != null && tks.size() > 0) {
            for (int i = 0; i < tks.size(); i++) {
                FlightGetRefundDetailPassengerInfoResponse passengerinfo = tks.get(i);
                // Inflated with a null parent, so the row root's layout_ attributes are not
                // applied and addView gives it the container's default layout params.
                View passenger_layout = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetail_passenger_layout, null);
                initPassengerView(passengerinfo, passenger_layout, i);
                passenger_lineral.addView(passenger_layout);
            }
        }
    }

    private void initPassengerView(FlightGetRefundDetailPassengerInfoResponse passengerinfo, View passengerview, int position) {
        TextView passengers_count = (TextView) passengerview.findViewById(R.id.passengers_count);
        TextView passengers_name = (TextView) passengerview.findViewById(R.id.passengers_name);
        TextView passengers_idcardtype = (TextView) passengerview.findViewById(R.id.passengers_idcardtype);
        TextView idcardnumber = (TextView) passengerview.findViewById(R.id.passengers_idcardnumber);
        // Numbering is one-based: the entry at index 0 shows "1".
        SetViewUtils.setView(passengers_count, (position + 1) + "");
        SetViewUtils.setView(passengers_name, passengerinfo.getPnm());
        String idt = passengerinfo.getIdt();
        String certtypeZw = CommonlyLogic.getCerttypeZw(idt);
        SetViewUtils.setView(passengers_idcardtype, certtypeZw);
        // Only the exact string "1" selects the formatted ID; null or any other value shows
        // getPid() unchanged.
        if ("1".equals(isjiamshwoIDandPhone)) {
            SetViewUtils.setView(idcardnumber, CommonlyLogic.formatIDjiamiShow(passengerinfo.getPid()));
        } else {
            SetViewUtils.setView(idcardnumber, passengerinfo.getPid());
        }
        LinearLayout ticket_number_lineral = (LinearLayout) passengerview.findViewById(R.id.passengers_ticket_number_lineral);
        TextView passengers_ticket_number = (TextView) passengerview.findViewById(R.id.passengers_ticket_number);
        String tkn = passengerinfo.getTkn();
        // The ticket-number row is only made visible for a non-empty number; otherwise it keeps
        // the visibility declared in the row layout.
        if (!TextUtils.isEmpty(tkn)) {
            ticket_number_lineral.setVisibility(View.VISIBLE);
            SetViewUtils.setView(passengers_ticket_number, tkn);
        }
    }
}
