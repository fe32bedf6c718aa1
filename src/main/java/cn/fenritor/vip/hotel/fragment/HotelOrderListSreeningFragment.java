/*
 * Edits the filter fields of an order-list request: city, hotel name, guest, date range and order
 * status. initShwo loads the current values into the views. The city is chosen in CityListActivity
 * and written into the request as soon as it is picked or cleared, while the other fields are
 * copied in only on submit. Submit rejects a start date after the end date; otherwise it returns
 * the request to the host activity with result code 100 and finishes it. doCleanShwo switches the
 * city icon between a clear button and an arrow.
 */
package cn.fenritor.vip.hotel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheHotelCityCompose;
import cn.fenritor.vip.commonly.activity.CityListActivity;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.commonly.entity.HotelCity;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.hotel.request.HoteOrderListRequest;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

/**
 * 模块：我的订单
 * 描述：查询列表页面 筛选条件页面
 */
@SuppressLint("ValidFragment")
public class HotelOrderListSreeningFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Request code for the city picker, checked again in onActivityResult.
     */
    private final int JUMP_CITY = 100;
    private TextView city;
    private TextView start;
    private TextView end;
    private ClearEditText hotel;
    private ClearEditText guess;
    private Spinner status;
    private ImageView city_close;
    /**
     * Set by the one-argument constructor and edited in place; this same object is put into the
     * result on submit.
     */
    HoteOrderListRequest request;

    public HotelOrderListSreeningFragment(HoteOrderListRequest request) {
        super();
        this.request = request;
    }

    public HotelOrderListSreeningFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_list_screen_fragment, container, false);
        SubmitButton submint = (SubmitButton) view.findViewById(R.id.hotel_order_list_screening_submint);
        city = (TextView) view.findViewById(R.id.hotel_order_list_screen_fragment_city);
        city_close =  (ImageView) view.findViewById(R.id.hotel_order_list_screen_fragment_city_close);
        hotel = (ClearEditText) view.findViewById(R.id.hotel_order_list_screen_fragment_hotel);
        guess = (ClearEditText) view.findViewById(R.id.hotel_order_list_screen_fragment_guess);
        start = (TextView) view.findViewById(R.id.hotel_order_list_screen_fragment_start);
        end = (TextView) view.findViewById(R.id.hotel_order_list_screen_fragment_end);
        status = (Spinner) view.findViewById(R.id.hotel_order_list_screen_spinner_order_status);
        // The spinner labels come from hotleOrderStaueValueItems, while submit and initShwo map
        // positions through hotleOrderStaueCodeItems by the same index, so the two arrays must
        // line up.
        status.setAdapter(CommonlyLogic.getSpinnerAdatper(getActivity(), HotelLogic.hotleOrderStaueValueItems, R.layout.spinner_14_text));
        city.setOnClickListener(this);
        city_close.setOnClickListener(this);
        start.setOnClickListener(this);
        end.setOnClickListener(this);
        submint.setOnClickListener(this);

        initShwo();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotel_order_list_screen_fragment_city_close:
                // Clearing the city removes the id from the request at once; the icon state is
                // then recomputed from the cleared id.
                request.setCityId("");
                SetViewUtils.setView(city, "");
                doCleanShwo(city_close,StringUtils.isNotBlank(request.getCityId()));
                break;
            case R.id.hotel_order_list_screen_fragment_city:
                Intent intent = new Intent(getActivity(),CityListActivity.class);
                // MODEL 2 is passed to the city list, and its result comes back through
                // onActivityResult under JUMP_CITY.
                intent.putExtra("MODEL", 2);
                startActivityForResult(intent, JUMP_CITY);
                break;
            case R.id.hotel_order_list_screen_fragment_start:
                // The -2 argument is passed to the shared date dialog unchanged; the picked date
                // is written into the given TextView.
                CommonlyLogic.setChooseDatedialog(getActivity(), start, -2);
                break;
            case R.id.hotel_order_list_screen_fragment_end:
                CommonlyLogic.setChooseDatedialog(getActivity(), end, -2);
                break;
            case R.id.hotel_order_list_screening_submint:
                // A positive VeDate.getDays result for start and end is treated as the start
                // falling after the end, and the form stays open.
                if(VeDate.getDays(start.getText().toString(), end.getText().toString())>0){
                    ToastUtils.Toast_default("起始日期不能大于截止日期！");
                    break;
                }else{
                    Intent intent_res = new Intent();
                    request.setStartDate(start.getText().toString());
                    request.setEndDate(end.getText().toString());
                    request.setGuest(guess.getText().toString());
                    request.setHotelName(hotel.getText().toString());
                    // The selected spinner position picks the status code at the same index.
                    request.setOrderStatus(HotelLogic.hotleOrderStaueCodeItems[status.getSelectedItemPosition()]);
                    // With any filter set, the offset goes back to 0 so the filtered list starts
                    // at its first page; with none set, the previous offset is kept.
                    if(request.existScreen()){
                        request.setStart(0);
                    }
                    intent_res.putExtra("HoteOrderListRequest", request);
                    getActivity().setResult(100, intent_res);
                    getActivity().finish();
                }
            // After submit there is no break, so execution falls through to here and leaves the
            // switch.
            default:
                break;
        }
    }

    private void initShwo() {
        SetViewUtils.setView(hotel, request.getHotelName());
        SetViewUtils.setView(guess, request.getGuest());
        SetViewUtils.setView(start, request.getStartDate());
        SetViewUtils.setView(end, request.getEndDate());
        // The loop has no break, so the last matching code wins; with no match the spinner stays
        // at position 0.
        int point = 0;
        for (int i = 0; i < HotelLogic.hotleOrderStaueCodeItems.length; i++) {
            if(HotelLogic.hotleOrderStaueCodeItems[i].equals(request.getOrderStatus())){
                point = i;
            }
        }
        // The city name is looked up by id in the cached city list; if no entry is found, the city
        // text and icon stay as inflated.
        if(StringUtils.isNotBlank(request.getCityId())){
            CacheHotelCityCompose compose = new CacheHotelCityCompose();
            // This local hotel is a HotelCity and shadows the hotel-name field; the icon state
            // below follows its getHotelId.
            HotelCity hotel = compose.getHotelCityByCode(request.getCityId());
            if(hotel!=null){
                doCleanShwo(city_close, StringUtils.isNotBlank(hotel.getHotelId()));
                SetViewUtils.setView(city, hotel.getHotelName());
            }
        }
        status.setSelection(point);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no intent comes back, nothing changes.
        if(data!=null){
            if(JUMP_CITY==requestCode){
                CityContent cityContent = (CityContent) data.getSerializableExtra("cityContent");
                if(cityContent!=null){
                    request.setCityId(cityContent.getCityId());
                    SetViewUtils.setView(city, cityContent.getCityName());
                    // The icon state here follows the picked city's code, while the request stores
                    // its id.
                    doCleanShwo(city_close, StringUtils.isNotBlank(cityContent.getCityCode()));
                }
            }
        }
    }
    /**
     * The icon is clickable only while it shows as the clear icon, so taps on the arrow do not
     * reach the clearing branch of onClick.
     */
    private void doCleanShwo(ImageView arrow, boolean isShwoClean) {
        arrow.setClickable(isShwoClean);
        if(isShwoClean){
            arrow.setImageResource(R.drawable.icon_close);
        }else{
            arrow.setImageResource(R.drawable.arrow_more);
        }
    }
}
