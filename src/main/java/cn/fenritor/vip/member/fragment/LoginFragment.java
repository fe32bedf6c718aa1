/*
 * Login screen whose background, hotline and title come from stored preferences and whose fields
 * are pre-filled from stored values. Three linked checkboxes set whether to remember the username,
 * remember the password and log in automatically. Submit validates the input, stores the checkbox
 * flags and passes the credentials to MemberLoginLogic. Views are looked up through getView(), so
 * initView and initValue can only run in onActivityCreated, after onCreateView has returned the
 * root view, and initView must come first.
 */
package cn.fenritor.vip.member.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.AppInfoUtils;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.member.logic.MemberLoginLogic;
import cn.fenritor.vip.member.request.LoginRequest;
import cn.fenritor.vip.member.ui.EnterpriseRegistrationActivity;
import cn.fenritor.vip.member.ui.FindPasswordActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

public class LoginFragment extends BaseFragment implements View.OnClickListener{
	private TextView login_find_pass;
	private TextView login_enter_regis;
	private ClearEditText ed_username;
	private ClearEditText ed_password;
	private CheckBox cb_save_username;
	private CheckBox cb_save_password;
	private CheckBox cb_auto_login;
	private SubmitButton submit;
	private LinearLayout save_username_layout;
	private LinearLayout save_password_layout;
	private LinearLayout auto_login_layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The returned view becomes getView(), which every lookup in initView goes through.
		View view = inflater.inflate(R.layout.login_layout, null);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView fills the view fields that initValue then reads and wires up.
		initView();
		initValue();
	}

	private void initView() {
		// A stored background file name takes priority and is loaded from the VETRIP folder on
		// external storage; otherwise the company id selects the drawable.
		String saveName = SharedPreferencesUtils.get("HOME_PAGE_BG0");
		if(StringUtils.isNotBlank(saveName)){
			VeApplication.getBitmapUtil().display(this.getView(),
					Environment.getExternalStorageDirectory().toString()
							+ "/VETRIP/" + saveName);
		}else if("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
			getView().setBackgroundResource(R.drawable.index_szmgw_bg);
		}else{
			getView().setBackgroundResource(R.drawable.bg);
		}
		// The hotline text is set only when a phone number is stored; tapping it dials that stored
		// number.
		if(StringUtils.isNotBlank(SharedPreferencesUtils.get(PropertiesUtil.PHONE)))
			SetViewUtils.setView((TextView)getView().findViewById(R.id.tel), "\u670d\u52a1\u70ed\u7ebf:"+SharedPreferencesUtils.get(PropertiesUtil.PHONE));
		if(StringUtils.isNotBlank(SharedPreferencesUtils.get(PropertiesUtil.APP_NAME)))
			SetViewUtils.setView((TextView)getView().findViewById(R.id.login_title), SharedPreferencesUtils.get(PropertiesUtil.APP_NAME));
		ed_username = (ClearEditText) getView().findViewById(R.id.ed_username);
		ed_password = (ClearEditText) getView().findViewById(R.id.ed_password);
		cb_save_username = (CheckBox) getView().findViewById(R.id.cb_save_username);
		cb_save_password = (CheckBox) getView().findViewById(R.id.cb_save_password);
		cb_auto_login = (CheckBox) getView().findViewById(R.id.cb_auto_login);
		login_find_pass = (TextView) getView().findViewById(R.id.login_find_pass);
		login_enter_regis = (TextView) getView().findViewById(R.id.login_enter_regis);
		submit = (SubmitButton) getView().findViewById(R.id.submit);
		save_username_layout = (LinearLayout) getView().findViewById(R.id.save_username_layout);
		save_password_layout = (LinearLayout) getView().findViewById(R.id.save_password_layout);
		auto_login_layout = (LinearLayout) getView().findViewById(R.id.auto_login_layout);
		// Company code "ZGLT" gets a red submit button.
		if("ZGLT".equals(SharedPreferencesUtils.get("COMPID"))){
			submit.setBackgroundColor(Color.parseColor("#ED0D0E"));
		}
		getView().findViewById(R.id.tel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE),LoginFragment.this.getActivity());
			}
		});
	}

	private void initValue(){
		// Both fields are filled from whatever is stored under these keys, whatever the checkbox
		// flags say.
		String userName = SharedPreferencesUtils.get("LOGINUSERNAME");
		String password = SharedPreferencesUtils.get("LOGINPASSWORD");
		ed_username.setText(userName);
		ed_password.setText(password);
		
		login_find_pass.setOnClickListener(this);
		login_enter_regis.setOnClickListener(this);
		save_username_layout.setOnClickListener(this);
		save_password_layout.setOnClickListener(this);
		auto_login_layout.setOnClickListener(this);
		submit.setOnClickListener(this);
		
		if(SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")){
			cb_save_username.setChecked(true);
		}
		
		// ISSAVELOGINUSER is the flag behind the remember-password checkbox.
		if(SharedPreferencesUtils.getBoolean("ISSAVELOGINUSER")){
			cb_save_password.setChecked(true);
		}
		if(StringUtils.isNotBlank(SharedPreferencesUtils.get(PropertiesUtil.APP_NAME)))
			SetViewUtils.setView((TextView)getView().findViewById(R.id.login_title), SharedPreferencesUtils.get(PropertiesUtil.APP_NAME));
	}
	@Override
	public void onClick(View v) {
		// The checkboxes keep a chain: auto login implies save password, which implies save
		// username. Clearing one also clears those that depend on it; with all three checked,
		// tapping the username row clears all three.
		switch (v.getId()) {
		case R.id.save_username_layout:
			cb_save_username.setChecked(!cb_save_username.isChecked());
			if(!cb_save_username.isChecked()){
				cb_save_password.setChecked(false);
				cb_auto_login.setChecked(false);
			}
			break;
		case R.id.save_password_layout:
			cb_save_password.setChecked(!cb_save_password.isChecked());
			if(!cb_save_password.isChecked()){
				cb_auto_login.setChecked(false);
			}else{
				cb_save_username.setChecked(true);
			}
			break;
		case R.id.auto_login_layout:
			cb_auto_login.setChecked(!cb_auto_login.isChecked());
			if(cb_auto_login.isChecked()){
				cb_save_password.setChecked(true);
				cb_save_username.setChecked(true);
			}
			break;
		case R.id.submit:
			// The flags are stored before the login call, so they are kept even if the login
			// itself fails.
			if(checkInput()){
				saveFlag();
				LoginRequest request = new LoginRequest();
				request.setUserName(ed_username.getText().toString());
				request.setPassword(ed_password.getText().toString());
				MemberLoginLogic.getLoginMember(getActivity(), true, request,null);
			}
			break;
		case R.id.login_find_pass:
			// Opens password recovery with isshow set to true.
			startActivity(new Intent(getActivity(),FindPasswordActivity.class).putExtra("isshow", true));
			break;
		case R.id.login_enter_regis:
			startActivity(new Intent(getActivity(),EnterpriseRegistrationActivity.class));
		default:
			break;
		}
	}

	/**
	 * 校验输入信息不为空
	 */
	private boolean checkInput(){
		// Checks run in order and only the first failure shows a toast. Whitespace-only input
		// counts as blank, and the password needs at least 6 characters: "12345" is rejected,
		// "123456" passes.
		boolean valid = false;
		if (StringUtils.isBlank(ed_username.getText().toString())) {
			ToastUtils.Toast_default("\u8bf7\u8f93\u5165\u7528\u6237\u540d");
        } else if (StringUtils.isBlank(ed_password.getText().toString())) {
        	ToastUtils.Toast_default("\u8bf7\u8f93\u5165\u5bc6\u7801");
        } else if (ed_password.getText().toString().length() < 6) {
        	ToastUtils.Toast_default("\u957f\u5ea6\u5927\u4e8e\u7b49\u4e8e6");
        } else {
        	valid = true;
        }
		return valid;
	}
	
	/**
	 * 保存标记
	 */
	private void saveFlag(){
		// Only the three flags are written here; initValue reads the username and password flags
		// back on the next visit.
		SharedPreferencesUtils.put("ISAUTOLOGIN", cb_auto_login.isChecked());
		SharedPreferencesUtils.put("ISSAVELOGINUSERNAME", cb_save_username.isChecked());
		SharedPreferencesUtils.put("ISSAVELOGINUSER", cb_save_password.isChecked());
	}

}
