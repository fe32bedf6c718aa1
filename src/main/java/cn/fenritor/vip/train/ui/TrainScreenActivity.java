/*
 * Builds the filter screen for a train query result. It takes the train list from the serialized
 * response passed in and collects the distinct train types, seat names and stations. It then adds
 * fixed time bands and turns all of these into six filter groups stored in the shared
 * CacheTrainData list. The expandable list adapter renders that same list, and the user's choices
 * are marked on its children. The confirm button passes the list and the only-with-tickets flag to
 * the response's doScreen and returns the result, while a reset button clears the marks by reading
 * the groups at indexes 0 to 5, so their order in the cache matters.
 */
package cn.fenritor.vip.train.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import cn.fenritor.vip.cache.CacheTrainData;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.adapter.TrainScreeAdapter;
import cn.fenritor.vip.train.entity.SCreenGroupItem;
import cn.fenritor.vip.train.entity.ScreenChildBase;
import cn.fenritor.vip.train.entity.SeatTypes;
import cn.fenritor.vip.train.entity.TrainData;
import cn.fenritor.vip.train.response.TrainQueryResponse;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from the ContentView annotation, and the fields marked ViewInject are filled
 * from its views by the xutils view injection.
 */
@ContentView(R.layout.activity_taint_screen)
public class TrainScreenActivity extends BaseActivity implements View.OnClickListener {

	// 搜索返回key为89
	private static final int SCREENCODE = 89;
	@ViewInject(R.id.train_screen_activity_topview)
	TopView screenTopView;
	// 恢复初始状态按钮
	@ViewInject(R.id.butDefault)
	Button butDefault;
	// 只看有票显示按钮
	@ViewInject(R.id.onlylooksetout)
	ImageView onlylooksetout;
	// 筛选布局主页面
	@ViewInject(R.id.eblistview)
	ExpandableListView eblistview;
	/**
	 * Adapter over cache.getCreenData(); changes made to the choices outside it need
	 * notifyDataSetChanged, as the reset handler calls.
	 */
	private TrainScreeAdapter newScreeAdapter;
	// 只查有无票按钮默认不选
	private boolean istrue = false;

	/**
	 * Trains taken from the response's getTds(); every collecting loop in splidData reads them.
	 */
	private List<TrainData> list;

	/**
	 * Scratch holders reused by the loops in splidData; after a loop they only hold the last item
	 * visited.
	 */
	private TrainData trainDatas;
	private SeatTypes tzw;

	// 车次类型排序集合
	private List<String> traintypeSortList = new ArrayList<String>();
	// 车次类型遍历重复后集合
	private List<String> trainTypeToRepeat = new ArrayList<String>();
	// 座位类型名称多次遍历后的结果
	private List<String> seatNameList = new ArrayList<String>();
	/**
	 * Seat names from seatNameList put into a fixed order behind 不限; a name outside the nine
	 * listed ones is left out.
	 */
	private List<String> seatNameSortList = new ArrayList<String>();
	// 出发时间集合
	private List<String> fotimelist = new ArrayList<String>();
	// 到达时间集合
	private List<String> totimelist = new ArrayList<String>();
	// 遍历所有列车出发站点和到达站点后增加不限形成的集合
	private List<String> fotationlist = new ArrayList<String>();
	/**
	 * Arrival stations: 不限 first, then each distinct name in order of first appearance.
	 */
	private List<String> totationlist = new ArrayList<String>();
	//设定筛选分类的名称
	private String[] arrayGorupType = { "车次类型:", "坐席类型:","发车时段:","到达时段:","出发站点:","到达站点:" };
	private SeatTypes stypes;

	// 座位类型集合
	ArrayList<ScreenChildBase> seatchild;
	// 出发时间集合
	ArrayList<ScreenChildBase> fotimechild;
	// 到达时间集合
	ArrayList<ScreenChildBase> totimechild;
	// 出发站点集合
	ArrayList<ScreenChildBase> focityChild;
	// 到达站点集合
	ArrayList<ScreenChildBase> tocityChild;
	// 车次类型集合
	ArrayList<ScreenChildBase> child;
	/**
	 * Singleton whose screen list holds the six groups; the adapter and doScreen both read this
	 * same list.
	 */
	CacheTrainData cache = CacheTrainData.getInstance();

	/**
	 * Reads the response, wires the confirm button, then builds the groups before creating the
	 * adapter, because the adapter is handed the cache list that splidData fills through
	 * formatData.
	 */
	@Override
	public void initWidget() {
		// 拿到列车查询response对象
		final TrainQueryResponse response = (TrainQueryResponse) getIntent().getSerializableExtra("response");
		if (null != response) {
			// 得到所有列车集合
			list = response.getTds();
		}
		screenTopView.setTitle("筛选");
		screenTopView.setRighttext("确定");
		screenTopView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// 确定按钮的点击事件
				Intent in = getIntent();
				// doScreen gets the cached groups with their chosen children plus the
				// only-with-tickets flag; its result goes back under selectedList on this
				// activity's own intent.
				in.putExtra("selectedList",response.doScreen(cache.getCreenData(), istrue));

				// Returns with SCREENCODE as the result code and closes the screen.
				setResult(SCREENCODE, in);
				finish();
			}
		});

		// 数据分割
		splidData();
		// 在遍历完所有的集合以后开始组装四级集合
		newScreeAdapter = new TrainScreeAdapter(cache.getCreenData(), this);
		// 给筛选布局设置筛选适配器
		eblistview.setAdapter(newScreeAdapter);
		// 展开和收缩ExpandableListView的所有子项事件
		initExpandableListView();
		// 恢复默认事件
		butDefault.setOnClickListener(this);
	}

	// 赋值
	private void formatData() {
		// 整理车次类型集合
		 SCreenGroupItem group = new SCreenGroupItem();
		 // Every group starts with 不限 as its shown selection.
		 group.setShowgroup("不限");
		 group.setGroupType(arrayGorupType[0]);
		 //组装二级
		 child = new ArrayList<ScreenChildBase>();
		 // Child codes equal their labels, so a chosen train type carries a code such as D-动车.
		 int len = traintypeSortList.size();
		 for (int i = 0; i < len; i++) {
			 ScreenChildBase base = new ScreenChildBase();
			 base.setShowValue(traintypeSortList.get(i));
			 base.setCode(traintypeSortList.get(i));
			 child.add(base);
		 }
		 group.setChildata(child);
		 //将最顶层的一级集合添加到缓存中
		cache.getCreenData().add(group);
		// 整理坐席类型集合
		 SCreenGroupItem seat = new SCreenGroupItem();
		 seat.setShowgroup("不限");
		 seat.setGroupType(arrayGorupType[1]);
		 seatchild = new ArrayList<ScreenChildBase>();
		 int seatlen = seatNameSortList.size();
		 for (int i = 0; i < seatlen; i++) {
			 ScreenChildBase base = new ScreenChildBase();
			 base.setShowValue(seatNameSortList.get(i));
			 base.setCode(seatNameSortList.get(i));
			 seatchild.add(base);
		 } 
		 seat.setChildata(seatchild);
		 cache.getCreenData().add(seat);
		// 整理发车时间段集合
		 SCreenGroupItem fotime = new SCreenGroupItem();
		 fotime.setShowgroup("不限");
		 // Only the two time groups get screen type 3, and their children carry a start and an end
		 // code instead of a single code.
		 fotime.setScreenType("3");
		 fotime.setGroupType(arrayGorupType[2]);
		 fotimechild = new ArrayList<ScreenChildBase>();
		 int fotimelen = fotimelist.size();
		 for (int i = 0; i < fotimelen; i++) {
			 ScreenChildBase base = new ScreenChildBase();
			 String time = fotimelist.get(i);
			 // Index 0 is 不限 and gets no code; other bands are split on the dash, so 06:00-12:00
			 // gives code 06:00 and end code 12:00.
			 if (i != 0) {
				 String[] arrtime = time.split("-");
				 base.setShowValue(time);
				 base.setCode(arrtime[0]);
				 base.setEndCode(arrtime[1]);
			 } else {
				 base.setShowValue(time);
			 }
			 fotimechild.add(base);
		 }
		 fotime.setChildata(fotimechild);
		 cache.getCreenData().add(fotime);
		// 整理到达时间段集合
		 SCreenGroupItem totime = new SCreenGroupItem();
		 totime.setShowgroup("不限");
		 totime.setScreenType("3");
		 totime.setGroupType(arrayGorupType[3]);
		 totimechild = new ArrayList<ScreenChildBase>();
		 int totimelen = totimelist.size();
		 for (int i = 0; i < totimelen; i++) {
			 ScreenChildBase base = new ScreenChildBase();
			 String ttime = totimelist.get(i); 
			 // Same split as for the departure bands, with 不限 at index 0 left without codes.
			 if (i != 0) {
				 String[] toarrtime = ttime.split("-");
				 base.setShowValue(totimelist.get(i));
				 base.setCode(toarrtime[0]);
				 base.setEndCode(toarrtime[1]);
			 } else {
				 base.setShowValue(totimelist.get(i));
			 }
			 totimechild.add(base);
		 }
		 totime.setChildata(totimechild);
		 cache.getCreenData().add(totime);
		// 整理出发站点集合
		 SCreenGroupItem focity = new SCreenGroupItem();
		 focity.setShowgroup("不限");
		 focity.setGroupType(arrayGorupType[4]);
		 focityChild = new ArrayList<ScreenChildBase>();
		 // Station children use the station name as both label and code.
		 int focityLen = fotationlist.size();
		 for (int i = 0; i < focityLen; i++) {
			 ScreenChildBase base = new ScreenChildBase();
			 base.setShowValue(fotationlist.get(i));
			 base.setCode(fotationlist.get(i));
			 focityChild.add(base);
		 }
		 focity.setChildata(focityChild);
		 cache.getCreenData().add(focity);
		// 整理到达站点集合
		 SCreenGroupItem tocity = new SCreenGroupItem();
		 tocity.setShowgroup("不限");
		 tocity.setGroupType(arrayGorupType[5]);
		 tocityChild = new ArrayList<ScreenChildBase>();
		 int tocityLen = totationlist.size();
		 for (int i = 0; i < tocityLen; i++) {
			 ScreenChildBase base = new ScreenChildBase();
			 base.setShowValue(totationlist.get(i));
			 base.setCode(totationlist.get(i));
			 tocityChild.add(base);
		 }
		 tocity.setChildata(tocityChild);
		 cache.getCreenData().add(tocity);
		// 在创建的时候进行缓存数据的清空
		CacheTrainData.getInstance().clear_previous();

	}

	// 数据分割
	private void splidData() {
		// Each unseen train type adds "不限" plus a type, so this list can hold repeats. A type
		// other than G, C, D, Z, T or K goes in as "其他". Later steps only test membership, so the
		// repeats do no harm.
		for (int i = 0; i < list.size(); i++) {
			trainDatas = list.get(i);
			// The check uses the raw type, while 其他 is stored for unknown types, so each train
			// with such a type adds 不限 and 其他 again.
			if (!trainTypeToRepeat.contains(trainDatas.getTtp())) {
				trainTypeToRepeat.add("不限");
				if ("G".equals(trainDatas.getTtp())) {
					trainTypeToRepeat.add("G");
				} else if ("D".equals(trainDatas.getTtp())) {
					trainTypeToRepeat.add("D");
				} else if ("Z".equals(trainDatas.getTtp())) {
					trainTypeToRepeat.add("Z");
				} else if ("T".equals(trainDatas.getTtp())) {
					trainTypeToRepeat.add("T");
				} else if ("K".equals(trainDatas.getTtp())) {
					trainTypeToRepeat.add("K");
				} else if ("C".equals(trainDatas.getTtp())) {
					trainTypeToRepeat.add("C");
				} else {
					trainTypeToRepeat.add("其他");
				}
			}
		}
		// 创建车次类型集合
		if (1 <= trainTypeToRepeat.size()) {
			// 第二层－－－车次类型集合数据
			if (trainTypeToRepeat.contains("不限")) {
				// Reached only with at least one train, since each train adds entries; with no
				// trains none of the lists or groups are built.
				traintypeSortList.add("不限");
			}
			// G and C share one label, added once; for example, types C and D give 不限, G/C-高铁/城际,
			// D-动车.
			if (trainTypeToRepeat.contains("G")) {
				traintypeSortList.add("G/C-高铁/城际");
			} else if (trainTypeToRepeat.contains("C")) {
				traintypeSortList.add("G/C-高铁/城际");
			}
			if (trainTypeToRepeat.contains("D")) {
				traintypeSortList.add("D-动车");
			}
			if (trainTypeToRepeat.contains("Z")) {
				traintypeSortList.add("Z-直达");
			}
			if (trainTypeToRepeat.contains("T")) {
				traintypeSortList.add("T-特快");
			}
			if (trainTypeToRepeat.contains("K")) {
				traintypeSortList.add("K-快速");
			}
			if (trainTypeToRepeat.contains("其他")) {
				traintypeSortList.add("其他");
			}
			// 组装座位类型集合数据
			for (int i = 0; i < list.size(); i++) {
				// Seat names are gathered across the seat list of every train, each name kept
				// once.
				for (int j = 0; j < list.get(i).getStps().size(); j++) {
					tzw = list.get(i).getStps().get(j);
					if (!seatNameList.contains(tzw.getSnm())) {
						seatNameList.add(tzw.getSnm());
					}
				}
			}
			// 座位类型排序集合
			seatNameSortList.add("不限");
			// The order is fixed no matter where a name first appears: seen names 二等座 and 无座 give
			// 不限, 无座, 二等座.
			if (seatNameList.contains("无座")) {
				seatNameSortList.add("无座");
			}
			if (seatNameList.contains("硬座")) {
				seatNameSortList.add("硬座");
			}
			if (seatNameList.contains("硬卧")) {
				seatNameSortList.add("硬卧");
			}
			if (seatNameList.contains("软卧")) {
				seatNameSortList.add("软卧");
			}
			if (seatNameList.contains("高级软卧")) {
				seatNameSortList.add("高级软卧");
			}
			if (seatNameList.contains("二等座")) {
				seatNameSortList.add("二等座");
			}
			if (seatNameList.contains("一等座")) {
				seatNameSortList.add("一等座");
			}
			if (seatNameList.contains("特等座")) {
				seatNameSortList.add("特等座");
			}
			if (seatNameList.contains("商务座")) {
				seatNameSortList.add("商务座");
			}

			// 组装出发时间段的集合
			fotimelist.add("不限");
			// Four six-hour bands; formatData splits each on the dash into start and end.
			fotimelist.add("00:00-06:00");
			fotimelist.add("06:00-12:00");
			fotimelist.add("12:00-18:00");
			fotimelist.add("18:00-24:00");
			// 组装到达时间段的集合
			totimelist.add("不限");
			totimelist.add("00:00-06:00");
			totimelist.add("06:00-12:00");
			totimelist.add("12:00-18:00");
			totimelist.add("18:00-24:00");
			// 遍历出发站点的集合
			fotationlist.add("不限");
			// Departure stations: each distinct name is kept once after 不限.
			for (int i = 0; i < list.size(); i++) {
				trainDatas = list.get(i);
				if (!fotationlist.contains(trainDatas.getFsn())) {
					fotationlist.add(trainDatas.getFsn());
				}
			}
			// 遍历到达站点的集合
			totationlist.add("不限");
			for (int i = 0; i < list.size(); i++) {
				trainDatas = list.get(i);
				if (!totationlist.contains(trainDatas.getTsn())) {
					totationlist.add(trainDatas.getTsn());
				}
			}
			// 最后组装

			formatData();
		}

	}

	/**
	 * Sets up one-open-group behaviour, removes the default indicator and dividers, and wires the
	 * only-with-tickets toggle.
	 */
	private void initExpandableListView() {
		// 展开一个分组时收起其余分组
		eblistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Collapses every group except the one just opened, so at most one stays expanded.
				int count = eblistview.getExpandableListAdapter().getGroupCount();
				for (int i = 0; i < count; i++) {
					if (i != groupPosition) {
						eblistview.collapseGroup(i);
					}
				}
			}
		});
		// A null indicator and null dividers remove the list's default arrow and separator lines.
		eblistview.setGroupIndicator(null);
		eblistview.setDivider(null);
		eblistview.setChildDivider(null);
		onlylooksetout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag and the icon switch together; the flag is what the confirm button
				// passes to doScreen.
				if (istrue) {
					onlylooksetout.setImageDrawable(getResources().getDrawable(R.drawable.table_off));
					istrue = false;
				} else {
					onlylooksetout.setImageDrawable(getResources().getDrawable(R.drawable.table_on));
					istrue = true;
				}
			}
		});
	}

	/**
	 * Clears the choices in all six cached groups by index, so those groups must exist in the
	 * order formatData adds them.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击恢复默认
		case R.id.butDefault: {
			// 首先清空缓存中六个集合中的点击后选中状态
			for (int i = 1; i < ((SCreenGroupItem) (cache.getCreenData().get(0))).getChildata().size(); i++) {
				if (((SCreenGroupItem) (cache.getCreenData().get(0))).getChildata().get(i).isChoose()) {
					((SCreenGroupItem) (cache.getCreenData().get(0))).getChildata().get(i).setChoose(false);
				}
			}
			for (int i = 1; i < ((SCreenGroupItem) (cache.getCreenData().get(1))).getChildata().size(); i++) {
				if (((SCreenGroupItem) (cache.getCreenData().get(1))).getChildata().get(i).isChoose()) {
					((SCreenGroupItem) (cache.getCreenData().get(1))).getChildata().get(i).setChoose(false);
				}
			}
			for (int i = 1; i < ((SCreenGroupItem) (cache.getCreenData().get(2))).getChildata().size(); i++) {
				if (((SCreenGroupItem) (cache.getCreenData().get(2))).getChildata().get(i).isChoose()) {
					((SCreenGroupItem) (cache.getCreenData().get(2))).getChildata().get(i).setChoose(false);
				}
			}
			for (int i = 1; i < ((SCreenGroupItem) (cache.getCreenData().get(3))).getChildata().size(); i++) {
				if (((SCreenGroupItem) (cache.getCreenData().get(3))).getChildata().get(i).isChoose()) {
					((SCreenGroupItem) (cache.getCreenData().get(3))).getChildata().get(i).setChoose(false);
				}
			}
			for (int i = 1; i < ((SCreenGroupItem) (cache.getCreenData().get(4))).getChildata().size(); i++) {
				if (((SCreenGroupItem) (cache.getCreenData().get(4))).getChildata().get(i).isChoose()) {
					((SCreenGroupItem) (cache.getCreenData().get(4))).getChildata().get(i).setChoose(false);
				}
			}
			for (int i = 1; i < ((SCreenGroupItem) (cache.getCreenData().get(5))).getChildata().size(); i++) {
				if (((SCreenGroupItem) (cache.getCreenData().get(5))).getChildata().get(i).isChoose()) {
					((SCreenGroupItem) (cache.getCreenData().get(5))).getChildata().get(i).setChoose(false);
				}
			}
			if (CacheTrainData.getInstance().getCreenData() != null) {
			}
			// Also turns the only-with-tickets toggle off and redraws the list so the cleared
			// marks show.
			onlylooksetout.setImageDrawable(getResources().getDrawable(R.drawable.table_off));
			istrue = false;
			newScreeAdapter.notifyDataSetChanged();

			break;
		}
		default:
			break;
		}
	}

}
