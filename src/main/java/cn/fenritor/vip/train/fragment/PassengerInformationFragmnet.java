/*
 * Lists the passengers of one train order as stacked rows, in one of three modes fixed by type at
 * construction. The host first hands over the list for its mode through setTpgs, setRinfs or
 * serchengres, then calls refreshValue, which rebuilds the rows from that list. refreshValue needs
 * onCreateView to have run, so that the row container exists. Each row is numbered from 1 and
 * shows the certificate number either masked or in full, depending on a cached flag.
 */
package cn.fenritor.vip.train.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.train.entity.ReturnInfos;
import cn.fenritor.vip.train.entity.TrainOrderMxs;
import cn.fenritor.vip.train.entity.TrainReturnDetails;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅客信息
 * 
 */
public class PassengerInformationFragmnet extends BaseFragment {
	private int type;// 0 正常 订单 1 退票 订单 2 改签订单
	private LinearLayout addPassenger;
	/**
	 * Each list is read only by the case of refreshValue that matches type.
	 */
	private List<TrainOrderMxs> passengers;
	private List<ReturnInfos> returnInfos;
	private ArrayList<TrainReturnDetails> changeDetails;

	public PassengerInformationFragmnet(int type) {
		this.type = type;
	}

	/**
	 * Leaves type at 0, so this instance shows the normal passenger list.
	 */
	public PassengerInformationFragmnet() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_passenger_info_fragmet,container, false);
		addPassenger = (LinearLayout) view.findViewById(R.id.addPassenger);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 *
	 * @description 添加旅客信息
	 *
	 */
	public void refreshValue() {
		// Old rows are removed first, so repeated calls do not duplicate them. With a null or
		// empty list, or a type other than 0 to 2, the container ends up empty.
		addPassenger.removeAllViews();
		switch (type) {
				case 0:
				if (passengers != null && !passengers.isEmpty()) {
					for (int i = 0; i < passengers.size(); i++) {
						TrainOrderMxs t = passengers.get(i);
						View view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_passenger_info, null);
						TextView tv_pass_inof_number = (TextView) view.findViewById(R.id.tv_pass_inof_number);
						TextView tv_pass_inof_name = (TextView) view.findViewById(R.id.tv_pass_inof_name);
						TextView tv_pass_inof_tiack = (TextView) view.findViewById(R.id.tv_pass_inof_tiack);
						TextView tv_pass_inof_idcare = (TextView) view.findViewById(R.id.tv_pass_inof_idcare);
						TextView tv_pass_info = (TextView) view.findViewById(R.id.tv_pass_info);
						// Rows are numbered from the loop index plus one; for example, the third
						// passenger shows 3.
						SetViewUtils.setView(tv_pass_inof_number, (i + 1) + "");
						SetViewUtils.setView(tv_pass_inof_name, t.getPnm());
						SetViewUtils.setView(tv_pass_inof_tiack,"(" + t.getStp() + ")");
						// When the cached flag equals "1", the number passes through
						// CommonlyLogic.formatIDjiamiShow before display; otherwise it is shown as
						// stored. The label from TrainLogic.getTrainCertType is prefixed in both
						// cases.
						if (DataCache.getIsjiamshwoIDandPhone().equals("1")) {
							SetViewUtils.setView(tv_pass_inof_idcare,TrainLogic.getTrainCertType(t.getItp()) + CommonlyLogic.formatIDjiamiShow(t.getIno()));
						} else {
							SetViewUtils.setView(tv_pass_inof_idcare, TrainLogic.getTrainCertType(t.getItp()) + t.getIno());
						}
						// Normal orders put getTtc in the last line, where refund rows use getTtn.
						SetViewUtils.setView(tv_pass_info, t.getTtc());
						addPassenger.addView(view);
					}
				}
				break;
			// Refund rows reuse the normal row layout and the same field order.
			case 1:
				if (returnInfos != null && !returnInfos.isEmpty()) {
					for (int i = 0; i < returnInfos.size(); i++) {
						ReturnInfos t = returnInfos.get(i);
						View view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_passenger_info, null);
						TextView tv_pass_inof_number = (TextView) view.findViewById(R.id.tv_pass_inof_number);
						TextView tv_pass_inof_name = (TextView) view.findViewById(R.id.tv_pass_inof_name);
						TextView tv_pass_inof_tiack = (TextView) view.findViewById(R.id.tv_pass_inof_tiack);
						TextView tv_pass_inof_idcare = (TextView) view.findViewById(R.id.tv_pass_inof_idcare);
						TextView tv_pass_info = (TextView) view.findViewById(R.id.tv_pass_info);
						SetViewUtils.setView(tv_pass_inof_number, (i + 1) + "");
						SetViewUtils.setView(tv_pass_inof_name, t.getPnm());
						SetViewUtils.setView(tv_pass_inof_tiack,"(" + t.getStp() + ")");
						if (DataCache.getIsjiamshwoIDandPhone().equals("1")) {
							SetViewUtils.setView(tv_pass_inof_idcare,TrainLogic.getTrainCertType(t.getItp()) + CommonlyLogic.formatIDjiamiShow(t.getIno()));
						} else {
							SetViewUtils.setView(tv_pass_inof_idcare,TrainLogic.getTrainCertType(t.getItp()) + t.getIno());
						}
						SetViewUtils.setView(tv_pass_info,t.getTtn());
						addPassenger.addView(view);
					}
				}
				break;
			case 2:
				if (changeDetails != null && !changeDetails.isEmpty()) {
					for (int i = 0; i < changeDetails.size(); i++) {
						TrainReturnDetails t = changeDetails.get(i);
						// Change rows use their own layout with cg-prefixed ids and add the getOst
						// and getNst values. They show getTtn inside the parentheses, where the
						// other modes show getStp.
						View view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_passenger_changs_info, null);
						TextView tv_pass_inof_number = (TextView) view.findViewById(R.id.cgtv_pass_inof_number);
						TextView tv_pass_inof_name = (TextView) view.findViewById(R.id.cgtv_pass_inof_name);
						TextView tv_pass_inof_tiack = (TextView) view.findViewById(R.id.cgtv_pass_inof_tiack);
						TextView tv_pass_inof_idcare = (TextView) view.findViewById(R.id.cgtv_pass_inof_idcare);
						TextView cgtv_pass_info_tick = (TextView) view.findViewById(R.id.cgtv_pass_info_tick);
						TextView cgtv_pass_info_new_tick = (TextView) view.findViewById(R.id.cgtv_pass_info_new_tick);
						SetViewUtils.setView(cgtv_pass_info_new_tick,t.getNst());
						SetViewUtils.setView(cgtv_pass_info_tick, t.getOst());
						SetViewUtils.setView(tv_pass_inof_number, (i + 1) + "");
						SetViewUtils.setView(tv_pass_inof_name, t.getPnm());
						SetViewUtils.setView(tv_pass_inof_tiack,"(" + t.getTtn() + ")");
						if (DataCache.getIsjiamshwoIDandPhone().equals("1")) {
							SetViewUtils.setView(tv_pass_inof_idcare,TrainLogic.getTrainCertType(t.getItp()) + CommonlyLogic.formatIDjiamiShow(t.getIno()));
						} else {
							SetViewUtils.setView(tv_pass_inof_idcare, TrainLogic.getTrainCertType(t.getItp()) + t.getIno());
						}
						addPassenger.addView(view);
					}
				}
				break;
		}
	}

	/**
	 * The setters only store the list; nothing is shown until refreshValue runs.
	 */
	public void setTpgs(List<TrainOrderMxs> passengers) {
		this.passengers = passengers;
	}

	public void setRinfs(List<ReturnInfos> returnInfos) {
		this.returnInfos = returnInfos;
	}
	public void serchengres(ArrayList<TrainReturnDetails> changeDetails){
		this.changeDetails = changeDetails;
	}
}
