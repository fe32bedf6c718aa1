/*
 * Collects credit-card guarantee details for a hotel booking and turns them into a CreditCard.
 * Three of the four clickable rows start a chooser activity under a request code (saved history
 * cards, issuing bank, ID type), and the fourth opens a validity dialog. onActivityResult stores
 * the returned Item or BankHistory and fills the matching views. checkInput toasts the first
 * missing or invalid field, while getCreditInof reads the views without rechecking them, so it
 * relies on a bank item already chosen and on well-formed text.
 */
package cn.fenritor.vip.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.activity.BankListActivity;
import cn.fenritor.vip.commonly.entity.BankHistory;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.InputCheck;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.hotel.entity.CreditCard;
import cn.fenritor.vip.hotel.entity.Item;
import cn.fenritor.vip.hotel.logic.HotelGuaranteeLogic;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.hotel.ui.HotelGuaranteeActivity;
import cn.fenritor.vip.hotel.ui.HotelGuaranteeChooseActivity;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.pay.entity.PayBankBean;
import cn.fenritor.vip.pay.logic.PayLogic;
import cn.fenritor.vip.ui.bjylwy.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotelGuaranteeDataFragment extends BaseFragment implements View.OnClickListener{

	private RelativeLayout guarantee_bank_layout;
	private RelativeLayout id_card_type_layout;
	private RelativeLayout credit_period_validity_layout;
	private RelativeLayout history_layout;
	private ClearEditText phone;
	private ClearEditText persion;
	private ClearEditText card_number;
	private ClearEditText verification_code;
	//信用卡号
	private ClearEditText credit_card;
	private TextView bank_value;
	private TextView card_type_value;
	private TextView validity_value;
	// 页面跳转请求码
	private final int JUMP_BANK = 100, JUMP_BANK_HISTORY = 200,JUMP_CERTIFICATE = 300;
	/**
	 * The key of bankchooseitem becomes the issuing-bank code in getCreditInof; cardtypechooseitem
	 * only mirrors the ID-type chooser.
	 */
	private Item bankchooseitem,cardtypechooseitem;
	private BankHistory cardhistorychooseitem;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_guarantee_data_fragment_layout, container,false);
		bank_value = (TextView) view.findViewById(R.id.hotel_guarantee_bank_value);
		credit_card = (ClearEditText) view.findViewById(R.id.hotel_guarantee_credit_card);
		card_type_value = (TextView) view.findViewById(R.id.hotel_guarantee_id_card_type_value);
		card_number = (ClearEditText) view.findViewById(R.id.hotel_guarantee_id_card_number);
		persion = (ClearEditText) view.findViewById(R.id.hotel_gurantee_persion);
		validity_value = (TextView) view.findViewById(R.id.hotel_gurantee_credit_period_validity_value);
		verification_code = (ClearEditText) view.findViewById(R.id.hotel_gurantee_verification_code);
		phone = (ClearEditText) view.findViewById(R.id.hotel_gurantee_phone);
		
		history_layout = (RelativeLayout) view.findViewById(R.id.hotel_guarantee_bank_history_layout);
		guarantee_bank_layout = (RelativeLayout) view.findViewById(R.id.hotel_guarantee_bank_layout);
		id_card_type_layout = (RelativeLayout) view.findViewById(R.id.hotel_guarantee_id_card_type_layout);
		credit_period_validity_layout = (RelativeLayout) view.findViewById(R.id.hotel_gurantee_credit_period_validity_layout);
		history_layout.setOnClickListener(this);
		guarantee_bank_layout.setOnClickListener(this);
		id_card_type_layout.setOnClickListener(this);
		credit_period_validity_layout.setOnClickListener(this);
		return view;
	}

	/**
	 * Checks fields top to bottom and toasts only the first problem; it returns true only when
	 * every check passes, including a valid phone.
	 */
	public boolean checkInput(){
		boolean b = false;
		if(StringUtils.isBlank(bank_value.getText().toString())){
			ToastUtils.Toast_default("请检查您的发卡银行是否填写完成！");
		}else if(StringUtils.isBlank(credit_card.getText().toString())){
			ToastUtils.Toast_default("请检查您的信用卡号是否填写完成！");
		}else if(StringUtils.isBlank(card_type_value.getText().toString())){
			ToastUtils.Toast_default("请检查您的证件类型是否填写！");
		}else if(StringUtils.isBlank(persion.getText().toString())){
			ToastUtils.Toast_default("请检查您的持卡人是否填写！");
		}else if(StringUtils.isBlank(card_number.getText().toString())
				|| ("身份证".equals(card_type_value.getText().toString().trim())
						&& isIDCardInvalid(card_number.getText().toString().replaceAll(" ", "")))){
			String id = card_number.getText().toString().replaceAll(" ", "");
			// For an invalid number the validator's own message is shown, so the user sees the
			// reason.
			if (StringUtils.isNotBlank(id)) {
				try {
					String checkIDCardValidate = InputCheck.IDCardValidate(id);
					ToastUtils.Toast_default(checkIDCardValidate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtils.Toast_default("请检查证件号码是否填写！");
			}
		}else if(StringUtils.isBlank(validity_value.getText().toString())){
			ToastUtils.Toast_default("请检查您的卡有效期是否填写正确！");
		}else if(StringUtils.isBlank(verification_code.getText().toString())){
			ToastUtils.Toast_default("请检查您的验证码是否填写正确！");
		}else if(StringUtils.isNotBlank(phone.getTextTrim().toString())){
			if (!CheckColumn.checkPhone(phone.getTextTrim().toString())) {
				ToastUtils.Toast_default("电话号码输入有误");
			} else {
				b = true;
			}
		}else{
			ToastUtils.Toast_default("请检查担保手机号是否填写！");
		}
		return b;
	}

	/**
	 * Requires bankchooseitem to be set by the bank chooser or a history card, and the validity
	 * text to contain "-", with the part before it read as year and the part after it as month.
	 */
	public CreditCard getCreditInof() {
		CreditCard card = new CreditCard();
		// Spaces are stripped, so "6222 0000" is stored as "62220000".
		card.setCardNo(credit_card.getText().toString().replaceAll(" ", ""));
		//卡类型
		card.setCardType("K"); 
		card.setIssuingBank(bankchooseitem.getKey());
		card.setCvv(verification_code.getText().toString());
		card.setYear(validity_value.getText().toString().split("-")[0]); 
		card.setMonth(validity_value.getText().toString().split("-")[1]);
		card.setOwner(persion.getText().toString()); 
		card.setIdentificationType(HotelLogic.getIDType(card_type_value.getText().toString()));     
		card.setIdentificationNum(card_number.getText().toString().replaceAll(" ", ""));
		card.setIdPhone(phone.getTextTrim().toString().replaceAll(" ", ""));
		
		PayBankBean bank = new PayBankBean();
		bank.setYhmc(bank_value.getText().toString().trim());
		bank.setYhbh(bankchooseitem.getKey());
		// 保存卡信息
		PayLogic.saveCardHistory(bank, card.getCardNo(), persion.getText().toString(), card.getIdentificationNum(), card.getIdPhone());
		return card;

	}

	/**
	 * IDCardValidate yields a non-blank message for a bad number; a ParseException is treated the
	 * same way, as invalid.
	 */
	private boolean isIDCardInvalid(String id) {
		try {
			return StringUtils.isNotBlank(InputCheck.IDCardValidate(id));
		} catch (ParseException e) {
			return true;
		}
	}

	private String fpf = "";

	// 根据名称取支付方式
	private String getCardCode(String value) {
		// Returns the payment code of the first bank whose name equals value, or an empty string
		// when none matches.
		String zffs = "";
		List<PayBankBean> itemList = HotelGuaranteeLogic.getHotelBank(fpf);
		for (PayBankBean item : itemList) {
			if (item.getKmmc().equals(value)) {
				zffs = item.getZffs();
				break;
			}
		}
		return zffs;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.hotel_guarantee_bank_history_layout://担保历史卡
			intent = new Intent(getActivity(), BankListActivity.class);
			// 本地保存的担保历史卡
			String fcode = "1007503";
			// Saved cards are read from the local database by type, and the previous history
			// choice is sent along so the list can mark it.
			ArrayList<BankHistory> historys = ((ArrayList<BankHistory>) VeDbUtils.searchBankByType(fcode));
			intent.putExtra("type", 2);
			intent.putExtra("BANKS", historys);
			intent.putExtra("CHOOLSED", cardhistorychooseitem);
			startActivityForResult(intent, JUMP_BANK_HISTORY);
			break;
		case R.id.hotel_guarantee_bank_layout://发卡行
			intent = new Intent().setClass(getActivity(), HotelGuaranteeChooseActivity.class);
			intent.putExtra("type", 1);
			// The cast requires the host to be HotelGuaranteeActivity; its card list is passed
			// only once a vouch response exists.
			if (((HotelGuaranteeActivity)getActivity()).vouchResponse != null) {
				intent.putExtra("Cards", ((HotelGuaranteeActivity)getActivity()).vouchResponse.getCas());
			}
			intent.putExtra("Current", cardtypechooseitem);
			startActivityForResult(intent, JUMP_BANK);
			break;
		case R.id.hotel_guarantee_id_card_type_layout://证件类型
			intent = new Intent().setClass(getActivity(), HotelGuaranteeChooseActivity.class);
			// Same chooser as the bank row, with type 2 selecting the ID-type list.
			intent.putExtra("type", 2);
			startActivityForResult(intent, JUMP_CERTIFICATE);
			break;
		case R.id.hotel_gurantee_credit_period_validity_layout://有效期
			// validity_value is handed to the dialog; it is the text that checkInput tests and
			// getCreditInof later splits on "-".
			SetViewUtils.set_yxq_dialog(getActivity(), validity_value, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent, as when a chooser closes without setting a result, leaves every field
		// unchanged.
		if (data != null) {
			Item chooseItem = (Item) data.getSerializableExtra("Item");
			if (JUMP_BANK == requestCode) {// 担保银行
				// A missing "Item" extra keeps the previous bank choice.
				if (chooseItem != null) {
					bankchooseitem = chooseItem;
					SetViewUtils.setView(bank_value, bankchooseitem.getValue());
				}
			} else if (JUMP_CERTIFICATE == requestCode) {// 证件类型
				if (chooseItem != null) {
					cardtypechooseitem = chooseItem;
					SetViewUtils.setView(card_type_value, cardtypechooseitem.getValue());
				}
			} else if (JUMP_BANK_HISTORY == requestCode) {//担保历史卡
				BankHistory bean = (BankHistory) data.getSerializableExtra("CHOOLSED");
				// The item is rebuilt from the history's code and name, so getCreditInof can read
				// the issuing-bank key just as after a bank pick.
				bankchooseitem = new Item(bean.getBankCode(), bean.getBankName());
				cardhistorychooseitem = bean;
				//给各条目填充数据
				SetViewUtils.setView(bank_value, bean.getBankName());  
				credit_card.setText(bean.getBankNumber());
				card_number.setText(bean.getCkrCard());
				persion.setText(bean.getCkrName());
				// The ID-type text is forced to "身份证", while cardtypechooseitem keeps whatever
				// value it had.
				SetViewUtils.setView(card_type_value, "身份证");  
				phone.setText(bean.getCkrPhone());
			}
		}
	}
	
}
