/*
 * Login screen that pre-fills the card number, user name and password from SharedPreferences and
 * lets the user toggle three linked options: save user name, save password and auto login. The
 * three radio buttons are not clickable themselves; taps land on their parent layouts, and onClick
 * keeps the rule that auto login implies save password, which implies save user name. On submit,
 * checkInput validates the fields in order, saveFlag stores the three option states, and a
 * LoginRequest built from the text fields goes to MemberLoginLogic.login.
 */
package cn.fenritor.vip.member.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.member.logic.MemberLoginLogic;
import cn.fenritor.vip.member.request.LoginRequest;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

public class AuvgoLoginFragment extends BaseFragment implements View.OnClickListener{

    private EditText ed_card_number,ed_username,ed_password;
    
    private LinearLayout save_username_layout,save_password_layout,auto_login_layout;
    
    private RadioButton cb_save_username,cb_save_password,cb_auto_login;
    
    private TextView submit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.auvgo_login_layout, null);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // initView must run first because initValue uses the fields it assigns; onActivityCreated
        // comes after onCreateView, so getView() is already set here.
        initView();
        initValue();
    }
    
    private void initView() {
        ed_card_number = (EditText) getView().findViewById(R.id.ed_card_number);
        ed_username = (EditText) getView().findViewById(R.id.ed_username);
        ed_password = (EditText) getView().findViewById(R.id.ed_password);
        
        save_username_layout = (LinearLayout) getView().findViewById(R.id.save_username_layout);
        cb_save_username = (RadioButton) getView().findViewById(R.id.cb_save_username);
        
        save_password_layout = (LinearLayout) getView().findViewById(R.id.save_password);
        cb_save_password = (RadioButton) getView().findViewById(R.id.cb_save_password);
        
        auto_login_layout = (LinearLayout) getView().findViewById(R.id.auto_login);
        cb_auto_login = (RadioButton) getView().findViewById(R.id.cb_auto_login);
        
        // The title is replaced only when a stored app name is non-blank, so a null, empty or
        // whitespace-only value keeps the layout's own title.
        if(StringUtils.isNotBlank(SharedPreferencesUtils.get(PropertiesUtil.APP_NAME))){
            SetViewUtils.setView((TextView)getView().findViewById(R.id.login_title),
                    SharedPreferencesUtils.get(PropertiesUtil.APP_NAME));
        }
        submit = (TextView)getView().findViewById(R.id.submit);
    }
    
    private void initValue() {
        
        // Stored values are written straight into the fields; a key with no stored value gives the
        // fields whatever SharedPreferencesUtils.get returns for it.
        String cardNo = SharedPreferencesUtils.get("CARDNO");
        String loginName = SharedPreferencesUtils.get("LOGINUSERNAME");
        String loginPwd = SharedPreferencesUtils.get("LOGINPASSWORD");
        ed_card_number.setText(cardNo);
        ed_username.setText(loginName);
        ed_password.setText(loginPwd);
        
        // The buttons are made non-clickable so taps reach the parent layouts, whose handler in
        // onClick can also uncheck a box, which a RadioButton cannot do by itself.
        cb_save_username.setClickable(false);
        cb_save_password.setClickable(false);
        cb_auto_login.setClickable(false);
        
        save_username_layout.setOnClickListener(this);
        save_password_layout.setOnClickListener(this);
        auto_login_layout.setOnClickListener(this);
        submit.setOnClickListener(this);
        
        // Only the two save boxes are pre-checked from stored data; the auto login box always
        // starts unchecked on this screen.
        if(StringUtils.isNotBlank(loginName)){
            cb_save_username.setChecked(true);
        }
        
        if(StringUtils.isNotBlank(loginPwd)){
            cb_save_password.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.save_username_layout:
            // Unchecking save user name also clears the two options that depend on it, so neither
            // can remain on without a saved name.
            cb_save_username.setChecked(cb_save_username.isChecked()?false:true);
            if(!cb_save_username.isChecked()){
                cb_save_password.setChecked(false);
                cb_auto_login.setChecked(false);
            }
            break;
        // The password layout was looked up by R.id.save_password, so this case matches that id
        // rather than a layout-suffixed one.
        case R.id.save_password:
            cb_save_password.setChecked(cb_save_password.isChecked()?false:true);
            // Checking save password forces save user name on; unchecking it turns auto login off,
            // because auto login needs the saved password.
            if(cb_save_password.isChecked()){
                cb_save_username.setChecked(true);
            }else{
                cb_auto_login.setChecked(false);
            }
            break;
        case R.id.auto_login:
            cb_auto_login.setChecked(cb_auto_login.isChecked()?false:true);
            // Turning auto login on switches on both save options it depends on; turning it off
            // leaves them as they were.
            if(cb_auto_login.isChecked()){
                cb_save_password.setChecked(true);
                cb_save_username.setChecked(true);
            }
            break;
        case R.id.submit:
            //登录
            if(checkInput()){
                // The option states are stored before the login call starts, so they persist even
                // if the login itself then fails.
                saveFlag();
                LoginRequest request =new LoginRequest();
                request.setCardNo(ed_card_number.getText().toString());
                request.setUserName(ed_username.getText().toString());
                request.setPassword(ed_password.getText().toString());
                MemberLoginLogic.login(getActivity(), true, request, null);
            }
            break;
        default:
            break;
        }
    }
    
    //校验
    private boolean checkInput() {
        // Only the first failing check shows a toast; for example, a card number and user name
        // with the password "abc12" (length 5) reaches the length check and returns false.
        boolean flag = false;
        
        if (StringUtils.isBlank(ed_card_number.getText().toString())) {
            ToastUtils.Toast_default("请输入差旅卡号");
        }else if (StringUtils.isBlank(ed_username.getText().toString())) {
            ToastUtils.Toast_default("请输入用户名");
        }else if (StringUtils.isBlank(ed_password.getText().toString())) {
            ToastUtils.Toast_default("请输入密码");
        }else if (ed_password.getText().toString().length() < 6) {
            ToastUtils.Toast_default("长度大于等于6");
        }else {
            flag = true;
        }

        return flag;
    }
    
    private void saveFlag() {
        // Each option state is stored under its own key; the save password box is written under
        // the key ISSAVELOGINUSER.
        SharedPreferencesUtils.put("ISAUTOLOGIN", cb_auto_login.isChecked());
        SharedPreferencesUtils.put("ISSAVELOGINUSERNAME", cb_save_username.isChecked());
        SharedPreferencesUtils.put("ISSAVELOGINUSER", cb_save_password.isChecked());
    }
}
