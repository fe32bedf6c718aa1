/*
 * Renders one group of payment methods as tappable rows and starts the matching payment flow when
 * a row is tapped. The host passes a mode number and a list of pay types through the constructor;
 * onCreateView finds the views and refreshView fills them, choosing each row's icon by mode. A tap
 * either hands PayActivity's request to the card-number screen, checks the member account before a
 * deposit or credit payment, or asks PayActivity to create the payment directly. The host activity
 * must be a PayActivity, since every click path casts to it.
 */
package cn.fenritor.vip.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.Arith;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.member.logic.MemberLoginLogic;
import cn.fenritor.vip.member.response.GetMemberAccountInfo;
import cn.fenritor.vip.member.response.GetMemberAccountResponse;
import cn.fenritor.vip.pay.entity.PayTypeBean;
import cn.fenritor.vip.pay.entity.Product;
import cn.fenritor.vip.pay.logic.PayLogic;
import cn.fenritor.vip.pay.request.PayRequest;
import cn.fenritor.vip.pay.ui.PayActivity;
import cn.fenritor.vip.pay.ui.PayCardNumberActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

/**
 * The lint check is suppressed because state arrives through the two-argument constructor rather
 * than an arguments Bundle.
 */
@SuppressLint("ValidFragment")
public class PayFagment extends BaseFragment {
    private ArrayList<PayTypeBean> listData;
    private LinearLayout contact_layout;
    private TextView title; 
    /**
     * 1 or 2 selects bank-card icons and the card-number screen, 3 selects deposit icons, and any
     * other value selects pdc-based icons with direct payment.
     */
    private int model;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_fragment_layout, container, false);

        contact_layout = (LinearLayout)view.findViewById(R.id.pay_fragment_contact_layout);
        title = (TextView)view.findViewById(R.id.pay_fragment_title);
        // Must run after both views are looked up, because refreshView writes into title and
        // contact_layout.
        refreshView(PayLogic.getTitleValue(model), listData);
        return view;
    }

    /**
     * With listData left null, refreshView returns at once and only the bare layout shows.
     */
    public PayFagment(){
    }

    public PayFagment(int model , ArrayList<PayTypeBean> listData){
        this.model = model;
        this.listData = listData;
    }
    
    private void refreshView(String value ,ArrayList<PayTypeBean> listData){
    	// An empty or missing list returns before the title is set, so the title keeps whatever
    	// the layout defines.
    	if(listData == null || listData.isEmpty())
    		return ;
    	SetViewUtils.setView(title, value);
    	int len = listData.size();
    	for (int i = 0; i < len; i++) {
    		final PayTypeBean item = listData.get(i);
    		// Inflated without a parent and appended to contact_layout at the end of each pass, so
    		// rows keep list order.
    		View layout = LayoutInflater.from(getActivity()).inflate(R.layout.pay_fragment_item, null);
    		SetViewUtils.setView((TextView)layout.findViewById(R.id.pay_fragment_item_name), item.getKmmc());
    		ImageView icon = (ImageView)layout.findViewById(R.id.pay_fragment_item_icon);
    		SetViewUtils.setVisible(layout.findViewById(R.id.pay_fragment_item_recommend), 2 == item.getModel());
    		if (1 == model || 2 == model) {
    			icon.setBackgroundResource(1 == item.getModel() ? R.drawable.pay_bank : R.drawable.pay_credit_card);
    		} else if (3 == model){
    			icon.setBackgroundResource(PayLogic.payListArr[4].equals(item.getZffs()) ? R.drawable.pay_qk : R.drawable.pay_yu);
    		} else {
    			// If pdc matches none of the listed codes, no icon is set.
    			if (PayLogic.payListArr[0].equals(item.getPdc())) //支付宝
    				icon.setBackgroundResource(R.drawable.pay_z);
    			else if (PayLogic.payListArr[1].equals(item.getPdc())) //微信
    				icon.setBackgroundResource(R.drawable.pay_w);
    			else if (PayLogic.payListArr[2].equals(item.getPdc())) //银联
    				icon.setBackgroundResource(R.drawable.pay_yl);
    			else if (PayLogic.payListArr[5].equals(item.getPdc())) //芒果支付
    				icon.setBackgroundResource(R.drawable.mangguopng);
    		}
    		layout.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				// Copies the item's subject and mode onto PayActivity's PayRequest, fixes the
    				// pay type to "1", and passes the item model, the banks for that model and the
    				// request to PayCardNumberActivity.
    				if (1 == model || 2 == model) {
    					Intent intent = new Intent(getActivity() , PayCardNumberActivity.class) ;
    					PayRequest payRequest = ((PayActivity)getActivity()).getPayRequest();
    					payRequest.setPaySubject(item.getZfkm());
    					payRequest.setPayType("1");
    					payRequest.setPayMode(item.getZffs());
    					Bundle bundel = new Bundle();
    					bundel.putInt("MODEL", item.getModel());
    					bundel.putSerializable("BANKS", ((PayActivity)getActivity()).getBanks(item.getModel()));
    					bundel.putSerializable("PayRequest", payRequest);
    					intent.putExtras(bundel);		
    					startActivity(intent);
    				} else {
    					// Indices 3 and 4 trigger an account lookup first; every other pay type,
    					// index 5 included, calls createPayment with "2" directly.
    					if (PayLogic.payListArr[3].equals(item.getZffs())) {
    						MemberLoginLogic.getMemberAccountInfo(getActivity(), new HotelCallBack.MemberCountInfoCallBack() {
    							@Override
    							public void execut(boolean isSuccess, GetMemberAccountResponse response) {
    								// The lookup is asynchronous, so the reply may arrive after
    								// the activity has gone; it is dropped then.
    								if (getActivity() == null || getActivity().isFinishing())
    									return ;
    								if(isSuccess){//余额支付
    									GetMemberAccountInfo coa = response.getCoa();
    									if (coa == null) {
    										ToastUtils.Toast_default("会员信息读取失败!请稍后重试!");
    										return ;
    									}
    									double pde = coa.getPde();
    									Product product = ((PayActivity)getActivity()).product;
    									double price = product.getPrice();
    									// Pays only when the price fits the balance pde: pde 500
    									// with price 320 pays, while price 600 shows the
    									// low-deposit toast.
    									if(price <= pde)//如果 账户额度大于消费
    										((PayActivity)getActivity()).createPayment(item , "0");
    									else
    										ToastUtils.Toast_default("本账户预存款过低,支付失败!");
    								} else {
    									ToastUtils.Toast_default("获取企业的账户信息异常!");
    								}
    							}
    						});
    					}else if (PayLogic.payListArr[4].equals(item.getZffs())) {//赊账
    						MemberLoginLogic.getMemberAccountInfo(getActivity(), new HotelCallBack.MemberCountInfoCallBack() {
    							@Override
    							public void execut(boolean isSuccess, GetMemberAccountResponse response) {
    								if (getActivity() == null || getActivity().isFinishing())
    									return ;
    								if(isSuccess){
    									GetMemberAccountInfo coa = response.getCoa();
    									if (coa == null) {
    										ToastUtils.Toast_default("会员信息读取失败!请稍后重试!");
    										return ;
    									}
    									double deb = coa.getDeb();
    									String mde = coa.getMde();
    									// An empty mde means no credit limit, so payment is
    									// created without checking the debt.
    									if (TextUtils.isEmpty(mde))
    										((PayActivity)getActivity()).createPayment(item , "0");
    									else{
    										double mdeprice = Double.valueOf(mde);
    										Product product = ((PayActivity)getActivity()).product;
    										double price = product.getPrice();
    										// Existing debt plus this price must not exceed the
    										// limit: deb 800, price 300 and mde "1000" give 1100,
    										// which is refused. A non-empty mde must be numeric
    										// text for Double.valueOf.
    										double talprice = Arith.add(deb, price);
    										if(talprice <= mdeprice)//如果 账户欠款额度大于消费
    											((PayActivity)getActivity()).createPayment(item , "0");
    										else
    											ToastUtils.Toast_default("欠款额度大于最大欠款额度,支付失败!");
    									}
    								} else {
    									ToastUtils.Toast_default("获取企业的账户信息异常!");
    								}
    							}
    						});
    					} else if(PayLogic.payListArr[5].equals(item.getPdc())){
    						((PayActivity)getActivity()).createPayment(item , "2");
    					} else {
    					    ((PayActivity)getActivity()).createPayment(item , "2");
    					}
    				}
				}
			});
    		contact_layout.addView(layout);
    	}
    }
}
