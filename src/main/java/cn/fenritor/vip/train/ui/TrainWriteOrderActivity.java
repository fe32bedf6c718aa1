/*
 * Builds an order form for a single train received through the launch intent, with the starting
 * seat picked by an intent index. initWidget runs initDate, initView and initValue in that order:
 * intent extras and the seat list are read first, fragments are created and placed into their
 * containers next, and the header views are filled last. The current seat's index and its scd code
 * are shared state. The seat popup replaces the shown seat type and price, updates scd and passes
 * the new choice to the insurance and place-order fragments. The hardware Back key and the top
 * bar's back button both go through onfinish, which finishes the activity only from the callback
 * it hands to TrainLogic.TextDialog.
 */
package cn.fenritor.vip.train.ui;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheTrainData;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.fragment.ContactFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.flight.fragment.FlightOrderEditJourneyInfoFragment;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.adapter.TrainPopAdapter;
import cn.fenritor.vip.train.entity.SeatTypes;
import cn.fenritor.vip.train.entity.TrainData;
import cn.fenritor.vip.train.fragment.PlaceOrderFragment;
import cn.fenritor.vip.train.fragment.TrainInsuranceServicesFragment;
import cn.fenritor.vip.train.fragment.TrainSelectPassengerFragment;
import cn.fenritor.vip.train.logic.TrainAssembleListData;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.train.port.DialogInterface;
import cn.fenritor.vip.train.request.AgainStanderdTrainTicketRequest;
import cn.fenritor.vip.train.response.AgainStanderdTrainTicketResponse;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

@ContentView(R.layout.activity_train_write_order)
public class TrainWriteOrderActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.ll_contacts)
	LinearLayout ll_contacts;

	@ViewInject(R.id.ll_insurance_services)
	LinearLayout ll_insurance_services;
	@ViewInject(R.id.ll_again_seat)
	LinearLayout ll_again_seat;
	public ContactFragment contactFragment;
	public TrainSelectPassengerFragment trainSelectPassengerFragment;
	/**
	 * Unlike the other fragments, this one is created when the field is initialised, and initView
	 * calls matchTrainBxRequset on it before it is added to the fragment manager.
	 */
	public TrainInsuranceServicesFragment trainInsuranceServicesFragment = new TrainInsuranceServicesFragment();
	public PlaceOrderFragment placeOrderFragment;
	@ViewInject(R.id.tv_month)
	TextView tv_month;
	@ViewInject(R.id.tv_train_data)
	TextView tv_train_data;
	@ViewInject(R.id.tv_fromcity)
	TextView tv_fromcity;
	@ViewInject(R.id.tv_tocity)
	TextView tv_tocity;
	@ViewInject(R.id.tv_act_time)
	TextView tv_act_time;

	@ViewInject(R.id.tv_to_time)
	TextView tv_to_time;
	@ViewInject(R.id.trin_icon)
	ImageView trin_icon;
	@ViewInject(R.id.tv_trainName)
	TextView tv_trainName;

	@ViewInject(R.id.tv_time_limit)
	TextView tv_time_limit;
	@ViewInject(R.id.tv_consume)
	TextView tv_consume;

	@ViewInject(R.id.tv_stop_information)
	TextView tv_stop_information;

	@ViewInject(R.id.tVseatType)
	TextView tVseatType;
	@ViewInject(R.id.tVseatPrice)
	TextView tVseatPrice;
	@ViewInject(R.id.btnSelect)
	Button btnSelect;
	@ViewInject(R.id.goupiaoxuzi)
	TextView goupiaoxuzi;
	@ViewInject(R.id.ll_cost_center)
	LinearLayout ll_cost_center;

	/**
	 * Read from the "groupPositionID" intent extra, which defaults to 0.
	 */
	public int groupPositionID;
	public TrainData trainData;

	@ViewInject(R.id.rl_write_oredr)
	RelativeLayout rl_write_oredr;
	@ViewInject(R.id.ll_chailvzhongxin)
	LinearLayout ll_chailvzhongxin;

	public FlightOrderEditJourneyInfoFragment flightOrderEditJourneyInfoFragment;

	private PopupWindow popupWindow;
	private View viewBg;
	/**
	 * Built from trainData.getStps() by SeatBackList and indexed both by select_int and by the
	 * popup's row position.
	 */
	List<SeatTypes> reTrainDate;
	/**
	 * Seat code of the current selection, set in initDate and again after each popup pick, and
	 * returned by getScd.
	 */
	private String scd;
	/**
	 * Comes from the "select_int" extra with a default of 0. It must be a valid index into
	 * reTrainDate, or the get calls in initDate, initView and initValue throw
	 * IndexOutOfBoundsException.
	 */
	private int select_int;

	private AgainStanderdTrainTicketResponse response;
	private AgainStanderdTrainTicketRequest request = new AgainStanderdTrainTicketRequest();
	public FragmentManager fragmentManager;

	@ViewInject(R.id.orderEditTopView)
	TopView orderEditTopView;
	public int porson;
	public int adult, children;
	public String spr;

	/**
	 * Read from SharedPreferences under "CACHETRAININFO" with a default of 0.
	 */
	private int ispublic;

	@Override
	public void initWidget() {
		// The order matters because initView and initValue dereference trainData, reTrainDate and
		// select_int, which only initDate sets.
		initDate();
		initView();
		initValue();
	}

	private void initValue() {
		SetViewUtils.setView(tv_train_data, VeDate.getHotelDate(
				CacheTrainData.getInstance().getTrainCxDate(), true));
		SetViewUtils.setView(tv_fromcity, trainData.getFsn());
		SetViewUtils.setView(tv_tocity, trainData.getTsn());
		SetViewUtils.setView(tv_act_time, trainData.getStt());
		SetViewUtils.setView(tv_to_time, trainData.getArt());
		SetViewUtils.setView(tv_trainName, trainData.getTrc());
		// The seat type label comes from the scd of the entry at select_int.
		TrainLogic.SetSeatType(reTrainDate.get(select_int).getScd(), tVseatType);

		TrainLogic.setImagerView(this, trainData, trin_icon);
	}

	private void initDate() {
		TrainAssembleListData assembleListData = new TrainAssembleListData();
		// If the "trainData" extra is absent, this is null and the getStps call two lines below
		// throws NullPointerException.
		trainData = (TrainData) getIntent().getSerializableExtra("trainData");
		groupPositionID = getIntent().getIntExtra("groupPositionID", 0);
		reTrainDate = assembleListData.SeatBackList(trainData.getStps());
		select_int = getIntent().getIntExtra("select_int", 0);
		scd = reTrainDate.get(select_int).getScd();
		ispublic = SharedPreferencesUtils.getInteger("CACHETRAININFO",
				0);
	}

	private void initView() {
		viewBg = findViewById(R.id.myView);
		viewBg.setVisibility(View.GONE);
		orderEditTopView.setTitle("填写订单");
		orderEditTopView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				onfinish();
			}
		});

		rl_write_oredr.setVisibility(View.VISIBLE);
		tv_stop_information.setVisibility(View.VISIBLE);
		contactFragment = new ContactFragment();
		// The selected seat's price string is passed to the insurance fragment, and each popup
		// pick repeats this call with the new price.
		trainInsuranceServicesFragment.matchTrainBxRequset(this,
				reTrainDate.get(select_int).getSpr());
		trainSelectPassengerFragment = new TrainSelectPassengerFragment();
		// Entry 0 is checked here, not the one at select_int. For example, with select_int = 2 and
		// entry 0 having a non-null fss, isweibei is true.
		isweibei = reTrainDate.get(0).getFss() != null ? true : false;
		flightOrderEditJourneyInfoFragment = new FlightOrderEditJourneyInfoFragment(
				1, DataCache.searchType, isweibei);

		placeOrderFragment = new PlaceOrderFragment(trainData);
		SetViewUtils.setView(tVseatPrice, reTrainDate.get(select_int).getSpr());

		fragmentManager = getSupportFragmentManager();
		// A single transaction places all five fragments, and commit schedules it rather than
		// running it at once.
		fragmentManager
				.beginTransaction()
				.replace(R.id.ll_insurance_services, trainInsuranceServicesFragment)
				.replace(R.id.ll_again_seat, trainSelectPassengerFragment)
				.replace(R.id.ll_contacts, contactFragment)

				.replace(R.id.rl_place_order, placeOrderFragment)
				.replace(R.id.ll_chailvzhongxin,
						flightOrderEditJourneyInfoFragment).commit();

		// 仅当 ispublic 为 1 时显示差旅中心
		if (ispublic == 1) {
			ll_chailvzhongxin.setVisibility(View.VISIBLE);
		} else {
			ll_chailvzhongxin.setVisibility(View.GONE);
		}

		// As with isweibei, entry 0 decides whether zxbz runs when the screen opens, even if
		// another seat was preselected.
		if (reTrainDate.get(0).getFss() != null) {
			placeOrderFragment.zxbz(reTrainDate.get(0).getFss());
		}

		goupiaoxuzi.setOnClickListener(this);
		btnSelect.setOnClickListener(this);
		tv_stop_information.setOnClickListener(this);
		viewBg.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so placeOrderFragment must already exist when this is reached.
		placeOrderFragment.zongjia();

	}

	public boolean isweibei;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// myView is the dimming layer shown behind the popup, and tapping it closes both the layer
		// and the popup.
		case R.id.myView:
			viewBg.setVisibility(View.GONE);
			popupWindow.dismiss();
			break;
		case R.id.tv_stop_information:
			TrainLogic.stopInfostoprequest(trainData, this);
			break;
		case R.id.goupiaoxuzi:
			TrainLogic.tootiltrianPopwind(this);
			break;
		case R.id.btnSelect:
			// On the first tap popupWindow is null, so the popup is built and then shown. On later
			// taps getPopupWindow finds it non-null, dismisses it and returns, and the lines below
			// show that same instance again, so the list is built only once.
			getPopupWindow();
			viewBg.setVisibility(View.VISIBLE);
			popupWindow.setFocusable(true);
			popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			popupWindow.setFocusable(true);
			break;
		default:
			break;
		}

	}

	private void getPopupWindow() {
		if (null != popupWindow) {
			popupWindow.dismiss();
			viewBg.setVisibility(View.GONE);
			return;
		} else {
			initPopuptWindow();
		}
	}

	private void initPopuptWindow() {

		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.itme_popwind, null, false);

		// 创建PopupWindow实例,宽度和高度均为WRAP_CONTENT
		popupWindow = new PopupWindow(popupWindow_view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		// 点击其他地方消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		ListView listviewpop = (ListView) popupWindow_view
				.findViewById(R.id.lvpop);
		listviewpop.setFocusable(true);
		final TrainPopAdapter rapopadapter = new TrainPopAdapter(this,
				reTrainDate, select_int);
		listviewpop.setAdapter(rapopadapter);
		listviewpop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unused")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 indexes both reTrainDate and trainData.getStps(), which relies on
				// SeatBackList keeping the same order and length as getStps().
				tVseatPrice.setText(reTrainDate.get(arg2).getSpr());
				TrainLogic.SetSeatType(trainData.getStps().get(arg2).getScd(),
						tVseatType);
				trainInsuranceServicesFragment.matchTrainBxRequset(
						getContext(), reTrainDate.get(arg2).getSpr());
				scd = trainData.getStps().get(arg2).getScd();
				// scd is updated before zongjia runs, so anything in the fragment that reads
				// getScd sees the new seat.
				placeOrderFragment.zongjia();
				// zxbz runs only when the picked entry has a non-null fss, and otherwise the
				// earlier value is left alone.
				if (null != trainData.getStps().get(arg2).getFss()) {
					placeOrderFragment
							.zxbz(trainData.getStps().get(arg2).getFss());
				}
				// Passes the new position to the adapter, which was built with the initial
				// select_int.
				rapopadapter.updataList(arg2);
				// This public flag starts false and becomes true after any seat pick.
				ContactsIsChangs = true;
				popupWindow.dismiss();
				viewBg.setVisibility(View.GONE);

			}
		});

		// The close icon hides the popup and the dimming layer without changing the selection.
		popupWindow_view.findViewById(R.id.ivdestroy).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
						viewBg.setVisibility(View.GONE);
					}
				});
	}

	public boolean ContactsIsChangs = false;

	/**
	 * Back asks for confirmation through onfinish and is consumed here. Other keys are passed on
	 * to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The activity stays open unless the dialog invokes the execute callback.
	 */
	public void onfinish() {
		TrainLogic.TextDialog(this, "提示", "您还有没完成的订单确认退出吗？",
				new DialogInterface() {
					@Override
					public void execute() {
						TrainWriteOrderActivity.this.finish();
					}
				});
	}

	public String getScd() {
		return scd;
	}

	public String getSpr() {
		// The price is read back from the label, so it is whatever initView or the last popup pick
		// put there.
		return tVseatPrice.getText().toString();
	}

	/**
	 * porson is only set from outside through setPorson and stays 0 until then.
	 */
	public int getPorson() {
		return porson;
	}

	public void setPorson(int porson) {
		this.porson = porson;
	}

	/**
	 * Lets the anonymous item listener pass the activity where a plain this would refer to the
	 * listener.
	 */
	public TrainWriteOrderActivity getContext() {
		return TrainWriteOrderActivity.this;

	}
}
