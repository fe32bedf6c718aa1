/*
 * Lets a member set a new password once an earlier screen has supplied the phone, verification
 * code and account details in the launching Intent's "all" extra. Tapping submit runs checkInfo.
 * Only when it passes does GetPasswordRequset copy those details and the new password into the
 * request, send its XML through ProgressDialog and parse the JSON reply. On success the cached
 * member and saved password are cleared and the user is sent to LoginActivity; otherwise the
 * server's message is shown as a toast.
 */
package cn.fenritor.vip.member.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.entity.ResetPassBean;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.member.request.GetPasswordRequest;
import cn.fenritor.vip.member.response.GetPasswordResponse;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.act_reset_password)
public class ResetPasswordActivity extends BaseActivity {
    /**
     * Holds the latest parsed reply and is assigned only inside onSuccess.
     */
    private GetPasswordResponse getPasswordResponse;
    /**
     * One request object is reused for every submit, and each submit overwrites all five fields
     * before sending.
     */
    private GetPasswordRequest getPasswordRequest = new GetPasswordRequest();
    @ViewInject(R.id.topview_resetpassword)
    TopView topview;
    @ViewInject(R.id.ed_new_pwd)
    EditText ed_new_pwd;
    @ViewInject(R.id.repeat_ed_new_pwd)
    EditText repeat_ed_new_pwd;
    @ViewInject(R.id.sub_reset_password)
    SubmitButton sub_reset_password;
    /**
     * Read from the "all" extra in initWidget; GetPasswordRequset dereferences it, so the activity
     * must be started with that extra.
     */
    private ResetPassBean bean;
    private String phone;
    private String code;

    @Override
    public void initWidget() {
        topview.setTitle("找回密码");
        bean=(ResetPassBean) getIntent().getSerializableExtra("all");

        sub_reset_password.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A false result has already shown its own toast, so no request is sent and
                // nothing more is needed here.
                if (checkInfo()) {
                    GetPasswordRequset();
                }
            }
        });

    }
    public void GetPasswordRequset() {
        getPasswordRequest.setMobile(bean.getPhone());
        getPasswordRequest.setCode(bean.getCode());
        getPasswordRequest.setUserName(bean.getGh());
        getPasswordRequest.setHykh(bean.getClkh());
        // Only the first field is sent; the repeat field is used only for the equality check in
        // checkInfo.
        getPasswordRequest.setNewPassword(ed_new_pwd.getText().toString());

        new ProgressDialog(this).startNetWork(new RequestForJson()
                        .getPassword(getPasswordRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }

                    @Override
                    public String onSuccess(String json) {
                        getPasswordResponse = PraseUtils.parseJson(json, GetPasswordResponse.class);
                        if (getPasswordResponse.isSuccess()) {
                            ToastUtils.Toast_default("密码修改成功！请重新登入");
                            // Success forces a fresh login with the new password instead of
                            // keeping the current session.
                            loginOut();
                        } else {
                            ToastUtils.Toast_default(getPasswordResponse.getRtp());
                        }
                        return null;
                    }
                });

    }
    /**
     * 检测信息
     */
    private boolean checkInfo() {
        // The rules depend on the company id stored in SharedPreferences. For "SZMGW" the password
        // must be at least 6 characters, all digits per CheckColumn.isNumeric, and equal to the
        // repeat field. For example, "12345" fails on length, "123abc" fails the digit check, and
        // "123456" typed twice passes.
        if ("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
            if (ed_new_pwd.getText().toString().length()<6){
                ToastUtils.Toast_default("请输入6-12位的数字密码");
                return false;
            }
            if (!CheckColumn.isNumeric(ed_new_pwd.getText().toString())) {
                ToastUtils.Toast_default("请输入6-12位的数字密码");
                return false;
            }
            if(StringUtils.isBlank(ed_new_pwd.getText().toString())){
                ToastUtils.ToastNoRepeat(this, "确认新密码不能为空");
                return false;
            }
            if (!ed_new_pwd.getText().toString().equals(repeat_ed_new_pwd.getText().toString())) {
                ToastUtils.ToastNoRepeat(this, "两次输入新密码不一致");
                return false;
            }
        }else {
            // For every other company both fields must be non-empty, the first at least 6 long and
            // equal to the second, and it must then match the pattern below.
            if (StringUtils.isEmpty(ed_new_pwd.getText().toString())) {
                ToastUtils.ToastNoRepeat(this, "请输入新密码");
                return false;
            }
            if (StringUtils.isEmpty(repeat_ed_new_pwd.getText().toString())) {
                ToastUtils.ToastNoRepeat(this, "请再次输入新密码");
                return false;
            }
            if (ed_new_pwd.getText().toString().length() < 6) {
                ToastUtils.ToastNoRepeat(this, "新密码为6-20位数字与英文字母组成");
                return false;
            }
            if (!ed_new_pwd.getText().toString().equals(repeat_ed_new_pwd.getText().toString())) {
                ToastUtils.ToastNoRepeat(this, "两次输入新密码不一致");
                return false;
            }
            if (StringUtils.isNotBlank(ed_new_pwd.getText().toString())) {
                // The two lookaheads reject input made only of digits or only of letters, and the
                // class allows only ASCII letters and digits, 6 to 18 long. For example, "abc123"
                // passes, while "123456", "abcdef" and "abc_123" fail.
                String reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$";
                if (!ed_new_pwd.getText().toString().matches(reg)) {
                    ToastUtils.ToastNoRepeat(this, "新密码为6-20位数字与英文字母组成");
                    return false;
                }
                return true;
            }
        }
        // A SZMGW password that passed every check above ends here.
        return true;
    }
    /**
     * 退出登录操作
     */
    private void loginOut(){
        //用户登录信息
        VipMember vipmember = new VipMember();
        //清空登录信息
        CacheLoginMemberInfo.setVipMember(vipmember);
        //清空密码
        SharedPreferencesUtils.put("LOGINPASSWORD","");


        // The member cache and stored password are emptied before the login screen opens, and this
        // activity finishes along with the rest of the stack.
        Intent intent = new Intent(ResetPasswordActivity.this,LoginActivity.class);
        startActivity(intent);
        finish();
        VeApplication.removeAllActivity(); //移除整个堆栈
    }
}
