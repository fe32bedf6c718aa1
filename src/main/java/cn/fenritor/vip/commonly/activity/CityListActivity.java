/*
 * Hosts CityListFragment in the city_list_data_layout container and sets the title according to
 * the "MODEL" extra read from the intent.
 */
package cn.fenritor.vip.commonly.activity;

import android.os.Bundle;

import cn.fenritor.vip.commonly.fragment.CityListFragment;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

@ContentView(R.layout.city_list_layout)
public class CityListActivity extends BaseActivity {
	@ViewInject(R.id.city_list_topview)
	private TopView topview;
	private CityListFragment cityFragment = new CityListFragment();
	/**
	 * Stays 1 only when the intent has no extras; extras without "MODEL" give 0, and then no title
	 * is set.
	 */
	private int model = 1;//1,选择站点；2入住城市;3 出发城市

	@Override
	public void initWidget() {
		initJumpData();
		initTopViewShow();
		// replace, so any fragment already in the container is swapped out.
		getSupportFragmentManager().beginTransaction().replace(R.id.city_list_data_layout, cityFragment).commit();
	}

	private void initJumpData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle!=null) {
			model = bundle.getInt("MODEL", 0);
		}
	}

	private void initTopViewShow() {
		if (model == 1) {
			topview.setTitle("选择站点");
		} else if (model == 2) {
			topview.setTitle("入住城市");
		}else if(model == 3){
		    topview.setTitle("出发城市");
		}
	}
}
