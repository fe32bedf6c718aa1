/*
 * Lets the user opt into delivery of the itinerary slip, pick a delivery method and address, and
 * open a travel-info supplement screen. onViewCreated shows or hides sections from type and
 * searchType and fetches delivery methods. The checkbox opens a bottom dialog of those methods. A
 * pickup method is applied at once in setziquAddress, while a delivery method launches the address
 * list and is applied in onActivityResult. Each choice or clearing fills deliveryInfo and reports
 * the price through the interface given to setInterface. The flag ishaschooseaddress, currentdld
 * and currentJourneyPrice carry the choice between these steps.
 */
package cn.fenritor.vip.flight.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.activity.AddressInfoListActivity;
import cn.fenritor.vip.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.vip.commonly.entity.AddressInfo;
import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.commonly.entity.CommonTravelInfo;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.CostMx;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.adapter.DeliveryTypeAdapter;
import cn.fenritor.vip.flight.entity.FlightBookTicketDeliveryTypeInfo;
import cn.fenritor.vip.flight.port.FlightTicketOrderEditInterface;
import cn.fenritor.vip.flight.response.DeliveryTypeResponse;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程配送Fragment
 * 
 */
public class FlightOrderEditJourneyInfoFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Request code for the travel-info supplement screen; its result replaces currenttravelinfo in
	 * onActivityResult.
	 */
	private static final int COMMONTRAVELINFOREQUESTCODE = 123;
	/** 自取点请求码 */
	protected static final int REQUESTADDRESS = 124;

	/** 地址选择请求 */
	protected static final int LOCALADDRESS = 125;

	/**
	 * 0 enables the delivery section and the delivery-method fetch; any other value hides it. Also
	 * sent to the travel-info screen as MODEL, as type + 1.
	 */
	private int type;
	/**
	 * The value 2 selects the layout that hides the travel-info row; any other value keeps it and
	 * shows the address area when type is 0.
	 */
	private int searchType;

	/**
	 * Pickup point from a REQUESTADDRESS result; set to null when a home address is chosen, so at
	 * most one of addr and addressInfo is set after a choice.
	 */
	private DeliveryTypeResponse.Addr addr;

	@ViewInject(R.id.open_chooseaddressinfo_line)
	ImageView chooseaddressinfo_line;
	@ViewInject(R.id.open_chooseaddressinfo_areallineral)
	LinearLayout areallineral;
	@ViewInject(R.id.deliverytypeinfo_lineral)
	LinearLayout eliverytypeinfo_lineral;
	@ViewInject(R.id.addresscontact_info_lineral)
	LinearLayout info_lineral;
	@ViewInject(R.id.addressinfo_name)
	TextView addressinfo_name;
	@ViewInject(R.id.addressinfo_number)
	TextView addressinfo_number;
	@ViewInject(R.id.addressinfo_detail)
	TextView addressinfo_detail;
	@ViewInject(R.id.chailvinfo_onclicklineral)
	LinearLayout onclicklineral;
	@ViewInject(R.id.writetravelinfo_tv)
	TextView writetravelinfo_tv;
	@ViewInject(R.id.addresstype_checkbox)
	CheckBox addresstype_checkbox;
	@ViewInject(R.id.addresstype)
	TextView addresstype;
	@ViewInject(R.id.travelfragmentviewshow)
	LinearLayout travelfragmentviewshow;
	/** 是否选择配送行程单 */
	private boolean ishaschooseaddress;

	/** 现配送行程单 */
	private String currentdld;
	/** 配送行程单配送方式对象 */
	public FlightBookTicketDeliveryTypeInfo deliveryInfo = new FlightBookTicketDeliveryTypeInfo();

	/**
	 * Must be set through setInterface before any delivery choice, including the default one
	 * initValue may make when the fetch returns, since every choice calls it without a null check.
	 */
	private FlightTicketOrderEditInterface ordereditinter;
	/** 联系人size */
	private int contactsize;
	/** 联系人列表 */
	private ArrayList<Contact> contactlist;

	/** 当前选择配送行程单价格 */
	private double currentJourneyPrice;

	/**
	 * Starts with the logged-in member's cost center and is replaced by the object returned from
	 * the travel-info screen.
	 */
	private CommonTravelInfo currenttravelinfo;

	private int currentziquindex;
	private AddressInfo addressInfo;

	/**
	 * Set only from a parsed response; the flag below becomes true only when that response
	 * succeeded with a non-empty list, and it gates showDeliverytypeDialog.
	 */
	private DeliveryTypeResponse delivertyperesponse;
	private boolean isgetdeliverytyperesponse = false;

	/**
	 * Built by initValue from the fetched list, so dialog rows share their order with getDls() and
	 * a click position can index that list directly.
	 */
	private DeliveryTypeAdapter deliveryadapter;

	/**
	 * Only forwarded to the travel-info screen.
	 */
	private boolean iswebei;

	public FlightOrderEditJourneyInfoFragment(int type, int searchType,
			boolean iswebei) {
		super();
		this.type = type;
		this.searchType = searchType;
		this.iswebei = iswebei;
	}

	/**
	 * Leaves type, searchType at 0 and iswebei false, which takes the non-2 branch with type 0:
	 * address area shown and delivery methods fetched.
	 */
	public FlightOrderEditJourneyInfoFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightordereditjourneyinfofragment, container, false);
		// Binds the @ViewInject fields to this view; they are null until this runs.
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// 初始化成员
		currenttravelinfo = new CommonTravelInfo();
		// The member's cost center code and name are copied both into the travel info and into a
		// CostMx set as its current cost entry.
		VipMember vipMember = CacheLoginMemberInfo.getVipMember();
		if (vipMember != null) {
			String cct = vipMember.getCostCenter();
			String cnm = vipMember.getCostName();

			CostMx currentCostMx = new CostMx();
			currentCostMx.setCtn(cct);
			currentCostMx.setCnm(cnm);

			currenttravelinfo.setCtn(cct);
			currenttravelinfo.setCurrentCostMx(currentCostMx);
		}

		// 判断视图显示
		if (searchType == 2) {
			if (type != 0) {
				travelfragmentviewshow.setVisibility(View.GONE);
			} else {
				getDeliveryType();
				onclicklineral.setVisibility(View.GONE);
				eliverytypeinfo_lineral.setVisibility(View.GONE);
			}
		} else {
			if (type != 0) {
				areallineral.setVisibility(View.GONE);
				chooseaddressinfo_line.setVisibility(View.GONE);
				eliverytypeinfo_lineral.setVisibility(View.GONE);
			} else {
				areallineral.setVisibility(View.VISIBLE);
				eliverytypeinfo_lineral.setVisibility(View.GONE);
				getDeliveryType();
			}
		}

		areallineral.setOnClickListener(this);
		onclicklineral.setOnClickListener(this);
		eliverytypeinfo_lineral.setOnClickListener(this);

		// The detail row stays hidden in every case until a delivery choice is made.
		eliverytypeinfo_lineral.setVisibility(View.GONE);

		refreshInitAddressType();
		addresstype_checkbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking with no choice yet opens the dialog. Unchecking clears the
						// choice and reports a price of 0.0 with null delivery info.
						if (isChecked) {
							if (!ishaschooseaddress) { // 是否已选择
								showDeliverytypeDialog();
							}
						} else {
							eliverytypeinfo_lineral.setVisibility(View.GONE);

							ishaschooseaddress = false;
							// 配送行程选择，调用
							ordereditinter.refreshJourneyPrice(0.0,
									ishaschooseaddress, null);
							refreshInitAddressType();

						}
					}
				});

		// A null list makes refreshContactsSize fall back to DataCache.flightContacts.
		refreshContactsSize(null);

		super.onViewCreated(view, savedInstanceState);
	}

	/** 设置初始默认显示 */
	private void refreshInitAddressType() {
		// Reads the global DataCache.searchType, not this fragment's searchType field.
		if (DataCache.searchType == 1) {
			SetViewUtils.setView(addresstype, "公司统一配送");
		} else {
			SetViewUtils.setView(addresstype, "无需配送行程单");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; any result carrying data is applied, and one with null data
		// is ignored.
		if (data != null) {
			switch (requestCode) {
			case COMMONTRAVELINFOREQUESTCODE: // 差旅信息回传
				currenttravelinfo = (CommonTravelInfo) data
						.getSerializableExtra("commontravelinfo");
				writetravelinfo_tv.setText("查看差旅信息");
				break;
			case REQUESTADDRESS:// 自取点
				addr = (DeliveryTypeResponse.Addr) data.getSerializableExtra("addr");
				eliverytypeinfo_lineral.setVisibility(View.VISIBLE);
				info_lineral.setVisibility(View.GONE);
				ishaschooseaddress = true;
				if (addr != null) {
					SetViewUtils.setView(addressinfo_detail, addr.getAdd());
					addressInfo = null;
				}
				SetViewUtils.setView(addresstype, currentdld);
				addresstype_checkbox.setChecked(true);

				// Label mapping: the city-pickup label gives code 3, the airport-pickup label
				// gives 4, and any other label is sent as-is.
				if ("市内自取".equals(currentdld.trim())) {
					deliveryInfo.setDeliveryType("3"); // 市内自取
				} else if ("机场自取".equals(currentdld.trim())) {
					deliveryInfo.setDeliveryType("4"); // 机场自取
				} else {
					deliveryInfo.setDeliveryType(currentdld); // 配送方式
				}
				// A pickup point has no recipient, postcode or delivery slot, so these are
				// blanked.
				deliveryInfo.setRecipient(""); // 收件人
				deliveryInfo.setPost(""); // 邮政编码
				deliveryInfo.setDeliveryDate("");
				deliveryInfo.setDeliveryTime("");
				deliveryInfo.setDeliveryAddress(addr.getAdd());
				// The price is sent as its double text, for example 20.0 gives "20.0".
				deliveryInfo.setPostPrice("" + currentJourneyPrice); // 配送费用
				deliveryInfo.setDistrRemark("");
				// 配送行程选择，调用
				ordereditinter.refreshJourneyPrice(currentJourneyPrice,
						ishaschooseaddress, deliveryInfo);
				break;

			case LOCALADDRESS:
				addressInfo = (AddressInfo) data
						.getSerializableExtra("addressInfo");
				eliverytypeinfo_lineral.setVisibility(View.VISIBLE);
				info_lineral.setVisibility(View.VISIBLE);
				// Set before setChecked(true) so the checkbox listener sees a choice and does not
				// reopen the dialog.
				ishaschooseaddress = true;
				if (addressInfo != null) {
					addr = null;
					SetViewUtils.setView(addressinfo_detail,
							addressInfo.getAdd());
					SetViewUtils.setView(addressinfo_name, addressInfo.getNm());
					SetViewUtils.setView(addressinfo_number,
							addressInfo.getTel());
				}
				addresstype_checkbox.setChecked(true);
				SetViewUtils.setView(addresstype, currentdld);
				// The city-delivery label gives code 2; every other home-delivery label gives 5.
				if ("市内配送".equals(currentdld.trim())) {
					deliveryInfo.setDeliveryType("2"); // 市内配送
				} else {
					deliveryInfo.setDeliveryType("5");
				}
				// Recipient, postcode and address come from the chosen address; deliveryInfo is
				// shared, so these overwrite any earlier pickup values.
				deliveryInfo.setRecipient(addressInfo.getNm()); // 收件人
				deliveryInfo.setPost(addressInfo.getPcd()); // 邮政编码
				deliveryInfo.setDeliveryDate("");
				deliveryInfo.setDeliveryTime("");
				deliveryInfo.setDeliveryAddress(addressInfo.getAdd());
				deliveryInfo.setPostPrice("" + currentJourneyPrice); // 配送费用
				deliveryInfo.setDistrRemark("");
				// 配送行程选择，调用
				ordereditinter.refreshJourneyPrice(currentJourneyPrice,
						ishaschooseaddress, deliveryInfo);

				break;
			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows the method list only after a successful fetch. Otherwise it clears an unmade check and
	 * shows a toast.
	 */
	protected void showDeliverytypeDialog() {
		// 显示行程单配送dialog
		if (isgetdeliverytyperesponse) {
			final CustomDialog customDialog = new CustomDialog(getActivity());
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.flight_search_cabinchoose_dialog, null);

			final TextView canclebutton = (TextView) view
					.findViewById(R.id.flightsearch_cabinlist_canclebutton);
			final TextView verifybutton = (TextView) view
					.findViewById(R.id.flightsearch_cabinlist_verifybutton);
			final ListView cabinlist_lv = (ListView) view
					.findViewById(R.id.flightsearch_cabinlist_lv);
			TextView title = (TextView) view
					.findViewById(R.id.dialog_titlename);
			SetViewUtils.setView(title, "选择配送方式");

			if (deliveryadapter == null) {
				deliveryadapter = new DeliveryTypeAdapter(getActivity(), null);
			}

			cabinlist_lv.setAdapter(deliveryadapter);
			cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Intent intent = new Intent(getActivity(),
							AddressInfoListActivity.class);

					// arg2 is the clicked row, used as an index into getDls(); this holds because
					// the adapter was built from that same list.
					ArrayList<DeliveryTypeResponse.Dlv> dlv = (ArrayList<DeliveryTypeResponse.Dlv>) delivertyperesponse
							.getDls();// 配送行程信息
					DeliveryTypeResponse.Dlv dlvinfo = dlv.get(arg2);
					currentdld = dlvinfo.getDtp();
					currentJourneyPrice = dlvinfo.getPpr();

					ArrayList<DeliveryTypeResponse.Addr> ads = (ArrayList<DeliveryTypeResponse.Addr>) dlvinfo.getAds();// 自取点

					// Methods whose label contains either pickup word are applied in place. Others
					// open the address list, preselecting the current address, and finish in
					// onActivityResult with LOCALADDRESS.
					if (dlvinfo.getDtp().contains("自取")
							|| dlvinfo.getDtp().contains("取票")) {// 自取点
						setziquAddress(dlvinfo);
					} else {
						intent.putExtra("addresstype", 0);
						intent.putExtra("currentaddressinfo", addressInfo);
						startActivityForResult(intent, LOCALADDRESS);
					}
					customDialog.dismiss();
				}
			});
			// Closing without a choice unchecks the box, which runs the unchecked branch and
			// reports 0.0. A home-delivery pick is not recorded yet at this point, so it is
			// unchecked here and checked again when the address result arrives.
			customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					if (addresstype_checkbox.isChecked()) {
						if (!ishaschooseaddress) {
							addresstype_checkbox.setChecked(false);
						}
					}
				}
			});

			canclebutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});

			verifybutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			customDialog.setType(1);
			customDialog.setCanceledOnTouchOutside(true);
			customDialog.setContentView(view);
			customDialog.showDialogBottom();
		} else {
			// Without fetched methods the check cannot stand, so it is reverted with a message.
			if (addresstype_checkbox.isChecked()) {
				if (!ishaschooseaddress) {
					ToastUtils.Toast_default("配送地址暂无数据!");
					addresstype_checkbox.setChecked(false);
				}
			}
		}
	}

	/**
	 * Applies a pickup method: the detail row shows the method's own address text, the contact row
	 * is hidden and the price is reported with the filled deliveryInfo.
	 */
	private void setziquAddress(DeliveryTypeResponse.Dlv dlvinfo) {
		eliverytypeinfo_lineral.setVisibility(View.VISIBLE);
		info_lineral.setVisibility(View.GONE);
		// Set before setChecked(true) so the checkbox listener does not open the dialog again.
		ishaschooseaddress = true;
		addressInfo = null;
		SetViewUtils.setView(addressinfo_detail, dlvinfo.getDld());
		SetViewUtils.setView(addresstype, currentdld);
		addresstype_checkbox.setChecked(true);
		// Unlike the REQUESTADDRESS branch, the airport ticket-collection label also maps to code
		// 4 here.
		if ("市内自取".equals(currentdld.trim())) {
			deliveryInfo.setDeliveryType("3"); // 市内自取
		} else if ("机场自取".equals(currentdld.trim())
				|| "机场取票".equals(currentdld.trim())) {
			deliveryInfo.setDeliveryType("4"); // 机场自取
		} else {
			deliveryInfo.setDeliveryType(currentdld); // 配送方式
		}
		deliveryInfo.setRecipient(""); // 收件人
		deliveryInfo.setPost(""); // 邮政编码
		deliveryInfo.setDeliveryDate("");
		deliveryInfo.setDeliveryTime("");
		deliveryInfo.setDeliveryAddress(dlvinfo.getDld());
		deliveryInfo.setPostPrice("" + currentJourneyPrice); // 配送费用
		deliveryInfo.setDistrRemark("");
		// 配送行程选择，调用
		ordereditinter.refreshJourneyPrice(currentJourneyPrice,
				ishaschooseaddress, deliveryInfo);
	}

	/** 请求接口,获取配送行程信息信息 */
	private void getDeliveryType() {
		// Cleared first so the dialog stays blocked until this request returns a usable list.
		isgetdeliverytyperesponse = false;
		BaseRequest requests = new BaseRequest();
		requests.setLoginUserId("");
		new ProgressDialog(getActivity(), false)
				.startNetWork(
						new RequestForJson().getDeliveryType(requests.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public void onFailure(HttpException error,
									String msg, ProgressDialog dialog) {

							}

							// Returns null on success, including a successful but empty list,
							// which leaves the flag false. On failure it returns the response's
							// rtp, or a default message when the response or rtp is null.
							@Override
							public String onSuccess(String json) {
								delivertyperesponse = PraseUtils.parseJson(
										json,
										DeliveryTypeResponse.class);

								String errorString = null;

								if (delivertyperesponse != null
										&& delivertyperesponse.isSuccess()) {
									if (delivertyperesponse.getDls() != null
											&& !(delivertyperesponse.getDls()
													.isEmpty())) {
										isgetdeliverytyperesponse = true;
										initValue();
									}

								} else {
									errorString = delivertyperesponse == null
											|| delivertyperesponse.getRtp() == null ? "行程信息获取失败!"
											: delivertyperesponse.getRtp();
								}

								return errorString;
							}
						});
	}

	/**
	 * Rebuilds the adapter from the fetched list. When DataCache.isOpenAddressChoose is "1" it
	 * also preselects the first method with a non-empty label.
	 */
	protected void initValue() {
		List<DeliveryTypeResponse.Dlv> dlv = delivertyperesponse.getDls();// 配送行程信息

		deliveryadapter = new DeliveryTypeAdapter(getActivity(), dlv);

		//是否允许设置默认选中配送地址
		if (dlv != null && !dlv.isEmpty()
				&& "1".equals(DataCache.isOpenAddressChoose)) {
			DeliveryTypeResponse.Dlv dlv2 = dlv.get(0);
			if (dlv2 != null) {
				String dtp = dlv2.getDtp();
				if (!TextUtils.isEmpty(dtp)) {
					currentdld = dlv2.getDtp();
					currentJourneyPrice = dlv2.getPpr();
					if (dtp.contains("自取") || dtp.contains("取票")) {// 自取点
						setziquAddress(dlv2);
					} else {
						// A home-delivery default counts as chosen but has no address yet. The
						// detail shows a prompt and the price is reported with null delivery info.
						eliverytypeinfo_lineral.setVisibility(View.VISIBLE);
						info_lineral.setVisibility(View.VISIBLE);
						ishaschooseaddress = true;
						addr = null;
						SetViewUtils.setView(addressinfo_detail, "点击选择地址信息");
						addresstype_checkbox.setChecked(true);
						SetViewUtils.setView(addresstype, currentdld);

						// 配送行程选择，调用
						ordereditinter.refreshJourneyPrice(
								currentJourneyPrice, ishaschooseaddress, null);
					}
				}

			}
		}

	}

	/** 为UI添加联系人size */
	public void refreshContactsSize(List<Contact> contact) {
		// The list must be an ArrayList because of the cast. A null or empty list takes the cached
		// contacts and their size instead.
		contactlist = (ArrayList<Contact>) contact;
		if (contact == null || contact.size() == 0) {
			contactlist = (ArrayList<Contact>) DataCache.flightContacts;
			contactsize = contactlist.size();
		} else {
			contactsize = contact.size();
		}
	}

	/**
	 * 跳转 TravelInfoSupplementActivity 差旅信息补充
	 */
	public void toTravelInfoSupplementActivity() {
		// Sends the contacts, current travel info and iswebei; for example type 0 sends MODEL 1.
		// The result returns with COMMONTRAVELINFOREQUESTCODE.
		Intent intent = new Intent(getActivity(),
				TravelInfoSupplementActivity.class);
		intent.putExtra("contactlist", contactlist);
		intent.putExtra("currenttravelinfo", currenttravelinfo);
		intent.putExtra("iswebei", iswebei);
		intent.putExtra("MODEL", type + 1);
		startActivityForResult(intent, COMMONTRAVELINFOREQUESTCODE);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.chailvinfo_onclicklineral:
			toTravelInfoSupplementActivity();
			break;

		// Only changes an existing choice; the first choice comes through the checkbox.
		case R.id.open_chooseaddressinfo_areallineral:
			if (ishaschooseaddress) {
				showDeliverytypeDialog();
			}
			break;

		case R.id.deliverytypeinfo_lineral:
			// A pickup point has no address to choose; only a home delivery opens the list.
			if (currentdld.contains("自取") || currentdld.contains("取票")) {
				break;
			}
			// Reopens the address list with the current address for a home delivery; the result is
			// handled as LOCALADDRESS.
			intent = new Intent(getActivity(), AddressInfoListActivity.class);
			intent.putExtra("addresstype", 0);
			intent.putExtra("currentaddressinfo", addressInfo);
			startActivityForResult(intent, LOCALADDRESS);
			break;

		default:
			break;
		}
	}

	/**
	 * Gives the member-based travel info until the supplement screen returns a new one.
	 */
	public CommonTravelInfo getCurrentTravelInfo() {

		return currenttravelinfo;
	}

	/**
	 * Must be called before any delivery choice can be made, because every choice reports through
	 * it.
	 */
	public void setInterface(FlightTicketOrderEditInterface UIinterface) {
		ordereditinter = UIinterface;
	}
}
