/*
 * Shows a flight list passed in through intent extras. The title uses the city names of the first
 * flight and the count, and the screen opens a filter screen and a detail screen. The filter
 * screen returns a ScreenBean. onActivityResult then rebuilds screenftds from ftds by time window,
 * airline name and status label, swaps the adapter's list, and sets isSeen so that item clicks
 * index whichever list is on screen. ftds must hold at least one flight, because initWidget reads
 * its first element.
 */
package cn.fenritor.vip.flightdynamic.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.flightdynamic.adapter.FlightDynamiAdapter;
import cn.fenritor.vip.flightdynamic.entity.FlightData;
import cn.fenritor.vip.flightdynamic.entity.ScreenBean;
import cn.fenritor.vip.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 航班动态列表
 */
@ContentView(R.layout.act_flight_dynamic_list)
public class FlightDynamicListActivity extends BaseActivity {

    /**
     * Passed to startActivityForResult and matched again in onActivityResult's switch.
     */
    public static final int FLIGHT_DYNAMIC_REQUEST_CODE = 102;
    @ViewInject(R.id.lv_dynamic_topview)
    TopView topview;
    @ViewInject(R.id.tv_dyname_listview_empty)
    TextView tv_dyname_listview_empty;
    @ViewInject(R.id.lvdynamic)
    ListView lvdynamic;

    private FlightDynamiAdapter dynamiAdapter;
    private List<FlightData> ftds, screenftds;
    private String tocity, focity, datatime;
    private int ftdsSize; // 航班数量
    private ScreenBean screenBean; // 航班筛选类，带有航班筛选数据
    private String timeScreen = "0", companyScreen = "0", stateScreen = "0"; // 判断是否有航班筛选
    private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();


    // 是否进入筛选
    private boolean isSeen = true;

    @Override
    public void initWidget() {
        ftds = (List<FlightData>) getIntent().getSerializableExtra("ftds");
        // ftdsSize tolerates a null list, but the title below reads element 0, so callers must
        // pass at least one flight.
        ftdsSize = null == ftds ? 0 : ftds.size();
        tocity = getIntent().getStringExtra("tocity");
        focity = getIntent().getStringExtra("focity");
        datatime = getIntent().getStringExtra("datatime");

        // Both city names come from the cache, looked up by the getDcd and getAcd codes of the
        // first flight only.
        topview.setTitle(cityCompose.getFlightCity(ftds.get(0).getDcd()).getCityName() + "→"
                + cityCompose.getFlightCity(ftds.get(0).getAcd()).getCityName());
        topview.setTitleBelowText(datatime + "(共" + ftdsSize + ")趟航班");


        topview.setRightButtontext("筛 选");

        topview.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(FlightDynamicListActivity.this, FlightDynamicScreenActivity.class);

                // The full list is always sent, along with the last ScreenBean when one exists, so
                // the filter screen can start from the previous choices.
                intent.putExtra("ftds", (Serializable) ftds);
                if (screenBean != null)
                    intent.putExtra("scb", screenBean);
                startActivityForResult(intent, FLIGHT_DYNAMIC_REQUEST_CODE);
            }
        });

        // All three screen strings start as the one-character "0", so this test holds and the
        // adapter is built over the full ftds list.
        if (timeScreen.length() <= 1 && companyScreen.length() <= 1 && stateScreen.length() <= 1) {
            dynamiAdapter = new FlightDynamiAdapter(this, ftds);
        } else {
            dynamiAdapter = new FlightDynamiAdapter(this, screenftds);
            dynamiAdapter.notifyDataSetInvalidated();
        }

        lvdynamic.setEmptyView(tv_dyname_listview_empty);
        lvdynamic.setAdapter(dynamiAdapter);

        lvdynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到详情界面
                Intent intent = new Intent(FlightDynamicListActivity.this, FlightdynamicsInfoActiviy.class);
                // isSeen is true while the adapter shows ftds and false while it shows screenftds,
                // so position is read from the list currently displayed.
                if (isSeen) {
                    if (ftds.get(position) != null) {
                        intent.putExtra("flightData", (Serializable) ftds.get(position));
                        startActivity(intent);
                    } else ToastUtils.Toast_default("数据有误，请稍后重试！");
                } else {
                    if (screenftds.get(position) != null) {
                        intent.putExtra("flightData", (Serializable) screenftds.get(position));
                        startActivity(intent);
                    } else ToastUtils.Toast_default("数据有误，请稍后重试！");
                }


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The filtered list is rebuilt only for a result with data; without one the list shown
        // and the one clicks index stay as they were.
        if (data != null) {
            // A fresh list is built for each result, so matches from earlier filtering never carry
            // over.
            screenftds = new ArrayList<FlightData>();
            screenftds.clear();
            // The ScreenBean is read from the "all" extra; its getters are called below without a
            // null check.
            screenBean = (ScreenBean) data.getSerializableExtra("all");

            switch (requestCode) {
                case FLIGHT_DYNAMIC_REQUEST_CODE:

                    // 判断是否有航班筛选（符合条件的航班存与新的集合中）
                    if (StringUtils.isNotBlank(screenBean.getTime()) || StringUtils.isNotBlank(screenBean.getCompany()) || StringUtils.isNotBlank(screenBean.getState())) {
                        // Each flight must pass three checks, and a check passes automatically
                        // when its filter is blank.
                        for (int i = 0; i < ftds.size(); i++) {
                            String sc = ftds.get(i).getFno(); // 航班号
                            // The first two characters of the flight number are used as the
                            // airline code; a flight number shorter than two characters makes
                            // substring throw.
                            String si = sc.substring(0, 2); // 航空公司二字代码
                            String cityName = cityCompose.getAirComp(si); // 从缓存中获取二字代码所对应的航空公司
                            // getFst must be numeric or parseInt throws; the code is converted to
                            // the same label the filter screen compares against.
                            int fst = Integer.parseInt(ftds.get(i).getFst());//航班状态
                            String filtype = FlightDynamicsUtils.FlightStatus(fst);//航班状态

                            boolean stime, csnis, stsis;
                            if (StringUtils.isNotBlank(screenBean.getTime())) {
                                // After the parentheses and hyphen are stripped, characters 2 to 6
                                // become the start time and 7 to 11 the end. For example,
                                // "XX(09:00-13:00)" becomes "XX09:0013:00", which gives "09:00"
                                // and "13:00".
                                String timeReplace = screenBean.getTime().replace("(", "").replace(")", "").replace("-", "");//（09：00-13：00）
                                String lTime, rTime;// 09:00 13:00
                                lTime = timeReplace.substring(2, 7);
                                rTime = timeReplace.substring(7, 12);
                                boolean isTime = false;//是否符合时间
                                if (!StringUtils.isEmpty(ftds.get(i).getPts())) {
                                    long s = 0;
                                    // A flight is kept when the value computed for the start bound
                                    // is at most 0 and the one for the end bound is at least 0; a
                                    // flight with a blank pts fails the time filter.
                                    long sltime = VeDate.getTwoHourDM(lTime, ftds.get(i).getPts());
                                    long srtime = VeDate.getTwoHourDM(rTime, ftds.get(i).getPts());
                                    if (s >= sltime && srtime >= s) {
                                        isTime = true;
                                    }
                                }

                                stime = isTime;
                            } else stime = true;

                            // The company filter is an exact match against the airline name from
                            // the cache.
                            if (StringUtils.isNotBlank(screenBean.getCompany()))
                                csnis = screenBean.getCompany().equals(cityName);
                            else csnis = true;

                            // The state is compared with the label, so flights with codes 3 and 4
                            // both match "已降落".
                            if (StringUtils.isNotBlank(screenBean.getState()))
                                stsis = screenBean.getState().equals(filtype);
                            else stsis = true;

                            if (csnis && stsis && stime) {
                                screenftds.add(ftds.get(i));
                            }
                        }
                    }

                    // When all filters are blank, the full list and its count are restored;
                    // otherwise screenftds is shown even when empty, and the empty view then
                    // appears.
                    if (StringUtils.isBlank(screenBean.getTime()) && StringUtils.isBlank(screenBean.getCompany()) && StringUtils.isBlank(screenBean.getState())) {
                        topview.setTitleBelowText(datatime + "(共" + ftds.size() + ")趟航班");
                        dynamiAdapter.updateList(ftds);
                        isSeen = true;
                    } else {
                        dynamiAdapter.updateList(screenftds);
                        ftdsSize = null == screenftds ? 0 : screenftds.size();
                        topview.setTitleBelowText(datatime + "(共" + ftdsSize + ")趟航班");
                        isSeen = false;
                    }

                    break;
            }
        }

    }
}
