/*
 * Lets the user pick one time, one airline and one type filter for flights passed in through the
 * launching intent, and hands the choice back as a ScreenBean. initWidget reads the flights and
 * any earlier ScreenBean, builds the airline options, then binds an adapter that shares the three
 * selection maps with this activity. Child clicks write into those maps, the default button
 * empties them, and the top bar's right button turns them into a ScreenBean returned under the key
 * "all" before finishing.
 */
package cn.fenritor.vip.flightdynamic.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.flightdynamic.adapter.FlightDynamicScreenAdapter;
import cn.fenritor.vip.flightdynamic.entity.FlightData;
import cn.fenritor.vip.flightdynamic.entity.ScreenBean;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.act_flight_dynamic_scrreen)
public class FlightDynamicScreenActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.eldynamicList)
	ExpandableListView expandableListView;
	@ViewInject(R.id.ex_dynamic_topview)
	TopView topView;
	@ViewInject(R.id.butDefault)
	SubmitButton butDefault;
	// Airline names offered as filter options
	private String[] toRepeatValue;
	/**
	 * Scratch array with one slot per flight; a slot is left null when its airline is already
	 * stored in an earlier slot.
	 */
	private String[] arrayallvalue;
	List<FlightData> ftds;
	private ScreenBean screenBean;
	private CacheFlightCityCompose cityCompose = new CacheFlightCityCompose();
	/**
	 * Passed to setResult as the result code, not as a request code.
	 */
	public static final int FLIGHT_DYNAMIC_SCREEN_RETRUN_CODE = 102;
	TextView clidName;
	TextView tV_itme_dynamic_name;
	private FlightDynamicScreenAdapter dynamicScreenAdapter;
	/**
	 * Each map is keyed by child position and, through the click handler, holds at most one entry,
	 * so each group has a single selection.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, String> screenTime = new HashMap<Integer, String>();
	private HashMap<Integer, String> screenCompany = new HashMap<Integer, String>();
	private HashMap<Integer, String> screenType = new HashMap<Integer, String>();

	@Override
	public void initWidget() {
		// The extra must be present: logic() iterates over it without a null check.
		ftds = (List<FlightData>) getIntent().getSerializableExtra("ftds");
		screenBean = (ScreenBean) getIntent().getSerializableExtra("scb");
		topView.setTitle("\u7b5b\u9009");
		topView.setRightButtontext("\u786e\u5b9a");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				getMapValue();
			}
		});
		// Must run before the adapter is built, because toRepeatValue is handed to its
		// constructor.
		logic();
		butDefault.setOnClickListener(this);
		dynamicScreenAdapter = new FlightDynamicScreenAdapter(this, screenTime, screenCompany, screenType, toRepeatValue);
		expandableListView.setAdapter(dynamicScreenAdapter);
		// Restore the previously chosen filters
		if (screenBean != null) {
			dynamicScreenAdapter.updatHistory(screenBean);
		}

		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				ImageView view = (ImageView) v.findViewById(R.id.imChecTrue);
				clidName = (TextView) v.findViewById(R.id.tvClidName_dynamic);
				tV_itme_dynamic_name = (TextView) parent.findViewById(R.id.tV_itme_dynamic_name);
				if (tV_itme_dynamic_name != null) {
					tV_itme_dynamic_name.setText(clidName.getText().toString());
				}
				// Clicking the child that is already selected matches no branch, so the selection
				// is left unchanged rather than toggled off.
				if (!screenTime.containsKey(childPosition) && groupPosition == 0) {
					screenTime.clear();
					screenTime.put(childPosition, clidName.getText().toString());
				} else if (!screenCompany.containsKey(childPosition) && 1 == groupPosition) {
					screenCompany.clear();
					screenCompany.put(childPosition, clidName.getText().toString());
				} else if (!screenType.containsKey(childPosition) && 2 == groupPosition) {
					screenType.clear();
					screenType.put(childPosition, clidName.getText().toString());
				}
				dynamicScreenAdapter.notifyDataSetInvalidated();
				// Returning false leaves the click unconsumed.
				return false;
			}
		});

		// Keep only one group expanded at a time
		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Collapsing every other group means at most one group is expanded at a time.
				int count = expandableListView.getExpandableListAdapter().getGroupCount();
				for (int i = 0; i < count; i++) {
					if (i != groupPosition) {
						expandableListView.collapseGroup(i);
					}
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butDefault:
			// Resets the selections but keeps the screen open; nothing is returned until the top
			// bar's right button is pressed.
			screenTime.clear();
			screenCompany.clear();
			screenType.clear();
			dynamicScreenAdapter.calerHistory();
			dynamicScreenAdapter.notifyDataSetInvalidated();
			break;
		default:
			break;
		}

	}

	/**
	 * Builds the airline options from the flights' numbers, led by the "no limit" entry.
	 */
	private void logic() {
		arrayallvalue = new String[ftds.size()];
		for (int i = 0; i < ftds.size(); i++) {
			// The first two characters of the flight number are the airline code, so each number
			// must be at least two characters long or substring throws.
			String airCode = ftds.get(i).getFno().substring(0, 2);
			// Skips airlines already recorded. For flight numbers CA1, MU2 and CA3, the slots
			// become [CA's name, MU's name, null].
			if (!Arrays.asList(arrayallvalue).contains(cityCompose.getAirComp(airCode))) {
				arrayallvalue[i] = cityCompose.getAirComp(airCode);
			}
		}
		List<String> tmp = new ArrayList<String>();
		tmp.add("\u4e0d\u9650");
		for (String str : arrayallvalue) {
			// Drops the null slots left by duplicates and any empty names, keeping first-seen
			// order after the leading entry.
			if (str != null && str.length() != 0) {
				tmp.add(str);
			}
		}
		this.toRepeatValue = new String[tmp.size()];
		for (int i = 0; i < tmp.size(); i++) {
			toRepeatValue[i] = tmp.get(i);
		}
	}

	/**
	 * Collects the selected filter values and returns them to the caller.
	 */
	private void getMapValue() {
		// A fresh bean is built each time, so any group with no selection, or with position 0
		// selected, leaves that field unset.
		screenBean = new ScreenBean();
		// Position 0 of each group is "不限" (no limit), which sets no filter; time and type positions 1 to 4
		// are read.
		for (int i = 1; i < 5; i++) {
			if (!StringUtils.isEmpty(screenTime.get(i))) {
				screenBean.setTime(screenTime.get(i));
			}
		}
		// Company positions are scanned across every airline option after the leading "不限".
		for (int i = 1; i < toRepeatValue.length; i++) {
			if (!StringUtils.isEmpty(screenCompany.get(i))) {
				screenBean.setCompany(screenCompany.get(i));
			}
		}
		for (int i = 1; i < 5; i++) {
			if (!StringUtils.isEmpty(screenType.get(i))) {
				screenBean.setState(screenType.get(i));
			}
		}
		Intent in = new Intent();
		in.putExtra("all", screenBean);
		// The caller reads the bean from the "all" extra when it receives this result code.
		this.setResult(FLIGHT_DYNAMIC_SCREEN_RETRUN_CODE, in);
		finish();
	}

}
