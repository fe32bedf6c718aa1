/*
 * Binds a list of Approverrecord entries to ListView rows, inflating a new item_item_shenpi row on
 * every call. Each row shows a 1-based index, the ena name, the apt date rewritten with Chinese
 * date units, and a result label derived from aps. The list is held by reference and read on every
 * call, so changes to it appear the next time the owning view redraws.
 */
package cn.fenritor.vip.approve.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.approve.entity.Approverrecord;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ShenpijiluAdapter extends BaseAdapter {
	private List<Approverrecord> list;
	private Context context;
	
	
	public ShenpijiluAdapter(Context context,List<Approverrecord> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields an empty view instead of an exception.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder") 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row is inflated each time, which the ViewHolder lint
		// suppression above acknowledges.
		View inflate = LayoutInflater.from(context).inflate(R.layout.item_item_shenpi, null);
		TextView tag = (TextView) inflate.findViewById(R.id.tag);
		TextView tvitemname = (TextView) inflate.findViewById(R.id.tvitemname);
		TextView tvdate = (TextView) inflate.findViewById(R.id.item_tv_date);
		TextView shenpijieguo = (TextView) inflate.findViewById(R.id.shenpijieguo);
		TextView yu = (TextView) inflate.findViewById(R.id.yu);
		SetViewUtils.setView(tag,(position+1)+"、");
		SetViewUtils.setView(tvitemname,list.get(position).getEna());
		// Expects apt to begin with a yyyy-MM-dd prefix: the first ten characters are split on '-'
		// into year, month and day, then joined with 年, 月 and 日.
		if(!StringUtils.isEmpty(list.get(position).getApt())){
			String date = list.get(position).getApt().substring(0, 10);
			String[] split = date.split("-");
			String setdate=split[0]+"年"+split[1]+"月"+split[2]+"日";
			SetViewUtils.setView(tvdate, setdate);
		}else{
			SetViewUtils.setVisible(tvdate, false);
			SetViewUtils.setVisible(yu, false);
		}
		// aps "1" shows 通过 (passed), "0" shows 不通过 (rejected), and any other value, null included,
		// shows 待审批 (pending).
		if ("1".equals(list.get(position).getAps())) {
			SetViewUtils.setView(shenpijieguo, "通过");
		}else{
			if ("0".equals(list.get(position).getAps())) {
				SetViewUtils.setView(shenpijieguo, "不通过");
			}else{
				SetViewUtils.setView(shenpijieguo, "待审批");
			}
		}
		return inflate;
	}
	
}
