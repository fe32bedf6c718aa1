/*
 * Shows train refund applications, one row each with route, train number, passenger, departure
 * date and time, total ticket price and refund status. Data arrives through addall, which either
 * appends a page or replaces the whole list. Each row is bound by reading the TrainReturn at its
 * position into a recycled holder.
 */
package cn.fenritor.vip.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.train.entity.TrainReturn;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 火车退票申请列表
 * @title：TrainrefundOrderAdapter
 *
 */
public class TrainrefundOrderAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Public and starts empty, so callers can read or change the rows directly. The adapter itself
	 * redraws only in addall.
	 */
	public List<TrainReturn> list=new ArrayList<TrainReturn>();
	
	public TrainrefundOrderAdapter(Context context) {
		this.context = context;
	}
	
	/**
	* 方法描述：list 加载 
	* @param：@param rtd
	 */
	public void addall(List<TrainReturn> rtd,boolean isclear){
		// With isclear true the old rows are removed before appending, which gives a refresh. With
		// false the new rows follow the existing ones, so 10 rows plus a page of 10 gives 20. An
		// empty list needs no clearing and skips it.
		if(list!=null && !list.isEmpty() && isclear){
			list.clear();
		}
		list.addAll(rtd);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list!=null ? list.size():0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		viewHold vh = null ;
		if (view == null) {
			vh = new viewHold();
			view = LayoutInflater.from(context).inflate(R.layout.itme_train_return_order, null);
			vh.return_route = (TextView) view.findViewById(R.id.return_route);//路线
			vh.return_trainnum = (TextView) view.findViewById(R.id.return_trainnum);//车次号 
			vh.return_cjry = (TextView) view.findViewById(R.id.return_cjry);//乘客
			vh.return_cf_date = (TextView) view.findViewById(R.id.return_cf_date);//发车时间
			vh.return_train_order_price = (TextView) view.findViewById(R.id.return_train_order_price);//票总金额
			vh.return_train_order_status = (TextView) view.findViewById(R.id.return_train_order_status);//退票状态
			view.setTag(vh);
		}else{
			vh = (viewHold) view.getTag();
		}
		
		TrainReturn trainReturn = list.get(position);
		SetViewUtils.setView(vh.return_route, trainReturn.getDnm()+"--"+trainReturn.getAnm());
		// A null or blank train code is shown as an empty string.
		SetViewUtils.setView(vh.return_trainnum, (StringUtils.isNotBlank(trainReturn.getTcd()) ? trainReturn.getTcd():""));
		SetViewUtils.setView(vh.return_cjry, trainReturn.getCzr());
		// The date comes from VeDate.getHotelDate on getDdr, and the time is appended with no
		// separator. substring(11, 16) takes the five characters after index 10, which for text
		// shaped "yyyy-MM-dd HH:mm:ss" is HH:mm. getAtm must therefore hold at least 16
		// characters.
		SetViewUtils.setView(vh.return_cf_date, VeDate.getHotelDate(trainReturn.getDdr(),false)+trainReturn.getAtm().substring(11, 16));
		SetViewUtils.setView(vh.return_train_order_price,trainReturn.getTpj());
		SetViewUtils.setView(vh.return_train_order_status, trainReturn.getRst());
		
		return view;
	}
	
	class viewHold{ 
		TextView return_route;
		TextView return_cjry;
		TextView return_cf_date;
		TextView return_train_order_price;
		TextView return_train_order_status;
		TextView return_trainnum;
	}
}
