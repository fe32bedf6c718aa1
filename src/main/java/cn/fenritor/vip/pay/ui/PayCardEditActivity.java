/*
 * Card detail screen opened with a MODEL number and a serialized PayRequest. initWidget reads
 * both, then in one transaction adds the order price fragment plus a PayCashCardFragment for model
 * 1 or a PayCreditCardFragment for model 2. Models 3 and 4 get only the price.
 */
package cn.fenritor.vip.pay.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.pay.fragment.PayCashCardFragment;
import cn.fenritor.vip.pay.fragment.PayCreditCardFragment;
import cn.fenritor.vip.pay.fragment.PaytOrderPriceFragment;
import cn.fenritor.vip.pay.logic.PayLogic;
import cn.fenritor.vip.pay.request.PayRequest;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 编辑银行卡
 */
@ContentView(R.layout.pay_card_edit_layout)
public class PayCardEditActivity extends BaseActivity {

    @ViewInject(R.id.pay_card_edit_topview)
    private TopView topview;

    PayRequest payRequest;
    private int model;

    @Override
    public void initWidget() {
        initJumpData();
        // After recreation the restored fragments are already present, so returning here keeps
        // them from being added a second time.
        if (null != getSupportFragmentManager().findFragmentById(R.id.pay_card_edit_price_layout)) {
            return;
        }
        // The price is PayRequest.getPrice, the sum of the orders' transAmt values, shown with
        // PayLogic.formatPormotBySince applied to the request's scene type.
        PaytOrderPriceFragment priceFragment = new PaytOrderPriceFragment(payRequest.getPrice(),
                PayLogic.formatPormotBySince(payRequest.getSceneType()));
        FragmentTransaction trastion = getSupportFragmentManager().beginTransaction();
        trastion.add(R.id.pay_card_edit_price_layout, priceFragment);
        if (1 == model) {
            PayCashCardFragment cashFragment = new PayCashCardFragment();
            trastion.add(R.id.pay_card_edit_contact_layout, cashFragment);
        } else if (2 == model) {
            PayCreditCardFragment cashFragment = new PayCreditCardFragment();
            trastion.add(R.id.pay_card_edit_contact_layout, cashFragment);
        } else if (3 == model) {

        } else if (4 == model) {

        }
        trastion.commit();
    }


    private void initJumpData() {

        Bundle bundel = getIntent().getExtras();
        if (null != bundel) {
            // Without a MODEL extra the screen behaves as model 1.
            model = bundel.getInt("MODEL", 1);
            payRequest = (PayRequest) bundel.getSerializable("PayRequest");
        }
    }
}
