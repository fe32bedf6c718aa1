/*
 * Card number entry screen: reads MODEL (default 1), the serialized PayRequest and a BANKS list.
 * It then adds, in one transaction, the price fragment and a PayCardNumberFragment built from the
 * model, request and banks.
 */
package cn.fenritor.vip.pay.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.pay.entity.PayBankBean;
import cn.fenritor.vip.pay.fragment.PayCardNumberFragment;
import cn.fenritor.vip.pay.fragment.PaytOrderPriceFragment;
import cn.fenritor.vip.pay.logic.PayLogic;
import cn.fenritor.vip.pay.request.PayRequest;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

/**
 * 输入卡页
 */
@ContentView(R.layout.pay_card_number_layout)
public class PayCardNumberActivity extends BaseActivity {

    @ViewInject(R.id.pay_card_number_price_layout)
    private LinearLayout price_layout;

    @ViewInject(R.id.pay_card_number_contact_layout)
    private LinearLayout contact_layout;

    PayRequest payRequest;
    ArrayList<PayBankBean> banks;
    private int model;


    @Override
    public void initWidget() {
        initJumpData();
        // Both fragments are built on every initWidget, but they are committed only while the
        // price container is still empty, so a recreated screen keeps its restored fragments.
        PaytOrderPriceFragment priceFragment = new PaytOrderPriceFragment(payRequest.getPrice(),
                PayLogic.formatPormotBySince(payRequest.getSceneType()));
        PayCardNumberFragment cardFragment = new PayCardNumberFragment(model, payRequest, banks);
        if (getSupportFragmentManager().findFragmentById(R.id.pay_card_number_price_layout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.pay_card_number_price_layout, priceFragment).add(R.id.pay_card_number_contact_layout, cardFragment).commit();
        }
    }


    private void initJumpData() {
        Bundle bundel = getIntent().getExtras();
        if (null != bundel) {
            model = bundel.getInt("MODEL", 1);
            payRequest = (PayRequest) bundel.getSerializable("PayRequest");
            // BANKS is cast unchecked and passed unchanged to the card number fragment; when the
            // extra is missing it is null.
            banks = (ArrayList<PayBankBean>) bundel.getSerializable("BANKS");
        }
    }
}
