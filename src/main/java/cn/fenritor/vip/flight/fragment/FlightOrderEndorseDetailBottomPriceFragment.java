/*
 * Runs the bottom bar of the endorsement order detail screen. It shows the endorsement fee, offers
 * cancel and pay buttons depending on fields of the order, and toggles a detail popup. The host
 * must call refreshFragmentData with the parsed order before the user acts, because the fee text,
 * the buttons and every action read the stored endorseorderJson. Cancelling sends a request and,
 * on success, asks the host FlightOrderEndorseDetailActivity to query the order again.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.request.FlightCancelEndorseTicketOrderRequest;
import cn.fenritor.vip.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.vip.flight.ui.FlightOrderEndorseDetailActivity;
import cn.fenritor.vip.library.customview.button.GroupButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

public class FlightOrderEndorseDetailBottomPriceFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.price_tv)
    TextView price_tv;
    @ViewInject(R.id.priceshow_tv)
    TextView priceshow_tv;
    @ViewInject(R.id.flight_ticket_orderdetail_groupButton)
    GroupButton groupButton;
    @ViewInject(R.id.flight_detailprice_bootombutton)
    LinearLayout detailprice_bootombutton;
    PopupWindow popWindow;
    private FlightGetChangeOrderByNumRes endorseorderJson;//改签单详情json

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderdetailbottompricefragment,container,false);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        SetViewUtils.setView(price_tv,"改签费 : ");
        detailprice_bootombutton.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshFragmentData(FlightGetChangeOrderByNumRes parseendorseorderJson){
        this.endorseorderJson = parseendorseorderJson;
        SetViewUtils.setView(priceshow_tv,"¥:"+ FormatUtils.formatPrice(parseendorseorderJson.getChf()));
        // A fresh list on each call means repeated refreshes replace the buttons instead of adding
        // more.
        buttonConfigs = new ArrayList<>();
        String chs = endorseorderJson.getCcn();
        String cpy = endorseorderJson.getCpy();
        // Cancel appears only when ccn is "0" and the stored COMPID is not "SZMGW"; pay appears
        // only when cpy is "0". With ccn "1" and cpy "0" the bar shows pay alone, and when neither
        // condition is met it gets an empty button list.
        if("0".equals(chs)&&!"SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
            buttonConfigs.add(new GroupButton.ButtonConfig("取消"));
        }
        if("0".equals(cpy)){
            buttonConfigs.add(new GroupButton.ButtonConfig("支付"));
        }
        groupButton.setButtonConfigs(buttonConfigs);
        groupButton.notifyChangeData();
        groupButton.setOnItemsClickListener(itemClickListener);
    }

    private ArrayList<GroupButton.ButtonConfig> buttonConfigs;

    GroupButton.OnItemsClickListener itemClickListener = new GroupButton.OnItemsClickListener() {
        @Override
        public void onClick(View v, GroupButton.ButtonConfig config) {
            // Buttons are told apart by their title text, so these strings must match the ones
            // used when building buttonConfigs.
            if (config.getTitle().equals("取消")) {
                cancleEndorseOrder();
            }else if(config.getTitle().equals("支付")){
                payEndorseOrder();
            }
        }
    };

    /**
     * Does nothing until an order has been set. Otherwise it hands the order to the payment jump
     * and closes the host activity right after starting it.
     */
    public void payEndorseOrder(){
        if(endorseorderJson!=null){
            String sceneType = "13";
            String Introduce = "机票改签订单";
            FlightCommonLogic.payEndorseJump(sceneType,Introduce,getActivity(),endorseorderJson);
            getActivity().finish();
        }
    }

    protected void cancleEndorseOrder() {
        FlightCancelEndorseTicketOrderRequest request = new FlightCancelEndorseTicketOrderRequest();
        // Uses cno from the order stored by refreshFragmentData, so this must not run before that
        // call.
        request.setOrderNo(endorseorderJson.getCno());
        new ProgressDialog(getActivity(), true)
                .startNetWork(new RequestForJson().cancelEndorseTicketOrder(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String str) {
                        BaseResponse parseJson2 = PraseUtils.parseJson(str, BaseResponse.class);
                        // On success the host activity is cast and asked to reload the order
                        // detail, which only works when the fragment sits in
                        // FlightOrderEndorseDetailActivity.
                        if(parseJson2.isSuccess()){
                            //重新查询改签单详情
                            FlightOrderEndorseDetailActivity activity=(FlightOrderEndorseDetailActivity)getActivity();
                            activity.doendorseRequest();
                            return null;
                        }else{
                            // On failure the server's rtp text is returned, or a fixed
                            // cancel-failed message when rtp is null.
                            if (parseJson2.getRtp() == null) {
                                return "取消改签失败";
                            } else {
                                return parseJson2.getRtp();
                            }
                        }
                    }
                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.flight_detailprice_bootombutton:
                // Toggles the popup: a visible popup is dismissed, and otherwise a new one is
                // built from the current endorseorderJson. Each reopening therefore creates a
                // fresh popup instead of showing the old one again.
                if(popWindow!=null&&popWindow.isShowing()){
                    popWindow.dismiss();
                }else if(popWindow==null){
                    popWindow=FlightCommonLogic.showFlightEndorseDetailPopWindow(getActivity(),endorseorderJson);
                }else if(popWindow!=null&&!popWindow.isShowing()){
                    popWindow=FlightCommonLogic.showFlightEndorseDetailPopWindow(getActivity(),endorseorderJson);
                }
                break;
        }
    }
}
