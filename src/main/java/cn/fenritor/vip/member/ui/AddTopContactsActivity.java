/*
 * Adds or edits a frequent contact, reading the launch type, the contact record and a MODEL flag
 * from the intent. When DataCache reports masked display as "1", an update shows the ID and phone
 * masked, and two flags record whether each masked field is still untouched. While a flag is set,
 * validation and the request use the original values kept in idnM and mbM instead of the shown
 * text. The passenger radio group decides whether a birthday plus any document or an ID card is
 * required. A valid submit posts a ModifyCommonContactRequest and, on success, finishes with
 * result code 17.
 */
package cn.fenritor.vip.member.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.entity.ContactMx;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.InputCheck;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.request.ModifyCommonContactRequest;
import cn.fenritor.vip.commonly.utils.InputCheck.AllCapTransformationMethod;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.act_add_top_contacts)
public class AddTopContactsActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	@ViewInject(R.id.add_top_contacts_topview)
	TopView				 topView;
	@ViewInject(R.id.add_tc_name)
	ClearEditText add_tc_name;
	@ViewInject(R.id.add_tc_ename)
	ClearEditText     add_tc_ename;
	@ViewInject(R.id.add_tc_idcaer)
	ClearEditText 		 	add_tc_idcaer;
	@ViewInject(R.id.add_tc_phone)
	ClearEditText  		 add_tc_phone;
	@ViewInject(R.id.add_tc_huzhao)
	ClearEditText	add_tc_huzhao;
	@ViewInject(R.id.add_tc_guanxi)
	ClearEditText 	add_tc_guanxi;
	@ViewInject(R.id.add_tc_qt)
	ClearEditText  				   add_tc_qt;
	@ViewInject(R.id.add_tc_submit)
  	SubmitButton add_tc_submit;
	@ViewInject(R.id.ll_birthday)	
	LinearLayout		ll_birthday;
	@ViewInject(R.id.tv_add_birthday)
	TextView 	tv_add_birthday;
	@ViewInject(R.id.rg_add_contacts)
	RadioGroup 	rg_add_contacts;
	@ViewInject(R.id.rb_adult)
	RadioButton		rb_adult;
	@ViewInject(R.id.rb_children)
	RadioButton		rb_children;
	@ViewInject(R.id.rb_baby)
	RadioButton		rb_baby;
	private String type;  // I x新增   U x修改  D x删除
	private String	conid = "";
	private ContactMx mx;
	private ModifyCommonContactRequest request;
	
	/**
	 * Unmasked ID and mobile copied from mx on an update. The masked-mode paths of yanzhengshuru
	 * and requestForjson read these instead of the fields.
	 */
	private String idnM ;
	private String mbM ;
	
	//判断身份证是否进行过修改，如果修改过则用界面上的显示，没修改过则用原来接口返回的值进行拼接
	private boolean isdelidcrad =false;  
	/**
	 * Same role as isdelidcrad, for the phone field.
	 */
	private boolean isphone = false;    
	   
	@Override
	public void initWidget() {
		initData();
		initView();
		setBirthday();
		// In masked mode, a delete key on an untouched ID field wipes the whole masked value
		// instead of one character. It also clears the flag, so later input is treated as typed.
		add_tc_idcaer.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction()==KeyEvent.ACTION_DOWN) {
					if(isdelidcrad&&DataCache.getIsjiamshwoIDandPhone().equals("1")){
						add_tc_idcaer.setText("");
						isdelidcrad=false;
					return true;
					}
					
				}
				return false;
			}
		});
		// Same handling for the masked phone field.
		add_tc_phone.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction()==KeyEvent.ACTION_DOWN) {
					if(isphone&&DataCache.getIsjiamshwoIDandPhone().equals("1")){
						add_tc_phone.setText("");
						isphone=false;
						return true;
					}
				}
				return false;
			}
		});
		// Any edit to the text counts as a change, so the original value stops being used. These
		// watchers are added after initData and initView have filled the fields, so the prefill
		// itself does not reset the flags.
		add_tc_idcaer.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				isdelidcrad=false;
			}
		});
		add_tc_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				isphone=false;
			}
		});
	}
 
	
	private void initData() {
		type = (String) getIntent().getSerializableExtra("type");
		mx = (ContactMx) getIntent().getSerializableExtra("ContactMx");
		// MODEL defaults to 0 when absent, and only 1 shows the passenger-type radio group.
		int model = (int) getIntent().getIntExtra("MODEL",0);
		// setPassengerType runs on a one-element list holding mx here, before initView parses
		// mx.getPassengertype().
		if ("U".equals(type)) {
			con = new ArrayList<ContactMx>();
			con.add(mx);
			CommonlyLogic.setPassengerType(con);
		}
		if (1 == model) {
			SetViewUtils.setVisible(rg_add_contacts, true);
		}else {
			SetViewUtils.setVisible(rg_add_contacts, false);
		}
		
		add_tc_idcaer.setTransformationMethod(new AllCapTransformationMethod()); 
		// Both flags start true only on an update, so an insert always validates and sends the
		// typed ID and phone.
		if("U".equals(type)){
			isdelidcrad=true;
			isphone=true;
		}
	}
	
	private void initView() {
		add_tc_submit.setOnClickListener(this);
		
		if ("I".equals(type)) {
			topView.setTitle("新增常用联系人");
		}else if ("U".equals(type)) {
			topView.setTitle("修改常用联系人");
		}else if ("D".equals(type)) {
			topView.setTitle("删除常用联系人");
		}
		
		if (mx != null) {
			if ("U".equals(type)) {
				
				idnM =  mx.getIdn();
				mbM =  mx.getMb();
				
					SetViewUtils.setView(add_tc_name, mx.getCnm());
				SetViewUtils.setView(add_tc_ename, mx.getEnm());
				if(DataCache.getIsjiamshwoIDandPhone().equals("1")){
					SetViewUtils.setView(add_tc_idcaer, CommonlyLogic.formatIDjiamiShow(mx.getIdn()));
					SetViewUtils.setView(add_tc_phone, CommonlyLogic.formatPhonejiamiShow(mx.getMb()));
				}else{
					SetViewUtils.setView(add_tc_idcaer, mx.getIdn());
					SetViewUtils.setView(add_tc_phone, mx.getMb());
				}
				SetViewUtils.setView(add_tc_huzhao, mx.getPp());
				SetViewUtils.setView(add_tc_guanxi, mx.getRl());
				// This placeholder must match the literals in onClick, yanzhengshuru and requestForjson exactly.
				// Those places use it to tell "no date chosen" apart from a real date.
				SetViewUtils.setView(tv_add_birthday, StringUtils.isNotEmpty(mx.getLlx())?mx.getLlx():"--请选着出生年月--");
				SetViewUtils.setView(add_tc_qt, mx.getQt());
				
				// Codes 0 and 1 both select adult, 2 selects child and 3 selects baby. Any other
				// number leaves no button checked, and a non-numeric value throws
				// NumberFormatException. The buttons are checked before the change listener is
				// attached, so onCheckedChanged does not run for this prefill and the birthday row
				// keeps its layout visibility.
				int passengerType = Integer.parseInt(mx.getPassengertype());
				switch (passengerType) {
				case 0:
					rb_adult.setChecked(true);
					break;
				case 1:
					rb_adult.setChecked(true);
					break;
				case 2:
					rb_children.setChecked(true);
					break;
				case 3:
					rb_baby.setChecked(true);
					break;
				default:
					break;
				}
				Log.e("-", "证件类型为========》"+mx.getPassengertype());
				
				conid = mx.getCid();
			}
		}
		tv_add_birthday.setOnClickListener(this);
		rg_add_contacts.setOnCheckedChangeListener(this);
		
	}
	
	private boolean yanzhengshuru() {
		// Returns at the first failure, each failure with one toast.
		boolean check = false;
		String idcaer = "";
		if (StringUtils.isEmpty(add_tc_name.getTextTrim())) {
			ToastUtils.Toast_default("姓名不能为空");
		}else{
			// A child or baby needs a chosen birthday and at least one of ID, passport or other
			// document. Any other state, including no button checked, falls to the adult branch,
			// which requires an ID card.
			if (rb_children.isChecked()||rb_baby.isChecked()) {
				if (StringUtils.isEmpty(tv_add_birthday.getText().toString())||"--请选着出生年月--".equals(tv_add_birthday.getText().toString())) {
				 	ToastUtils.Toast_default("出生日期不能为空");
				 	return false;
				}
				if (StringUtils.isEmpty(add_tc_idcaer.getTextTrim())&&
						StringUtils.isEmpty(add_tc_huzhao.getTextTrim())&&
						StringUtils.isEmpty(add_tc_qt.getTextTrim())) {
					ToastUtils.Toast_default("请输入至少一种证件号码");
					return false;
				}
			}else{
				if (StringUtils.isEmpty(add_tc_idcaer.getTextTrim())) {
					ToastUtils.Toast_default("身份证不能为空");
					return false;
				}else{
					
					//未修改过加密显示的身份证时，校验原有值
					if (isdelidcrad&&DataCache.getIsjiamshwoIDandPhone().equals("1")) {
						// checkSFZ counts as passing when it returns an empty string; any other
						// text fails.
						idcaer = CheckColumn.checkSFZ(idnM.toUpperCase());
						if(!TextUtils.isEmpty(idcaer)){
							ToastUtils.Toast_default("输入身份证有误");
							return false;
						}
						
					}else if (!TextUtils.isEmpty(CheckColumn.checkSFZ(add_tc_idcaer.getTextTrim().toUpperCase()))) {
						ToastUtils.Toast_default("输入身份证有误");
						return false;
					}
					
					// The phone is optional and is checked only when the field is not blank; in
					// masked mode the original mbM is checked rather than the masked text. Child
					// and baby entries skip the ID and phone format checks.
					if (isphone&&DataCache.getIsjiamshwoIDandPhone().equals("1")) {
						if(StringUtils.isNotBlank(add_tc_phone.getTextTrim())){
							if (!CheckColumn.checkPhone(mbM)) {
								ToastUtils.Toast_default("输入的手机号码有误");
								return false;
							}
						}
						
					}else if (StringUtils.isNotBlank(add_tc_phone.getTextTrim())&&!CheckColumn.checkPhone(add_tc_phone.getTextTrim())) {
						ToastUtils.Toast_default("输入的手机号码有误");
						return false;
					}
					
					
					
				}
			}
			// Reached on both branches; the name is rejected only when both the Chinese-name check
			// and compileExChar fail.
			if (!InputCheck.checkNameChese(add_tc_name.getTextTrim())&&!InputCheck.compileExChar(add_tc_name.getTextTrim())) {
				ToastUtils.Toast_default("请输入中文姓名");
			}else {
				check = true;
			}
		}

		return check;
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// With no date chosen yet, today's date is written into the field first so the picker
		// opens from it. Otherwise the picker opens from the current date text.
		case R.id.tv_add_birthday:
				if ("--请选着出生年月--".equals(tv_add_birthday.getText().toString())) {
					SetViewUtils.setView(tv_add_birthday, VeDate.getStringDateShort());
					SetViewUtils.set_yxq_dialog(this, tv_add_birthday, -100, null);
				}else {
					SetViewUtils.set_yxq_dialog(this, tv_add_birthday, -100, null);
				}
				
			break;
		case R.id.add_tc_submit: // 确认
			boolean check = yanzhengshuru();
			if (check) {
				requestForjson();
			}
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * 提交网络请求
	 */
	public void requestForjson(){
		request = new ModifyCommonContactRequest();
		request.setModifyType(type);	//操作类型     IxUxD
		request.setEnglishName(add_tc_ename.getTextTrim());
		request.setConName(add_tc_name.getTextTrim()); 	// 姓名
		request.setConId(conid);		// id
		
		// Sends the original values while the masked fields are still untouched. Once a field has
		// been cleared or edited, its typed text is sent instead.
		if(isdelidcrad&&DataCache.getIsjiamshwoIDandPhone().equals("1")){
			request.setIdNo(idnM.toUpperCase());
		}else{
			request.setIdNo(add_tc_idcaer.getTextTrim().toUpperCase());
		}
		if(isphone&&DataCache.getIsjiamshwoIDandPhone().equals("1")){
			request.setMobilephone(mbM);
				}else{
		request.setMobilephone(add_tc_phone.getTextTrim());
				}		// 手机
		request.setPassport(add_tc_huzhao.getTextTrim());	// 护照
		request.setRelation(add_tc_guanxi.getTextTrim()); // 关系
		// The placeholder becomes an empty string, so an unchosen birthday is sent as blank.
		request.setContactType("--请选着出生年月--".equals(tv_add_birthday.getText().toString())?"":tv_add_birthday.getText().toString());				// 出生日期
		request.setQt(add_tc_qt.getTextTrim()); 			// 其他证件编号
		// On success the caller receives result code 17 and the screen closes. Otherwise the
		// server's rtp text is shown and the form stays open.
		new ProgressDialog(this, true).startNetWork(new RequestForJson().modifyCommonContact(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){

			@Override
			public String onSuccess(String json) {
				BaseResponse baseResponse = PraseUtils.parseJson(json, BaseResponse.class);
				if (baseResponse.isSuccess()) {
					ToastUtils.Toast_default("成功");
					Intent intent = new Intent();
					setResult(17,intent);
					finish();
				}else{
					ToastUtils.Toast_default(baseResponse.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException httpException, String arg1, ProgressDialog pDialog) {
			}
		});
	}
	
	/**
	 * Fills the birthday from the ID card when the ID field loses focus.
	 */
	public void setBirthday() {
		add_tc_idcaer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					// Only an ID that checkSFZ accepts (an empty result) is parsed. Characters 6
					// to 13 are read as year, month and day, so the digits "19900315" in that span
					// give "1990-03-15". The result overwrites any date already chosen.
					String idcrd = CheckColumn.checkSFZ(add_tc_idcaer.getTextTrim().toUpperCase());
						if(StringUtils.isBlank(idcrd)){
					String mStr = add_tc_idcaer.getTextTrim().toLowerCase().substring(6, 14);
					String n = mStr.substring(0,4);
					String y = mStr.substring(4, 6);
					String r = mStr.substring(6,8);
					System.out.println();
					SetViewUtils.setView(tv_add_birthday, n+"-"+y+"-"+r);
						}
				}
			}
		});
		
	}
	/**
	 * One-element list built in initData, and only for the update case.
	 */
	private ArrayList<ContactMx> con;
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Adult hides the birthday row and marks it optional. Child and baby show it and mark it
		// required, which matches the birthday check in yanzhengshuru.
		switch (checkedId) {
		case R.id.rb_adult:
			tv_add_birthday.setHint("请输入出生年月（选填）");
			SetViewUtils.setVisible(ll_birthday, false);
			
			break;
		case R.id.rb_children:
			SetViewUtils.setVisible(ll_birthday, true);
			tv_add_birthday.setHint("请输入出生年月（必填）");
			
			break;
		case R.id.rb_baby:
			tv_add_birthday.setHint("请输入出生年月（必填）");
			SetViewUtils.setVisible(ll_birthday, true);
			
			break;

		default:
			break;
		}
		
	}

}
