/*
 * Shows a paged list of hotels fetched from the server inside a ContentErrorLayout, which switches
 * between the list and an error view that has retry and close buttons. doRefreshData is the single
 * load path. A clean load resets start to 0, drops the held response and sets the list to pull
 * from the end. A pull-up load first sets start to the adapter's row count. Each successful reply
 * either replaces usualhotelResponse or appends its rows to that response's list, and
 * doRefreshAdapter then hands the whole list to the adapter.
 */
package cn.fenritor.vip.hotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.hotel.adapter.HotelPermanentFragmentAdapter;
import cn.fenritor.vip.hotel.entity.Usualhotelistinfo;
import cn.fenritor.vip.hotel.request.UsualhotelRequest;
import cn.fenritor.vip.hotel.response.UsualhotelResponse;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class HotelPermanentFragment extends BaseFragment {
    @ViewInject(R.id.hotel_permanent_fra_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.hotel_permanent_fra_pulltorefreshlistview)
    PullToRefreshListView pullToRefreshListView;
    /**
     * Holds the response from the last clean load that returned rows; later pages are appended to
     * its list, and a clean load sets it back to null.
     */
    private UsualhotelResponse	usualhotelResponse;
    private 	HotelPermanentFragmentAdapter	fraadapter;
    /**
     * One request object is reused for every call, and only its start offset is changed between
     * loads.
     */
    private UsualhotelRequest usrequest = new UsualhotelRequest();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentview = inflater.inflate(R.layout.hotel_permanent_fragment,
                null);
        // Fills the @ViewInject fields from the inflated view; both view fields stay null until
        // this runs, so onViewCreated must come after it.
        ViewUtils.inject(this, contentview);

        return contentview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The pull-to-refresh list is the view shown on success; the left error button retries a
        // clean load and the right one finishes the host activity.
        contentErrorLayout.setSuccessView(pullToRefreshListView);
        contentErrorLayout.setLeftButtonOnclickListener(null, null,
        		new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        doRefreshData(true);
                    }
                });
        contentErrorLayout.setRightButtonOnclickListener(null, null,
        		new ContentErrorLayoutInterface() {
        			@Override
                    public void doButtonOnclick() {
                        getActivity().finish();
                    }
                });
        fraadapter = new	HotelPermanentFragmentAdapter(getActivity());
        pullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    // Pull-down does nothing; clean loads come only from the first display and
                    // from the retry button.
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        
                         // The next page starts at the number of rows already shown. For example,
                         // with 20 rows shown, start becomes 20. A clean load always sends 0.
                         usrequest.setStart(fraadapter.getCount());
                         doRefreshData(false);
                    }
                });
        pullToRefreshListView.setAdapter(fraadapter);
        // The first load is clean, so the request starts at 0 and no response is held yet.
        doRefreshData(true);
        super.onViewCreated(view, savedInstanceState);
    }

    private void doRefreshData(final boolean clean) {
        if (clean) {
        	usrequest.setStart(0);
            usualhotelResponse = null;
            // Sets the mode back to PULL_FROM_END, since an earlier empty page may have left it
            // DISABLED.
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        ProgressDialog pd = new ProgressDialog(getActivity(),
                false);
        pd.startNetWork(new RequestForJson().getUsualhotel(usrequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        // The reply can arrive after the activity has closed, and the result is
                        // then dropped before any view or resource is touched.
                        if (getActivity() == null
                                || getActivity().isFinishing()) {
                            return null;
                        }
                        // Stops the pull indicator on every reply before the body is looked at.
                        pullToRefreshListView.onRefreshComplete();
                        UsualhotelResponse bdr = PraseUtils
                                .parseJson(result, UsualhotelResponse.class);
                        List<Usualhotelistinfo> hts = bdr.getCtys();
                        // A clean load with no rows shows the no-data message; otherwise the whole
                        // parsed response becomes the held response.
                        if (clean) {
                            if (hts == null || hts.isEmpty()) {
                            	contentErrorLayout
                                        .setFailViewShow(getResources()
                                                .getString(R.string.flight_internodata));
                            } else {
                            	usualhotelResponse = bdr;
                                doRefreshAdapter();
                            }
                        } else {
                            // An empty later page counts as the end: pulling is disabled and a
                            // toast reports that loading is complete, while the rows already shown
                            // stay.
                            if (hts == null || hts.isEmpty()) {
                                pullToRefreshListView
                                        .setMode(PullToRefreshBase.Mode.DISABLED);
                                ToastUtils.Toast_default("数据已经加载完毕!");
                            } else {
                            	// Appends to the list held from the clean load, so with 20 rows
                            	// held and 20 new ones the adapter gets 40, and the next pull-up
                            	// sends start 40.
                            	usualhotelResponse.getCtys()
                                        .addAll(hts);
                                doRefreshAdapter();
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg,
                            ProgressDialog pd) {
                        if (getActivity() == null
                                || getActivity().isFinishing()) {
                            return;
                        }
                        pullToRefreshListView.onRefreshComplete();
                        // Only a failed clean load replaces the list with the error message; a
                        // failed page load just stops the indicator and keeps the rows.
                        if (clean) {
                            contentErrorLayout.setFailViewShow(msg);
                        }
                    }

                });

    }

    /**
     * Passes the full accumulated list, not just the newest page.
     */
    protected void doRefreshAdapter() {
    	fraadapter.updateData(usualhotelResponse.getCtys());
    }

}
