/*
 * Shows and edits the train passengers held in choose, which starts from DataCache.flightContacts
 * and is then changed by the contact picker, the child-ticket screen, the edit screen and the
 * delete button on each row. Each change ends in addView, which rebuilds the rows and calls
 * Shuaxinrenshu to push adult and child counts, the passenger total and the insurance head count
 * into the host activity and its insurance fragment. calculatenumber runs the booking checks
 * before an order is placed. getActivity() is cast to TrainWriteOrderActivity throughout, so the
 * fragment works only inside that activity.
 */
package cn.fenritor.vip.train.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.activity.CommonContactActivity;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.train.adapter.TrainAddChildTicketActivity;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.train.ui.TrainWriteEditAcitity;
import cn.fenritor.vip.train.ui.TrainWriteOrderActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 选择乘车人
 */
public class TrainSelectPassengerFragment extends BaseFragment implements OnClickListener {
	/**
	 * 选择乘车人code
	 */
	private static final int SELECTPASSENCODE = 100;

	/**
	 * Used as the request code for the edit screens and as the result code that onActivityResult
	 * matches, like SELECTPASSENCODE and CHILDCODE.
	 */
	private static final int EDITESSENCODE = 102;

	/**
	 * The live selection. Rows are drawn from it or from a list built from it in the same order,
	 * so a row's index matches its position here.
	 */
	private List<Contact> choose = new ArrayList<Contact>();
	/**
	 * A list built through toContact on the last non-empty count refresh; it is not cleared when
	 * the selection becomes empty.
	 */
	public List<Contact> choose_timely;

	/**
	 * Passenger total from the last non-empty refresh.
	 */
	public int peopleNum;
	/**
	 * 乘机人数
	 */
	private TextView tVNumberOfpassengers;

	private LinearLayout ll_passenger_car;
	public static final int CHILDCODE = 104;
	private Boolean isSelectTrue;

	/**
	 * Forwarded to the edit screen as the publicOrPrivate extra.
	 */
	public int type;

	/**
	 * Index into choose of the row last tapped; edit results are written back to this position.
	 */
	private int editCurrent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_select_passenger_fragment, container, false);

		tVNumberOfpassengers = (TextView) view.findViewById(R.id.tVNumberOfpassengers);
		view.findViewById(R.id.ivAddPassengerCar).setOnClickListener(this);
		view.findViewById(R.id.addChildren).setOnClickListener(this);
		ll_passenger_car = (LinearLayout) view.findViewById(R.id.ll_passenger_car);
		ll_passenger_car.setOnClickListener(this);

		// Search type 1 hides the add-child button; the same type also turns on IS_ONLE_COLLEAGUD
		// for the contact picker.
		if (DataCache.searchType == 1) {
			view.findViewById(R.id.addChildren).setVisibility(View.GONE);
		}

		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// 获取选择的乘机人
		super.onActivityCreated(savedInstanceState);
		// Each cached contact goes through toContact, and the same resulting objects are both
		// added to choose and rendered.
		List<Contact> mChoose = new ArrayList<Contact>();

		// 加载常用联系人
		if (DataCache.flightContacts != null && !DataCache.flightContacts.isEmpty()) {
			Contact mContact = new Contact();
			for (Contact contact : DataCache.flightContacts) {
				mChoose.add(mContact.toContact(contact));
			}
		}
		choose.addAll(mChoose);
		addView(mChoose);
	}

	// 界面填充
	public void addView(List<Contact> list) {

		// Rebuilds every row from scratch from the given list, which is either choose itself or a
		// list built from it in the same order.
		ll_passenger_car.removeAllViews();

		for (int i = 0; i < list.size(); i++) {
			final Contact contact = list.get(i);
			final RelativeLayout relview = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(
					R.layout.frg_train_contacts, null);
			// The tag is the row's index in the given list; because that list keeps choose's
			// order, it also serves as the index into choose stored in editCurrent.
			relview.setTag(i);
			TextView tvNPassengerName = (TextView) relview.findViewById(R.id.tvNPassengerName);
			TextView tvTicketType = (TextView) relview.findViewById(R.id.tvTicketType);
			TextView tvIdcard = (TextView) relview.findViewById(R.id.tvIdcard);
			TextView tvIdcardname = (TextView) relview.findViewById(R.id.tvIdcardname);
			relview.findViewById(R.id.delete_passager).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// After removing the passenger, the handler recounts, asks the order fragment
					// to recompute the total through zongjia, sets ContactsIsChangs on the
					// activity and redraws from choose.
					ll_passenger_car.removeView(relview);
					// 从已选乘车人中找到该联系人并删除
					for (int i = 0; i < choose.size(); i++) {
						// Rows may be bound to objects built from choose rather than to its own
						// elements, so the match is by name and ticket type; only the first match
						// is removed, so with two identical passengers the first one goes.
						if (choose.get(i).getName().equals(contact.getName())
								&& choose.get(i).getTicketType().equals(contact.getTicketType())) {
							choose.remove(choose.get(i));
							break;
						}
					}
					// 刷新乘机人数信息
					Shuaxinrenshu(choose);
					((TrainWriteOrderActivity) getActivity()).placeOrderFragment.zongjia();
					//代表添加删除操作
					((TrainWriteOrderActivity) getActivity()).ContactsIsChangs=true;
					// 最后重新显示乘机人列表
					addView(choose);
				}
			});

			tvNPassengerName.setText(contact.getName());
			tvTicketType.setText(TrainLogic.getTicketTypeName(contact.getTicketType()));
			final String ticketType = contact.getTicketType();

			tvIdcardname.setText(TrainLogic.getTrainCertType(contact.getCertType()));
			
			// When this flag equals "1", the ID number is shown through formatIDjiamiShow;
			// otherwise it is shown as stored.
			if(DataCache.getIsjiamshwoIDandPhone().equals("1")){
				tvIdcard.setText(CommonlyLogic.formatIDjiamiShow(contact.getZjhm()));
			}else{
				tvIdcard.setText(contact.getZjhm());
			}
			LogUtils.i("this is list get tpe"+contact.getTicketType());

			relview.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent in;
					// Type "2" (child) opens the child-ticket screen with the whole current list;
					// any other type opens the general edit screen, and both are started with
					// EDITESSENCODE.
					if ("2".equals(ticketType)) {
						in = new Intent(getActivity(), TrainAddChildTicketActivity.class);
						in.putExtra("people", (Serializable) choose);
					} else {
						in = new Intent(getActivity(), TrainWriteEditAcitity.class);
					}
					editCurrent = (Integer) relview.getTag();
					in.putExtra("trainWriteEdite", contact);
					if(1==type){
						in.putExtra("publicOrPrivate", type);
					}else{
						in.putExtra("publicOrPrivate", type);
					}
					in.putExtra("isEdites",true);
					startActivityForResult(in, EDITESSENCODE);
				}
			});
			ll_passenger_car.addView(relview);
		}

		// Counts are refreshed from choose, not from the list passed in.
		Shuaxinrenshu(choose);
	}
	
	/**
	 * Sets tv to context, passing it through formatIDjiamiShow under the same "1" flag that
	 * addView uses.
	 */
	public void setContext(  TextView tv,String context){
		if(DataCache.getIsjiamshwoIDandPhone().equals("1")){
			SetViewUtils.setView(tv, CommonlyLogic.formatIDjiamiShow(context));
		}else{
			SetViewUtils.setView(tv, context);
		}
	}

	// 选择好乘机人后点击出票
	public Boolean calculatenumber() {
		// The checks stop at the first failure, each with a toast: an empty list, six or more
		// passengers (so five is the most), only children, a blank document number, the contact
		// fragment's input check, then travel-info completeness.
		int isAllchildren = 0;
		if (choose == null || choose.isEmpty()) {
			ToastUtils.Toast_default("乘车人不能为空");
			return false;
		}
		/**
		 * 如果人数超过五个 则提示信息
		 */
		if (choose.size() >= 6) {
			ToastUtils.Toast_default("预定人数不能超过五个");
			return false;
		}
		/**
		 * 判断是否为全是儿童
		 */
		for (int i = 0; i < choose.size(); i++) {
			if ("2".equals(choose.get(i).getTicketType())) {
				isAllchildren++;
			}
		}

		// Example: two passengers both of type "2" give isAllchildren 2, equal to size 2, so the
		// booking is refused; one adult plus one child passes.
		if (isAllchildren == choose.size()) {
			ToastUtils.Toast_default("儿童不能单独订票");
			return false;
		}
		/**
		 * 判断证件号码是否为空
		 */
		for (int i = 0; i < choose.size(); i++) {
			Contact con = choose.get(i);
			// For PP the number is read from the passport field. Every other certificate
			// type uses certNo.
			if ("PP".equals(con.getCertType())) {

				if (StringUtils.isBlank(con.getPassport())) {
					// The position in the message is one-based, so a blank number at i = 0 is
					// reported as passenger 1.
					ToastUtils.Toast_default("第" + (i + 1) + "位乘客证件号码不能为空");
					return false;
				}
			} else {
				
				if (StringUtils.isBlank(con.getCertNo())) {
					ToastUtils.Toast_default("第" + (i + 1) + "位乘客证件号码不能为空");
					return false;
				}
			}
			
		}
		
		/**
		 * 判断信息是否完整
		 */
		
		boolean cone =((TrainWriteOrderActivity)getActivity()).contactFragment.checkInput(true);
		if(!cone){
			return false;
		}
    	// A false result sends the user to the travel-info screen instead of booking.
    	boolean is=CommonlyLogic.booleanBookOrderIsComplete( DataCache.searchType ,((TrainWriteOrderActivity)getActivity()).flightOrderEditJourneyInfoFragment.getCurrentTravelInfo(),getActivity(), ((TrainWriteOrderActivity)getActivity()).isweibei, CommonlyLogic.ismianshen(choose));
    	if(!is){
    		//跳转到填写差旅信息
    		((TrainWriteOrderActivity)getActivity()).flightOrderEditJourneyInfoFragment.toTravelInfoSupplementActivity();
    		return false;
    	}
		return true;
	}

	// 刷新乘机人数
	private void Shuaxinrenshu(List<Contact> choose) {

		// On an empty list only the label is reset; choose_timely, peopleNum, chengren, ertong and
		// the activity's counts keep their values from the last non-empty refresh.
		if (choose == null || choose.isEmpty()) {
			SetViewUtils.setView(tVNumberOfpassengers, "(成人0人,儿童0人)");
		} else {
			// The size of lc feeds the activity's passenger count, peopleNum and the insurance
			// fragment's head count.
			List<Contact> lc = new ArrayList<Contact>();
			for (Contact contact : choose) {
				Contact contact2 = new Contact();
				lc.add(contact2.toContact(contact));
			}
			choose_timely = lc;
			((TrainWriteOrderActivity) getActivity()).setPorson(lc.size());

			peopleNum = lc.size();
			((TrainWriteOrderActivity) getActivity()).trainInsuranceServicesFragment.baoxianrenshu(lc.size());

			// Type "2" counts as a child and any other type as an adult; for example, types
			// "1","2","1" give chengren 2, ertong 1 and the label (成人2人,儿童1人).
			chengren = 0;
			ertong = 0;
			for (int i = 0; i < choose.size(); i++) {
				if ("2".equals(choose.get(i).getTicketType())) {
					ertong++;
				} else {
					chengren++;
				}
			}
			((TrainWriteOrderActivity) getActivity()).children = ertong;
			((TrainWriteOrderActivity) getActivity()).adult = chengren;
			SetViewUtils.setView(tVNumberOfpassengers, "(成人" + chengren + "人,儿童" + ertong + "人)");
		}
	}

	/**
	 * Adult and child counts from the last non-empty refresh, also copied into the activity's
	 * adult and children fields.
	 */
	public int chengren = 0;
	public int ertong = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ivAddPassengerCar:
			boolean btype = false;

			// Search type 1 sets IS_ONLE_COLLEAGUD to true; type 2 and any other value leave it
			// false.
			if (1 == DataCache.searchType) {
				btype = true;
			} else if (2 == DataCache.searchType) {
				btype = false;
			}

			Intent intent = new Intent(getActivity(), CommonContactActivity.class);
			intent.putExtra("MODEL", 2);

			intent.putExtra("IS_ONLE_COLLEAGUD", btype);
			// The current selection is sent to the picker; the list it returns replaces choose
			// entirely.
			intent.putExtra("contacts", (Serializable) choose);
			startActivityForResult(intent, SELECTPASSENCODE);

			break;
		case R.id.addChildren:
			// At five passengers even one more child would pass the limit of five, so the screen
			// is not opened.
			if (choose.size() >= 5) {
				ToastUtils.Toast_default("预定人数不能超过五个");
			} else {
				Intent i = new Intent(getActivity(), TrainAddChildTicketActivity.class);
				i.putExtra("people", (Serializable) choose);
				startActivityForResult(i, CHILDCODE);
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatch is on resultCode, not requestCode, so the called screens must return these
		// constants as their result codes; results without data are ignored.
		if (data != null) {
			switch (resultCode) {
			case SELECTPASSENCODE:
				// 选择乘机人
				choose = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				ArrayList<Contact> contacts = new ArrayList<Contact>();
				for (Contact contact : choose) {
					Contact mContact = new Contact();
					contacts.add(mContact.toContact(contact));
				}
				addView(contacts);

				break;
			case EDITESSENCODE:
				ArrayList<Contact> passengerChoose = (ArrayList<Contact>) data.getSerializableExtra("choosedPassagerList");
				if (passengerChoose != null) {
					// Only the first returned passenger is used and written into choose at
					// editCurrent; for PP the getZjhm value goes to passport, for other types to
					// certNo, matching the fields checked in calculatenumber.
					Contact editChoose = passengerChoose.get(0);
					Contact edit = choose.get(editCurrent);
					if ("PP".equals(editChoose.getCertType())) {
						edit.setPassport(editChoose.getZjhm());
					} else {
						edit.setCertNo(editChoose.getZjhm());
					}
					edit.setCertType(editChoose.getCertType());
					edit.setName(editChoose.getName());

					edit.setTicketType(editChoose.getTicketType());
					ArrayList<Contact> uContact = new ArrayList<Contact>();
					for (Contact contact : choose) {
						Contact mContact = new Contact();
						uContact.add(mContact.toContact(contact));
					}
					addView(uContact);
				}
				break;
			case CHILDCODE:
				// isEdit false appends every returned child and redraws from choose; true
				// overwrites the entry at editCurrent with the first returned child.
				ArrayList<Contact> ac = (ArrayList<Contact>) data.getSerializableExtra("addchild");
				Boolean b = data.getBooleanExtra("isEdit", false);
				if (!b) {
					choose.addAll(ac);
					addView(choose);
				} else {
					Contact editChoose = ac.get(0);
					Contact edit = choose.get(editCurrent);
					if ("PP".equals(editChoose.getCertType())) {
						// Unlike the edit branch above, a PP number here comes from getPassport,
						// while other types still use getZjhm.
						edit.setPassport(editChoose.getPassport());
					} else {
						edit.setCertNo(editChoose.getZjhm());
					}
					edit.setCertType(editChoose.getCertType());
					edit.setName(editChoose.getName());
					edit.setTicketType(editChoose.getTicketType());
					addView(choose);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns choose itself, not a copy.
	 */
	public List<Contact> getChoose() {
		return choose;
	}
}
