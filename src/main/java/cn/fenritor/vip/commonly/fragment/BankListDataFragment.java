/*
 * Lists the payment banks passed in the host activity's intent under "BANKS", in a pull-to-refresh
 * list with a side index bar. onCreateView loads the list first because the adapter is built from
 * it. It then adds a floating overlay TextView to the window for the SideBar. onDestroyView
 * removes that overlay again.
 */
package cn.fenritor.vip.commonly.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenritor.vip.commonly.adapter.BankListAdapter;
import cn.fenritor.vip.library.customview.ContentLayout;
import cn.fenritor.vip.library.customview.SideBar;
import cn.fenritor.vip.library.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.pay.entity.PayBankBean;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

public class BankListDataFragment extends BaseFragment {
    private ContentLayout layout;
    private PullToRefreshListView listView;
    private SideBar sideBar;
    private ArrayList<PayBankBean> list;
    private BankListAdapter adapter;
    private WindowManager overlayWindowManager;
    private TextView overlayText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before the adapter is created, since the adapter receives list.
        initJumpData();
        final View view = inflater.inflate(R.layout.bank_list_data_fragment_layout, container, false);
        layout = (ContentLayout) view.findViewById(R.id.bank_list_data_fragment_content);
        sideBar = (SideBar) view.findViewById(R.id.bank_list_data_fragment_sideBar);
        listView = new PullToRefreshListView(getActivity());
        adapter = new BankListAdapter(getActivity(), list);
        TextView mDialogText = (TextView) inflater.inflate(
                R.layout.list_position, null);
        // The overlay starts invisible and is handed to sideBar below.
        mDialogText.setVisibility(View.INVISIBLE);
        WindowManager mWindowManager = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);
        // A wrap-content application window that takes neither focus nor touches, so input passes
        // to the screen beneath; the translucent format lets the background show through.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager.addView(mDialogText, lp);
        overlayWindowManager = mWindowManager;
        overlayText = mDialogText;
        sideBar.setTextView(mDialogText);
        listView.setAdapter(adapter);
        layout.init(listView);
        // The SideBar is wired to the inner ListView from getRefreshableView, not to the
        // pull-to-refresh wrapper.
        sideBar.setListView(listView.getRefreshableView());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Views added through WindowManager stay on screen until removed, so the overlay is
        // removed here. The null check and the clearing make a second call do nothing.
        if (overlayText != null) {
            overlayWindowManager.removeView(overlayText);
            overlayText = null;
            overlayWindowManager = null;
        }
        super.onDestroyView();
    }

    private void initJumpData() {
        Bundle bundel = getActivity().getIntent().getExtras();
        if (bundel != null) {
            list = (ArrayList<PayBankBean>) bundel.getSerializable("BANKS");
        }
        // With no extras or no BANKS entry, list is still null; an empty list replaces it so the
        // adapter never gets null.
        if (list == null) {
            list = new ArrayList<PayBankBean>();
        }
    }

}
