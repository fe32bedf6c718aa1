/*
 * Lets the user pick why a flight ticket is being refunded: either the voluntary option or exactly
 * one involuntary reason from a list fetched on the first onResume. It then moves on to
 * FlightOrderRefundChooseActivity. The two kinds of choice exclude each other and are tracked by
 * voluntarycheck, involuntary and the isIscheck flag of each Reason in reas. The click handlers
 * keep these in step and repaint the two panel backgrounds. On submit, the current state becomes
 * haschoosereason, which doNext sends together with the order number from the "ORN" extra.
 */
package cn.fenritor.vip.flight.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.Reason;
import cn.fenritor.vip.commonly.request.ReasonOfContraryRequest;
import cn.fenritor.vip.commonly.response.ReasonOfContraryResponse;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.adapter.TicketRefundReasonAdapter;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

@ContentView(R.layout.flightrefundchoosestyleactivity_layout)
public class FlightRefundChooseStyleActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.flight_choose_refund_style_topview)
	TopView style_topview;

	@ViewInject(R.id.flight_choose_refund_style_voluntaryticket_lineral)
	LinearLayout voluntaryticket_lineral;

	@ViewInject(R.id.flight_choose_refund_style_voluntaryticket_notice)
	ImageView voluntaryticket_notice;

	@ViewInject(R.id.flight_choose_refund_style_involuntaryticket_real)
	RelativeLayout involuntaryticket_real;

	@ViewInject(R.id.flight_choose_refund_style_involuntaryticket_notice)
	ImageView involuntaryticket_notice;

	@ViewInject(R.id.flight_choose_refund_style_imgexpandand)
	ImageView imgexpandand;

	@ViewInject(R.id.flight_choose_refund_style_bootom)
	SubmitButton style_bootom;

	@ViewInject(R.id.flight_choose_refund_style_reason_listview)
	ListView reason_listview;

	/**
	 * True while the voluntary panel is selected; each handler that sets this or involuntary
	 * clears the other.
	 */
	private boolean voluntarycheck;

	/**
	 * True while one reason in reas is checked.
	 */
	private boolean involuntary;

	private String orn;

	/**
	 * Reasons from the server, null until the request succeeds; their isIscheck flags hold the
	 * list selection.
	 */
	private List<Reason> reas;

	/**
	 * The reason that doNext passes on; it is filled on submit just before doNext runs.
	 */
	private Reason haschoosereason;

	private TicketRefundReasonAdapter reasonadapter;

	@Override
	public void initWidget() {
		initView();
	}

	private boolean isfirst = true;
	/**
	 * Single-choice toggle. Tapping the checked reason unchecks it and clears involuntary; tapping
	 * another reason unchecks all, checks that one and sets involuntary. For example, with A
	 * checked, tapping B leaves only B checked. Either way, the voluntary choice is dropped.
	 */
	AdapterView.OnItemClickListener itemlistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Reason clickreason = reas.get(position);

			// 先判断是否勾选
			if (clickreason.isIscheck()) {
				clickreason.setIscheck(false);
				involuntary = false;
			} else {
				for (int i = 0; i < reas.size(); i++) {
					Reason allreason = reas.get(i);
					if (allreason.isIscheck()) {
						allreason.setIscheck(false);
					}
				}
				clickreason.setIscheck(true);
				involuntary = true;
			}
			refreshInvoluntaryticket_realBackground();
			if (voluntarycheck) {
				voluntarycheck = false;
				refreshvoluntaryticket_lineralBackground();
			}
			// Redraws the list so the check marks match the changed flags.
			reasonadapter.notifyDataSetChanged();
		}
	};
	@Override
	protected void onResume() {
		if (isfirst) {
			doRefundReasonRequest();
			isfirst = false;
		}
		super.onResume();
	}
	
	private void doRefundReasonRequest() {
		ReasonOfContraryRequest reasonrequest = new ReasonOfContraryRequest();
		reasonrequest.setType("312011607rf");
		reasonrequest.setCount(100);
		ProgressDialog pdg = new ProgressDialog(this, true);
		pdg.startNetWork(new RequestForJson().getReasonOfContrary(reasonrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String responseJson) {
				if (FlightRefundChooseStyleActivity.this != null && !FlightRefundChooseStyleActivity.this.isFinishing()) {
					ReasonOfContraryResponse parseJson = PraseUtils.parseJson(responseJson, ReasonOfContraryResponse.class);
					// On a failed response, the rtp text is returned to ProgressDialog, or a fixed
					// fallback message when rtp is null; null is returned once the list is loaded.
					if (!parseJson.isSuccess()) {
						return parseJson.getRtp() == null ? "非自愿退票原因获取失败" : parseJson.getRtp();
					}else {
						// reas is kept because the click handlers and checkRefundTicketInfo read
						// and change the selection through it.
						reas = parseJson.getReasons();
						refreshAdapterData(reas);
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException exception, String errormsg, ProgressDialog dlg) {

			}
		});
	}
	
	protected void refreshAdapterData(List<Reason> reasons) {
		reasonadapter.updateData(reasons);
	}

	private void initView() {
		orn = this.getIntent().getStringExtra("ORN");
		style_topview.setTitle(getResources().getString(R.string.flightrefundchoosestyleactivity_topview));
		voluntaryticket_lineral.setOnClickListener(this);
		voluntaryticket_notice.setOnClickListener(this);
		involuntaryticket_real.setOnClickListener(this);
		involuntaryticket_notice.setOnClickListener(this);
		style_bootom.setOnClickListener(this);

		reason_listview.setOnItemClickListener(itemlistener);
		
		reasonadapter = new TicketRefundReasonAdapter(this);
		reason_listview.setAdapter(reasonadapter);
		// The list starts hidden with the collapsed arrow; INVISIBLE keeps its layout space, and
		// tapping the involuntary panel toggles it.
		reason_listview.setVisibility(View.INVISIBLE);
		imgexpandand.setImageResource(R.drawable.arrow_more);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_choose_refund_style_voluntaryticket_lineral:
			// Tapping the voluntary panel a second time only deselects it and leaves the
			// involuntary state untouched.
			if (voluntarycheck) {
				voluntarycheck = false;
				refreshvoluntaryticket_lineralBackground();
				return;
			}
			voluntarycheck = true;
			refreshvoluntaryticket_lineralBackground();
			// Selecting voluntary clears any involuntary choice, including every reason's check
			// mark, so only one kind of refund stays selected.
			if (involuntary) {
				involuntary = false;
				refreshInvoluntaryticket_realBackground();
				if (reas != null && reas.size() > 0) {
					for (int i = 0; i < reas.size(); i++) {
						Reason allreason = reas.get(i);
						if (allreason.isIscheck()) {
							allreason.setIscheck(false);
						}
					}
					reasonadapter.notifyDataSetChanged();
				}
			}
			break;

		case R.id.flight_choose_refund_style_involuntaryticket_real:
			// The visibility check drives the show/hide toggle and swaps the arrow image to match.
			if (reason_listview.isShown()) {
				reason_listview.setVisibility(View.INVISIBLE);
				imgexpandand.setImageResource(R.drawable.arrow_more);
			} else {
				reason_listview.setVisibility(View.VISIBLE);
				imgexpandand.setImageResource(R.drawable.arrow_down);
			}
			break;

		case R.id.flight_choose_refund_style_bootom:
			// Voluntary refunds have no server reason, so a Reason with an empty number is built
			// locally for the next screen.
			if (voluntarycheck) {
				if (checkRefundTicketInfo()) {
					Reason hch = new Reason();
					hch.setReasonName("自愿退票");
					hch.setNumber("");
					haschoosereason = hch;
					doNext();
				}
				return;
			}
			// checkRefundTicketInfo stores the checked reason in haschoosereason; if none is
			// found, the screen stays as it is with no message.
			if (involuntary) {
				if (checkRefundTicketInfo()) {
					doNext();
				}
				return;
			}
			// Reached only when neither the voluntary nor an involuntary choice is made.
			ToastUtils.Toast_default("你还没有选择退票原因!");
			break;
		default:
			break;
		}
	}

	private void doNext() {
		Intent chooseperson = new Intent(this, FlightOrderRefundChooseActivity.class);
		chooseperson.putExtra("ORN", orn);
		chooseperson.putExtra("refundreason", haschoosereason);
		startActivity(chooseperson);
	}

	/**
	 * Returns true at once for voluntary. For involuntary, it takes the first checked reason into
	 * haschoosereason. Returns false when nothing is chosen, or when reas is null or empty.
	 */
	private boolean checkRefundTicketInfo() {
		if (voluntarycheck) {
			return true;
		}
		if (involuntary) {
			if (reas != null && reas.size() > 0) {
				for (int i = 0; i < reas.size(); i++) {
					Reason allreason = reas.get(i);
					if (allreason.isIscheck()) {
						haschoosereason = allreason;
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The highlight follows voluntarycheck, so this is called after each change to that flag.
	 */
	private void refreshvoluntaryticket_lineralBackground() {
		if (voluntarycheck) {
			voluntaryticket_lineral.setBackgroundColor(Color.parseColor("#E7EFFD"));
		}else {
			voluntaryticket_lineral.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
	}

	/**
	 * The highlight follows involuntary, so this is called after each change to that flag.
	 */
	protected void refreshInvoluntaryticket_realBackground() {
		if (involuntary) {
			involuntaryticket_real.setBackgroundColor(Color.parseColor("#E7EFFD"));
		} else {
			involuntaryticket_real.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
	}
}
