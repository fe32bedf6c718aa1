/*
 * Shows a selectable list of saved contacts: it either returns one picked contact to the calling
 * Activity or toggles several into a shared selection list. Call updateData first. It sets the
 * rows and marks those that match entries already in choosedcontactlist, putting the row objects
 * in place of those entries. It then calls CommonlyLogic.setPassengerTypeone on the rows and, for
 * model 2, drops rows of type "2" and "3". getView binds each row and wires its clicks; a
 * multi-select toggle updates the row flag and choosedcontactlist together, then calls the
 * callback and redraws. The context must be an Activity, because the clicks start it or finish it.
 */
package cn.fenritor.vip.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.member.ui.AddTopContactsActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自带选择功能的常用联系人列表
 * 
 * 
 */
public class CommonContactListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Rows shown; this stays null until updateData is called, and getCount reports 0 until then.
	 */
	private ArrayList<Contact> cos;
	/**
	 * Selection list passed in by the caller and changed in place, so the caller sees every add
	 * and remove; getHasChooseData returns this same object.
	 */
	private List<Contact> choosedcontactlist;
	private int selecttype;//0多选 1单选
	private String isjiamshwoIDandPhone;//是否显示加密
	private ToBookRangeAdapter.RangeCallBack callback; //选择变化后的回调
	/**
	 * Sets the selection limit (1 gives 9, 2 gives 5, 3 gives 10, any other value has no limit)
	 * and decides whether updateData drops rows of type "2" and "3"; it is also passed on as the
	 * MODEL extra to the edit screen.
	 */
	private int model;
	public CommonContactListAdapter(Context mContext,
			List<Contact> choosedcontactlist,int selecttype,int model,ToBookRangeAdapter.RangeCallBack callback) {
		this.context = mContext;
		this.choosedcontactlist = choosedcontactlist;
		this.selecttype = selecttype;
		// Read once here, so a later change to DataCache.isjiamshwoIDandPhone only affects
		// adapters created afterwards; "1" makes getView show the phone through
		// CommonlyLogic.formatPhonejiamiShow.
		this.isjiamshwoIDandPhone = DataCache.isjiamshwoIDandPhone; 
		this.callback = callback;
		this.model = model;
	}

	@Override
	public int getCount() {
		return cos == null ? 0 : cos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView can be a recycled row, so each view state below is set on both branches of
		// its check to avoid leftovers from the previous item.
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context,R.layout.common_people_layout_item_canchoose);
		final Contact contactMx = cos.get(position);
		
		ImageView checkimageView=viewHolder.getView(R.id.contact_check_img, ImageView.class);//选中状态的设置
		ImageView noticeview = viewHolder.getView(R.id.contact_check_noticeimg, ImageView.class);
		LinearLayout edit_lineral = viewHolder.getView(R.id.contact_edit_lineral, LinearLayout.class);
		TextView contact_name=viewHolder.getView(R.id.contact_name, TextView.class);  //姓名
		TextView contact_id=viewHolder.getView(R.id.contact_Id, TextView.class); //证件号码
		TextView contact_phone=viewHolder.getView(R.id.contact_phone, TextView.class); //电话号码
		TextView contact_cert_name=viewHolder.getView(R.id.common_contact_cert_name, TextView.class); //证件类型
		ImageView passengertypeimg = viewHolder.getView(R.id.contact_typeimage, ImageView.class);//姓名前
		
		
		// Type "0" shows the notice icon instead of the type image; in multi-select such a row
		// cannot be ticked and opens a dialog instead.
		final String passengertype = contactMx.getPassengertype();
		
		if("0".equals(passengertype)){ //根据条件设置三种乘机人类型的显示
			noticeview.setVisibility(View.VISIBLE);
			passengertypeimg.setVisibility(View.GONE);
		}else{
			noticeview.setVisibility(View.GONE);
			passengertypeimg.setVisibility(View.VISIBLE);
			if("1".equals(passengertype)){  
				passengertypeimg.setBackgroundResource(R.drawable.adult_img);
			}else{
				if("2".equals(passengertype)){
					passengertypeimg.setBackgroundResource(R.drawable.child_img);
				}else if("3".equals(passengertype)){
					passengertypeimg.setBackgroundResource(R.drawable.babyimg);
				}else{
					passengertypeimg.setBackgroundResource(R.drawable.adult_img);
				}
			}
		}
		// Captured at bind time and read by the click handler; it stays current because every
		// toggle calls notifyDataSetChanged, which rebinds the row.
		final boolean check = contactMx.isCheck();
		if("1".equals(isjiamshwoIDandPhone)){
			SetViewUtils.setView(contact_phone, CommonlyLogic.formatPhonejiamiShow(contactMx.getPhone()));
		}else{
			SetViewUtils.setView(contact_phone, contactMx.getPhone());
		}
		
		if (check) {
			checkimageView.setImageResource(R.drawable.ic_checkedbox);
		} else {
			checkimageView.setImageResource(R.drawable.ic_unchecked);
		}
		// Opens the edit screen for this contact with type "U"; the result comes back through the
		// Activity's onActivityResult with request code 101.
		edit_lineral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(context,AddTopContactsActivity.class);
				in.putExtra("type", "U");
				in.putExtra("ContactMx", contactMx.changeToContactMx());
				in.putExtra("MODEL", model);
				((Activity)context).startActivityForResult(in, 101);
			}
		});
		viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(selecttype==1){  //单选
					// Single-select returns the Contact under the chooseContact extra with result
					// code 301 and closes the screen, so choosedcontactlist is not touched.
					Intent intent1 = new Intent();
					intent1.putExtra("chooseContact", contactMx);
					((Activity) context).setResult(301, intent1);
					((Activity) context).finish();
				} else {  //多选
					if("0".equals(passengertype)){
						final CustomDialog customDialog1=new CustomDialog(context);
						customDialog1.setTitle("温馨提示");
						customDialog1.setMessage("由于该联系人的信息不全,请完善信息再进行选择");
						customDialog1.setLeftButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent in = new Intent(context,AddTopContactsActivity.class);
								in.putExtra("type", "U");
								in.putExtra("MODEL", model);
								in.putExtra("ContactMx", contactMx.changeToContactMx());
								((Activity)context).startActivityForResult(in, 101);
								customDialog1.dismiss();
							}
						});
						customDialog1.setCanceledOnTouchOutside(true);
						customDialog1.show();
					}else{
						// Unticking always succeeds; ticking is refused with a toast once the
						// selection already holds the limit for this model, e.g. model 2 with 5
						// chosen shows the toast and leaves the row unchecked.
						if (check) {
							contactMx.setCheck(check ? false : true);
							choosedcontactlist.remove(contactMx);
						} else {
							final List<Contact> hasChooseData = getHasChooseData();
							if(model == 1 && hasChooseData.size() >= 9){
								ToastUtils.Toast_default("你能选择的最大乘机人不能超过9个!");
							}else if(model == 2 && hasChooseData.size() >= 5 ){ 
								ToastUtils.Toast_default("你能选择的最大乘车人不能超过5个!");
							}else if(model == 3 && hasChooseData.size() >= 10 ){
								ToastUtils.Toast_default("你能选择的最大入住人不能超过10个!");
							}else{
								contactMx.setCheck(check ? false : true);
								choosedcontactlist.add(contactMx);
							}
						}
						// Also runs after a refused tick, so the callback fires on every click
						// that reaches this branch.
						callback.execut();
						notifyDataSetChanged();
					}
				}
			}
		});
		CommonlyLogic.setIDviewShowone(contact_cert_name, contact_id, contactMx);//设置证件类型
		SetViewUtils.setView(contact_name, contactMx.getName());
		return viewHolder.convertView;
	}
	/**
	 * Returns how many rows were dropped for model 2. Example: rows typed 1, 2, 3, 1 with model 2
	 * leave two rows and return 2; any other model returns 0.
	 */
	public int updateData(ArrayList<Contact> cos){
		this.cos=cos;
		for (int i = 0; i < choosedcontactlist.size(); i++) {
			Contact contact=choosedcontactlist.get(i);
			String name=contact.getName()==null?"":contact.getName();
			String empId=contact.getEmpId()==null?"":contact.getEmpId();
			String phone=contact.getPhone()==null?"":contact.getPhone();
			String idn=contact.getjpzjhm()==null?"":contact.getjpzjhm();
			// A missing choose type on a saved entry counts as "1", while the row's value is
			// compared as it is.
			String choosetype=contact.getChoosetype()==null?"1":contact.getChoosetype();
			for (int j = 0; j < cos.size(); j++) {
				Contact contactMx=cos.get(j);
				String cnm=contactMx.getName();
				String cid=contactMx.getEmpId()==null?"":contactMx.getEmpId();
				String zjhm=contactMx.getjpzjhm()==null?"":contactMx.getjpzjhm();
				String mxphone=contactMx.getPhone()==null?"":contactMx.getPhone();
				String choosetype1=contactMx.getChoosetype();
				// A saved entry matches a row only when name, employee id, phone, choose type and
				// jpzjhm all agree; nulls count as empty, except for the row's name and choose
				// type.
				if(name.equals(cnm) && empId.equals(cid) && phone.equals(mxphone) 
						&& choosetype.equals(choosetype1) && idn.equals(zjhm)){
					contactMx.setCheck(true);
					// Puts the row object in place of the saved entry at index i, so a later click
					// that removes the row from choosedcontactlist finds that same object; break
					// stops at the first matching row.
					choosedcontactlist.remove(contact);
					choosedcontactlist.add(i, contactMx);
					break;
				}
			}
		}
		// The model 2 filter below reads getPassengertype, so it runs after this call on the same
		// list.
		CommonlyLogic.setPassengerTypeone(cos);
		int jiancount = 0;
		if(model == 2){
			// Walks backwards so that removing an element does not shift the rows still to be
			// checked.
			for (int i=cos.size()-1;i>=0;i--) {
				final Contact contactMx=cos.get(i);
				final String passengertype = contactMx.getPassengertype();
				if("2".equals(passengertype)||"3".equals(passengertype)){
					cos.remove(contactMx);
					jiancount ++;
				} 
			}
		}
		notifyDataSetChanged();
		return jiancount;
	}
	public List<Contact> getHasChooseData(){
		return choosedcontactlist;
	}
}
