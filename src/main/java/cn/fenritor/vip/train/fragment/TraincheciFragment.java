/*
 * A fragment that shows one train journey card in one of three modes, picked by the type field: 1
 * shows a ticket order, 2 shows a refund, and 3 shows a rebooking with both the old and the new
 * trip. The caller sets the mode and its data through the setters before the view is created.
 * onCreateView inflates the layout, and initView looks up the views and shows or hides sections by
 * type. refreshValue, called later, fills the text from the data source that belongs to the
 * current mode. The type field and the data fields are shared between these steps, so their order
 * matters.
 */
package cn.fenritor.vip.train.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheTrainCityCompose;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.train.entity.TrainOrder;
import cn.fenritor.vip.train.entity.TrainReturns;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 展示车次信息
 */
public class TraincheciFragment extends BaseFragment implements View.OnClickListener {

    private TextView goupiaoxuzi;
    private RelativeLayout rl_write_oredr, rl_dingdan, rl_old_train;
    private RelativeLayout titlebar;
    private TextView tv_trainName;
    private TextView tv_train_data;
    private TextView tv_fromcity;
    private TextView tv_tocity;
    private TextView tv_act_time;
    private TextView tv_consume;
    private TextView tv_to_time;
    private TextView tv_stop_information;
    private TextView dingdanzhuantai;
    private TextView dingdanhao;
    private TextView qupiaodanhao;
    private TextView tv_common_tip;
    private ImageView trin_icon;
    private TextView tv_checi_wenan;
    private TextView old_tv_consume;
    private TextView old_tv_trainName;
    private TextView old_tv_train_data;
    private TextView old_tv_fromcity;
    private TextView old_tv_tocity;
    private TextView old_tv_act_time;
    private TextView old_tv_to_time;

    /**
     * Data for mode 2. refreshValue reads only the first element, so the list must be non-null and
     * non-empty when that mode is refreshed.
     */
    public List<TrainReturns> trs;
    private LinearLayout ll_old_visible;

    private View view;
    /**
     * The mode, 1, 2 or 3, as the setType javadoc describes. Both initView and refreshValue read
     * it, so it must be set before onCreateView. Any other value leaves the layout's default
     * visibility, and refreshValue then writes nothing.
     */
    private int type;
    List<TrainOrder> OrderDetailList;
    TrainOrder trainOrder;
    /**
     * Data for mode 3. One response supplies both trips: o-prefixed getters give the old trip and
     * n-prefixed getters give the new one.
     */
    private SearchTrainGqDetailResponse chengs_response;
    /**
     * Turns the station codes from the mode 3 response into city names.
     */
    public CacheTrainCityCompose trainCityCompose = new CacheTrainCityCompose();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.tarin_common_view, container, false);

        // This must run before the listener is set, because goupiaoxuzi is only assigned inside
        // initView.
        initView();
        // Clicks on this view go to this anonymous listener rather than to the fragment's onClick,
        // so the popup from tootiltrianPopwind is what appears.
        goupiaoxuzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainLogic.tootiltrianPopwind(getActivity());
            }
        });

        return view;
    }

    /**
     * NewApi is suppressed because View.setBackground(Drawable) below needs API 16.
     */
    @SuppressLint("NewApi")
    public void refreshValue(Context context) {
        // Writes into the views, so it may only be called after onCreateView has run initView.
        switch (type) {
            case 1:
                // Mode 1 is skipped without a message if no order was set.
                if (trainOrder != null) {
                    SetViewUtils.setView(tv_trainName, trainOrder.getCch());
                    SetViewUtils.setView(tv_train_data, VeDate.getHotelDate(trainOrder.getDdt(), true));
                    SetViewUtils.setView(tv_fromcity, trainOrder.getDnm());
                    SetViewUtils.setView(tv_tocity, trainOrder.getAnm());
                    SetViewUtils.setView(tv_act_time, trainOrder.getDtm());
                    SetViewUtils.setView(tv_to_time, trainOrder.getAtm());
                    // Duration is shown in minutes with a suffix; for example, an rtm of 125
                    // displays as "125分钟".
                    SetViewUtils.setView(tv_consume, trainOrder.getRtm() + "分钟");
                    // When bnp is "2", the status line shows only ddtm. Otherwise it shows aps,
                    // then "|", then ddtm.
                    if ("2".equals(trainOrder.getBnp())) {
                        SetViewUtils.setView(dingdanzhuantai, "订单状态:     " + trainOrder.getDdtm());
                    } else {
                        SetViewUtils.setView(dingdanzhuantai, "订单状态:     " + trainOrder.getAps() + "|" + trainOrder.getDdtm());
                    }
                    SetViewUtils.setView(dingdanhao, "订   单  号:     " + trainOrder.getOrd());
                    // The label text is always set, but the row is hidden when the order number is
                    // null, empty or whitespace, as StringUtils.isBlank defines.
                    if(StringUtils.isBlank(trainOrder.getOrd())){
                        SetViewUtils.setVisible(dingdanhao,false);
                    }else {
                        SetViewUtils.setVisible(dingdanhao,true);
                    }
                    SetViewUtils.setView(qupiaodanhao, "取票单号:     " + trainOrder.getOno());
                    // The same rule hides the pickup number row when ono is blank.
                    if(StringUtils.isBlank(trainOrder.getOno())){
                        SetViewUtils.setVisible(qupiaodanhao,false);
                    }else {
                        SetViewUtils.setVisible(qupiaodanhao,true);
                    }
                    trin_icon.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_link_train));

                    // The tip is only ever made visible here and is never hidden, so with a blank
                    // frn it keeps whatever visibility it already has.
                    if(StringUtils.isNotBlank(trainOrder.getFrn())){
                        SetViewUtils.setVisible(tv_common_tip,true);
                        SetViewUtils.setView(tv_common_tip,trainOrder.getFrn());
                    }
                }
                break;
            case 2:
                // Only the first refund entry is shown. A null or empty trs throws here.
                TrainReturns trainReturns = trs.get(0);
                SetViewUtils.setView(tv_trainName, trainReturns.getDnm());
                SetViewUtils.setView(tv_train_data, VeDate.getHotelDate(trainReturns.getDdt(), true));
                SetViewUtils.setView(tv_fromcity, trainReturns.getDnm());
                SetViewUtils.setView(tv_tocity, trainReturns.getAnm());
                SetViewUtils.setView(tv_act_time, trainReturns.getDtm());
                SetViewUtils.setView(tv_to_time, trainReturns.getAtm());
                SetViewUtils.setView(tv_consume, trainReturns.getRtme() + "分钟");
                SetViewUtils.setView(dingdanzhuantai, "退票状态:" + trainReturns.getTtm());
                SetViewUtils.setView(dingdanhao, "退票单号:" + trainReturns.getRid());
                // A refund has no pickup number, so that row is hidden in this mode.
                SetViewUtils.setVisible(qupiaodanhao,false);

                trin_icon.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_link_train));
                break;
            case 3:
                // The old-trip views belong to the block that initView shows only for mode 3.
                // chengs_response must be non-null here.
                SetViewUtils.setView(old_tv_trainName, chengs_response.getCtc());
                SetViewUtils.setView(old_tv_train_data, VeDate.getHotelDate(chengs_response.getOdd(), true));
                SetViewUtils.setView(old_tv_fromcity, chengs_response.getDnm());
                SetViewUtils.setView(old_tv_tocity, chengs_response.getAnm());
                SetViewUtils.setView(old_tv_act_time, chengs_response.getOdt());
                SetViewUtils.setView(old_tv_to_time, chengs_response.getOat());
                SetViewUtils.setView(old_tv_consume, chengs_response.getOrtm() + "分钟");
                // tv_consume takes the new trip's duration, and old_tv_consume above takes the old
                // one.
                SetViewUtils.setView(tv_consume, chengs_response.getNrtm() + "分钟");
                SetViewUtils.setView(tv_checi_wenan, "新车次信息");

                SetViewUtils.setView(tv_trainName, chengs_response.getNtc());
                SetViewUtils.setView(tv_train_data, VeDate.getHotelDate(chengs_response.getNdd(), true));
                // getCityName is called directly on the cache lookup result for the sfz and ddz
                // codes.
                SetViewUtils.setView(tv_fromcity, trainCityCompose.getTrainCity(chengs_response.getSfz()).getCityName());
                SetViewUtils.setView(tv_tocity, trainCityCompose.getTrainCity(chengs_response.getDdz()).getCityName());
                SetViewUtils.setView(tv_act_time, chengs_response.getNdt());
                SetViewUtils.setView(tv_to_time, chengs_response.getNat());
                SetViewUtils.setView(dingdanhao, "改签单号    :" + chengs_response.getSer());
                SetViewUtils.setView(dingdanzhuantai, "改签状态    :" + chengs_response.getDdtm());
                SetViewUtils.setVisible(qupiaodanhao,false);

                trin_icon.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_link_train));
                break;
        }
    }

    /**
     * Binds every view field, then sets section visibility for the current type. It runs once from
     * onCreateView, so a later setType call does not change the layout until the view is created
     * again.
     */
    private void initView() {
        goupiaoxuzi = (TextView) view.findViewById(R.id.goupiaoxuzi);

        rl_write_oredr = (RelativeLayout) view.findViewById(R.id.rl_write_oredr);
        tv_trainName = (TextView) view.findViewById(R.id.tv_trainName);
        tv_train_data = (TextView) view.findViewById(R.id.tv_train_data);
        tv_fromcity = (TextView) view.findViewById(R.id.tv_fromcity);
        tv_tocity = (TextView) view.findViewById(R.id.tv_tocity);
        tv_act_time = (TextView) view.findViewById(R.id.tv_act_time);
        tv_consume = (TextView) view.findViewById(R.id.tv_consume);
        tv_to_time = (TextView) view.findViewById(R.id.tv_to_time);
        titlebar = (RelativeLayout) view.findViewById(R.id.titlebar);
        // Routes clicks on the duration text to this fragment's onClick.
        view.findViewById(R.id.tv_consume).setOnClickListener(this);
        // INVISIBLE hides the stop information but keeps its space in the layout, unlike GONE.
        view.findViewById(R.id.tv_stop_information).setVisibility(View.INVISIBLE);

        rl_dingdan = (RelativeLayout) view.findViewById(R.id.rl_dingdan);
        dingdanzhuantai = (TextView) view.findViewById(R.id.dingdanzhuantai);
        dingdanhao = (TextView) view.findViewById(R.id.dingdanhao);
        qupiaodanhao = (TextView) view.findViewById(R.id.qupiaodanhao);
        trin_icon = (ImageView) view.findViewById(R.id.trin_icon);
        tv_checi_wenan = (TextView) view.findViewById(R.id.tv_checi_wenan);
        tv_checi_wenan = (TextView) view.findViewById(R.id.tv_checi_wenan);

        old_tv_consume = (TextView) view.findViewById(R.id.old_tv_consume);
        rl_old_train = (RelativeLayout) view.findViewById(R.id.rl_old_train);
        old_tv_trainName = (TextView) view.findViewById(R.id.old_tv_trainName);
        old_tv_train_data = (TextView) view.findViewById(R.id.old_tv_train_data);
        old_tv_fromcity = (TextView) view.findViewById(R.id.old_tv_fromcity);
        old_tv_tocity = (TextView) view.findViewById(R.id.old_tv_tocity);
        old_tv_act_time = (TextView) view.findViewById(R.id.old_tv_act_time);
        old_tv_to_time = (TextView) view.findViewById(R.id.old_tv_to_time);

        ll_old_visible = (LinearLayout) view.findViewById(R.id.ll_old_visible);
        tv_common_tip= (TextView) view.findViewById(R.id.tv_common_tip);
        // Modes 1 and 2 share the same layout. Mode 3 also shows the old-train row and its
        // container, so both trips appear.
        switch (type) {
            case 1:
                rl_write_oredr.setVisibility(View.GONE);
                titlebar.setVisibility(View.VISIBLE);
                rl_dingdan.setVisibility(View.VISIBLE);
                ll_old_visible.setVisibility(View.GONE);
                break;
            case 2:
                rl_write_oredr.setVisibility(View.GONE);
                titlebar.setVisibility(View.VISIBLE);
                rl_dingdan.setVisibility(View.VISIBLE);
                ll_old_visible.setVisibility(View.GONE);
                break;
            case 3:
                rl_write_oredr.setVisibility(View.GONE);
                titlebar.setVisibility(View.VISIBLE);
                rl_dingdan.setVisibility(View.VISIBLE);
                rl_old_train.setVisibility(View.VISIBLE);
                ll_old_visible.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Only views registered with this fragment as
        // listener reach this method.
        switch (v.getId()) {
            case R.id.tv_stop_information:
                switch (type) {
                    case 1:
                        break;
                }
                break;
            case R.id.goupiaoxuzi:
                ToastUtils.Toast_default("购票须知");
                TrainLogic.trianPopwind("1", "asdfasdfasd", getActivity());
                break;
    }
    }

    /**
     * Only stores the list; nothing else in this class reads it.
     */
    public void setOrderDetailList(List<TrainOrder> OrderDetailList){
        this.OrderDetailList=OrderDetailList;
    }

    /**
     *
     * @param type
     * 1-展示车次信息
     * 2-展示车次退票信息
     * 3-展示改签信息
     */
    public void setType(int type) {
        // Only stores the mode. It takes effect at the next onCreateView and refreshValue.
        this.type = type;
    }

    public void setTrainOrder(TrainOrder trainOrder) {
        // Data source for mode 1. It may be null, in which case refreshValue writes nothing for
        // that mode.
        this.trainOrder = trainOrder;
    }

    public void setchengs(SearchTrainGqDetailResponse response) {
        // Data source for mode 3. It must be set before refreshValue runs in that mode.
        this.chengs_response = response;
    }
}
