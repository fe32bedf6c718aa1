/*
 * Lets the user step the flight search date back or forward, or pick it on a calendar screen. The
 * result is written into the shared CacheFlightData search requests, and then the listing
 * interface is asked to search again. Two flags decide which request is edited: flighttravle_type
 * equal to 1 or getSearchTravle() equal to 1 edits the outbound goSearchRequest, and otherwise the
 * return backSearchRequest is edited. After each change, refreshTimeShow puts the relevant date
 * into the label. setListingInterface must be called before any click or calendar result, because
 * every accepted change calls that interface.
 */
package cn.fenritor.vip.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.CalendarActivity;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.port.FlightTicketListingInterface;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 机票列表日历滚动组件
 *
 */
public class FlightListingTicketCalenderFragment extends BaseFragment {
    @ViewInject(R.id.fragment_myairticketlisting_beforedayreal)
    RelativeLayout beforedayreal;
    @ViewInject(R.id.fragment_myairticketlisting_claenderviewreal)
    RelativeLayout claenderviewreal;
    @ViewInject(R.id.fragment_myairticketlisting_nextdayreal)
    RelativeLayout nextdayreal;

    @ViewInject(R.id.fragment_myairticketlisting_timenowdaytv)
    TextView timenowdaytv;
    /**
     * Request codes passed to startActivityForResult. onActivityResult uses them to decide whether
     * the outbound or the return request receives the chosen date.
     */
    protected static final int SINGLETICKETTIME = 123;
    protected static final int BACKTICKETTIME = 124;

    /**
     * One listener serves all three buttons and dispatches on the clicked view's id.
     */
    View.OnClickListener viewclicklistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.fragment_myairticketlisting_beforedayreal:
                    // flighttravle_type is checked first, so its branch wins even when
                    // getSearchTravle() is also 1. Both outbound branches then apply the same
                    // rule.
                    if (CacheFlightData.flighttravle_type == 1) {
                        String day = VeDate.getNextDay(CacheFlightData.goSearchRequest.getDepartDate(), "-1");
                        // A day that getDays places at -1 or below relative to today's
                        // getStringDateShort is rejected with a toast and the request is left
                        // untouched. This keeps the outbound date from going before today.
                        if (VeDate.getDays(day, VeDate.getStringDateShort()) <= -1) {
                            ToastUtils.Toast_default("已经最小时间了!");
                        } else {
                            CacheFlightData.goSearchRequest.setDepartDate(day);
                            listingInterface.changeSearchFlightDate();
                        }
                    } else if (CacheFlightData.getSearchTravle() == 1) {
                        // 往返查询去程前一天
                        String day = VeDate.getNextDay(CacheFlightData.goSearchRequest.getDepartDate(), "-1");
                        if (VeDate.getDays(day, VeDate.getStringDateShort()) <= -1) {
                            ToastUtils.Toast_default("已经最小时间了!");
                        } else {
                            CacheFlightData.goSearchRequest.setDepartDate(day);
                            listingInterface.changeSearchFlightDate();
                        }

                    } else {
                        // For the return leg, the lower bound is the outbound date rather than
                        // today.
                        String day = VeDate.getNextDay(CacheFlightData.backSearchRequest.getDepartDate(), "-1");
                        if (VeDate.getDays(day, CacheFlightData.goSearchRequest.getDepartDate()) <= -1) {
                            ToastUtils.Toast_default("返程时间不能小于去程时间!");
                        } else {
                            CacheFlightData.backSearchRequest.setDepartDate(day);
                            listingInterface.changeSearchFlightDate();
                        }
                    }
                    // Runs whether the step was accepted or rejected. On rejection it simply
                    // redraws the unchanged date.
                    refreshTimeShow();
                    break;
                case R.id.fragment_myairticketlisting_claenderviewreal:
                    Intent intent = new Intent(v.getContext(), CalendarActivity.class);
                    Bundle bundle = new Bundle();
                    // The calendar receives the current date as DATE, a title, and optional
                    // minDate and maxDate bounds as extras.
                    if (CacheFlightData.flighttravle_type == 1) {
                        bundle.putString("DATE", CacheFlightData.goSearchRequest.getDepartDate());
                        bundle.putString("TITEL_VALUE", "出发日期");
                        bundle.putString("minDate", VeDate.getStringDateShort());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, SINGLETICKETTIME);
                    } else if (CacheFlightData.getSearchTravle() == 1) {
                        bundle.putString("DATE", CacheFlightData.goSearchRequest.getDepartDate());
                        bundle.putString("TITEL_VALUE", "出发日期");
                        bundle.putString("minDate", VeDate.getStringDateShort());
                        // For the outbound leg of a round trip, the return date is passed as
                        // maxDate, so the calendar cannot offer an outbound date after the return.
                        bundle.putString("maxDate", CacheFlightData.backSearchRequest.getDepartDate());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, SINGLETICKETTIME);
                    } else {
                        bundle.putString("DATE", CacheFlightData.backSearchRequest.getDepartDate());
                        bundle.putString("TITEL_VALUE", "出发日期");
                        // The return-leg calendar opens with the outbound date as minDate and no
                        // maxDate. Its result comes back under BACKTICKETTIME.
                        bundle.putString("minDate", CacheFlightData.goSearchRequest.getDepartDate());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, BACKTICKETTIME);
                    }
                    refreshTimeShow();
                    break;
                case R.id.fragment_myairticketlisting_nextdayreal:
                    if (CacheFlightData.flighttravle_type == 1) {
                        String day = VeDate.getNextDay(CacheFlightData.goSearchRequest.getDepartDate(), "1");
                        // Upper bound: a day whose getDays from today is 181 or more is rejected.
                        // For example, 180 passes and 181 shows the toast.
                        if (VeDate.getDays(day, VeDate.getStringDateShort()) >= 181) {
                            ToastUtils.Toast_default("超过卖票最大时间啦!");
                        } else {
                            CacheFlightData.goSearchRequest.setDepartDate(day);
                            listingInterface.changeSearchFlightDate();
                        }
                    } else if (CacheFlightData.getSearchTravle() == 1) {
                        // 往返查询去程后一天
                        String day = VeDate.getNextDay(CacheFlightData.goSearchRequest.getDepartDate(), "1");
                        if (VeDate.getDays(day, VeDate.getStringDateShort()) >= 181) {
                            ToastUtils.Toast_default("超过卖票最大时间啦!");
                        } else {
                            // 判断当前返程时间是否小于当前去程时间
                            String backdepartDate = CacheFlightData.backSearchRequest.getDepartDate();
                            CacheFlightData.goSearchRequest.setDepartDate(day);
                            // When getDays(day, backdepartDate) reports 1 or more, the return date
                            // is reset from the new outbound date with an offset of "2". This
                            // keeps the return ahead of the outbound date.
                            if (VeDate.getDays(day, backdepartDate) >= 1) {
                                String backday = VeDate
                                        .getNextDay(CacheFlightData.goSearchRequest.getDepartDate(), "2");
                                CacheFlightData.backSearchRequest.setDepartDate(backday);

                            }

                            listingInterface.changeSearchFlightDate();
                        }
                    } else {
                        String day = VeDate.getNextDay(CacheFlightData.backSearchRequest.getDepartDate(), "1");
                        // Stepping the return leg forward is capped at 181 days from today, not
                        // measured from the outbound date.
                        if (VeDate.getDays(day, VeDate.getStringDateShort()) >= 181) {
                            ToastUtils.Toast_default("超过卖票最大时间啦!");
                        } else {
                            CacheFlightData.backSearchRequest.setDepartDate(day);
                            listingInterface.changeSearchFlightDate();
                        }
                    }
                    refreshTimeShow();
                    break;
            }
        }
    };
    /**
     * Set by the host through setListingInterface and null until then.
     */
    private FlightTicketListingInterface listingInterface;

    /**
     * The key under which CalendarActivity's result extras carry the chosen date string.
     */
    private static final String CHOOSE_DATE = "CHOOSE_DATE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightlistingticketcalender_fragment, container, false);
        // Injection fills the @ViewInject fields. It must run before initView, which uses them.
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        innitCalenderTools();
        beforedayreal.setOnClickListener(viewclicklistener);
        claenderviewreal.setOnClickListener(viewclicklistener);
        nextdayreal.setOnClickListener(viewclicklistener);
        refreshTimeShow();
    }

    private void innitCalenderTools() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data changes nothing. Otherwise the extras are expected to hold
        // CHOOSE_DATE.
        if (data != null) {
            String departdate = data.getExtras().getString(CHOOSE_DATE);
            switch (requestCode) {
                case SINGLETICKETTIME:
                    CacheFlightData.goSearchRequest.setDepartDate(departdate);

                    break;
                case BACKTICKETTIME:
                    CacheFlightData.backSearchRequest.setDepartDate(departdate);
                    break;
            }
            // The refresh and the new search run for any request code that comes back with data,
            // even one matching neither case.
            refreshTimeShow();
            listingInterface.changeSearchFlightDate();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新切换当前显示的时间
     */
    private void refreshTimeShow() {
        // The label shows the outbound date when getSearchTravle() is 1 and the return date
        // otherwise. flighttravle_type is not consulted here.
        if (CacheFlightData.getSearchTravle() == 1) {
            // Exceptions from setView are swallowed, so the label keeps its previous text.
            try {
                SetViewUtils.setView(timenowdaytv, CacheFlightData.goSearchRequest.getDepartDate());
            } catch (Exception e) {

            }
        } else {
            try {
                SetViewUtils.setView(timenowdaytv, CacheFlightData.backSearchRequest.getDepartDate());
            } catch (Exception e) {

            }
        }
    }

    public void setListingInterface(FlightTicketListingInterface listingInterface) {
        this.listingInterface = listingInterface;

    }

}
