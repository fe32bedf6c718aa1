/*
 * Keeps the flight order's passenger list and renders one row per passenger, with the name, a
 * document type label and the document number, masked when the cached flag is "1". The list is
 * filled once from DataCache.flightContacts on the first onResume. Later changes come from four
 * places: the contact picker, which replaces the whole list; the per-row edit screen, which
 * replaces one entry; the row delete icon; and modifyIdsDialog. Every change ends in
 * refreshPassengerViewShow, which first hands the list to the interface given to setInterFace and
 * then rebuilds all rows, so setInterFace must be called before any change.
 */
package cn.fenritor.vip.flight.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.activity.CommonContactActivity;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.FormatTextWatcher;
import cn.fenritor.vip.commonly.utils.InputCheck;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.entity.SpinnerContent;
import cn.fenritor.vip.flight.port.FlightTicketOrderEditInterface;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.ui.TrainWriteEditAcitity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 机票填单--乘机人信息-fragment
 *
 */
public class FlightOrderEditPassengerinfoFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.flight_ticketorderwrite_passengerinfoaddimg)
	ImageView addpassengertv;
	@ViewInject(R.id.flight_ticketorderwrite_passengerinfocontentliner)
	LinearLayout passengerinfocontentliner;
	/**
	 * Certificate codes are read by index in refreshPassengerViewShow: 0 is labelled as ID card, 1
	 * as passport and 2 as other; "1" and "P" are accepted there as aliases for the first two.
	 */
	private String[] strZjlxCode = {"NI","PP","ID"};
	private ArrayList<Contact> contacts = new ArrayList<Contact>();
	private static final int CONTACTEDITREQUESTCODE = 201;// 联系人编辑返回code
	private static final int CONTACTADDPASSENGERCODE = 202;// 进入常用编辑页code
	private FlightTicketOrderEditInterface ordereditinter;
	/**
	 * onResume also runs after each child activity returns, so this flag keeps the cache from
	 * being appended again and duplicating passengers.
	 */
	private boolean isfirst = true;
	private int searchType;
	private String isjiamshwoIDandPhone;//是否脱敏展示票号证件
	/**
	 * Row index saved when a row is tapped and read back when the edit screen returns, to know
	 * which entry to replace.
	 */
	private int onclickpersonindex;
	/**
	 * Set only by the spinner listener in modifyIdsDialog and read by that dialog's confirm button
	 * to pick which document field receives the typed number.
	 */
	String idType;

	/**
	 * When searchType is 1 the add picker is opened with IS_ONLE_COLLEAGUD; the value is also
	 * forwarded as publicOrPrivate to the row edit screen.
	 */
	public FlightOrderEditPassengerinfoFragment(int searchType) {
		this.searchType = searchType;
	}

	public FlightOrderEditPassengerinfoFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightordereditpassengerinfofragment, container, false);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		addpassengertv.setOnClickListener(this);
		// Read once per view creation; "1" switches every displayed document number to
		// CommonlyLogic.formatIDjiamiShow.
		isjiamshwoIDandPhone = DataCache.isjiamshwoIDandPhone;
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		if (isfirst) {
			if (DataCache.flightContacts != null && DataCache.flightContacts.size() > 0) {
				contacts.addAll(DataCache.flightContacts);
				refreshPassengerViewShow();
			}
			isfirst = false;
		}
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handling depends only on requestCode and a non-null data Intent.
		if (data != null) {
			switch (requestCode) {
			case CONTACTEDITREQUESTCODE:
				ArrayList<Contact> xiugaicontactlist = (ArrayList<Contact>) data
						.getSerializableExtra("choosedPassagerList");
				// Inserts the edited contact at the saved index and then drops the old one, which
				// the insert shifted to index+1. Example: [A,B,C] with index 1 and edited B' gives
				// [A,B',B,C] and then [A,B',C]. Only the first element of the returned list is
				// used.
				contacts.add(onclickpersonindex, xiugaicontactlist.get(0));
				contacts.remove(onclickpersonindex + 1);
				refreshPassengerViewShow();
				break;
			case CONTACTADDPASSENGERCODE:
				ArrayList<Contact> chooseslist = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				// The picker was given the current list (see onClick), so its result is the full
				// selection and replaces the list rather than being merged.
				contacts.clear();
				contacts.addAll(chooseslist);
				refreshPassengerViewShow();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 刷新乘机人显示
	 */
	private void refreshPassengerViewShow() {
		// The host is told about the list before the rows are rebuilt, so it sees every add, edit
		// and delete.
		ordereditinter.refreshOrderEditContacts(contacts);
		if (passengerinfocontentliner.getChildCount() > 0) {
			passengerinfocontentliner.removeAllViews();
		}
		for (int i = 0; i < contacts.size(); i++) {
			// Final copy of the loop index so the row click listener can record which entry was
			// tapped.
			final int j=i;
			final Contact contact = contacts.get(i);
			final LinearLayout v = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.flight_orderedit_person_layout, null);
			TextView passenger_name = (TextView) v.findViewById(R.id.passenger_name);
			TextView passenger_id = (TextView) v.findViewById(R.id.passenger_id);
			TextView typename = (TextView) v.findViewById(R.id.passenger_id_typename);
			ImageView del = (ImageView) v.findViewById(R.id.flight_order_edit_del_passenger);
			SetViewUtils.setView(passenger_name, contact.getName());

			// The certificate number is the default shown; the passport and other branches below
			// overwrite it with their own field.
			if("1".equals(isjiamshwoIDandPhone)){
				SetViewUtils.setView(passenger_id, CommonlyLogic.formatIDjiamiShow(contact.getCertNo()));//证件脱敏展示
			}else{
				SetViewUtils.setView(passenger_id, contact.getCertNo());
			}

			// An empty type keeps the layout's label and the certificate number; any unrecognised
			// non-empty type is labelled as ID card.
			String certType = contact.getCertType();
			if (!TextUtils.isEmpty(certType)) {
				if (strZjlxCode[0].equals(certType) || "1".equals(certType)) {
					typename.setText("身份证 : ");
				} else if (strZjlxCode[1].equals(certType) || "P".equals(certType)) {
					typename.setText("护照 : ");
					if("1".equals(isjiamshwoIDandPhone)){
						SetViewUtils.setView(passenger_id, CommonlyLogic.formatIDjiamiShow(contact.getPassport()));//证件脱敏展示
					}else{
						SetViewUtils.setView(passenger_id, contact.getPassport());
					}
				} else if (strZjlxCode[2].equals(certType) || "ID".equals(certType)) {
					typename.setText("其他 : ");
					if("1".equals(isjiamshwoIDandPhone)){
						SetViewUtils.setView(passenger_id, CommonlyLogic.formatIDjiamiShow(contact.getQt()));//证件脱敏展示
					}else{
						SetViewUtils.setView(passenger_id, contact.getQt());
					}
				}else{
					typename.setText("身份证 : ");
				}
			}
			
			// With exactly one passenger the delete icon is hidden, so the row delete alone cannot
			// empty the list.
			if (i == 0 && contacts.size() == 1) {
				del.findViewById(R.id.flight_order_edit_del_passenger).setVisibility(View.INVISIBLE);
			}
			del.findViewById(R.id.flight_order_edit_del_passenger).setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				@Override
				public void onClick(View view) {
					// Removes by object, then rebuilds every row, so the indices captured for row
					// clicks are renewed after each delete.
					contacts.remove(contact);
					refreshPassengerViewShow();
				}
			});
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent i = new Intent(v.getContext(), TrainWriteEditAcitity.class);
					i.putExtra("type", 1);
					i.putExtra("publicOrPrivate", searchType);
					i.putExtra("trainWriteEdite", contact);
					// The index must be stored before starting the edit screen, because
					// onActivityResult replaces the entry at this position.
					onclickpersonindex = j;
					startActivityForResult(i, CONTACTEDITREQUESTCODE);
				}
			});
			passengerinfocontentliner.addView(v);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_ticketorderwrite_passengerinfoaddimg:
			Intent intent = new Intent(getActivity(), CommonContactActivity.class);
			intent.putExtra("MODEL", 1);
			if (searchType == 1)
				intent.putExtra("IS_ONLE_COLLEAGUD", true);
			// The current selection is passed so the picker can start from it; its result replaces
			// the list in onActivityResult.
			intent.putExtra("contacts", contacts);
			startActivityForResult(intent, CONTACTADDPASSENGERCODE);
			break;
		default:
			break;
		}
	}

	/**
	 * Dialog for changing one passenger's document type and number, where i is the contact's index
	 * in the list. On confirm with non-blank text, the number goes into the field chosen by
	 * idType, the type is stored, the entry at i is replaced and the rows are rebuilt.
	 */
	public void modifyIdsDialog(final Contact contact, final int i) {

		final CustomDialog dialog = new CustomDialog(getActivity());
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.modify_id_layout, null);
		final ClearEditText ed_id = (ClearEditText) view.findViewById(R.id.ed_id);
		final Spinner spinner_ids = (Spinner) view.findViewById(R.id.spinner_ids);
		final FormatTextWatcher formatTextWatcher = new FormatTextWatcher(ed_id, 6, 15);
		ed_id.addTextChangedListener(formatTextWatcher);
		final ArrayList<SpinnerContent> certItems = new ArrayList<SpinnerContent>();
		certItems.add(new SpinnerContent("NI", "身份证"));
		certItems.add(new SpinnerContent("PP", "护照"));
		certItems.add(new SpinnerContent("ID", "其他"));
		ArrayAdapter<SpinnerContent> myaAdapter = new ArrayAdapter<SpinnerContent>(getActivity(),
				android.R.layout.simple_spinner_item, certItems);
		myaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_ids.setAdapter(myaAdapter);
	String certType = contact.getCertType();
		// Initial text is the passport for "PP" and the certificate number for any other type.
		if(strZjlxCode[1].equals(certType)){
			SetViewUtils.setView(ed_id, contact.getPassport());
		}else{
			SetViewUtils.setView(ed_id, contact.getCertNo());
		}
		// Selects the spinner item whose code equals the contact's type; with no match the spinner
		// keeps its first item.
		for (int j = 0; j < certItems.size(); j++) {
			if(certItems.get(j).getCode().equals(contact.getCertType())){
				spinner_ids.setSelection(j);
			}
		}
			
		spinner_ids.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				SpinnerContent sc=certItems.get(position);
				idType = sc.getCode();
				if ("NI".equals(sc.getCode())) {
					ed_id.setTransformationMethod(new InputCheck.AllCapTransformationMethod());
					// Removing before adding keeps the watcher attached exactly once when "NI" is
					// chosen again; other types run without it.
					ed_id.removeTextChangedListener(formatTextWatcher);
					ed_id.addTextChangedListener(formatTextWatcher);
				} else {
					ed_id.setTransformationMethod(null);
					ed_id.removeTextChangedListener(formatTextWatcher);
				}
				
				// Positions follow the certItems order: 0 loads the certificate number, 1 the
				// passport and 2 the other field.
				if(position == 0){
					SetViewUtils.setView(ed_id, contact.getCertNo());
				}else if(position == 1){
					SetViewUtils.setView(ed_id, contact.getPassport());
				}else if(position == 2){
					SetViewUtils.setView(ed_id, contact.getQt());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		dialog.setCustomView(view);
		dialog.setType(0);
		dialog.setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("编辑乘客信息");
		dialog.setLeftButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// Blank input closes the dialog without changing the contact.
				if (StringUtils.isNotBlank(ed_id.getText().toString())) {
					if("PP".equals(idType)){
						// Spaces are removed and letters upper-cased, so "e 1234 56" is stored as
						// "E123456".
						contact.setPassport(ed_id.getText().toString().replaceAll(" ", "").toUpperCase());
					}else if("ID".equals(idType)){
						contact.setQt(ed_id.getText().toString().replaceAll(" ", "").toUpperCase());
					}else{
						contact.setCertNo(ed_id.getText().toString().replaceAll(" ", "").toUpperCase());
					}
					
					contact.setCertType(idType);
					// Removing and re-adding at the same index keeps the contact's position and
					// the list length, then rebuilds the rows.
					contacts.remove(i);
					contacts.add(i, contact);
					refreshPassengerViewShow();
				}
			}
		});

		dialog.setRightButton("取消", null);

		dialog.showDialog();
	}

	public int getPassengerSize() {
		return contacts.size();
	}

	public void setInterFace(FlightTicketOrderEditInterface ordereditinter) {
		this.ordereditinter = ordereditinter;
	}
}
