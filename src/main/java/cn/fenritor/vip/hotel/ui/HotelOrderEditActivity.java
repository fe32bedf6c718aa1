/*
 * Builds and submits a hotel booking order from the room and rate-plan choice held in the shared
 * HotelCache. initWidget places six fragments: hotel summary, occupants, arrival time, travel
 * info, contact and bottom bar. It wires the bottom bar's submit to a chain of input checks, a
 * travel-info completeness check, a travel-standard recheck for public trips, a guarantee check,
 * then order creation. When the guarantee check fails, HotelGuaranteeActivity collects a credit
 * card that onActivityResult stores, and the flags iswritevouchinfo and isneedvouchinfo then
 * decide whether the next pass books directly and attaches the card. Both request builders walk
 * the same chosen rooms and rate plans in the cache.
 */
package cn.fenritor.vip.hotel.ui;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.CommonTravelInfo;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.EmpidAndErkInfo;
import cn.fenritor.vip.commonly.entity.Reason;
import cn.fenritor.vip.commonly.fragment.ContactFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.flight.entity.FlightViolationInfoList;
import cn.fenritor.vip.flight.entity.ValideVouchInfo;
import cn.fenritor.vip.flight.fragment.FlightOrderEditJourneyInfoFragment;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.response.AgainStandardTravelTicketResponse;
import cn.fenritor.vip.hotel.entity.ArriveTime;
import cn.fenritor.vip.hotel.entity.CreditCard;
import cn.fenritor.vip.hotel.entity.Hotel;
import cn.fenritor.vip.hotel.entity.HotelPsgInfo;
import cn.fenritor.vip.hotel.entity.HotelRoom;
import cn.fenritor.vip.hotel.entity.RoomCheckinInfo;
import cn.fenritor.vip.hotel.entity.RoomModelInfo;
import cn.fenritor.vip.hotel.entity.RoomRatePlan;
import cn.fenritor.vip.hotel.entity.ValideVouchRequestRoomInfo;
import cn.fenritor.vip.hotel.fragment.HotelArraveTimeFragment;
import cn.fenritor.vip.hotel.fragment.HotelOrderBottomFragment;
import cn.fenritor.vip.hotel.fragment.HotelOrderEditPersonFragment;
import cn.fenritor.vip.hotel.fragment.HotelOrderInfoFragment;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.hotel.request.AgainStandardHotelRequest;
import cn.fenritor.vip.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.vip.hotel.request.ValideVouchRequest;
import cn.fenritor.vip.hotel.response.ValideVouchResponse;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 编写订单信息界面
 */
@ContentView(R.layout.hotel_order_edit_layout)
public class HotelOrderEditActivity extends BaseActivity {
	/**
	 * Shared singleton supplying the chosen hotel, dates, trip type and city ids that the request
	 * builders below read.
	 */
	private HotelCache						cacheData		= HotelCache.getInstance();
	/**
	 * Request code for HotelGuaranteeActivity; onActivityResult reads the card extra only for this
	 * code.
	 */
	protected static final int				VALIDEVOUCHREQUEST	= 101;
	private HotelOrderBottomFragment		bottomFragment;
	private HotelOrderEditPersonFragment	personFragment	= new HotelOrderEditPersonFragment();
	/**
	 * Travel info fragment built with the arguments 2, the trip type (1 when cacheData.isPublic,
	 * else 2) and the result of getIsWeiBei at construction time.
	 */
	private FlightOrderEditJourneyInfoFragment	travleFragment	= new FlightOrderEditJourneyInfoFragment(2, cacheData.isPublic() ? 1 : 2, getIsWeiBei());
	private ContactFragment					contactFragment		= new ContactFragment();

	private HotelOrderInfoFragment			hotelInfo;
	private HotelArraveTimeFragment			timeFragment		= new HotelArraveTimeFragment();
	/**
	 * Set once a credit card comes back from HotelGuaranteeActivity; after that a failed guarantee
	 * check goes straight to booking instead of reopening the guarantee screen.
	 */
	private boolean							iswritevouchinfo	= false;
	/**
	 * Set when the guarantee screen is launched; the card goes into the order only when this and
	 * iswritevouchinfo are both true.
	 */
	private boolean							isneedvouchinfo		= false;
	/**
	 * Card returned by HotelGuaranteeActivity under the extra creditInof; null until then.
	 */
	private CreditCard						creditcard;

	@Override
	public void initWidget() {
		// Reads the Reason extra before any fragment is created.
		initJumpData();
		// Hotel summary fragment whose submit callback opens the bottom bar's price detail popup,
		// so it relies on bottomFragment, assigned further down in this method.
		hotelInfo = new HotelOrderInfoFragment(1,cacheData.getChooseHotelCache(), new HotelCallBack.HotelInflCallBack() {
			@Override
			public void doSubmit() {
				showDetailPriceShow();
			}

			@Override
			public void callPhone() {

			}
		});
		contactFragment = new ContactFragment();
		bottomFragment = new HotelOrderBottomFragment(1,new HotelCallBack.BootomCallClick() {
			@Override
			public void showPrice() {

			}

			@Override
			public void doSubmit() {
				// Submit runs occupant input, contact input, then travel-info completeness in that
				// order; any failed check stops the chain, and incomplete travel info opens the
				// supplement screen instead of continuing.
				if(personFragment.checkInput()){
					if(contactFragment.checkInput(true)){
						ArrayList<Contact> allcontactlist = personFragment.allcontactlist;
						// The result of CommonlyLogic.ismianshen over all chosen contacts is
						// passed into the completeness check.
						boolean ismianshen=CommonlyLogic.ismianshen(allcontactlist);
						// getIsWeiBei runs again here, which also refreshes the violation field
						// used by get_order_reqeust whenever a matching plan is found.
						boolean travelinfocomplete=CommonlyLogic.booleanBookOrderIsComplete(cacheData.isPublic()?1:2, travleFragment.getCurrentTravelInfo(), HotelOrderEditActivity.this,getIsWeiBei(), ismianshen);
						if(travelinfocomplete){
							doCheckAgainTravelStandardRequest();
						}else{
							travleFragment.toTravelInfoSupplementActivity();
						}
					}
				}
			}
		});
		// All six containers are filled in one transaction, committed once at the end.
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.replace(R.id.hotel_order_edit_hotle_info_layout, hotelInfo);
		trans.replace(R.id.hotel_order_edit_data_layout, personFragment);
		trans.replace(R.id.hotel_order_edit_time_layout, timeFragment);
		trans.replace(R.id.hotel_order_edit_travel_layout, travleFragment);
		trans.replace(R.id.hotel_order_edit_contact_layout, contactFragment);
		trans.replace(R.id.hotel_order_edit_bottom_layout, bottomFragment).commit();
	}

	/**
	 * Public trips first send a travel-standard recheck with the current price and travelers;
	 * other trips go straight to the guarantee check.
	 */
	protected void doCheckAgainTravelStandardRequest() {
		if(cacheData.isPublic()){
			AgainStandardHotelRequest againStandarRequest = getAgainStandarRequest();
			// The request is sent as XML through ProgressDialog, which reports back through
			// onSuccess or onFailure.
			new ProgressDialog(this,true).startNetWork(new RequestForJson().againStandardHotelTicket(againStandarRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String result) {
							// Callbacks can arrive after the user has left, so nothing runs once
							// the activity is finishing.
							if(HotelOrderEditActivity.this!=null&&!HotelOrderEditActivity.this.isFinishing()){
								AgainStandardTravelTicketResponse parseJson = PraseUtils.parseJson(result, AgainStandardTravelTicketResponse.class);
								if(parseJson.isSuccess()){
									List<FlightViolationInfoList> violationsList = parseJson.getViolationsList();
									// Only a changed violation makes the user confirm before
									// continuing; an unsuccessful response or a network failure
									// still falls through to the guarantee check.
									boolean againHbIsWeiBei = FlightCommonLogic.getAgainHbIsWeiBei(violationsList);
									if(againHbIsWeiBei){
										final CustomDialog customDialog = new CustomDialog(HotelOrderEditActivity.this);
										customDialog.setTitle("提示");
										customDialog.setMessage("您的违背原因发生了改变");
										// The left button continues to the guarantee check; the
										// right button only closes the dialog, ending this submit
										// pass.
										customDialog.setLeftButton("确定", new View.OnClickListener() {

											@Override
											public void onClick(View view) {
												customDialog.dismiss();
												doValideVouchRequest();
											}
										});
										customDialog.setRightButton("取消", new View.OnClickListener() {

											@Override
											public void onClick(View view) {
												customDialog.dismiss();
											}
										});
										customDialog.show();
									}else{
										doValideVouchRequest();
									}
								}else{
									doValideVouchRequest();
								}
							}
							return null;
						}

						@Override
						public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {
							if(HotelOrderEditActivity.this!=null&&!HotelOrderEditActivity.this.isFinishing()){
								doValideVouchRequest();
							}
						}
					});
		}else{
			if(HotelOrderEditActivity.this!=null&&!HotelOrderEditActivity.this.isFinishing()){
				doValideVouchRequest();
			}
		}
	}

	/**
	 * Asks HotelLogic to validate the guarantee for the chosen rooms; a successful check books at
	 * once.
	 */
	protected void doValideVouchRequest() {
		HotelLogic.valideVouch(HotelOrderEditActivity.this, getVouchRequest(), new HotelCallBack.HotelVailCallBack() {
			@Override
			public void execut(boolean isSuccess, ValideVouchResponse valideVouchResponse) {
				if(HotelOrderEditActivity.this!=null&&!HotelOrderEditActivity.this.isFinishing()){
					if (isSuccess) {
						bookHotel();
					} else {
						// Without a card yet, each returned entry's isv is written onto the rate
						// plan found by its rmi and rpd, so get_order_reqeust later sends it as
						// the vouch flag, and the guarantee screen opens with the response.
						if(!iswritevouchinfo){
							ArrayList<ValideVouchInfo> rms = valideVouchResponse.getRms();
							if(rms!=null&&!rms.isEmpty()){
								for (int i = 0; i < rms.size(); i++) {
									ValideVouchInfo valideVouchInfo = rms.get(i);
									String isv = valideVouchInfo.getIsv();
									String rmi = valideVouchInfo.getRmi();
									String rpd = valideVouchInfo.getRpd();
									RoomRatePlan rp = cacheData.getChooseHotelCache().getRoomRatePlan(rmi, rpd);
									rp.setIsv(isv);
								}
							}
							Intent intent = new Intent(HotelOrderEditActivity.this,HotelGuaranteeActivity.class);
							isneedvouchinfo=true;
							intent.putExtra("ValideVouchResponse", valideVouchResponse);
							startActivityForResult(intent, VALIDEVOUCHREQUEST);
						}else{
							bookHotel();
						}
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(final int requestCode, int arg1, Intent data) {
		// Only a non-null result for VALIDEVOUCHREQUEST stores the card; booking is not resumed
		// here, so the next submit reaches bookHotel through the iswritevouchinfo branch.
		if(data!=null){
			switch (requestCode) {
			case VALIDEVOUCHREQUEST:
				creditcard = (CreditCard) data.getSerializableExtra("creditInof");
				iswritevouchinfo=true;
				break;
	
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, arg1, data);
	}

	protected void showDetailPriceShow() {
		bottomFragment.shwoPricePopw();
	}

	/**
	 * Scans each chosen rate plan of each chosen room and returns true at the first one whose
	 * booleanIsWeibei is true, storing its getSde value in violation; with no rooms or plans it
	 * returns false and leaves violation unchanged.
	 */
	private boolean getIsWeiBei() {
		Hotel hotel = cacheData.getChooseHotelCache();
		ArrayList<HotelRoom> chooseData = hotel.getChooseData();
		if(chooseData==null||chooseData.isEmpty()){
		}else{
			for (int i = 0; i < chooseData.size(); i++) {
				HotelRoom hotelRoom = chooseData.get(i);
				if(hotelRoom!=null){
					ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
					if(choosedRp==null||choosedRp.isEmpty()){
					}else{
						for (int j = 0; j < choosedRp.size(); j++) {
							RoomRatePlan roomRatePlan = choosedRp.get(j);
							boolean booleanIsWeibei = roomRatePlan.booleanIsWeibei();
							if(booleanIsWeibei){
								violation=roomRatePlan.getSde();
								return true;
							}
						}
					}
				}
				
			}
		}
		return false;
	}

	public Reason rea;

	/**
	 * Reason is read only when the intent carries extras; otherwise rea stays null.
	 */
	private void initJumpData() {
		if (getIntent().getExtras()!=null) {
			rea = (Reason) getIntent().getExtras().getSerializable("Reason");
		}
	}

	/**
	 * Pushes the cache's current total price into the bottom bar.
	 */
	public void refreshTotoaPrice() {
		bottomFragment.refreshPrice(cacheData.getChooseHotelCache().getTotalPrice());
	}
	
	/**
	 * Violation item sent with public-trip orders; filled by getIsWeiBei.
	 */
	private  String violation = "";
	/**
	 * 获取验证担保request
	 * @return
	 */
	private ValideVouchRequest getVouchRequest() {
		ValideVouchRequest request = new ValideVouchRequest();
		request.setHotelId(cacheData.getChooseHotelCache().getHotelId());
		request.setCheckInDate(cacheData.getCheckInDay());
		request.setCheckOutDate(cacheData.getCheckOutDay());
		ArriveTime tim = timeFragment.getChooseTime();
		// Arrival times are sent only when a time has been chosen in timeFragment.
		if (tim != null) {
			request.setEarliestArrTime(tim.getEarliestTime());
			request.setLatestArrTime(tim.getLatestTime());
		}
		List<ValideVouchRequestRoomInfo> roomModels = new ArrayList<ValideVouchRequestRoomInfo>();
		ArrayList<HotelRoom> chooseData = cacheData.getChooseHotelCache().getChooseData();
		if (chooseData != null && !chooseData.isEmpty()) {
			for (int i = 0; i < chooseData.size(); i++) {
				HotelRoom hotelRoom = chooseData.get(i);
				ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
				if (choosedRp != null && !choosedRp.isEmpty()) {
					for (int j = 0; j < choosedRp.size(); j++) {
						// one entry per chosen rate plan
						ValideVouchRequestRoomInfo requestRoomInfo = new ValideVouchRequestRoomInfo();
						requestRoomInfo.setRoomId(hotelRoom.getRmi());
						RoomRatePlan roomRatePlan = choosedRp.get(j);
						requestRoomInfo.setRatePlanId(roomRatePlan.getRpi());
						requestRoomInfo.setFaceId(roomRatePlan.getFpf());
						// Room count is the size of the plan's getChoosePassage list as a string:
						// a plan with 2 entries sends "2".
						requestRoomInfo.setRoomNum(roomRatePlan.getChoosePassage().size() + "");
						roomModels.add(requestRoomInfo);
					}
				}
			}
		}
		request.setRoomModels(roomModels);
		return request;
	}

	/**
	 * 预定酒店
	 */
	private void bookHotel() {
		// Builds the order request from the current fragment state and cache, then hands it to
		// HotelLogic.orderCreate.
		HotelOrderCreateRequest get_order_reqeust = get_order_reqeust();
		HotelLogic.orderCreate(HotelOrderEditActivity.this, get_order_reqeust);
	}

	/**
	 * 获取 创建订单订单request
	 * @return
	 */
	private HotelOrderCreateRequest get_order_reqeust() {
		HotelOrderCreateRequest createrequest = new HotelOrderCreateRequest();
		ArriveTime tim = timeFragment.getChooseTime();
		if (tim != null) {
			createrequest.setEarliestArrTime(tim.getEarliestTime());
			createrequest.setLatestArrTime(tim.getLatestTime());
		}
		createrequest.setHotelId(cacheData.getChooseHotelCache().getHotelId());
		createrequest.setCheckInDate(cacheData.getCheckInDay());
		createrequest.setCheckOutDate(cacheData.getCheckOutDay());
		// Trip type "1" for public trips and "2" otherwise, the same split used for the travel
		// fragment.
		createrequest.setTripType(cacheData.isPublic() ? "1" : "2");
		createrequest.setLinkInfo(contactFragment.getLinkInfo());
		// Only public trips carry violation reason, cost center, travel order number, project id
		// and matters, and each optional field is set only when non-empty.
		if (cacheData.isPublic()) {
			CommonTravelInfo currentTravelInfo = travleFragment.getCurrentTravelInfo();
			if(currentTravelInfo!=null){
				Reason reason = currentTravelInfo.getReason();
				if(reason!=null){
					createrequest.setViolationReasonCode(reason.getNumber());
					createrequest.setViolationReason(reason.getReasonName());
				}
				String ctn = currentTravelInfo.getCtn();
				if(!TextUtils.isEmpty(ctn)){
					createrequest.setCostCenter(ctn);
				}
				String apn = currentTravelInfo.getApn();
				if(!TextUtils.isEmpty(apn)){
					createrequest.setTravelOrderNo(apn);
				}
				String pid = currentTravelInfo.getPid();
				if(!TextUtils.isEmpty(pid)){
					createrequest.setProjectId(pid);
				}
				String travelitems = currentTravelInfo.getTravelitems();
				if(!TextUtils.isEmpty(travelitems)){
					createrequest.setMatters(travelitems);
				}
			}
			
			createrequest.setViolationItem(violation);
		}
		List<RoomModelInfo> roomModels = new ArrayList<RoomModelInfo>();
		ArrayList<HotelRoom> chooseData = cacheData.getChooseHotelCache().getChooseData();
		if (chooseData != null && !chooseData.isEmpty()) {
			for (int i = 0; i < chooseData.size(); i++) {
				HotelRoom hotelRoom = chooseData.get(i);
				ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
				if (choosedRp != null && !choosedRp.isEmpty()) {
					for (int j = 0; j < choosedRp.size(); j++) {
						RoomRatePlan roomRatePlan = choosedRp.get(j);
						ArrayList<HotelPsgInfo> choosePassage = roomRatePlan.getChoosePassage();
						// Plans with no chosen entries are left out of the order, although the
						// guarantee request lists every chosen plan.
						if (choosePassage != null && !choosePassage.isEmpty()) {
							RoomModelInfo modelInfo = new RoomModelInfo();
							modelInfo.setFaceId(roomRatePlan.getFpf());
							modelInfo.setRoomId(hotelRoom.getRmi());
							modelInfo.setRatePlanId(roomRatePlan.getRpi());
							String isv = roomRatePlan.getIsv();
							if (!TextUtils.isEmpty(isv)) {
								modelInfo.setIsVouch(isv);
							}
							modelInfo.setRoomCount(choosePassage.size() + "");
							List<RoomCheckinInfo> checkInInfos = new ArrayList<RoomCheckinInfo>();
							// Each entry in choosePassage becomes one room numbered from 1, and
							// each contact in it becomes a guest of that room: entries [two
							// contacts, a typed name] give room "1" with two guests and room "2"
							// with one.
							for (int k = 0; k < choosePassage.size(); k++) {
								HotelPsgInfo hotelPsgInfo = choosePassage.get(k);
								ArrayList<Contact> contactlist = hotelPsgInfo.getContactlist();
								if (contactlist == null) {// 手输的入住人
									// An entry with no contact list is wrapped as a single contact
									// carrying the typed name, so the loop below handles both
									// kinds of entry.
									contactlist = new ArrayList<Contact>();
									Contact typed = new Contact();
									typed.setName(hotelPsgInfo.getName());
									contactlist.add(typed);
								}
								RoomCheckinInfo roomCheckinInfo = new RoomCheckinInfo();
								roomCheckinInfo.setRoomNum((k + 1) + "");
								List<HotelPsgInfo> psgInfos = new ArrayList<HotelPsgInfo>();
								for (int l = 0; l < contactlist.size(); l++) {
									Contact contact = contactlist.get(l);
									HotelPsgInfo psgInfo = new HotelPsgInfo();
									psgInfo.setName(contact.getName());
									psgInfos.add(psgInfo);
									// Employee ids are attached only on public trips.
									if(cacheData.isPublic()){
										psgInfo.setClkId(contact.getEmpId());
									}
								}
								roomCheckinInfo.setPsgInfos(psgInfos);
								checkInInfos.add(roomCheckinInfo);
							}
							modelInfo.setCheckInInfos(checkInInfos);
							roomModels.add(modelInfo);
						}
					}
				}
			}
		}
		// The card is included only after the guarantee screen was opened and returned a card.
		if(isneedvouchinfo&&iswritevouchinfo){
			createrequest.setCreditCard(creditcard);
		}
		createrequest.setRoomModels(roomModels);
		return createrequest;
	}
	/**
	 * Type 1 uses the destination city id, any other type uses getSruCityId; the price is
	 * bottomFragment.total formatted by FormatUtils, and the traveler ids are the appended
	 * employee ids of all chosen contacts.
	 */
	public AgainStandardHotelRequest getAgainStandarRequest() {
		AgainStandardHotelRequest request = new AgainStandardHotelRequest();
		if(cacheData.getType()==1){
			request.setCitId(cacheData.getDesCityId());
		}else{
			request.setCitId(cacheData.getSruCityId());
		}
		request.setNowPrice(FormatUtils.formatPrice(bottomFragment.total));
		ArrayList<Contact> allcontactlist = personFragment.allcontactlist;
		EmpidAndErkInfo info = CommonlyLogic.getEmpidAndErkInfo(allcontactlist);
		request.setTravelpersonId(info.getAppendempid());
		return request;
	}
}
