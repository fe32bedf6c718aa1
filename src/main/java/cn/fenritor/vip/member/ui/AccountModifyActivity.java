/*
 * Password-change screen. Tapping submit reads three fields, validates them in checkInfo under one
 * of two rule sets chosen by the stored company id, and sends a ModifyMmRequest as XML. On success
 * it replaces the cached member with an empty one, clears the stored login password, opens
 * LoginActivity and closes all activities. While the user types, a watcher on the new-password
 * field swaps a strength image.
 */
package cn.fenritor.vip.member.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.BaseResponse;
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
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.member.request.ModifyMmRequest;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.account_modify_layout)
public class AccountModifyActivity extends BaseActivity {
	@ViewInject(R.id.account_topview)
	TopView topView;
	@ViewInject(R.id.forget)
	TextView forget;// 忘记密码
	@ViewInject(R.id.safe_img)
	ImageView safe_img;
	@ViewInject(R.id.oldPwd_ed)
	EditText oldPwd_ed;
	@ViewInject(R.id.newPwd_ed)
	EditText newPwd_ed;
	@ViewInject(R.id.newPwds_ed)
	EditText newPwds_ed;
	@ViewInject(R.id.sub_pwo)
	SubmitButton sub_pwo;
	/**
	 * Request code passed to startActivityForResult when opening FindPasswordActivity.
	 */
	private final int JUMP_FIND_PASSWORD = 100;

	/**
	 * Filled from the fields on each submit tap; the text watcher also overwrites newPwd.
	 */
	String oldPwd, newPwd, newPwds;

	@Override
	public void initWidget() {
		initView();
	}

	private void initView() {
		oldPwd_ed.setBackgroundResource(R.drawable.input_select);
		newPwd_ed.setBackgroundResource(R.drawable.input_select);
		newPwds_ed.setBackgroundResource(R.drawable.input_select);
		// For company id "SZMGW" the hint announces the numeric-only rule that the first branch of
		// checkInfo enforces.
		if ("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
			newPwd_ed.setHint("请输入6-12位数字密码");
		}
		topView.setTitle("账户安全");
		forget.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AccountModifyActivity.this,
						cn.fenritor.vip.member.ui.FindPasswordActivity.class);
				startActivityForResult(intent, JUMP_FIND_PASSWORD);
			}
		});

		newPwd_ed.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text resets the image to level 0. A single character leaves the image as
				// it was. Two or more characters pick an image from the trimmed text's level, and
				// any level outside 1 to 3 also leaves the image unchanged. For example, typing
				// "a" keeps the previous image.
				if (!s.toString().equals("")) {
					if (s.length() > 1) {
						newPwd = newPwd_ed.getText().toString().trim();
						int level = CheckColumn.checkPassWordLevel(newPwd);
						Log.v("", "level===" + level);
						if (level == 1)
							safe_img.setImageResource(R.drawable.pwd_safe_1);
						else if (level == 2)
							safe_img.setImageResource(R.drawable.pwd_safe_2);
						else if (level == 3)
							safe_img.setImageResource(R.drawable.pwd_safe_3);
					}
				} else {
					safe_img.setImageResource(R.drawable.pwd_safe_0);
				}

			}
		});
		sub_pwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All three strings must be read before checkInfo, which validates these fields
				// and not the EditTexts.
				oldPwd = oldPwd_ed.getText().toString().trim();
				newPwd = newPwd_ed.getText().toString().trim();
				newPwds = newPwds_ed.getText().toString().trim();
				// The network call happens only when every rule in checkInfo passes; each failed
				// rule has already shown its own toast.
				if (checkInfo()) {
					requestModify();
				}
			}
		});
	}

	protected void requestModify() {
		ModifyMmRequest requset = new ModifyMmRequest();
		// trim only removed spaces at the ends, so inner spaces are stripped here. Validation ran
		// on the spaced text: "ab c123" is checked as typed but sent as "abc123".
		requset.setOldMm(oldPwd.replaceAll(" ", ""));
		requset.setMm(newPwd.replaceAll(" ", ""));
		requset.setLoginUserId(CacheLoginMemberInfo.getVipMember()
				.getLoginUserId());
		new ProgressDialog(this, true).startNetWork(
				new RequestForJson().modifyMM(requset.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog pro) {

					}

					@Override
					public String onSuccess(String json) {
						BaseResponse response = PraseUtils.parseJson(json,
								BaseResponse.class);
						// On failure the server's rtp text is shown and the user stays on this
						// screen.
						if (response.isSuccess()) {
							ToastUtils.Toast_default("修改成功");
							// An empty VipMember and an empty stored password mean the user must
							// log in again with the new password. LoginActivity is started before
							// removeAllActivity runs.
							VipMember vipMember = new VipMember();
							CacheLoginMemberInfo.setVipMember(vipMember);
							SharedPreferencesUtils.put("LOGINPASSWORD", "");
							startActivity(new Intent(AccountModifyActivity.this,
									LoginActivity.class));
							VeApplication.removeAllActivity();
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}

				});
	}

	/**
	 * Rules run in order and stop at the first failure, each with its own toast. For "SZMGW" the
	 * new password needs at least 6 characters and must pass isNumeric. The confirmation must be
	 * non-blank and equal to it, and it must differ from the old one. The old password is not
	 * checked for emptiness in this branch. In the other branch, the old and new passwords must be
	 * non-empty, and the new one needs at least 6 characters and must pass checkPassWord. The same
	 * confirmation and difference rules then apply. Only the 6-character minimum is checked here,
	 * so "12345" fails and "12345a" fails isNumeric under "SZMGW".
	 */
	private boolean checkInfo() {
		if ("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
			if (newPwd.length() < 6) {
				ToastUtils.Toast_default("请输入6-12位的数字密码");
				return false;
			}
			if (!CheckColumn.isNumeric(newPwd)) {
				ToastUtils.Toast_default("请输入6-12位的数字密码");
				return false;
			}
			if (StringUtils.isBlank(newPwds)) {
				ToastUtils.ToastNoRepeat(this, "确认新密码不能为空");
				return false;
			}
			if (!newPwds.equals(newPwd)) {
				ToastUtils.ToastNoRepeat(this, "两次输入新密码不一致");
				return false;
			}
			if (oldPwd.equals(newPwd)) {
				ToastUtils.ToastNoRepeat(this, "新密码与原密码相同");
				return false;
			}
		} else {
			if ("".equals(oldPwd)) {
				ToastUtils.ToastNoRepeat(this, "请输入原密码");
				return false;
			}

			if ("".equals(newPwd)) {
				ToastUtils.ToastNoRepeat(this, "请输入新密码");
				return false;
			}

			if (newPwd.length() < 6) {
				ToastUtils.ToastNoRepeat(this, "新密码为6-20位数字与英文字母组成");
				return false;
			}
			if (!CheckColumn.checkPassWord(newPwd)) {
				ToastUtils.ToastNoRepeat(this, "新密码为6-20位数字与英文字母组成");
				return false;
			}

			if (StringUtils.isBlank(newPwds)) {
				ToastUtils.ToastNoRepeat(this, "确认新密码不能为空");
				return false;
			}

			if (!newPwds.equals(newPwd)) {
				ToastUtils.ToastNoRepeat(this, "两次输入新密码不一致");
				return false;
			}
			if (oldPwd.equals(newPwd)) {
				ToastUtils.ToastNoRepeat(this, "新密码与原密码相同");
				return false;
			}
		}
		return true;
	}

	public boolean SZMGW() {
		if ("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
		}
		return false;
	}

}
