/*
 * Builds the filter panel for a flight list as an expandable list with four groups: departure
 * time, cabin, product and airline. Each group's first child is "不限" and starts selected. Airline
 * codes come from the activity intent's "hkgslist" extra, and their display names are looked up
 * through CacheFlightCityCompose. Filter state lives in static CacheFlightData fields: cabin
 * choices go in screenCabinList, and the whole group list goes in screenData or backscreenData
 * depending on getSearchTravle(). initData reads that state back. getScreenData turns the current
 * choices into one comma-joined code string per group and writes the state back to the cache.
 * restoreDefaults reselects the first child in every group.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.flight.adapter.FlightHbListScreenAdapter;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.ScreenInfo;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.entity.SCreenGroupItem;
import cn.fenritor.vip.train.entity.ScreenChildBase;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class FlightHbListScreenFragment extends BaseFragment {
	@ViewInject(R.id.flighthblistscreenfragment_expandlistview)
	ExpandableListView expandlistview;

	/**
	 * Group order is fixed by index. initData and getScreenData both treat index 0 as time, 1 as
	 * cabin, 2 as product and 3 as airline.
	 */
	String[]screengroupitemlistdata={"时间选择:","舱位选择:","产品选择:","航空公司:"};

	private List<String> fotimelist = new ArrayList<String>();
	private List<String> cabinlist = new ArrayList<String>();
	private List<String> productchooselist = new ArrayList<String>();
	private List<String> hkgslist = new ArrayList<String>();
	private List<String> hkgslistname = new ArrayList<String>();

	private ArrayList<SCreenGroupItem> creenData;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flighthblistscreenfragment_layout, container,false);
		ViewUtils.inject(this,view);
		return view;
	}
	
	private FlightHbListScreenAdapter listScreenAdapter;
	private ArrayList<String> hkgslist2;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// This list is modified in place by initData, which inserts an entry at its front.
		hkgslist2 = getActivity().getIntent().getStringArrayListExtra("hkgslist");
		initData();
		expandlistview.setOnGroupExpandListener(ongroupexpandListener);
		super.onViewCreated(view, savedInstanceState);
	}
	
	private void initData() {
		fotimelist.add("不限");
		fotimelist.add("00:00-12:00");
		fotimelist.add("12:00-14:00");
		fotimelist.add("14:00-18:00");
		fotimelist.add("18:00-24:00");

		cabinlist.add("不限");
		cabinlist.add("经济舱");
		cabinlist.add("明珠舱");
		cabinlist.add("公务舱");
		cabinlist.add("头等舱");
		
		productchooselist.add("不限");
		productchooselist.add("普通");
		productchooselist.add("特惠");
		productchooselist.add("特价");
		productchooselist.add("促销");
		productchooselist.add("尊享");
		productchooselist.add("官网");
		productchooselist.add("OTA");
		productchooselist.add("协议");
		
		
		// When the extra is missing or empty, hkgslist stays empty and the airline group gets no
		// children, not even "不限".
		if(hkgslist2!=null&&hkgslist2.size()>0){
			// A blank code at index 0 pairs with the "不限" name so the code and name lists line up
			// index for index. For example, extra [X, Y] becomes codes ["", X, Y] and names ["不限",
			// name(X), name(Y)]. The blank code is later skipped by the isEmpty check in
			// getScreenData.
			hkgslist2.add(0, "");
			hkgslist.addAll(hkgslist2);
			for (int i = 0; i < hkgslist2.size(); i++) {
				if(i==0){
					hkgslistname.add("不限");
				}else{
					String airComp = CacheFlightCityCompose.getInstance().getAirComp(hkgslist2.get(i));
					hkgslistname.add(airComp);
					
				}
				
			}
		}

		// Index 0 is never read from screendata, because the time group is built separately from
		// fotimelist below.
		List<List<String>>screendata=new ArrayList<List<String>>();
		screendata.add(fotimelist);
		screendata.add(cabinlist);
		screendata.add(productchooselist);
		screendata.add(hkgslist);

		creenData = new ArrayList<SCreenGroupItem>();
		for (int i = 0; i < screengroupitemlistdata.length; i++) {
			SCreenGroupItem screengroupitem = new SCreenGroupItem();
			screengroupitem.setGroupType(screengroupitemlistdata[i]);
			screengroupitem.setShowgroup("不限");

			ArrayList<ScreenChildBase> chilfotimedata = new ArrayList<ScreenChildBase>();

			// Each time range is split on "-". For example, "12:00-14:00" gets code "12:00" and
			// end code "14:00". "不限" carries only its display text and the selected flag.
			if (i == 0) {
				screengroupitem.setScreenType("3");
				for (int j = 0; j < fotimelist.size(); j++) {
					ScreenChildBase base = new ScreenChildBase();
					String ttime = fotimelist.get(j);
					if(j!=0){
						String[] toarrtime = ttime.split("-");
						base.setShowValue(fotimelist.get(j));
						base.setCode(toarrtime[0]);
						base.setEndCode(toarrtime[1]);
					}else{
						base.setShowValue(fotimelist.get(j));
						base.setChoose(true);
					}
					chilfotimedata.add(base);
				}
				screengroupitem.setChildata(chilfotimedata);
				creenData.add(screengroupitem);
			} else {
				List<String> list = screendata.get(i);
				for (int j = 0; j < list.size(); j++) {
					ScreenChildBase base = new ScreenChildBase();
					if (j == 0) {
						base.setChoose(true);
					}
					// The airline group shows the looked-up name but keeps the raw airline code.
					// Other groups use the same string for both.
					if(i==(screengroupitemlistdata.length-1)){
						base.setShowValue(hkgslistname.get(j));
						base.setCode(list.get(j)); 
					}else{
						base.setShowValue(list.get(j));
						base.setCode(list.get(j)); 
					}
					
					chilfotimedata.add(base);
				}
				screengroupitem.setChildata(chilfotimedata);
				creenData.add(screengroupitem);
			}
		}
		//记录用户缓存的数据，用以恢复用户的缓存的筛选条件
		List<ScreenInfo> screenCabinList = CacheFlightData.screenCabinList;
		// Each cached cabin entry marked chosen selects the cabin child with the same display name
		// and deselects "不限". Names that match no cabin child change nothing.
		if(screenCabinList!=null){
			for (int i = 0; i < screenCabinList.size(); i++) {
				ScreenInfo screeninfo = screenCabinList.get(i);
				if(screeninfo.isIschoosed()){
					//获取组1的集合(第二组)的集合
					SCreenGroupItem groupitem = creenData.get(1);
					
					ArrayList<ScreenChildBase> childbase = groupitem.getChildata();
					for (int j = 0; j < childbase.size(); j++) {
						ScreenChildBase chidbase = childbase.get(j);
						if(screeninfo.getName().equals(chidbase.getShowValue())){
							childbase.get(0).setChoose(false);
							chidbase.setChoose(true);
						}
					}
					
					
				}
			}
		}
		
		//判断去程还是返程的筛选缓存
		if (CacheFlightData.getSearchTravle()==1) {
			//判断筛选条件是否为空
			if(CacheFlightData.screenData!=null&&CacheFlightData.screenData.size()>0){
				//从缓存中取出筛选条件
				creenData = CacheFlightData.screenData;
			}
		}else{
			//判断筛选条件是否为空
			if(CacheFlightData.backscreenData!=null&&CacheFlightData.backscreenData.size()>0){
				//从缓存中取出筛选条件
				creenData = CacheFlightData.backscreenData;
			}
		}
		
		// creenData may now be the cached list itself rather than the freshly built groups. A
		// non-empty cache for the current direction replaces the new groups, including any cabin
		// restore done above, so selections edit that cached object directly.
		listScreenAdapter = new FlightHbListScreenAdapter(creenData, getActivity());
		expandlistview.setAdapter(listScreenAdapter);
	}
	
	/**
	 * 还原默认
	 */
	public void restoreDefaults() {
		// Each group's first child ("不限") is reselected and all other children are cleared. The
		// adapter is then refreshed and the cached cabin choices are emptied, so the next initData
		// restores no cabin.
		for (int i = 0; i < creenData.size(); i++) {
			//获取每个种类ScreenGroupItem的子
			ArrayList<ScreenChildBase> childata = creenData.get(i).getChildata();
			for (int j = 0; j < childata.size(); j++) {
				ScreenChildBase screenChildBase = childata.get(j);
				//恢复选项默认值
				if(j==0){
					screenChildBase.setChoose(true);
				}else{
					screenChildBase.setChoose(false);
				}
				
			}
		}
		
		//刷新筛选条件
		listScreenAdapter.notifyDataSetChanged();
		//这里有缓存 需要清除一下
		CacheFlightData.screenCabinList.clear();
	}
	/**
	 * 确定 返回被选筛选条件 //这里生成筛选条件
	 */
	public List<String> getScreenData() {
		// The result holds one string per group, in group order, and an empty string where the
		// group contributes no code.
		List<String>scrrendata=new ArrayList<String>();
		for (int i = 0; i < creenData.size(); i++) {
			SCreenGroupItem sCreenGroupItem = creenData.get(i);
			//获取当前的选择的父的子集集合
			ArrayList<ScreenChildBase> chooseData = sCreenGroupItem.getChooseData();
			StringBuffer timebuffer = new StringBuffer();
			for (int j = 0; j < chooseData.size(); j++) {
				ScreenChildBase base = chooseData.get(j);
				if(base.isChoose()){
					String showValue = base.getShowValue();
					// Groups 0 to 2 map display text to codes through the lookup methods, while
					// group 3 uses the airline code stored on the child. Selected "不限" entries map
					// to empty codes and are dropped.
					if(i==0){
						String timeCode = getTimeCode(showValue);
						if(!TextUtils.isEmpty(timeCode)){
							timebuffer.append(timeCode);
							timebuffer.append(",");
						}
					}else if(i==1){
						String cabinCode =getCabinCode(showValue);
						if(!TextUtils.isEmpty(cabinCode)){
							timebuffer.append(cabinCode);
							timebuffer.append(",");
						}
					}else if(i==2){
						String productCode = getProductCode(showValue);
						if(!TextUtils.isEmpty(productCode)){
							timebuffer.append(productCode);
							timebuffer.append(",");
						}
					}else if(i==3){
						String code = base.getCode();
						if(!TextUtils.isEmpty(code)){
							timebuffer.append(code);
							timebuffer.append(",");
						}
					}
					
				}
			}
			// This strips the trailing comma. For example, cabins "经济舱" and "公务舱" produce "1,3,"
			// and then "1,3". An empty buffer adds "" so the group still has its entry.
			if(timebuffer.length()>1){
				String timescreencode = timebuffer.substring(0, timebuffer.length()-1);
				scrrendata.add(timescreencode);
			}else{
				String string = timebuffer.append("").toString();
				scrrendata.add(string);
			}
		}

		//记录已经选择的舱位，便于下次选择时恢复
		SCreenGroupItem sCreenGroupItem = creenData.get(1);
		//获取舱位组的子集集合
		ArrayList<ScreenChildBase> chooseData = sCreenGroupItem.getChildata();
		//用以缓存筛选条件
		List<ScreenInfo> screenCabinList = CacheFlightData.screenCabinList;
		
		// Only cabin names already in the cached list get their chosen flag updated from the
		// matching child; this loop never adds new entries.
		for (int j = 0; j < screenCabinList.size(); j++) {
			ScreenInfo screenInfo = screenCabinList.get(j);
			for (int k = 0; k < chooseData.size(); k++) {
				ScreenChildBase screenChildBase = chooseData.get(k);
				if(screenInfo.getName().equals(screenChildBase.getShowValue())){
					screenInfo.setIschoosed(screenChildBase.isChoose());
				}
				
			}
		}
		
		CacheFlightData.screenCabinList=screenCabinList;

		//判断当前 筛选条件缓存应该放在哪里
		if (CacheFlightData.getSearchTravle()==1) {
			// The whole group list is stored for outbound searches (getSearchTravle() == 1) or
			// return searches, and initData restores it on the next open.
			CacheFlightData.screenData = creenData;
		}else{
			CacheFlightData.backscreenData = creenData;
		}

		return scrrendata;
	}
	/**
	 * Maps a product label to its request code. Labels without a branch, including "不限", yield "",
	 * which getScreenData skips.
	 */
	private String getProductCode(String showValue) {
		String productcode="";
		if("不限".equals(showValue)){
			productcode="";
		}else if("普通".equals(showValue)){
			productcode="PTZC";
		}else if("特惠".equals(showValue)){
			productcode="TSZC";
		}else if("特价".equals(showValue)){
			productcode="ASMS_TJZC";
		}else if("促销".equals(showValue)){
			productcode="CXZC";
		}else if("尊享".equals(showValue)){
			productcode="CPS_JZYX";
		}else if("官网".equals(showValue)){
			productcode="HSCZ";
		}
		return productcode;
	}

	/**
	 * Maps a cabin label to its class code: "经济舱" gives 1 and "头等舱" gives 4. "不限" and unmatched
	 * labels yield "".
	 */
	private String getCabinCode(String showValue) {
		String cabincode="";
		if("不限".equals(showValue)){
			cabincode="";
		}else if("特惠舱".equals(showValue)){
			cabincode=" ";
		}else if("特价舱".equals(showValue)){
			cabincode=" ";
		}else if("经济舱".equals(showValue)){
			cabincode="1";
		}else if("明珠舱".equals(showValue)){
			cabincode="2";
		}else if("公务舱".equals(showValue)){
			cabincode="3";
		}else if("头等舱".equals(showValue)){
			cabincode="4";
		}
		return cabincode;
	}

	/**
	 * Maps the four fixed departure ranges to codes 1 to 4. "不限" and any other text yield "", so
	 * no time filter is sent.
	 */
	public String getTimeCode(String time) {
		String timecode="";
		if("不限".equals(time)){
			timecode="";
		}else if("00:00-12:00".equals(time)){
			timecode="1";
		}else if("12:00-14:00".equals(time)){
			timecode="2";
		}else if("14:00-18:00".equals(time)){
			timecode="3";
		}else if("18:00-24:00".equals(time)){
			timecode="4";
		}
		return timecode;
	}

	ExpandableListView.OnGroupExpandListener ongroupexpandListener=new ExpandableListView.OnGroupExpandListener() {

		@Override
		public void onGroupExpand(int groupPosition) {
			// 展开单个group
            for(int i=0,count= expandlistview.getExpandableListAdapter().getGroupCount();i<count;i++){
            	if(groupPosition!=i){
            		expandlistview.collapseGroup(i);
            	}
            }
			
			
		}
	};

}
