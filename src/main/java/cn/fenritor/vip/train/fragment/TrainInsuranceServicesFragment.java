/*
 * Shows the insurance and service-fee offer for a train order and works out what it costs for the
 * order screen. matchTrainBxRequset fetches the offer for a ticket price, and initValue then shows
 * or hides the insurance and service rows and sets prices from people. When the checkbox changes,
 * Price runs again with the passenger count taken from the host's passenger fragment, and the
 * place-order fragment is asked to recompute its total through zongjia. The code expects its host
 * to be TrainWriteOrderActivity and casts to it without checking.
 */
package cn.fenritor.vip.train.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.train.request.MatchTrainBxRequest;
import cn.fenritor.vip.train.response.MatchTrainBxResponse;
import cn.fenritor.vip.train.ui.TrainWriteOrderActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

public class TrainInsuranceServicesFragment extends BaseFragment {
	private CheckBox istrue;
	private RelativeLayout rl_Insurance;
	private RelativeLayout rl_service;
	public MatchTrainBxResponse bxResponse;
	private TextView tv_Insurance_name;
	private TextView tv_detailedName;
	private TextView tv_detailed_name;
	private TextView tv_people_num;
	public int serverNumber = 1;

	private boolean isselect = true;
	/**
	 * Extra cost, as set by initValue or Price and read through getPrices.
	 */
	private double prices = 0;
	/**
	 * Set only through setPeople, and read only by initValue.
	 */
	private int people = 0;
	/**
	 * Raw insurance price string from the last offer; fuwujiage holds the service fee string the
	 * same way.
	 */
	public String baoxianjiage;
	public String fuwujiage;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(
				R.layout.act_train_insurance_services_fragment, container,false);
		tv_Insurance_name = (TextView) view.findViewById(R.id.tv_Insurance_name);
		tv_detailed_name = (TextView) view.findViewById(R.id.tv_detailed_name);
		tv_people_num = (TextView) view.findViewById(R.id.tv_people_num);
		istrue = (CheckBox) view.findViewById(R.id.istrue);
		tv_detailedName = (TextView) view.findViewById(R.id.tv_service_num);
		rl_Insurance = (RelativeLayout) view.findViewById(R.id.rl_Insurance);
		rl_service = (RelativeLayout) view.findViewById(R.id.rl_service);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listener is attached here, after onCreateView has bound istrue.
		istrue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isselect = isChecked;
				// The passenger count comes from the host activity's passenger fragment, not from
				// the people field.
				int num = ((TrainWriteOrderActivity) getActivity()).trainSelectPassengerFragment.peopleNum;
				Price(num);
				((TrainWriteOrderActivity) getActivity()).placeOrderFragment.zongjia();
			}
		});
	}
	
	
	/**
	 * The ticket price is sent as a string; the reply replaces bxResponse and drives initValue.
	 */
	public void matchTrainBxRequset(final Context context,String piaojia)
	{
			    MatchTrainBxRequest bxRequest =new MatchTrainBxRequest();
			    bxRequest.setTicketPrice(piaojia);

				new ProgressDialog(context,true).startNetWork(new RequestForJson().matchTrainBx(bxRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public String onSuccess(String json) 
					{
						bxResponse = PraseUtils.parseJson(json, MatchTrainBxResponse.class);
						if (bxResponse.isSuccess()) 
						{
							initValue();
						}
						else 
						{
							
							ToastUtils.Toast_default(bxResponse.getRtp());
						}
						return null;
					}
					
					// A network failure changes nothing, so the earlier offer and prices stay in
					// place.
					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) 
					{
						
					}
				});
	}
	
	private void initValue() 
	{
		// Three cases: when an insurance name is present both rows show; when only a service fee
		// is present just the service row shows; otherwise both rows are hidden.
		if (StringUtils.isNotEmpty(bxResponse.getInm())) 
		{
			SetViewUtils.setVisible(rl_Insurance, true);
			SetViewUtils.setVisible(rl_service, true);
			// An Inu equal to the exact string "1.0" hides the checkbox but leaves its checked
			// state as it was.
			if ("1.0".equals(bxResponse.getInu())) 
			{
				istrue.setVisibility(View.GONE);
			}else {
				istrue.setVisibility(View.VISIBLE);
			}
			baoxianjiage  = bxResponse.getIpr();
			fuwujiage = bxResponse.getSvpr();
			SetViewUtils.setView(tv_Insurance_name, bxResponse.getInm());
			SetViewUtils.setView(tv_detailed_name, "￥"+bxResponse.getIpr());//保险价格
			SetViewUtils.setView(tv_detailedName, "￥"+bxResponse.getSvpr()+"/人");//服务费
			// As in Price, a blank Svpr or Ipr counts as 0.
			double svpr = Double.parseDouble(StringUtils.isBlank(bxResponse.getSvpr())?"0":bxResponse.getSvpr());
			double ipr = Double.parseDouble(StringUtils.isBlank(bxResponse.getIpr())?"0":bxResponse.getIpr());
			// For example, people 2, svpr 5 and ipr 20 give 2*5 + 2*20 = 50. This path adds
			// insurance whatever the checkbox state is, unlike Price.
			prices = people*svpr+people*ipr;
			((TrainWriteOrderActivity) getActivity()).placeOrderFragment.zongjia();
		}else if (StringUtils.isNotBlank(bxResponse.getSvpr())) 
		{
			SetViewUtils.setVisible(rl_service, true);
			SetViewUtils.setVisible(rl_Insurance, false);
			fuwujiage = bxResponse.getSvpr();
			// Svpr is not blank here but is parsed without the "0" fallback, so a non-numeric
			// value throws NumberFormatException.
			prices = people*Double.parseDouble(bxResponse.getSvpr());
			((TrainWriteOrderActivity) getActivity()).placeOrderFragment.zongjia();
			SetViewUtils.setView(tv_detailedName, "￥"+bxResponse.getSvpr()+"/人");//服务费
		}else {
			SetViewUtils.setVisible(rl_Insurance, false);
			SetViewUtils.setVisible(rl_service, false);
		}
		
		// Set again on every initValue run; tapping the name opens a popup built from the offer's
		// Inm and Iif.
		tv_Insurance_name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				
				TrainLogic.trianPopwind(bxResponse.getInm(), bxResponse.getIif(), getActivity());
	               
			}
		});
	}
	

	public void baoxianrenshu(int i) {
		serverNumber = i;
		// The label is fixed at one copy per person, whatever value i has.
		SetViewUtils.setView(tv_people_num, "x1份/人");
	}
	/**
	 * When checked, prices = (svpr + ipr) * i; otherwise svpr * i; with no offer yet, 0. For
	 * example, i 3, svpr 5 and ipr 20 give 75 when checked and 15 when not. It does not call
	 * zongjia itself.
	 */
	public void Price(int i) {
		if (istrue.isChecked()) 
		{
			if (bxResponse!=null) 
			{
				double svpr = Double.parseDouble(StringUtils.isBlank(bxResponse.getSvpr())?"0":bxResponse.getSvpr());
				double ipr = Double.parseDouble(StringUtils.isBlank(bxResponse.getIpr())?"0":bxResponse.getIpr());
				
				prices =( svpr + ipr) * i;//(保险价格 + 服务费) × 人数
				// The price strings are refreshed only in the checked branch, so an unchecked box
				// keeps the values set earlier.
				baoxianjiage  = bxResponse.getIpr();
				fuwujiage = bxResponse.getSvpr();
			}else 
			{
				prices = 0;
			}
		}else 
		{
			if (bxResponse!=null) 
			{
				double svpr = Double.parseDouble(StringUtils.isBlank(bxResponse.getSvpr())?"0":bxResponse.getSvpr());
				prices = svpr * i;
				
			}else 
			{
				prices = 0;
			}
		}
	}
	
	public boolean ischecked()
	{
		return istrue.isChecked();
	}

	public double getPrices() {
		return prices;
	}

	public void setPeople(int people) {
		this.people = people;
	}
}
