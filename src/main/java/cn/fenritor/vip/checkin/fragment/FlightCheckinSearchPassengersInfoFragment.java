/*
 * Collects a passenger's name, phone, document type and document number for a check-in flight
 * search and hands them out through public getters. On view creation it seeds one passenger from
 * the host activity's earlier search request or, failing that, the cached VIP contact; choosing a
 * frequent flyer from the contact screen replaces it. Each refresh rebuilds the four document type
 * entries from that passenger, checks the matching one and fills the form. A bottom dialog
 * switches the type, rewriting the type label and the number field.
 */
package cn.fenritor.vip.checkin.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.checkin.adapter.FlightCheckInSearchIdCardTypeAdapter;
import cn.fenritor.vip.checkin.entity.CardTypeInfo;
import cn.fenritor.vip.checkin.request.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.vip.checkin.ui.FlightCheckInSearchActivity;
import cn.fenritor.vip.commonly.activity.CommonContactActivity;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.utils.FlightUtils;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class FlightCheckinSearchPassengersInfoFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Document type entries in fixed order: 0 NI, 1 P, 2 ID, 3 TN; initCardtypeList replaces the
	 * whole list on each call.
	 */
	private List<CardTypeInfo> cradtypeinfolist;
	/**
	 * Chosen entry; stays null, and getIDCardTypeInfo returns null, until a passenger is shown or
	 * a type is picked in the dialog.
	 */
	private CardTypeInfo currentcardTypeInfo;

	/**
	 * Only the entry at index 0 is read; it supplies the form's data.
	 */
	private ArrayList<Contact> passengers=new ArrayList<Contact>();
	// 常旅客
	private static final int FLIGHTPASSENGERINFOREQUEST = 0;
	@ViewInject(R.id.flightcheckinsearchpassengersinfofragment_passengrnameedittext)
	ClearEditText passengrnameedittext;

	@ViewInject(R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit)
	ClearEditText numberinfoedit;

	@ViewInject(R.id.flightcheckinsearchpassengersinfofragment_idcardedit)
	ClearEditText idcardedit;
	
	/**
	 * 证件类型选择
	 */
	@ViewInject(R.id.flightcheckinsearchpassengersinfofragment_idcardtypechose)
	TextView idcardtypechose;

	@ViewInject(R.id.flightcheckinsearchpassengersinfofragment_addimgs)
	ImageView addimgs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightcheckinsearchpassengersinfofragment, container, false);
		ViewUtils.inject(this, view);
		return view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The cast requires the host to be FlightCheckInSearchActivity; a null request means there
		// is no earlier search to prefill from.
		FlightGetFlightFromAirwaysRequest airwaysRequest = ((FlightCheckInSearchActivity) getActivity()).airwaysRequest;
		idcardtypechose.setOnClickListener(this);
		addimgs.setOnClickListener(this);
		// Runs before any passenger is added, so entry 0 starts checked with empty numbers; a
		// later refresh rebuilds the list.
		initCardtypeList();
		if (airwaysRequest != null) {
			Contact contact = new Contact();
			// cardId from the request is not copied, so only name, document type and phone carry
			// over.
			contact.setName(airwaysRequest.getPassenger());
			contact.setCertType(airwaysRequest.getCardType());
			contact.setPhone(airwaysRequest.getCheckinMobile());
			passengers.add(contact);
			RefreshPassengerInfoView();
		} else {
			Contact vipcontact = DataCache.getVipContact();
			if (vipcontact != null) {
				passengers.add(vipcontact);
				RefreshPassengerInfoView();
			}
		}
	}
	
	/**
	 * Fills one entry per type from the first passenger: NI takes certNo, P and ID take the
	 * passport number, TN is always empty, and each number is empty when the passenger has no cert
	 * type. With no passenger every number is empty and only NI is checked; otherwise nothing is
	 * checked and RefreshPassengerInfoView marks the match.
	 */
	@SuppressWarnings("deprecation")
	private void initCardtypeList() {
		cradtypeinfolist=new ArrayList<CardTypeInfo>();
		for (int i = 0; i < 4; i++) {
			CardTypeInfo cardTypeInfo = new CardTypeInfo();
			if(i==0){//身份证
				if(passengers!=null&&passengers.size()>0){
					Contact frequentPassenger = passengers.get(0);
					String certNo = frequentPassenger.getCertType()==null?"":frequentPassenger.getCertNo();
					cardTypeInfo.setIno(certNo);
				}else{
					cardTypeInfo.setIno("");
					cardTypeInfo.setIscheck(true);
				}
				cardTypeInfo.setItp("NI");
			}else if(i==1){//护照
				cardTypeInfo.setItp("P");
				if(passengers!=null&&passengers.size()>0){
					Contact frequentPassenger = passengers.get(0);
					String certNo = frequentPassenger.getCertType()==null?"":frequentPassenger.getPassport();
					cardTypeInfo.setIno(certNo);
				}else{
					cardTypeInfo.setIno("");
				}
			}else if(i==2){//其他
				cardTypeInfo.setItp("ID");
				if(passengers!=null&&passengers.size()>0){
					Contact frequentPassenger = passengers.get(0);
					String certNo = frequentPassenger.getCertType()==null?"":frequentPassenger.getPassport();
					cardTypeInfo.setIno(certNo);
				}else{
					cardTypeInfo.setIno("");
				}
			}else if(i==3){
				cardTypeInfo.setIno("");
				cardTypeInfo.setItp("TN");
			}
			cradtypeinfolist.add(cardTypeInfo);
		}
	}

	/**
	 * A missing Intent is ignored. A returned contact replaces the passenger; if the extra is
	 * absent the form is still refreshed from the current passenger.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			switch (requestCode) {
			case FLIGHTPASSENGERINFOREQUEST: // 常旅客
				Contact contact = (Contact) data.getSerializableExtra("chooseContact");
				if(contact!=null){
					passengers.clear();
					passengers.add(contact);
				}
				RefreshPassengerInfoView();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 刷新乘机人信息界面
	 */
	private void RefreshPassengerInfoView() {
		// Rebuilding first drops old check marks and reloads numbers for the current passenger, so
		// the setIscheck calls below act on fresh entries.
		initCardtypeList();
		if(passengers!=null&&passengers.size()>0){
			Contact frequentPassenger = passengers.get(0);
			passengrnameedittext.setText(frequentPassenger.getName());
			String itp = frequentPassenger.getCertType();
			// The cert type code picks the index and label: P to 1, NI to 0, ID to 2; any other
			// code, null included, falls back to NI with an empty number.
			if("P".equals(itp)){
				String passport = frequentPassenger.getPassport()==null?"":frequentPassenger.getPassport();
				idcardedit.setText(passport);
				SetViewUtils.setView(idcardtypechose, "护照");
				cradtypeinfolist.get(1).setIscheck(true);
				currentcardTypeInfo=cradtypeinfolist.get(1);
				currentindexidcardtype=1;
			}else if("NI".equals(itp)){
				String certNo = frequentPassenger.getCertNo()==null?"":frequentPassenger.getCertNo();
				idcardedit.setText(certNo);
				SetViewUtils.setView(idcardtypechose, "身份证");
				currentindexidcardtype=0;
				currentcardTypeInfo=cradtypeinfolist.get(0);
				cradtypeinfolist.get(0).setIscheck(true);
			}else if("ID".equals(itp)){//其他
				String passport = frequentPassenger.getPassport()==null?"":frequentPassenger.getPassport();
				idcardedit.setText(passport);
				SetViewUtils.setView(idcardtypechose, "其他");
				currentindexidcardtype=2;
				currentcardTypeInfo=cradtypeinfolist.get(2);
				cradtypeinfolist.get(2).setIscheck(true);
			}else{
				SetViewUtils.setView(idcardtypechose, "身份证");
				currentindexidcardtype=0;
				currentcardTypeInfo=cradtypeinfolist.get(0);
				cradtypeinfolist.get(0).setIscheck(true);
				idcardedit.setText("");
			}
			String phone = frequentPassenger.getPhone()==null?"":frequentPassenger.getPhone();
			numberinfoedit.setText(phone);
		}
	}

	/**
	 * The add icon opens the contact list with SELECTTYPE 1 and the pick comes back through
	 * onActivityResult; the type label opens the chooser dialog.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.flightcheckinsearchpassengersinfofragment_addimgs:
			intent = new Intent(getActivity(), CommonContactActivity.class);
			intent.putExtra("SELECTTYPE", 1);
			startActivityForResult(intent, FLIGHTPASSENGERINFOREQUEST);
			break;
		case R.id.flightcheckinsearchpassengersinfofragment_idcardtypechose:
			showIdCardTypeChooseDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Index of the chosen type, compared in the dialog to tell a new pick from a repeat; defaults
	 * to 0.
	 */
	private int currentindexidcardtype;
	/**
	 * 乘机人证件类型选择弹窗
	 */
	private void showIdCardTypeChooseDialog(){
		// A new full-screen, bottom-aligned dialog is built on each call over the current list;
		// tapping the dismiss view closes it with no change.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightcheckinsearchidcardtypechoose_pop, null);
		View dissview = view.findViewById(R.id.flightcheckinsearchidcardtype_pop_dismissview);
		ListView pop_lv = (ListView)view.findViewById(R.id.flightcheckinsearchidcardtype_pop_lv);
		final FlightCheckInSearchIdCardTypeAdapter TypeAdapter = new FlightCheckInSearchIdCardTypeAdapter(getActivity(),cradtypeinfolist);
		pop_lv.setAdapter(TypeAdapter);
		final Dialog customDialog = new Dialog(getActivity(),R.style.ProgressDialog);
		customDialog.setContentView(view);
		WindowManager.LayoutParams attributes = customDialog.getWindow().getAttributes();
		attributes.width=ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.height=ViewGroup.LayoutParams.MATCH_PARENT;
		attributes.gravity=Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		customDialog.getWindow().setAttributes(attributes);
		customDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long itor) {
				// A different row clears every check mark so only one entry stays checked; tapping
				// the chosen row again skips the clear.
				if(position!=currentindexidcardtype){//如果点的不是上次的那一个
					for (int i=0;i<cradtypeinfolist.size();i++) {
						CardTypeInfo cardTypeInfo=cradtypeinfolist.get(i);
						if(cardTypeInfo.isIscheck()){//找到已选的那个
							cardTypeInfo.setIscheck(false);
						}
					}
				}
				// Example: with P at index 1 chosen, tapping row 3 unchecks P, checks TN, sets the
				// index to 3 and empties the number field.
				currentcardTypeInfo = cradtypeinfolist.get(position);
				currentindexidcardtype=position;
				currentcardTypeInfo.setIscheck(true);
				TypeAdapter.notifyDataSetChanged();
				refreshPassengerTypeShow();
				customDialog.dismiss();
			}
		});
		dissview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				customDialog.dismiss();
			}
		});
		
		customDialog.show();
	}
	
	/**
	 * 更新乘机人证件类型显示
	 */
	protected void refreshPassengerTypeShow() {
		// The label comes from FlightUtils mapping the type code; the number field is overwritten
		// with the entry's stored number, so text typed for the previous type is lost unless
		// getIDCardTypeInfo saved it first.
		SetViewUtils.setView(idcardtypechose, FlightUtils.getInstance().fromatFlightCardType(currentcardTypeInfo.getItp())); 
		idcardedit.setText(currentcardTypeInfo.getIno());
	}

	/**
	 * 获取乘机人姓名
	 */
	public String getPassengerName() {
		return passengrnameedittext.getText().toString().trim();
	}

	/**
	 * 获取乘机人证件类型信息
	 */
	public CardTypeInfo getIDCardTypeInfo() {
		// Null when no type is chosen. Otherwise the trimmed field text is written into the chosen
		// entry itself, so switching types later shows it again until the next refresh rebuilds
		// the list.
		if(currentcardTypeInfo==null){
			return currentcardTypeInfo;
		}
		String trim = idcardedit.getText().toString().trim();
		currentcardTypeInfo.setIno(trim);
		return currentcardTypeInfo;
	}

	/**
	 * 获取乘机人联系方式
	 */
	public String getPhoneNumber() {
		return numberinfoedit.getText().toString().trim();
	}
}
