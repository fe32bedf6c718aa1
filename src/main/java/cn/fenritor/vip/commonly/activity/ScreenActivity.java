/*
 * Hosts a flight-list filter fragment and returns its selections to the caller. initWidget reads
 * the "type" extra first (the title is set only for 0), then wires the reset and confirm buttons,
 * and then puts the fragment into the container with a replace transaction. Confirming collects
 * the fragment's data under "screenresault", returns it with result code 300, and finishes.
 */
package cn.fenritor.vip.commonly.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.flight.fragment.FlightHbListScreenFragment;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.flight_ticklistingscreen_layout)
public class ScreenActivity extends BaseActivity {

	@ViewInject(R.id.flight_ticketlistingscreen_screenlineral)
	LinearLayout screenlineral;
	
	@ViewInject(R.id.flight_ticketlistingscreen_topview)
	TopView screen_topview;
	
	private int type;
	
	@ViewInject(R.id.flight_ticketlistingscreen_restoredefaults)
	TextView restoredefaults;
	private FragmentManager supportFragmentManager;
	
	/**
	 * This fragment is created with the activity, and both button handlers and the transaction use
	 * the same instance.
	 */
	public FlightHbListScreenFragment hbListScreenFragment = new FlightHbListScreenFragment();

	@Override
	public void initWidget() {
		initData();
		initView();
		supportFragmentManager = this.getSupportFragmentManager();
		FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
		// Child views already in the container are cleared before the replace, but only when the
		// fragment is not yet added.
		if(!hbListScreenFragment.isAdded()){
			if(screenlineral.getChildCount()>0){
				screenlineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_ticketlistingscreen_screenlineral, hbListScreenFragment);
			
		}
		// The transaction is committed even when nothing was queued in it.
		beginTransaction.commit();
	}

	private void initView() {
		restoredefaults.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hbListScreenFragment.restoreDefaults();
			}
		});
		
		screen_topview.setRightButtontext("确定");
		screen_topview.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				List<String> list = hbListScreenFragment.getScreenData();
				Intent intent = new Intent();
				// The cast needs getScreenData to return an ArrayList; any other List type throws
				// a ClassCastException here.
				intent.putStringArrayListExtra("screenresault", (ArrayList<String>) list);
				setResult(300, intent);
				finish();
			}
		});
	}

	private void initData() {
		type = getIntent().getIntExtra("type", 0);
		if(type==0){
			screen_topview.setTitle("航班筛选");
		}
	}

	
}
