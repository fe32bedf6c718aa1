/*
 * Holds the form for a contact's name, phone and email, prefilled from the logged-in member's
 * cached details. The notebook icon opens CommonContactActivity in single-select mode with the
 * current form contents, and a chosen contact that comes back under request code 101 refills the
 * form. A result under request code 100 is read as a contacts content URI: the first phone number
 * of that contact fills the phone field with "+86" removed, and the email is cleared. Callers use
 * checkInput to validate and getLinkInfo or getContact to read the form.
 */
package cn.fenritor.vip.commonly.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.activity.CommonContactActivity;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.hotel.entity.LinkInfo;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.edit.EmailEditText;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ContactFragment extends BaseFragment{
	private ClearEditText contact_fragment_name;
	private EmailEditText contact_fragment_email;
	private ClearEditText contact_fragment_phone;
	private LinearLayout contact_lineral;
	private Contact chooseContact;
	private String isjiamshwoIDandPhone;
	private ImageView contact_fragment_notebook;
	private ArrayList<Contact> contacts = new ArrayList<Contact>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.contact_fragment_layout, container,false);
		contact_lineral = (LinearLayout) view.findViewById(R.id.contact_fragment_lineral);
		contact_fragment_name = (ClearEditText)view.findViewById(R.id.contact_fragment_name);
		contact_fragment_phone = (ClearEditText)view.findViewById(R.id.contact_fragment_phone);
		contact_fragment_notebook = (ImageView)view.findViewById(R.id.contact_fragment_notebook);
		contact_fragment_email = (EmailEditText)view.findViewById(R.id.contact_fragment_email);
		// Read once when the view is built, and "1" makes refrehShow fill the phone field with
		// setPassWordText instead of plain text.
		isjiamshwoIDandPhone =DataCache.isjiamshwoIDandPhone;
		contact_fragment_notebook.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The list is cleared each time, so the extra always carries just the current form
				// contact. Request code 101 matches the onActivityResult branch.
				contacts.clear();
				contacts.add(getContact());
				Intent intent = new Intent(getActivity(),CommonContactActivity.class);
				intent.putExtra("SELECTTYPE", 1);
				intent.putExtra("contacts", contacts);
				startActivityForResult(intent, 101);
			}
		});
		initShow();
		return view;
	}

	private void initShow() {
		// With no cached member, the fields keep whatever the layout gives them.
		VipMember vipMember = CacheLoginMemberInfo.getVipMember();
		if(vipMember!=null){
			refrehShow(vipMember.getEmpName(),
					vipMember.getMobile(),vipMember.getEmail());
		}
	}

	/**
	 * 
	 * 刷新联系人信息
	 */
	public void refrehShow(String linker,String phone,String email) {
		// Constant-first equals sends a null flag to the plain branch.
		if("1".equals(isjiamshwoIDandPhone)){
			contact_fragment_phone.setPassWordText(phone);
		}else{
			SetViewUtils.setView(contact_fragment_phone,phone);
		}
		SetViewUtils.setView(contact_fragment_name, linker);
		SetViewUtils.setView(contact_fragment_email, email);
	}
	@Override
	public void onResume() {
		// Lets the container hold focus in touch mode each time the fragment resumes.
		contact_lineral.setFocusable(true);
		contact_lineral.setFocusableInTouchMode(true);
		
		super.onResume();
	}
	/**
	 * 校验输入信息是否合法
	 */
	public boolean checkInput(boolean isToast) {
		// Returns false at the first failed rule, and isToast false lets callers check silently.
		// The name is tested on raw text and the phone on trimmed text.
		if(StringUtils.isBlank(contact_fragment_name.getText().toString())){
			if(isToast)ToastUtils.Toast_default("请输入联系人姓名");
			return false;
		}else if(StringUtils.isBlank(contact_fragment_phone.getTextTrim())&&StringUtils.isBlank(contact_fragment_phone.getTextTrim())){
			if(isToast)ToastUtils.Toast_default("请输入联系人电话");
			return false;
		}
		// A phone that is not blank must pass CheckColumn.checkPhone.
		if(StringUtils.isNotBlank(contact_fragment_phone.getTextTrim())){
			if(!CheckColumn.checkPhone(contact_fragment_phone.getTextTrim())){
				if(isToast)ToastUtils.Toast_default("联系人电话输入错误");
				return false;
			}
		}else{
			if(!CheckColumn.checkPhone(contact_fragment_phone.getTextTrim())){
				if(isToast)ToastUtils.Toast_default("联系人电话输入错误");
				return false;
			}
		}
		return true;
	}
	/**
	 * 联系人信息
	 */
	public LinkInfo getLinkInfo(){
		// Builds a fresh LinkInfo on each call; only the phone is trimmed.
		LinkInfo info = new LinkInfo();
		info.setLinker(contact_fragment_name.getText().toString());
		info.setLinkTel(contact_fragment_phone.getTextTrim());
		info.setEmail(contact_fragment_email.getText().toString());
		return info;
	}
	/**
	 * 联系人信息
	 */
	public Contact getContact(){
		// The same object is reused, so any fields other than name, phone and email on a contact
		// picked in CommonContactActivity stay on it.
		if(chooseContact==null){
			chooseContact=new Contact();
		}
		chooseContact.setName(contact_fragment_name.getText().toString());
		chooseContact.setPhone(contact_fragment_phone.getTextTrim());
		chooseContact.setEml(contact_fragment_email.getText().toString());
		return chooseContact;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			if(data!=null){
				Uri uri = data.getData();  
				ContentResolver cr = getActivity().getContentResolver();  
				// Only the first row of the returned URI is read, for the display name and _ID.
				Cursor cusor = cr.query(uri, null, null, null, null);  
				cusor.moveToFirst();  
				//联系人名称  
				String name = cusor.getString(cusor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));  
				String phone ="";
				//得到联系人的ID  
				String ContactId = cusor.getString(cusor.getColumnIndex(ContactsContract.Contacts._ID));  
				//得到电话  
				Cursor numbercusor =cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id="+ContactId, null, null);  
				if(numbercusor.moveToNext()){  
					phone = numbercusor.getString(numbercusor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));  
				}  
				// Removes every "+86" and trims, so "+86 1234" becomes "1234". The email field is
				// set to an empty string.
				refrehShow(name, StringUtils.trimToEmpty(phone.replaceAll("\\+86", "")),"");
			}
		
			
			break;
		case 101:
			if(data!=null){
				// Replaces chooseContact, so later getContact calls write the form text onto the
				// returned object.
				chooseContact = (Contact) data.getSerializableExtra("chooseContact");
				if(chooseContact!=null){
					refrehShow(chooseContact.getName(), chooseContact.getPhone(),chooseContact.getEml());
				}
			}
			break;

		default:
			break;
		}
	}
}
