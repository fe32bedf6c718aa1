/*
 * Shows train orders in three swipeable tabs: ordinary, refund and change orders. The tab strip
 * and the ViewPager each drive the other, and both show the filter notice. For members whose level
 * is not "1", two title buttons set a query flag "1" or "2", clear the cached order list and
 * reload every fragment from the start with empty filters. The filter button opens
 * TrainOrderScreenActivity, and its result applies a filter to one tab or clears all filters. hm,
 * tphm and gqhm record per tab whether a filter was applied, which decides whether the notice
 * marker shows.
 */
package cn.fenritor.vip.train.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.cache.CacheTrainData;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.vip.library.customview.button.ToolButton;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.entity.TrainOrderScreen;
import cn.fenritor.vip.train.fragment.CommonOrderFargment;
import cn.fenritor.vip.train.fragment.TrainEndoresOrderFragment;
import cn.fenritor.vip.train.fragment.TrainRefundOrderFragment;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 功能：订单主页
 */
@ContentView(R.layout.act_order_info)
public class TrainOrderInfoActivity extends BaseActivity{

	/** 筛选码 **/
	public static final int ORDERSCREEN=17;
	
	/**
	 * Filled from the act_order_info layout through the ViewInject annotations.
	 */
	@ViewInject(R.id.train_order_toolbutton)
	ToolButton train_order_toolbutton;
	@ViewInject(R.id.train_order_viewpage)
	ViewPager train_order_viewpage;
	@ViewInject(R.id.Ordertpview)
	TopView topView;
	
	/**
	 * Created in InitViewPager, so initWidget must call it before any listener here can use these
	 * references.
	 */
	private CommonOrderFargment commonOrderFargment;
	private TrainRefundOrderFragment refundOrderFragment;
	private TrainEndoresOrderFragment endoresOrderFragment;
	/**
	 * Set to "1" or "2" only by the title buttons and null until one is pressed; whatever it holds
	 * is passed to every RefreshView call and copied into each fragment.
	 */
	private String cxflag;
	/**
	 * Last filter returned by the filter activity; used to build the RefreshView arguments in
	 * onActivityResult.
	 */
	private TrainOrderScreen screen;

	@Override
	public void initWidget() {
		// initData only touches topView, while InitViewPager creates the fragments the listeners
		// below refresh.
		initData();
		InitViewPager();
		topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
			@Override
			public void onClick() {
				// Each fragment gets its paging start reset to 0 and an unfiltered reload with the
				// new flag before its own cxflag field is updated; the cached list is cleared
				// first so no old rows remain.
				cxflag = "1";
				CacheTrainData.getInstance().clearOrderList();
				topView.setRighttextNoticeShow(false);
				commonOrderFargment.resetStart(0);
				commonOrderFargment.RefreshView("", "", "", "", cxflag, "", true);
				commonOrderFargment.cxflag = cxflag;
				refundOrderFragment.resetStart(0);
				refundOrderFragment.RefreshView("", "", "", "", cxflag, "", true);
				refundOrderFragment.cxflag = cxflag;
				endoresOrderFragment.resetStart(0);
				endoresOrderFragment.RefreshView("", "", "", "", cxflag, "", true);
				endoresOrderFragment.cxflag = cxflag;
			}
		});
		topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
			@Override
			public void onClick() {
				// Same reset as the left button, but with query flag "2".
				cxflag = "2";
				CacheTrainData.getInstance().clearOrderList();
				topView.setRighttextNoticeShow(false);
				commonOrderFargment.resetStart(0);
				commonOrderFargment.RefreshView("", "", "", "", cxflag, "", true);
				commonOrderFargment.cxflag = cxflag;
				refundOrderFragment.resetStart(0);
				refundOrderFragment.RefreshView("", "", "", "", cxflag, "", true);
				refundOrderFragment.cxflag = cxflag;
				endoresOrderFragment.resetStart(0);
				endoresOrderFragment.RefreshView("", "", "", "", cxflag, "", true);
				endoresOrderFragment.cxflag = cxflag;
			}
		});
		topView.setRightButtontext("筛选");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent in=new Intent(TrainOrderInfoActivity.this,TrainOrderScreenActivity.class);
				// The current page index goes to the filter activity; it comes back as the "type"
				// extra that picks the fragment to refresh.
				in.putExtra("item",train_order_viewpage.getCurrentItem());
				startActivityForResult(in,ORDERSCREEN);
			}
		});
	}

	private void initData() {
		// Level "1" gets a plain title; any other level gets the check layout whose two buttons
		// switch cxflag.
		if("1".equals(CacheLoginMemberInfo.getVipMember().getLevel())){
			topView.setTitle("订单列表");
		}else{
			topView.showTitleCheckLayout();
		}
	}
	
	/**
	 *
	 * 描述:初始化ViewPager
	 */
	private void InitViewPager(){
		train_order_toolbutton.addTextTabImageIndi("普通订单", R.drawable.ic_current);
		train_order_toolbutton.addTextTabImageIndi("退票订单", R.drawable.ic_current);
		train_order_toolbutton.addTextTabImageIndi("改签订单", R.drawable.ic_current);
		train_order_toolbutton.setCurrentItem(0);
		ArrayList<Fragment> pageArray = new ArrayList<Fragment>();
		commonOrderFargment=new CommonOrderFargment();
		refundOrderFragment=new TrainRefundOrderFragment();
		endoresOrderFragment=new TrainEndoresOrderFragment();
		pageArray.add(commonOrderFargment);
		pageArray.add(refundOrderFragment);
		pageArray.add(endoresOrderFragment);
		train_order_viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), pageArray));
		// With three pages, a limit of 3 keeps both other pages alive, so their fragments and
		// loaded lists survive swiping.
		train_order_viewpage.setOffscreenPageLimit(3);
		train_order_viewpage.setCurrentItem(0);
		train_order_viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				train_order_toolbutton.setCurrentItem(position);
				// The notice marker shows only when the selected tab's filter map is non-null; for
				// example, swiping to page 1 after a refund filter was applied shows it.
				switch (position) {
				case 0:
					if (hm != null) {
						topView.setRighttextNoticeShow(true);
					}else {
						topView.setRighttextNoticeShow(false);
					}
					break;
				case 1:
					if (tphm != null) {
						topView.setRighttextNoticeShow(true);
					}else {
						topView.setRighttextNoticeShow(false);
					}
					break;

				case 2:
					if (gqhm != null) {
						topView.setRighttextNoticeShow(true);
					}else {
						topView.setRighttextNoticeShow(false);
					}
					break;

				default:
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		train_order_toolbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tab click moves the pager to the tab strip's position, then applies the same
				// notice rule as onPageSelected.
				train_order_viewpage.setCurrentItem(train_order_toolbutton.getCurrentPosition());
				switch (train_order_toolbutton.getCurrentPosition()) {
				case 0:
					if (hm != null) {
						topView.setRighttextNoticeShow(true);
					}else {
						topView.setRighttextNoticeShow(false);
					}
					break;
				case 1:
					if (tphm != null) {
						topView.setRighttextNoticeShow(true);
					}else {
						topView.setRighttextNoticeShow(false);
					}
					break;

				case 2:
					if (gqhm != null) {
						topView.setRighttextNoticeShow(true);
					}else {
						topView.setRighttextNoticeShow(false);
					}
					break;

				default:
					break;
				}
			}
		});
	}
	
	/**
	 * Copies of the CacheTrainData maps taken when a filter is applied to that tab; the code here
	 * only checks them against null.
	 */
	private HashMap<Integer, Object> hm;
	private HashMap<Integer, Object> tphm;
	private HashMap<Integer, Object> gqhm;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A null intent skips all filter handling, though super is still called.
		if (intent!=null) {
			int type=intent.getIntExtra("type", 0);
			screen=(TrainOrderScreen) intent.getSerializableExtra("trainOrderScreen");
			// The switch is on resultCode, not requestCode, so the filter activity must return
			// ORDERSCREEN (17) as its result code.
			switch (resultCode) {
			case ORDERSCREEN:
				// Types 0 to 2 are tab indexes; each converts orderType with that tab's own
				// TrainLogic method, converts veTraveType with xllx and shows the notice. Type 3
				// clears all filters instead.
				switch (type) {
				case 0:
					hm = CacheTrainData.getInstance().getHm();
					train_order_viewpage.setCurrentItem(type);
					train_order_toolbutton.setCurrentItem(type);
					commonOrderFargment.screen=screen;
					commonOrderFargment.RefreshView(TrainLogic.covl(screen.orderType), screen.stopTime, screen.startTime, TrainLogic.xllx(screen.veTraveType), cxflag, screen.name, true);
					topView.setRighttextNoticeShow(true);
					break;
				case 1:
					tphm = CacheTrainData.getInstance().getTphm();
					train_order_viewpage.setCurrentItem(type);
					train_order_toolbutton.setCurrentItem(type);
					refundOrderFragment.screen=screen;
					refundOrderFragment.RefreshView(TrainLogic.tovl(screen.orderType), screen.stopTime, screen.startTime, TrainLogic.xllx(screen.veTraveType), cxflag, screen.name, true);
					topView.setRighttextNoticeShow(true);
					break;
				case 2:
					gqhm = CacheTrainData.getInstance().getGqhm();
					train_order_viewpage.setCurrentItem(type);
					train_order_toolbutton.setCurrentItem(type);
					topView.setRighttextNoticeShow(true);
					endoresOrderFragment.RefreshView(TrainLogic.govl(screen.orderType), screen.stopTime, screen.startTime, TrainLogic.xllx(screen.veTraveType), cxflag, screen.name, true);
					break;
				case 3:
					clearData();
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	/**
	 * type is one-based: 1 to 3 map to tabs 0 to 2, so setTitleCoun(2, 5) sets tab 1 to "退票订单(5)";
	 * any other type is ignored.
	 */
	public void setTitleCoun(int type,int con) {
		switch (type) {
		case 1:
			train_order_toolbutton.setTabText(0,"普通订单("+con+")");
			break;
		case 2:
			train_order_toolbutton.setTabText(1,"退票订单("+con+")");
			break;
		case 3:
			train_order_toolbutton.setTabText(2,"改签订单("+con+")");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reloads all three fragments with empty filters under the current cxflag, sets the cached
	 * filter maps to null and hides the notice. Unlike the title buttons, it does not reset the
	 * paging start.
	 */
	public void clearData(){
		commonOrderFargment.RefreshView("", "", "", "", cxflag, "", true);
		refundOrderFragment.RefreshView("", "", "", "", cxflag, "", true);
		endoresOrderFragment.RefreshView("", "", "", "", cxflag, "", true);
		CacheTrainData.getInstance().setHm(null);
		CacheTrainData.getInstance().setTphm(null);
		CacheTrainData.getInstance().setGqhm(null);
		topView.setRighttextNoticeShow(false);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the cached order list when the activity is destroyed means the next visit does
		// not start with stale orders.
		CacheTrainData.getInstance().clearOrderList();
	}
}
