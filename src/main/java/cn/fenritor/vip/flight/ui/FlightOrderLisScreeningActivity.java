/*
 * Lets the user build a filter for an order list and returns it to the calling screen as a
 * six-slot String array. The slots are: [0] passenger name, [1] start date, [2] end date, [3]
 * order-status code, [4] travel-type code and [5] date-type code. The intent extra "flag" chooses
 * which set of order statuses is offered, and whether a date-type spinner is shown (only for 0).
 * An incoming "orderListScreenItems" array restores an earlier selection. Submit returns the array
 * with flag as the result code, while the restore-defaults button returns code 301 with no array.
 */
package cn.fenritor.vip.flight.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.utils.FlightUtils;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

@ContentView(R.layout.flight_orderlist_search_layout)
public class FlightOrderLisScreeningActivity extends BaseActivity implements View.OnClickListener {
   @ViewInject(R.id.datetype_starttv)
   TextView datetype_starttv;
   @ViewInject(R.id.datetype_arrivetv)
   TextView datetype_arrivetv;
   @ViewInject(R.id.flight_orderlist_search_topview)
   TopView search_topview;
   @ViewInject(R.id.flight_orderlist_search_ddzt_layout)
   LinearLayout searchorderstateliner;
   @ViewInject(R.id.flight_orderlist_search_spinner_traveltype)
   Spinner spinner_traveltype;
   @ViewInject(R.id.flight_orderlist_search_spinner_ddzt)
   Spinner spinner_ddzt;
   @ViewInject(R.id.flight_orderlist_search_ed_passenger)
   EditText search_ed_passenger;
   @ViewInject(R.id.plane_orderlistingscreen_restoredefaults)
   TextView restoredefaults;
   @ViewInject(R.id.flight_order_search_deposit_layout)
   RelativeLayout deposit_layout;
   @ViewInject(R.id.flight_orderlist_search_select_from_date)
   LinearLayout start_date_real;
   @ViewInject(R.id.flight_orderlist_search_select_end_date)
   LinearLayout end_date_real;
   @ViewInject(R.id.flight_orderlist_search_from_date)
   TextView start_date_tv;
   @ViewInject(R.id.flight_orderlist_search_end_date)
   TextView end_date_tv;
   @ViewInject(R.id.flight_orderlist_search_submitbtn)
   SubmitButton search_submitbtn;
   @ViewInject(R.id.flight_orderlist_search_traveltype_lineral)
   LinearLayout traveltype_lineral;
   @ViewInject(R.id.flight_orderlist_search_spinner_datespinner)
   Spinner datespinner;
   @ViewInject(R.id.flight_orderlist_search_datetype)
   LinearLayout search_datetype_lineral;
   /**
    * Selected positions in the status, travel-type and date-type spinners; each indexes the
    * matching code array and starts at 0.
    */
   private int spinnerselectedindex;
   private int spinnertraveltypeindex;
   private int spinnerdatetypeindex;
   private String stringstandtime;
   private String startstringtime;
   private String endstringtime;
   private String[] orderListScreenItems;
   private int flag;
   private String[] hadselectedorderListScreenItems;
   private String[] orderstatus;
   private String[] orderstatuscodes;
   private String selectedorderstatus;
   /**
    * Labels and codes are parallel arrays: the spinner position picks the label shown and the code
    * at the same index.
    */
   private String[] travelstatus = { "不限", "因公", "因私" };
   private String[] travelstatuscodes = { "", "1", "2" };
   private String[] datetypestatus = { "预定日期", "起飞日期" };
   private String[] datetypestatuscodes = { "1", "2" };
   private static final String CHOOSE_DATE = "CHOOSE_DATE";
   private static final int STARTTIMEREQUEST = 121;
   private static final int ENDTIMEREQUEST = 120;
   /**
    * Date-dialog callbacks store the picked date as the start or end date, then redraw both date
    * views and rewrite slots 1 and 2.
    */
   SetViewUtils.ChooseCallBack gocallbacktime = new SetViewUtils.ChooseCallBack() {

      @Override
      public void execut(String date) {
         startstringtime = date;
         refreshStartAndEndTimeShow();
      }

   };
   SetViewUtils.ChooseCallBack backcallbacktime = new SetViewUtils.ChooseCallBack() {
      @Override
      public void execut(String date) {
         endstringtime = date;
         refreshStartAndEndTimeShow();
      }
   };

   @Override
   public void initWidget() {
      // The array must exist before innitView, because the spinner setup and the date refresh
      // write into it straight away.
      orderListScreenItems = new String[6];
      innitView();
   }

   private void innitView() {
      // flag defaults to 0 when the extra is absent, and the same value is later used as the
      // result code on submit.
      flag = getIntent().getIntExtra("flag", 0);
      hadselectedorderListScreenItems = getIntent().getStringArrayExtra("orderListScreenItems");
      if (flag == 0) {
         orderstatus = new String[] { "全部", "未审批", "审批中", "申请中", "已订座", "已出票", "已取消" };
         orderstatuscodes = new String[] { "", "0", "1", "A", "2", "3", "4" };
      } else if (flag == 1) {
         orderstatus = new String[] { "全部", "已申请", "待确认", "办理中", "已办理", "已取消" };
         orderstatuscodes = new String[] { "", "0", "1", "2", "3", "4" };
      } else {
         if (flag == 2) {
            orderstatus = new String[] { "全部", "待确认", "改签中", "已改签", "已取消" };
            orderstatuscodes = new String[] { "", "1", "2", "3", "4" };
         }
      }
      deposit_layout.setVisibility(View.GONE);
      search_topview.setTitle("订单筛选");
      // The end date defaults to the short date string from VeDate.getStringDateShort, and the
      // start date is derived from it with VeDate.getDayForPreYear.
      stringstandtime = VeDate.getStringDateShort();
      startstringtime = VeDate.getDayForPreYear(stringstandtime, -1);
      endstringtime = stringstandtime;
      start_date_real.setOnClickListener(this);
      end_date_real.setOnClickListener(this);
      search_submitbtn.setOnClickListener(this);
      restoredefaults.setOnClickListener(this);
      refreshStartAndEndTimeShow();
      // Each spinner setup ends by writing its current code, so slots 3 and 4 hold codes even if
      // the user never touches the spinners.
      innitstatusSpinner();
      inittraveltypeSpinner();
      // Only flag 0 offers the date-type choice; other flags use fixed labels, and slot 5 is left
      // unset.
      if (flag == 0) {
         initDateTypeSpinner();
      } else {
         SetViewUtils.setView(datetype_starttv, "申请始:  ");
         SetViewUtils.setView(datetype_arrivetv, "申请止:  ");
         search_datetype_lineral.setVisibility(View.GONE);
      }
      // Restoring runs after the spinners have adapters, so setSelection can move them to the
      // restored positions.
      if (hadselectedorderListScreenItems != null) {
         initScreenDefaultValue();
      }
   }

   private void initDateTypeSpinner() {
      ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(this, R.layout.sprinner_tv, datetypestatus);
      spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      datespinner.setAdapter(spinneradapter);
      datespinner.setSelection(spinnerdatetypeindex);
      datespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

         @Override
         public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            spinnerdatetypeindex = arg2;
            refreshDateTypeSpinnerViewShow();
         }

         @Override
         public void onNothingSelected(AdapterView<?> arg0) {

         }
      });
      // Called directly so slot 5 and the date labels are set at once, without waiting for the
      // spinner listener.
      refreshDateTypeSpinnerViewShow();
   }

   private void initScreenDefaultValue() {
      int i;
      String name = hadselectedorderListScreenItems[0];
      if (!TextUtils.isEmpty(name)) {
         search_ed_passenger.setText(name);
      }
      // The restored dates are used as given and are not checked against each other until submit.
      startstringtime = hadselectedorderListScreenItems[1];
      endstringtime = hadselectedorderListScreenItems[2];
      refreshStartAndEndTimeShow();
      String haschooseorderstatus = hadselectedorderListScreenItems[3];
      // Linear search for the saved code; for flag 0, code "A" gives index 3. If nothing matches,
      // the previous index (0 unless changed) is kept.
      for (i = 0; i < orderstatuscodes.length; i++) {
         String orderstatus = orderstatuscodes[i];
         if (orderstatus.equals(haschooseorderstatus)) {
            spinnerselectedindex = i;
            break;
         }
      }
      spinner_ddzt.setSelection(spinnerselectedindex);
      String haschoosetravelstatus = hadselectedorderListScreenItems[4];
      for (i = 0; i < travelstatuscodes.length; i++) {
         String travelcodes = travelstatuscodes[i];
         if (travelcodes.equals(haschoosetravelstatus)) {
            spinnertraveltypeindex = i;
            break;
         }
      }
      spinner_traveltype.setSelection(spinnertraveltypeindex);
      // Slot 5 is read only for flag 0, matching the only case where the date-type spinner exists.
      if (flag == 0) {
         String haschoosedatetype = hadselectedorderListScreenItems[5];
         for (i = 0; i < datetypestatuscodes.length; i++) {
            String datetypecode = datetypestatuscodes[i];
            if (datetypecode.equals(haschoosedatetype)) {
               spinnerdatetypeindex = i;
               break;
            }
         }
         datespinner.setSelection(spinnerdatetypeindex);
      }

   }

   private void inittraveltypeSpinner() {
      ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(this, R.layout.sprinner_tv, travelstatus);
      spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      spinner_traveltype.setAdapter(spinneradapter);
      spinner_traveltype.setSelection(spinnertraveltypeindex);
      spinner_traveltype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

         @Override
         public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            spinnertraveltypeindex = arg2;
            refreshTravelTypeSpinnerViewShow();
         }

         @Override
         public void onNothingSelected(AdapterView<?> arg0) {

         }
      });
      refreshTravelTypeSpinnerViewShow();
   }

   private void refreshTravelTypeSpinnerViewShow() {
      // Maps the position to its code, e.g. position 2 gives "2" and position 0 gives the empty
      // string.
      orderListScreenItems[4] = travelstatuscodes[spinnertraveltypeindex];
   }

   private void refreshStartAndEndTimeShow() {
      // Both dates are shown through the same formatter, then stored unformatted in slots 1 and 2.
      SetViewUtils.setView(end_date_tv, FlightUtils.getInstance().formatDateShwo(endstringtime, CacheFlightData.formattime, true, true, false));
      SetViewUtils.setView(start_date_tv, FlightUtils.getInstance().formatDateShwo(startstringtime, CacheFlightData.formattime, true, true, false));
      orderListScreenItems[1] = startstringtime;
      orderListScreenItems[2] = endstringtime;
   }

   private void innitstatusSpinner() {
      ArrayAdapter<String> spinneradapter = new ArrayAdapter<String>(this, R.layout.sprinner_tv, orderstatus);
      spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      spinner_ddzt.setAdapter(spinneradapter);
      spinner_ddzt.setSelection(spinnerselectedindex);
      spinner_ddzt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

         @Override
         public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            spinnerselectedindex = arg2;
            refreshSpinnerViewShow();
         }

         @Override
         public void onNothingSelected(AdapterView<?> arg0) {

         }
      });
      refreshSpinnerViewShow();
   }

   protected void refreshSpinnerViewShow() {
      // The code depends on the set chosen by flag, e.g. position 3 gives "A" for flag 0 but "2"
      // for flag 1.
      orderListScreenItems[3] = orderstatuscodes[spinnerselectedindex];
   }

   protected void refreshDateTypeSpinnerViewShow() {
      orderListScreenItems[5] = datetypestatuscodes[spinnerdatetypeindex];
      // Code "1" and code "2" each select their own pair of start and end labels.
      if ("1".equals(datetypestatuscodes[spinnerdatetypeindex])) {
         SetViewUtils.setView(datetype_starttv, "预定始:  ");
         SetViewUtils.setView(datetype_arrivetv, "预定止: ");
      } else if ("2".equals(datetypestatuscodes[spinnerdatetypeindex])) {
         SetViewUtils.setView(datetype_starttv, "起飞始:  ");
         SetViewUtils.setView(datetype_arrivetv, "起飞止:  ");
      }
   }

   @Override
   public void onClick(View v) {
      int id = v.getId();
      Intent data;
      switch (id) {
         // Returns result code 301 with an empty intent, carrying no filter array back to the
         // caller.
         case R.id.plane_orderlistingscreen_restoredefaults: {
            data = new Intent();
            setResult(301, data);
            finish();
         }
         break;
         case R.id.flight_orderlist_search_select_from_date:
            // Both date rows open the same dialog; only the callback differs, which routes the
            // picked date to the start or the end.
            SetViewUtils.set_yxq_dialog(FlightOrderLisScreeningActivity.this, null, -10, gocallbacktime);
            break;
         case R.id.flight_orderlist_search_select_end_date:
            SetViewUtils.set_yxq_dialog(FlightOrderLisScreeningActivity.this, null, -10, backcallbacktime);
            break;
         case R.id.flight_orderlist_search_submitbtn: {
            // Submission goes ahead only when VeDate.getDays returns zero or less for (start,
            // end); any positive value shows a toast and keeps the screen open.
            long days = VeDate.getDays(startstringtime, endstringtime);
            if (days <= 0) {
               data = new Intent();
               String name = search_ed_passenger.getText().toString().trim();
               // A blank or whitespace-only name is stored as null rather than an empty string, so
               // slot 0 is either null or a trimmed name.
               if (TextUtils.isEmpty(name)) {
                  orderListScreenItems[0] = null;
               } else {
                  orderListScreenItems[0] = name;
               }
               data.putExtra("orderListScreenItems", orderListScreenItems);
               // flag doubles as the result code, so the caller receives 0, 1 or 2 for a submitted
               // filter, distinct from the 301 sent by restore defaults.
               setResult(flag, data);
               finish();
            } else {
               ToastUtils.Toast_default("起始日期不能大于截止日期！");
            }
         }
         break;
      }
   }
}
