/*
 * Fetches from the server the list of reasons for breaking a travel standard, shows them as a
 * single-choice list and lets the hosting TravelInfoSupplementActivity read the checked reason. On
 * view creation it reads the activity's flag and earlier travel info plus the MODEL and
 * WEIBEISHIXIANG intent extras, picks a request type from the model and starts the fetch. When the
 * response arrives, any reason whose name equals the earlier choice is pre-checked.
 * checkChooseData and getHasChooseData scan the loaded list for the first checked reason.
 */
package cn.fenritor.vip.commonly.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.vip.commonly.adapter.ContraryReasonAdapter;
import cn.fenritor.vip.commonly.entity.CommonTravelInfo;
import cn.fenritor.vip.commonly.entity.Reason;
import cn.fenritor.vip.commonly.request.ReasonOfContraryRequest;
import cn.fenritor.vip.commonly.response.ReasonOfContraryResponse;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.library.customview.ContentLayout;
import cn.fenritor.vip.library.customview.ListViewForScrollView;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

/**
 * 违背理由选择界面
 */
@SuppressLint("ValidFragment")
public class ContraryReasonFragment extends BaseFragment {

    /**
     * Null until the first successful response, so the check methods return false or null before
     * then.
     */
    private ArrayList<Reason> reasonlist;
    private ListViewForScrollView listView;
    private ContraryReasonAdapter adapter;
    private ReasonOfContraryRequest request = new ReasonOfContraryRequest();
    private int flag;
    /**
     * Taken from the activity's earlier travel info, or set through setRefreshChooseReason, and
     * used to pre-check a reason by name.
     */
    private Reason currentRea;//之前选择的理由
    private String weibeishixiang;

    private ContentLayout layout;
    /**
     * onCreateView reads a local model from the MODEL extra, defaulting to 1, and that local
     * value, not this field, chooses the request type.
     */
    int model;
    private LinearLayout viewlayout;

    public ContraryReasonFragment(int model) {
        this.model = model;
    }

    public ContraryReasonFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flag = ((TravelInfoSupplementActivity) getActivity()).flag;
        // Assumes the launching intent carries extras; getExtras() returns null otherwise.
        int model = getActivity().getIntent().getExtras().getInt("MODEL", 1);
        weibeishixiang = getActivity().getIntent().getStringExtra("WEIBEISHIXIANG");
        CommonTravelInfo hastravelinfo = ((TravelInfoSupplementActivity) getActivity()).hastravelinfo;
        if (hastravelinfo != null) {
            currentRea = hastravelinfo.getReason();
        }
        viewlayout = (LinearLayout) inflater.inflate(R.layout.contrary_reson_fragment_layout, container, false);
        layout = (ContentLayout) viewlayout.findViewById(R.id.contraryreasonfragment_contentlayout);
        TextView weibeichailvnotice = (TextView) viewlayout.findViewById(R.id.contraryreasonfragment_weibeichailvnotice);
        // Without a WEIBEISHIXIANG extra the notice line is hidden instead of showing a partial
        // sentence.
        if (TextUtils.isEmpty(weibeishixiang)) {
            weibeichailvnotice.setVisibility(View.GONE);
        } else {
            SetViewUtils.setView(weibeichailvnotice, "违背" + weibeishixiang + "的差旅标准");
        }

        // The list is built in code and placed inside the content layout, which also shows error
        // messages in its place.
        listView = new ListViewForScrollView(getActivity());
        layout.init(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Tapping an unchecked reason clears every other check first, keeping at most one
                // checked; tapping the checked one does nothing, so it cannot be deselected.
                Reason rea = reasonlist.get(position);
                if (!rea.isIscheck()) {
                    for (int i = 0; i < reasonlist.size(); i++) {
                        Reason rea2 = reasonlist.get(i);
                        if (rea2.isIscheck()) {
                            rea2.setIscheck(false);
                        }
                    }
                    rea.setIscheck(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The adapter gets the earlier reason's name, or an empty string when there is none.
        adapter = new ContraryReasonAdapter(getActivity(), ((currentRea != null) ? currentRea.getReasonName() : ""));
        listView.setAdapter(adapter);
        // Models 1 to 4 each map to a request type; any other model leaves the type unset.
        if (1 == model) {
            request.setType("312011602tk");
        } else if (2 == model) {
            request.setType("312011606tr");
        } else if (3 == model) {
            request.setType("312011605ht");
        } else if (4 == model) {
            request.setType("312011607rf");
        }
        refreshData();
        return viewlayout;
    }

    private void refreshData() {
        // Clears an error left by an earlier failed load.
        layout.hideErrorView();
        new ProgressDialog(getActivity()).startNetWork(
                new RequestForJson().getReasonOfContrary(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String t) {
                        // The response is dropped if the fragment is detached or the activity is
                        // finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ReasonOfContraryResponse info = PraseUtils.parseJson(t, ReasonOfContraryResponse.class);
                            if (info.isSuccess()) {
                                reasonlist = info.getReasons();
                                // Matching is by name only, so every returned reason with that
                                // name is checked.
                                if (currentRea != null) {
                                    for (int i = 0; i < reasonlist.size(); i++) {
                                        Reason rea2 = reasonlist.get(i);
                                        if (currentRea.getReasonName().equals(rea2.getReasonName())) {
                                            rea2.setIscheck(true);
                                        }
                                    }
                                }
                                adapter.refresh(reasonlist);
                            } else {
                                // A response that is not a success shows the server's message in
                                // place of the list.
                                layout.showErrorMessage(info.getRtp());
                            }
                        }
                        return null;
                    }


                    // Network failures show nothing, and the list keeps what it had.
                    @Override
                    public void onFailure(HttpException error, String t, ProgressDialog progressDialog) {

                    }
                });
    }

    //是否已选择了违背理由
    public boolean checkChooseData() {
        if (reasonlist != null && reasonlist.size() > 0) {
            for (int i = 0; i < reasonlist.size(); i++) {
                Reason rea2 = reasonlist.get(i);
                if (rea2.isIscheck()) {
                    return true;
                }
            }
        }
        return false;
    }

    public Reason getHasChooseData() {
        if (reasonlist != null && reasonlist.size() > 0) {
            for (int i = 0; i < reasonlist.size(); i++) {
                Reason rea2 = reasonlist.get(i);
                if (rea2.isIscheck()) {
                    return rea2;
                }
            }
        }
        return null;
    }

    /**
     * Null is ignored; this only updates currentRea, and an already loaded list is not re-marked
     * until the next response.
     */
    public void setRefreshChooseReason(Reason currentReason) {
        if (currentReason != null) {
            currentRea = currentReason;
        }
    }
}
