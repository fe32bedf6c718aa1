/*
 * Collects a contact name and phone number: the user can type them, or tap the contact icon to
 * pick an entry from the device address book, which fills both fields. The picked values are also
 * kept in fields that the host reads through the getters. Those fields change only through the
 * setters, which only the picker result calls, so text typed by hand is not copied into them.
 */
package cn.fenritor.vip.train.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 联系人
 */
public class GetContactsFragment extends BaseFragment implements View.OnClickListener {

	private ClearEditText etinputVcontacts;//联系人
	private ClearEditText etinputVphone;//联系电话
	private String contactsName;
	private String contactsPhone;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_get_contacts_fragment, container, false);
		etinputVcontacts = (ClearEditText) view.findViewById(R.id.etinputVcontacts);
		etinputVphone = (ClearEditText) view.findViewById(R.id.etinputVphone);
		view.findViewById(R.id.ivContacts).setOnClickListener(this);
		getMemberInfo();
		return view;
	}

	private void getMemberInfo() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivContacts:
			Intent intents = new Intent();
			intents.setAction(Intent.ACTION_PICK);
			intents.setData(ContactsContract.Contacts.CONTENT_URI);
			// Request code 103 must match the case handled in onActivityResult.
			startActivityForResult(intents, 103);
			break;

		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ToastUtils.Toast_default("int" + requestCode+", int "+resultCode);
		// A null intent, as when picking is cancelled, leaves both fields and stored values
		// unchanged.
		if (data != null) {
			switch (requestCode) {
			case 103:
				Uri result = data.getData();
			    // The contact id is the last path segment of the returned URI.
			    // TrainLogic.getPhoneContacts returns an array whose index 0 is used as the name
			    // and index 1 as the phone.
			    String contactId = result.getLastPathSegment();
			    String[] contactName = TrainLogic.getPhoneContacts(contactId, getActivity());
			    etinputVcontacts.setText(contactName[0]);
			    etinputVphone.setText(contactName[1]);
			    setContactsName(contactName[0]);
			    setContactsPhone(contactName[1]);
				break;
			}
		}
	}

	public String getContactsName() {
		return contactsName;
	}

	public void setContactsName(String contactsName) {
		this.contactsName = contactsName;
	}

	public String getContactsPhone() {
		return contactsPhone;
	}

	public void setContactsPhone(String contactsPhone) {
		this.contactsPhone = contactsPhone;
	}
}
