/*
 * Shows the train order total and submits the order from the order-writing screen. Every input
 * comes from the host, which must be a TrainWriteOrderActivity: fare, passenger counts, insurance
 * and service prices, contact details and travel info. zongjia caches the fare and counts and
 * refreshes the displayed total. The bill-details checkbox builds its breakdown from those cached
 * fields, so zongjia must run first for non-zero figures. The order button builds an
 * OrderRequestBen, may re-check the fare on the server, and passes the order to executeJump, which
 * either submits it or opens the official-account screen.
 */
package cn.fenritor.vip.train.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.entity.CommonTravelInfo;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.entity.EmpidAndErkInfo;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.entity.LinkInfo;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.train.entity.OrderRequestBen;
import cn.fenritor.vip.train.entity.TrainBillDetailsBem;
import cn.fenritor.vip.train.entity.TrainData;
import cn.fenritor.vip.train.entity.Violation;
import cn.fenritor.vip.train.entity.Violations;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.train.port.DialogInterface;
import cn.fenritor.vip.train.request.AgainStanderdTrainTicketRequest;
import cn.fenritor.vip.train.response.AgainStanderdTrainTicketResponse;
import cn.fenritor.vip.train.ui.TrainOfficialAccountAct;
import cn.fenritor.vip.train.ui.TrainWriteOrderActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 申请下单Fragment
 */
public class PlaceOrderFragment extends BaseFragment implements View.OnClickListener {

	private TextView tv_amount,tv_place_order;
	/**
	 * Unit adult fare as a string, copied from the host by zongjia; an empty or blank value counts
	 * as zero in every price sum below.
	 */
	private String price="0";
	private int children=0;
	private int adult;
	private double servieprice;
	private double pr;
	/**
	 * Violations stored by zxbz and attached to the order request as they are.
	 */
	private List<Violation> fss;
	public TrainData trainData;
	private CheckBox cb_clact;
	private int porson;
	private AgainStanderdTrainTicketRequest request = new AgainStanderdTrainTicketRequest();
	public String titckPrice;
	/**
	 * Static, so the latest fare re-check response is shared by every instance of this fragment.
	 */
	private static AgainStanderdTrainTicketResponse response;
	/**
	 * Read from the launching intent's "isAccoun" extra, false when absent; selects the route
	 * taken in executeJump.
	 */
	private boolean isAccoun;
	/**
	 * Keeps the train whose train code and data go into the re-check request and the order.
	 */
	public PlaceOrderFragment(TrainData trainData) {
		super();
		this.trainData = trainData;
	}

	public PlaceOrderFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.place_order_fragment, container,
				false);
		tv_amount=(TextView) view.findViewById(R.id.tv_amount);
		tv_place_order=(TextView) view.findViewById(R.id.tv_place_order);
		cb_clact=(CheckBox) view.findViewById(R.id.cb_clact);
		tv_place_order.setOnClickListener(this);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each cast assumes the host activity is a TrainWriteOrderActivity and throws
		// ClassCastException otherwise.
		int chengren=((TrainWriteOrderActivity)getActivity()).trainSelectPassengerFragment.chengren;
		int ertong=((TrainWriteOrderActivity)getActivity()).trainSelectPassengerFragment.ertong;
		((TrainWriteOrderActivity)getActivity()).trainInsuranceServicesFragment.setPeople(((TrainWriteOrderActivity)getActivity()).getPorson());
	 final	String ere=chengren>0&&ertong>0?"成人/儿童":"成人/儿童";
	 isAccoun =getActivity().getIntent().getBooleanExtra("isAccoun", false);
		// Each tick or untick rebuilds the bill breakdown from the fields cached by zongjia;
		// before zongjia runs, price is "0" and the counts are zero.
		cb_clact.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				String baoxinjiage="";
						
				
				
						// Insurance counts only while the insurance option is ticked; otherwise it
						// stays empty and is treated as zero.
						if (((TrainWriteOrderActivity) getActivity()).trainInsuranceServicesFragment
						.ischecked()) {
			    baoxinjiage = ((TrainWriteOrderActivity) getActivity()).trainInsuranceServicesFragment.baoxianjiage;
				}
				String fuwujiage = ((TrainWriteOrderActivity) getActivity()).trainInsuranceServicesFragment.fuwujiage;
				TrainBillDetailsBem billDetailsBem = new TrainBillDetailsBem();
				billDetailsBem.setBillTicketType(ere);
				// Child fare is the adult fare rounded up to a whole unit, then halved: price
				// "123.4" gives ceil 124, so 62.0 per child.
				double cPrice =Math.ceil(Double.parseDouble(StringUtils
						.isEmpty(price) ? "0" : price))/2;
				// Each unit field is the text "unit x count", for example "62.0x1".
				billDetailsBem.setBullunitChidPrice(cPrice+"x"+children);
				billDetailsBem.setBillUnitInsurance(StringUtils
						.isEmpty(baoxinjiage) ? "0.0" : baoxinjiage + "x"
						+ porson);
				billDetailsBem.setBillUnitService(StringUtils
						.isEmpty(fuwujiage) ? "0.0" : fuwujiage + "x" + porson);
				billDetailsBem.setBillUnitPrice(StringUtils.isEmpty(price) ? "0.0"
						: price+ "x" + adult);
				double adultTotablPrice = Double.parseDouble(StringUtils
						.isEmpty(price) ? "0" : price)
						* adult;
				double childrenToablPrice=cPrice*children;
				double totalprice=adultTotablPrice+childrenToablPrice;
				// Insurance and service totals are multiplied by porson, the whole passenger
				// count, not split by adults and children.
				double baoxianjiage = Double.parseDouble(StringUtils
						.isEmpty(baoxinjiage) ? "0" : baoxinjiage)
						* porson;
				double fuwufeijiage = Double.parseDouble(StringUtils
						.isEmpty(fuwujiage) ? "0" : fuwujiage) * porson;
				billDetailsBem.setIsShowChidView(children);
				billDetailsBem.setBillTotal(String.valueOf(totalprice));
				billDetailsBem
						.setBillTotalInsurance(String.valueOf(baoxianjiage));
				billDetailsBem.setBillTotalService(String
						.valueOf(fuwufeijiage));
				TrainLogic.ShowBilldetails(getActivity(), billDetailsBem, cb_clact);
				
			}
		});
		
	}
	/**
	 * Refreshes the cached fare and counts from the host and shows adult fare times adults, plus
	 * the half fare per child, plus the service sum. Example: price "100.5", 2 adults, 1 child,
	 * service 30 gives 201 + 50.5 + 30 = 281.5.
	 */
	public void zongjia(){
		price=((TrainWriteOrderActivity)getActivity()).getSpr();
		porson=((TrainWriteOrderActivity)getActivity()).getPorson();
		adult=((TrainWriteOrderActivity)getActivity()).adult;
		children=((TrainWriteOrderActivity)getActivity()).children;
		((TrainWriteOrderActivity)getActivity()).trainInsuranceServicesFragment.Price(porson);
	   servieprice=((TrainWriteOrderActivity)getActivity()).trainInsuranceServicesFragment.getPrices();
	   double iprice=Double.parseDouble(StringUtils.isNotBlank(price)?price:"0");
	   pr=adult*iprice;
	    double cpr=(Math.ceil(iprice)/2)*children;
	   double zj=pr+cpr+servieprice;
		SetViewUtils.setView(tv_amount, String.valueOf(zj));
	}
	/**
	 * Converts each Violations entry into a Violation, copying vic into the reason and vii into
	 * the code. It replaces fss with a new list, so an empty input leaves an empty list.
	 */
	public void zxbz(List<Violations> fss){
		List<Violation> lo=new ArrayList<>();
		for(int i=0;i<fss.size();i++){
			Violation violation = new Violation();
			violation.setViolationItemReason(fss.get(i).getVic());
			violation.setViolationItemCode(fss.get(i).getVii());
			lo.add(violation);
		}
		this.fss=lo;
	}
	/**
	 * The order request is assembled on every click, before the view id is checked.
	 */
	@Override
	public void onClick(View v) {
		// 下单提交数据
		final OrderRequestBen orderRequestBen=new OrderRequestBen();
		List<Contact> con=((TrainWriteOrderActivity)getActivity()).trainSelectPassengerFragment.choose_timely;
		String zwbm=((TrainWriteOrderActivity)getActivity()).getScd();
		String spr=((TrainWriteOrderActivity)getActivity()).getSpr();
		LinkInfo linkInfo = ((TrainWriteOrderActivity) getActivity()).contactFragment
				.getLinkInfo();
		String phone=linkInfo.getLinkTel();
		// Hyphens are removed from the linker name before it is sent.
		String lxr=linkInfo.getLinker().replace("-", "");
		String mail=linkInfo.getEmail();
		//保险是否购买
		String bxState = ((TrainWriteOrderActivity) getActivity()).trainInsuranceServicesFragment.bxResponse.getItp();
		int serverNumber=((TrainWriteOrderActivity)getActivity()).trainInsuranceServicesFragment.serverNumber;
		CommonTravelInfo currenttravelinfo =((TrainWriteOrderActivity)getActivity()).flightOrderEditJourneyInfoFragment.getCurrentTravelInfo();
		orderRequestBen.setCon(con);
		orderRequestBen.setStitik(zwbm);
		orderRequestBen.setSpr(spr);
		orderRequestBen.setLxr(lxr);
		orderRequestBen.setYx(mail);
		orderRequestBen.setPhone(phone);
		orderRequestBen.setTrainData(trainData);
		orderRequestBen.setVs(fss);
		orderRequestBen.setCommonTravelInfo(currenttravelinfo);
		// Insurance state and count are sent only when itp is non-blank and the insurance box is ticked.
		if(StringUtils.isNotBlank(bxState)&&((TrainWriteOrderActivity) getActivity()).trainInsuranceServicesFragment.ischecked()){
			orderRequestBen.setBxState(bxState);
			orderRequestBen.setBxNum(String.valueOf(serverNumber));
		}
		switch (v.getId()) {
		case R.id.tv_place_order:
			// Nothing happens unless the passenger fragment's calculatenumber check returns true.
			if(((TrainWriteOrderActivity)getActivity()).trainSelectPassengerFragment.calculatenumber()){
				
				// 乘客信息判断
				if (((TrainWriteOrderActivity) getActivity()).ContactsIsChangs&&DataCache.getSearchType()==1) {
					// The server re-check runs only when the host reports changed contacts and the
					// cached search type is 1; otherwise the order goes straight to executeJump.
					EmpidAndErkInfo empidAndErkInfo = CommonlyLogic
							.getEmpidAndErkInfo(con);
					ArrayList<Contact> aContacts = CommonlyLogic
							.getEmployeeContacts(con);
					// The traveller id is appendempid when no chosen contact is an employee, and
					// appenderk when at least one is.
					if (aContacts == null || aContacts.isEmpty()) {
						request.setTravelpersonId(empidAndErkInfo
								.getAppendempid());
					} else {
						request.setTravelpersonId(empidAndErkInfo
								.getAppenderk());
					}
					request.setSeatCode(((TrainWriteOrderActivity) getActivity())
							.getScd());
					request.setTrainCode(trainData.getTrc());
					new ProgressDialog(getActivity()).startNetWork(
							new RequestForJson().againStanderdTrainTicket(request
									.toXML()),
							new ProgressDialog.HpptRequestCallBackImpl() {

								@Override
								public String onSuccess(String html) {
									Log.e("-", html + "htmlz");
									// The reply is parsed into the static response field before
									// isSuccess is read.
									response = (AgainStanderdTrainTicketResponse) PraseUtils.parseJson(html, AgainStanderdTrainTicketResponse.class);
									if (response.isSuccess()) {
										// 再次验价成功
										StringBuilder sbuilder = new StringBuilder();
										// Each violation text is followed by a newline and a
										// prompt asking whether to continue. A non-empty result
										// means at least one violation, and the order then
										// proceeds only through the dialog's execute callback.
										for (int i = 0; i < response.getFss().size(); i++) {
											sbuilder.append(response.getFss().get(i).getVic()+"\n"+"请选择是否继续以下操作？");
										}
										if(!StringUtils.isEmpty(sbuilder.toString())){
											
											TrainLogic.TextDialog(getActivity(), "违背提醒",
													sbuilder.toString(), new DialogInterface() {
														
														@Override
														public void execute() {
															executeJump( orderRequestBen);
														}
													});
										}else {
											executeJump( orderRequestBen);
										}
										
									}else {
										// 再次验价失败
										Log.e("-", response.getRtp());
									}
									// On a failed re-check only the rtp value is logged and the
									// order is not sent.
									return null;
								}

								@Override
								public void onFailure(HttpException error,
										String msg, ProgressDialog dialog) {
									// A network failure is only logged; the order is not
									// submitted.
									Log.e("-", msg + "htmlz");
								}
							});
					

				}else {
					executeJump( orderRequestBen);
				}
							
			}
			break;

		}
	}
	
	/**
	 * When isAccoun is false the order goes directly to TrainLogic.trainOrderRequest. Otherwise it
	 * travels as the "orderRequestBen" intent extra to TrainOfficialAccountAct.
	 */
	private void executeJump(OrderRequestBen orderRequestBen) {
		if (!isAccoun) {
			TrainLogic.trainOrderRequest(orderRequestBen, getActivity());
		} else {
			Intent intent = new Intent(getActivity(),
					TrainOfficialAccountAct.class);
			intent.putExtra("orderRequestBen", orderRequestBen);
			startActivity(intent);
		}
	}


	

}
