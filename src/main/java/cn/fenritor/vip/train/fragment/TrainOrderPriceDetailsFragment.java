/*
 * Price summary panel for a train order: it inflates its layout, then in onActivityCreated binds
 * the amount text, a checkbox and a submit button from the stored root view and attaches their
 * listeners.
 */
package cn.fenritor.vip.train.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.train.entity.TrainBillDetailsBem;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.ui.bjylwy.R;

public class TrainOrderPriceDetailsFragment extends Fragment {
	private View view;
	private TextView details_tv_amount;
	private CheckBox details_cb_clact;
	private SubmitButton details_tv_place_order;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept in a field because the child views are looked up later, in onActivityCreated.
		view = inflater.inflate(R.layout.train_order_price_details, container, false);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		details_tv_amount = (TextView) view.findViewById(R.id.details_tv_amount);
		details_cb_clact = (CheckBox) view.findViewById(R.id.details_cb_clact);
		details_tv_place_order = (SubmitButton) view.findViewById(R.id.details_tv_place_order); 
		// Each toggle, whether it checks or unchecks the box, opens the bill details with a new,
		// unfilled TrainBillDetailsBem and passes the checkbox itself along.
		details_cb_clact.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// 获取价格详情
				TrainBillDetailsBem billDetailsBem = new TrainBillDetailsBem();
				TrainLogic.ShowBilldetails(getActivity(), billDetailsBem, details_cb_clact);
			}
		});
		details_tv_place_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
	}
}
