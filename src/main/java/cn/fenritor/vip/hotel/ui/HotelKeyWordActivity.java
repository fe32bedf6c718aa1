/*
 * Hosts three search pages in a ViewPager under a tab strip: hotel name or landmark,
 * administrative district, and business district. The tab strip and the pager are kept in step
 * both ways. Selecting a page moves the tab indicator, and a click on the tab strip moves the
 * pager to the strip's current position. The two district pages are the same fragment class built
 * with different string arguments.
 */
package cn.fenritor.vip.hotel.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.vip.hotel.fragment.HotelSearchAdministrationFragment;
import cn.fenritor.vip.hotel.fragment.HotelSearchPoiFragment;
import cn.fenritor.vip.library.customview.button.ToolButton;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

@ContentView(R.layout.hotel_key_word_layout)
public class HotelKeyWordActivity extends BaseActivity{
	HotelSearchPoiFragment poiFragment = new HotelSearchPoiFragment();
	HotelSearchAdministrationFragment disFragment = new HotelSearchAdministrationFragment("0");
	HotelSearchAdministrationFragment admFragment = new HotelSearchAdministrationFragment("1");
	@ViewInject(R.id.hotel_key_word_toolbutton)
	private ToolButton toolbutton;
	@ViewInject(R.id.hotel_key_word_viewpage)
	private ViewPager viewpage;

	@Override
	public void initWidget() {
		InitViewPager();
	}
	
	private void InitViewPager() {
    	toolbutton.addTextTabImageIndi("酒店名/地标" , R.drawable.ic_current);
    	toolbutton.addTextTabImageIndi("行政区" ,R.drawable.ic_current);
    	toolbutton.addTextTabImageIndi("商圈" ,R.drawable.ic_current);
    	// Tabs are added in the same order as the fragments below, so tab i always matches page i.
    	toolbutton.setCurrentItem(0);
    	
    	ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    	// Position order is poi (0), admFragment built with "1" (1), then disFragment built with
    	// "0" (2), matching the labels 行政区 and 商圈 by index.
    	fragmentList.add(poiFragment);
    	fragmentList.add(admFragment);
    	fragmentList.add(disFragment);
	    viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager() , fragmentList));
	    // With three pages, a limit of 3 keeps every page alive. From any page the others are at
	    // most 2 steps away, so none is destroyed when the user swipes.
	    viewpage.setOffscreenPageLimit(3);
	    viewpage.setCurrentItem(0);
	    viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	        
	        @Override
	        public void onPageSelected(int arg0) {
	        	// The page index is passed straight to the tab strip, which works only because
	        	// both use the same order.
	        	toolbutton.setCurrentItem(arg0);
	        }
	        
	        @Override
	        public void onPageScrolled(int arg0, float arg1, int arg2) {
	            
	        }
	        
	        @Override
	        public void onPageScrollStateChanged(int state) {
	            
	        }
	    });
	    
	    toolbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tab strip's position is read at click time and used directly as the page
				// index.
				viewpage.setCurrentItem( toolbutton.getCurrentPosition());
			}
		});
    }
}
