/*
 * Shows the details of one train taken from the "trainDate" intent extra, together with the travel
 * date cached in CacheTrainData. It fills the header texts, turns the run time into hours and
 * minutes, and labels the arrival day. It then embeds a seat fragment, giving it the total
 * computed from the train's stps. Taps on the stop information and purchase notice texts are
 * passed to TrainLogic.
 */
package cn.fenritor.vip.train.ui;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheTrainData;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.entity.TrainData;
import cn.fenritor.vip.train.fragment.TrainSeatInfoFragment;
import cn.fenritor.vip.train.logic.TrainAssembleListData;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 
 * @function:火车车次列表详细信息
 */
@ContentView(R.layout.act_train_info)
public class TrainInfoActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.tv_time_limit)
	TextView tvLimeLimit;

	@ViewInject(R.id.tv_tocity)
	TextView toCity;

	@ViewInject(R.id.tv_fromcity)
	TextView fromCity;

	@ViewInject(R.id.tv_trainName)
	TextView tv_trainName;

	@ViewInject(R.id.tv_act_time)
	TextView actTime;

	@ViewInject(R.id.tv_consume)
	TextView tVconsume;

	@ViewInject(R.id.goupiaoxuzi)
	TextView goupiaoxuzi;
	@ViewInject(R.id.tv_to_time)
	TextView toTime;

	@ViewInject(R.id.tv_stop_information)
	TextView tvStopInformation;

	@ViewInject(R.id.rl_write_oredr)
	RelativeLayout rl_write_oredr;

	@ViewInject(R.id.tv_train_data)
	TextView tvData;
	@ViewInject(R.id.tv_month)
	TextView tVmonth;

	@ViewInject(R.id.lltrainseatinfofragment)
	LinearLayout lltrainseatinfofragment;
	@ViewInject(R.id.tVseatPrice)
	TextView tVseatPrice;

	@ViewInject(R.id.trin_icon)
	ImageView trin_icon;

	FragmentManager fragmentManager;
	@ViewInject(R.id.trainInfoTopview)
	TopView trainInfoTopview;

	TrainSeatInfoFragment trainSeatInfoFragment;

	TrainData trainData;
	public TrainAssembleListData assembleListData;

	TextView tvForToName;

	@Override
	public void initWidget() {
		// initDate must run first, because both setView and the fragment setup below read
		// trainData and assembleListData.
		initDate();
		setView();

		trainSeatInfoFragment = new TrainSeatInfoFragment();
		// The seat fragment receives both the computed total and the full TrainData before it is
		// committed into its container.
		trainSeatInfoFragment.setTze(assembleListData.totalSeat(trainData.getStps()));
		trainSeatInfoFragment.setTrainData(trainData);
		fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction().replace(R.id.lltrainseatinfofragment, trainSeatInfoFragment).commit();
	}

	private void initDate() {
		// The write-order row is hidden on this screen.
		rl_write_oredr.setVisibility(View.GONE);
		assembleListData = new TrainAssembleListData();
		trainData = (TrainData) getIntent().getSerializableExtra("trainDate");
		tvStopInformation.setOnClickListener(this);
		goupiaoxuzi.setOnClickListener(this);
	}

	private void setView() {
		trainInfoTopview.setTitle("车次详情");
		// The date shown comes from the cached query date, not from trainData.
		SetViewUtils.setView(tvData, VeDate.getHotelDate(CacheTrainData.getInstance().getTrainCxDate(), true));
		SetViewUtils.setView(fromCity, trainData.getFsn());
		SetViewUtils.setView(toCity, trainData.getTsn());
		SetViewUtils.setView(actTime, trainData.getStt());
		SetViewUtils.setView(toTime, trainData.getArt());
		SetViewUtils.setView(tv_trainName, trainData.getTrc());
		TrainLogic.setImagerView(this, trainData, trin_icon);
		// getRtm is a count of minutes. For example, 135 gives 2 hours 15 minutes, shown as
		// "2时15分". parseInt throws on a null or non-numeric value.
		int iRtm = Integer.parseInt(trainData.getRtm());
		int hour = iRtm / 60;
		int minute = iRtm % 60;
		SetViewUtils.setView(tVconsume, hour + "时" + minute + "分");
		// getArd is parsed as a day offset: 0 gives the same-day label, 1 the next-day label, and
		// any other value shows "N" plus the number, e.g. 2 becomes "N2".
		int intArd = Integer.parseInt(trainData.getArd());
		switch (intArd) {
		case 0:

			tvLimeLimit.setText("当日达");
			break;
		case 1:

			tvLimeLimit.setText("次日达");
			break;
		default:
			tvLimeLimit.setText("N" + intArd);
			break;
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_stop_information:
			TrainLogic.stopInfostoprequest(trainData, this);
			break;
		case R.id.goupiaoxuzi:
			TrainLogic.tootiltrianPopwind(this);
			break;

		default:
			break;
		}
	}

}
