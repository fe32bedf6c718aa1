/*
 * Collects credit card guarantee details for a hotel order. initWidget first reads the order
 * request and the guarantee check result from the Intent bundle, then puts a data-entry fragment
 * and a bottom-bar fragment into their containers. When the bottom bar's submit fires and the data
 * fragment's input check passes, the card details go back to the caller with result code 300 and
 * the screen closes. The bank list and vouchResponse are exposed publicly for other components.
 */
package cn.fenritor.vip.hotel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.hotel.entity.CreditCard;
import cn.fenritor.vip.hotel.fragment.HotelGuaranteeDataFragment;
import cn.fenritor.vip.hotel.fragment.HotelOrderBottomFragment;
import cn.fenritor.vip.hotel.logic.HotelGuaranteeLogic;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.vip.hotel.response.ValideVouchResponse;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.pay.entity.PayBankBean;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

/**
 * 担保界面
 */
@ContentView(R.layout.hotel_guarantee_layout)
public class HotelGuaranteeActivity extends BaseActivity {
	private HotelGuaranteeDataFragment dataFragment = new HotelGuaranteeDataFragment();
	private HotelOrderBottomFragment bottomFragment;
	/**
	 * The bank list is built once, at construction, from a fixed code.
	 */
	private ArrayList<PayBankBean> bankList = HotelGuaranteeLogic.getHotelBank("31200801");
	private HotelOrderCreateRequest request;
	public ValideVouchResponse vouchResponse;
	
	@ViewInject(R.id.hotel_guarantee_instructions_promot)
	private TextView instructions_promot;
	
	/**
	 * 初始化组件
	 */
	@Override
	public void initWidget() {
		// Extras are loaded before the fragments are committed, so the fields are set by the time
		// the fragments start.
		initJumpData();
		bottomFragment = new HotelOrderBottomFragment(2, new HotelCallBack.BootomCallClick() {
			
			@Override
			public void showPrice() {}
			
			@Override
			public void doSubmit() {
				// Nothing is returned while the input check fails, and the user stays on this
				// screen.
				if(dataFragment.checkInput()){
					CreditCard card = dataFragment.getCreditInof();
					Intent intent = new Intent();
					intent.putExtra("creditInof", card);
					// The caller must check for result code 300 and read the CreditCard from the
					// extra "creditInof".
					setResult(300, intent);
					finish();
				}
			}
		});
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.hotel_guarantee_bottom_layout, bottomFragment)
		.replace(R.id.hotel_guarantee_data_layout, dataFragment).commit();
	}
	
	/**
	 * 初始数据
	 */
	private void initJumpData(){
		Bundle bundle = getIntent().getExtras();
		// With no extras, request and vouchResponse both stay null.
		if(bundle != null){
			request = (HotelOrderCreateRequest) bundle.getSerializable("HotelOrderCreateRequest");
			vouchResponse = (ValideVouchResponse) bundle.getSerializable("ValideVouchResponse");
		}
	}
	
	public ArrayList<PayBankBean> getBankData(){
		return bankList;
	}
}
