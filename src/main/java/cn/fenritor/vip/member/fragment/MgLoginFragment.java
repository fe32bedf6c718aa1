/*
 * Runs the member login screen: it shows stored branding, prefills the last credentials and sends
 * a login request. onCreateView inflates the layout into the view field, then initView binds the
 * widgets and applies the stored background, title and submit colour, and initValue prefills the
 * inputs and attaches listeners. onClick keeps the three checkboxes consistent: auto-login implies
 * save-password, which implies save-username. It also validates, stores the checkbox flags and
 * hands a LoginRequest to MemberLoginLogic. initView must run before initValue, because initValue
 * uses every field that initView assigns.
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

public class MgLoginFragment extends BaseFragment implements View.OnClickListener {
	private View view;
	private ClearEditText ed_username;
	private ClearEditText ed_password;
	private CheckBox cb_save_username;
	private CheckBox cb_save_password;
	private CheckBox cb_auto_login;
	private TextView login_find_pass;
	private TextView login_enter_regis;
	private SubmitButton submit;

	private LinearLayout save_username_layout, save_password_layout,auto_login_layout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Kept in a field because initView and initValue both look up widgets through it, so it
		// must be assigned before either runs.
		view = inflater.inflate(R.layout.mg_login_layout, container, false);
		// Order matters: initValue dereferences ed_username, login_find_pass and the other fields
		// assigned here, so swapping these calls gives a NullPointerException.
		initView();
		initValue();
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
	}
	private void initView() {
		// 背景
		String saveName = SharedPreferencesUtils.get("HOME_PAGE_BG0");
		if(StringUtils.isNotBlank(saveName)){
			VeApplication.getBitmapUtil().display(view, Environment.getExternalStorageDirectory().toString()+"/VETRIP/"+saveName);
		}
		if(StringUtils.isNotBlank(SharedPreferencesUtils.get(PropertiesUtil.PHONE))){
		}
		// 标题
		if(StringUtils.isNotBlank(SharedPreferencesUtils.get(PropertiesUtil.APP_NAME))){
			// The title is replaced only when a non-blank app name is stored; otherwise the
			// layout's own text stays.
			SetViewUtils.setView((TextView) view.findViewById(R.id.mg_login_title), SharedPreferencesUtils.get(PropertiesUtil.APP_NAME));
		}
		ed_username = (ClearEditText) view.findViewById(R.id.mg_ed_username);
		ed_password = (ClearEditText) view.findViewById(R.id.mg_ed_password);
		cb_save_username = (CheckBox) view.findViewById(R.id.mg_cb_save_username);
		cb_save_password = (CheckBox) view.findViewById(R.id.mg_cb_save_password);
		cb_auto_login = (CheckBox) view.findViewById(R.id.mg_cb_auto_login);
		login_find_pass = (TextView) view.findViewById(R.id.mg_login_find_pass);
		login_enter_regis = (TextView) view.findViewById(R.id.mg_login_enter_regis);
		submit = (SubmitButton) view.findViewById(R.id.mg_submit);
		
		save_username_layout = (LinearLayout) view.findViewById(R.id.mg_save_username_layout);
		save_password_layout = (LinearLayout) view.findViewById(R.id.mg_save_password_layout);
		auto_login_layout = (LinearLayout) view.findViewById(R.id.mg_auto_login_layout);
		// The submit button colour is overridden only when the stored COMPID equals "ZGLT"
		// exactly; any other value, or none, keeps the layout colour.
		if("ZGLT".equals(SharedPreferencesUtils.get("COMPID"))){
			submit.setBackgroundColor(Color.parseColor("#ED0D0E"));
		};
		view.findViewById(R.id.mg_tel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The number is read from preferences at click time, not when the screen is built,
				// so a later change to it is used.
				AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE),getActivity());
			}
		});
	}
	private void initValue() {
		
		String userName = SharedPreferencesUtils.get("LOGINUSERNAME");
		String password = SharedPreferencesUtils.get("LOGINPASSWORD");

			
		// Both fields are prefilled from these keys whatever the checkbox states are; this
		// fragment never writes LOGINUSERNAME or LOGINPASSWORD itself.
		ed_username.setText(userName);
		ed_password .setText(password);
//  上一次登录信息为默认值
		login_find_pass.setOnClickListener(this);
		login_enter_regis.setOnClickListener(this);
//		 为几个按钮绑定监听事件
		save_username_layout.setOnClickListener(this);
		save_password_layout.setOnClickListener(this);
		auto_login_layout.setOnClickListener(this);
		submit.setOnClickListener(this);
		
		// Only the two save flags are restored here; ISAUTOLOGIN is written by saveFlag but not
		// read in this class, so cb_auto_login starts in its layout state.
		if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")) {
			cb_save_username.setChecked(true);
		}
		if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSER")) {
			cb_save_password.setChecked(true);
		}
		 
		// 标题
		if(StringUtils.isNotBlank(SharedPreferencesUtils.get(PropertiesUtil.APP_NAME))){
			SetViewUtils.setView((TextView) view.findViewById(R.id.mg_login_title), SharedPreferencesUtils.get(PropertiesUtil.APP_NAME));
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping a row toggles its checkbox by hand. Unchecking save-username also clears
			// save-password and auto-login, because neither may stay on without it.
			case R.id.mg_save_username_layout:
				cb_save_username.setChecked(!cb_save_username.isChecked());
				if(!cb_save_username.isChecked()){
					cb_save_password.setChecked(false);
					cb_auto_login.setChecked(false);
				}
				break;
			// Checking save-password forces save-username on; unchecking it clears auto-login. For
			// example, with all three on, tapping this row leaves only save-username checked.
			case R.id.mg_save_password_layout:
				cb_save_password.setChecked(!cb_save_password.isChecked());
				if(!cb_save_password.isChecked()){
					cb_auto_login.setChecked(false);
				}else{
					cb_save_username.setChecked(true);
				}
				break;
			// Checking auto-login turns the other two on; unchecking it leaves them as they are.
			// For example, with all unchecked, one tap here checks all three.
			case R.id.mg_auto_login_layout:
				cb_auto_login.setChecked(!cb_auto_login.isChecked());
				if(cb_auto_login.isChecked()){
					cb_save_password.setChecked(true);
					cb_save_username.setChecked(true);
				}
				break;
			case R.id.mg_submit:
				// The flags are stored only after validation passes, so rejected input leaves the
				// stored flags unchanged. They are written before the request is sent, whatever
				// its outcome.
				if(checkInput()){
					saveFlag();
				LoginRequest request = new LoginRequest();
				request.setUserName(ed_username.getText().toString());
				request.setPassword(ed_password.getText().toString());
				MemberLoginLogic.getLoginMember(getActivity(), true,request, null);
				}
				break;
			case R.id.mg_login_enter_regis:

				startActivity(new Intent(getActivity(),EnterpriseRegistrationActivity.class));
					
				break;
			case R.id.mg_login_find_pass:

				startActivity(new Intent(getActivity(),FindPasswordActivity.class).putExtra("isshow", true));

					
				break;
		}
	}
	/**
	 * The checks run in order and the first failure shows its toast and returns false. Blank input
	 * (empty or whitespace only) is caught first. Then a 5-character password such as "abc12"
	 * fails the length check, while "abc123" passes.
	 */
	private boolean checkInput() {
		if (StringUtils.isBlank(ed_username.getText().toString())) {
			ToastUtils.Toast_default("请输入用户名");
			return false;
		} else if (StringUtils.isBlank(ed_password.getText().toString())) {
			ToastUtils.Toast_default("请输入密码");
			return false;
		}  else if (ed_password.getText().toString().length()<6) {
			ToastUtils.Toast_default("长度大于等于6");
			return false;
		}
		return true;
	}
	/**
	 * These keys are the ones initValue reads back for the save-username and save-password boxes
	 * on the next start.
	 */
	private void saveFlag(){
		SharedPreferencesUtils.put("ISAUTOLOGIN",cb_auto_login.isChecked());
		SharedPreferencesUtils.put("ISSAVELOGINUSERNAME",cb_save_username.isChecked());
		SharedPreferencesUtils.put("ISSAVELOGINUSER",cb_save_password.isChecked());
	}
}
