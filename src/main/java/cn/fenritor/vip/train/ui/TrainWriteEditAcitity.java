/*
 * Edits one saved passenger, either for a train ticket (type 0) or a flight ticket (any other
 * type), and returns the edited Contact to the calling screen. initDate reads the intent and
 * shared cache, and initView fills the name, the ticket-type and certificate-type spinners, and
 * the certificate number from that Contact. The spinners keep display labels in ticketType and
 * certificateType until save. On the save button, saveVerification turns those labels into codes,
 * checks the name and number, and writes them into the Contact. doFinish then hands the Contact
 * back in a one-element list with result code 102.
 */
package cn.fenritor.vip.train.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.commonly.utils.InputCheck.AllCapTransformationMethod;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 
 * 编辑乘机人界面
 * 
 * */

@ContentView(R.layout.act_train_edit_passenger_car)
public class TrainWriteEditAcitity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.tp_train_editpate_car)
	TopView topview;
	
	@ViewInject(R.id.et_ticket_name)
	ClearEditText et_ticket_name;
	
	@ViewInject(R.id.sn_ticket_type)
	Spinner sn_ticket_type;
	
	@ViewInject(R.id.tv_ticket_tig)
	TextView ticket_tig;
	
	@ViewInject(R.id.tv_certificates_tig)
	TextView certificates_tig;
	
	@ViewInject(R.id.et_certificatesID_name)
	ClearEditText et_certificatesID_name;
	
	@ViewInject(R.id.sn_certificates_type)
	Spinner sn_certificates_type;
	
	@ViewInject(R.id.but_edit_save)
	Button but_edit_save;
	
	/**
	 * Row holding the ticket-type spinner; initView shows it only when type is 0.
	 */
	@ViewInject(R.id.rl_ticket_type)
	RelativeLayout rl_ticket_type;
	/**
	 * Holds a display label from TrainLogic.trainPassagerValueItems until saveVerification
	 * replaces it with the code at the same spinner position; stays null if the stored type
	 * matched no known label.
	 */
	private String ticketType;
	/**
	 * Same pattern as ticketType: a certificate label while editing, a certificate code after
	 * saveVerification maps it.
	 */
	private String certificateType;
	
	private String nameTicket;
	private String idNum;
	private int type;
	private Contact choose;
	private ArrayList<Contact> trainChoosedPassagerList;
	/**
	 * Raw certificate number from the Contact (getZjhm for trains, getjpzjhm for flights), kept
	 * apart from the field because the field may show a formatted form of it.
	 */
	private String idNum_express;
	/**
	 * Copied from DataCache.searchType; 1 locks the name field, 2 unlocks it, other values leave
	 * the layout default.
	 */
	private int publicOrPrivate;
	/**
	 * True while the field still holds the stored number and that number passed
	 * CheckColumn.checkSFZ. Save then validates and stores idNum_express instead of the field
	 * text; clearing the field sets it back to false.
	 */
	private boolean isflight = false;
	/**
	 * initDate must run first because initView reads type, choose and publicOrPrivate.
	 */
	@Override
	public void initWidget() {
		initDate();
		initView();
		
		//原证件号为有效身份证时，按一次退格键清空整个证件号码
		et_certificatesID_name.setOnKeyListener(new View.OnKeyListener() {
			
			// Consumes only the key-down of DEL while isflight is true, so a single backspace
			// wipes the whole displayed number. Every other key falls through to normal editing
			// because false is returned.
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean goback = false;
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if(isflight){
							et_certificatesID_name.setText("");
							isflight = false;
							goback = true;
						}
					}
				}
				return goback;
			}
		});
	}
	/**
	 * The spinner positions chosen below rely on the label order of the adapter arrays. Train
	 * certificates use 0 身份证, 1 港澳通行证, 2 台湾通行证, 3 护照; flight certificates use 0 身份证, 1 护照, 2 其他.
	 */
	private void initView() {
		switch (type) {
		case 0:
			SetViewUtils.setVisible(rl_ticket_type, true);
			break;
		case 1:
			SetViewUtils.setVisible(rl_ticket_type, false);

			break;
		}
		
		// Values other than 1 and 2 skip both branches, so focus and enabled state stay as the
		// layout sets them.
		if(1 == publicOrPrivate){
			//如果是对公 那么编辑不可手输乘机人
			et_ticket_name.setFocusable(false);
			et_ticket_name.setEnabled(false);
		}else if(2 == publicOrPrivate){
			//编辑可手输乘机人
			et_ticket_name.setFocusable(true);
			et_ticket_name.setEnabled(true);
		}
		
		but_edit_save.setOnClickListener(this);
		//对票种类型进行适配
		sn_ticket_type.setAdapter(TrainLogic.get_spinner_adatper(this, TrainLogic.trainPassagerValueItems));
		//对证件类型进行适配
		if(type == 0){//如果是火车票
			// This adapter must match the array read in the matching selection listener below, or
			// position lookups would pick the wrong label.
			sn_certificates_type.setAdapter(TrainLogic.get_spinner_adatper(this, TrainLogic.trainCardValueItems));
		}else{//如果是机票
			sn_certificates_type.setAdapter(TrainLogic.get_spinner_adatper(this, CacheFlightData.idcardtypename));
		}
		
		// Example: a train Contact whose cert type maps to 护照 selects position 3 and sets
		// certificateType to 护照. Unmatched labels leave both the spinner and the field untouched.
		if(choose != null){
			if(type == 0){
				String tvTicketType = TrainLogic.getTicketTypeName(choose.getTicketType());
				String tvIdcardname = TrainLogic.getTrainCertType(choose.getCertType());
				String certCode = choose.getZjhm();
				if("成人票".equals(tvTicketType)){
					sn_ticket_type.setSelection(0, true);
					ticketType = tvTicketType;
				}else if("儿童票".equals(tvTicketType)){
					sn_ticket_type.setSelection(1, true);
					ticketType = tvTicketType;
				}else if("残军票".equals(tvTicketType)){
					sn_ticket_type.setSelection(2, true);
					ticketType = tvTicketType;
				}
				
				if("身份证".equals(tvIdcardname)){
					sn_certificates_type.setSelection(0, true);
					certificateType  = tvIdcardname;
				}else if("港澳通行证".equals(tvIdcardname)){
					sn_certificates_type.setSelection(1, true);
					certificateType  = tvIdcardname;
				}else if("台湾通行证".equals(tvIdcardname)){
					sn_certificates_type.setSelection(2, true);
					certificateType  = tvIdcardname;
				}else if("护照".equals(tvIdcardname)){
					sn_certificates_type.setSelection(3, true);
					certificateType  = tvIdcardname;
				}
				//护照说明显示隐藏
				passportTigIsShow();
				// Both tip helpers run after the labels are set so the tips match the preselected
				// values.
				childrenTigIsShow();
				et_ticket_name.setText(choose.getName());
				idNum_express = choose.getZjhm();
				// When this cache flag is "1" the field shows the output of formatIDjiamiShow,
				// while the raw number stays in idNum_express.
				if(DataCache.getIsjiamshwoIDandPhone().equals("1")){
					et_certificatesID_name.setText(CommonlyLogic.formatIDjiamiShow(certCode));
				}else{
					et_certificatesID_name.setText(certCode);
				}
				//票种类型选择监听
				sn_ticket_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						ticketType = TrainLogic.trainPassagerValueItems[position];
						childrenTigIsShow();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
					
				});
				//证件类型选择监听
				sn_certificates_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// Listeners are attached only after the preselection above, and they keep
						// the labels in step with later user choices.
						certificateType = TrainLogic.trainCardValueItems[position];
						passportTigIsShow();
					
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
					
				});
			}else {
				// Flight Contacts use the flight mapping; only 成人票 and 儿童票 are matched, since the
				// flight branch has no 残军票 case.
				String flightTicketType = TrainLogic.getFlightTypeName(choose.getTicketType());
				String flightTickeName = TrainLogic.getFlightCertType(choose.getCertType());
				if("成人票".equals(flightTicketType)){
					sn_ticket_type.setSelection(0, true);
					ticketType = flightTicketType;
				}else if("儿童票".equals(flightTicketType)){
					sn_ticket_type.setSelection(1, true);
					ticketType = flightTicketType;
				}
				if("身份证".equals(flightTickeName)){
					sn_certificates_type.setSelection(0, true);
					certificateType  = flightTickeName;
				}else if("护照".equals(flightTickeName)){
					sn_certificates_type.setSelection(1, true);
					certificateType  = flightTickeName;
				}else if("其他".equals(flightTickeName)){
					sn_certificates_type.setSelection(2, true);
					certificateType  = flightTickeName;
				}
				
				//护照说明显示隐藏
				passportTigIsShow();
				childrenTigIsShow();
				et_ticket_name.setText(choose.getName());
				// Flight numbers come from getjpzjhm, but isflight was decided in initDate from
				// getZjhm.
				idNum_express = choose.getjpzjhm();
				if(DataCache.getIsjiamshwoIDandPhone().equals("1")){
					et_certificatesID_name.setText(CommonlyLogic.formatIDjiamiShow(choose.getjpzjhm()));
				}else{
					et_certificatesID_name.setText(choose.getjpzjhm());
				}
				//票种类型选择监听
				sn_ticket_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// The ticket spinner always uses trainPassagerValueItems, so the same
						// array is read here for flights.
						ticketType = TrainLogic.trainPassagerValueItems[position];
						childrenTigIsShow();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
					
				});
				//证件类型选择监听
				sn_certificates_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						certificateType = CacheFlightData.idcardtypename[position];
						passportTigIsShow();
					
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
					
				});
			}
		}
		// Display transformation only: the underlying text keeps its case, which is why save still
		// calls toUpperCase.
		et_certificatesID_name.setTransformationMethod(new AllCapTransformationMethod());
		
		topview.setTitle("编辑乘客信息");
		
		// The clear button drops the stored number too, so the next save validates whatever is
		// typed.
		et_certificatesID_name.setRigthClickEvent(new ClearEditText.RigthClickEvent() {

			@Override
			public void execute() {
				et_certificatesID_name.setText("");
				isflight = false;
			}
		});
	}
	/**
	 * Reads the launch extras: "type" defaults to 0 and "trainWriteEdite" carries the Contact
	 * being edited.
	 */
	private void initDate() {
		type = getIntent().getIntExtra("type", 0);
		choose = (Contact) this.getIntent().getSerializableExtra("trainWriteEdite"); 
		publicOrPrivate = DataCache.searchType;
		// An empty result from checkSFZ counts as passing, the same rule saveVerification uses
		// when deciding whether to show a message.
		if(org.apache.commons.lang.StringUtils.isEmpty(CheckColumn.checkSFZ(choose.getZjhm()))) {
			isflight = true;
		}
	}
	
	/**
	 * 
	 * 证件类型是否是护照
	 * 
	 * 护照说明显示隐藏
	 * 
	 * */
	private void passportTigIsShow(){
		// Any label other than 身份证, including null, shows the tip for trains. For flights the tip
		// is only ever hidden here, never shown.
		if(!"身份证".equals(certificateType)){
			if(type == 0){
				//火车票
				certificates_tig.setVisibility(View.VISIBLE);
			}
		}else{
			certificates_tig.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 
	 * 票种类型是否是儿童票
	 * 
	 * 儿童票说明隐藏显示
	 * 
	 * */
	private void childrenTigIsShow(){
		if("儿童票".equals(ticketType)){
			ticket_tig.setVisibility(View.VISIBLE);
		}else{
			ticket_tig.setVisibility(View.GONE);
		}
	}
	
	//点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_edit_save://保存
			// Hides the keyboard through the focused view's window token before validating.
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			saveVerification();
			break;
		}
	}
	
	/**
	 * 
	 * 保存时判断数据有效性
	 * 
	 * */
	private void saveVerification() {
		et_certificatesID_name.setTransformationMethod(new AllCapTransformationMethod());
		trainChoosedPassagerList = new ArrayList<Contact>();
		// The train branch maps the labels through TrainLogic code arrays; the flight branch below
		// uses CacheFlightData.idcardtype.
		if(type == 0){
			if("身份证".equals(certificateType)){
				// Uses the spinner position rather than the label, so the code comes from
				// trainCodeValueItmes at the same index as the shown label.
				certificateType = TrainLogic.trainCodeValueItmes[sn_certificates_type.getSelectedItemPosition()];
				choose.setCertType(certificateType);
			}else if("港澳通行证".equals(certificateType)){
				certificateType = TrainLogic.trainCodeValueItmes[sn_certificates_type.getSelectedItemPosition()];
				choose.setCertType(certificateType);
			}else if("台湾通行证".equals(certificateType)){
				certificateType = TrainLogic.trainCodeValueItmes[sn_certificates_type.getSelectedItemPosition()];
				choose.setCertType(certificateType);
			}else if("护照".equals(certificateType)){
				certificateType = TrainLogic.trainCodeValueItmes[sn_certificates_type.getSelectedItemPosition()];
				LogUtils.i("护照的值====》"+certificateType);
				choose.setCertType(certificateType);
			}
			
			if("成人票".equals(ticketType)){
				// Same label-to-code step for the ticket type, written into the Contact before any
				// validation runs.
				ticketType = TrainLogic.trainPassagerCodeItems[sn_ticket_type.getSelectedItemPosition()];
				choose.setTicketType(ticketType);
			}else if("儿童票".equals(ticketType)){
				ticketType = TrainLogic.trainPassagerCodeItems[sn_ticket_type.getSelectedItemPosition()];
				choose.setTicketType(ticketType);
			}else if("残军票".equals(ticketType)){
				ticketType = TrainLogic.trainPassagerCodeItems[sn_ticket_type.getSelectedItemPosition()];
				choose.setTicketType(ticketType);
			}
			
			// The name is checked before the number; each failure shows a toast and returns
			// without finishing, leaving the screen open.
			if(StringUtils.isEmpty(et_ticket_name.getText().toString())){
				ToastUtils.Toast_default("乘客姓名不能为空");
				return;
		    }else{
		    	nameTicket = et_ticket_name.getText().toString();//对乘客姓名进行记录
		    	choose.setName(nameTicket);
		    	
		    }
		    if(StringUtils.isEmpty(et_certificatesID_name.getText().toString())){
		    	ToastUtils.Toast_default("证件号码不能为空");
		    	return;
		    }else{
		    	// certificateType now holds a code, so it is mapped back to a label to test for
		    	// 身份证.
		    	if("身份证".equals(TrainLogic.getTrainCertType(certificateType))){
		    		String result = "";
		    		// With the stored number untouched, the raw idNum_express is validated rather
		    		// than the possibly formatted field text.
		    		if(isflight){
		    			result = CheckColumn.checkSFZ(idNum_express.trim().toUpperCase());
		    		}else{
		    			result = CheckColumn.checkSFZ(et_certificatesID_name.getText().toString().trim().toUpperCase());
		    		}
			    	if(!StringUtils.isEmpty(result)){
			    		ToastUtils.Toast_default(result);
			    		return;
			    	}
			    	// idNum is computed on both paths but used only when isflight is true.
			    	idNum = idNum_express.trim().toUpperCase();
		    		if(isflight){
		    			choose.setCertNo(idNum);
		    		}else{
		    			// An edited number replaces idNum_express so the saved value is the
		    			// trimmed, upper-cased field text.
		    			idNum_express = et_certificatesID_name.getText().toString().trim().toUpperCase();
				    	choose.setCertNo(idNum_express);
		    		}
			    }else{
			    	//非身份证时证件号码同时记作护照号
			    	idNum_express = et_certificatesID_name.getText().toString().trim().toUpperCase();
			    	// Non-ID certificates are written both as the cert number and as the passport
			    	// number.
			    	choose.setCertNo(idNum_express);
					choose.setPassport(idNum_express);
			    }
				doFinish();//成功保存信息，退出界面
		    }
		}else{
			//乘机人证件类型 0-身份证  1-护照  2-其他
			if("身份证".equals(certificateType)){
				// Per the comment above, positions 0, 1, 2 stand for ID card, passport and other;
				// the code stored is whatever idcardtype holds at that position.
				certificateType = CacheFlightData.idcardtype[sn_certificates_type.getSelectedItemPosition()];
				choose.setCertType(certificateType);
			}else if("护照".equals(certificateType)){
				certificateType = CacheFlightData.idcardtype[sn_certificates_type.getSelectedItemPosition()];
				choose.setCertType(certificateType);
			}else if("其他".equals(certificateType)){
				certificateType = CacheFlightData.idcardtype[sn_certificates_type.getSelectedItemPosition()];
				choose.setCertType(certificateType);
			}
			
			if(StringUtils.isEmpty(et_ticket_name.getText().toString())){
				ToastUtils.Toast_default("乘客姓名不能为空");
				return;
		    }else{
		    	nameTicket = et_ticket_name.getText().toString();//对乘客姓名进行记录
		    	choose.setName(nameTicket);
		    }
		    if(StringUtils.isEmpty(et_certificatesID_name.getText().toString())){
		    	ToastUtils.Toast_default("证件号码不能为空");
		    	return;
		    }else{
		    	
		    	// The ID-card test reuses the train mapping on the flight code; the two branches
		    	// after it compare the literal codes "PP" and "ID".
		    	if("身份证".equals(TrainLogic.getTrainCertType(certificateType))){
		    		//验证身份证号
		    		String result = "";
		    		if(isflight){
		    			result = CheckColumn.checkSFZ(idNum_express.trim().toUpperCase());
		    		}else{
		    			result = CheckColumn.checkSFZ(et_certificatesID_name.getText().toString().trim().toUpperCase());
		    		}
			    	if(!StringUtils.isEmpty(result)){
			    		ToastUtils.Toast_default(result);
			    		return;
			    	}
			    	idNum = idNum_express.trim().toUpperCase();
			    	if(isflight){
			    		choose.setCertNo(idNum);
			    	}else{
			    		idNum_express = et_certificatesID_name.getText().toString().trim().toUpperCase();
				    	choose.setCertNo(idNum_express);
			    	}
			    }else if("PP".equals(certificateType)){
			    	//护照
			    	idNum = et_certificatesID_name.getText().toString().trim().toUpperCase();
			    	// In the flight branch the passport number goes only to setPassport, not to
			    	// setCertNo.
			    	choose.setPassport(idNum);
			    }else if("ID".equals(certificateType)){
			    	//其他证件类型
			    	idNum = et_certificatesID_name.getText().toString().trim().toUpperCase();
			    	// If the code is none of the three cases above, no number is written, but the
			    	// screen still finishes.
			    	choose.setQt(idNum);
			    }
				doFinish();//成功保存信息，退出界面
		    }
		}
	}
	
	/**
	 * trainChoosedPassagerList is created fresh in saveVerification, so the result always carries
	 * exactly one Contact.
	 */
	private void doFinish() {
		Intent intent = new Intent();
		if(choose != null){
			trainChoosedPassagerList.add(choose);
			intent.putExtra("choosedPassagerList", trainChoosedPassagerList);
			// Result code 102 is set only when a Contact exists; otherwise the activity closes
			// with no result data.
			setResult(102,intent);
		}
		this.finish();
	}
}
