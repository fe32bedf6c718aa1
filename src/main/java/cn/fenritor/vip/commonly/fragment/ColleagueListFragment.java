/*
 * Lets the user of CommonContactActivity pick colleagues, either by department or by an
 * employee-number search, into the activity's shared selection list. On creation it reads the
 * activity's mode and selection type, then builds a paging employee list and a horizontal
 * department strip. It then loads departments, and that response picks a current department and
 * starts the first employee load through the shared request object. The request, start and total
 * fields carry paging state from the first load to later pull-to-load calls. The back and next
 * buttons move between department levels, and the submit button passes the shared selection to the
 * activity's doFinish.
 */
package cn.fenritor.vip.commonly.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.commonly.activity.CommonContactActivity;
import cn.fenritor.vip.commonly.adapter.ColleagudDeptAdapter;
import cn.fenritor.vip.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.vip.commonly.entity.BookSection;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.logic.ContactLogic;
import cn.fenritor.vip.commonly.request.BookRangeDeptRequest;
import cn.fenritor.vip.commonly.request.BookRangeRequest;
import cn.fenritor.vip.commonly.response.BookRangeResponse;
import cn.fenritor.vip.commonly.response.SearchDeptResponse;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.index.entity.ClkMx;
import cn.fenritor.vip.library.customview.ContentLayout;
import cn.fenritor.vip.library.customview.HorizontalListView;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.member.entity.VipMember;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.Stack;

import org.apache.commons.lang.StringUtils;

public class ColleagueListFragment extends BaseFragment {
    private ToBookRangeAdapter mAdapter;
    private ColleagudDeptAdapter deptAdapter;
    /**
     * One request object is reused for every employee load, so its dept number, employee number
     * and start carry over between calls; refreshView and the search button overwrite only the
     * fields they need.
     */
    private BookRangeRequest request = new BookRangeRequest();
    private PullToRefreshListView listView;//数据列表
    private HorizontalListView deptListView;//部门列表
    private ContentLayout contentLayout;
    private ClearEditText contact_search_edit;//搜索输入框
    private TextView contact_search_btn;//搜索按钮
    /**
     * start holds the offset of the last page that loaded successfully and total the count the
     * server reported; the pull listener compares them to decide whether another page exists.
     */
    private int start;
    private int total;
    SubmitButton back_button;
    SubmitButton next_button;
    /**
     * Copied from the activity first, then overwritten by initJumpData from the MODEL intent
     * extra, which defaults to 1.
     */
    private int model;
    /**
     * Each entry is an earlier department list; the back button pops one and reloads its first
     * department, and while the stack is empty the back button is grey and has no listener.
     */
    private Stack<ArrayList<BookSection>> stack = new Stack<>();
    private SubmitButton colleagesubmitbutton;
    /**
     * Holds the activity's haschoosecontactlist object itself, so the adapter, getChoose and the
     * submit button all work on the same selection.
     */
    private ArrayList<Contact> choosedEmp;

    private int selecttype;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These casts assume the host is CommonContactActivity; any other host throws
        // ClassCastException here.
        selecttype = ((CommonContactActivity) getActivity()).selecttype;
        model = ((CommonContactActivity) getActivity()).model;
        // Must run before initDataListView, because the adapter is constructed with model and
        // choosedEmp.
        initJumpData();
        View view = inflater.inflate(R.layout.colleague_list_fragment_layout, null);
        contentLayout = (ContentLayout) view.findViewById(R.id.colleague_list_fragment_content);
        contact_search_edit = (ClearEditText) view.findViewById(R.id.contact_search_edit);
        contact_search_btn = (TextView) view.findViewById(R.id.contact_search_btn);
        deptListView = (HorizontalListView) view.findViewById(R.id.colleague_list_fragment_dept_listview);
        back_button = (SubmitButton) view.findViewById(R.id.colleague_list_fragment_back_button);
        next_button = (SubmitButton) view.findViewById(R.id.colleague_list_fragment_next_button);
        colleagesubmitbutton = (SubmitButton) view.findViewById(R.id.colleague_submitbutton);

        // Views are looked up first because initDataListView hands listView to contentLayout and
        // initDeptView attaches to deptListView.
        initDataListView();
        initDeptView();
        colleagesubmitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast and keeps the fragment open.
                if (((CommonContactActivity) getActivity()).haschoosecontactlist.isEmpty()) {
                    ToastUtils.Toast_default("请至少选择一人!");
                } else {
                    ((CommonContactActivity) getActivity()).doFinish(((CommonContactActivity) getActivity()).haschoosecontactlist);
                }
            }
        });
        contact_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = contact_search_edit.getText().toString();
                // Non-empty text searches by employee number across all departments: the dept
                // filter is cleared, start goes back to 0, and the department strip and both
                // navigation buttons are hidden.
                if (!TextUtils.isEmpty(input)) {
                    //按员工搜索
                    start = 0;
                    request.setStart(start);
                    request.setEmpNo(input);
                    request.setDeptNo("");
                    deptListView.setVisibility(View.GONE);
                    back_button.setVisibility(View.GONE);
                    next_button.setVisibility(View.GONE);
                    refreshView(false, "");
                } else {
                    // Empty text clears both filters, shows the department controls again and
                    // reloads departments, starting from the logged-in member's own department.
                    start = 0;
                    request.setStart(start);
                    request.setDeptNo("");
                    request.setEmpNo("");
                    deptListView.setVisibility(View.VISIBLE);
                    back_button.setVisibility(View.VISIBLE);
                    next_button.setVisibility(View.VISIBLE);
                    refreshDeptView(CacheLoginMemberInfo.getVipMember().getDeptNo());
                }
            }
        });
        // Initial load; the department response is what triggers the first employee load.
        refreshDeptView(CacheLoginMemberInfo.getVipMember().getDeptNo());
        return view;
    }

    private void initJumpData() {
        choosedEmp = ((CommonContactActivity) getActivity()).haschoosecontactlist;
        model = getActivity().getIntent().getIntExtra("MODEL", 1);
    }

    private void initDataListView() {
        listView = new PullToRefreshListView(getActivity());
        contentLayout.init(listView);
        // The adapter calls back after a selection change, and the callback refreshes the
        // activity's chosen-contacts adapter so that view stays in step.
        mAdapter = new ToBookRangeAdapter(model, selecttype, getActivity(), choosedEmp, new ToBookRangeAdapter.RangeCallBack() {
            @Override
            public void execut() {
                (((CommonContactActivity) getActivity()).choosedAdapter).notifyDataSetChanged();
            }
        });
        listView.setAdapter(mAdapter);
        // Only pulling from the end is enabled, so the gesture always means "load the next page",
        // not reload.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull asks for the page 20 past start. With total 45, pulls request 20 and
                // 40, then 60 stops paging.
                int next = start + 20;
                if (next < total) {
                    request.setStart(next);
                    refreshView(true, "");
                } else {
                    // When no page is left, the pull is completed after 500 ms and a toast reports
                    // that loading is finished; without onRefreshComplete the indicator would keep
                    // spinning.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    }, 500);
                }
            }
        });
    }

    private void initDeptView() {
        deptAdapter = new ColleagudDeptAdapter(getActivity());
        deptListView.setAdapter(deptAdapter);
        deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a department loads its first page of employees, updates the back and
                // next buttons for it and marks it as current in the strip.
                BookSection bookSection = deptAdapter.getItem(i);
                refreshView(false, bookSection.getDpn());
                refreshBottomButonShow(bookSection);
                deptAdapter.refreshCurrentDepId(bookSection.getDpn());
            }
        });
    }

    private void refreshView(boolean isAdd, String deptid) {
        // A blank deptid keeps whatever dept number the request already holds, such as the empty
        // one set by an employee search.
        if (StringUtils.isNotBlank(deptid)) {
            request.setDeptNo(deptid);
        }
        // A fresh list (isAdd false) always loads from the first page.
        if (!isAdd) {
            start = 0;
            request.setStart(start);
        }
        contentLayout.hideErrorView();
        ContactLogic.getBookRangeData(getActivity(), request, new HotelCallBack.DataCallBack() {
            @Override
            public void execute(String jsonValue) {
                // The pull indicator is completed before the lifecycle check, so it stops even
                // when the result is then dropped.
                listView.onRefreshComplete();
                if (null == getActivity() || getActivity().isFinishing()) {
                    return;
                }
                BookRangeResponse response = PraseUtils.parseJson(jsonValue, BookRangeResponse.class);
                if (response.isSuccess()) {
                    // start is updated only on success, so a failed page is retried: with start
                    // 20, a failed request for 40 leaves start at 20 and the next pull asks for 40
                    // again.
                    start = request.getStart();
                    total = response.getTol();
                    ArrayList<ClkMx> cls = response.getEms();
                    // A missing or empty employee list shows a message pointing to subordinate
                    // departments and leaves the adapter untouched.
                    if (cls == null || cls.isEmpty()) {
                        contentLayout.showErrorMessage("该部门下无可代订员工，请选择屏幕下方下属部门按钮，查看下属部门按钮");
                    } else {
                        mAdapter.addAll(cls, model, isAdd);
                    }
                } else {
                    //此处进行错误提示
                    contentLayout.showErrorMessage(response.getRtp());
                }
            }
        });
    }

    private void refreshDeptView(final String deptId) {
        // This local request shadows the field, so department loads never change the employee
        // request's filters or paging.
        BookRangeDeptRequest request = new BookRangeDeptRequest();
        ContactLogic.getDeptData(getActivity(), request, new HotelCallBack.DataCallBack() {
            @Override
            public void execute(String jsonValue) {
                if (null == getActivity() || getActivity().isFinishing()) {
                    return;
                }
                SearchDeptResponse response = PraseUtils.parseJson(jsonValue, SearchDeptResponse.class);
                // deps always ends up non-empty, because a failed or empty response falls back to
                // a single entry built from the logged-in member.
                ArrayList<BookSection> deps = new ArrayList<BookSection>();
                if (response.isSuccess()) {
                    ArrayList<BookSection> datas = response.getZtl();
                    if (datas == null || datas.isEmpty()) {
                        deps.add(getDeptFailFormatData());
                    } else {
                        deps.addAll(datas);
                    }
                } else {
                    deps.add(getDeptFailFormatData());
                }
                //进行一个假的排序---把自己的部门筛选出来排列最前
                BookSection choosebookSection = null;
                // The loop runs backwards so that removing index i does not skip an element. Every
                // entry matching deptId is removed, and the one with the lowest index is put back
                // at the front. For example, [A, B, C] with B matching becomes [B, A, C], and a
                // duplicate match is left with one copy.
                for (int i = deps.size() - 1; i >= 0; i--) {
                    BookSection bookSection = deps.get(i);
                    String dpn = bookSection.getDpn();
                    if (!TextUtils.isEmpty(dpn) && dpn.equals(deptId)) {
                        choosebookSection = bookSection;
                        deps.remove(i);
                    }
                }
                if (choosebookSection != null) {
                    deps.add(0, choosebookSection);
                }
                boolean isfindmemberdep = false;
                // After the reordering, a match can only sit at index 0, so this branch runs at
                // most once and loads the strip, the employee list and the buttons for that
                // department.
                for (int i = 0; i < deps.size(); i++) {

                    BookSection bookSection = deps.get(i);
                    String dpn = bookSection.getDpn();
                    if (!TextUtils.isEmpty(dpn) && dpn.equals(deptId)) {
                        isfindmemberdep = true;
                        deptAdapter.refrshAdd(false, deps, deptId);
                        refreshView(false, deptId);
                        refreshBottomButonShow(bookSection);
                    }
                }
                //没在列表中找到本部门就取第一个
                if (!isfindmemberdep) {
                    ArrayList<BookSection> datas_new = new ArrayList<BookSection>();
                    deps.add(0, getDeptFailFormatData());
                    deptAdapter.refrshAdd(false, deps, deps.get(0).getDpn());
                    refreshView(false, deps.get(0).getDpn());
                    refreshBottomButonShow(deps.get(0));
                }
            }
        });
    }

    /**
     * Replaces the shared selection with the entries of list that are non-null and have a
     * non-blank name; a null or empty list leaves the selection unchanged. Clearing here also
     * clears the activity's list, because it is the same object.
     */
    private void initChoosedData(ArrayList<Contact> list) {
        if (list != null && list.size() > 0) {
            choosedEmp.clear();
            for (int i = 0; i < list.size(); i++) {
                Contact con = list.get(i);
                if (con != null && StringUtils.isNotBlank(con.getName())) {
                    choosedEmp.add(con);
                }
            }
        }
    }

    /**
     * Returns the shared list itself, so a caller's changes alter the activity's selection.
     */
    public ArrayList<Contact> getChoose() {
        return choosedEmp;
    }

    /**
     * Builds a fallback department from the logged-in member, named after the member's department
     * name or, if that is empty, the cost name. iss "1" makes refreshBottomButonShow grey out the
     * next button for it.
     */
    private BookSection getDeptFailFormatData() {
        VipMember member = CacheLoginMemberInfo.getVipMember();
        BookSection section = new BookSection();
        section.setDpn(member.getDeptNo());
        String deptname = member.getDeptname();
        if (!TextUtils.isEmpty(deptname)) {
            section.setSen(deptname);
        } else {
            section.setSen(member.getCostName());
        }
        section.setIss("1");
        return section;
    }

    /***
     * 刷新底部选择部门按钮显示状态
     ***/
    private void refreshBottomButonShow(final BookSection bookSection) {
        // The back button is enabled only while earlier department lists are stacked.
        if (stack.isEmpty()) {
            back_button.setBackgroundColor(Color.GRAY);
            back_button.setOnClickListener(null);
        } else {
            back_button.setBackgroundColor(Color.parseColor("#FFFF6600"));
            back_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<BookSection> deps = stack.pop();
                    deptAdapter.refrshAdd(false, deps, deps.get(0).getDpn());
                    refreshView(false, deps.get(0).getDpn());
                }
            });
        }
        // iss "1" disables the next button; any other value labels it with the department name and
        // reloads departments with this department as deptId.
        if ("1".equals(bookSection.getIss())) {
            next_button.setBackgroundColor(Color.GRAY);
            next_button.setText("无可代订下属部门");
            next_button.setOnClickListener(null);
        } else {
            next_button.setBackgroundColor(Color.parseColor("#FFFF6600"));
            next_button.setText(bookSection.getSen() + "下属部门");
            next_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshDeptView(bookSection.getDpn());
                }
            });
        }
    }

    /**
     * 刷新列表显示
     */
    public void refreshAdapter() {
        // The null check covers calls made before onCreateView has built the adapter.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
