/*
 * Shows flight search results in a ListView wrapped by a ContentErrorLayout, which switches
 * between the list and a failure view with retry and back buttons. The host pushes results through
 * setRefreshData. That method updates the adapter and, when no flights came back and a search
 * request has been supplied, shows a message naming both cities. The host also supplies the
 * listing interface, the search request, and two header LinearLayouts that animateHide and
 * animateBack collapse and restore.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.entity.FlightCity;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.flight.adapter.FlightTickLisAdapter;
import cn.fenritor.vip.flight.port.FlightTicketListingInterface;
import cn.fenritor.vip.flight.request.FlightSearchRequest;
import cn.fenritor.vip.flight.response.FilghtTicketListingResponseInfo;
import cn.fenritor.vip.flight.ui.FlightTicketListingActivity;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 机票列表信息列表组件
 *
 */
public class FlightListingTicketInfoFragment extends BaseFragment {
    @ViewInject(R.id.flightlistingticketinfo_fragment_lv)
    ListView ticketinfo_lv;
    private FlightTickLisAdapter listAdapter;
    int touchSlop = 30;
    private LinearLayout calender_lineral;
    private LinearLayout sort_lineral;
    private TranslateAnimation mShowAction;
    private TranslateAnimation hideAction;
    /**
     * Tracks whether the two header layouts are showing. animateHide clears it and animateBack
     * sets it.
     */
    private boolean isvisible = true;
    private boolean isactiondown = false;
    @ViewInject(R.id.flightlistingticketinfo_fragment_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;

    private FlightSearchRequest goSearchRequest;
    private FlightTicketListingInterface listingInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightlistingticketinfo_fragment, null);
        ViewUtils.inject(this, view);
        listAdapter = new FlightTickLisAdapter(getActivity(), null);
        ticketinfo_lv.setAdapter(listAdapter);
        // The interface reaches the adapter only here. setListingInterface must therefore run
        // before the view is created, or the adapter receives null and later calls do not reach
        // it.
        listAdapter.updateInterface(listingInterface);
        contentErrorLayout.setSuccessView(ticketinfo_lv);
        // Both handlers cast getActivity() to FlightTicketListingActivity, so the fragment must be
        // hosted there. The left button re-requests data and the right button goes back.
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                ((FlightTicketListingActivity) getActivity()).dorequestData();
            }
        });
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                ((FlightTicketListingActivity) getActivity()).goBack();
            }
        });
        return view;
    }

    /**
     * Needs setLineralAnmition to have been called first, or both layout fields are null.
     */
    protected void animateBack() {
        isvisible = true;
        sort_lineral.setVisibility(View.VISIBLE);
        calender_lineral.setVisibility(View.VISIBLE);

    }

    /**
     * 折叠起来
     */
    protected void animateHide() {
        sort_lineral.setVisibility(View.GONE);
        calender_lineral.setVisibility(View.GONE);
        isvisible = false;
    }

    public void setRefreshData(FilghtTicketListingResponseInfo listingresponse) {
        // The adapter receives the response before the empty check, so an empty result is passed
        // to it as well.
        listAdapter.updataFlis(listingresponse);
        // Fires when fds is null or has size 0 and setRefeshSearchRequest has supplied a request.
        // Both city codes are resolved through CacheFlightCityCompose to build the message. With
        // no request set, only the adapter is updated, and the success view is not switched here;
        // callers use contralSuccessViewShow for that.
        if ((listingresponse.getFds() == null || listingresponse.getFds().size() == 0) && goSearchRequest != null) {
            String departCity = goSearchRequest.getDepartCity();
            String arrivalCity = goSearchRequest.getArrivalCity();
            FlightCity depart = CacheFlightCityCompose.getInstance().getFlightCity(departCity);
            FlightCity arriveal = CacheFlightCityCompose.getInstance().getFlightCity(arrivalCity);
            String rtp = "未搜索到" + depart.getCityName() + "到" + arriveal.getCityName() + "的直飞航班";
            contralFailViewShow(rtp, 1);
        }
    }

    public FlightTickLisAdapter getAdaper() {
        return listAdapter;
    }

    public void setLineralAnmition(LinearLayout calender_lineral, LinearLayout sort_lineral) {
        this.calender_lineral = calender_lineral;
        this.sort_lineral = sort_lineral;
    }

    public void setListingInterface(FlightTicketListingInterface listingInterface) {
        this.listingInterface = listingInterface;
    }

    public void setRefeshSearchRequest(FlightSearchRequest goSearchRequest) {
        this.goSearchRequest = goSearchRequest;

    }

    public void contralSuccessViewShow() {
        contentErrorLayout.setSuccessViewShow();
    }

    /**
     * rtp becomes the text shown by the failure view.
     */
    public void contralFailViewShow(String rtp, int type) {
        contentErrorLayout.setFailViewShow(rtp);
    }

}
