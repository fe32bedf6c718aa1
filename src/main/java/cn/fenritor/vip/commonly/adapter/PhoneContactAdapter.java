/*
 * Shows phone contacts as checkable rows grouped under letter headers. updateData swaps in the
 * list that getCount, getItem and getView read. getView finds the row's section with
 * getSectionForPosition and shows the letter header only on the first row of that section, as
 * found by getPositionForSection. Other rows show a gray divider instead.
 */
package cn.fenritor.vip.commonly.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class PhoneContactAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Contact> phonecontactList;
	private ArrayList<Contact> cachelist;

	public PhoneContactAdapter(Context context) {
		this.context = context;
	}

	public PhoneContactAdapter(Context context, ArrayList<Contact> choosedEmp) {
		this.context = context;
		this.cachelist = choosedEmp;
	}

	@Override
	public int getCount() {
		return phonecontactList == null ? 0 : phonecontactList.size();
	}

	@Override
	public Contact getItem(int position) {
		return phonecontactList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final Contact contact = getItem(position);
		ViewHolder viewHolder;
		// A recycled row carries its ViewHolder as a tag, which spares repeated findViewById
		// lookups. Every field is set again below because the row may hold another contact's data.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.phone_contact_list_item, null);
			viewHolder.tvTitle = (TextView) view
					.findViewById(R.id.phone_contact_list_item_title);
			viewHolder.tvLetter = (TextView) view
					.findViewById(R.id.phone_contact_list_item_catalog);
			viewHolder.ic_check=(CheckBox) view.findViewById(R.id.phone_contact_list_item_check);
			viewHolder.gray_line=(TextView)view.findViewById(R.id.phone_contact_list_item_gray_line);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// The header and the gray line are toggled together, so a recycled row never shows
			// both.
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.gray_line.setVisibility(View.GONE);
			String lt=contact.getNamepinying();
			if(StringUtils.isNotBlank(lt)){
				// The letter is the raw first character, not upper-cased. "li" therefore shows "l"
				// even though sections are matched in upper case.
				viewHolder.tvLetter.setText(String.valueOf(lt.charAt(0)));
			}else viewHolder.tvLetter.setText("");
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
			viewHolder.gray_line.setVisibility(View.VISIBLE);
		}
		viewHolder.tvTitle.setText(contact.getName());
		viewHolder.ic_check.setChecked(contact.isCheck());
		return view;
	}

	/**
	 * Keeps the list it is given rather than copying it. Later changes to that list appear after
	 * the next notify.
	 */
	public void updateData(ArrayList<Contact> phonecontactList) {
		this.phonecontactList = phonecontactList;
		notifyDataSetChanged();
	}

	static final class ViewHolder {
		TextView tvTitle;
		TextView tvLetter;
		CheckBox ic_check;
		TextView gray_line;
	}

	public int getSectionForPosition(int position) {
		// This returns the char code of the first pinyin character, or 0 when namepinying is
		// empty. getPositionForSection compares the upper-cased character, so headers line up
		// only for names stored in upper case. For example, 'Z' (90) matches, but 'z' (122) never
		// does.
		String pinyin = getItem(position).getNamepinying();
		return StringUtils.isEmpty(pinyin) ? 0 : pinyin.charAt(0);
	}

	@SuppressLint("DefaultLocale")
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = getItem(i).getNamepinying();
			char firstChar = StringUtils.isEmpty(sortStr) ? 0 : sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;

	}
}
