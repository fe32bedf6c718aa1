/*
 * Hosts a two-page ViewPager for maintaining frequently used contacts (page 0) and addresses (page
 * 1), kept in step with a ToolButton tab strip, plus one shared add button whose label and icon
 * follow the current page. initWidget fills the tabs first and then builds the pager, so both
 * views are set up before their listeners are attached. The add button opens the matching add
 * screen with a request code, and onActivityResult refreshes the matching fragment when that
 * screen returns.
 */
package cn.fenritor.vip.member.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.library.customview.button.ToolButton;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.fragment.CommonAddressInfoFragment;
import cn.fenritor.vip.member.fragment.CommonContactsInfoFragment;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

/**
 * 常用信息维护界面
 */
@ContentView(R.layout.act_common_info)
public class CommonInfoActivity extends BaseActivity implements View.OnClickListener {
	
	 @ViewInject(R.id.common_info_toolbutton)
		ToolButton toolbutton;
	   @ViewInject(R.id.common_info_topview)
		TopView topView;
	   @ViewInject(R.id.common_info_viewpage)
		ViewPager viewpage;
	    @ViewInject(R.id.button_text)
	    TextView button_text;
	    private CommonContactsInfoFragment conInfoFragment;//常用联系人Fragment
	    private CommonAddressInfoFragment infoFragment;//常用地址Fragment
	    /**
	     * Page list handed to the adapter; its order defines the page indexes, so index 0 must
	     * stay contacts and index 1 addresses to match the tab, button-label and onClick switches.
	     */
	    ArrayList<Fragment> view=new ArrayList<Fragment>();
	    public static final int ADD_REQUEST_CODE = 17;//新增常用联系人RequestCode，用于回调时识别
	    public static final int ADDRESS_REQUEST_CODE = 18;//新增常用地址RequestCode，用于回调时识别
	@Override
	public void initWidget() {
		initDate();
		initView();
	}
	
	/**
	 * 初始化数据
	 */
	private void initDate() {
		topView.setTitle("常用信息管理");
		toolbutton.addTextTabImageIndi("常用联系人", R.drawable.ic_current);
		toolbutton.addTextTabImageIndi("常用地址", R.drawable.ic_current);
		// Selects the first tab so the tab strip starts on the same page the pager is set to show
		// with setCurrentItem(0).
		toolbutton.setCurrentItem(0);
	}
	/**
	 * 初始化界面控件
	 */
	private void initView() {
		button_text.setOnClickListener(this);
		//实例化公用viewpage，常用联系人，常用地址
		conInfoFragment = new CommonContactsInfoFragment();
		infoFragment = new CommonAddressInfoFragment();
		view.add(conInfoFragment);
		view.add(infoFragment);
		
		viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), view));
		// With only two pages, a limit of 1 keeps the neighbouring page alive, so both fragments
		// stay created whichever page is shown.
		viewpage.setOffscreenPageLimit(1);//设置预加载的页面个数
		viewpage.setCurrentItem(0);//设置当前viewpage=0；
	    
		//监听viewpager当前和滑动事件
		viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {//页面被选中触发事件
				toolbutton.setCurrentItem(position);
					if(position==0){
						 SetViewUtils.setView(button_text, "新增常用联系人");
						 Drawable top=getResources().getDrawable(R.drawable.ic_p_add);
						 
						 // Bounds come from the drawable's intrinsic size, so no setBounds call is
						 // needed before it is set as the top compound drawable.
						 button_text.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
					}else if(1==position){
						SetViewUtils.setView(button_text, "新增常用地址");
					    Drawable top=getResources().getDrawable(R.drawable.ic_p_address);
					    button_text.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
					}
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		//监听ToolButton事件
		toolbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewpage.setCurrentItem(toolbutton.getCurrentPosition());
				if(toolbutton.getCurrentPosition()==0){
					SetViewUtils.setView(button_text, "新增常用联系人");
				}else if(1==toolbutton.getCurrentPosition()){
					SetViewUtils.setView(button_text, "新增常用地址");
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		// The add action is chosen from the tab strip's position rather than the pager's; the two
		// listeners above keep these positions equal.
		switch (toolbutton.getCurrentPosition()) {
		case 0://新增常用联系人
	         Intent intent=new Intent(this,AddTopContactsActivity.class);
	         intent.putExtra("type", "I");//type="I", 新增页面共用
	         startActivityForResult(intent, ADD_REQUEST_CODE);
			break;

		case 1://新增常用地址
			Intent intents=new Intent(this,AddAddressActivity.class);
			intents.putExtra("type", "I");
	        startActivityForResult(intents, ADDRESS_REQUEST_CODE);
			break;
		}
	}
	
	/**
	 *方法描述：重写onActivityResult接口，RefreshRequest处理回调事件
	 *@param requestCode
	 *@param resultCode
	 *@param data
	 *@see cn.fenritor.vip.commonly.activity.BaseActivity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch compares the returned result code, not the request code, against the two
		// constants, so a fragment is refreshed only when the add screen sets that exact value as
		// its result; case 18 falls through into default, which only breaks.
		switch (resultCode) {
		case ADD_REQUEST_CODE://新增常用联系人刷新数据请求
			conInfoFragment.refreshView(true);
			break;

		case ADDRESS_REQUEST_CODE://新增常用地址刷新数据请求
			infoFragment.RefreshRequest(true);
		default:
			break;
		}
		// The base class still receives every result after the local refresh.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
