/*
 * Shows the member's flight orders in three swipeable tabs: normal, refund and change orders. Each
 * tab has its own request object, and its pager is looked up in pagersmap by that tab's data
 * object. initWidget builds the tab data and the request defaults before it creates the adapter. A
 * tab loads its list the first time it is selected, and onResume selects tab 0 by hand once.
 * Results from the filter screen rewrite the current tab's request, and the title toggle switches
 * the query range of all three requests and reloads. Pagers call back through listinginterface to
 * update tab counts or to offer a return to the default filters.
 */
package cn.fenritor.vip.flight.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.flight.adapter.FlightOrderListPagerAdapter;
import cn.fenritor.vip.flight.entity.FlightOrderListTabStripData;
import cn.fenritor.vip.flight.entity.FlightQueryTicketOrderRequest;
import cn.fenritor.vip.flight.entity.FlightQueryTicketReturnOrderRequest;
import cn.fenritor.vip.flight.port.FlightOrderListingInterface;
import cn.fenritor.vip.flight.request.FlightQueryChangeOrderRequest;
import cn.fenritor.vip.flight.view.FlightOrderListInfoBasePager;
import cn.fenritor.vip.library.customview.PagerSlidingTabStrip;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 飞机订单列表
 */
@ContentView(R.layout.flight_order_list_layout)
public class PlaneOrderListActivity extends BaseActivity {

    /**
     * Title bar. Its right text opens the filter screen, and its notice marker shows whether the
     * current tab is filtered.
     */
    @ViewInject(R.id.flight_order_list_topview)
    TopView order_list_topview;

    @ViewInject(R.id.flight_order_list_pagerTabs)
    PagerSlidingTabStrip slidingtabstrip;

    @ViewInject(R.id.flight_order_list_viewPager)
    ViewPager viewpager;

    private FlightOrderListPagerAdapter listPagerAdapter;

    /**
     * This class only reads this map and passes it to the adapter, so a lookup can return null
     * until a pager has been put in. Lookups use the same instances that titlelist holds.
     */
    private HashMap<FlightOrderListTabStripData, FlightOrderListInfoBasePager> pagersmap
            = new HashMap<FlightOrderListTabStripData, FlightOrderListInfoBasePager>();

    /**
     * Each of the three requests is attached to its tab data in initData, and later filter changes
     * are made through these fields.
     */
    FlightQueryTicketOrderRequest ordernormalrequest = new FlightQueryTicketOrderRequest();

    FlightQueryTicketReturnOrderRequest refundrequest = new FlightQueryTicketReturnOrderRequest();

    FlightQueryChangeOrderRequest endorserequest = new FlightQueryChangeOrderRequest();

    /**
     * Holds the last filter values returned for the normal tab and is sent back so the filter
     * screen reopens with them; it stays null until a filter is applied. The two arrays below do
     * the same for the refund and change tabs.
     */
    private String[] normalorderListScreenItem;

    private String[] refundorderListScreenItem;

    private String[] endorseorderListScreenItem;

    /**
     * Base titles by tab index; refreshPagerCount adds the order count to these.
     */
    private String[] pagertabtitle = {"普通订单", "退票订单", "改签订单"};

    private List<FlightOrderListTabStripData> titlelist;

    /**
     * The default date window, from startdate up to today's enddate, is set in initData and reused
     * by restoreScreenRequest.
     */
    private String startdate;

    private String enddate;

    /**
     * Index of the selected tab; it starts at 0 and only onPageSelected changes it.
     */
    private int currntpagecount;

    /**
     * Makes onResume's manual selection of the first tab run only once.
     */
    private boolean isfirst = true;

    @Override
    public void initWidget() {
        // The titles and tab data must exist before the adapter is built, because titlelist is
        // passed to it.
        initTitle();
        initData();
        listPagerAdapter = new FlightOrderListPagerAdapter(this, pagersmap, titlelist, listinginterface);
        viewpager.setAdapter(listPagerAdapter);
        slidingtabstrip.setViewPager(viewpager);
        slidingtabstrip.setOnPageChangeListener(pagechangelistener);
    }

    /**
     * On selection, a tab's first page is requested only while its isfirst flag is set. For
     * example, the first swipe to tab 1 loads it and clears the flag, while later swipes only sync
     * the filter notice.
     */
    ViewPager.OnPageChangeListener pagechangelistener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(final int arg0) {
            currntpagecount = arg0;
            final FlightOrderListTabStripData data = titlelist.get(arg0);
            // basePager is null when no pager has been registered for this tab yet.
            FlightOrderListInfoBasePager basePager = pagersmap.get(titlelist.get(currntpagecount));
            if (data.isIsfirst()) {
                if (basePager != null) {
                    basePager.getRequestData(true);
                }
                data.setIsfirst(false);
            }
            if (basePager != null) {
                order_list_topview.setRighttextNoticeShow(basePager.isIsscreen());
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    @Override
    protected void onResume() {
        // Setting the adapter does not report the initial page to the listener, so tab 0 is
        // selected by hand here to start its first load.
        if (isfirst) {
            pagechangelistener.onPageSelected(0);
            isfirst = false;
        }
        super.onResume();
    }

    FlightOrderListingInterface listinginterface
            = new FlightOrderListingInterface() {

        // Rebuilds the tab title from the base title. For example, index 1 with count 5 gives
        // "退票订单(5)", and count 0 gives just "退票订单".
        public void refreshPagerCount(int pagerindex, int count) {
            final FlightOrderListTabStripData data = titlelist.get(pagerindex);
            if (count == 0) {
                data.setTitle(pagertabtitle[pagerindex]);
            } else {
                data.setTitle(pagertabtitle[pagerindex] + "(" + count + ")");
            }
            slidingtabstrip.notifyDataSetChanged();
        }

        @Override
        public void restoreScreenViewShow(final int index) {
            final CustomDialog customDialog = new CustomDialog(PlaneOrderListActivity.this);
            customDialog.setTitle("提示");
            customDialog.setMessage("没有筛选到相应的数据,是否恢复默认数据?");
            customDialog.setLeftButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                    restoreScreenRequest(index);
                    FlightOrderListInfoBasePager pager = pagersmap.get(titlelist.get(index));
                    pager.cleanAdapterData();
                    pager.setIsscreen(false);
                    order_list_topview.setRighttextNoticeShow(false);
                    pager.getRequestData(true);
                }
            });
            customDialog.setRightButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            customDialog.showDialog();
        }

    };

    /**
     * Returns one tab's filter fields to the initData defaults: empty name, status and cllx, plus
     * the default date window. The query range is left alone, so the title toggle's choice
     * survives a reset. An index outside 0 to 2 changes nothing.
     */
    private void restoreScreenRequest(int index) {
        if (index == 0) {
            ordernormalrequest.setPassengerName("");
            ordernormalrequest.setStartDate(startdate);
            ordernormalrequest.setEndDate(enddate);
            ordernormalrequest.setOrderStatus("");
            // Only the normal request has a date type; it goes back to "1" as in initData.
            ordernormalrequest.setDateType("1");
            ordernormalrequest.setCllx("");
        } else if (index == 1) {
            refundrequest.setPassengerName("");
            refundrequest.setApplyStartDate(startdate);
            refundrequest.setApplyEndDate(enddate);
            refundrequest.setReturnFlag("");
            refundrequest.setCllx("");
        } else if (index == 2) {
            endorserequest.setPassengerName("");
            endorserequest.setApplyStartDate(startdate);
            endorserequest.setApplyEndDate(enddate);
            endorserequest.setChangeStatus("");
            endorserequest.setCllx("");
        }
    }

    private void initData() {
        // startdate comes from enddate through VeDate.getDayForPreYear with -1, and that pair
        // forms the default window for all three requests. The query range starts at "0" for all
        // three.
        enddate = VeDate.getStringDateShort();
        startdate = VeDate.getDayForPreYear(enddate, -1);
        ordernormalrequest.setStartDate(startdate);
        ordernormalrequest.setEndDate(enddate);
        ordernormalrequest.setCllx("");
        ordernormalrequest.setQueryRange("0");
        ordernormalrequest.setDateType("1");

        refundrequest.setApplyStartDate(startdate);
        refundrequest.setApplyEndDate(enddate);
        refundrequest.setCllx("");
        refundrequest.setQueryRange("0");

        endorserequest.setApplyStartDate(startdate);
        endorserequest.setApplyEndDate(enddate);
        endorserequest.setCllx("");
        endorserequest.setQueryRange("0");

        // Three entries in a fixed order: 0 normal, 1 refund, 2 change. The same index is used by
        // currntpagecount, pagertabtitle, restoreScreenRequest and the result codes in
        // onActivityResult.
        titlelist = new ArrayList<FlightOrderListTabStripData>();
        for (int i = 0; i < 3; i++) {
            FlightOrderListTabStripData ortistripdata = new FlightOrderListTabStripData();
            ortistripdata.setTitlecode(i + "");
            if (i == 0) {
                ortistripdata.setTitle("普通订单");
                ortistripdata.setClzaa(ordernormalrequest);
            } else if (i == 1) {
                ortistripdata.setTitle("退票订单");
                ortistripdata.setClzaa(refundrequest);
            } else if (i == 2) {
                ortistripdata.setTitle("改签订单");
                ortistripdata.setClzaa(endorserequest);
            }
            titlelist.add(ortistripdata);
        }
    }
    private void initTitle() {
        // Level "1" gets a plain title. Any other level gets a two-button toggle: the left button
        // sets query range "0" on all three requests, and the right button sets "1". With no
        // cached member, neither is shown, but the filter button is still set.
        VipMember currentMember = CacheLoginMemberInfo.getVipMember();
        if(currentMember!=null){
            String isd = currentMember.getLevel();
            if("1".equals(isd)) {
                order_list_topview.setTitle("订单列表");
            }else{
                order_list_topview.showTitleCheckLayout();
                order_list_topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
                    @Override
                    public void onClick() {
                        ordernormalrequest.setQueryRange("0");
                        refundrequest.setQueryRange("0");
                        endorserequest.setQueryRange("0");
                        // Other tabs are cleared and marked to reload when next selected; the
                        // current tab reloads at once.
                        cleanAllListData();
                        refreshCurrentTypeRequest();
                    }
                });
                order_list_topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
                    @Override
                    public void onClick() {
                        ordernormalrequest.setQueryRange("1");
                        refundrequest.setQueryRange("1");
                        endorserequest.setQueryRange("1");
                        cleanAllListData();
                        refreshCurrentTypeRequest();
                    }
                });
            }
        }
        order_list_topview.setRighttext("筛选");
        // Earlier selections are sent only when the current tab is filtered, so an unfiltered tab
        // opens the filter screen empty. The tab index is sent both as "flag" and as the request
        // code.
        order_list_topview.setDobutton(new TopView.Dobutton() {
            public void execute() {
                Intent intent = new Intent(PlaneOrderListActivity.this, FlightOrderLisScreeningActivity.class);
                FlightOrderListInfoBasePager pager = pagersmap.get(titlelist.get(currntpagecount));
                if (pager.isIsscreen()) {
                    if (currntpagecount == 0) {
                        intent.putExtra("orderListScreenItems", normalorderListScreenItem);
                    } else if (currntpagecount == 1) {
                        intent.putExtra("orderListScreenItems", refundorderListScreenItem);
                    } else if (currntpagecount == 2) {
                        intent.putExtra("orderListScreenItems", endorseorderListScreenItem);
                    }
                }
                intent.putExtra("flag", currntpagecount);
                startActivityForResult(intent, currntpagecount);
            }
        });
    }

    /**
     * Branches on resultCode, not requestCode: 0 to 2 are tab indices and 301 restores defaults.
     * Every change applies to the pager of currntpagecount. Any non-null data clears that pager's
     * list first, even for an unmatched result code. The item array holds name, start date, end
     * date, status and cllx, in that order.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String[] orderListScreenItem = data.getStringArrayExtra("orderListScreenItems");
            FlightOrderListInfoBasePager pager = pagersmap.get(titlelist.get(currntpagecount));
            pager.cleanAdapterData();

            switch (resultCode) {
                case 0:// 普通
                    normalorderListScreenItem = orderListScreenItem;
                    ordernormalrequest.setPassengerName(orderListScreenItem[0]);
                    ordernormalrequest.setStartDate(orderListScreenItem[1]);
                    ordernormalrequest.setEndDate(orderListScreenItem[2]);
                    ordernormalrequest.setOrderStatus(orderListScreenItem[3]);
                    ordernormalrequest.setCllx(orderListScreenItem[4]);
                    // A sixth element, the date type, is read only for normal orders.
                    ordernormalrequest.setDateType(orderListScreenItem[5]);
                    pager.setIsscreen(true);
                    pager.getRequestData(true);
                    order_list_topview.setRighttextNoticeShow(true);
                    break;
                case 1:// 退票
                    refundorderListScreenItem = orderListScreenItem;
                    refundrequest.setPassengerName(orderListScreenItem[0]);
                    refundrequest.setApplyStartDate(orderListScreenItem[1]);
                    refundrequest.setApplyEndDate(orderListScreenItem[2]);
                    refundrequest.setReturnFlag(orderListScreenItem[3]);
                    refundrequest.setCllx(orderListScreenItem[4]);
                    pager.setIsscreen(true);
                    pager.getRequestData(true);
                    order_list_topview.setRighttextNoticeShow(true);
                    break;
                case 2:// 改签
                    endorseorderListScreenItem = orderListScreenItem;
                    endorserequest.setPassengerName(orderListScreenItem[0]);
                    endorserequest.setApplyStartDate(orderListScreenItem[1]);
                    endorserequest.setApplyEndDate(orderListScreenItem[2]);
                    endorserequest.setChangeStatus(orderListScreenItem[3]);
                    endorserequest.setCllx(orderListScreenItem[4]);
                    pager.setIsscreen(true);
                    pager.getRequestData(true);
                    order_list_topview.setRighttextNoticeShow(true);
                    break;
                case 301:// 恢复默认数据
                    restoreScreenRequest(currntpagecount);
                    pager.cleanAdapterData();
                    pager.setIsscreen(false);
                    order_list_topview.setRighttextNoticeShow(false);
                    pager.getRequestData(true);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears every registered pager. Every tab except the current one gets its first-load flag
     * back; the current tab is left as is because refreshCurrentTypeRequest reloads it right away.
     * Tabs with no pager keep their flags.
     */
    protected void cleanAllListData(){
        for (int i = 0; i < titlelist.size(); i++) {
            FlightOrderListTabStripData data = titlelist.get(i);
            FlightOrderListInfoBasePager pager= pagersmap.get(data);
            if (pager != null) {
                pager.cleanAdapterData();
                if(i!=currntpagecount) {
                    data.setIsfirst(true);
                }
            }
        }
    }

    /**
     * Reloads the current tab from its first page when its pager is registered; otherwise it does
     * nothing.
     */
    protected void refreshCurrentTypeRequest(){
        FlightOrderListInfoBasePager pager= pagersmap.get(titlelist.get(currntpagecount));
        if (pager != null) {
            pager.getRequestData(true);
        }
    }
}
