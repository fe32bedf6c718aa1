/*
 * Shows the check-in records for the phone number passed in the launching intent and loads them
 * page by page through a search-order request. A first load or a pull-down resets the start offset
 * and replaces the held response. A pull-up asks from the current row count and appends to that
 * response. The shared parseJson response is what the adapter renders. ContentErrorLayout switches
 * between the list and an error view with retry and close buttons, and when the adapter reports
 * doCancleCheckInResponseSuccess the list is reloaded from the start.
 */
package cn.fenritor.vip.checkin.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.vip.checkin.adapter.FlightCheckInListAdapter;
import cn.fenritor.vip.checkin.port.FlightCheckInListInterface;
import cn.fenritor.vip.checkin.request.FlightCheckInSearchOrderRequest;
import cn.fenritor.vip.checkin.response.FlightCheckInSearchOrderResponse;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

@ContentView(R.layout.flightcheckinlistactivity_layout)
public class FlightCheckInListActivity extends BaseActivity
{
	@ViewInject(R.id.flightcheckinlistactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightcheckinlistactivity_lv)
	PullToRefreshListView refreshlistview;
	@ViewInject(R.id.flightcheckinlistactivity_ceontenterrorlayout)
	ContentErrorLayout ceontenterrorlayout;
	@ViewInject(R.id.flightcheckinlistactivity_showreal)
	RelativeLayout listviewshowreal;

	/**
	 * Created in initView with the callback field, and handed the whole accumulated response on
	 * each refresh.
	 */
	private FlightCheckInListAdapter listadapter;
	/**
	 * Holds the first page plus every appended page. It is cleared at the start of each full
	 * reload and set again only by a successful one, so load-more results that arrive while it is
	 * null are dropped.
	 */
	private FlightCheckInSearchOrderResponse parseJson;
	private FlightCheckInSearchOrderRequest orderRequest = new FlightCheckInSearchOrderRequest();
	private String phonenumber;
	/**
	 * Makes onResume load only once, so coming back from another screen keeps the list already
	 * shown.
	 */
	private boolean isfirst = true;
	private String errcup;

	@Override
	public void initWidget()
	{
		initView();
	}

	private void initView()
	{
		topview.setTitle("值机记录");
		// Read once here and sent as the check-in mobile on every request, including retries and
		// paging.
		phonenumber = getIntent().getStringExtra("phonenumber");
		// 初始化适配器
		listadapter = new FlightCheckInListAdapter(this, checkinlistinterface);
		refreshlistview.setAdapter(listadapter);
		ceontenterrorlayout.setSuccessView(listviewshowreal);
		// BOTH enables pull-down reload and pull-up paging. A load-more that returns nothing
		// narrows it to pull-down only, and the next full reload sets BOTH again.
		refreshlistview.setMode(Mode.BOTH);
		// The error view's left button retries a full reload and the right one closes the screen.
		ceontenterrorlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface()
		{
			@Override
			public void doButtonOnclick()
			{
				doSearchOrderRequest(true);
			}
		});
		ceontenterrorlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface()
		{
			@Override
			public void doButtonOnclick()
			{
				finish();
			}
		});
		refreshlistview.setOnRefreshListener(new OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				doSearchOrderRequest(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Paging continues from the adapter's row count plus one, so with 20 rows shown
				// the next request asks from 21. It is set here because
				// doSearchOrderRequest(false) leaves the start value as it is.
				orderRequest.setStart(listadapter.getCount() + 1);
				doSearchOrderRequest(false);
			}
		});
	}

	@Override
	protected void onResume()
	{
		if (isfirst)
		{
			doSearchOrderRequest(true);
			isfirst = false;
		}
		super.onResume();
	}

	/**
	 * Initialized with the instance, so it already exists when initView hands it to the adapter.
	 */
	FlightCheckInListInterface checkinlistinterface = new FlightCheckInListInterface()
	{

		@Override
		public void doCancleCheckInResponseSuccess()
		{
			doSearchOrderRequest(true);
		}

		@Override
		public void doCancleCheckInResponseFail(String cup, String ert)
		{
			// The callback gives cup first and ert second. They are swapped here to fit
			// contralFailViewShow, so cup becomes the link for the extra button.
			contralFailViewShow(ert, cup, 1);
		}
	};

	/**
	 * isclean chooses between a full reload from start 0 and appending the next page. The same
	 * flag later decides whether a failure replaces the screen with the error view or only shows a
	 * toast.
	 */
	private void doSearchOrderRequest(final boolean isclean)
	{
		if (isclean)
		{
			orderRequest.setStart(0);
			parseJson = null;
			refreshlistview.setMode(Mode.BOTH);
		}
		orderRequest.setCheckinMobile(phonenumber);
		new ProgressDialog(this, true).startNetWork(new RequestForJson().searchOrder(orderRequest.toXML()), new HpptRequestCallBackImpl()
		{

			@Override
			public String onSuccess(String json)
			{
				if (FlightCheckInListActivity.this != null && !isFinishing())
				{
					// The pull spinner is stopped before parsing, so it ends on every outcome of a
					// successful call.
					refreshlistview.onRefreshComplete();
					FlightCheckInSearchOrderResponse responselist = PraseUtils.parseJson(json, FlightCheckInSearchOrderResponse.class);
					if (!responselist.isSuccess())
					{
						if (isclean)
						{
							contralFailViewShow(responselist.getRtp(), null, 0);
						}
						else
						{
							ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
						}
					}
					else
					{
						if (isclean)
						{
							parseJson = responselist;
							if (parseJson.getCords() != null && parseJson.getCords().size() > 0)
							{
								contralSuccessViewShow();
								refreshData();
							}
							else
							{
								contralFailViewShow(getResources().getString(R.string.flight_internodata), null, 0);
							}
						}
						else
						{
							// An empty page is taken as the end of the records, so pull-up is
							// switched off.
							if (responselist.getCords() == null || responselist.getCords().size() == 0)
							{
								refreshlistview.setMode(Mode.PULL_FROM_START);
								ToastUtils.Toast_default("数据加载完毕!");
							}
							else if (parseJson != null)
							{
								// The new page is appended to the held list, and refreshData then
								// passes the whole combined response to the adapter.
								parseJson.getCords().addAll(responselist.getCords());
								refreshData();
							}
						}
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog)
			{
				if (!isFinishing())
				{
					refreshlistview.onRefreshComplete();
					if (isclean)
					{
						contralFailViewShow(msg, null, 0);
					}
					else
					{
						ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
					}
				}
			}
		});
	}

	/**
	 * When cup is non-empty, the extra button opens it as a link. Otherwise the button is hidden,
	 * and a listener that does nothing replaces any earlier link.
	 */
	protected void contralFailViewShow(String ert, final String cup, final int flag)
	{
		ceontenterrorlayout.setFailViewShow(ert);
		if (TextUtils.isEmpty(cup))
		{
			ceontenterrorlayout.setOtherButtonOnclickListener(null, new ContentErrorLayoutInterface()
			{
				@Override
				public void doButtonOnclick()
				{
				}
			});
		}
		else
		{
			ceontenterrorlayout.setOtherButtonOnclickListener("前往官网", new ContentErrorLayoutInterface()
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
	}

	protected void contralSuccessViewShow()
	{
		ceontenterrorlayout.setSuccessViewShow();
	}

	/** 刷新操作 **/
	protected void refreshData()
	{
		// The count shown is the whole accumulated list, so 20 records plus a page of 5 reads as
		// 25.
		if (parseJson.getCords() != null && parseJson.getCords().size() > 0)
		{
			topview.setTitleBelowText("共" + parseJson.getCords().size() + "条");
			listadapter.updateData(parseJson);
		}
	}
}
