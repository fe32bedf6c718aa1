/*
 * Builds the read-only flight summary on the endorsement confirmation screen entirely from the
 * static CacheFlightData, so that cache must be filled before the view is created. onViewCreated
 * first clears both containers and then adds the order number row. Next it adds one dimmed row per
 * old segment from endorseChoosedFlightHb, and finally the new outbound flight and, when the
 * search type is 2, the new return flight, both taken from travelDataMap. New flights are added
 * only when the old-segment list is non-empty. Dimming waits for the first layout pass because the
 * overlay copies the measured size of its sibling.
 */
package cn.fenritor.vip.flight.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FilghtTicketListingInfo;
import cn.fenritor.vip.flight.entity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.vip.flight.entity.FlightTicketOrderCache;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.response.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.flight.response.FlightTicketDetailResInfo;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class FlightOrderEndorseConfirmHbFragment extends BaseFragment {
    @ViewInject(R.id.flighorderdetail_ordernumberlineral)
    LinearLayout ordernumberlineral;
    @ViewInject(R.id.flighorderdetail_hbdetaillineral)
    LinearLayout hbdetaillineral;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container, false);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Emptying the containers first means rows are never added on top of earlier ones.
        if(ordernumberlineral.getChildCount()>0){
            ordernumberlineral.removeAllViews();
        }
        if(hbdetaillineral.getChildCount()>0){
            hbdetaillineral.removeAllViews();
        }
        if(CacheFlightData.flightgetorderinfobynoresponse!=null){
            View goviewnumber = LayoutInflater.from(getActivity()).inflate(R.layout.ordernumber_layout, null);
            initOrderNumberView(CacheFlightData.flightgetorderinfobynoresponse,goviewnumber);
            ordernumberlineral.addView(goviewnumber);
        }
        List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedCacheFlightHblist = CacheFlightData.endorseChoosedFlightHb;
        if(endorseChoosedCacheFlightHblist!=null&&endorseChoosedCacheFlightHblist.size()>0) {

            //老航班信息
            for (int i = 0; i < endorseChoosedCacheFlightHblist.size(); i++) {
                FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = endorseChoosedCacheFlightHblist.get(i);
                View viewoldgo = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing, null);
                // Passes the old segment bean itself together with fixed flags; the new flights
                // below go through a different flight_info_view overload that takes cached list
                // and detail data.
                FlightCommonLogic.flight_info_view(viewoldgo, getActivity(), false, true, false, false, flightOrderIsEndorseLegChangeFliBean);
                // 添加阴影蒙层
                this.addBackGroundContentDark(viewoldgo);
                hbdetaillineral.addView(viewoldgo);
            }

            //新航班信息
            FlightTicketOrderCache flightTicketOrderCache=CacheFlightData.travelDataMap.get("GO_FLIGHT_DATA");
            addNewHbViewshow(flightTicketOrderCache);
            // Only a search type of 2 adds the return flight; any other value shows the outbound
            // flight alone.
            if(CacheFlightData.getSearchTravle()==2){
                FlightTicketOrderCache backendorsedata=CacheFlightData.travelDataMap.get("BACK_FLIGHT_DATA");
                addNewHbViewshow(backendorsedata);
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Fills the order number and status texts from orn and osn of the cached response.
     */
    private void initOrderNumberView(FlightGetOrderInfoByNoResponse goresponse,View goviewnumber){
        TextView ordernumber = (TextView) goviewnumber.findViewById(R.id.flightorderdetail_ordernumber);
        TextView orderstatus = (TextView) goviewnumber.findViewById(R.id.flightorderdetail_orderstatus);
        SetViewUtils.setView(ordernumber,goresponse.getOrn());
        SetViewUtils.setView(orderstatus,goresponse.getOsn());
    }

    /**
     * Makes the cover image visible at once but sizes and tints it later, because widths and
     * heights are still zero before layout.
     */
    private void addBackGroundContentDark(final View view){
        final ImageView flight_voyage_sharing_cover= (ImageView)view.findViewById(R.id.flight_voyage_sharing_cover);
        final LinearLayout flight_voyage_sharing_brder_layout= (LinearLayout)view.findViewById(R.id.flight_voyage_sharing_brder_layout);
        flight_voyage_sharing_cover.setVisibility(View.VISIBLE);
        //根据flight_voyage_sharing_brder_layout的大小设置flight_voyage_sharing_cover的大小
        ViewTreeObserver vto2 = flight_voyage_sharing_brder_layout.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                // Removes itself first so the overlay is sized only once; a global layout listener
                // fires on every layout pass and would otherwise keep resetting the params.
                flight_voyage_sharing_brder_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //生成一个params和目标view参数一样，目标view有多少高就覆盖多少
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        flight_voyage_sharing_brder_layout.getWidth(),
                        flight_voyage_sharing_brder_layout.getHeight());
                Log.e("1",view.getWidth() + "----------------" + view.getHeight());
                flight_voyage_sharing_cover.setLayoutParams(params);
                // Multiplying by gray darkens the cover's pixels, which together with the
                // background drawable forms the shadow layer.
                flight_voyage_sharing_cover.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                flight_voyage_sharing_cover.setBackgroundResource(R.drawable.test_tm_bg);
            }
        });
    }

    /**
     * The entry is dereferenced directly, so the key the caller looked up must be present in
     * travelDataMap.
     */
    private void addNewHbViewshow( FlightTicketOrderCache flightTicketOrderCache){
        FilghtTicketListingInfo cachelistinfo = flightTicketOrderCache.getCachelistinfo();
        FlightTicketDetailResInfo cachedetailres = flightTicketOrderCache.getCachedetailres();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ordereditdetailinfo_sharing, null);
        FlightCommonLogic.flight_info_view(view, cachelistinfo, cachedetailres, getActivity(), true);
        hbdetaillineral.addView(view);
    }

}
