/*
 * Supplies the rows of a single-choice seat type list. Each row shows a price text and a seat type
 * name, plus a marker image that is set for the row whose position equals the stored selected
 * index. Rows reuse their inflated views through a holder kept in the view tag. updataList moves
 * the marker by replacing the index and asking the list to redraw.
 */
package cn.fenritor.vip.train.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.train.entity.SeatTypes;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

/**
 * 座位类型pop
 * @title：TrainPopAdapter
 *
 */
public class TrainPopAdapter extends BaseAdapter{
	private Context context;
	private List<SeatTypes> mylist;
	/**
	 * Position of the marked row. Any value outside 0 to size-1 leaves every row unmarked.
	 */
	private int select_int;
	
	/**
	 * 
	 * @param context 上下文
	 * @param mylist 数据
	 * @param select_int 当前选中
	 */
	public TrainPopAdapter(Context context,List<SeatTypes> mylist,int select_int) {
		this.context=context; 
		this.mylist=mylist;
		this.select_int=select_int;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view requests none.
		return mylist==null ? 0:mylist.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mylist.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder holder=null;
		if (convertView==null) {
			convertView=View.inflate(context,R.layout.itme_pop,null);
			holder=new ViewHolder();
			holder.cbox=(ImageView) convertView.findViewById(R.id.pop_istrue);
			holder.tvpic=(TextView) convertView.findViewById(R.id.pop_seatpic);
			holder.tvSeattype = (TextView) convertView.findViewById(R.id.pop_seat_type);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		// Both branches set the image on every bind, because a recycled row may still carry the
		// previous row's marker.
		if (arg0==select_int) {
			holder.cbox.setImageDrawable(context.getResources().getDrawable(R.drawable.auvgo_jpcx));
		} else {
			holder.cbox.setImageDrawable(context.getResources().getDrawable(R.drawable.auvgo_jpcx_false));
		}
		holder.tvpic.setText(mylist.get(arg0).getSpr());
		SetViewUtils.setView(holder.tvSeattype,mylist.get(arg0).getSnm());
		return convertView;
	}
	class ViewHolder{
		ImageView cbox;
		TextView tvpic;
		TextView tvSeattype;
	}
	
	/**
	 * Only the index changes and the data stays the same. For example, updataList(2) marks the
	 * third row, and the redraw unmarks the old one.
	 */
	public void updataList(int ik){
		this.select_int=ik;
		notifyDataSetChanged();
	}
}
