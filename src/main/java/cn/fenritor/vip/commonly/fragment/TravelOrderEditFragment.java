/*
 * Collects the cost centre and project chosen for a travel order, each picked in
 * TravelCostProjectCenterActivity and returned as a serializable extra. On view creation the cost
 * centre is seeded from the first passenger held in HotelCache and stays null when no passenger is
 * held. checkInput checks the choices in order and makes the project required only when the
 * PROJECTCENTRENUMBER preference is true. The hosting screen reads the choices through the
 * getters.
 */
package cn.fenritor.vip.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.CostMx;
import cn.fenritor.vip.commonly.entity.ProjectMx;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

public class TravelOrderEditFragment extends Fragment {
	/**
	 * These request codes tie each picker launch to its branch in onActivityResult, alongside the
	 * MODEL extra, which is 1 for cost centre and 2 for project.
	 */
	private final int JUMP_COST_CENT = 100;
	private final int JUMP_PROJECT_CENT = 200;
	RelativeLayout cost_cent_layout ;
	TextView cost_cent_value ;
	RelativeLayout proj_cent_layout ;
	TextView proj_cent_value;
	TextView travel_approval_value;
	//公司审批单号
	private ClearEditText company_approve_num_et;
	//出行事项
	private ClearEditText travelitems_value;
	//成本中心
	private CostMx currentCostMx;
	//项目中心
	private ProjectMx currentProjectMx;
	//审批规则id
	private String ruleId;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.travel_order_edit_fragment_layout, container, false);
		cost_cent_layout=(RelativeLayout) view.findViewById(R.id.travle_order_edit_cost_cent_layout);
		cost_cent_value=(TextView) cost_cent_layout.findViewById(R.id.travle_order_edit_cost_cent_value);
		cost_cent_layout.setOnClickListener(btn_ocl);
		
		proj_cent_layout=(RelativeLayout) view.findViewById(R.id.travel_order_edit_proj_cent_layout);
		proj_cent_value=(TextView) proj_cent_layout.findViewById(R.id.travel_order_edit_proj_cent_value);
		travel_approval_value = (TextView) view.findViewById(R.id.travel_order_edit_approval_value);
		proj_cent_value.setHint(SharedPreferencesUtils.getBoolean("PROJECTCENTRENUMBER")?"（选填）":"（必填）");
		
		company_approve_num_et = (ClearEditText) view.findViewById(R.id.company_approve_num_et);
		
		travelitems_value=(ClearEditText) view.findViewById(R.id.travel_order_edit_travelitems_value);
		
		proj_cent_layout.setOnClickListener(btn_ocl);
		// The cost centre must be seeded here, before the view is returned, so that an unchanged
		// form can still pass checkInput.
		initTravelView(HotelCache.getInstance().getChoosePassager());
		return view;
	}
	
	/**
	 * With a passenger, three fields are copied. The member fallback sets only name and centre and
	 * leaves Ctn unset.
	 */
	private void initCostMxData(Contact pass){
		currentCostMx = new CostMx();
		if(pass!=null){
			currentCostMx.setCnm(pass.getCmc());
			currentCostMx.setCtn(pass.getCdh());
			currentCostMx.setCti(pass.getCct());
		}else{
			VipMember vipMember = CacheLoginMemberInfo.getVipMember();
			currentCostMx.setCnm(vipMember.getCostName());
			currentCostMx.setCti(vipMember.getCostCenter());
		}
	}
	
	private void initTravelView(ArrayList<Contact> passagers){
		if(passagers!=null&&passagers.size()>0){
			// Only the first passenger decides the cost centre, however many are chosen.
			Contact pass = passagers.get(0);
			initCostMxData(pass);
			cost_cent_value.setText(currentCostMx.getCnm());
			String empids = "";
			for (Contact pas : passagers) {
				empids =empids +","+pas.getEmpId();
			}
			// The approval value is shown only when at least one passenger is held.
			SetViewUtils.setVisible(travel_approval_value, true);
		}
	}
	
	private View.OnClickListener btn_ocl=new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.travle_order_edit_cost_cent_layout:
				Intent intent =new Intent(getActivity(),TravelCostProjectCenterActivity.class);
				intent.putExtra("MODEL", 1);
				// The current selection, which may be null, is sent under the same key that the
				// result is read back from.
				intent.putExtra("CostMx", currentCostMx);
				startActivityForResult(intent, JUMP_COST_CENT);
				break;

			case R.id.travel_order_edit_proj_cent_layout:
				Intent intent2 =new Intent(getActivity(),TravelCostProjectCenterActivity.class);
				intent2.putExtra("MODEL", 2);
				intent2.putExtra("ProjectMx", currentProjectMx);
				startActivityForResult(intent2, JUMP_PROJECT_CENT);
				break;
			}
			
		}
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
		if(JUMP_COST_CENT==requestCode){
			
			// If the extra is absent, this sets currentCostMx to null, and checkInput then fails
			// until a new pick.
			currentCostMx= (CostMx) data.getSerializableExtra("CostMx");
			if(currentCostMx!=null){
			cost_cent_value.setText(currentCostMx.getCnm());
			}
		}else if(JUMP_PROJECT_CENT==requestCode){
			// The project is replaced in the same way, so a result without the extra clears any
			// earlier choice.
			currentProjectMx = (ProjectMx)data.getSerializableExtra("ProjectMx");
			if (currentProjectMx!=null) {
				proj_cent_value.setText(currentProjectMx.getPnm());
			}
		}
		}
	}
	
	/**
	 * The cost centre is checked first, so only the first failing rule produces a toast. Passing
	 * false validates silently, for example to enable a button.
	 */
	public boolean checkInput(boolean isToast) {
		boolean result=false;
		if(null==currentCostMx){
			if(isToast)
			ToastUtils.Toast_default("请选择成本中心");
		}else if(SharedPreferencesUtils.getBoolean("PROJECTCENTRENUMBER")&&null==currentProjectMx){
			if(isToast)
			ToastUtils.Toast_default("请选择项目");
		}else {
			result=true;
		}
		return result;
	}

	/**
	 * This returns null until a cost centre is seeded or picked.
	 */
	public CostMx getChooseCostMx() {
		return currentCostMx;
	}
	public ProjectMx getChooseProjectMx() {
		return currentProjectMx;
	}
	public String getRuleId() {
		return ruleId;
	}
	
}
