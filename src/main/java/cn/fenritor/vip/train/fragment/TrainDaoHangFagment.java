/*
 * Drives a four-button radio group that switches the sections of a train order details screen. The
 * type given at construction picks the host class to call: 0 for TrainOrderDetailsActivity, 1 for
 * TrainReturnOrderDetailsActivity, 2 for TrainChangeOrderDetailsActivity. The no-argument
 * constructor leaves type at 0. Each newly checked button calls one calculation-view method on
 * that host.
 */
package cn.fenritor.vip.train.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.ui.TrainChangeOrderDetailsActivity;
import cn.fenritor.vip.train.ui.TrainOrderDetailsActivity;
import cn.fenritor.vip.train.ui.TrainReturnOrderDetailsActivity;
import cn.fenritor.vip.ui.bjylwy.R;

public class TrainDaoHangFagment extends BaseFragment {
	
	/**
	 * Selects the host activity class; values other than 0, 1 and 2 make every button do nothing.
	 */
	private int type;
	@ViewInject(R.id.button_passenger_information)
	RadioButton button_passenger_information;
	@ViewInject(R.id.button_travel_information)
	RadioButton button_travel_information;
	@ViewInject(R.id.button_approval_information)
	RadioButton button_approval_information;
	@ViewInject(R.id.button_payment_information)
	RadioButton button_payment_information;
	@ViewInject(R.id.train_orderdetail_radiogroup)
	RadioGroup radiogroup;

	/**
	 * The type must match the actual host activity class, or the cast in the listener throws
	 * ClassCastException.
	 */
	public TrainDaoHangFagment(int type) {
		super();
		this.type = type;
	}

	public TrainDaoHangFagment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_dao_hang_fragmen, container,
				false);
		// The inject call fills the annotated button and group fields, so it must run before
		// onActivityCreated uses radiogroup.
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The passenger button calls checiCalculationView and the travel button calls
				// passengerInfoCalculationView. The approval button calls lltravelCalculationView,
				// and the payment button calls ll_approveCalculationView.
				switch (checkedId) {
				case R.id.button_passenger_information:// 乘客信息
					// The same three-way type switch repeats for every button; a new host type
					// needs a case added in all four.
					switch (type) {
					case 0:
						((TrainOrderDetailsActivity)getActivity()).checiCalculationView();
						break;
					case 1:
						((TrainReturnOrderDetailsActivity)getActivity()).checiCalculationView();
						break;
					case 2:
						((TrainChangeOrderDetailsActivity)getActivity()).checiCalculationView();
						break;
					}
					
					
					break;
				case R.id.button_travel_information:// 行程信息
					switch (type) {
					case 0:
						((TrainOrderDetailsActivity)getActivity()).passengerInfoCalculationView();
						break;
					case 1:
						((TrainReturnOrderDetailsActivity)getActivity()).passengerInfoCalculationView();
						break;
					case 2:
						((TrainChangeOrderDetailsActivity)getActivity()).passengerInfoCalculationView();
						break;
					}
					break;
				case R.id.button_approval_information:// 出差信息
					switch (type) {
					case 0:
						((TrainOrderDetailsActivity)getActivity()).lltravelCalculationView();
						break;
					case 1:
						((TrainReturnOrderDetailsActivity)getActivity()).lltravelCalculationView();
						break;
					case 2:
						((TrainChangeOrderDetailsActivity)getActivity()).lltravelCalculationView();
						break;
					}
					break;
				case R.id.button_payment_information:// 审批信息
					switch (type) {
					case 0:
						((TrainOrderDetailsActivity)getActivity()).ll_approveCalculationView();
						break;
					case 1:
						((TrainReturnOrderDetailsActivity)getActivity()).ll_approveCalculationView();
						break;
					case 2:
						((TrainChangeOrderDetailsActivity)getActivity()).ll_approveCalculationView();
						break;
					}
					break;

				}

			}
		});
	}

}
