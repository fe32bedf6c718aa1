/*
 * Collects an airline, a departure city and passenger details for online check-in, then opens the
 * next check-in screen with a request built from them. initWidget puts two fragments into the
 * layout's containers: one holds airline and city selection, the other holds name, ID card and
 * phone. On the first onResume the airline list is fetched and handed to the airline/city
 * fragment. When the search button is tapped, checkFlightFromAirwaysRequest reads both fragments
 * and stops at the first missing or invalid value. Only if every check passes does onClick read
 * the same values again, fill a FlightGetFlightFromAirwaysRequest and start
 * FlightCheckInNoCanChooseHbActivity.
 */
package cn.fenritor.vip.checkin.ui;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.vip.checkin.entity.CardTypeInfo;
import cn.fenritor.vip.checkin.fragment.FlightCheckinSearchHksAndStartcityFragment;
import cn.fenritor.vip.checkin.fragment.FlightCheckinSearchPassengersInfoFragment;
import cn.fenritor.vip.checkin.request.FlightGetAirwaysDataRequest;
import cn.fenritor.vip.checkin.request.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.vip.checkin.response.FlightCheckinAirwaysDataInfo;
import cn.fenritor.vip.checkin.response.FlightGetCheckinAirwaysResponse;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.utils.CheckColumn;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.http.RequestParams;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * Description : （机票网上值机查询的界面）
 */
@ContentView(R.layout.flightcheckinsearchactivity_layout)
public class FlightCheckInSearchActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.flightcheckinsearch_topview)
    TopView topview;
    @ViewInject(R.id.flightcheckinsearch_hksandstartcity_lineral)
    LinearLayout hksandstartcity_lineral;
    @ViewInject(R.id.flightcheckinsearch_passengers_idnumber_phonenum_lineral)
    LinearLayout idnumber_phonenum_lineral;
    @ViewInject(R.id.flightcheckinsearch_noticeexplain)
    LinearLayout noticeexplain_lineral;
    @ViewInject(R.id.flightcheckinsearch_search_button)
    SubmitButton search_button;
    @ViewInject(R.id.flightcheckinsearch_example_png)
    ImageView example_png;
    /**
     * Both fragments are created along with the activity, so initWidget uses isAdded to avoid
     * placing the same instance twice.
     */
    FlightCheckinSearchHksAndStartcityFragment searchHksAndStartcityFragment = new FlightCheckinSearchHksAndStartcityFragment();
    FlightCheckinSearchPassengersInfoFragment passengersinfoFragment = new FlightCheckinSearchPassengersInfoFragment();
    private FragmentManager fragmentManager;

    @Override
    public void initWidget() {
        initView();
        fragmentManager = getSupportFragmentManager();
        // Both replacements go into one transaction, so a single commit places both fragments.
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        if (!searchHksAndStartcityFragment.isAdded()) {
            // Clears any child views the container already holds, so the fragment's view becomes
            // its only content.
            if (hksandstartcity_lineral.getChildCount() > 0) {
                hksandstartcity_lineral.removeAllViews();
            }
            beginTransaction.replace(R.id.flightcheckinsearch_hksandstartcity_lineral, searchHksAndStartcityFragment);
        }
        if (!passengersinfoFragment.isAdded()) {
            if (idnumber_phonenum_lineral.getChildCount() > 0) {
                idnumber_phonenum_lineral.removeAllViews();
            }
            beginTransaction.replace(R.id.flightcheckinsearch_passengers_idnumber_phonenum_lineral, passengersinfoFragment);
        }
        // commit only schedules the transaction, so the fragments' views appear after it runs on
        // the main thread, not at once.
        beginTransaction.commit();
    }

    /**
     * Starts true so the airline request runs on the first onResume only, not again when the user
     * comes back from the next screen.
     */
    private boolean isfirst = true;

    @Override
    protected void onResume() {
        if (isfirst) {
            getAirwaysDataRequest();
            isfirst = false;
        }
        super.onResume();
    }

    /**
     * Description : （获取航空公司数据的接口）
     */
    private void getAirwaysDataRequest() {
        FlightGetAirwaysDataRequest getCheckinCitysRequest = new FlightGetAirwaysDataRequest();
        // The request object is turned into XML with toXML, and RequestForJson wraps it into the
        // parameters used for the network call.
        RequestParams submitData = new RequestForJson().getAirwaysData(getCheckinCitysRequest.toXML());
        new ProgressDialog(this, true).startNetWork(submitData, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // A result that arrives after the activity has begun finishing is dropped, so a
                // closing screen does not refresh its fragment.
                if (FlightCheckInSearchActivity.this == null || FlightCheckInSearchActivity.this.isFinishing())
                    return null;
                FlightGetCheckinAirwaysResponse citysresponse = PraseUtils.parseJson(result, FlightGetCheckinAirwaysResponse.class);
                // On success the whole parsed response goes to the airline fragment; otherwise the
                // text from getRtp is shown as a toast.
                if (citysresponse.isSuccess()) {
                    /**  航空公司列表数据*/
                    searchHksAndStartcityFragment.refreshHkGsData(citysresponse);
                } else {
                    ToastUtils.Toast_default(citysresponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * 值机类型
     */
    String flag = "1";
    /**
     * Filled from the "airwaysRequest" intent extra in initView, and null when the launching
     * intent has no such extra.
     */
    public FlightGetFlightFromAirwaysRequest airwaysRequest;

    /**
     * Description : （初始化界面元素的方法）
     */
    private void initView() {
        topview.setTitle("网上值机");
        search_button.setOnClickListener(this);
        noticeexplain_lineral.setOnClickListener(this);
        example_png.setOnClickListener(this);
        // flag keeps its default "1" unless the intent supplies a non-empty "flag"; the value is
        // then passed on unchanged to the next screen.
        String stringExtra = getIntent().getStringExtra("flag");
        if (!TextUtils.isEmpty(stringExtra))
            flag = stringExtra;
        airwaysRequest = (FlightGetFlightFromAirwaysRequest) getIntent().getSerializableExtra("airwaysRequest");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flightcheckinsearch_search_button://网上值机查询
                // The fragments are read only after validation passes, so by this point airline,
                // city, name, ID info and phone have each been checked.
                if (checkFlightFromAirwaysRequest()) {
                    // A new local request is built on each tap; it shadows the field of the same
                    // name.
                    FlightGetFlightFromAirwaysRequest airwaysRequest = new FlightGetFlightFromAirwaysRequest();
                    FlightCheckinAirwaysDataInfo airInfo = searchHksAndStartcityFragment.getSubmitAirInfo();
                    CityContent cityInfo = searchHksAndStartcityFragment.getSubmitCityInfo();
                    CardTypeInfo idTypeInfo = passengersinfoFragment.getIDCardTypeInfo();
                    String passengerName = passengersinfoFragment.getPassengerName();
                    String phoneNumber = passengersinfoFragment.getPhoneNumber();
                    airwaysRequest.setAirways(airInfo.getAwy());//航空公司
                    airwaysRequest.setPassenger(passengerName);//乘机人姓名
                    airwaysRequest.setCardType(idTypeInfo.getItp());//证件类型
                    airwaysRequest.setCardId(idTypeInfo.getIno());//证件号码
                    airwaysRequest.setFromCity(cityInfo.getAirport());//起飞地
                    airwaysRequest.setCheckinMobile(phoneNumber);//手机号
                    Intent intent = new Intent(this, FlightCheckInNoCanChooseHbActivity.class);
                    intent.putExtra("flag", flag);
                    // The request is passed as an extra, which this class reads back with
                    // getSerializableExtra when it receives one.
                    intent.putExtra("airwaysRequest", airwaysRequest);
                    startActivity(intent);
                }
                break;
            case R.id.flightcheckinsearch_noticeexplain:
                // Tapping the notice area shows the example image; tapping the image itself hides
                // it again.
                example_png.setVisibility(View.VISIBLE);
                break;
            case R.id.flightcheckinsearch_example_png:
                example_png.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Description : （对填写内容是否符合要求进行检测的方法）
     *
     * @return boolean(填写是否符合要求：true符合，false是不符合)
     */
    private boolean checkFlightFromAirwaysRequest() {
        // Checks run in a fixed order and the first failure shows its toast and returns false. For
        // example, with an empty name and a bad phone number, only the name message appears.
        boolean checkCorrect = false;
        FlightCheckinAirwaysDataInfo airInfo = searchHksAndStartcityFragment.getSubmitAirInfo();
        if (airInfo == null) {
            ToastUtils.Toast_default("请选择航空公司");
            return checkCorrect;
        }
        CityContent cityInfo = searchHksAndStartcityFragment.getSubmitCityInfo();
        if (cityInfo == null) {
            ToastUtils.Toast_default("请选择城市!");
            return checkCorrect;
        }
        String passengerName = passengersinfoFragment.getPassengerName();
        if (TextUtils.isEmpty(passengerName)) {
            ToastUtils.Toast_default("请填写乘机人姓名");
            return checkCorrect;
        }
        CardTypeInfo idTypeInfo = passengersinfoFragment.getIDCardTypeInfo();
        if (idTypeInfo == null) {
            ToastUtils.Toast_default("请选择正确的证件类型!");
            return checkCorrect;
        }
        String cardType = idTypeInfo.getItp();
        String cardNo = idTypeInfo.getIno();
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.Toast_default("证件号码不能为空!");
            return checkCorrect;
        }
        // Only the "NI" card type gets a number check. checkSFZ returns an empty string when the
        // number is valid, and otherwise returns a message that is shown as a toast. Any other
        // card type only needs a non-empty number.
        if ("NI".equals(cardType)) {
            String checkSFZ = CheckColumn.checkSFZ(cardNo);
            if (!"".equals(checkSFZ)) {
                ToastUtils.Toast_default(checkSFZ);
                return checkCorrect;
            }
        }
        String phoneNumber = passengersinfoFragment.getPhoneNumber();
        // The phone number is checked last, so it is checked only after every earlier field has
        // passed.
        boolean checkPhone = CheckColumn.checkPhone(phoneNumber);
        if (!checkPhone) {
            ToastUtils.Toast_default("请填写正确的手机号码!");
            return checkCorrect;
        }

        return true;
    }
}
