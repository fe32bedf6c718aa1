/*
 * Shows the logged-in member's profile from the cached member, lets the user switch into an edit
 * mode, validates the edited fields and sends them to the server as a modify request. initWidget
 * calls satView, which fills both the read-only labels and their editable counterparts and wires
 * the buttons. The top-right button sets isEdit and calls setEdit to swap which views are visible.
 * The confirm button runs istrue, then setEdit, then undate_user_info, whose success callback
 * replaces the cached member and re-runs satView. Leaving through the top back button or the back
 * key sets REFRESH_CODE as the activity result.
 */
package cn.fenritor.vip.member.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.member.logic.MemberLoginLogic;
import cn.fenritor.vip.member.request.ModifyEmployeeRequest;
import cn.fenritor.vip.commonly.utils.InputCheck.AllCapTransformationMethod;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

/**
 * @类名 UserInfoActiviyt
 * @描述 个人资料
 */
@ContentView(R.layout.user_info_layout)
public class UserInfoActiviyt extends BaseActivity implements View.OnClickListener {

	/**
	 * Result code passed to setResult by onFinsh, so the calling screen can tell that this one
	 * closed through the back paths.
	 */
	public static final int REFRESH_CODE = 18;

	@ViewInject(R.id.user_topview)
	TopView topView;

	@ViewInject(R.id.workNum)
	private TextView workNum;

	@ViewInject(R.id.name)
	TextView name;

	@ViewInject(R.id.eName_cn)
	ClearEditText eName_cn;

	@ViewInject(R.id.eName_ed)
	ClearEditText eName_ed;

	@ViewInject(R.id.eName)
	TextView eName;

	@ViewInject(R.id.idNum)
	TextView idNum;

	@ViewInject(R.id.idNum_ed)
	ClearEditText idNum_ed;

	@ViewInject(R.id.department)
	TextView department;

	@ViewInject(R.id.approve)
	TextView approve;

	@ViewInject(R.id.permissionLevel)
	TextView permissionLevel;

	@ViewInject(R.id.ddfw)
	TextView ddfw;

	@ViewInject(R.id.cost_center)
	TextView cost_center;

	@ViewInject(R.id.approveRules)
	TextView approveRules;

	@ViewInject(R.id.phone)
	TextView phone;

	@ViewInject(R.id.phone_ed)
	ClearEditText phone_ed;

	@ViewInject(R.id.email)
	TextView email;

	@ViewInject(R.id.email_ed)
	ClearEditText email_ed;

	@ViewInject(R.id.address)
	TextView address;

	@ViewInject(R.id.address_ed)
	ClearEditText address_ed;

	@ViewInject(R.id.sure)
	TextView sure;

	@ViewInject(R.id.cancel)
	TextView cancel;

	@ViewInject(R.id.change_password)
	TextView change_password;

	/**
	 * True while the editors are on screen; setEdit reads it to pick which views to show, and
	 * cancel reads it to choose between closing and leaving edit mode.
	 */
	boolean isEdit = false;
	/**
	 * Member read from the cache in satView; it prefills the editors and supplies the ids copied
	 * into the update.
	 */
	VipMember vipmenber;

	@Override
	public void initWidget() {
		// satView is also re-run after a successful save, so all setup must stay safe to repeat.
		satView();
	}

	// 初始化视图
	private void satView() {
		// Reading the cache here lets the re-run after a save pick up the member stored in
		// onSuccess.
		vipmenber = CacheLoginMemberInfo.getVipMember();
		topView.setTitle("个人资料");
		topView.setRightButtonBg(R.drawable.user_edit);
		// This button only enters edit mode; the bottom confirm and cancel buttons leave it.
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				isEdit = true;
				setEdit();
			}
		});
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				onFinsh();
			}
		});
		SetViewUtils.setView(workNum, vipmenber.getEmpNo());
		SetViewUtils.setView(name, vipmenber.getEmpName());
		SetViewUtils.setView(eName, vipmenber.getEnglishName());
		SetViewUtils.setView(idNum, vipmenber.getCardId());
		SetViewUtils.setView(idNum_ed, vipmenber.getCardId());
		SetViewUtils.setView(department, vipmenber.getCompName());
		// An IsChecker of "1" shows as 是 and any other value, null included, as 否;
		// undate_user_info maps the label back to "1" or "0".
		SetViewUtils.setView(approve, "1".equals(vipmenber.getIsChecker()) ? "是" : "否");
		SetViewUtils.setView(permissionLevel, MemberLoginLogic.formact_qx(vipmenber.getLevel()));
		// The booking range is filled unless IsBooker is exactly "否", so a null IsBooker still
		// shows it.
		if (!"否".equals(vipmenber.getIsBooker())) {
			SetViewUtils.setView(ddfw, MemberLoginLogic.format_co(vipmenber.getBookRange()));
		}
		SetViewUtils.setView(cost_center, vipmenber.getCostName());
		SetViewUtils.setView(approveRules, vipmenber.getRuleId());
		SetViewUtils.setView(phone, vipmenber.getMobile());
		SetViewUtils.setView(phone_ed, vipmenber.getMobile());
		SetViewUtils.setView(email, vipmenber.getEmail());
		SetViewUtils.setView(email_ed, vipmenber.getEmail());
		SetViewUtils.setView(address, vipmenber.getAddress());
		SetViewUtils.setView(address_ed, vipmenber.getAddress());
		// setOnClickListener replaces any earlier listener, so repeated satView calls do not stack
		// handlers.
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
		change_password.setOnClickListener(this);
	}

	// 设置编辑
	private void setEdit() {
		if (isEdit) {
			// The two name editors take the place of both name labels together, alongside the ID,
			// phone, email and address swaps.
			eName_ed.setVisibility(View.VISIBLE);
			name.setVisibility(View.GONE);

			eName_cn.setVisibility(View.VISIBLE);
			eName.setVisibility(View.GONE);

			idNum_ed.setVisibility(View.VISIBLE);
			idNum.setVisibility(View.GONE);
			phone_ed.setVisibility(View.VISIBLE);
			phone.setVisibility(View.GONE);
			email_ed.setVisibility(View.VISIBLE);
			email.setVisibility(View.GONE);
			address_ed.setVisibility(View.VISIBLE);
			address.setVisibility(View.GONE);
			findViewById(R.id.bottom_layout1).setVisibility(View.VISIBLE);

			// Only non-blank values are copied in, so the clear button appears only when there is
			// text; a blank field keeps whatever the editor already holds.
			if (StringUtils.isNotBlank(vipmenber.getEmpName())) {
				eName_cn.setText(vipmenber.getEmpName());
				eName_cn.setShowClean(true);
			}
			if (StringUtils.isNotBlank(vipmenber.getEnglishName())) {
				eName_ed.setText(vipmenber.getEnglishName());
				eName_ed.setShowClean(true);
			}
			if (StringUtils.isNotBlank(vipmenber.getMobile())) {
				phone_ed.setText(vipmenber.getMobile());
				phone_ed.setShowClean(true);
			}
			if (StringUtils.isNotBlank(vipmenber.getEmail())) {
				email_ed.setText(vipmenber.getEmail());
				email_ed.setShowClean(true);
			}
			if (StringUtils.isNotBlank(vipmenber.getAddress())) {
				address_ed.setText(vipmenber.getAddress());
				address_ed.setShowClean(true);
			}
			if (StringUtils.isNotBlank(vipmenber.getCardId())) {
				idNum_ed.setText(vipmenber.getCardId());
				idNum_ed.setShowClean(true);
			}
		} else {
			// Leaving edit mode only hides the editors without clearing them; the next entry into
			// edit mode overwrites the non-blank fields.
			eName_ed.setVisibility(View.GONE);
			eName.setVisibility(View.VISIBLE);
			idNum_ed.setVisibility(View.GONE);
			idNum.setVisibility(View.VISIBLE);
			phone_ed.setVisibility(View.GONE);
			phone.setVisibility(View.VISIBLE);
			email_ed.setVisibility(View.GONE);
			email.setVisibility(View.VISIBLE);
			address_ed.setVisibility(View.GONE);
			address.setVisibility(View.VISIBLE);
			name.setVisibility(View.VISIBLE);
			eName_cn.setVisibility(View.GONE);
			findViewById(R.id.bottom_layout1).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.change_password:
			Intent intent = new Intent(this, AccountModifyActivity.class);
			startActivity(intent);
			break;

		case R.id.cancel:// 取消按钮
			// Outside edit mode cancel calls finish directly, so no REFRESH_CODE result is set,
			// unlike onFinsh.
			if (!isEdit) {
				finish();
			} else {
				isEdit = false;
				setEdit();
			}
			break;
		case R.id.sure:// 确认
			// isEdit is cleared before validation, so if istrue fails the editors stay visible
			// while a later cancel finishes the activity.
			isEdit = false;
			if (istrue()) {
				setEdit();
				undate_user_info();
			}
			break;
		}
	}

	/**
	 * @方法名 undate_user_info
	 * @描述 修改个人资料
	 * @返回值 void
	 */
	private void undate_user_info() {
		// request is what is sent to the server as XML, and v becomes the new cached member if the
		// server accepts it; only memberId and loginUserId come from the old member.
		final ModifyEmployeeRequest request = new ModifyEmployeeRequest();
		final VipMember v = new VipMember();
		v.setMemberId(vipmenber.getMemberId());
		v.setLoginUserId(vipmenber.getLoginUserId());
		request.setModifyType("U"); // 修改标识 U
		request.setEmpNo(workNum.getText().toString()); // 工号
		v.setEmpNo(workNum.getText().toString());
		request.setMobile(phone_ed.getTextTrim()); // 手机号码
		v.setMobile(phone_ed.getTextTrim());
		request.setEmpName(eName_cn.getTextTrim());
		v.setEmpName(eName_cn.getTextTrim());
		request.setEnglishName(eName_ed.getTextTrim()); // 英文名
		v.setEnglishName(eName_ed.getTextTrim());
		request.setEmail(email_ed.getTextTrim()); // 邮箱
		v.setEmail(email_ed.getTextTrim());
		// The ID is upper-cased in both objects to match the upper-cased value istrue checked, so
		// a trailing x is stored as X.
		request.setCardId(idNum_ed.getTextTrim().toUpperCase()); // 证件号
		v.setCardId(idNum_ed.getTextTrim().toUpperCase());
		request.setAddress(address_ed.getTextTrim()); // 地址
		v.setAddress(address_ed.getTextTrim());
		// Read-only fields are copied from their display text.
		v.setCompName(department.getText().toString());
		// 审批人
		if ("是".equals(approve.getText().toString())) {
			v.setIsChecker("1");
		} else {
			v.setIsChecker("0");
		}
		// MemberLoginLogic converts the shown permission-level and booking-range text into the
		// values stored on the member.
		v.setLevel(MemberLoginLogic.formact_code(permissionLevel.getText().toString()));
		v.setBookRange(MemberLoginLogic.format_str(ddfw.getText().toString()));
		v.setCostName(cost_center.getText().toString());
		v.setRuleId(approveRules.getText().toString());

		// ProgressDialog runs the modifyEmployee request and calls back with the raw JSON or with
		// the error.
		new ProgressDialog(this, true).startNetWork(
				new RequestForJson().modifyEmployee(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						BaseResponse response = PraseUtils.parseJson(json,
								BaseResponse.class);
						// Only an accepted save replaces the cache; satView then repaints the
						// labels from v.
						if (response.isSuccess()) {
							// Fields not set on v (other than the login ids) are absent from the
							// cached member from here on.
							CacheLoginMemberInfo.setVipMember(v);
							ToastUtils.Toast_default("保存成功");
							satView();
						} else {
							// The server's message is shown on rejection; the editors are already
							// hidden because setEdit ran before the request was sent.
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						// A network failure is only logged, and the labels keep their old values.
						LogUtils.i("个人资料------>" + msg);
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The refresh result is set before the event is passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onFinsh();
		}
		return super.onKeyDown(keyCode, event);
	}

	/*-----------------------------------
	 ****** 页面关闭过程
	 ------------------------------------*/
	public void onFinsh() {
		Intent intent = new Intent();
		setResult(REFRESH_CODE, intent);
		finish();
	}

	/**
	 * 验证数据
	 */
	public boolean istrue() {
		// Checks run in order and only the first failure is reported: required fields first, then
		// the ID, phone and email formats; result stays false unless every check passes.
		boolean result = false;
		if (StringUtils.isBlank(eName_cn.getTextTrim())) {
			ToastUtils.Toast_default("姓名不能为空");
		} else if (StringUtils.isBlank(idNum_ed.getTextTrim())) {
			ToastUtils.Toast_default("身份证号不能为空");
		} else if (StringUtils.isBlank(phone_ed.getText().toString())) {
			ToastUtils.Toast_default("请输入手机号码！");
		} else if (StringUtils.isBlank(email_ed.getTextTrim())) {
			ToastUtils.Toast_default("请输入邮箱！");
		} else{
			// The transformation only changes how the ID is drawn; the value checked below is
			// upper-cased explicitly.
			idNum_ed.setTransformationMethod(new AllCapTransformationMethod());
			String sie = CheckColumn.checkSFZ(idNum_ed.getTextTrim().toUpperCase());
			// checkSFZ returns an error message, and an empty or null result means the ID passed.
			if (StringUtils.isNotEmpty(sie)) {
				ToastUtils.Toast_default(sie);
			} else if (!CheckColumn.checkPhone(phone_ed.getText().toString())) {
				ToastUtils.Toast_default("手机号码输入有误！");
			} else if (!CheckColumn.checkEmail(email_ed.getTextTrim())) {
				ToastUtils.Toast_default("输入的邮箱有误！");
			} else {
				result = true;
			}
		}
		return result;
	}
}
