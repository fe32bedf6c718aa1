/*
 * Hosts a two-page approval screen whose pages are a pending-approval fragment and an approved
 * fragment, shown in a ViewPager. The pager and the tab tool button are kept in step: swiping
 * moves the tab, and clicking the tab moves the pager. A search submitted by button or Enter key
 * writes the trimmed text into one shared search object, hands it to the fragment for the current
 * tab, and asks that fragment to reload. A broadcast receiver is registered in initWidget and
 * unregistered in onDestroy. It rewrites tab titles with counts carried in the broadcast extras.
 */
package cn.fenritor.vip.approve.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.vip.approve.entity.TravelSceedBen;
import cn.fenritor.vip.approve.fragment.TravelApprovedFragment;
import cn.fenritor.vip.approve.fragment.TravelNotApprovedFragmnet;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.button.ToolButton;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * The layout is bound through this annotation, and the annotated view fields below are filled by
 * injection before initWidget uses them.
 */
@ContentView(R.layout.travel_approve_info_activity)
public class TravelApproveInfoActivity extends BaseActivity {

    @ViewInject(R.id.topview)
    TopView topview;

    @ViewInject(R.id.travel_search_edit)
    ClearEditText search_edit;
    @ViewInject(R.id.travel_search)
    SubmitButton search;

    @ViewInject(R.id.travel_order_toolbutton)
    ToolButton travel_order_toolbutton;
    @ViewInject(R.id.travel_order_viewpage)
    ViewPager travel_order_viewpage;

    /**
     * The list order is the page index: 0 is the pending fragment and 1 the approved fragment,
     * matching the tab order added in initView.
     */
    private ArrayList<Fragment> viewList;
    TravelNotApprovedFragmnet notApprovedFragmnet;

    TravelApprovedFragment approvedFragment;
    /**
     * Action the receiver listens for; senders must also put an int "type" extra to pick which tab
     * title changes.
     */
    public final static String TRAVEAPPROVED = "TRAVEAPPROVED";
    public ReceiveBroadCast receiveBroadCast;

    /**
     * The same instance is assigned to whichever fragment is searched, so after searches on both
     * tabs both fragments hold one object, and a later setName changes what both see.
     */
    TravelSceedBen sceedBen = new TravelSceedBen(); //搜索信息

    @Override
    public void initWidget() {
        // The receiver must exist and be registered before onDestroy unregisters it; the two calls
        // are paired.
        receiveBroadCast=new ReceiveBroadCast();
        IntentFilter filter  = new IntentFilter();
        filter.addAction(TRAVEAPPROVED);
        registerReceiver(receiveBroadCast, filter);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initWidget so it does not outlive the activity.
        unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    private void initView() {
        // Tab indices double as pager indices, so tabs must be added in the same order as
        // viewList.
        travel_order_toolbutton.addTextTab("待审批");
        travel_order_toolbutton.addTextTab("已审批");
        travel_order_toolbutton.setCurrentItem(0);
        notApprovedFragmnet = new TravelNotApprovedFragmnet();
        approvedFragment=new TravelApprovedFragment();

        viewList = new ArrayList<Fragment>();    //将Fragment加入到集合中
        viewList.add(notApprovedFragmnet);
        viewList.add(approvedFragment);

        topview.setTitle("审批管理");
        travel_order_viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), viewList));
        // With only two pages, a limit of 3 keeps both fragments alive when off-screen, so the
        // search can call either one directly.
        travel_order_viewpage.setOffscreenPageLimit(3);
        travel_order_viewpage.setCurrentItem(0);
        travel_order_viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab to follow a swipe; the click listener below does the reverse.
                travel_order_toolbutton.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        travel_order_toolbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position the tool button has already switched to and moves the pager
                // to it.
                travel_order_viewpage.setCurrentItem(travel_order_toolbutton.getCurrentPosition());
            }
        });


        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetEditTextOnClick();
            }
        });

        search_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {           //修改回车键功能
                // Only ACTION_DOWN of Enter triggers a search, so the matching key-up does not
                // search twice. Returning true consumes the key. Other keys return false and reach
                // the edit text as usual.
                boolean finishFlag = false;
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    SetEditTextOnClick();
                    finishFlag = true;

                }

                return finishFlag;
            }
        });

    }

    /**
     * Sets the pending tab title directly, without going through the broadcast; for example a
     * count of "5" gives "待审批(5)".
     */
    public void setTabText_zero(String count){
        travel_order_toolbutton.setTabText(0,"待审批(" + count + ")");
    }

    /**
     * Blank trimmed text only shows a toast and leaves the search object unchanged. Otherwise the
     * current tab picks the target: 0 reloads the pending fragment, and 1 reloads the approved
     * fragment and also passes the name. Any other position does nothing.
     */
    public void SetEditTextOnClick() {
        if (StringUtils.isEmpty(search_edit.getTextTrim())) {
            ToastUtils.Toast_default("内容不能为空");
            return;
        }
        int positions = travel_order_toolbutton.getCurrentPosition();
        sceedBen.setName(search_edit.getTextTrim());
        switch (positions) {
            case 0:
                notApprovedFragmnet.sceedBen = sceedBen;
                notApprovedFragmnet.arequest(true);
                break;
            case 1:
                approvedFragment.sceedBen = sceedBen;
                approvedFragment.arequest(true,sceedBen.getName());
                break;
            default:
                break;
        }
    }
    /**
     * 广播
     *
     * */
    class ReceiveBroadCast extends BroadcastReceiver {
        /**
         * A type of 1 writes nocount to tab 0, 2 writes count to tab 1, and 3 writes refuseCount
         * to index 2. A missing "type" defaults to 0 and changes nothing. A missing string extra
         * is null and is concatenated as the text "null".
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int type=intent.getIntExtra("type",0);
                String nocount=intent.getStringExtra("nocount");
                String count=intent.getStringExtra("count");
                String refuseCount=intent.getStringExtra("refuseCount");
                switch (type){
                    case 1:
                        travel_order_toolbutton.setTabText(0,"待审批(" + nocount + ")");
                        break;
                    case 2:
                        travel_order_toolbutton.setTabText(1,"已审批(" + count + ")");
                        break;
                    case 3:
                        travel_order_toolbutton.setTabText(2,"已拒绝(" + refuseCount + ")");
                        break;
                }
            }
        }
    }
}
