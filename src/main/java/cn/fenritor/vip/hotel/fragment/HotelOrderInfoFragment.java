/*
 * Shows the hotel and stay details on the booking screen in one of two modes set by the
 * constructor. In mode 1 the fields are filled at once from the chosen hotel and the dates held in
 * HotelCache, and the phone row can place a call. In mode 2 a title row is shown and the fields
 * stay empty until refreshViewShow fills them from an order-info response. The views are bound in
 * onCreateView, so refreshViewShow must run only after the view exists. A tap on the room-price
 * view is passed on to the callback's doSubmit.
 */
package cn.fenritor.vip.hotel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.FormatUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.hotel.entity.Hotel;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 模块：填写预订信息
 * 描述：酒店信息 fragment
 */
@SuppressLint("ValidFragment")
public class HotelOrderInfoFragment extends BaseFragment {

    /**
     * Compared against 1 and 2 in onCreateView and in the phone listener; any other value fills
     * nothing on creation and hides the title row.
     */
    private int model = 1;//显示当前的模式：1 编辑，2 详情
    /**
     * Left null by the no-arg constructor; the submit listener checks for that before calling it.
     */
    private HotelCallBack.HotelInflCallBack callBack;
    /**
     * Read only in mode 1, for the first fill and for the number to dial.
     */
    private Hotel chooseHotel;
    private TextView name;
    private TextView type;
    private TextView nightcount;
    private TextView checkin;
    private TextView checkout;
    private TextView phone;
    private LinearLayout hotelinfo_lineral;

    @SuppressLint("ValidFragment")
    public HotelOrderInfoFragment(int model, Hotel chooseHotel, HotelCallBack.HotelInflCallBack callBack){
        this.model = model;
        this.callBack = callBack;
        this.chooseHotel = chooseHotel;
    }

    public HotelOrderInfoFragment() {
    }

    @Override
    @SuppressLint({ "NewApi", "ResourceAsColor" })
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_edit_hotelinfo_fragment , container ,false);
        TextView hbdetaillineraltitle = (TextView) view.findViewById(R.id.hotelorderdetail_hbdetaillineraltitle);
        name = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_name);
        type = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_type);
        nightcount = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_nightcount);
        checkin = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_checkin);
        checkout = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_checkout);
        phone = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_phone);
        hotelinfo_lineral = (LinearLayout) view.findViewById(R.id.hotel_order_edit_hotelinfo_lineral);
        TextView hotelinfo_roomprice = (TextView) view.findViewById(R.id.hotel_order_edit_hotelinfo_roomprice);
        hotelinfo_lineral.setBackgroundColor(R.color.white);
        view.findViewById(R.id.hotel_order_edit_hotelinfo_phone_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dialling works only in mode 1, where chooseHotel supplies the number.
                if(1==model){
                    HotelLogic.callPhone(getActivity(), chooseHotel.getTelphone());
                }
            }
        });
        hotelinfo_roomprice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        // Forwards the room-price tap to the host through doSubmit; when no callback was given,
        // the tap does nothing.
        view.findViewById(R.id.hotel_order_edit_hotelinfo_roomprice).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(null!=callBack){
                    callBack.doSubmit();
                }
            }
        });

        // In mode 2 nothing is filled here; the fields are set when the host passes a response to
        // refreshViewShow.
        if(1==model){
            initViewShow(chooseHotel);
        }

        hbdetaillineraltitle.setVisibility(2==model?View.VISIBLE:View.GONE);

        hotelinfo_lineral.setBackground(null);
        return view;
    }

    /**
     * 数据初始化显示
     */
    private void initViewShow(Hotel ht) {
        // A null hotel leaves every field as inflated; the room type is never set on this path.
        if(null!=ht){
            HotelCache cacheData = HotelCache.getInstance();
            SetViewUtils.setView(name, ht.getHotelName());
            SetViewUtils.setView(phone, ht.getTelphone());
            SetViewUtils.setView(checkin, FormatUtils.formatDateShwo(cacheData.getCheckInDay(), false, false));
            SetViewUtils.setView(checkout, FormatUtils.formatDateShwo(cacheData.getCheckOutDay(), false, false));
            // The night count is VeDate.getTwoDay applied to the cached check-out and check-in
            // days, wrapped as "住N晚".
            SetViewUtils.setView(nightcount, "住"+ VeDate.getTwoDay(cacheData.getCheckOutDay(), cacheData.getCheckInDay())+"晚");
        }
    }

    /**
     * 刷新页面信息显示
     */
    public void refreshViewShow(HotelOrderInfoResponse response){
        if(null!=response){
            // The room type row is made visible here because only the response carries a room
            // name.
            SetViewUtils.setVisible(type, true);
            SetViewUtils.setView(name, response.getHotelName());
            SetViewUtils.setView(type, response.getRoomName());
            SetViewUtils.setView(phone, response.getTelphone());
            SetViewUtils.setView(checkin, FormatUtils.formatDateShwo(response.getCheckInDate(), false, false));
            SetViewUtils.setView(checkout, FormatUtils.formatDateShwo(response.getCheckOutDate(), false, false));
            StringBuilder sb_jyx = new StringBuilder();
            // The text starts with the room count, so that part still shows when the night part
            // below cannot be computed.
            sb_jyx.append(response.getRoomNum()).append("间");
            try {
                // Nights per room is total room-nights divided by rooms, using integer division: 2
                // rooms and 6 room-nights give "2间3夜", and 2 and 5 give "2间2夜". A non-numeric
                // value or zero rooms throws, the exception is swallowed, and only "2间" remains.
                int roomNumber = Integer.parseInt(response.getRoomNum());
                int nightNumber = Integer.parseInt(response.getRoomNight());
                sb_jyx.append(nightNumber/roomNumber).append("夜");
            } catch (Exception e) {
            }

            SetViewUtils.setView(nightcount, sb_jyx.toString());
        }
    }

}
