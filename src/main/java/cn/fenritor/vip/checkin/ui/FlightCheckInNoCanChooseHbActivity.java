/*
 * Lists the flights returned for a request object passed in the launching intent and lets the user
 * pick one to continue to seat picking. The list loads on the first resume and on retry. Its
 * response is kept in a field that both the adapter and the seat-list request builder read.
 * Tapping a flight whose ick is "1" sends a support-board check built from that flight's fno and
 * fct. Only a successful answer opens FlightCheckInSeatPickingActivity with the flight, the
 * answer's bdF, a prepared seat-list request and the flag extra passed through unchanged.
 */
package cn.fenritor.vip.checkin.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.vip.checkin.adapter.FlightGetFlightFromAirwaysAdapter;
import cn.fenritor.vip.checkin.entity.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.vip.checkin.request.FlightCheckInCheckSupportBoardRequest;
import cn.fenritor.vip.checkin.request.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.vip.checkin.request.FlightGetSeatListRequest;
import cn.fenritor.vip.checkin.response.FlightCheckInSupportBoardResponse;
import cn.fenritor.vip.checkin.response.FlightGetFlightFromAirwaysResponse;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

@ContentView(R.layout.flightcheckincanchoosehbactivity_layout)
public class FlightCheckInNoCanChooseHbActivity extends BaseActivity
{

	@ViewInject(R.id.flightcheckincanchoosehbactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightcheckincanchoosehbactivity_lv)
	ListView hbactivity_lv;
	@ViewInject(R.id.flightcheckincanchoosehbactivity_contenterrorlayout)
	ContentErrorLayout contenterrorlayout;
	@ViewInject(R.id.flightcheckincanchoosehbactivity_cabinlistlineral)
	LinearLayout cabinlistlineral;
	/**
	 * Deserialized from the "airwaysRequest" extra and reused unchanged by every load, including
	 * retries.
	 */
	private FlightGetFlightFromAirwaysRequest airwaysrequest;
	/**
	 * Replaced by each reply, even one that is not a success. refreshData and getSeatListRequest
	 * both read it, so the request id they use is whatever the latest reply carried.
	 */
	private FlightGetFlightFromAirwaysResponse airwaysresponse;
	private boolean isfirst = true;

	private FlightGetFlightFromAirwaysAdapter airwaysAdapter;
	/**
	 * Read from the launching intent and only forwarded to the seat-picking screen.
	 */
	private String flag;
	private String errcup;

	@Override
	public void initWidget()
	{
		initView();
	}

	private void initView()
	{
		topview.setTitle("选择行程");
		airwaysrequest = (FlightGetFlightFromAirwaysRequest) getIntent().getSerializableExtra("airwaysRequest");
		airwaysAdapter = new FlightGetFlightFromAirwaysAdapter(this);
		hbactivity_lv.setAdapter(airwaysAdapter);
		flag = getIntent().getStringExtra("flag");
		contenterrorlayout.setSuccessView(cabinlistlineral);
		// The left button repeats the same flight request and the right button closes the screen.
		contenterrorlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface()
		{
			@Override
			public void doButtonOnclick()
			{
				doFromAirwaysRequest();
			}
		});
		contenterrorlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface()
		{
			@Override
			public void doButtonOnclick()
			{
				finish();
			}
		});
	}

	@Override
	protected void onResume()
	{
		// Loads only on the first resume, so returning from seat picking keeps the current list.
		if (isfirst)
		{
			doFromAirwaysRequest();
			isfirst = false;
		}
		super.onResume();
	}

	private void doFromAirwaysRequest()
	{
		new ProgressDialog(this, true).startNetWork(new RequestForJson().getFlightFromAirways(airwaysrequest.toXML()),
				new HpptRequestCallBackImpl()
				{

					@Override
					public String onSuccess(String json)
					{
						if (FlightCheckInNoCanChooseHbActivity.this != null && !isFinishing())
						{
							airwaysresponse = PraseUtils.parseJson(json, FlightGetFlightFromAirwaysResponse.class);
							if (!airwaysresponse.isSuccess())
							{
								// The reply's own cup is passed here, so a failed reply can offer
								// a link button.
								contralFailViewShow(airwaysresponse.getRtp(), airwaysresponse.getCup(), 0);
							}
							else
							{
								contralSuccessViewShow();
								refreshData();
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog)
					{
					}
				});
	}

	/**
	 * When cup has text, the extra button is labelled and opens cup as a URI through an
	 * ACTION_VIEW intent. Otherwise its label is set empty and a do-nothing listener replaces any
	 * earlier link.
	 */
	protected void contralFailViewShow(String ert, final String cup, final int flag)
	{
		contenterrorlayout.setFailViewShow(ert);
		if (!TextUtils.isEmpty(cup))
		{
			contenterrorlayout.setOtherButtonOnclickListener("前往官网", new ContentErrorLayoutInterface()
			{
				@Override
				public void doButtonOnclick()
				{
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(cup);
					intent.setData(content_url);
					startActivity(intent);
				}
			});
		}
		else
		{
			contenterrorlayout.setOtherButtonOnclickListener("", new ContentErrorLayoutInterface()
			{
				@Override
				public void doButtonOnclick()
				{
				}
			});
		}
	}

	protected void contralSuccessViewShow()
	{
		contenterrorlayout.setSuccessViewShow();
	}

	protected void refreshData()
	{
		// The adapter gets the full response. The click listener is attached only when flist has
		// entries, and it captures this flist, so a tapped position indexes straight into it.
		airwaysAdapter.updateData(airwaysresponse);
		final List<FlightCheckInFlightFromAirwaysInfo> flist = airwaysresponse.getFlist();
		if (flist != null && flist.size() > 0)
		{
			hbactivity_lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					final FlightCheckInFlightFromAirwaysInfo flightCheckInFlightFromAirwaysInfo = flist.get(position);
					String ick = flightCheckInFlightFromAirwaysInfo.getIck();
					// Only flights whose ick equals "1" react to a tap, and any other value,
					// including null, does nothing.
					if ("1".equals(ick))
					{
						// Built before the network check, so the request id comes from the
						// response held at tap time.
						final FlightGetSeatListRequest seatListRequest = getSeatListRequest(flightCheckInFlightFromAirwaysInfo);
						FlightCheckInCheckSupportBoardRequest supportboardrequest = new FlightCheckInCheckSupportBoardRequest();
						String fno = flightCheckInFlightFromAirwaysInfo.getFno();
						if (!TextUtils.isEmpty(fno) && fno.length() > 0)
						{
							// The first two characters of fno become the airways value, and when
							// fno is empty the airways value stays unset.
							String hkgstwozm = fno.substring(0, 2);
							supportboardrequest.setAirways(hkgstwozm);
						}
						// The tapped flight's fct is sent as the from-city of the check.
						supportboardrequest.setFromCity(flightCheckInFlightFromAirwaysInfo.getFct());
						new ProgressDialog(FlightCheckInNoCanChooseHbActivity.this, true).startNetWork(new RequestForJson()
								.checkSupportBoard(supportboardrequest.toXML()), new HpptRequestCallBackImpl()
						{
							@Override
							public String onSuccess(String json)
							{
								if (FlightCheckInNoCanChooseHbActivity.this != null && !isFinishing())
								{
									FlightCheckInSupportBoardResponse parseJson = PraseUtils.parseJson(json,
											FlightCheckInSupportBoardResponse.class);
									// Only a successful check leads on, and bdF is forwarded under
									// the "BDF" key together with the tapped flight and the
									// prepared seat-list request.
									if (parseJson.isSuccess())
									{
										String bdF = parseJson.getBdF();
										Intent intent = new Intent(FlightCheckInNoCanChooseHbActivity.this,
												FlightCheckInSeatPickingActivity.class);
										intent.putExtra("flag", flag);
										intent.putExtra("BDF", bdF);
										intent.putExtra("airwaysinfo", flightCheckInFlightFromAirwaysInfo);
										intent.putExtra("seatListRequest", seatListRequest);
										startActivity(intent);
									}
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog dialog)
							{
							}
						});
					}
				}
			});
		}
	}

	/**
	 * Pairs the current response's rqId with the chosen flight's fno, so airwaysresponse must
	 * already hold a reply when this runs.
	 */
	protected FlightGetSeatListRequest getSeatListRequest(FlightCheckInFlightFromAirwaysInfo flightCheckInFlightFromAirwaysInfo)
	{
		FlightGetSeatListRequest flightGetSeatListRequest = new FlightGetSeatListRequest();
		flightGetSeatListRequest.setRequestId(airwaysresponse.getRqId());
		flightGetSeatListRequest.setFlightNo(flightCheckInFlightFromAirwaysInfo.getFno());
		return flightGetSeatListRequest;
	}

}
