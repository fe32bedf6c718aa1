/*
 * Shows a train screening page: the top bar gets a title and a confirm button, a
 * TrainNewsScreenFragment fills the layout container, and pressing confirm calls that fragment's
 * saveButton.
 */
package cn.fenritor.vip.train.ui;

import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.fragment.TrainNewsScreenFragment;
import cn.fenritor.vip.ui.bjylwy.R;

@ContentView(R.layout.train_new_screnn)
public class TrainNewScreenActiviy extends BaseActivity{
	private FragmentManager fragmentManager;
	private TrainNewsScreenFragment fragment =new TrainNewsScreenFragment();
	@ViewInject(R.id.ll_train_new_screnn)
	LinearLayout ll_train_new_screnn;
	@ViewInject(R.id.train_new_screen_activity_topview)
	TopView topView;
	@Override
	public void initWidget() {
		topView.setTitle("筛选");
		topView.setRightButtontext("确定");
		fragmentManager = getSupportFragmentManager();
		// The fragment is created along with the activity, so the confirm callback below reaches
		// the same instance that was placed in the container.
		fragmentManager.beginTransaction().replace(R.id.ll_train_new_screnn, fragment).commit();
		topView.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				
				fragment.saveButton();
				
			}
		});
	}

	
	
 
}
