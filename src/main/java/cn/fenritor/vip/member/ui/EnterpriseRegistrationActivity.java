/*
 * Collects a company's registration details, validates them in a fixed order, and submits them as
 * a registration request. Industry and scale option lists are read from SharedPreferences at start
 * and handed to a picker helper. The city comes back from CityListActivity through
 * onActivityResult and is kept in cc, whose id is sent with the request. The submit button runs
 * check_input first and calls request only when every check passes; an accepted submission closes
 * the screen.
 */
package cn.fenritor.vip.member.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.activity.CityListActivity;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.InputCheck;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.edit.EmailEditText;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.entity.ParaComp;
import cn.fenritor.vip.member.logic.PupwUitl;
import cn.fenritor.vip.member.request.RegMemberRequset;
import cn.fenritor.vip.member.response.RegMemberResponse;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 企业注册界面
 */
@ContentView(R.layout.enterprise_registration_layout)
public class EnterpriseRegistrationActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.enterprise_registration_topview)
	TopView enterprise_registration_topview;
	@ViewInject(R.id.enterprise_regist_company_name)
	ClearEditText enterprise_regist_company_name;
	@ViewInject(R.id.enterprise_regist_city)
	TextView enterprise_regist_city;
	@ViewInject(R.id.enterprise_regist_industry)
	TextView enterprise_regist_industry;
	@ViewInject(R.id.enterprise_regist_scale)
	TextView enterprise_regist_scale;
	@ViewInject(R.id.enterprise_regist_company_address)
	ClearEditText enterprise_regist_company_address;
	@ViewInject(R.id.enterprise_regist_post)
	ClearEditText enterprise_regist_post;
	@ViewInject(R.id.enterprise_regist_contact)
	ClearEditText enterprise_regist_contact;
	@ViewInject(R.id.enterprise_regist_phone)
	ClearEditText enterprise_regist_phone;
	@ViewInject(R.id.enterprise_regist_email)
	EmailEditText enterprise_regist_email;
	@ViewInject(R.id.enterprise_regist_choose)
	CheckBox enterprise_regist_choose;
	@ViewInject(R.id.enterprise_regist_terms)
	TextView enterprise_regist_terms;
	@ViewInject(R.id.enterprise_regist_submit)
	SubmitButton enterprise_regist_submit;
	@ViewInject(R.id.tv_entexet)
	TextView tv_entexet;//商旅平台注册条款
	
	/**
	 * Request code for CityListActivity; onActivityResult matches on it to read the chosen city.
	 */
	public static final int FO_CITY_LIST_REQUEST_CODE=25;//城市列表code
	/**
	 * Both option lists are read once in initDate with null as the default, so they may be null
	 * when nothing is cached under those keys.
	 */
	List<ParaComp> paraComps_sshy;//所属行业
	List<ParaComp> paraComps_qygm;//企业规模
	
	/**
	 * City picked in the city list; stays null until a result arrives, and request reads its id.
	 */
	CityContent cc;

	@Override
	public void initWidget() {		
		initDate();
		initView();
	}
	private void initDate(){
		paraComps_sshy=SharedPreferencesUtils.getObject("CACHE_LOGIN_SSHY", null);
		paraComps_qygm=SharedPreferencesUtils.getObject("CACHE_LOGIN_QYGM", null);
	}
	private void initView(){
		enterprise_regist_terms.setOnClickListener(this);
		enterprise_regist_submit.setOnClickListener(this);
		enterprise_regist_city.setOnClickListener(this);
		enterprise_regist_industry.setOnClickListener(this);
		enterprise_regist_scale.setOnClickListener(this);
		enterprise_registration_topview.setTitle("企业注册");
	}
	/**
	 *验证输入的数据
	 *@return 
	 */
	private boolean check_input(){
		// Checks run top to bottom and stop at the first failure, so only one toast appears per
		// tap; res becomes true only when the final else is reached.
		boolean res=false;
		if(StringUtils.isBlank(enterprise_regist_company_name.getText().toString())){
			ToastUtils.Toast_default("请输入企业名称");
		}else if(StringUtils.isBlank(enterprise_regist_city.getText().toString())){
			ToastUtils.Toast_default("请选择城市");
		}else if(StringUtils.isBlank(enterprise_regist_company_address.getText().toString())){
			ToastUtils.Toast_default("请输入公司地址");
		}else if(StringUtils.isBlank(enterprise_regist_post.getText().toString())){
			ToastUtils.Toast_default("请输入邮编");
		}else if("----请选着----".equals(enterprise_regist_industry.getText().toString())){
			ToastUtils.Toast_default("请选着企业类型");
		}else if("----请选着----".equals(enterprise_regist_scale.getText().toString())){
			ToastUtils.Toast_default("请选着行业规模");
		}else if(StringUtils.isBlank(enterprise_regist_contact.getText().toString())){
			ToastUtils.Toast_default("请输入联系人");
		}else if(StringUtils.isBlank(enterprise_regist_phone.getTextTrim().toString())){
			ToastUtils.Toast_default("请输入手机");
		}else if(!CheckColumn.checkPhone(enterprise_regist_phone.getTextTrim().toString())){
			ToastUtils.Toast_default("您输入的手机号有误");
		}else if(StringUtils.isBlank(enterprise_regist_email.getText().toString())){
			ToastUtils.Toast_default("请输入邮箱");
		}else if(!InputCheck.checkEmail(enterprise_regist_email.getText().toString())){
			ToastUtils.Toast_default("您输入的邮箱有误");
		}else if(!enterprise_regist_choose.isChecked()){
			ToastUtils.Toast_default("需勾选同意《企业商旅平台注册条款》 才能继续！");
		}else{
			res=true;
		}
		return res;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enterprise_regist_city://城市列表
			Intent in = new Intent(this, CityListActivity.class);
			// MODEL is sent as 2 to the city list; the chosen city comes back in the result Intent
			// under cityContent.
			in.putExtra("MODEL", 2);
			startActivityForResult(in, FO_CITY_LIST_REQUEST_CODE);
			break;
		case R.id.enterprise_regist_industry://行业类型
			// Gives PupwUitl.era the cached list and the TextView to fill; check_input then relies
			// on that TextView no longer showing the placeholder.
			PupwUitl.era(EnterpriseRegistrationActivity.this, paraComps_sshy, enterprise_regist_industry);
			break;
		case R.id.enterprise_regist_scale://行业规模
			PupwUitl.era(EnterpriseRegistrationActivity.this, paraComps_qygm, enterprise_regist_scale);
			break;
		case R.id.enterprise_regist_terms://商旅平台注册条款
	      startActivity(new Intent(this,RegistrationPolicyActivity.class));
			break;

		case R.id.enterprise_regist_submit:
			if(check_input()){
				request();
			}
			break;
		default:
			break;
		}
	}
	//选择城市回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that carry no Intent are ignored, leaving cc and the city text as they were.
        if(data!=null){
     	    switch(requestCode){
     	    case FO_CITY_LIST_REQUEST_CODE:
     	    	// The city arrives as a Serializable extra under cityContent; its name fills the
     	    	// city field, which check_input tests for blankness.
     	    	cc = (CityContent)data.getSerializableExtra("cityContent");
     	    	SetViewUtils.setView(enterprise_regist_city, cc.getCityName());
     	    	break;
     	    }
        }
        super.onActivityResult(requestCode, resultCode, data);
	}

	public void onflish(){
	}
	
	/**
	 * 注册请求
	 */
	private void request(){
		// Copies each field into the request; text fields are trimmed through getTextTrim except
		// the email, and the industry and scale values are the texts shown in their TextViews.
		RegMemberRequset requset=new RegMemberRequset();
		requset.setGsmc(enterprise_regist_company_name.getTextTrim());
		// The city id comes from cc, the object stored by the city-list callback, not from the
		// displayed city text.
		requset.setCsbh(cc.getCityId());
		requset.setQygm(enterprise_regist_scale.getText().toString());
		requset.setSshy(enterprise_regist_industry.getText().toString());
		requset.setYzbm(enterprise_regist_post.getTextTrim());
		requset.setGsdz(enterprise_regist_company_address.getTextTrim());
		requset.setLxr(enterprise_regist_contact.getTextTrim());
		requset.setLxsj(enterprise_regist_phone.getTextTrim());
		requset.setDzyx(enterprise_regist_email.getText().toString());
		// The request is serialised with toXML and passed to RequestForJson().regMember;
		// ProgressDialog.startNetWork runs it and hands the raw response string to onSuccess.
		new ProgressDialog(this, true).startNetWork(new RequestForJson().regMember(requset.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				// When the response reports success, the screen finishes and then the toast is
				// shown; otherwise the server's rtp message is shown and the form stays open for
				// correction.
				RegMemberResponse res=PraseUtils.parseJson(result, RegMemberResponse.class);
				if(res.isSuccess()){
					finish();
		     		ToastUtils.Toast_default("恭喜您，您的注册申请提交成功！若要激活账号请联系代理人进行审核");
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
}
