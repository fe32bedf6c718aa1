/*
 * Adds ContraryReasonFragment to the content layout and passes the "MODEL" extra (default 1) to
 * its constructor.
 */
package cn.fenritor.vip.commonly.activity;

import cn.fenritor.vip.commonly.fragment.ContraryReasonFragment;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.ui.bjylwy.R;

@ContentView(R.layout.contrary_reson_layout)
public class ContraryReasonActivity extends BaseActivity {
	private int model;
	private ContraryReasonFragment reasonFragment;
	@Override
	public void initWidget() {
		// The launching intent must carry extras; only the MODEL key inside them is optional.
		model = getIntent().getExtras().getInt("MODEL", 1);
		reasonFragment = new ContraryReasonFragment(model);
		// add, not replace, so the fragment is stacked onto whatever the container already holds.
		getSupportFragmentManager().beginTransaction().add(R.id.contrary_reason_content_layout, reasonFragment).commit();
	}
}
