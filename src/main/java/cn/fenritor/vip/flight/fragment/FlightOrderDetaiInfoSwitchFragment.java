/*
 * Provides the tab strip of the order detail page, four radio buttons whose check changes are
 * passed on as indexes 0 to 3 to the FlightOrderDetailInterface given to the constructor.
 * refreshSwitchFragmentData sets buttontwo and buttonthree from the isshow flags of the host
 * activity's travel info and approve fragments. The host must be a FlightOrderDetailActivity with
 * both fragments set.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.flight.port.FlightOrderDetailInterface;
import cn.fenritor.vip.flight.response.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.flight.ui.FlightOrderDetailActivity;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

public class FlightOrderDetaiInfoSwitchFragment extends BaseFragment {

	private View switchview;
	private FlightOrderDetailInterface detailinterface;
	@ViewInject(R.id.orderdetailbuttonfour)RadioButton buttonfour;
	@ViewInject(R.id.orderdetailbuttonone)RadioButton buttonone;
	@ViewInject(R.id.orderdetailbuttonthree)RadioButton buttonthree;
	@ViewInject(R.id.orderdetailbuttontwo)RadioButton buttontwo;
	@ViewInject(R.id.orderdetail_radiogroup)RadioGroup radiogroup;
	/**
	 * This listener receives every tab change. A fragment recreated by the system through the
	 * empty constructor has none, and its tab changes are ignored.
	 */
	public FlightOrderDetaiInfoSwitchFragment(FlightOrderDetailInterface detailinterface) {
		this.detailinterface=detailinterface;
	}
	public FlightOrderDetaiInfoSwitchFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		switchview=inflater.inflate(R.layout.flightorderdetaiinfoswitchfragment, container, false);
		ViewUtils.inject(FlightOrderDetaiInfoSwitchFragment.this, switchview);
		return switchview;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The listener is attached only after injection in onCreateView has filled radiogroup.
		radiogroup.setOnCheckedChangeListener(radiobuttonlistener);
		super.onViewCreated(view, savedInstanceState);
	}
	
	RadioGroup.OnCheckedChangeListener radiobuttonlistener=new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (detailinterface == null) {
				return;
			}
			// Button ids map to indexes in the order one, two, three, four; any other id is
			// ignored.
			switch (checkedId) {
			case R.id.orderdetailbuttonone:
				detailinterface.checkedButton(0);
				break;
			case R.id.orderdetailbuttontwo:
				detailinterface.checkedButton(1);
				break;
			case R.id.orderdetailbuttonthree:
				detailinterface.checkedButton(2);
				break;
			case R.id.orderdetailbuttonfour:
				detailinterface.checkedButton(3);
				break;
			default:
				break;
			}
		}
	};
	//根据行程和审批页面的显示状态刷新切换按钮
	public void refreshSwitchFragmentData(boolean isshow,FlightGetOrderInfoByNoResponse goresponse,FlightGetOrderInfoByNoResponse backresponse) {
		// The flags are read from the host's fragments rather than from the arguments, and the
		// cast fails for any other host activity.
		boolean travelviewShow = ((FlightOrderDetailActivity)getActivity()).travelinfoFragment.isshow;
		boolean approveviewShow = ((FlightOrderDetailActivity)getActivity()).approveFragment.isshow;
		// Only the second and third buttons follow these flags; the first and fourth are left as
		// they are.
		SetViewUtils.setVisible(buttontwo, travelviewShow);
		SetViewUtils.setVisible(buttonthree, approveviewShow);
	}

}
