/*
 * Builds the guest section of the hotel order form. For every chosen rate plan of every chosen
 * room in HotelCache it inflates a row with pay type, price, a room-count picker and a guarantee
 * or cancellation note, and under that row one name field per room. The shared state is the
 * passenger list held in each cached RoomRatePlan. initRoomTypeData seeds these lists. The
 * room-count picker, delete icons, typing and contact-picker results then change them, and each
 * change is followed by a redraw and a price refresh on the host HotelOrderEditActivity. The
 * contact-picker round trip depends on rmi, rpi and addpassengerindex being set before
 * startActivityForResult, and checkInput walks the same lists to validate them and gather
 * contacts.
 */
package cn.fenritor.vip.hotel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.activity.CommonContactActivity;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.hotel.adapter.HotelRoomListAdatper;
import cn.fenritor.vip.hotel.entity.Hotel;
import cn.fenritor.vip.hotel.entity.HotelPsgInfo;
import cn.fenritor.vip.hotel.entity.HotelRoom;
import cn.fenritor.vip.hotel.entity.RoomRatePlan;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.hotel.ui.HotelOrderEditActivity;
import cn.fenritor.vip.library.customview.ScrollViewForListView;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.PromotDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店订单编辑入住人Fragment
 */
@SuppressLint("UseSparseArrays") public class HotelOrderEditPersonFragment extends BaseFragment {

	/**
	 * Container whose children are all removed and re-inflated on every full redraw.
	 */
	LinearLayout rootView;

	/**
	 * Maps the room name plus plan name to an index into roomNumberValue, where index n means n+1
	 * rooms; plans whose joined names are equal share one entry.
	 */
	private HashMap<String, Integer> numberCurrentMap = new HashMap<String, Integer>();
	/**
	 * Ten labels, so valid indexes run from 0 to 9 and index i shows i+1 rooms.
	 */
	private String[] roomNumberValue = { " 1  间", " 2  间", " 3  间", " 4  间", " 5  间", " 6  间", " 7  间", " 8  间", " 9  间", " 10  间" };
	/**
	 * Request code that ties the contact picker's result back to refreshChoosePassengers.
	 */
	private final int JUMP_BOOK_RANG = 100;
	private int jumpFlag = 0;
	/**
	 * Room id and rate plan id of the row whose add icon was tapped, kept so the picker's result
	 * can find that plan in the cache again.
	 */
	private String rmi, rpi;

	/**
	 * Position, within its plan's passenger list, of the row whose add icon was tapped.
	 */
	int addpassengerindex;
	HotelCache cacheData = HotelCache.getInstance();

	/**
	 * Cleared at the start of each full redraw, then extended with each shown passenger's employee
	 * id, joined without a separator.
	 */
	private String appendpassengerid = "";

	/**
	 * Rebuilt by each checkInput call from the contacts of every passenger entry.
	 */
	public ArrayList<Contact> allcontactlist;

	/**
	 * Stays true until the first onResume has seeded and drawn the lists.
	 */
	private boolean isfirst = true;

	// 是否加密身份证或手机号
	private String isjiamshwoIDandPhone;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (LinearLayout) inflater.inflate(R.layout.hotel_order_edit_person_frament, container, false);
		// The flag is read once, when the view is created, so later changes in DataCache are not
		// seen here.
		isjiamshwoIDandPhone = DataCache.isjiamshwoIDandPhone;
		return rootView;
	}

	@Override
	public void onResume() {
		if (isfirst) {// 保证只执行一次
			isfirst = false;
			// A chosen hotel must already be in the cache, because both calls below read its
			// chosen data. Later resumes, including the return from the contact picker, skip this
			// step, so edits made in the lists are not reseeded.
			Hotel hotel = cacheData.getChooseHotelCache();
			initRoomTypeData(hotel);
			refreshRoomAndPersonView(hotel.getChooseData());
		}
		super.onResume();
	}

	/** 为空的入住人列表填充默认联系人数据 */
	public void initRoomTypeData(Hotel item) {
		ArrayList<HotelRoom> chooseData = item.getChooseData();

		if (chooseData != null && !chooseData.isEmpty()) {
			for (int i = 0; i < chooseData.size(); i++) {
				HotelRoom hotelRoom = chooseData.get(i);
				ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
				if (choosedRp != null && !choosedRp.isEmpty()) {
					for (int j = 0; j < choosedRp.size(); j++) {
						RoomRatePlan roomRatePlan = choosedRp.get(j);
						ArrayList<HotelPsgInfo> choosePassage = roomRatePlan.choosePassage;
						// Only lists that exist and are empty get seeded, so null lists stay null
						// and lists already filled are left as they are. The default entries are
						// built from DataCache.flightContacts and the plan's capacity by
						// HotelLogic.getHotelRoomList.
						if (choosePassage != null && choosePassage.isEmpty()) {
							/** 初始化默认入住人 */
							choosePassage.addAll(HotelLogic.getHotelRoomList((ArrayList) DataCache.flightContacts, roomRatePlan.getCapacity()));
						}
					}
				}
			}
		}
	}

	/** 刷新房间视图 */
	public void refreshRoomAndPersonView(final ArrayList<HotelRoom> rms) {
		if (rms != null && !rms.isEmpty()) {

			// The redraw starts from an empty container, and the id string is reset before
			// refreshPerson appends to it again.
			rootView.removeAllViews();
			appendpassengerid = "";

			int len = rms.size();
			for (int i = 0; i < len; i++) {
				final HotelRoom room = rms.get(i);

				ArrayList<RoomRatePlan> rps = room.getChoosedRp();
				if (rps != null && !rps.isEmpty()) {
					for (int j = 0; j < rps.size(); j++) {
						final RoomRatePlan item = rps.get(j);
						// This string is both the shown room-type label and the key into
						// numberCurrentMap.
						final String key = room.getRnm() + item.getRpn();
						View view = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_order_edit_room_item, null);
						final LinearLayout layout = (LinearLayout) view.findViewById(R.id.hotel_order_edit_room_item_person_layout);
						TextView pay_type = (TextView) view.findViewById(R.id.hotel_order_edit_room_pay_type);
						TextView room_type = (TextView) view.findViewById(R.id.hotel_order_edit_room_type);
						final TextView num_spinner = (TextView) view.findViewById(R.id.hotel_order_edit_room_num_spinner);
						ImageView type_add = (ImageView) view.findViewById(R.id.hotel_order_edit_room_type_add);
						TextView type_del = (TextView) view.findViewById(R.id.hotel_order_edit_room_type_delete);
						TextView guass = (TextView) view.findViewById(R.id.hotel_order_edit_room_num_guass);
						TextView price = (TextView) view.findViewById(R.id.hotel_order_edit_room_num_price);
						SetViewUtils.setView(pay_type, HotelLogic.getHotelPayType(item.getPmt()));
						SetViewUtils.setView(room_type, key);
						// Falls back to the first label when no count is stored yet; refreshPerson
						// below overwrites the label from the passenger count whenever the plan
						// has passengers.
						SetViewUtils.setView(num_spinner, roomNumberValue[numberCurrentMap.get(key) != null ? numberCurrentMap.get(key) : 0]);
						SetViewUtils.setView(price, "¥" + FormatUtils.formatPrice(item.getFpr()));
						boolean isShwoAdd;
						// Only the first plan of the first room gets the add icon, and every other
						// row gets delete instead, so the first row cannot be removed from here.
						SetViewUtils.setVisible(type_add, isShwoAdd = (i == 0 && j == 0));
						SetViewUtils.setVisible(type_del, !isShwoAdd);

						// Guarantee text wins over cancellation text. When both are blank, the
						// note keeps its layout visibility and no text is set.
						if (StringUtils.isNotBlank(item.getGrd())) {
							SetViewUtils.setView(guass, "担保说明");
							SetViewUtils.setVisible(guass, true);
						} else if (StringUtils.isNotBlank(item.getCrd())) {
							SetViewUtils.setView(guass, "取消说明");
							SetViewUtils.setVisible(guass, true);
						}

						type_add.setOnClickListener(new View.OnClickListener() {

							@Override public void onClick(View v) {//添加房型
								// Mode 1 adds a plan and keeps the current one chosen.
								showSelectDialog(1, item);
							}
						});

						guass.setOnClickListener(new View.OnClickListener() {

							@Override public void onClick(View v) {//担保取消说明
								StringBuilder shwoMessage = new StringBuilder();
								StringBuilder shwoTitel = new StringBuilder();
								if (StringUtils.isNotBlank(item.getGrd())) {
									shwoMessage.append(item.getGrd());
									shwoTitel.append("担保说明");
								} else if (StringUtils.isNotBlank(item.getCrd())) {
									shwoMessage.append(item.getCrd());
									shwoTitel.append("取消说明");
								}

								// Uses the same priority as the label, so the dialog shows
								// guarantee text whenever any is present.
								new PromotDialog(getActivity()).showDialog(shwoTitel.toString(), shwoMessage.toString());
							}
						});

						type_del.setOnClickListener(new View.OnClickListener() {

							@Override public void onClick(View v) {//移除房型
								// Unmarks the plan and redraws from the cache's chosen data; the
								// count entry for this key stays in numberCurrentMap.
								item.setChoose(false);
								refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseData());
							}
						});
						room_type.setOnClickListener(new View.OnClickListener() {

							@Override public void onClick(View v) {//重选房型
								// Mode 0 replaces this plan, which gets unmarked once a new one is
								// picked.
								showSelectDialog(0, item);
							}
						});
						num_spinner.setOnClickListener(new View.OnClickListener() {

							@Override public void onClick(View v) {//更改房间数量
								showRoomNumber(item, key, num_spinner, new HotelCallBack.UpRoomNumberCallBack() {

									// number is the picked list position, so the plan needs
									// number+1 entries. For example, picking " 4  间" with 2
									// entries appends 2 blank HotelPsgInfo objects, while picking
									// " 1  间" with 3 entries drops the last 2.
									@Override public void execute(int number) {//完成回调刷新UI
										// The stored index is updated before the list is resized,
										// so the picker reopens on the new choice.
										numberCurrentMap.put(key, number);
										ArrayList<HotelPsgInfo> chooses = item.getChoosePassage();
										if (chooses.size() != number + 1) {
											if (chooses.size() > number + 1) {//减少
												int len = chooses.size() - (number + 1);
												for (int i = 0; i < len; i++) {
													chooses.remove(chooses.size() - 1);
												}
											} else {//添加
												int len = (number + 1) - chooses.size();
												for (int i = 0; i < len; i++) {
													chooses.add(new HotelPsgInfo());
												}
											}
											// The rows are redrawn only when the size actually
											// changed.
											refreshPerson(layout, num_spinner, item, room.getRmi(), key);
										}
									}
								});
							}
						});

						// Fills this plan's guest rows before the row is added to the container.
						refreshPerson(layout, num_spinner, item, room.getRmi(), key);
						rootView.addView(view);
					}
				}
			}
			((HotelOrderEditActivity) getActivity()).refreshTotoaPrice();
		}
	}

	/** 刷新入住人 */
	private void refreshPerson(final LinearLayout layout, final TextView num_spinner, final RoomRatePlan rp, final String rid, final String key) {
		// Nothing is redrawn for a null or empty list, so the rows already on screen stay as they
		// were.
		final ArrayList<HotelPsgInfo> hpis = rp.getChoosePassage();
		if (hpis != null && !hpis.isEmpty()) {
			layout.removeAllViews();
			final int len = hpis.size();
			// 房间数与入住人数保持一致
			numberCurrentMap.put(key, Math.min(len, roomNumberValue.length) - 1);
			SetViewUtils.setView(num_spinner, roomNumberValue[Math.min(len, roomNumberValue.length) - 1]);
			for (int i = 0; i < len; i++) {
				final int current = i;
				final HotelPsgInfo item = hpis.get(i);
				final View view = LayoutInflater.from(getActivity()).inflate(R.layout.hotel_order_edit_person_item, null);
				ImageView delete_icon = (ImageView) view.findViewById(R.id.hotel_order_edit_person_item_delete_icon);
				ImageView add_icon = (ImageView) view.findViewById(R.id.hotel_order_edit_person_item_add_icon);
				final ClearEditText item_et = (ClearEditText) view.findViewById(R.id.hotel_order_edit_person_item_et);
				final TextView item_promot = (TextView) view.findViewById(R.id.hotel_order_edit_person_item_promot);
				TextView person_position = (TextView) view.findViewById(R.id.hotel_order_edit_person_position);
				SetViewUtils.setView(person_position, (i + 1) + "");
				delete_icon.setBackgroundResource(R.drawable.icon_reduce_red);
				item_et.setEnabled(!cacheData.isPublic());// 如果是员工专享，那么就不能输入
				item_et.setFocusable(!cacheData.isPublic());
				item_et.setHint("房间" + (i + 1) + "，入住人姓名");

				// The host's reason name, when it is set, is shown under every guest row.
				if (((HotelOrderEditActivity) getActivity()).rea != null) {
					SetViewUtils.setVisible(item_promot, true);
					SetViewUtils.setView(item_promot, ((HotelOrderEditActivity) getActivity()).rea.getReasonName());
				} else {
					SetViewUtils.setVisible(item_promot, false);
				}
				String passengerempid = item.getPassengerempid();
				if (!TextUtils.isEmpty(passengerempid)) {
					appendpassengerid += passengerempid;
				}
				// The name is filled in before the watcher is attached, so showing the stored name
				// does not reach afterTextChanged and keep the row's contacts.
				SetViewUtils.setView(item_et, item.getName());
				add_icon.setOnClickListener(new View.OnClickListener() {

					@Override public void onClick(View v) {
						// Records which plan and row the picker's result belongs to;
						// refreshChoosePassengers reads these values back.
						jumpFlag = current;
						rmi = rid;
						rpi = rp.getRpi();
						addpassengerindex = current;
						Intent intent = new Intent(getActivity(), CommonContactActivity.class);
						intent.putExtra("MODEL", 3);
						intent.putExtra("SELECTTYPE", 0);// 传0多选传1单选
						// 传true是员工专享
						intent.putExtra("IS_ONLE_COLLEAGUD", cacheData.isPublic());
						// Hands the row's current contacts to the picker.
						intent.putExtra("contacts", item.getContactlist());
						startActivityForResult(intent, JUMP_BOOK_RANG);
					}
				});
				item_et.addTextChangedListener(new TextWatcher() {

					@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

					@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

					@Override public void afterTextChanged(Editable et) {
						// Each keystroke writes straight into the passenger model, which
						// checkInput later reads; a typed name replaces the row's picked contacts.
						if (!et.toString().equals(item.getName())) {
							item.setContactlist(null);
						}
						item.setName(et.toString());
					}
				});

				delete_icon.setOnClickListener(new View.OnClickListener() {

					@Override public void onClick(View v) {
						// The first row's field is cleared rather than removed, which through the
						// watcher empties its name and contacts. The entry is then removed and the
						// list redrawn with new position numbers. When this empties the list,
						// refreshPerson skips the redraw, so the cleared row stays visible.
						if (current > 0) {
							layout.removeView(view);
						} else {
							item_et.setText("");
						}
						hpis.remove(current);
						refreshPerson(layout, num_spinner, rp, rid, key);
						((HotelOrderEditActivity) getActivity()).refreshTotoaPrice();
					}
				});
				layout.addView(view);
			}
			((HotelOrderEditActivity) getActivity()).refreshTotoaPrice();
		}
	}

	/** 房间数量选择 */
	private void showRoomNumber(RoomRatePlan rp, String key, final TextView num_spinner, final HotelCallBack.UpRoomNumberCallBack callback) {
		final CustomDialog selectDialog = new CustomDialog(getActivity());
		selectDialog.setCanceledOnTouchOutside(true);
		selectDialog.showCloseIcon();
		selectDialog.setType(1);
		// The dialog opens on the stored index, or on the first label if none is stored.
		int currentIndex = numberCurrentMap.get(key) != null ? numberCurrentMap.get(key) : 0;
		selectDialog.setSingleItems(roomNumberValue, currentIndex, new AdapterView.OnItemClickListener() {

			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The callback runs before the label is set here, and its refreshPerson may
				// already have set the same label.
				callback.execute(position);
				SetViewUtils.setView(num_spinner, roomNumberValue[position]);
				selectDialog.dismiss();
			}
		});

		selectDialog.setTitle("房间数量");
		selectDialog.showDialogBottom();
	}

	/** 不同model重选房型或添加房型 */
	@SuppressLint("NewApi") private void showSelectDialog(final int model, final RoomRatePlan oldRp) {
		final CustomDialog selectDialog = new CustomDialog(getActivity());
		selectDialog.setCanceledOnTouchOutside(true);
		selectDialog.showCloseIcon();
		selectDialog.setType(1);
		ScrollViewForListView listView = new ScrollViewForListView(getActivity());
		listView.setGroupIndicator(null);
		// On a pick, mode 0 unmarks the old plan and mode 1 leaves it chosen; in both cases the
		// section is redrawn from the cache and the dialog closes.
		HotelRoomListAdatper adapter = new HotelRoomListAdatper(getActivity(), 2, new HotelCallBack.ChooseRoomCallBack() {

			@Override public void execute(RoomRatePlan newRp) {
				if (model == 0 && oldRp != null) {
					oldRp.setChoose(false);
				}
				refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseData());
				selectDialog.dismiss();
			}
		});
		listView.setAdapter(adapter);
		// Lists the hotel's choosable data from the cache, not only the plans already chosen.
		adapter.refreshAdapter(cacheData.getChooseHotelCache().getCanChooseData());
		// Expands every group so all plans show without further taps.
		for (int i = 0; i < adapter.getGroupCount(); i++) {// 展示所有数据
			listView.expandGroup(i, false);
		}
		selectDialog.setCustomView(listView);
		selectDialog.setTitle("重选房型");
		selectDialog.showDialogBottom();
	}

	/** 联系人返回 */
	@SuppressWarnings("unchecked") @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result that carries data and this request code is handled; resultCode is not
		// checked.
		if (data != null) {
			if (JUMP_BOOK_RANG == requestCode) {
				ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
				refreshChoosePassengers(contacts);
			}
		}
	}

	/** 刷新联系人 */
	private void refreshChoosePassengers(ArrayList<Contact> contacts) {
		// Finds the plan again from the ids saved on tap; if it is no longer there, the result is
		// dropped.
		RoomRatePlan rp = cacheData.getChooseHotelCache().getRoomRatePlan(rmi, rpi);
		if (rp != null) {
			ArrayList<HotelPsgInfo> oldpsg = rp.getChoosePassage();
			// The saved index is checked against the list, because the list may have shrunk since
			// the tap.
			HotelPsgInfo target = addpassengerindex < oldpsg.size() ? oldpsg.get(addpassengerindex) : null;
			ArrayList<Contact> contactlist = target != null ? target.getContactlist() : null;
			// Empties the tapped entry's contacts in place and then calls repeatModelValue on it.
			if (contactlist != null) {
				contactlist.clear();
				target.repeatModelValue();
			}
			// Turns the picked contacts into passenger entries, using the plan's capacity.
			ArrayList<HotelPsgInfo> newChoose = HotelLogic.getHotelRoomList(contacts, rp.getCapacity());
			ArrayList<HotelRoom> chooseData = cacheData.getChooseHotelCache().getChooseData();
			if (chooseData != null && !chooseData.isEmpty()) {
				// Calls removeRepeat on every passenger of every chosen plan against each new
				// entry, so the lists are cleared of the picked people before they are placed
				// again.
				for (int i = 0; i < chooseData.size(); i++) {
					HotelRoom hotelRoom = chooseData.get(i);
					ArrayList<RoomRatePlan> plans = hotelRoom.getChoosedRp();
					if (plans != null && !plans.isEmpty()) {
						for (int j = 0; j < plans.size(); j++) {
							RoomRatePlan roomRatePlan = plans.get(j);
							ArrayList<HotelPsgInfo> choosePassage = roomRatePlan.getChoosePassage();
							if (choosePassage != null && !choosePassage.isEmpty()) {
								for (int k = 0; k < choosePassage.size(); k++) {
									HotelPsgInfo psg = choosePassage.get(k);
									if (newChoose != null && !newChoose.isEmpty()) {
										for (int l = 0; l < newChoose.size(); l++) {
											final HotelPsgInfo newPsg = newChoose.get(l);
											psg.removeRepeat(newPsg);
										}
									}
								}
							}
						}
					}
				}
			}

			// Runs the same removeRepeat pass on the target plan's own list.
			if (oldpsg != null && !oldpsg.isEmpty()) {
				for (int i = 0; i < oldpsg.size(); i++) {
					HotelPsgInfo psg = oldpsg.get(i);
					if (newChoose != null && !newChoose.isEmpty()) {
						for (int j = 0; j < newChoose.size(); j++) {
							final HotelPsgInfo newPsg = newChoose.get(j);
							psg.removeRepeat(newPsg);
						}
					}
				}
			}

			// Collects the entries that isNotNull now reports as incomplete; these are the slots
			// to fill first.
			ArrayList<HotelPsgInfo> emps = new ArrayList<HotelPsgInfo>();
			for (HotelPsgInfo item : oldpsg) {
				if (!item.isNotNull()) {
					emps.add(item);
				}
			}
			if (oldpsg != null && !oldpsg.isEmpty()) {
				if (!emps.isEmpty()) {// 填补
					if (newChoose != null && !newChoose.isEmpty()) {
						// 动态添加房间
						if (emps.size() <= newChoose.size()) {
							for (int i = 0; i < emps.size(); i++) {
								HotelPsgInfo old = emps.get(i);
								HotelPsgInfo nw = newChoose.get(i);
								old.setName(nw.getName());
								old.setContactlist(nw.getContactlist());
								old.setPassengerempid(nw.getPassengerempid());
							}
							for (int i = emps.size(); i < newChoose.size(); i++) {
								oldpsg.add(newChoose.get(i));
							}
						} else {
							// With more blanks than new entries, for example 3 and 1, only the
							// first blank is filled and the other two stay incomplete, so
							// checkInput will reject them.
							for (int i = 0; i < emps.size(); i++) {
								if (newChoose.size() > i) {
									HotelPsgInfo old = emps.get(i);
									HotelPsgInfo nw = newChoose.get(i);
									old.setName(nw.getName());
									old.setContactlist(nw.getContactlist());
									old.setPassengerempid(nw.getPassengerempid());
								}
							}
						}
					}

				} else {// 添加数据
					// With no blank slots, every new entry is appended as an extra room.
					for (int i = 0; i < newChoose.size(); i++) {
						oldpsg.add(newChoose.get(i));
					}
				}
			} else {
				if (newChoose != null && !newChoose.isEmpty()) {
					oldpsg.addAll(newChoose);
				}
			}
			// Redraws everything, because entries in other plans may also have changed.
			refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseData());
		}
	}


	/** 检测数据 */
	public boolean checkInput() {

		// A fresh list on each call; if validation fails, it holds only the contacts gathered
		// before that point.
		allcontactlist=new ArrayList<Contact>();
		ArrayList<HotelRoom> chooseData = cacheData.getChooseHotelCache().getChooseData();
		if (chooseData != null && !chooseData.isEmpty()) {
			for (int i = 0; i < chooseData.size(); i++) {
				HotelRoom hotelRoom = chooseData.get(i);
				ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
				if (choosedRp != null && !choosedRp.isEmpty()) {
					for (int j = 0; j < choosedRp.size(); j++) {
						RoomRatePlan roomRatePlan = choosedRp.get(j);
						ArrayList<HotelPsgInfo> choosePassage = roomRatePlan.getChoosePassage();
						if (choosePassage != null && !choosePassage.isEmpty()) {
							for (int k = 0; k < choosePassage.size(); k++) {
								HotelPsgInfo psg = choosePassage.get(k);
								// Stops at the first incomplete guest, with a toast.
								if (!psg.isNotNull()) {
									ToastUtils.Toast_default("请完善你的入住人信息!");
									return false;
								}
								/**将选中的联系人汇总到一个联系人集合里面*/
								ArrayList<Contact> contactList=psg.getContactlist();
								if (contactList != null) {
									allcontactlist.addAll(contactList);
								}

							}

						} else {
							// A plan with a null or empty passenger list also counts as
							// incomplete.
							ToastUtils.Toast_default("请完善你的入住人信息!");
							return false;
						}
					}
					
				} else {
					// A room with no chosen plan asks for the room type to be picked again.
					ToastUtils.Toast_default("请重新选择你的房型!");
					return false;
				}
			}
			return true;
		}
		// A null or empty room selection fails without any toast.
		return false;
	}
	
}
