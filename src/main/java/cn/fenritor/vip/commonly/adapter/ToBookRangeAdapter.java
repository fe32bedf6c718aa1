/*
 * Builds a list of bookable people from ClkMx records and lets the user pick one or several.
 * addAll turns each record into a Contact, and if it matches a contact already in cacheContacts,
 * the cached object, refreshed and checked, takes its place. In single mode (selecttype 1) a tap
 * sets result 301 with the contact under "chooseContact" and finishes. Otherwise taps toggle
 * membership in cacheContacts, within a limit set by type, and then notify the callback.
 */
package cn.fenritor.vip.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.index.entity.ClkMx;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class ToBookRangeAdapter extends BaseAdapter {
	private Context context;
	LayoutInflater mInflater;
	List<Contact> items;
	RangeCallBack callback;
	/**
	 * Sets the selection cap in multi mode: 1 allows 9, 2 allows 5 and 3 allows 10. Any other
	 * value has no cap.
	 */
	private int type;
	private int selecttype;
	/**
	 * The list of people already chosen, shared with the caller. In multi mode it must be
	 * non-null, because the click handler reads its size.
	 */
	List<Contact> cacheContacts;


	public void setCacheContacts(List<Contact> cacheContacts) {
		this.cacheContacts = cacheContacts;
	}

	public List<Contact> getCacheContacts() {
		return this.cacheContacts;
	}

	public ToBookRangeAdapter(int model, int selecttype, Context context, List<Contact> cacheContacts,
			RangeCallBack callback2) {
		super();
		this.type = model;
		this.selecttype = selecttype;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.items = new ArrayList<Contact>();
		this.callback = callback2;
		this.cacheContacts = cacheContacts;
	}

	public void clearAll() {
		items.clear();
	}

	/**
	 * With isadd false the current rows are dropped first. Each record then adds one row, either a
	 * new Contact or the matching cached one.
	 */
	public void addAll(List<ClkMx> list, int modle, boolean isadd) {
		if (!isadd) {
			if (items != null)
				items.clear();
		}

		for (int i = 0; i < list.size(); i++) {
			Contact model=new Contact();
			ClkMx cm=list.get(i);
			String cdt=cm.getCdt();
			// An empty document type is written back onto the ClkMx as "NI", so the later code
			// that checks the document type treats it as NI.
			if(TextUtils.isEmpty(cdt)){
				cm.setCdt("NI");
			}
			model.setCertType(cm.getCdt()); 
			model.setEmpId(cm.getEid());
			model.setPhone(cm.getMob());
			model.setName(cm.getEmn()==null?"":cm.getEmn());
			model.seteName(cm.getCmc());
			model.setErk(cm.getErk());
			model.setEmpNo(cm.getEno()==null?"":cm.getEno());
			model.setCdh(cm.getCct());
			model.setCct(cm.getCdh());
			model.setCmc(cm.getCnm());
			model.setRid(cm.getRid());
			model.setRnm(cm.getRnm());
			model.setSex(cm.getSex());
			// Rows built here are tagged "2". The cache match below only accepts contacts with
			// that tag.
			model.setChoosetype("2");
			// Document numbers are routed by type: NI goes to certNo, PP or P to passport, ID to
			// qt, and any other type to certNo.
			if("NI".equals(cm.getCdt())){
				model.setCertNo(cm.getCdi());
			}else if("PP".equals(cm.getCdt())||"P".equals(cm.getCdt())){
				model.setPassport(cm.getCdi());
			}else if("ID".equals(cm.getCdt())){
				model.setQt(cm.getCdi());
			}else{
				model.setCertNo(cm.getCdi());
			}
			model.setDpm(cm.getDpm());
			model.setIfd(cm.getIfd());
			items.add(model);
			// Matches on employee number, name, tag "2" and the value from getjpzjhm, with nulls
			// compared as empty strings.
			if (cacheContacts != null && cacheContacts.size() > 0) {
				for (int j = 0; j < cacheContacts.size(); j++) {
					Contact cj = cacheContacts.get(j);
					String ecjname = cj.getName() == null ? "" : cj.getName();
					String dym = model.getName() == null ? "" : model.getName();
					String personcode=cj.getEmpNo() == null ? "" : cj.getEmpNo();
					String matchpersoncode=model.getEmpNo() == null ? "" : model.getEmpNo();
					String choosedtype=cj.getChoosetype();
					String ecjtnd = cj.getjpzjhm() == null ? "" : cj
							.getjpzjhm();
					String md = model.getjpzjhm() == null ? "" : model
							.getjpzjhm();
					if (personcode.equals(matchpersoncode)&&ecjname.equals(dym)&&"2".equals(choosedtype)
							&& ecjtnd.equals(md)) {
						// The new row is swapped for the cached object. Each row then holds the
						// same instance that is in cacheContacts, which lets the click handler
						// remove it from the cache by reference.
						items.remove(model);
						cj.setCheck(true);
						cj.setEmpNo(cm.getEno());
						cj.seteName(cm.getCmc());
						cj.setEmpNo(cm.getEno());
						cj.setPhone(cm.getMob());
						cj.setEmpId(cm.getEid());
						cj.setCct(cm.getCdh());
						cj.setCdh(cm.getCct());
						cj.setCmc(cm.getCnm());
						cj.setRid(cm.getRid());
						cj.setRnm(cm.getRnm());
						cj.setErk(cm.getErk());
						cj.setCertType(cm.getCdt());
						if("NI".equals(cm.getCdt())){
							cj.setCertNo(cm.getCdi());
						}else if("PP".equals(cm.getCdt())||"P".equals(cm.getCdt())){
							cj.setPassport(cm.getCdi());
						}else if("ID".equals(cm.getCdt())){
							cj.setQt(cm.getCdi());
						}else{
							cj.setCertNo(cm.getCdi());
						}
						cj.setSex(cm.getSex());
						cj.setIfd(cm.getIfd());
						cj.setDpm(cm.getDpm());
						items.add(cj);
					}
				}
			}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Contact getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final Contact model = (Contact) getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.to_book_range_list_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.to_book_range_no.setText(model.getEmpNo());
		holder.to_book_range_name.setText(model.getName());
		String dpm=model.getDpm();
		holder.to_book_range_ment.setText(dpm==null?"":dpm);
		doChoose(holder.check_img, model.isCheck());
		final ViewHolder holder1=holder;
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Single mode ignores cacheContacts and the cap and returns the tapped contact
				// directly.
				if (selecttype == 1) {
					Intent intent=new Intent();
					intent.putExtra("chooseContact", model);
					((Activity)context).setResult(301, intent);
					((Activity) context).finish();
				} else {
					// Unchecking removes the contact from the cache. Checking adds it only while
					// the cache is below the cap for this type.
					if(model.isCheck()){
						model.setCheck(false);
						cacheContacts.remove(model);
					}else{
						// For example, with type 2 and five contacts cached, a sixth tap shows a
						// toast and leaves both the row and the cache unchanged.
						if(type==1&&cacheContacts.size()>=9){
							ToastUtils.Toast_default("你能选择的最大乘机人不能超过9个!");
						}else if(type==2&&cacheContacts.size()>=5){
							ToastUtils.Toast_default("你能选择的最大乘车人不能超过5个!");
						}else if(type==3&&cacheContacts.size()>=10){
							ToastUtils.Toast_default("你能选择的最大入住人不能超过10个!");
						}else{
							model.setCheck(true);
							cacheContacts.add(model);
						}
					}
					// Runs after every tap in multi mode, including one refused by the cap. The
					// icon is then redrawn from the contact's current flag.
					callback.execut();
					doChoose(holder1.check_img, model.isCheck());
				}
			}
		});
		return convertView;
	}

	private void doChoose(ImageView img, boolean isCheck) {
		if (isCheck) {
			img.setImageResource(R.drawable.ic_checkedbox);
		} else
			img.setImageResource(R.drawable.ic_unchecked);
	}

	/**
	 * Implemented by the caller to react after each selection tap in multi mode, for example to
	 * refresh a count.
	 */
	public static interface RangeCallBack {
		public abstract void execut();
	}

	class ViewHolder {
		TextView to_book_range_no, to_book_range_ment, to_book_range_name;
		ImageView check_img;
		ViewHolder(View convertView) {
			to_book_range_no = (TextView) convertView
					.findViewById(R.id.to_book_range_no);
			to_book_range_ment = (TextView) convertView
					.findViewById(R.id.to_book_range_ment);
			to_book_range_name = (TextView) convertView
					.findViewById(R.id.to_book_range_name);
			check_img = (ImageView) convertView.findViewById(R.id.check_img);
		}
	}
}
