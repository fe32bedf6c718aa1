/*
 * Shows a travel-info panel on an order detail screen. onCreateView inflates the layout, binds the
 * annotated TextViews and starts the panel hidden. refreshtraveInfoViewShow then either fills the
 * six fields from a TravelItemsInfo and shows the panel, or hides it. getBootomHeight reports
 * where the panel sits in the window. Both public methods read allview, so they only work after
 * onCreateView has run.
 */
package cn.fenritor.vip.commonly.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.TravelItemsInfo;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

public class OrderDetailTravelInfoFragment extends BaseFragment {
     @ViewInject(R.id.approval_number)
     TextView approval_number;
    @ViewInject(R.id.cost_name)
    TextView cost_name;
    @ViewInject(R.id.project_name)
    TextView project_name;
    @ViewInject(R.id.weibeishixiang_tv)
    TextView weibeishixiang_tv;
    @ViewInject(R.id.fulltankname)
    TextView fulltankname;
    @ViewInject(R.id.travelitems_tv)
    TextView travelitems_tv;
    private View allview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.orderdetailtravelinfofragment, container, false);
        ViewUtils.inject(this, allview);
        // Starts hidden, so nothing shows until a caller passes viewshow true.
        allview.setVisibility(View.GONE);
        return allview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 订单详情差旅信息面板展示
     *
     * @param viewshow
     * @param itemsinfo
     */
    public void refreshtraveInfoViewShow(boolean viewshow, TravelItemsInfo itemsinfo) {
        // itemsinfo is only read on this branch, so a caller that hides the panel may pass null.
        if (viewshow) {
            allview.setVisibility(View.VISIBLE);
            isshow = true;
            SetViewUtils.setView(approval_number, itemsinfo.getBmn());
            SetViewUtils.setView(cost_name, itemsinfo.getCnm());
            SetViewUtils.setView(project_name, itemsinfo.getPnm());
            SetViewUtils.setView(weibeishixiang_tv, itemsinfo.getWeibeishixiang());
            SetViewUtils.setView(fulltankname, itemsinfo.getTrr());
            SetViewUtils.setView(travelitems_tv, itemsinfo.getTravelitems());
        } else {
            allview.setVisibility(View.GONE);
            isshow = false;
        }
    }

    public int getBootomHeight() {
        int[] location = new int[2];
        // getLocationInWindow puts x in location[0] and y in location[1]. Only the y of the
        // panel's top edge is returned: if the panel starts 640 px down the window, the result is
        // 640.
        allview.getLocationInWindow(location);
        int lastheight = location[1];
        LogUtils.e("beginheight:  " + height + "lastheight:  " + lastheight);
        return lastheight;
    }

}
