/*
 * Shows pending approval orders (ApprovalOrder) in a ListView and opens the matching detail screen
 * when a row is tapped. Callers fill the adapter through addAll, which appends to or replaces the
 * internal list and refreshes the view. getView reuses rows through a ViewHolder stored in each
 * row's tag, binds ord, osn and tit, and attaches a click listener that builds an Intent keyed on
 * the order's ost. currentFlag is fixed at construction and forwarded only to the train and
 * approval-apply screens.
 */
package cn.fenritor.vip.approve.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.approve.entity.ApprovalOrder;
import cn.fenritor.vip.approve.ui.TravelApprovalApplyOrderDetailActivityChangs;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.entity.FlightBookTicketInfo;
import cn.fenritor.vip.flight.ui.FlightOrderDetailActivity;
import cn.fenritor.vip.flight.ui.FlightOrderEndorseDetailActivity;
import cn.fenritor.vip.flight.ui.FlightOrderRefundDetailActivity;
import cn.fenritor.vip.hotel.ui.HotelOrderDetailActivity;
import cn.fenritor.vip.train.ui.TrainOrderDetailsActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class TravelApprovalPendingAdapter extends BaseAdapter {
	/**
	 * Created here and afterwards only cleared or appended to by clear and addAll.
	 */
	private List<ApprovalOrder> items = new ArrayList<ApprovalOrder>();
	private LayoutInflater mInflater;
	/**
	 * Empties the list without calling notifyDataSetChanged, so the screen keeps its old rows
	 * until the next addAll or another refresh.
	 */
	public void clear(){
		items.clear();
	}
	private int currentFlag;
	
	public void addAll(List<ApprovalOrder> data,Boolean clearFirst){
		// Existing rows are dropped only when clearFirst is true and the list already has entries;
		// otherwise data is appended after them.
		if(items!=null&&!items.isEmpty()&&clearFirst){
			items.clear();
		}
		items.addAll(data);
		notifyDataSetChanged();
	}
	Context context;
	public TravelApprovalPendingAdapter(Context context,int currentFlag){
		this.context=context;
		this.mInflater = LayoutInflater.from(context);
		this.currentFlag=currentFlag;
	}
	@Override
	public int getCount() {
		return items==null?0:items.size();
	}
	private List<ApprovalOrder> fliterData(List<ApprovalOrder> list){
		List<ApprovalOrder> newlist=new ArrayList<ApprovalOrder>();
		for(ApprovalOrder order:list){
			if("0".equals(order.getOst())||"1".equals(order.getOst())||"2".equals(order.getOst()) ||"3".equals(order.getOst())||"4".equals(order.getOst())||"7".equals(order.getOst())){
				newlist.add(order);
			}
		}

		return newlist;
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	class ViewHolder {
		TextView tvOrd;
		TextView tvOrdtype;
		TextView tvOrdtitle;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ApprovalOrder model = (ApprovalOrder) getItem(position);
		ViewHolder holder;
		// A null convertView means a brand-new row: inflate it, look up the three text views once
		// and cache them in the tag. Recycled rows reuse that cached holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.act_travel_list, null);
			holder.tvOrd = (TextView) convertView.findViewById(R.id.tvOrd);
			holder.tvOrdtype = (TextView) convertView.findViewById(R.id.tvOrdtype);
			holder.tvOrdtitle = (TextView) convertView.findViewById(R.id.tvOrdtitle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SetViewUtils.setView(holder.tvOrd, model.getOrd());
		SetViewUtils.setView(holder.tvOrdtype, model.getOsn());
		SetViewUtils.setView(holder.tvOrdtitle, model.getTit());
		// The listener is replaced on every bind, so a recycled row opens the order it currently
		// shows, captured through the final model.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// ost 1 opens flight, 2 train, 3 hotel, 4 refund, 6 endorse and 7 approval-apply
				// detail; any other value opens nothing.
				if ("1".equals(model.getOst())) {
					// The flight screen receives a one-element FlightBookTicketInfo list under
					// BTKS whose only field set is orn, taken from the order number. Its flag is
					// fixed at 0 instead of currentFlag.
					ArrayList<FlightBookTicketInfo> fbti = new ArrayList<FlightBookTicketInfo>();
					FlightBookTicketInfo bookTicketInfo = new FlightBookTicketInfo();
					intent.setClass(context, FlightOrderDetailActivity.class);
					intent.putExtra("flag", 0);
					intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
					bookTicketInfo.setOrn(model.getOrd());
					fbti.add(bookTicketInfo);
					intent.putExtra("AST",model.getAst());
					intent.putExtra("BTKS", fbti);
				} else if ("2".equals(model.getOst())) {
					// isBook is false here, and currentFlag goes under the key flag.
					intent.setClass(context, TrainOrderDetailsActivity.class);
					intent.putExtra("isBook", false);
					intent.putExtra("flag",currentFlag);
					intent.putExtra("AST",model.getAst());
					intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
					intent.putExtra("Orderid", model.getOrd());
				} else if ("3".equals(model.getOst())) {
					intent.setClass(context, HotelOrderDetailActivity.class);
					intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
					intent.putExtra("ORDER_ID", model.getOrd());
					intent.putExtra("AST",model.getAst());
				} else if ("4".equals(model.getOst())) {
					intent.setClass(context, FlightOrderRefundDetailActivity.class);
					intent.putExtra("refundordernumber", model.getOrd());
					intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
					intent.putExtra("AST",model.getAst());
				} else if ("6".equals(model.getOst())) {
					intent.setClass(context, FlightOrderEndorseDetailActivity.class);
					intent.putExtra("cno", model.getOrd());
					intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
					intent.putExtra("AST",model.getAst());
				} else if ("7".equals(model.getOst())) {
					// This branch alone passes its origin under JUMP_CLASS_NAME with the value
					// TravelApproveAvtivity instead of JUMPCLASSNAME. It forwards currentFlag
					// under its own name.
					intent.setClass(context ,TravelApprovalApplyOrderDetailActivityChangs.class);
					intent.putExtra("orderID", model.getOrd());
					intent.putExtra("JUMP_CLASS_NAME", "TravelApproveAvtivity");
					intent.putExtra("currentFlag", currentFlag);
					intent.putExtra("AST",model.getAst());
				}
				// Only setClass in a matched branch sets a component, so this check turns an
				// unmatched ost into a no-op instead of a startActivity call with an empty Intent.
				if (intent.getComponent() != null) {
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

}
