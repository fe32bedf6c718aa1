/*
 * Stop-info screen that only binds the act_stop_info layout; initWidget sets nothing up.
 */
package cn.fenritor.vip.train.ui;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.ui.bjylwy.R;

@ContentView(R.layout.act_stop_info)
public class TrainStopInfoActivity extends BaseActivity {

	@Override
	public void initWidget() {
	}
}
