/*
 * Displays an order's contact name, phone number and email. refreshContactInfoFragmentData fills
 * the injected text views and hides the email row when there is no email. When the flag read from
 * DataCache in onCreateView equals "1", the name and phone go through
 * CommonlyLogic.formatPhonejiamiShow. The method must be called after onCreateView, because the
 * injected views are null before it runs.
 */
package cn.fenritor.vip.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.library.xutils.ViewUtils;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

public class OrderDetailContactInfoFrament extends BaseFragment {

    private View allview;
    @ViewInject(R.id.contactname_lineral)
    LinearLayout contactname_lineral;
    @ViewInject(R.id.phone_lineral)
    LinearLayout phone_lineral;
    @ViewInject(R.id.email_lineral)
    LinearLayout email_lineral;
    @ViewInject(R.id.contact_name)
    TextView contact_name;
    @ViewInject(R.id.contact_phonenumber)
    TextView phonenumber;
    @ViewInject(R.id.contact_email)
    TextView contact_email;
    /**
     * Read once in onCreateView; changes in DataCache after that are not seen.
     */
    private String isjiamshwoIDandPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.flightorderdetailcontactinfoframent, container, false);
        ViewUtils.inject(this, allview);
        isjiamshwoIDandPhone = DataCache.isjiamshwoIDandPhone;
        return allview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshContactInfoFragmentData(String lk, String lkt,String email){
        // When the flag is "1", the contact name uses the same phone formatter as the phone
        // number.
        if ("1".equals(isjiamshwoIDandPhone)){
            SetViewUtils.setView(contact_name, CommonlyLogic.formatPhonejiamiShow(lk));
        }else{
            SetViewUtils.setView(contact_name, lk);
        }
        if ("1".equals(isjiamshwoIDandPhone)){
            SetViewUtils.setView(phonenumber, CommonlyLogic.formatPhonejiamiShow(lkt));
        }else{
            SetViewUtils.setView(phonenumber, lkt);
        }

        // TextUtils.isEmpty treats both null and "" as no email and hides the row; otherwise the
        // row is shown again in case an earlier call hid it.
        if (TextUtils.isEmpty(email)) {
            email_lineral.setVisibility(View.GONE);
        } else {
            email_lineral.setVisibility(View.VISIBLE);
            SetViewUtils.setView(contact_email, email);
        }
    }


}
