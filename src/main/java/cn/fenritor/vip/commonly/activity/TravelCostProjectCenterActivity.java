/*
 * Shows either a cost-center or a project-center picker, chosen by the "MODEL" extra, which
 * defaults to 1. Model 1 adds a CostListFragment built from the "costMx" extra, and model 2 adds a
 * ProjectListFragment built from "projectMx". Any other value sets the project-center title but
 * adds no fragment.
 */
package cn.fenritor.vip.commonly.activity;

import cn.fenritor.vip.commonly.entity.CostMx;
import cn.fenritor.vip.commonly.entity.ProjectMx;
import cn.fenritor.vip.commonly.fragment.CostListFragment;
import cn.fenritor.vip.commonly.fragment.ProjectListFragment;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

@ContentView(R.layout.travel_cost_project_center_layout)
public class TravelCostProjectCenterActivity extends BaseActivity {

	@ViewInject(R.id.travel_cost_procent_center_topView)
	private TopView	topView;
	
	@Override
	public void initWidget() {
		initShow();
	}
	private void initShow(){
		int model = getIntent().getIntExtra("MODEL", 1); //1 成本中心    2项目中心
		topView.setTitle(1 == model ? "成本中心":"项目中心");
		if (1 == model) {
			CostMx currentCost =(CostMx) getIntent().getSerializableExtra("costMx");
			CostListFragment cotFragment = new CostListFragment(currentCost);
			// The fragment is added rather than replaced, so each call stacks another one in the
			// container; initShow runs only from initWidget.
			getSupportFragmentManager().beginTransaction().add(R.id.travel_cost_procent_centnt_layout, cotFragment).commit();
		}else if (2 == model) {
			ProjectMx currentProj =(ProjectMx) getIntent().getSerializableExtra("projectMx");
			ProjectListFragment proFragment = new ProjectListFragment(currentProj);
			getSupportFragmentManager().beginTransaction().add(R.id.travel_cost_procent_centnt_layout, proFragment).commit();
		}
	}
}
