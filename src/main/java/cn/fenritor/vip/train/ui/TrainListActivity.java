/*
 * Lists trains for the route and date in the "queryBen" intent extra, with a list fragment and a
 * sort fragment side by side. Previous-day, next-day and calendar picks change departdate, reload
 * the list through trainListFragment.updateList, and store the date in CacheTrainData. Leaving by
 * the top bar or the back key returns result 101 with the fragment's benqBen. onActivityResult
 * takes the calendar's date and, under request code 89, a filtered train list.
 */
package cn.fenritor.vip.train.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheTrainCityCompose;
import cn.fenritor.vip.cache.CacheTrainData;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.activity.CalendarActivity;
import cn.fenritor.vip.commonly.utils.CalendarAtt;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.entity.TrainData;
import cn.fenritor.vip.train.entity.TrainQueryBen;
import cn.fenritor.vip.train.fragment.TrainListFragment;
import cn.fenritor.vip.train.fragment.TrainSortFragment;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.train.response.TrainQueryResponse;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.act_trainlist)
public class TrainListActivity extends BaseActivity implements View.OnClickListener {
	
	private static final String CHOOSE_DATE = "CHOOSE_DATE";

	/** 选择日期 */
	public static final int SELECTDATE = 10;
	
	/**
	 * 
	 * @function:前一天
	 */
	@ViewInject(R.id.train_list_pre_day)
	TextView ldayBefore;

	/**
	 * 
	 * @function:后一天
	 */
	@ViewInject(R.id.train_list_last_day)
	TextView ldayAfter;

	/**
	 * 
	 * @function:选择日期
	 */
	@ViewInject(R.id.train_list_date)
	LinearLayout lselectDate;

	/**
	 * 
	 * @function:当前的日期
	 */
	@ViewInject(R.id.train_list_date_value)
	TextView train_list_date_value;

	@ViewInject(R.id.listviewfragment)
	LinearLayout listviewfragment;

	@ViewInject(R.id.paixufragment)
	LinearLayout paixufragment;

	@ViewInject(R.id.trainlistTopView)
	TopView trainlistTopView;
	
	@ViewInject(R.id.traintig)
	TextView traintig;

	public FragmentManager fragmentManager;

	public TrainSortFragment trainSortFragment;
	
	ArrayList<TrainData> list; 

	public TrainListFragment trainListFragment;
	private TrainQueryResponse trainQueryResponse;

	/**
	 * Passed as the last updateList argument for every reload after the first; the initial load in
	 * initDate passes the literal "2".
	 */
	private String tagTimeIn="2";

	private String departdate;
	private List<TrainData> trainDate;
	private TrainQueryBen queryBen;
	private CalendarAtt calendarAtt;
	private CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();
	
	@Override
	public void initWidget() {
		// initView must come first, because initDate calls updateList on the trainListFragment
		// created there.
		initView();
		initDate();
	}
	public void initView() {
		fragmentManager = getSupportFragmentManager();
		trainListFragment = new TrainListFragment();
		trainSortFragment = new TrainSortFragment();
		if(trainQueryResponse!=null){
			trainSortFragment.setResponse(trainQueryResponse);
		}
		
		fragmentManager.beginTransaction().replace(R.id.listviewfragment, trainListFragment).replace(R.id.paixufragment, trainSortFragment).commit();
		ldayBefore.setOnClickListener(this);
		lselectDate.setOnClickListener(this);
		ldayAfter.setOnClickListener(this);
	}

	private void initDate() {
		queryBen=(TrainQueryBen) getIntent().getSerializableExtra("queryBen");
		// Loads the first list for the date carried in queryBen, and departdate starts from that
		// same date.
		trainListFragment.updateList(this,queryBen.getFoCity(), queryBen.getToCity(), queryBen.getToData(),"2");	
		SetViewUtils.setView(train_list_date_value, queryBen.getToData());
		departdate = queryBen.getToData();
		// The title is built from the two train names looked up through cityCompose for the from
		// and to cities.
		trainlistTopView.setTitle(cityCompose.getTrainCity(queryBen.getFoCity()).getTrainName()+"-"+cityCompose.getTrainCity(queryBen.getToCity()).getTrainName());
		trainlistTopView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				onfinsh();
			}
		});
	}

	/**
	 * Wraps the given count as a subtitle, e.g. "35" becomes "(共35条)".
	 */
	public void setTitle(String s) {
		trainlistTopView.setTitleBelowText("(共" + s + "条)");
	}
	public void setTig(String s) {
		// A null or empty tip hides the tip view instead of showing blank text.
		if(StringUtils.isNotEmpty(s)){
			SetViewUtils.setVisible(traintig,true);
			SetViewUtils.setView(traintig, s);
		}else{
			SetViewUtils.setVisible(traintig,false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.train_list_pre_day:
			// 前一天
			if (!"0".equals(VeDate.getTwoDay(departdate, VeDate.getStringDateShort().toString()))) {
				departdate = VeDate.getNextDay(departdate, "-1");
				trainListFragment.updateList(TrainListActivity.this,queryBen.getFoCity(), queryBen.getToCity(), departdate,tagTimeIn);
				SetViewUtils.setView(train_list_date_value, departdate);
			} else {
				ToastUtils.Toast_default("购票时间不能小于当天");
			}
			CacheTrainData.getInstance().setTrainCxDate(departdate);
			SetViewUtils.setView(train_list_date_value, departdate);
			break;
		case R.id.train_list_last_day:
			// 后一天
			if (!"59".equals(VeDate.getTwoDay(departdate, VeDate.getStringDateShort().toString()))) {
				departdate = VeDate.getNextDay(departdate, "1");
				trainListFragment.updateList(TrainListActivity.this,queryBen.getFoCity(), queryBen.getToCity(), departdate,tagTimeIn);
				SetViewUtils.setView(train_list_date_value, departdate);
			} else {
				ToastUtils.Toast_default("只能提前60天购票");
			}
			CacheTrainData.getInstance().setTrainCxDate(departdate);
			SetViewUtils.setView(train_list_date_value, departdate);

			break;
		case R.id.train_list_date:
			// 选择日期
			Intent i = new Intent(this, CalendarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("DATE", departdate);
			// The calendar's range runs from today (an offset of "0") up to today plus the day
			// count from TrainLogic.getYdrq().
			bundle.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
			bundle.putString("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(), TrainLogic.getYdrq()));
			bundle.putSerializable("ATT", calendarAtt);
			i.putExtras(bundle);
			// The picked date comes back through onActivityResult under SELECTDATE.
			startActivityForResult(i, SELECTDATE);
			break;

		default:
			break;
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key goes through onfinsh, so the caller receives the same result as when
			// the top bar's back button is pressed.
			onfinsh();
		}
		return false;

	}
	
	public void onfinsh(){
		Intent intent = new Intent();
		// The extra "lishishuju" carries the list fragment's benqBen back to the caller, with
		// result code 101.
		intent.putExtra("lishishuju", trainListFragment.benqBen);
		TrainListActivity.this.setResult(101, intent);
		TrainListActivity.this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that comes back without an Intent is ignored for both request codes.
		if(data!=null){
			switch (requestCode) {
			// 更新日期
			case SELECTDATE:
				// The date is read under the CHOOSE_DATE key, then used to reload the list, update
				// the label and update the cache.
				departdate = data.getExtras().getString(CHOOSE_DATE);

				trainListFragment.updateList(TrainListActivity.this,queryBen.getFoCity(), queryBen.getToCity(), departdate,tagTimeIn);
				SetViewUtils.setView(train_list_date_value, departdate);
				CacheTrainData.getInstance().setTrainCxDate(departdate);
				break;
			// 刷新选中的车次列表
			case 89:
				list = (ArrayList<TrainData>) data.getSerializableExtra("selectedList");
				trainListFragment.refreshDate(list);
				// A null list counts as zero. For example, five selected trains give the subtitle
				// route title followed by "(共5条)".
				int i = list==null ? 0 : list.size();
				trainlistTopView.setTitleBelowText(cityCompose.getTrainCity(queryBen.getFoCity()).getTrainName()+"-"+cityCompose.getTrainCity(queryBen.getToCity()).getTrainName()+"(共" + i+ "条)");
				break;
			default:
				break;
			}
		}

	}

}
