/*
 * Collects 12306 account credentials for each passenger of a train order before the order is
 * placed. The order arrives as a serialized extra, and each contact becomes a numbered Passenger
 * entry in the request list. On resume the server is asked for saved credentials, which are
 * written back into the contacts matched by number. One input row per contact is then inflated and
 * prefilled from those contacts. Pressing the submit button copies the row text back into the
 * contacts by position and passes the order to TrainLogic.trainOrderRequest.
 */
package cn.fenritor.vip.train.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.bean.Passenger;
import cn.fenritor.vip.train.entity.OrderRequestBen;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.train.request.GetTrainAccountRequest;
import cn.fenritor.vip.train.response.GetTrainAccountResponse;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.act_train_official_accoun)
public class TrainOfficialAccountAct extends BaseActivity implements
									View.OnClickListener{
	@ViewInject(R.id.train_officiAccount_topView)
	TopView train_officiAccount_topView;
	@ViewInject(R.id.LLNumberassengers)
	LinearLayout LLNumberassengers;
	@ViewInject(R.id.btn)
	Button subbtn;
	EditText etAccount  ;
	EditText eTpassword ;
	private OrderRequestBen requestBen;
	private List<Contact> persons;
	Passenger torequest;
	private List<Passenger>list =new ArrayList<Passenger>();
	@Override
	public void initWidget() {
		train_officiAccount_topView.setTitle("填写12306帐号");
		inteDate();
		initView();
	}
	private void inteDate() {
		// Reads the order from the "orderRequestBen" extra. persons holds its contact list, which
		// later receives both the fetched and the typed credentials.
		requestBen = (OrderRequestBen) getIntent().getSerializableExtra("orderRequestBen");
		persons =requestBen.getCon();
	}
	private void initView() {
		// Passenger numbers are the 1-based contact positions as strings, so the second contact is
		// sent as "2". The reply is matched back on exactly these numbers. Certificate types are
		// converted through TrainLogic.ToTicType.
		for (int i = 0; i < requestBen.getCon().size(); i++) {
			Passenger torequest =new Passenger();
			torequest.setPassengerName(requestBen.getCon().get(i).getName());
			torequest.setPassportId(requestBen.getCon().get(i).getZjhm());
			torequest.setPassportType(TrainLogic.ToTicType(requestBen.getCon().get(i).getCertType()));
			torequest.setNo(""+(i+1));
			list.add(torequest);
		}
		subbtn.setOnClickListener(this);
	}
	private void initPersons() {
		if (persons!=null) {
			// Rows are rebuilt from scratch on every call, so they never pile up across
			// fetches.
			LLNumberassengers.removeAllViews();
			for (int i = 0; i < persons.size(); i++) {
				Contact contact =persons.get(i);
				initOne(contact,i+1);
			}
		}
	}
	
	/**
	 * need is the 1-based number shown on the row. A blank username or password leaves the
	 * layout's own text in place, so only real values prefill the inputs.
	 */
	private void initOne(Contact contact, int need) {
		View view =getLayoutInflater().inflate(R.layout.itme_officia_ccount, null);
		TextView number_of_passengers =(TextView) view.findViewById(R.id.number_of_passengers);//乘车人序号
		TextView tvName =(TextView) view.findViewById(R.id.tvName);//乘车人姓名
		TextView  etAccount =(TextView) view.findViewById(R.id.etAccount);//第一个输入框
		TextView eTpassword =(TextView) view.findViewById(R.id.eTpassword);//第二个输入框
		//乘车人序号 赋值
		number_of_passengers.setText(""+need);
		//乘车人姓名 赋值
		tvName.setText(contact.getName());
		if (StringUtils.isNotBlank(contact.getUsername())) {
			etAccount.setText(contact.getUsername());
		}
		if (StringUtils.isNotBlank(contact.getPassword())) {
			//将 密码赋值到 输入框
			eTpassword.setText(contact.getPassword());
		}
		// Rows are appended in contact order, and placeOrderRequres relies on this to map row i
		// back to persons[i].
		LLNumberassengers.addView(view);
	}
	private void getTrainAccount() {
		GetTrainAccountRequest request =new GetTrainAccountRequest();
		request.setPassengers(list);
		new ProgressDialog(this, true).startNetWork(new RequestForJson().getTrainAccount(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
			
					@Override
					public String onSuccess(String json) {
						GetTrainAccountResponse response =PraseUtils.parseJson(json, GetTrainAccountResponse.class);
						if (response.isSuccess()) {
							List<Passenger> pgs =response.getPgs();
							if (pgs!=null&&!pgs.isEmpty()) {
								// For each contact i, every returned passenger whose number equals
								// i+1 overwrites the credentials. If two share a number the later
								// one wins, and contacts with no match keep what they had.
								for (int i = 0; i
										< persons.size(); i++) {
									Contact item = persons.get(i);
									for (Passenger pass : pgs) {
										if (pass.getNo().equals(""+(i+1))) {
											//补充username 和 password 
											item.setUsername(pass.getUnm());
											item.setPassword(pass.getPwd());
										}
									}
								}
							}
							// Rows are built after a successful reply or a failed fetch. On an
							// unsuccessful reply, no rows are shown.
							initPersons();
						}else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}
			
					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						// A network failure still builds the rows, prefilled only from credentials
						// already on the contacts.
						initPersons();
					}
				});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on resume until rows exist, filling credentials from the server and building the rows.
		if (LLNumberassengers.getChildCount() == 0) {
			getTrainAccount();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
			placeOrderRequres();
			break;

			default:
				break;
		}
	}
	private void placeOrderRequres() {
		// Row text, whether typed or prefilled, replaces each contact's username and password.
		// With no rows, the contacts go out unchanged.
		for (int i = 0; i < LLNumberassengers.getChildCount(); i++) {
			View view =LLNumberassengers.getChildAt(i);
			TextView etAccount =(TextView) view.findViewById(R.id.etAccount);
			TextView eTpassword =(TextView) view.findViewById(R.id.eTpassword);
			Contact contact = persons.get(i);
			contact.setUsername(etAccount.getText().toString());
			contact.setPassword(eTpassword.getText().toString());
		}
		// The updated contacts are set back on the order before it is handed to TrainLogic
		// together with this activity.
		requestBen.setCon(persons);
		TrainLogic.trainOrderRequest(requestBen, this);
	}
}
