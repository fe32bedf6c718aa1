/*
 * Lets the user add or edit a saved postal address. The intent's "type" extra ("I", "U" or "D")
 * picks the title and is sent as the modify type, and for "U" the "addrs" extra prefills the
 * fields and supplies the record id. A submit click runs the form checks and, only if all of them
 * pass, builds a ModifyCommonAddressRequest from the trimmed fields and posts its XML through a
 * progress dialog. A successful reply ends the screen with result code 18; otherwise the server's
 * rtp message is shown.
 */
package cn.fenritor.vip.member.ui;

import android.content.Intent;
import android.view.View;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.InputCheck;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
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
import cn.fenritor.vip.member.entity.Addrs;
import cn.fenritor.vip.member.request.ModifyCommonAddressRequest;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.act_addaddress)
public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.addresstopview)
	TopView		addresstopview;
	@ViewInject(R.id.add_name)
	ClearEditText add_name;			// 姓名
	@ViewInject(R.id.add_postcode)
	ClearEditText add_postcode;		// 邮编
	@ViewInject(R.id.add_address)
	ClearEditText add_address;		// 地址
	@ViewInject(R.id.add_phone)
	ClearEditText add_phone;		// 手机号码
	@ViewInject(R.id.address_submit)
	SubmitButton  address_submit;	// 提交
	
	/**
	 * Stays empty unless a "U" launch with a non-null addrs copies its id, so inserts send an
	 * empty id.
	 */
	private String		  id ="";
	private Addrs		  addrs;
	private String 		  type;
	ModifyCommonAddressRequest request;
	
	/**
	 * initData must run first, because initView reads the type and addrs that it loads.
	 */
	@Override
	public void initWidget() {
		initData();
		initView();
		address_submit.setOnClickListener(this);
	}
	
	private void initData() {
		type = (String) getIntent().getSerializableExtra("type");
		addrs = (Addrs) getIntent().getSerializableExtra("addrs");
	}
	
	private void initView() {
		// A type other than I, U or D leaves the layout's own title in place, and only U with a
		// non-null addrs prefills the fields.
		if ("I".equals(type)) {
			addresstopview.setTitle("新增常用地址");
		}else if ("U".equals(type)) {
			addresstopview.setTitle("修改常用地址");
		}else if ("D".equals(type)) {
			addresstopview.setTitle("删除常用地址");
		}
		
		if (addrs!= null) {
			if ("U".equals(type)) {
				SetViewUtils.setView(add_name, addrs.getNm());
				SetViewUtils.setView(add_postcode, addrs.getPcd());
				SetViewUtils.setView(add_address, addrs.getAdd());
				SetViewUtils.setView(add_phone, addrs.getTel());
				id = addrs.getId();
			}
		}
	}
	
	/**
	 * 信息填写完整验证
	 * @return
	 */
	private boolean yanzhenbitian() {
		// Checks run in a fixed order and stop at the first failure, so each tap shows one toast.
		// All four emptiness checks come before any format check, so an empty name together with a
		// bad postcode reports only the name.
		boolean check = false;
		if (StringUtils.isEmpty(add_name.getTextTrim())) {
			ToastUtils.Toast_default("姓名不能为空");
		}else if (StringUtils.isEmpty(add_postcode.getText().toString().trim())) {
			ToastUtils.Toast_default("邮编不能为空");
		}else if (StringUtils.isEmpty(add_address.getTextTrim())) {
			ToastUtils.Toast_default("地址不能为空");
		}else if (StringUtils.isEmpty(add_phone.getTextTrim())) {
			ToastUtils.Toast_default("手机号不能为空");
		}else if(!InputCheck.checkyoubian(add_postcode.getText().toString().trim())){
			ToastUtils.Toast_default("邮编输入格式错误");
		}else if (!CheckColumn.checkPhone(add_phone.getTextTrim())) {
			ToastUtils.Toast_default("手机输入格式有误");
		}else if (!InputCheck.checkNameChese(add_name.getTextTrim())&&!InputCheck.compileExChar(add_name.getTextTrim())) {
			ToastUtils.Toast_default("请输入中文姓名");
		}else{
			check = true;
		}
		return check;
	}
	
	@Override
	public void onClick(View v) {
		// Only the submit button registers this listener, so the clicked view is not inspected.
		boolean check = yanzhenbitian();
		if (check) {
			request();
		}
	}
	
	/**
	 * 发送请求
	 */
	public void request() {
		request = new ModifyCommonAddressRequest();
		request.setAddress(add_address.getTextTrim());	//   地址
		request.setModifyType(type);				// 类型
		request.setTel(add_phone.getTextTrim());	// 手机
		request.setPostcode(add_postcode.getTextTrim());
		request.setName(add_name.getTextTrim());
		request.setId(id);
		new ProgressDialog(this, true).startNetWork(new RequestForJson().modifyCommonAddress(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){

			@Override
			public String onSuccess(String json) {
				BaseResponse baseResponse = PraseUtils.parseJson(json, BaseResponse.class);
				if (baseResponse.isSuccess()) {
					ToastUtils.Toast_default("成功");
					Intent intent = new Intent();
					// The returned intent carries no extras, only result code 18.
					setResult(18,intent);
					finish();
				}else {
					ToastUtils.Toast_default(baseResponse.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException httpException, String arg1, ProgressDialog pDialog) {

			}
		});
	}
	

}
