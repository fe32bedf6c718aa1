/*
 * Shows the details of one travel item that the approval detail screen passes in by intent. A
 * "type" extra of 1 means a traffic segment (flight or train), and 2 means a hotel stay. onCreate
 * finds the title bar first, then runs getDate, intnView and setValue in that order. getDate picks
 * the data and title by type, intnView looks up the label/value rows, and setValue fills those
 * rows from whichever object getDate stored.
 */
package cn.fenritor.vip.approve.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.approve.entity.Traffice;
import cn.fenritor.vip.approve.response.ApplyOrderDetailResponse;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.ui.bjylwy.R;

public class ShnpiliuchenActivity extends BaseActivity{
	private int type;
	private Traffice traffice;
	private ApplyOrderDetailResponse.Hotel hotel;
	private TopView cnTopView;
	private TextView tv_r1,tv_r2,tv_r3,tv_r4,tv_r5,tv_r6;
	private TextView tv_l1,tv_l2,tv_l3,tv_l4,tv_l5,tv_l6;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chlid_travel_itme);
		cnTopView = (TopView) findViewById(R.id.cnTopView);
		// cnTopView must be found before this call because getDate sets the title on it.
		getDate();
		intnView();
		setValue();
	}
	public void getDate(){
		type = getIntent().getIntExtra("type", 0);
		// A missing "type" extra reads as 0, which matches neither case, so no title is set and
		// both traffice and hotel stay null.
		switch (type) {
		case 1:
			traffice = (Traffice) getIntent().getSerializableExtra("traffics");
			// tftp is compared as a string: "1" gives the flight title, "2" the train title, and
			// any other value leaves the layout's title unchanged.
			if("1".equals(traffice.getTftp())){
				cnTopView.setTitle("机票信息");
			}else if("2".equals(traffice.getTftp())){
				cnTopView.setTitle("火车票信息");
			}
			break;
		case 2:
			cnTopView.setTitle("入住信息");
			hotel = (ApplyOrderDetailResponse.Hotel) getIntent().getSerializableExtra("hot");
			break;
		}
	}
	 public void intnView(){
		 tv_r1 = (TextView) findViewById(R.id.tv_r1);
		 tv_r2 = (TextView) findViewById(R.id.tv_r2);
		 tv_r3 = (TextView) findViewById(R.id.tv_r3);
		 tv_r4 = (TextView) findViewById(R.id.tv_r4);
		 tv_r5 = (TextView) findViewById(R.id.tv_r5);
		 tv_r6 = (TextView) findViewById(R.id.tv_r6);
		 RelativeLayout rl3 = (RelativeLayout) findViewById(R.id.rl3);
		 tv_l1 = (TextView) findViewById(R.id.tv_l1);
		 tv_l2 = (TextView) findViewById(R.id.tv_l2);
		 tv_l3 = (TextView) findViewById(R.id.tv_l3);
		 tv_l4 = (TextView) findViewById(R.id.tv_l4);
		 tv_l5 = (TextView) findViewById(R.id.tv_l5);
		 tv_l6 = (TextView) findViewById(R.id.tv_l6);
	 }
	 public void setValue(){
		 // Any type other than 1 takes the hotel branch.
		 if(type==1){
			 // The first value row joins getDpctnm and getArctnm with a long dash, e.g. "A——B".
			 SetViewUtils.setView(tv_r1, traffice.getDpctnm()+"——"+traffice.getArctnm());
			 SetViewUtils.setView(tv_r2, traffice.getDpdt());
			 SetViewUtils.setView(tv_r3, traffice.getArtm());
			 SetViewUtils.setView(tv_r4, traffice.getFtno());
			 SetViewUtils.setView(tv_r5, traffice.getCab());
			 // Appending "" turns the formatted price into text for the view.
			 SetViewUtils.setView(tv_r6, FormatUtils.formatPrice(traffice.getTrcst())+"");
		 }else{
			 // Only the hotel branch relabels the left column (check-in date, check-out date,
			 // hotel name, room type, room fee, special notes), so the traffic case keeps the
			 // layout's own labels.
			 SetViewUtils.setView(tv_l1, "入住日期");
			 SetViewUtils.setView(tv_l2, "离店日期");
			 SetViewUtils.setView(tv_l3, "酒店名称");
			 SetViewUtils.setView(tv_l4, "房型");
			 SetViewUtils.setView(tv_l5, "房费");
			 SetViewUtils.setView(tv_l6, "特殊说明");
			 SetViewUtils.setView(tv_r1, hotel.getNtdt());
			 SetViewUtils.setView(tv_r2, hotel.getLvdt());
			 SetViewUtils.setView(tv_r3, hotel.getHtnm());
			 SetViewUtils.setView(tv_r4, hotel.getRmnm());
			 SetViewUtils.setView(tv_r5, FormatUtils.formatPrice(hotel.getHtfe()));
			 SetViewUtils.setView(tv_r6, hotel.getRmk());
		 }
	 }
	@Override
	public void initWidget() {
		
		
	}

}
