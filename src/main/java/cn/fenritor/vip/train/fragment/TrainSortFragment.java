/*
 * A sort and filter bar for a train list that the host supplies through setTrainDate and
 * setResponse. Tapping departure time, price or travel time highlights that header, shows its
 * direction label, hands trainDate to SortUtils and sends the same list to TrainListActivity's
 * trainListFragment through refreshDate. Each header keeps its own state of 1 or 2, which flips on
 * every tap, so repeated taps alternate the direction. The filter header opens TrainScreenActivity
 * with the response, and the returned selectedList replaces trainDate and is shown.
 */
package cn.fenritor.vip.train.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SortUtils;
import cn.fenritor.vip.train.entity.TrainData;
import cn.fenritor.vip.train.response.TrainQueryResponse;
import cn.fenritor.vip.train.ui.TrainListActivity;
import cn.fenritor.vip.train.ui.TrainScreenActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 *         选择条件
 */
public class TrainSortFragment extends BaseFragment implements OnClickListener {

	/**
	 * Request code for the filter screen; onActivityResult compares it with resultCode, so the
	 * filter screen must return it as its result code.
	 */
	private static final int TRAINSCREECODE = 89;
	/**
	 * Must be set before any sort header is tapped; otherwise null is handed to SortUtils and
	 * refreshDate.
	 */
	private List<TrainData> trainDate;

	private TextView tVstartTime;
	private TextView iVstartTimeIco;
	private TextView tVprice;
	private TextView iVpriceIcn;
	private TextView tVconsumingTime;
	private TextView iVconsumingTime;
	/**
	 * 价格排序 1 从高到低 2 从低到高
	 */
	private int priceRanking = 2;

	/**
	 * 时间排序 1 从早到晚 2 从晚到早
	 */
	private int timeRanking = 2;

	/**
	 * 消费时间排序 1 从短到长 2 从长到短
	 */
	private int consumingRanking = 2;

	/**
	 * Query result passed whole to the filter screen; the filter header does nothing while it is
	 * null.
	 */
	private TrainQueryResponse response;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_train_sort_fragment,
				container, false);

		view.findViewById(R.id.ll_trainStartTime).setOnClickListener(this);
		tVstartTime = (TextView) view.findViewById(R.id.tVstartTime);
		iVstartTimeIco = (TextView) view.findViewById(R.id.iVstartTimeIco);
		view.findViewById(R.id.ll_trainPrice).setOnClickListener(this);
		tVprice = (TextView) view.findViewById(R.id.tVprice);
		iVpriceIcn = (TextView) view.findViewById(R.id.iVpriceIcn);
		view.findViewById(R.id.ll_trainTime).setOnClickListener(this);
		tVconsumingTime = (TextView) view.findViewById(R.id.tVconsumingTime);
		iVconsumingTime = (TextView) view.findViewById(R.id.iVconsumingTime);
		view.findViewById(R.id.ll_trainSelect).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_trainStartTime:
			iVstartTimeIco.setVisibility(View.VISIBLE);
			// Orange marks the active header; the other two go back to #5EB8C5 and hide their
			// direction labels.
			tVstartTime.setTextColor(Color.rgb(248, 133, 0));
			iVpriceIcn.setVisibility(View.GONE);
			iVconsumingTime.setVisibility(View.GONE);
			tVprice.setTextColor(Color.parseColor("#5EB8C5"));
			tVconsumingTime.setTextColor(Color.parseColor("#5EB8C5"));

			// Time state starts at 2, so the first tap labels 从晚到早 and sorts with 2, then becomes
			// 1; the next tap labels 从早到晚 and sorts with 1.
			if (1 == timeRanking) {
				iVstartTimeIco.setTextColor(Color.rgb(248, 133, 0));
				iVstartTimeIco.setText("从早到晚");
				SortUtils.sortTrainByTime(trainDate, timeRanking);
				((TrainListActivity) getActivity()).trainListFragment
						.refreshDate(trainDate);
				timeRanking = 2;
			} else if (2 == timeRanking) {
				iVstartTimeIco.setTextColor(Color.rgb(248, 133, 0));
				iVstartTimeIco.setText("从晚到早");
				SortUtils.sortTrainByTime(trainDate, timeRanking);
				((TrainListActivity) getActivity()).trainListFragment
						.refreshDate(trainDate);
				timeRanking = 1;
			}

			break;
		case R.id.ll_trainPrice:
			iVstartTimeIco.setVisibility(View.GONE);
			iVpriceIcn.setVisibility(View.VISIBLE);
			iVconsumingTime.setVisibility(View.GONE);
			tVprice.setTextColor(Color.rgb(248, 133, 0));
			tVstartTime.setTextColor(Color.parseColor("#5EB8C5"));
			tVconsumingTime.setTextColor(Color.parseColor("#5EB8C5"));

			// The first price click uses 2, which means lowest to highest (SortUtils' ascending 1).
			// The next click reverses it.
			if (2 == priceRanking) {
				iVpriceIcn.setText("从低到高");
				SortUtils.sortTrainByPrice(trainDate, 1);
				((TrainListActivity) getActivity()).trainListFragment
						.refreshDate(trainDate);
				// Unlike the time headers, the value passed to SortUtils here is the opposite of
				// the stored state, not the state itself.
				priceRanking = 1;

			} else if (1 == priceRanking) {
				iVpriceIcn.setText("从高到低");
				SortUtils.sortTrainByPrice(trainDate, 2);
				((TrainListActivity) getActivity()).trainListFragment
						.refreshDate(trainDate);
				priceRanking = 2;
			}
			break;
		case R.id.ll_trainTime:
			tVprice.setTextColor(Color.parseColor("#5EB8C5"));
			tVstartTime.setTextColor(Color.parseColor("#5EB8C5"));
			tVconsumingTime.setTextColor(Color.rgb(248, 133, 0));
			iVconsumingTime.setVisibility(View.VISIBLE);
			iVpriceIcn.setVisibility(View.GONE);
			iVstartTimeIco.setVisibility(View.GONE);

			// Travel-time state also starts at 2, so the first tap shows 从长到短 and sorts with 2;
			// the state is passed to SortUtils unchanged.
			if (1 == consumingRanking) {
				iVconsumingTime.setText("从短到长");
				SortUtils.sortTrainByconsumingTime(trainDate, consumingRanking);
				((TrainListActivity) getActivity()).trainListFragment
						.refreshDate(trainDate);
				consumingRanking = 2;
			} else if (2 == consumingRanking) {
				iVconsumingTime.setText("从长到短");
				SortUtils.sortTrainByconsumingTime(trainDate, consumingRanking);
				((TrainListActivity) getActivity()).trainListFragment
						.refreshDate(trainDate);
				consumingRanking = 1;
			}
			break;
		case R.id.ll_trainSelect:
			if (response != null) {
				Intent inte = new Intent(getActivity(),
						TrainScreenActivity.class);
				inte.putExtra("response", response);
				startActivityForResult(inte, TRAINSCREECODE);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			switch (resultCode) {
			case TRAINSCREECODE:
				// The filtered list replaces trainDate, so later sorts act on the filtered trains;
				// the three sort states are not reset.
				trainDate = (ArrayList<TrainData>) data
						.getSerializableExtra("selectedList");
				((TrainListActivity) getActivity()).trainListFragment
						.refreshDate(trainDate);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Stores the reference it is given; no copy is made here.
	 */
	public void setTrainDate(List<TrainData> trainDate) {
		this.trainDate = trainDate;
	}

	public TrainQueryResponse getResponse() {
		return response;
	}

	public void setResponse(TrainQueryResponse response) {
		this.response = response;
	}

}
