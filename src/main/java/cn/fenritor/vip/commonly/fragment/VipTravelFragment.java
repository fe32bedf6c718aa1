/*
 * Holds the business-or-private travel panel used by the flight, train and hotel search screens: a
 * travel type toggle, the chosen travellers and a travel standard text fetched from the server. On
 * creation it resets DataCache and seeds it with the VIP contact. Each change of travellers
 * rewrites the employee ids, the lowest rank level and the id of that rank's holder in DataCache,
 * then requests the standard again. The answer is shown here and passed to the host through
 * CommonFragmentInterface. The traveller list is kept both in a static list and in
 * DataCache.flightContacts, and when the stored company id equals "SZMGW" the VIP contact is kept
 * out of the business traveller list and no standard request is made on resume.
 */
package cn.fenritor.vip.commonly.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.DataCache;
import cn.fenritor.vip.commonly.QueryTravelStandardsRequest;
import cn.fenritor.vip.commonly.activity.CommonContactActivity;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.port.CommonFragmentInterface;
import cn.fenritor.vip.commonly.response.QueryTravelStandardsResponse;
import cn.fenritor.vip.commonly.utils.AnimatorUtils;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.flight.ui.FlightTicketSearchActivity;
import cn.fenritor.vip.hotel.ui.HotelSearchAcitivity;
import cn.fenritor.vip.library.customview.button.BarButton;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.train.ui.TrainQueryActivity;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The main constructor takes arguments. The no-argument constructor lets Android rebuild this
 * fragment after the process is recreated. The lint suppression hides the warning about the main
 * constructor.
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class VipTravelFragment extends BaseFragment implements View.OnClickListener {
    // Request code for the contact picker; onActivityResult matches on it.
    public static final int REQUESTCONTACTCODE = 104;
//    存放常旅客信息
    private static ArrayList<Contact> contactlist = new ArrayList<Contact>();
    int recommentTypes = 0;
    //	公共装标价格
    private QueryTravelStandardsResponse standpriceresponse;
    //	旅行类型（因因私）
    private BarButton type_layout;
    //	差旅标准
    private RelativeLayout stand_layout;
    private TextView h_destination_travel_stand_view;
    //	乘机人
    private BarButton person_layout;
    //	舱位
    private BarButton flight_search_cabin;
    private LinearLayout travel_public_layout;
    // Target height in pixels of travel_public_layout for the open and close animation: the dp_51
    // row alone, or that plus heights when the standard row shows.
    private int travel_height;
    // Read from DataCache.getVipContact in initValue; may be null, and every use checks for that.
    private Contact vipContact;
    private CommonFragmentInterface fragmentinterface;
    // 1 for business (因公), 2 for private (因私); set together with DataCache.searchType in
    // setTravel. Standards are only requested while it is 1.
    private int traveltype = 1;
    // Host screen kind, matched against the activity casts in getQueryTravelStandardsData: 0
    // flight, 1 train, 2 hotel. Stays 0 when the no-argument constructor is used.
    private int type;
    // Measured height of stand_layout plus one pixel, captured once by the pre-draw listener in
    // onViewCreated; it is 0 until that listener runs.
    int heights = 0;
    // Lets onResume request the standard only once; it is cleared only after that request is sent.
    private boolean isfirst = true;

    // fragmentinterface must be non-null, because setTravel and a successful standard response
    // call it without a check.
    public VipTravelFragment(int type, CommonFragmentInterface fragmentinterface) {
        this.fragmentinterface = fragmentinterface;
        this.type = type;
    }

    // Leaves type at 0 and fragmentinterface null.
    public VipTravelFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vip_travel_type, container, false);
        travel_public_layout = (LinearLayout) view.findViewById(R.id.travel_public_layout);
        type_layout = (BarButton) view.findViewById(R.id.h_destination_travel_type_layout);
        stand_layout = (RelativeLayout) view.findViewById(R.id.h_destination_travel_stand_layout);
        h_destination_travel_stand_view = (TextView) view.findViewById(R.id.h_destination_travel_stand_view);
        person_layout = (BarButton) view.findViewById(R.id.h_destination_travel_person_layout);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        type_layout.setOnClickListener(this);
        person_layout.setOnClickListener(this);
        // initValue uses person_layout and travel_public_layout, which onCreateView has already
        // bound.
        initValue();
        travel_height = getResources().getDimensionPixelOffset(R.dimen.dp_51);
        stand_layout.setVisibility(View.VISIBLE);
        // The standard row is made visible for one frame so its real height can be measured, then
        // hidden again; returning false cancels that frame's draw.
        stand_layout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        stand_layout.getViewTreeObserver().removeOnPreDrawListener(this);
                        // A 40-pixel row gives heights 41.
                        heights = stand_layout.getHeight() + 1;
                        stand_layout.setVisibility(View.GONE);
                        return false;
                    }
                });
        // For the SZMGW company the VIP contact that initValue just added is taken out of both
        // traveller lists.
        if ("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
            if (vipContact != null) {
                DataCache.flightContacts.remove(vipContact);
                contactlist.remove(vipContact);
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // For SZMGW isfirst stays true but the inner check fails, so no request is made here on
        // any resume.
        if (isfirst) {
            if (!("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID)))) {
                getQueryTravelStandardsData();
                isfirst = false;
            }
        }
        super.onResume();
    }

    //    获取对应预订等级的标准信息
    public void getQueryTravelStandardsData() {
        // Does nothing for private travel.
        if (traveltype == 1) {
            QueryTravelStandardsRequest requeststandard = new QueryTravelStandardsRequest();
            // Maps the host kind to the server business type: flight 0 sends 1 and hotel 2 sends
            // 3, while train 1 sends 4.
            if (type == 1) {
                requeststandard.setBusinessType(4);
            } else {
                requeststandard.setBusinessType(type + 1);
            }
            // Login user is the lowest-ranked traveller's id and passenger the joined employee
            // ids, both as refreshPerson or initValue last stored them in DataCache.
            requeststandard.setLoginUserId(DataCache.getMinempId());
            requeststandard.setPassengerId(DataCache.getEmpId());
            // Each branch casts getActivity to the matching host, so type must agree with the
            // activity holding this fragment; flight and train send both city codes, hotel sends
            // only the destination city id as the arrival city.
            if (type == 0) {
                CityContent departCity = ((FlightTicketSearchActivity) getActivity()).cityFragment.getDepartCityContent();
                requeststandard.setDepartCity(departCity.getCityCode());
                CityContent arriveCity = ((FlightTicketSearchActivity) getActivity()).cityFragment.getArriveCityContent();
                requeststandard.setArrivalCity(arriveCity.getCityCode());
            } else if (type == 1) {
                CityContent departCity = ((TrainQueryActivity) getActivity()).sacf.getDepartCityContent();
                requeststandard.setDepartCity(departCity.getCityCode());
                CityContent arriveCity = ((TrainQueryActivity) getActivity()).sacf.getArriveCityContent();
                requeststandard.setArrivalCity(arriveCity.getCityCode());
            } else if (type == 2) {
                CityContent hotelDepartCity = ((HotelSearchAcitivity) getActivity()).destinationFragment.currentCity;
                requeststandard.setArrivalCity(hotelDepartCity.getCityId());
            }
            new ProgressDialog(getActivity(), false).startNetWork(
                    new RequestForJson().queryTravelStandards(requeststandard.toXML()),
                    new ProgressDialog.HpptRequestCallBackImpl() {

                        @Override
                        public String onSuccess(String result) {
                            // Drops the result if the fragment is detached or the activity is
                            // closing, and again if the user switched to private travel while the
                            // call was running.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (traveltype == 1) {
                                    QueryTravelStandardsResponse responsestand = PraseUtils.parseJson(result, QueryTravelStandardsResponse.class);
                                    refreshViewShow(responsestand);
                                    fragmentinterface.refreshTravelStandPrice(responsestand);
                                }

                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg,
                                              ProgressDialog dialog) {
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker closed without data returns null, leaving the traveller lists as they were.
        if (data != null) {
            switch (requestCode) {
                case REQUESTCONTACTCODE:
                    contactlist.clear();
                    // The picker's list replaces DataCache.flightContacts and is copied into
                    // contactlist, so both hold the same travellers before refreshPerson
                    // recomputes the ids.
                    DataCache.flightContacts = (List<Contact>) data.getSerializableExtra("contacts");
                    contactlist.addAll(DataCache.flightContacts);
                    refreshPerson();
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //	刷新数据
    public void refreshPerson() {
        // Joins traveller names with 、, so A and B give A、B; an empty or blank result falls back
        // to the default label string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < DataCache.flightContacts.size(); i++) {
            stringBuffer.append(DataCache.flightContacts.get(i).getName());
            if (i != DataCache.flightContacts.size() - 1) {
                stringBuffer.append("、");
            }
        }
        if (StringUtils.isNotBlank(stringBuffer.toString())) {
            person_layout.setValue(stringBuffer.toString());
        } else {
            person_layout.setValue(getString(R.string.vip_walk_people));
        }
        // Both lists come from the current travellers: empContacts feeds the joined ids and ranks,
        // erkContacts the search for the lowest rank.
        ArrayList<Contact> erkContacts = CommonlyLogic.getEmployeeErkContacts(DataCache.flightContacts);
        ArrayList<Contact> empContacts = CommonlyLogic.getEmployeeContacts(DataCache.flightContacts);
        String empId = "";
        String empLvs = "";
        // Builds comma-separated ids and ranks in the same order, so ids 7 and 9 with ranks 3 and
        // 5 give empId 7,9 and empLvs 3,5; a null id or rank leaves an empty slot. With no such
        // contacts the VIP id is used, else an empty string.
        if (empContacts != null && !empContacts.isEmpty()) {
            for (int i = 0; i < empContacts.size(); i++) {
                Contact contact = empContacts.get(i);
                empId += contact.getEmpId() == null ? "" : contact.getEmpId();
                empLvs += contact.getErk() == null ? "" : contact.getErk();
                if (i != empContacts.size() - 1) {
                    empLvs += ",";
                    empId += ",";
                }
            }
            DataCache.setEmpId(empId);
        } else {
            if (vipContact != null) {
                DataCache.setEmpId(vipContact.getEmpId());
            } else {
                DataCache.setEmpId(empId);
            }
        }

        if (erkContacts != null && !erkContacts.isEmpty()) {
            // A blank rank on the first entry returns before any level is stored and before the
            // standard is requested again.
            if (StringUtils.isBlank(erkContacts.get(0).getErk())) {
                return;
            }
            // Keeps the contact with the smallest numeric rank, skipping blank ones; ties keep the
            // earlier contact, so ranks 5, 3, 3 select the second contact. Rank text that is not a
            // number throws NumberFormatException.
            int erk = Integer.parseInt(erkContacts.get(0).getErk());
            Contact temContact = erkContacts.get(0);
            for (int i = 0; i < erkContacts.size(); i++) {
                Contact contact = erkContacts.get(i);
                if (!TextUtils.isEmpty(contact.getErk())) {
                    if (Integer.parseInt(contact.getErk()) < erk) {
                        erk = Integer.parseInt(contact.getErk());
                        temContact = contact;
                    }
                }
            }
            if (temContact != null) {
                // For train the full comma-joined rank list is stored as the level; other hosts
                // store only the lowest rank. The lowest rank holder's id is stored as the minimum
                // id either way.
                if (type == 1) {
                    DataCache.setEmpLv(empLvs);
                    DataCache.setMinempId(temContact.getEmpId());
                } else {
                    DataCache.setEmpLv(temContact.getErk());
                    DataCache.setMinempId(temContact.getEmpId());
                }
            } else {
                if (vipContact != null) {
                    DataCache.setEmpLv(vipContact.getErk());
                    DataCache.setMinempId(vipContact.getEmpId());
                } else {
                    DataCache.setEmpLv("");
                    DataCache.setMinempId("");
                }
            }
        } else {

            // Without rank-bearing travellers the VIP contact, or empty strings, supply the level
            // and minimum id.
            if (vipContact != null) {
                DataCache.setEmpLv(vipContact.getErk());
                DataCache.setMinempId(vipContact.getEmpId());
            } else {
                DataCache.setEmpLv("");
                DataCache.setMinempId("");
            }
        }
//		刷新公共标价
        getQueryTravelStandardsData();
    }

    //	初始化数据
    private void initValue() {
        // DataCache is cleared first, so traveller data from an earlier screen is dropped before
        // the VIP contact is seeded as the only traveller.
        DataCache.cleanData();
        contactlist.clear();
        vipContact = DataCache.getVipContact();
        List<Contact> contacts = new ArrayList<Contact>();
        if (vipContact != null) {
            contacts.add(vipContact);
            contactlist.add(vipContact);
            DataCache.setFlightContacts(contacts);
            if (!"SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
                DataCache.setEmpId(vipContact.getEmpId());
                DataCache.setMinempId(vipContact.getEmpId());
                DataCache.setEmpLv(vipContact.getErk());
            } else {
                DataCache.setEmpId("");
                DataCache.setMinempId("");
                DataCache.setEmpLv("");
            }
        }
        // The panel stays visible only with a VIP contact and a cached business search type;
        // otherwise it is hidden at once, and setTravel animates it open later.
        if (vipContact != null && DataCache.searchType == 1) {
            if (!("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID)))) {
                person_layout.setValue(vipContact.getName());
            } else {
                person_layout.setValue("");
            }

        } else {
            travel_public_layout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.h_destination_travel_type_layout:
                // Toggles by the shown label: 因公 switches to private, any other value to business.
                if (type_layout.getValue().equals("因公")) {
                    setTravel(false);
                } else {
                    setTravel(true);
                }
                break;
            case R.id.h_destination_travel_person_layout:
                Intent intent = new Intent(v.getContext(),
                        CommonContactActivity.class);
                // MODEL carries the host kind plus one, the same value sent as business type for
                // flight and hotel.
                intent.putExtra("MODEL", type + 1);
                // For SZMGW a copy without the VIP contact is sent to the picker; the cached list
                // itself is left unchanged.
                if ("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
                    ArrayList<Contact> cs = new ArrayList<Contact>();
                    cs.addAll(DataCache.getFlightContacts());
                    cs.remove(vipContact);
                    intent.putExtra("contacts", cs);
                } else {
                    intent.putExtra("contacts", (ArrayList<Contact>) DataCache.getFlightContacts());
                }
                intent.putExtra("IS_ONLE_COLLEAGUD", true);
                // For hotel the parent fragment starts the picker, so the result arrives through
                // the parent's onActivityResult.
                if (type == 2) {
                    getParentFragment().startActivityForResult(intent, REQUESTCONTACTCODE);
                } else {
                    startActivityForResult(intent, REQUESTCONTACTCODE);
                }
                break;

            default:
                break;
        }
    }

    public void refreshViewShow(QueryTravelStandardsResponse responsestand) {
        this.standpriceresponse = responsestand;
        // The standard row is shown only for a successful response with non-blank text; a null,
        // failed or empty answer hides it.
        if (null != standpriceresponse && standpriceresponse.isSuccess()) {
            stand_layout.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(standpriceresponse.getDsb())) {
                h_destination_travel_stand_view.setText(standpriceresponse.getDsb());
            } else {
                stand_layout.setVisibility(View.GONE);
            }
        } else {
            stand_layout.setVisibility(View.GONE);
        }
        // Runs after visibility is settled, because setHeight reads it.
        setHeight(stand_layout);
    }

    public void setHeight(View view1) {
        System.err.println("stand_layout.getVisibility()5=" + view1.getVisibility());
        // With heights 41 and dp_51 at 51 pixels, a visible row gives 92 and a hidden one 51; the
        // new layout params make the panel take that height at once.
        if (view1.getVisibility() == View.VISIBLE) {
            travel_height = heights + getResources().getDimensionPixelOffset(R.dimen.dp_51);
        } else {
            travel_height = getResources().getDimensionPixelOffset(R.dimen.dp_51);
        }
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                travel_height);
        travel_public_layout.setLayoutParams(l);
        travel_public_layout.invalidate();
    }

    // Returns 1 for business or 2 for private.
    public int getTravelType() {
        return traveltype;
    }

    //	获取乘机人信息
    public List<Contact> getContact() {
        // For business the cached list is rebuilt from contactlist; for private it holds only the
        // VIP contact, or nothing without one. The returned list is the shared DataCache list
        // itself.
        if (DataCache.searchType == 1) {
            DataCache.flightContacts.clear();
            DataCache.flightContacts.addAll(contactlist);
            return DataCache.flightContacts;
        } else {
            DataCache.flightContacts.clear();
            if (vipContact != null) {
                DataCache.flightContacts.add(vipContact);
            }
            return DataCache.flightContacts;
        }
    }

    /**
     * @param isOn 因公是否处于打开
     */
    public void setTravel(boolean isOn) {
        // Business: for SZMGW the VIP contact is removed from the cached travellers.
        if (isOn) {//因公
            type_layout.getArrow().setImageResource(
                    R.drawable.table_on);
            type_layout.setValue("因公");
            DataCache.setSearchType(1);
            traveltype = 1;
            if ("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
                if (vipContact != null) {
                    DataCache.flightContacts.remove(vipContact);
                }
            }
        } else {
            type_layout.getArrow().setImageResource(
                    R.drawable.table_off);
            type_layout.setValue("因私");
            DataCache.setSearchType(2);
            traveltype = 2;
            // Private: the VIP contact is put first only if missing, so it never appears twice.
            if (vipContact != null) {
                if (!DataCache.flightContacts.contains(vipContact)) {
                    DataCache.flightContacts.add(0, vipContact);
                }
            }
        }
//		刷新页面
        fragmentinterface.refreshTravelType(DataCache.searchType);
        // Business grows the panel from 0 to travel_height and private shrinks it to 0;
        // travel_height is the value from the last setHeight call, or dp_51 alone before any.
        if (DataCache.searchType == 1) {
            AnimatorUtils.setViewHeightChangeAnimate(travel_public_layout, 0, travel_height, null);
        } else {
            AnimatorUtils.setViewHeightChangeAnimate(travel_public_layout, travel_height, 0, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // contactlist is static, so it is emptied when the fragment is destroyed.
        contactlist.clear();
    }
}
