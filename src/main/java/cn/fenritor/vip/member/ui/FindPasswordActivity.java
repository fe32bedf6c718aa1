/*
 * Lets a user recover a password by phone: it validates identity fields, requests an SMS code,
 * then verifies the code and opens ResetPasswordActivity with the collected details. The isshow
 * Intent extra decides whether the work-number and card-number inputs are shown and used; when
 * they are hidden, both values come from SharedPreferences. Both buttons run checkPhone first, and
 * the reset screen opens only after the server accepts the entered code.
 */
package cn.fenritor.vip.member.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.entity.ResetPassBean;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.member.logic.TimerCount;
import cn.fenritor.vip.member.request.CheckValidateCodeRequest;
import cn.fenritor.vip.member.request.CodeRequest;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

/**
 * 找回密码界面
 */
@ContentView(R.layout.find_pwd_layout)
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Cached logged-in member, read once in initDate; used only to prefill the phone field and may
	 * be null.
	 */
	VipMember vipmenber;
	@ViewInject(R.id.find_pwd_topview)
	TopView topView ;
	@ViewInject(R.id.yzm_submit)
	Button yzm_submit;
	@ViewInject(R.id.find_pwd_submit)
	SubmitButton find_pwd_submit;
	@ViewInject(R.id.pwd_ed)
	ClearEditText ed_phone;
	
	@ViewInject(R.id.ed_yzm)
	ClearEditText ed_yzm;
	@ViewInject(R.id.ll_user_name)
	LinearLayout ll_user_name;//工号
	@ViewInject(R.id.use_name_ed)
	EditText use_name_ed;//工号
	@ViewInject(R.id.ll_cred_number)
	LinearLayout ll_cred_number;//卡号
	
	@ViewInject(R.id.cred_number_ed)
	EditText cred_number_ed;//卡号
	private CodeRequest request;
	/**
	 * Set from the isshow extra, false by default; it controls both the visibility of the
	 * work-number and card-number rows and where those values come from in each request.
	 */
	private boolean isshow;
	@Override
	public void initWidget() {
		initDate();
		initValue();
	}
	private void initDate() {
		isshow=getIntent().getBooleanExtra("isshow", false);
		vipmenber=CacheLoginMemberInfo.getVipMember();
	}
	private void initValue(){
		SetViewUtils.setVisible(ll_cred_number, isshow);
		SetViewUtils.setVisible(ll_user_name, isshow);
		topView.setTitle("找回密码");
		yzm_submit.setOnClickListener(this);
	
		// With no cached member, or a member whose mobile is blank, the phone field is filled with
		// an empty string.
		if(vipmenber == null){
			SetViewUtils.setView(ed_phone, "");
		}else{
			SetViewUtils.setView(ed_phone, StringUtils.isNotBlank(vipmenber.getMobile())?vipmenber.getMobile():"");
		}
		find_pwd_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yzm_submit:
			if(checkPhone()){
				GetCodeRequest();
			}
			break;
		case R.id.find_pwd_submit:
			if(checkPhone()){
				// The code is checked here only for being non-empty; whether it is correct is
				// decided by the server in CheckValidateCode.
				if(StringUtils.isNotEmpty(ed_yzm.getTextTrim())){
					CheckValidateCode();
				}else{
					ToastUtils.Toast_default("验证码不能为空");
				}
			}
			break;

		default:
			break;
		}
	}
	public  boolean checkPhone() {
		boolean sucess=false;
		// When the identity rows are shown, a blank work number or card number fails first with
		// its own toast, before the phone is looked at.
		if (isshow){
			if(StringUtils.isBlank(use_name_ed.getText().toString())){
				ToastUtils.Toast_default("工号不能为空");
				return sucess;
			}
			if(StringUtils.isBlank(cred_number_ed.getText().toString())){
				ToastUtils.Toast_default("卡号不能为空");
				return sucess;
			}
		}
		// isEmpty on the trimmed text catches an entry made only of spaces; the format test is
		// left to CheckColumn.checkPhone.
		if(StringUtils.isEmpty(ed_phone.getTextTrim())){
			ToastUtils.Toast_default("手机号不能为空");
		}else if(!CheckColumn.checkPhone(ed_phone.getTextTrim())){
			ToastUtils.Toast_default("输入的手机号有误！");
		}else{
			sucess=true;
		}
		return sucess;
	}
	/**
	 * 获取短信验证码
	 */
	public void GetCodeRequest(){
		// The request is rebuilt on every tap, so it carries the phone text as it is at that
		// moment.
		request = new CodeRequest();
		request.setMobile(ed_phone.getTextTrim());
		if(isshow){
			request.setHykh(cred_number_ed.getText().toString());
			request.setUserName(use_name_ed.getText().toString());
		}else{
			// With the rows hidden, the card number and username are read from SharedPreferences
			// under CARDNO_TWO and USERNAME.
			request.setHykh(SharedPreferencesUtils.get("CARDNO_TWO"));
			request.setUserName(SharedPreferencesUtils.get("USERNAME"));
		}
		new ProgressDialog(this, true).startNetWork(new RequestForJson().getCode(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				BaseResponse res=PraseUtils.parseJson(result, BaseResponse.class);
				if(res.isSuccess()){
					// The timer is created only after the server confirms the send, with 60000 ms
					// in total and a 1000 ms step, and is given the send button.
					TimerCount timer = new TimerCount(60000, 1000,yzm_submit);
					timer.start();
					ToastUtils.Toast_default("发送成功");
				}else{
					ToastUtils.Toast_default(res.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}
		});
	}
	
	public void CheckValidateCode(){
		CheckValidateCodeRequest request = new CheckValidateCodeRequest();
		request.setMobile(ed_phone.getTextTrim());
		request.setCode(ed_yzm.getTextTrim());
		new ProgressDialog(this).startNetWork(new RequestForJson().checkValidateCode(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				// Skips handling when the response arrives after the screen has begun finishing,
				// so no toast or new screen is started from a closing activity.
				if(!isFinishing()){
					BaseResponse res=PraseUtils.parseJson(result, BaseResponse.class);
					if(res.isSuccess()){
						// The bean carries the verified code, the phone and the same card and
						// work-number sources used for the SMS request, read again from the inputs
						// or preferences at this moment, and travels to the reset screen under the
						// all extra.
						ResetPassBean bean = new ResetPassBean();
						bean.setCode(ed_yzm.getTextTrim());
						bean.setPhone(ed_phone.getTextTrim());
						if(isshow){
							bean.setClkh(cred_number_ed.getText().toString());
							bean.setGh(use_name_ed.getText().toString());
						}else{
							bean.setClkh(SharedPreferencesUtils.get("CARDNO_TWO"));
							bean.setGh(SharedPreferencesUtils.get("USERNAME"));
						}
						Intent intent = new Intent(FindPasswordActivity.this, ResetPasswordActivity.class);
						intent.putExtra("all", bean);
						startActivity(intent);
					}else{
						ToastUtils.Toast_default(res.getRtp());
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
				
			}
		});
	}
}
