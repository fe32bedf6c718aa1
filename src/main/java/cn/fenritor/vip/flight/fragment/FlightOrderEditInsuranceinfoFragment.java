/*
 * Drives the insurance and service-fee section of the flight order edit screen. When the view is
 * created, it reads the service fee and insurance rules from the host activity and DataCache,
 * fixes the allowed count range, and builds the count list. Later, refreshViewShow supplies the
 * insurance products and picks a default product, and refreshContactsSize supplies the passenger
 * count. Two bottom dialogs let the user change product or count; taps only move marks, and
 * confirming commits them to currentinsurance or currentinsurancecount. Each refresh redraws the
 * labels and pushes price and count to the interface given through setInterFace, so that interface
 * must be set before any product is chosen.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.InsuranceCountInfo;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.Arith;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.adapter.FlightOrderEditInsuranceAdapter;
import cn.fenritor.vip.flight.adapter.FlightOrderEditInsuranceCountAdapter;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.entity.FlightQueryInsuranceInfo;
import cn.fenritor.vip.flight.port.FlightTicketOrderEditInterface;
import cn.fenritor.vip.flight.response.FlightQueryInsuranceResponse;
import cn.fenritor.vip.flight.ui.FlightTicketOrderEditActivity;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 机票订单修改保险
 * 
 */
public class FlightOrderEditInsuranceinfoFragment extends BaseFragment implements OnClickListener {

	/**
	 * ViewUtils.inject in onCreateView fills these annotated view fields from the inflated layout.
	 */
	@ViewInject(R.id.insurance_lineral)
	LinearLayout insurance_lineral;

	@ViewInject(R.id.insurance_count_lineeral)
	LinearLayout insurance_count_lineeral;

	@ViewInject(R.id.flight_service_price)
	TextView flight_service_price;

	@ViewInject(R.id.insurance_count)
	TextView insurance_count;

	@ViewInject(R.id.insurance_arrowxmore_img)
	ImageView insurance_arrowxmore_img;

	@ViewInject(R.id.service_explain_img)
	ImageView service_explain_img;

	@ViewInject(R.id.giveinsurance_tv)
	TextView giveinsurance_tv;

	@ViewInject(R.id.chooseinsurance_lineral)
	LinearLayout chooseinsurance_lineral;

	@ViewInject(R.id.hkgsinsurancename)
	TextView hkgsinsurancename;

	@ViewInject(R.id.chooseinsurance_explain)
	ImageView chooseinsurance_explain;

	/**
	 * Inclusive bounds of the insurance counts offered in the count dialog; onViewCreated always
	 * sets max to 2.
	 */
	private int maxinsurancecount;
	private int mininsurancecount;

	private FlightQueryInsuranceResponse insuranceResponse;

	public FlightQueryInsuranceInfo currentinsurance;

	private double servicefee;

	/**
	 * Taken from DataCache: 1 means insurance is required and fixed, 2 means it is given, and 3
	 * lets the user change the count.
	 */
	private int insurancetype;

	private int giveinsurancecount;

	private int currentinsurancecount;

	private int contactsize;

	private FlightOrderEditInsuranceAdapter editInsuranceAdapter;

	/**
	 * When false, the section stays hidden even if setInsuranceViewShow(true) is called, and a
	 * price of 0 is reported to the interface.
	 */
	private boolean iscanshow = true;

	private FlightTicketOrderEditInterface ordereditinter;

	private FlightOrderEditInsuranceCountAdapter insurancecountAdapter;

	/**
	 * The same list object is handed to insurancecountAdapter, so marks changed here show in the
	 * dialog after notifyDataSetChanged.
	 */
	private List<InsuranceCountInfo> insuranceinfolist;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightordereditinsuranceinfofragment, container, false);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Casts the host to FlightTicketOrderEditActivity, so this fragment only works inside that
		// activity.
		servicefee = ((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.servicefee;
		// Insurance settings apply only when the flag is "1"; otherwise the count is 0 and the
		// section is hidden.
		if ("1".equals(DataCache.insuranceisopen)) {
			int cabininsurancecount = ((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.minInsuranceCount;
			int cabincurrentinsurancecount = ((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.currentInsuranceCount;
			// A nonzero cabin minimum takes precedence over the DataCache type, and the count
			// range then starts at that minimum.
			if (cabininsurancecount != 0) {
				iscanshow = true;
				mininsurancecount = cabininsurancecount;
				currentinsurancecount = cabincurrentinsurancecount;
				maxinsurancecount = 2;
			} else {
				insurancetype = DataCache.insurancetype;
				int insurance = DataCache.insurancecount;
				mininsurancecount = 0;
				maxinsurancecount = 2;
				currentinsurancecount = insurance;
				// The count cannot be changed here, and a count of 0 hides the whole section.
				if (insurancetype == 1) {// 必选，不可选
					insurance_count_lineeral.setClickable(false);
					insurance_arrowxmore_img.setVisibility(View.GONE);
					if (currentinsurancecount == 0) {
						iscanshow = false;
						setInsuranceViewShow(false);
					}
				} else if (insurancetype == 2) {// 赠送
					insurance_count_lineeral.setClickable(false);
					insurance_arrowxmore_img.setVisibility(View.GONE);
					giveinsurancecount = insurance;
					// The given count is shown only as text; the count row stays locked, as for
					// type 1.
					SetViewUtils.setView(giveinsurance_tv, "(已赠送" + giveinsurancecount + "份保险)");
					if (currentinsurancecount == 0) {
						iscanshow = false;
						setInsuranceViewShow(false);
					}
				} else if (insurancetype == 3) {
					// This is the only place the count row gets this fragment as its click
					// listener, so the count dialog can only open from here.
					insurance_count_lineeral.setClickable(true);
					insurance_count_lineeral.setOnClickListener(this);
				}

			}
		} else {
			mininsurancecount = 0;
			currentinsurancecount = 0;
			maxinsurancecount = 2;
			iscanshow = false;
			setInsuranceViewShow(false);
		}

		// This must run after the count fields above are set, because the list is built from them.
		initInsuranceInfoList();

		chooseinsurance_lineral.setOnClickListener(this);
		chooseinsurance_explain.setOnClickListener(this);
		service_explain_img.setOnClickListener(this);

		super.onViewCreated(view, savedInstanceState);
	}

	private void initTestInsuranceData() {
	}

	/**
	 * 初始化保险数量列表
	 */
	private void initInsuranceInfoList() {
		// Builds one entry per count from min to max, so min 0 and max 2 gives 0, 1 and 2. An
		// entry is marked only if it equals the current count, and a min above 2 leaves the list
		// empty.
		insuranceinfolist = new ArrayList<InsuranceCountInfo>();
		for (int i = mininsurancecount; i <= maxinsurancecount; i++) {
			InsuranceCountInfo countInfo = new InsuranceCountInfo();
			countInfo.setCount(i);
			if (i == currentinsurancecount)
				countInfo.setIschoosed(true);
			insuranceinfolist.add(countInfo);
		}
		insurancecountAdapter = new FlightOrderEditInsuranceCountAdapter(getActivity(), insuranceinfolist);
	}

	/**
	 * 刷新保险列表
	 * 
	 * @param insuranceResponse
	 */
	public void refreshViewShow(FlightQueryInsuranceResponse insuranceResponse) {
		this.insuranceResponse = insuranceResponse;
		// Marks every product whose idv is "1"; with several, the last one becomes
		// currentinsurance because the loop does not stop.
		List<FlightQueryInsuranceInfo> ines = insuranceResponse.getIns();
		if (ines != null && ines.size() > 0) {
			for (int i = 0; i < ines.size(); i++) {
				FlightQueryInsuranceInfo flightQueryInsuranceInfo = ines.get(i);
				String idv = flightQueryInsuranceInfo.getIdv();
				if ("1".equals(idv)) {
					flightQueryInsuranceInfo.setIschoose(true);
					currentinsurance = flightQueryInsuranceInfo;
				}
			}
			// If no product has idv "1", the first product becomes the default.
			if (currentinsurance == null) {
				FlightQueryInsuranceInfo flightQueryInsuranceInfo = ines.get(0);
				flightQueryInsuranceInfo.setIschoose(true);
				currentinsurance = flightQueryInsuranceInfo;
			}
			refreshChoooseedInsuranceViewShow();
		}
		// The adapter wraps the response's own list, so the product dialog's marks and the adapter
		// share the same objects.
		editInsuranceAdapter = new FlightOrderEditInsuranceAdapter(getActivity(), ines);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chooseinsurance_lineral:
			showInsuranceInfoDialog();
			break;
		case R.id.chooseinsurance_explain:
			// Shows the current product's getIdp text; with no product chosen, the dialog opens
			// without a message.
			final CustomDialog customDialog = new CustomDialog(getActivity());
			customDialog.setTitle("保险提示");
			if (currentinsurance != null) {
				customDialog.setMessage(currentinsurance.getIdp());
			}
			customDialog.setRightButton("确定", new OnClickListener() {

				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
			customDialog.setCanceledOnTouchOutside(true);
			customDialog.showDialog();
			break;
		case R.id.insurance_count_lineeral:
			showInsuranceCountDialog();
			break;

		default:
			break;
		}
	}

	/**
	 * 显示可选的保险份数
	 */
	private void showInsuranceCountDialog() {
		final CustomDialog customDialog = new CustomDialog(getActivity());
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
		TextView canclebutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
		TextView verifybutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
		ListView cabinlist_lv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
		TextView dialog_titlename = (TextView) view.findViewById(R.id.dialog_titlename);
		SetViewUtils.setView(dialog_titlename, "选择保险份数");
		cabinlist_lv.setAdapter(insurancecountAdapter);
		cabinlist_lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Clears every mark and then marks the tapped row, so only one count is marked;
				// nothing is committed until confirm.
				for (int i = 0; i < insuranceinfolist.size(); i++) {
					InsuranceCountInfo insuranceCountInfo = insuranceinfolist.get(i);
					if (insuranceCountInfo.isIschoosed()) {
						insuranceCountInfo.setIschoosed(false);
					}
				}
				InsuranceCountInfo insuranceCountInfo = insuranceinfolist.get(arg2);
				insuranceCountInfo.setIschoosed(true);
				insurancecountAdapter.notifyDataSetChanged();
			}
		});
		canclebutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel only dismisses, so marks set by taps stay and show again when the dialog
				// is reopened.
				customDialog.dismiss();
			}
		});
		verifybutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Commits the marked count; if no entry is marked, currentinsurancecount keeps its
				// old value.
				for (int i = 0; i < insuranceinfolist.size(); i++) {
					InsuranceCountInfo insuranceCountInfo = insuranceinfolist.get(i);
					if (insuranceCountInfo.isIschoosed()) {
						currentinsurancecount = insuranceCountInfo.getCount();
					}
				}
				customDialog.dismiss();
				refreshChoooseedInsuranceViewShow();
			}
		});
		customDialog.setType(1);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setContentView(view);
		customDialog.showDialogBottom();
	}

	/**
	 * 显示可选的保险列表
	 */
	private void showInsuranceInfoDialog() {
		final CustomDialog customDialog = new CustomDialog(getActivity());
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
		TextView canclebutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
		TextView verifybutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
		ListView cabinlist_lv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
		TextView dialog_titlename = (TextView) view.findViewById(R.id.dialog_titlename);
		SetViewUtils.setView(dialog_titlename, "选择保险信息");
		cabinlist_lv.setAdapter(editInsuranceAdapter);
		cabinlist_lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Reads the products from insuranceResponse, so this dialog needs refreshViewShow
				// to have run first.
				List<FlightQueryInsuranceInfo> ines = insuranceResponse.getIns();
				for (int i = 0; i < ines.size(); i++) {
					FlightQueryInsuranceInfo flightQueryInsuranceInfo = ines.get(i);
					if (flightQueryInsuranceInfo.isIschoose()) {
						flightQueryInsuranceInfo.setIschoose(false);
					}
				}
				FlightQueryInsuranceInfo flightQueryInsuranceInfo = ines.get(arg2);
				flightQueryInsuranceInfo.setIschoose(true);
				editInsuranceAdapter.notifyDataSetChanged();
			}
		});
		canclebutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		verifybutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Commits the marked product to currentinsurance, then redraws and reports it
				// through the interface.
				List<FlightQueryInsuranceInfo> ines = insuranceResponse.getIns();
				for (int i = 0; i < ines.size(); i++) {
					if (ines.get(i).isIschoose()) {
						currentinsurance = ines.get(i);
					}
				}
				refreshChoooseedInsuranceViewShow();
				customDialog.dismiss();

			}
		});
		customDialog.setType(1);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setContentView(view);
		customDialog.showDialogBottom();
	}

	/**
	 * 刷新选择结果显示
	 */
	protected void refreshChoooseedInsuranceViewShow() {
		// Without a chosen product, only the service line is redrawn and nothing is reported.
		if (currentinsurance != null) {
			SetViewUtils.setView(hkgsinsurancename, currentinsurance.getInm());
			double stp = currentinsurance.getJsj();
			// Travel type 2 doubles the shown unit price; a price of 20 shows as "(全程)¥40/份x1" for
			// one copy, while the interface still gets the single price 20.
			if (CacheFlightData.flighttravle_type==2) {
				stp = Arith.mul(stp,2);
			}
			if (CacheFlightData.flighttravle_type==1) {
				
				SetViewUtils.setView(insurance_count, "¥" + FormatUtils.formatPrice(stp) + "/份x" + currentinsurancecount);
			}else {
				
				SetViewUtils.setView(insurance_count, "(全程)¥" + FormatUtils.formatPrice(stp) + "/份x" + currentinsurancecount);
			}
			// Reports the product's own price, or 0 when the section is not shown; the count is
			// passed either way.
			if(iscanshow){
				ordereditinter.refreshInsurancePriceAndCount(currentinsurance.getJsj(), currentinsurancecount);
			}else{				
				ordereditinter.refreshInsurancePriceAndCount(0, currentinsurancecount);
			}
		}
		refreshServiceViewShow();
	}

	private void refreshServiceViewShow() {
		// Shows the fee per passenger times contactsize, for example the formatted fee followed by
		// "x2" for two contacts.
		SetViewUtils.setView(flight_service_price, "¥" + FormatUtils.formatPrice(servicefee) + "x" + contactsize);
	}

	public void refreshContactsSize(List<Contact> contact) {
		// A null or empty contact list counts as 0 passengers.
		if (contact == null || contact.size() == 0) {
			contactsize = 0;
		} else {
			contactsize = contact.size();
		}
		// Redraws the whole section so the insurance and service lines match the new passenger
		// count.
		refreshChoooseedInsuranceViewShow();
	}

	/**
	 * This must be called before any product is chosen, because the refresh calls ordereditinter
	 * without a null check.
	 */
	public void setInterFace(FlightTicketOrderEditInterface ordereditinter) {
		this.ordereditinter = ordereditinter;
	}

	public void setInsuranceViewShow(boolean isShow) {
		// Both the caller's request and iscanshow must be true; the service line is redrawn in
		// every case.
		if (isShow && iscanshow) {
			insurance_lineral.setVisibility(View.VISIBLE);
		} else {
			insurance_lineral.setVisibility(View.GONE);
		}
		refreshServiceViewShow();
	}

}
