/*
 * Shows a contact edit form in which the top view and the first bottom layout are hidden, and
 * binds the name, English name, zjhm, relative and phone fields from the expandable info block.
 * finish validates the input and, only when it passes, calls operateContact, sets result code 100
 * with isSingle set to true, and closes the host activity. The field references are set in
 * initView, so setEdit_name and finish need onCreateView to have run first.
 */
package cn.fenritor.vip.commonly.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.FormatTextWatcher;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

@SuppressLint("ValidFragment")
public class CommonContactEditFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The inflated layout that initView searches for every view.
     */
    View rootView;
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_contact_info_edit_fragment, null);
        initView();
        return rootView;
    }


    private void initView() {
        TextView cancel = (TextView) rootView.findViewById(R.id.common_contact_edit_cancel);
        TextView completer = (TextView) rootView.findViewById(R.id.common_contact_edit_sure);
        rootView.findViewById(R.id.topview).setVisibility(View.GONE);
        rootView.findViewById(R.id.topview).setVisibility(View.GONE);
        rootView.findViewById(R.id.bottom_layout1).setVisibility(View.GONE);

        LinearLayout infos = (LinearLayout) rootView.findViewById(R.id.clk_info_expand);
        edit_name = (EditText) infos.findViewById(R.id.edit_name);
        edit_ename = (EditText) infos.findViewById(R.id.edit_ename);
        edit_zjhm = (EditText) infos.findViewById(R.id.edit_zjhm);
        edit_relative = (EditText) infos.findViewById(R.id.edit_relative);
        edit_phone = (EditText) infos.findViewById(R.id.edit_phone);
        SetViewUtils.setVisible(infos.findViewById(R.id.flight_order_tip), true);
        edit_phone.addTextChangedListener(new FormatTextWatcher(edit_phone, 3, 8));
        edit_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                String linksName = edit_name.getText().toString();
                String flt_string = "";
                if (linksName.length() > 0) {
                    flt_string = linksName.substring(0, 1) + linksName.substring(1, linksName.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

        });
        initVaule();
    }

    /**
     * These fields are assigned only in initView and stay null until onCreateView runs.
     */
    private EditText edit_name, edit_ename, edit_zjhm, edit_relative, edit_phone;

    private void initVaule() {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Checks name, then English name, then phone, and shows only the first failure as a
     * non-repeating toast before returning false; edit_zjhm is only logged, with its spaces
     * removed.
     */
    private boolean checkInputInfo() {
        boolean ischeck = false;
        if (StringUtils.isBlank(edit_name.getText().toString())) {
            ToastUtils.ToastNoRepeat(getActivity(), "姓名不能为空");
        } else if (StringUtils.isBlank(edit_ename.getText().toString())) {
            ToastUtils.ToastNoRepeat(getActivity(), "英文名不能为空");
        } else {
            String zjhm = edit_zjhm.getText().toString().replace(" ", "");
            Log.e("edit_zjhm", "length == " + zjhm.length());
            // Spaces are stripped before both phone checks, and the second check passes when the
            // remaining length is 11, for example 3, 4 and 4 characters separated by spaces.
            if (StringUtils.isBlank(edit_phone.getText().toString().replaceAll(" ", ""))) {
                ToastUtils.ToastNoRepeat(getActivity(), "手机号码输入不能为空");
            } else if (edit_phone.getText().toString().replaceAll(" ", "").length() != 11) {
                ToastUtils.ToastNoRepeat(getActivity(), "手机号码必须为11为数字");
            } else {
                ischeck = true;
            }
        }
        return ischeck;
    }

    public void operateContact() {
    }

    public void setEdit_name(String name) {
        edit_name.setText(name);
    }

    /**
     * Invalid input keeps the screen open; valid input sets the result before finish, so the
     * caller receives code 100 with isSingle set to true.
     */
    public void finish() {
        if (checkInputInfo()) {
            operateContact();
            Intent i = new Intent();
            i.putExtra("isSingle", true);
            getActivity().setResult(100, i);
            getActivity().finish();
        }
    }
}
