/*
 * Collects an approval number, cost centre, project and travel items for an order form hosted by
 * TravelInfoSupplementActivity. onViewCreated reads the required-field switches from shared
 * preferences. It prefills from the host's hastravelinfo or, failing that, from the logged-in
 * member's cost centre. Taps on the approval, cost and project rows start pickers with request
 * codes 202, 200 and 201, and onActivityResult stores what they return in the public current
 * fields. The host then calls checkSupplementaryFragmentInfo and the getters to read the values.
 */
package cn.fenritor.vip.commonly.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.vip.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.vip.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.vip.commonly.entity.CommonTravelInfo;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.CostMx;
import cn.fenritor.vip.commonly.utils.InputCheck.AllCapTransformationMethod;
import cn.fenritor.vip.commonly.entity.ProjectMx;
import cn.fenritor.vip.commonly.entity.TravelListInfo;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.response.DeliveryTypeResponse;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

//飞机改签下单公司审批 成本中心  和项目中心
//飞机下单 公司审批 项目中心
@SuppressLint({ "NewApi", "ValidFragment" })
public class FlightOrderEditSupplementaryFragment extends BaseFragment implements View.OnClickListener{
	private static final int REQUEST_ADDRESS = 100;
	// type and travelType are set only by the two-argument constructor. The no-arg constructor,
	// which Android uses when it recreates a fragment, leaves both at 0.
	private int type;
	private int travelType;
	private LinearLayout cost_layout;
	private TextView ed_cost;
	private TextView ed_project;
	private LinearLayout project_layout;
	private LinearLayout numlineral;
	private RelativeLayout clicknexttorelative;
	private ImageView eterpriseexaminenumber_img;
	private ClearEditText company_approve_num_edittv;
	private ClearEditText travelitems_edittv;//差旅事项
	private LinearLayout travelitems_lineral;//差旅事项
	private TextView reimbursement_title;
	private DeliveryTypeResponse response;
	ArrayList<String> mItems;
	// Returned by getIsCheckApprovalNoRequest. It is true when ETERPRISEEXAMINENUMBER is "1", or
	// when both ETERPRISEEXAMINENUMBERTWO and ETERPRISEEXAMINENUMBERXIAOYAN are "1".
	private boolean checkapprove;
	// Raw ETERPRISEEXAMINENUMBER preference, copied before the "0" default and the TWO override
	// are applied, so it can still be empty or null.
	public String eterpriseexaminenumbernew;
	// Unlike the other switches it gets no "0" default; the "1".equals test in the check treats
	// null or empty as not required.
	private String costmxnumber;
	private String eterpriseexaminenumber;
	private String eterpriseexaminenumbertwo;
	private String eterpriseexaminenumberxiaoyan;
	public FlightOrderEditSupplementaryFragment(int type,int travelType) {
		this.type=type;
		this.travelType=travelType;
	}

	public FlightOrderEditSupplementaryFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightordereditsupplementaryfragment, container, false);
		cost_layout = (LinearLayout) view.findViewById(R.id.cost_layout);
		ed_cost = (TextView) view.findViewById(R.id.ed_cost);
		
		project_layout = (LinearLayout) view.findViewById(R.id.project_layout);
		ed_project = (TextView) view.findViewById(R.id.ed_project);
		
		numlineral=(LinearLayout)view.findViewById(R.id.company_approve_num_lineral);
		clicknexttorelative=(RelativeLayout)view.findViewById(R.id.eterpriseexaminenumber_clicknextto);
		eterpriseexaminenumber_img=(ImageView)view.findViewById(R.id.eterpriseexaminenumber_img);
		company_approve_num_edittv=(ClearEditText)view.findViewById(R.id.company_approve_num_edittv);
		
		travelitems_lineral=(LinearLayout)view.findViewById(R.id.company_travelitems_lineral);
		travelitems_edittv=(ClearEditText)view.findViewById(R.id.company_travelitems_edittv);
		
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		 // The cast means the host must be TravelInfoSupplementActivity, otherwise a
		 // ClassCastException is thrown. flag later decides whether the hints are set.
		 flag = ((TravelInfoSupplementActivity)getActivity()).flag;
		eterpriseexaminenumber=SharedPreferencesUtils.get("ETERPRISEEXAMINENUMBER", getActivity());
		eterpriseexaminenumbernew=eterpriseexaminenumber;
		eterpriseexaminenumbertwo=SharedPreferencesUtils.get("ETERPRISEEXAMINENUMBERTWO",getActivity());
		eterpriseexaminenumberxiaoyan=SharedPreferencesUtils.get("ETERPRISEEXAMINENUMBERXIAOYAN",getActivity());
		projectcentrenumber=SharedPreferencesUtils.get("PROJECTCENTRENUMBER",getActivity());
		costmxnumber=SharedPreferencesUtils.get("COSTMXNUMBER", getActivity());
		LogUtils.e("---------------------------1060输出---------------"+projectcentrenumber);
		SharedPreferencesUtils.get(PropertiesUtil.COMPID, getActivity());
		travelitems_lineral.setVisibility(View.VISIBLE);//目前默认是显示的
		// A missing preference defaults to "0"; only "1" turns a requirement on.
		if(TextUtils.isEmpty(eterpriseexaminenumber)){
			eterpriseexaminenumber="0";
		}
		if(TextUtils.isEmpty(eterpriseexaminenumbertwo)){
			eterpriseexaminenumbertwo="0";
		}
		if(TextUtils.isEmpty(eterpriseexaminenumberxiaoyan)){
			eterpriseexaminenumberxiaoyan="0";
		}
		if(TextUtils.isEmpty(projectcentrenumber)){
			projectcentrenumber="0";
		}
		// If the first switch is off but TWO is "1", the approval number still becomes required,
		// while checkapprove also needs XIAOYAN at "1". For example, stored values "0", "1", "0"
		// give a required number with checkapprove false.
		if("1".equals(eterpriseexaminenumber)){
			checkapprove=true;
		}else if("1".equals(eterpriseexaminenumbertwo)){
			eterpriseexaminenumber="1";
			if("1".equals(eterpriseexaminenumberxiaoyan)){
				checkapprove=true;
			}
		}
		clicknexttorelative.setOnClickListener(this);
		company_approve_num_edittv.setVisibility(View.VISIBLE);
		eterpriseexaminenumber_img.setImageResource(R.drawable.supplementarychooseimg);
		// Hiding these rows also disables their checks, because checkSupplementaryFragmentInfo
		// validates only rows that are shown, so a travelType of 1 always passes.
		if(travelType==1){
			numlineral.setVisibility(View.GONE);
			cost_layout.setVisibility(View.GONE);
			project_layout.setVisibility(View.GONE);
			travelitems_lineral.setVisibility(View.GONE);
		}
		cost_layout.setOnClickListener(this);
		project_layout.setOnClickListener(this);
		company_approve_num_edittv.setTransformationMethod(new AllCapTransformationMethod());
		CommonTravelInfo hastravelinfo = ((TravelInfoSupplementActivity)getActivity()).hastravelinfo;
		// Saved travel info from the host takes priority and restores the approval number, cost
		// centre and project. Without it, only the member's cost centre is prefilled and the
		// project stays null.
		if(hastravelinfo!=null){
			String apn = hastravelinfo.getApn();
			//将企业审批号默认到当前的信息中
			currentlistinfo = hastravelinfo.getCurrentlistinfo();
			if(!TextUtils.isEmpty(apn)){
				company_approve_num_edittv.setText(apn);
			}
			currentCostMx = hastravelinfo.getCurrentCostMx();
			if(currentCostMx!=null){
				ed_cost.setText(currentCostMx.getCnm());
				cost_bh=currentCostMx.getCtn();
			}
			currentProjectMx = hastravelinfo.getCurrentProjectMx();
			if(currentProjectMx!=null){
				ed_project.setText(currentProjectMx.getPnm());
				project_bh = currentProjectMx.getPid();
			}
		}else{
			//获得当前成本中心
			VipMember vipMember = CacheLoginMemberInfo.getVipMember();
			if(vipMember!=null){
				String cct = vipMember.getCostCenter();
				String cnm = vipMember.getCostName();
				currentCostMx=new CostMx();
				currentCostMx.setCtn(cct);
				currentCostMx.setCnm(cnm);
				ed_cost.setText(currentCostMx.getCnm());
				cost_bh=currentCostMx.getCtn();
			}
		}
		// Hints are set only when the stored company id is not "BJYLWY" or the host's flag is 1;
		// otherwise the layout's own hints remain.
		String cmpid = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
		if(!"BJYLWY".equals(cmpid)||flag==1){
			boolean booleanTravelItems = CommonlyLogic.booleanTravelItems(getActivity());
			if("1".equals(eterpriseexaminenumber)){
				company_approve_num_edittv.setHint("（必填）");
			}else{
				company_approve_num_edittv.setHint("（选填）");
			}
			if("1".equals(projectcentrenumber)){
				ed_project.setHint("（必填）");
			}
			// The same CommonlyLogic.booleanTravelItems call decides whether the travel items
			// check is enforced.
			if(booleanTravelItems){
				travelitems_edittv.setHint("（必填）");
			}
		}
		super.onViewCreated(view, savedInstanceState);
	}
	// 成本中心
	public CostMx currentCostMx;
	
	// 项目中心
	public ProjectMx currentProjectMx;
	
	// 查询企业审批号集合
	private ArrayList<Contact> persons;
	// Travel info sent to the approval-number picker and replaced by the one that picker returns.
	public TravelListInfo currentlistinfo;
	private String cost_bh;
	private String project_bh;
	private int flag;
	private int currentIndex;
	private String projectcentrenumber;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Approval numbers are looked up for the first contact, falling back to the cached member
		// contact. If neither exists, only a toast is shown and no picker starts.
		case R.id.eterpriseexaminenumber_clicknextto:
			Intent intent2 = new Intent(getActivity(),
					EnterpriseExamineNumbersActivity.class);
			persons = ((TravelInfoSupplementActivity) getActivity()).contactlist;
			if (persons != null && persons.size() > 0) {
				// 用第一个联系人查询审批号
				Contact contact = persons.get(0);
				intent2.putExtra("sousuocontact", contact);
				intent2.putExtra("travelinfo", currentlistinfo);
				startActivityForResult(intent2, 202);
			} else {
				// 没有联系人时用当前会员
				Contact vipContact = DataCache.getVipContact();
				if (vipContact != null) {
					intent2.putExtra("sousuocontact", vipContact);
					intent2.putExtra("travelinfo", currentlistinfo);
					startActivityForResult(intent2, 202);
				} else {
					ToastUtils.Toast_default("请添加企业审批人!");
				}
			}
			break;
		case R.id.cost_layout: {
			// 选择成本中心
			Intent ii = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
			// The same picker serves both rows: MODEL 1 lists cost centres and MODEL 2 lists
			// projects, and each answers under its own request code.
			ii.putExtra("MODEL", 1);
			ii.putExtra("costMx", currentCostMx);
			startActivityForResult(ii, 200);
		}
			break;
			// 项目编号
		case R.id.project_layout: {
			Intent iii = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
			iii.putExtra("MODEL", 2);
			iii.putExtra("projectMx", currentProjectMx);
			startActivityForResult(iii, 201);
		}
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result that carries data is applied, whatever resultCode is. A new selection always
		// replaces the stored object and its code, but the label changes only when the returned
		// name is not blank.
		if (data != null) {
			switch (requestCode) {
			case 200:
				currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
				if (StringUtils.isNotBlank(currentCostMx.getCnm())) {
					ed_cost.setText(currentCostMx.getCnm());
				}
				cost_bh = currentCostMx.getCtn();
				break;
			case 201:
				currentProjectMx = (ProjectMx) data.getSerializableExtra("ProjectMx");
				if (StringUtils.isNotBlank(currentProjectMx.getPnm())) {
					ed_project.setText(currentProjectMx.getPnm());
				}
				project_bh = currentProjectMx.getPid();
				break;
				//选中审批人之后 审批号就会大变样
			case 202:
				// The returned travel info is the one sent on the next approval-picker launch; its
				// apn overwrites the typed number only when non-empty.
				currentlistinfo = (TravelListInfo) data.getSerializableExtra("currenttravelinfo");
				if(!TextUtils.isEmpty(currentlistinfo.getApn())){
					company_approve_num_edittv.setText(currentlistinfo.getApn());
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	
	// A non-blank value is shown and an exactly empty value clears the view, while null or
	// whitespace-only values leave the current text in place.
	public void setValueNoEmpty(TextView tv, String value) {
		if (StringUtils.isNotBlank(value)) {
			tv.setText(value);
		} else {
			if ("null".equals(value) || "".equals(value)) {
				tv.setText("");
			}
		}
	}
	// 校验审批号、成本中心、项目中心和差旅事项是否已填写
	public boolean checkSupplementaryFragmentInfo(){
	// Checks run in the order approval number, cost centre, project, travel items, and the first
	// failure shows a toast and returns false. Each check applies only when its row isShown, which
	// also requires every ancestor to be visible.
	boolean result=false;
	String qiyeshenpinumber = company_approve_num_edittv.getText().toString().trim();
	if(numlineral.isShown()&&"1".equals(eterpriseexaminenumber)){
		if(TextUtils.isEmpty(qiyeshenpinumber)){
		ToastUtils.Toast_default("请选择企业审批号");
		return result;
			 }
		}
		// When cost is required, a selected cost centre without a ctn also fails. The prefilled
		// member cost centre fails this way if the member has no cost centre code.
		if(cost_layout.isShown()&& "1".equals(costmxnumber)){
			String ctn ="";
			if(currentCostMx!=null){
				ctn=currentCostMx.getCtn();
				if(TextUtils.isEmpty(ctn)){
					ToastUtils.Toast_default("该成本中心代号为空,请选择成本中心");
					return result;						
				}
				}else{
					ToastUtils.Toast_default("请选择成本中心");
					return result;				
				}
			}
		// Only a non-null project is needed; its pid and pjn are not inspected.
		if(project_layout.isShown()&& "1".equals(projectcentrenumber)&& currentProjectMx==null){
				ToastUtils.Toast_default("请选择项目中心");
				return result;						
		}
		if(travelitems_lineral.isShown()){
			if(CommonlyLogic.booleanTravelItems(getActivity())&&TextUtils.isEmpty(travelitems_edittv.getText().toString().trim())){
				ToastUtils.Toast_default("请填写差旅事项!");
				return result;
			}
		}
		return true;
	}
	//	-------------------------------审查企业审批号
	public String getApprovalNo(){
		// AllCapTransformationMethod only changes how the text is displayed, so the value is upper-cased
		// here as well.
		return company_approve_num_edittv.getText().toString().trim().toUpperCase();
	}
//	-------------------------------组装成本中心
	public String getCostCenter(){
		// Returns an empty string when nothing is selected, but the selected ctn itself may be
		// null.
		return 	currentCostMx==null?"":currentCostMx.getCtn();
	}
	public String getXmdh(){
		return currentProjectMx==null?"":currentProjectMx.getPjn();
	}
	
	public String getTravelitems(){
		return travelitems_edittv.getText().toString().trim();
	}
	// Reports checkapprove as computed once in onViewCreated.
	public boolean getIsCheckApprovalNoRequest(){
		if(checkapprove)
			return true;
		return false;
	}
}
