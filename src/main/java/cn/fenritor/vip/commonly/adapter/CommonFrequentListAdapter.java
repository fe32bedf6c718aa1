/*
 * Lists frequent contacts converted from ContactMx records and tracks which of them are ticked.
 * addAll builds a Contact for each record, choosing ID card or passport details. It ticks the
 * Contact when it matches a non-temporary entry in cacheContacts and removes that entry. getView
 * adds every ticked row back to cacheContacts, so the caller's list ends up holding row objects.
 * getCacheContacts reads the ticks from the rows, not from cacheContacts.
 */
package cn.fenritor.vip.commonly.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.ContactMx;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 常用联系人列表
 * 
 * 
 */
public class CommonFrequentListAdapter extends BaseAdapter {

	Context context;
	public ArrayList<Contact> contacts;
	/**
	 * The caller's list of already chosen contacts, shared with the caller and changed in place by
	 * addAll and getView; if it is null, both of those steps are skipped.
	 */
	ArrayList<Contact> cacheContacts;
	private LayoutInflater mInflater;
	/**
	 * 移除msg.arg1位置的联系人并刷新列表
	 */
	public Handler delayToRemoveHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Removes by index from msg.arg1, so the sender must give a position that is still
			// valid in contacts when the message is handled.
			contacts.remove(msg.arg1);
			notifyDataSetChanged();
		}
	
	};
	
	public CommonFrequentListAdapter(Context context,ArrayList<Contact> haschoosecontactlist) {
		super();
		this.context = context;
		contacts = new ArrayList<Contact>();
		this.cacheContacts = haschoosecontactlist;
		mInflater = LayoutInflater.from(context);

	}
	
	public ArrayList<Contact> getCacheContacts(){
		ArrayList<Contact> contactchooses = new ArrayList<Contact>();
		for(int i = 0; i < contacts.size(); i ++){
			Contact contact = contacts.get(i);
			if(contact.isCheck()){
				contactchooses.add(contact);
			}
		}
		return contactchooses;
	}

	public void clear() {
		this.contacts.clear();
	}
	
	public void addAll(List<ContactMx> list, boolean isAdd) {
		if(list == null || list.isEmpty()){
			return;
		}
		// With isAdd false the old rows are dropped first; a null or empty list returns before
		// this point and leaves the rows as they were.
		if(!isAdd){
			clear();
		}
		for (int i = 0; i < list.size(); i++) {
			Contact c = new Contact();
			ContactMx cm = list.get(i);
			c.setName(cm.getCnm());
			c.setPhone(cm.getMb());
			// The ID card wins when both numbers are present; when neither is present, the row
			// still falls back to an ID card with the blank number.
			if (StringUtils.isNotBlank(cm.getIdn())) {
				c.setCertName("身  份  证");
				c.setCertNo(cm.getIdn());
				c.setCertType("NI");
			} else if (StringUtils.isNotBlank(cm.getPp())) {
				c.setCertName("护　　照");
				c.setCertNo(cm.getPp());
				c.setCertType("PP");
			} else {
				c.setCertName("身  份  证");
				c.setCertNo(cm.getIdn());
				c.setCertType("NI");
			}
			c.setEmpId(cm.getCid());
			if(cacheContacts != null){
					// Walks backwards so that remove(j) does not shift entries not yet checked;
					// every matching entry is removed, not only the first.
					for(int j = cacheContacts.size()-1; j >= 0; j --){
						Contact cj = cacheContacts.get(j);
						if(cj.isTemporary()){
							continue;
						}
						// A match needs a non-blank name, cert type and number, equal names, and
						// one of two things: the ID number equal after removing spaces ("A 1"
						// matches "A1") with a cert type mapped to 身份证, or the passport number
						// equal exactly with a cert type mapped to 护照.
						if(StringUtils.isNotBlank(cj.getName()) && StringUtils.isNotBlank(cj.getCertType()) 
								&& StringUtils.isNotBlank(cj.getCertNo()) && cj.getName().equals(cm.getCnm())
								&& (cj.getCertNo().replaceAll(" ","").equals(StringUtils.replace(cm.getIdn(), " ", "")) 
										&& "身份证".equals(TrainLogic.getTrainCertType(cj.getCertType()))
										|| cj.getCertNo().equals(cm.getPp()) && "护照".equals(TrainLogic.getTrainCertType(cj.getCertType())))){
							c.setCheck(true);
							cacheContacts.remove(j);
						}
					}
			}
			contacts.add(c);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public ImageView img_checked;
		public TextView contact_name;
		public TextView contact_phone;
		public TextView contact_Id;
		public TextView common_contact_cert_name;
		ViewHolder(View convertView){
			this.img_checked = (ImageView) convertView.findViewById(R.id.img_checked);
			this.contact_name = (TextView) convertView.findViewById(R.id.contact_name);
			this.contact_phone = (TextView) convertView.findViewById(R.id.contact_phone);
			this.contact_Id = (TextView) convertView.findViewById(R.id.contact_Id);
			this.common_contact_cert_name = (TextView) convertView.findViewById(R.id.common_contact_cert_name);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.common_frequent_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder)convertView.getTag();
		}
		Contact contact = (Contact) getItem(position);

		holder.img_checked.setVisibility(View.VISIBLE);
		if(contact.isCheck()){
			holder.img_checked.setImageResource(R.drawable.button_checked);
			// A ticked row is added to cacheContacts once, when that list exists.
			if(cacheContacts != null && !cacheContacts.contains(contact)){
				cacheContacts.add(contact);
			}
		}else{
			holder.img_checked.setImageResource(R.drawable.button_unchecked);
		}

		holder.contact_name.setText(contact.getName());
		holder.contact_phone.setText(contact.getPhone());
		holder.contact_Id.setText(contact.getCertNo());
		holder.common_contact_cert_name.setText(contact.getCertName()+"：");
		
		return convertView;
	}

}
