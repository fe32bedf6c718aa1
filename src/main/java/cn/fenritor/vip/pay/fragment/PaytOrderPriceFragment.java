/*
 * Shows an order's prompt message and total price, both passed through the constructor and written
 * into the views once they are inflated.
 */
package cn.fenritor.vip.pay.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * The no-argument constructor leaves msg null and totalPrice at 0.0.
 */
@SuppressLint("ValidFragment")
public class PaytOrderPriceFragment extends BaseFragment {
    private String msg;
    private double totalPrice;
    private TextView msgae_tv , price_tv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_order_price_fragment, container, false);
        msgae_tv = (TextView)view.findViewById(R.id.pay_order_price_fragment_msg);
        price_tv = (TextView)view.findViewById(R.id.pay_order_price_fragment_price);
        // Runs only after both TextViews are found, since refreshPrice writes into them.
        refreshPrice();
        return view;
    }

    public PaytOrderPriceFragment(double totalPrice , String msg){
        this.msg = msg ;
        this.totalPrice = totalPrice;
    }

    public PaytOrderPriceFragment() {
    }
    
    private void refreshPrice(){
    	SetViewUtils.setView(msgae_tv, msg);
    	// The price text is the yuan sign followed by FormatUtils' formatted total.
    	SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(totalPrice));
    }
}
