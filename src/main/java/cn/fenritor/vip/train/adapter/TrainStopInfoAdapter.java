/*
 * Lists the stops of a train route, one row per stop showing the station name, arrival time,
 * departure time and a stop value. Each bind reads the stop at its position, fills the holder's
 * four text views, and colours all four grey or teal according to the stop's ioh string. The last
 * row shows "---" in place of a departure time.
 */
package cn.fenritor.vip.train.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.train.entity.PassStations;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

/**
 * 经停站
 * @title：TrainStopInfoAdapter
 *
 */
public class TrainStopInfoAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Holds only the stop of the most recently bound row. Each getView call overwrites it, and it
	 * is read nowhere else.
	 */
	private PassStations passStations;
	private List<PassStations> list;
	/**
	 * 经停站Adapter方法   
	 * @param activity
	 * @param list
	 */
	public TrainStopInfoAdapter(Context activity,List<PassStations> list) {
		this.context=activity;
		this.list=list;
	}

	@Override
	public int getCount() {
		return list!=null?list.size():0;
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View cv, ViewGroup arg2) {
		ViewHold hold=null;
		if(cv==null){
			hold=new ViewHold();
			cv=LayoutInflater.from(context).inflate(R.layout.itme_train_pass_stat, null);
			hold.name=(TextView) cv.findViewById(R.id.tv_itmepassname);//站名
			hold.endTime=(TextView) cv.findViewById(R.id.tv_endpasstime);//结束时间
			hold.stopTime=(TextView) cv.findViewById(R.id.tv_stoppasstime);//停靠时间
			hold.strainTime=(TextView) cv.findViewById(R.id.tv_startpasstime);//开始时间
			cv.setTag(hold);
		}else{
			hold=(ViewHold) cv.getTag();
		}
		passStations=list.get(position);
		hold.name.setText(passStations.getStn());
		// This text is always replaced a few lines below, by either "---" or getStm.
		hold.strainTime.setText(passStations.getSpt());
		hold.endTime.setText(passStations.getAtm());
		// getSpt also fills the stop view, through SetViewUtils.setView.
		SetViewUtils.setView(hold.stopTime, passStations.getSpt());
		// The last stop has no departure. With 5 stops, position 4 shows "---".
		if(list.size()==position+1){
			hold.strainTime.setText("---");
		}else{
			hold.strainTime.setText(passStations.getStm());
		}
		// Only the exact strings "false" and "true" change the colours. Any other value keeps
		// whatever colours the recycled view last had.
		if(passStations.getIoh().equals("false")){
			hold.name.setTextColor(Color.parseColor("#D0D0D0"));
			hold.endTime.setTextColor(Color.parseColor("#D0D0D0"));
			hold.stopTime.setTextColor(Color.parseColor("#D0D0D0"));
			hold.strainTime.setTextColor(Color.parseColor("#D0D0D0"));
		}else if(passStations.getIoh().equals("true")){
			hold.name.setTextColor(Color.parseColor("#3AB1BD"));
			hold.stopTime.setTextColor(Color.parseColor("#3AB1BD"));
			hold.endTime.setTextColor(Color.parseColor("#3AB1BD"));
			hold.strainTime.setTextColor(Color.parseColor("#3AB1BD"));
		}
		return cv;
	}
	class ViewHold{
		TextView name,endTime,stopTime,strainTime;
	}

}
