/*
 * Lets the user enter or pick a child passenger's name, certificate type and number, validates
 * them, and hands the child back to the calling screen as a one-element Contact list with result
 * code 104. initWidget reads the intent extras, wires the spinner so zjlx tracks the selected
 * certificate code, and prefills the fields when editing. Tapping the child-id view opens a picker
 * over the passengers kept in choose. The submit button runs isyztg before building the result.
 */
package cn.fenritor.vip.train.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.logic.PupwUitl;
import cn.fenritor.vip.commonly.utils.InputCheck.AllCapTransformationMethod;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.train.port.AddChildInterface;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 添加儿童的票
 */
@ContentView(R.layout.act_train_add_child_ticket)
public class TrainAddChildTicketActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.add_child_ticket_topview)
	TopView topview;
	@ViewInject(R.id.sn_ticket_type)
	Spinner sn_ticket_type;
	@ViewInject(R.id.tv_child_id)
	TextView tv_child_id;
	@ViewInject(R.id.ev_child_cred)
	ClearEditText ev_child_cred;
	@ViewInject(R.id.cet_name)
	ClearEditText cet_name;
	@ViewInject(R.id.sub_child)
	SubmitButton sub_child;
	@ViewInject(R.id.iv_train_tig)
	ImageView iv_train_tig;
	@ViewInject(R.id.rl_child_zj)
	RelativeLayout rl_child_zj;
	/**
	 * Passengers passed in under "people"; when more than one arrives, initDate strips those whose
	 * ticket type is "2".
	 */
	List<Contact> choose;
	boolean isEdit;
	/**
	 * Certificate code sent back with the result; starts as "NI" and is then replaced through
	 * trainCodeValueItmes whenever the spinner selection changes.
	 */
	private String zjlx = "NI";
	private Contact contact;

	@Override
	public void initWidget() {
		initDate();
		iv_train_tig.setOnClickListener(this);
		tv_child_id.setOnClickListener(this);
		sub_child.setOnClickListener(this);
		rl_child_zj.setOnClickListener(this);
		// Labels come from trainCardValueItems while the listener maps the same position into
		// trainCodeValueItmes, so the two arrays must keep the same length and order.
		sn_ticket_type.setAdapter(TrainLogic.get_spinner_adatper(this,
				TrainLogic.trainCardValueItems));
		sn_ticket_type
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						zjlx = TrainLogic.trainCodeValueItmes[position];
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		ev_child_cred.setTransformationMethod(new AllCapTransformationMethod());
		// Runs after the adapter is set, because the setSelection calls inside need the spinner's
		// items in place.
		initChildEdit();
	}

	/**
	 * Prefills from a Contact passed as "trainWriteEdite"; the loop has no break, so the last
	 * matching certificate code decides the selection.
	 */
	private void initChildEdit() {
		contact = (Contact) getIntent().getSerializableExtra("trainWriteEdite");
		if (contact != null) {
			SetViewUtils.setView(cet_name, contact.getName(), "");
			SetViewUtils.setView(ev_child_cred, contact.getZjhm().toUpperCase(),
					"");
			for (int i = 0; i < TrainLogic.trainCodeValueItmes.length; i++) {
				if (contact.getCertType().equals(
						TrainLogic.trainCodeValueItmes[i])) {
					sn_ticket_type.setSelection(i);
				}
			}
		}
	}

	private void initDate() {
		choose = (List<Contact>) getIntent().getSerializableExtra("people");
		isEdit = getIntent().getBooleanExtra("isEdites", false);
		// Only the title differs between editing and adding; isEdit is also returned with the
		// result so the caller can tell the two apart.
		if (isEdit) {
			topview.setTitle("修改儿童信息");
		} else {
			topview.setTitle("添加儿童");
		}
		// With exactly one passenger, that passenger's name and number are copied in directly.
		// With several, entries marked "2" (the ticket type this screen gives to children) are
		// removed, so the picker offers only the rest; the loop runs backwards for that reason.
		if (choose != null && !choose.isEmpty() && choose.size() == 1) {
			cet_name.setText(choose.get(0).getName());
			ev_child_cred.setText(choose.get(0).getZjhm());
		} else if (choose != null && !choose.isEmpty()) {
			// Walk backwards so removing an entry does not skip the next one
			for (int i = choose.size() - 1; i >= 0; i--) {
				if ("2".equals(choose.get(i).getTicketType())) {
					choose.remove(i);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_train_tig:
			TrainLogic.ChildTictekTig(this);
			break;
		case R.id.tv_child_id:
			// An empty list leaves no one to pick, so a toast explains the two ways forward and
			// the picker is not opened.
			if (choose.isEmpty()) {
				ToastUtils
						.Toast_default("当前同行旅客中没有成人，请进行以下其中一项操作："
								+ "\n"
								+ "1.返回填写订单页面，添加一个成人后再进行添加儿童操作"
								+ "\n"
								+ "2.直接填写儿童本人或同行成人的有效证件信息及姓名");
				break;
			}
			// The callback fills in the name and number from the chosen Contact and moves the
			// spinner to its certificate code, which updates zjlx through the selection listener.
			PupwUitl.addChlid(this, choose, new AddChildInterface() {

				@Override
				public void execute(Contact contact) {
					cet_name.setText(contact.getName());
					ev_child_cred.setText(contact.getZjhm());
					for (int i = 0; i < TrainLogic.trainCodeValueItmes.length; i++) {
						if (contact.getCertType().equals(
								TrainLogic.trainCodeValueItmes[i])) {
							sn_ticket_type.setSelection(i);

						}
					}
				}
			});
			break;
		case R.id.sub_child:
			if (isyztg()) {
				List<Contact> lc = new ArrayList<Contact>();
				Contact c = new Contact();
				c.setName(cet_name.getTextTrim());// 儿童姓名
				c.setCertType(zjlx);// 证件类型
				c.setTicketType("2");// 票的类型
				// A "PP" number goes into the passport field and every other type into certNo;
				// both are uppercased.
				if ("PP".equals(zjlx)) {

					c.setPassport(ev_child_cred.getTextTrim().toUpperCase());
				} else {

					c.setCertNo(ev_child_cred.getTextTrim().toUpperCase());
				}
				lc.add(c);
				Intent intent = new Intent();
				// ArrayList is Serializable, which lets the list travel as an intent extra.
				intent.putExtra("addchild", (Serializable) lc);
				intent.putExtra("isEdit", isEdit);
				setResult(104, intent);
				finish();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Returns true only when the name and number are both non-empty and the number passes the
	 * check for the current zjlx. Checks run in that order and stop at the first failure, which
	 * shows one toast. For "NI", checkSFZ signals an error by returning a non-empty string; for
	 * other types, checkHZ signals it by returning true.
	 */
	public boolean isyztg() {
		if (StringUtils.isEmpty(cet_name.getTextTrim())) {
			ToastUtils.Toast_default("姓名不能为空");
			return false;
		}
		if (StringUtils.isEmpty(ev_child_cred.getTextTrim())) {
			ToastUtils.Toast_default("证件号码不能为空");
			return false;
		}

		if (zjlx.equals("NI")) {
			String sie = CheckColumn.checkSFZ(ev_child_cred.getTextTrim()
					.toUpperCase());
			if (!StringUtils.isEmpty(sie)) {
				ToastUtils.Toast_default("证件号码有误");
				return false;
			}

		} else {
			if (CheckColumn.checkHZ(ev_child_cred.getTextTrim().toUpperCase())) {
				ToastUtils.Toast_default("证件号码有误");
				return false;
			}

		}

		return true;

	}
}
