/*
 * Lists travel requests as selectable rows and hands the tapped one back to
 * EnterpriseExamineNumbersActivity. Pages given to updateData are appended to one growing list,
 * and getCount and getView read only that list. A request chosen earlier, set through
 * setHasChoosedlistinfo, is marked checked by apn match as each page arrives. Tapping a row sets
 * result 203 with the request under "currenttravelinfo" and closes the activity.
 */
package cn.fenritor.vip.commonly.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.vip.commonly.entity.TravelListInfo;
import cn.fenritor.vip.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseExamineNumbersAdapter extends BaseAdapter {
	private Context context;
	private List<TravelListInfo> tlf;
	/**
	 * Keeps every page passed to updateData until cleanAllData runs, so a second page extends the
	 * list rather than replacing it.
	 */
	private List<TravelListInfo> alltlf=new ArrayList<TravelListInfo>();
	/**
	 * Stays null unless setHasChoosedlistinfo is called. Only then does updateData compare apn
	 * values to pre-check rows.
	 */
	private TravelListInfo haschoosedlistinfo;
	public EnterpriseExamineNumbersAdapter(Context context) {
		this.context=context;
	}
	@Override
	public int getCount() {
		return alltlf==null?0:alltlf.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TravelListInfo travelListInfo=alltlf.get(position);
		CommonViewHolder commonViewHolder=CommonViewHolder.getCVH(convertView, context, R.layout.enterpriseexaminenumbersadapter_items);
		ImageView check_img=commonViewHolder.getView(R.id.numbersadapter_itemscheckimg,ImageView.class);
		TextView itemsname=commonViewHolder.getView(R.id.numbersadapter_itemsname,TextView.class);
		TextView examine_status=commonViewHolder.getView(R.id.examine_status,TextView.class);
		TextView traveltimes_tv=commonViewHolder.getView(R.id.traveltimes_tv,TextView.class);
		TextView travelreason_tv=commonViewHolder.getView(R.id.travelreason_tv,TextView.class);
		LinearLayout gotoshendetail_lineral=commonViewHolder.getView(R.id.gotoshendetail_lineral,LinearLayout.class);
		itemsname.setText(travelListInfo.getTpn()==null?"":travelListInfo.getTpn());
		examine_status.setText(FlightCommonLogic.getExamineStatusZw(travelListInfo.getSpz()));
		// The flag read here is the one updateData sets when the apn matches the earlier choice.
		if(travelListInfo.isIschecked()){
			check_img.setImageResource(R.drawable.button_checked);
		}else
			check_img.setImageResource(R.drawable.button_unchecked);
		String det=travelListInfo.getDet();
		String std=travelListInfo.getStd();
		String end=travelListInfo.getEnd();
		StringBuffer traveltimebuffer=new StringBuffer();
		// For std "a", end "b" and det "c" this yields "于a至b到c出差". A null part becomes empty, but
		// the fixed words stay.
		traveltimebuffer.append("于").append(std==null?"":std).append("至").append(end==null?"":end).append("到").append(det==null?"":det).append("出差");
		traveltimes_tv.setText(traveltimebuffer.toString());
		String tlr=travelListInfo.getTlr();
		StringBuffer travelpersonbuffer=new StringBuffer();
		travelpersonbuffer.append("出差事由 :").append(tlr==null?"":tlr);
		travelreason_tv.setText(travelpersonbuffer.toString());
		commonViewHolder.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cast requires that the adapter was built with an
				// EnterpriseExamineNumbersActivity as its context. The caller reads the request
				// from the "currenttravelinfo" extra under result 203.
				Intent intent=new Intent();
				intent.putExtra("currenttravelinfo", travelListInfo);
				((EnterpriseExamineNumbersActivity)context).setResult(203, intent);
				((EnterpriseExamineNumbersActivity)context).finish();
			}
		});
		gotoshendetail_lineral.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		return commonViewHolder.convertView;
	}
	/**
	 * Rows are marked before they are appended, so setHasChoosedlistinfo must come first for a
	 * page to show the earlier choice.
	 */
	public void updateData(List<TravelListInfo> tlf) {
		this.tlf = tlf;
		if(haschoosedlistinfo!=null){
			for (int i = 0; i < tlf.size(); i++) {
				TravelListInfo travelListInfo=tlf.get(i);
				if(haschoosedlistinfo.getApn().equals(travelListInfo.getApn())){
					travelListInfo.setIschecked(true);
				}
			}
		}
		alltlf.addAll(tlf);
		notifyDataSetChanged();
	}
	
	/**
	 * Does not notify the list. Calling updateData afterwards refreshes the view with only the new
	 * page.
	 */
	public void cleanAllData() {
		alltlf.clear();
	}
	public List<TravelListInfo> getAlltlfs(){
		return alltlf;
	}
	public void setHasChoosedlistinfo(TravelListInfo haschoosedlistinfo) {
		this.haschoosedlistinfo = haschoosedlistinfo;
	}
}
