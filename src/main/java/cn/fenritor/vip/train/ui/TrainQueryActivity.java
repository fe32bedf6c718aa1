/*
 * Train ticket search screen that hosts three fragments (departure/arrival cities, travellers and
 * travel standard, and dates), checks their input and opens TrainListActivity for the chosen route
 * and day. A search can come from the submit button, a voice dialog or a tap on a recent route.
 * Each path goes through requestQuery, which checks the date and calls checkSearchTicketRequest
 * before starting the list screen with request code 100. When the list screen returns a
 * TrainQueryBen under "lishishuju", action stores that route at the front of a history list of at
 * most five entries, kept in shared preferences under "TRAINHISTORICALDATA".
 */
package cn.fenritor.vip.train.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.vip.cache.CacheTrainCityCompose;
import cn.fenritor.vip.cache.CacheTrainData;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.fragment.StartorArriveCityFragment;
import cn.fenritor.vip.commonly.fragment.StartorArriveDayFragment;
import cn.fenritor.vip.commonly.fragment.VipTravelFragment;
import cn.fenritor.vip.commonly.port.CommonFragmentInterface;
import cn.fenritor.vip.commonly.response.QueryTravelStandardsResponse;
import cn.fenritor.vip.commonly.utils.AppInfoUtils;
import cn.fenritor.vip.commonly.utils.DateUtils;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.customview.voice.VoiceDialog;
import cn.fenritor.vip.library.customview.voice.entity.VoiceData;
import cn.fenritor.vip.library.customview.voice.entity.VoiceResult;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.adapter.TrainHistoryCityAdapter;
import cn.fenritor.vip.train.entity.HistoryCity;
import cn.fenritor.vip.train.entity.TrainQueryBen;
import cn.fenritor.vip.train.port.TrainOrdCityInterface;
import cn.fenritor.vip.train.response.TrainQueryResponse;
import cn.fenritor.vip.ui.bjylwy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@ContentView(R.layout.act_tarin_query)
@SuppressLint("NewApi")
public class TrainQueryActivity extends BaseActivity implements
		View.OnClickListener, TrainOrdCityInterface {
	public TrainQueryResponse trainQueryResponse;
	@ViewInject(R.id.train_search_voice)
	ImageButton train_search_voice;
	@ViewInject(R.id.cxtopView)
	TopView cxtopView;
	@ViewInject(R.id.lltoCityfoCity)
	LinearLayout lltoCityfoCity;
	@ViewInject(R.id.llchalvbiaozhun)
	LinearLayout llchalvbiaozhun;
	@ViewInject(R.id.llDate)
	LinearLayout llDate;
	@ViewInject(R.id.trainquerysub)
	SubmitButton trainquerysub;
	@ViewInject(R.id.train_historycity_list)
	ListView train_historycity_list;
	@ViewInject(R.id.train_historycity_layout)
	LinearLayout train_historycity_layout;

	public FragmentManager fragment;
	public StartorArriveCityFragment sacf;
	public StartorArriveDayFragment sadf;
	public VipTravelFragment vipTravelFragment;
	private CityContent foCityContent;
	private CityContent toCityContent;
	private String startData;
	private String endData;
	private String originalSearchData;
	private String inputSearchNumber;
	private int travelType;
	private HashMap<String, String> paramMap = new HashMap<String, String>();
	private CityContent focitylis;
	private CityContent tocitylis;
	private HistoryCity historyCity = new HistoryCity();
	TrainHistoryCityAdapter cityAdapter;
	List<HistoryCity> hist;
	/**
	 * Callback object handed to all three fragments; only againGetTravelStandPrice does anything,
	 * asking vipTravelFragment to fetch the travel standards again, and the other two callbacks
	 * are empty.
	 */
	CommonFragmentInterface fragmentinterface = new CommonFragmentInterface() {

		@Override
		public void refreshTravelStandPrice(QueryTravelStandardsResponse response) {
		}

		@Override
		public void againGetTravelStandPrice() {
			vipTravelFragment.getQueryTravelStandardsData();
		}

		@Override
		public void refreshTravelType(int travelType) {}
	};

	@Override
	public void initWidget() {
		// Passing null only loads the saved history and builds the adapter; nothing is written
		// back to preferences.
		readcacheDate(null);
		cxtopView.setTitle("火车票查询");
		cxtopView.setRightButtonBg(R.drawable.auvgo_icon_phone_blue);
		cxtopView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE), TrainQueryActivity.this);
			}
		});

		// Each fragment gets mode 1 and the shared callback, and must exist before onClick or
		// onResume uses sacf, sadf or vipTravelFragment.
		vipTravelFragment = new VipTravelFragment(1, fragmentinterface);// 出行人选择
		sacf = new StartorArriveCityFragment(1, fragmentinterface);// 始发站与到达站选择页面
		sadf = new StartorArriveDayFragment(1, fragmentinterface);// 日历页面
		fragment = this.getSupportFragmentManager();
		// All three replacements are in one transaction, so the three containers are filled
		// together by a single commit.
		fragment.beginTransaction().replace(R.id.lltoCityfoCity, sacf)
				.replace(R.id.llchalvbiaozhun, vipTravelFragment)
				.replace(R.id.llDate, sadf).commit();
		trainquerysub.setOnClickListener(this);
		train_search_voice.setOnClickListener(this);
	}

	/**
	 * Reloads the history from preferences and rebuilds cityAdapter each time; onResume attaches
	 * the adapter to the list, and since onActivityResult runs before onResume, the adapter
	 * rebuilt by action is the one shown.
	 */
	private void readcacheDate(HistoryCity save) {
		// 获取到以前保存的历史城市数据
		hist = SharedPreferencesUtils.getObject("TRAINHISTORICALDATA",
				null);
		if (hist == null) {
			hist = new ArrayList<HistoryCity>();
		}
		if (hist.size() == 0) {
			SetViewUtils.setVisible(train_historycity_layout, false);
		}
		cityAdapter = new TrainHistoryCityAdapter(this);
		// A saved route counts as a duplicate only when both its departure and arrival codes
		// match, so the same pair on another date replaces the older entry.
		if (save != null) {
			// 判断是否有重复数据
			for (int i = 0; i < hist.size(); i++) {
				if (save.getCityCode().equals(hist.get(i).getCityCode())
						&& save.getDdCityCode().equals(
								hist.get(i).getDdCityCode())) {
					hist.remove(i);
					break;
				}
			}
			// Newest first. Example: with five entries and a new route, the list grows to six and
			// index 5 (the oldest) is dropped; if the route matched the entry at index 3, it is
			// removed first, so the list stays at five and nothing is trimmed.
			hist.add(0, save);
			if (hist.size() > 5) {
				hist.remove(5);
			}
			// 重新将数据保存
			SharedPreferencesUtils.putObject("TRAINHISTORICALDATA", hist);
		}
		cityAdapter.refresh(hist);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trainquerysub:// 查询

			// checkSearchTicketRequest also fills foCityContent, toCityContent and startData, so
			// it has to run before those fields are read on the next line.
			if (checkSearchTicketRequest()) {
				requestQuery(startData, foCityContent.getCityCode(),
						toCityContent.getCityCode());
				// The chosen contacts and travel type are cached only after requestQuery has been
				// called, whether or not it started the list screen.
				CacheTrainData.getInstance().setContacts((ArrayList) vipTravelFragment.getContact());
				SharedPreferencesUtils.put("CACHETRAININFO",vipTravelFragment.getTravelType());
			}
			break;
		case R.id.train_search_voice:
			// The dialog is opened with type 3; only the first recognised VoiceData is used, and
			// its date and station codes go straight to requestQuery.
			new VoiceDialog(this, 3,
					new VoiceDialog.VoiceResultListener<VoiceResult>() {
						@Override
						public void onSuccess(VoiceResult response) {
							if (response != null) {
								List<VoiceData> voiceDatas = response
										.getVoiceDatas();
								if (voiceDatas != null && !voiceDatas.isEmpty()) {
									CityContent fovoice = new CityContent();
									CityContent tovoice = new CityContent();
									VoiceData voicedata = voiceDatas.get(0);
									String date = voicedata.getDate();
									fovoice.setCityCode(voicedata.getDepCode());
									fovoice.setCityName(voicedata.getDepName());

									tovoice.setCityCode(voicedata.getArrCode());
									tovoice.setCityName(voicedata.getArrName());
									// This checks the fragments' current selections, not the
									// spoken cities; requestQuery then runs the same check again.
									if (checkSearchTicketRequest()) {
										requestQuery(date, voicedata.getDepCode(),
												voicedata.getArrCode());
										SharedPreferencesUtils.put("CACHETRAININFO",vipTravelFragment.getTravelType());
									}
								}
							}
						}
					}).showVoiceDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// These final locals are captured by the click listener and reused for every tap, so each
		// tap overwrites the same two objects before passing them to sacf.
		final CityContent focitylis = new CityContent();
		final CityContent tocitylis = new CityContent();
		train_historycity_list.setAdapter(cityAdapter);
		train_historycity_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// position indexes hist directly, which assumes the adapter shows hist in
						// the same order.
						HistoryCity historyCity = hist.get(position);
						// 设置日期
						sadf.setstartdate(historyCity.getDeptDate());
						// 设置出发城市
						focitylis.setCityName(historyCity.getCityName());
						focitylis.setCityCode(historyCity.getCityCode());
						sacf.setStartCity(focitylis);
						// 设置到达城市
						tocitylis.setCityName(historyCity.getDdCityName());
						tocitylis.setCityCode(historyCity.getDdCityCode());
						sacf.setArriveCity(tocitylis);

						requestQuery(historyCity.getDeptDate(),
								historyCity.getCityCode(),
								historyCity.getDdCityCode());
					}
				});
	}

	/**
	 * 
	 * @param data
	 *            出发日期
	 * @param foCity
	 *            出发地城市代码
	 * @param toCity
	 *            目的地城市代码
	 */
	private void requestQuery(String data, String foCity, String toCity) {

		Date nowdate = new Date();
		// Parsing "yyyy-MM-dd" yields midnight of that day, so today's date also falls before now;
		// comparing it with today's formatted string lets today through and rejects only earlier
		// days.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		String aString = sdf.format(nowdate);
		try {
			Date d = sdf.parse(data);
			boolean flag = d.before(nowdate);
			// 先比较选择的时间是否早于今天，如果早于今天言辞提示时间最小为今天然后返回。
			if (flag && !aString.equals(data)) {
				LogUtils.e("早于今天");
				ToastUtils.Toast_default("日期不能小于今天");
				return;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (checkSearchTicketRequest()) {
			// The query date is cached before the list screen starts; request code 100 is not
			// checked in onActivityResult.
			CacheTrainData.getInstance().setTrainCxDate(data);
			TrainQueryBen queryBen = new TrainQueryBen();
			queryBen.setFoCity(foCity);
			queryBen.setToCity(toCity);
			queryBen.setToData(data);
			Intent in = new Intent(this, TrainListActivity.class);
			in.putExtra("queryBen", queryBen);
			startActivityForResult(in, 100);
		}
	}

	/**
	 * Returns true only if the two city codes differ, DateUtils.CheckDates accepts the start and
	 * return dates, and the traveller rule passes. Along the way it stores the cities, dates and
	 * travelType in fields for the caller, and each failure shows its own toast.
	 */
	private boolean checkSearchTicketRequest() {
		boolean canSearch = false;
		foCityContent = sacf.getDepartCityContent();
		toCityContent = sacf.getArriveCityContent();
		if (foCityContent.getCityCode().equals(toCityContent.getCityCode())) {
			ToastUtils.Toast_default("出发城市和到达城市不能相同");
		} else {
			startData = sadf.getStartData();
			endData = sadf.getArriveData();
			if (!DateUtils.CheckDates(startData, endData)) {
				ToastUtils.Toast_default("出发日期不能大于返回日期");
			} else {
				// travelType is the fragment's travel type plus one.
				travelType = vipTravelFragment.getTravelType() + 1;
				vipTravelFragment.getContact();
				// An empty traveller list blocks the search only when DataCache.searchType is 1
				// and the stored company id is not "SZMGW".
				if (DataCache.searchType == 1
						&& DataCache.flightContacts.isEmpty()&&!"SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
					ToastUtils.Toast_default("出行人员不能为空");
				} else {
					canSearch = true;
				}
			}
		}
		return canSearch;
	}

	@Override
	public void action(TrainQueryBen ben) {
		CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();
		historyCity.setCityCode(ben.getFoCity());
		historyCity.setCityName(cityCompose.getTrainCity(ben.getFoCity())
				.getTrainName());
		historyCity.setDdCityCode((ben.getToCity()));
		historyCity.setDdCityName(cityCompose.getTrainCity((ben.getToCity()))
				.getTrainName());
		historyCity.setDeptDate(ben.getToData());
		readcacheDate(historyCity);
		focitylis = new CityContent();
		tocitylis = new CityContent();
		focitylis.setCityName(cityCompose.getTrainCity(ben.getFoCity())
				.getTrainName());
		focitylis.setCityCode(ben.getFoCity());
		tocitylis.setCityName(cityCompose.getTrainCity(ben.getToCity())
				.getTrainName());
		tocitylis.setCityCode(ben.getToCity());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code and result code are accepted; only a non-null "lishishuju" extra leads
		// to a history update.
		if(data!=null){
			TrainQueryBen  benqBen= (TrainQueryBen) data.getSerializableExtra("lishishuju");
			if(benqBen != null){
				action(benqBen);
			}
		}
	}
}
