/*
 * Shows the payment method, amount and optional account on an order detail screen. The host fills
 * it through refreshView after the view exists, and getBootomHeight reports where that view sits
 * in the window.
 */
package cn.fenritor.vip.commonly.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

public class OrderDetailPayInfoFragment extends BaseFragment{
	private TextView paytype,payprice,payaccount_tv;
	private LinearLayout paycountlinearLayout;
	private View allview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.order_detail_pay_info_fragment_layout, container, false);
		paytype = (TextView) allview.findViewById(R.id.order_detail_pay_info_fragment_paytype);
		payprice = (TextView) allview.findViewById(R.id.order_detail_pay_info_fragment_payprice);
		payaccount_tv = (TextView) allview.findViewById(R.id.order_detail_pay_info_fragment_payaccount);
		paycountlinearLayout = (LinearLayout) allview.findViewById(R.id.order_detail_pay_info_fragment_payaccount_lineral);
		return allview;
	}
	public void refreshView(String payType,String price,String payaccount){
		// When both method and price are blank, the whole view is hidden. Otherwise the price is
		// formatted by FormatUtils after a ¥ sign, and the account row appears only for a
		// non-empty account.
		if(StringUtils.isBlank(payType)&&StringUtils.isBlank(price)){
			SetViewUtils.setVisible(allview, false);
		}else{
			SetViewUtils.setVisible(allview, true);
			SetViewUtils.setView(paytype, payType);
			SetViewUtils.setView(payprice, "\u00a5"+FormatUtils.formatPrice(price));
			
			if(!TextUtils.isEmpty(payaccount)){
				SetViewUtils.setView(payaccount_tv, payaccount);
				paycountlinearLayout.setVisibility(View.VISIBLE);
			}else{
				paycountlinearLayout.setVisibility(View.GONE);
			}
		}
	}
	public int getBootomHeight(){
		int[] location=new int[2];
		View view = allview;
		// location[1] is the y coordinate of the view's top edge in window coordinates, so the
		// result is a position, not a height, and depends on the view having been laid out.
		view.getLocationInWindow(location);
		int height2 = location[1];
		LogUtils.e("beginheight:  "+height+"lastheight:  "+height2);
		return height2;
	}
}
