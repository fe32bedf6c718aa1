/*
 * Tab bar of four radio buttons on the hotel order detail screen. Selecting a tab asks the host
 * HotelOrderDetailActivity to scroll to section 1 to 4. The fields are filled by xutils
 * ViewUtils.inject from their @ViewInject ids in onCreateView. The labels and the listener are set
 * afterwards in onViewCreated, with the third tab hidden.
 */
package cn.fenritor.vip.hotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.hotel.ui.HotelOrderDetailActivity;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

public class HotelOrderDetailSwitchFragment extends BaseFragment{
	
	@ViewInject(R.id.orderdetail_radiogroup)
	public RadioGroup radiogroup;
	@ViewInject(R.id.orderdetailbuttonone)
	public RadioButton buttonone;
	@ViewInject(R.id.orderdetailbuttontwo)
	public RadioButton buttontwo;
	@ViewInject(R.id.orderdetailbuttonthree)
	public RadioButton buttonthree;
	@ViewInject(R.id.orderdetailbuttonfour)
	public RadioButton buttonfour;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderdetaiinfoswitchfragment,container, false);
		// Must run before onViewCreated, which uses the injected fields; without it they stay
		// null.
		ViewUtils.inject(this,view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		buttonone.setText("入住信息");
		buttontwo.setText("差旅信息");
		buttonthree.setText("审批信息");
		buttonfour.setText("支付信息");
		// The 审批信息 tab is hidden, so section 3 cannot be reached by tapping, although the listener
		// still maps it.
		buttonthree.setVisibility(View.GONE);
		// The listener fires only when the checked button changes, so tapping the tab that is
		// already selected does not scroll again.
		radiogroup.setOnCheckedChangeListener(checkchangelistener);
		super.onViewCreated(view, savedInstanceState);
	}
	
	RadioGroup.OnCheckedChangeListener checkchangelistener=new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Maps each button id to its section number, 1 to 4. The host must be
			// HotelOrderDetailActivity, otherwise the cast throws.
			switch (checkedId) {
			case R.id.orderdetailbuttonone:
				((HotelOrderDetailActivity)getActivity()).scroolViewshow(1);
				break;
			case R.id.orderdetailbuttontwo:
				((HotelOrderDetailActivity)getActivity()).scroolViewshow(2);
				break;
			case R.id.orderdetailbuttonthree:
				((HotelOrderDetailActivity)getActivity()).scroolViewshow(3);
				break;
			case R.id.orderdetailbuttonfour:
				((HotelOrderDetailActivity)getActivity()).scroolViewshow(4);
				break;

			default:
				break;
			}
		}
	};
}
