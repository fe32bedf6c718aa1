/*
 * Reads phone numbers from the system contacts provider, sorts them by the first letter of their
 * pinyin and shows them in a list where tapping a contact toggles it into a selection list shared
 * with the hosting CommonContactActivity. Before inflating, the fragment takes that shared list,
 * model and selecttype from the activity, so it only works attached to a CommonContactActivity.
 * Each model caps how many contacts can be chosen, unless selecttype is 1, where a tap returns the
 * single contact with result code 301 and finishes. A letter side bar jumps to sections, a search
 * button filters the loaded list, and the submit button hands the shared list back to the
 * activity.
 */
package cn.fenritor.vip.commonly.fragment;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.CommonContactActivity;
import cn.fenritor.vip.commonly.adapter.PhoneContactAdapter;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.utils.PinYinUtil;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.ContactListSlidBar;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.lang.StringUtils;

/**
 * 联系人列表fragment
 */
@SuppressLint("ValidFragment")
public class ContactListFragment extends BaseFragment {

    private ListView contactlv;
    private PhoneContactAdapter contactAdapter;
    /**
     * Full list loaded from the contacts provider; search results are new lists built from it, and
     * an empty query shows this list again.
     */
    private ArrayList<Contact> phonecontactList = new ArrayList<Contact>();
    /**
     * Same object as the activity's haschoosecontactlist, so adding or removing here also changes
     * what the activity's choosedAdapter shows.
     */
    private ArrayList<Contact> choosedEmp;//已选择的列表
    private ClearEditText contact_search_edit;
    private TextView contact_search_btn;
    private ContactListSlidBar slidbar;
    private TextView dialogview;
    private SubmitButton submitButton;
    /**
     * The index constants below read columns by position, so the display name must stay first and
     * the number second.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            "display_name", "data1", "photo_id", "contact_id"};
    /**
     * 联系人显示名称
     **/
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    /**
     * 电话号码
     **/
    private static final int PHONES_NUMBER_INDEX = 1;

    /**
     * Selects the cap on chosen contacts: 1 allows 9, 2 allows 5, 3 allows 10, and any other value
     * has no cap.
     */
    int model;
    /**
     * A value of 1 makes a tap return one contact at once instead of toggling selection.
     */
    private int selecttype;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before onViewCreated calls initData, because the adapter there is built around
        // choosedEmp.
        initJumpData();
        View view = inflater.inflate(R.layout.contact_list_fragment_layout, container, false);
        contactlv = (ListView) view.findViewById(R.id.contact_list_fragment_listview);
        slidbar = (ContactListSlidBar) view.findViewById(R.id.contact_list_fragment_sidrbar);
        dialogview = (TextView) view.findViewById(R.id.contact_list_fragment_index);
        contact_search_edit = (ClearEditText) view.findViewById(R.id.contact_list_fragment_search_edit);
        contact_search_btn = (TextView) view.findViewById(R.id.contact_search_btn);
        submitButton = (SubmitButton) view.findViewById(R.id.contact_local_submitbutton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same list object as choosedEmp, so it reflects taps made in this
                // fragment.
                if (((CommonContactActivity)getActivity()).haschoosecontactlist.isEmpty()) {
                    ToastUtils.Toast_default("请至少选择一人!");

                } else {

                    ((CommonContactActivity) getActivity()).doFinish(((CommonContactActivity) getActivity()).haschoosecontactlist);
                }
            }
        });
        return view;
    }

    private void initJumpData() {
        choosedEmp = ((CommonContactActivity) getActivity()).haschoosecontactlist;
        model = ((CommonContactActivity) getActivity()).model;
        selecttype=((CommonContactActivity) getActivity()).selecttype;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initData();
        contactlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {

                Contact contact = contactAdapter.getItem(position);
                // Single-pick mode skips the caps and the check flag entirely; the contact travels
                // back in the result intent under "chooseContact".
                if(selecttype==1){
                    Intent intent=new Intent();
                    intent.putExtra("chooseContact",contact);
                    getActivity().setResult(301,intent);
                    getActivity().finish();
                } else if (1 == model && choosedEmp.size() >= 9
                        && !contactAdapter.getItem(position).isCheck()) {
                    // Caps only block adding: the !isCheck() term lets an already checked contact
                    // be unchecked. For example, with model 1 and 9 chosen, tapping a checked
                    // contact removes it, while tapping an unchecked one only shows this toast.
                    ToastUtils.Toast_default("你能选择的最大乘机人不能超过9个!");
                } else if (2 == model && choosedEmp.size() >= 5
                        && !contactAdapter.getItem(position).isCheck()) {
                    ToastUtils.Toast_default("你能选择的最大乘车人不能超过5个!");
                }else if (3 == model && choosedEmp.size() >= 10
                        && !contactAdapter.getItem(position).isCheck()) {
                    ToastUtils.Toast_default("你能选择的最大入住人不能超过10个!");
                }  else {
                    // The check flag and membership in choosedEmp are flipped together so the two
                    // stay in step; remove relies on Contact equality to find the entry.
                    if (contact.isCheck()) {
                        contact.setCheck(false);
                        choosedEmp.remove(contact);
                    } else {
                        contact.setCheck(true);
                        choosedEmp.add(contact);
                    }

                    // Both adapters are refreshed, this list for its check marks and the
                    // activity's list for the chosen entries.
                    contactAdapter.notifyDataSetChanged();
                    ((CommonContactActivity) getActivity()).choosedAdapter
                            .notifyDataSetChanged();
                }

            }
        });
        slidbar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {

                // Only the first character of the touched letter is used; -1 means no contact
                // falls in that section, and the list is left where it is.
                int position = contactAdapter.getPositionForSection(s
                        .charAt(0));
                if (position != -1) {
                    contactlv.setSelection(position);
                }
            }
        });
        //搜索的监听事件
        contact_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query is trimmed, so input made only of spaces counts as empty and restores
                // the full list.
                String editstring = contact_search_edit.getText().toString().trim();
                if (TextUtils.isEmpty(editstring)) {
                    contactAdapter.updateData(phonecontactList);
                } else {
                    ArrayList<Contact> screendata = new ArrayList<Contact>();
                    for (int i = 0; i < phonecontactList.size(); i++) {
                        Contact contact = phonecontactList.get(i);
                        // String.contains is case-sensitive, so the query must match the case of
                        // the name or the stored pinyin.
                        if (contact.getName().contains(editstring) || contact.getNamepinying().contains(editstring)) {
                            screendata.add(contact);
                        }
                    }
                    contactAdapter.updateData(screendata);
                }
            }
        });

        super.onViewCreated(view, savedInstanceState);
    }

    private void initData() {
        // The adapter receives the shared selection list.
        contactAdapter = new PhoneContactAdapter(getActivity(), choosedEmp);
        contactlv.setAdapter(contactAdapter);
        // The side bar shows the currently touched letter in this view.
        slidbar.setTextView(dialogview);
        getPhoneContactData();
    }

    /**
     * 得到手机通讯录联系人信息
     **/
    private void getPhoneContactData() {
        // Cleared first so calling this again does not duplicate entries.
        phonecontactList.clear();
        try {

            // Phone.CONTENT_URI returns one row per phone number, so a contact with two numbers
            // becomes two Contact entries.
            ContentResolver resolver = getActivity().getContentResolver();
            // 获取手机联系人
            Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    PHONES_PROJECTION, null, null, null);


            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {

                    // 得到手机号码
                    String phoneNumber = phoneCursor
                            .getString(PHONES_NUMBER_INDEX);
                    // Rows without a number are skipped and never shown.
                    if (TextUtils.isEmpty(phoneNumber))
                        continue;
                    else {
                        // 得到联系人名称
                        String contactName = phoneCursor
                                .getString(PHONES_DISPLAY_NAME_INDEX);
                        Contact contactmodel = new Contact();
                        contactmodel.setName(contactName);
                        contactmodel.setPhone(phoneNumber);
                        // Type "3" marks entries that came from the phone book; the matching loop
                        // below only looks at chosen entries with this type.
                        contactmodel.setChoosetype("3");
                        contactmodel.setNamepinying(PinYinUtil.getPinYin(contactName));
                        phonecontactList.add(contactmodel);

                    }
                }
                phoneCursor.close();
            }
            //用来标注已经选择了的联系人
            for (int i = 0; i < choosedEmp.size(); i++) {
                Contact contact = choosedEmp.get(i);
                if ("3".equals(contact.getChoosetype())) {
                    for (int j = 0; j < phonecontactList.size(); j++) {
                        Contact phonecontact = phonecontactList.get(j);
                        if (contact.getName().equals(phonecontact.getName()) && contact.getPhone().equals(phonecontact.getPhone())) {
                            phonecontact.setCheck(true);
                            // Removing and re-inserting at index i keeps the chosen order
                            // unchanged while replacing the object.
                            choosedEmp.remove(contact);
                            choosedEmp.add(i, phonecontact);
                        }
                    }
                }
            }
            if (phonecontactList != null) {
                // With the example pinyin "li" and "wang", 'l' sorts before 'w'; contacts sharing
                // a first letter keep query order because Collections.sort is stable.
                Collections.sort(phonecontactList, new FirstLetterComparator());
            }
            contactAdapter.updateData(phonecontactList);
        } catch (Exception e) {
            // Any exception, including a SecurityException when contacts permission is missing, is
            // only logged, and the adapter is not given the new list.
            LogUtils.e("读取联系人权限异常");
        }
    }

    // 按拼音首字母排序
    private class FirstLetterComparator implements Comparator<Contact> {

        /**
         * Only the first pinyin character is compared; if either pinyin is blank the pair is
         * treated as equal.
         */
        @Override
        public int compare(Contact o1, Contact o2) {
            int flag = 0;
            if (!StringUtils.isBlank(o1.getNamepinying()) && !StringUtils.isBlank(o2.getNamepinying())) {
                String flt1 = String.valueOf(o1.getNamepinying()
                        .charAt(0));
                String flt2 = String.valueOf(o2.getNamepinying()
                        .charAt(0));
                flag = flt1.compareTo(flt2);
            }
            return flag;
        }

    }

    /**
     * Returns the shared selection list itself, not a copy.
     */
    public ArrayList<Contact> getChoose() {
        return choosedEmp;
    }

    /**
     * 刷新adapter
     **/
    public void refreshAdapter() {
        // The adapter is null until onViewCreated has run, so earlier calls do nothing.
        if (contactAdapter != null)
            contactAdapter.notifyDataSetChanged();
    }
}
