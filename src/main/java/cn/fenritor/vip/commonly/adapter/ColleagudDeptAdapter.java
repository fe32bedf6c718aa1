/*
 * Lists departments and highlights the current one. refrshAdd either appends departments or
 * replaces them, and records the current id. refreshCurrentDepId only moves the highlight. getView
 * draws the row whose getDpn equals that id in red with its bottom line shown, and every other row
 * in black with the line hidden.
 */
package cn.fenritor.vip.commonly.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.BookSection;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ColleagudDeptAdapter extends BaseAdapter{
	private Activity context;
	private ArrayList<BookSection> bookSections;
	private String currentDepId;
	public ColleagudDeptAdapter(Activity context){
		this.context = context;
		bookSections = new ArrayList<BookSection>();
	}
	
	/**
	 * With isAdd false the list is cleared first, and with true the departments are appended. deps
	 * must be non-null, because ArrayList.addAll throws on null.
	 */
	public void refrshAdd(boolean isAdd, ArrayList<BookSection> deps,String currentDepId) {
		if(!isAdd){
			bookSections.clear();
		}
		this.currentDepId = currentDepId;
		bookSections.addAll(deps);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return bookSections.size();
	}

	@Override
	public BookSection getItem(int position) {
		return bookSections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.to_book_dept_range_h_item, null);
			holder.dept_name = (TextView) convertView.findViewById(R.id.dept_name);
			holder.bottom_line = convertView.findViewById(R.id.bottom_line);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		BookSection item = getItem(position);
		if(item!=null){
			// Highlight the currently selected department
			if(StringUtils.isNotBlank(currentDepId)&&currentDepId.equals(item.getDpn())){
				holder.dept_name.setTextColor(Color.RED);
				SetViewUtils.setVisible(holder.bottom_line, true);
			}else{
				// Both branches set the color and the line, so a recycled row loses any earlier
				// highlight.
				holder.dept_name.setTextColor(Color.BLACK);
				SetViewUtils.setVisible(holder.bottom_line, false);
			}
			SetViewUtils.setView(holder.dept_name,item.getSen());
		}
		return convertView;
	}
	public void refreshCurrentDepId(String currentDepId) {
		this.currentDepId = currentDepId;
		notifyDataSetChanged();
	}

	private static class HolderView{
		TextView dept_name;
		View bottom_line;
	}

}
