/*
 * Lets the user filter train orders of one of three kinds, chosen by the "item" intent extra: 0
 * for ordinary orders, 1 for refunds and 2 for changes. initWidget sets the default dates, then
 * initDate reads the kind and attaches the spinner adapters, and intiViwe restores the last filter
 * for that kind from the CacheTrainData singleton and wires the listeners. Spinner callbacks keep
 * the chosen values in fields, and on submit they are copied into a TrainOrderScreen. That object
 * is returned to the caller with result code 17 and cached, so the next opening of the same kind
 * starts from it.
 */
package cn.fenritor.vip.train.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheTrainData;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.CalendarAtt;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.train.entity.TrainOrderScreen;
import cn.fenritor.vip.train.logic.TrainLogic;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

@ContentView(R.layout.act_train_order_screen)
public class TrainOrderScreenActivity extends BaseActivity implements View.OnClickListener {
    // 日期选择结果的键
    private static final String CHOOSE_DATE = "CHOOSE_DATE";

    @ViewInject(R.id.train_order_topView)
    TopView topview;
    @ViewInject(R.id.tv_resrevStart)
    TextView tv_resrevStart;
    @ViewInject(R.id.tv_resrevStop)
    TextView tv_resrevStop;
    @ViewInject(R.id.submit_order_screen)
    SubmitButton submit_order_screen;
    @ViewInject(R.id.sp_start)
    Spinner sp_start;
    @ViewInject(R.id.clearName)
    ClearEditText clearName;
    @ViewInject(R.id.sp_trave)
    Spinner sp_trave;
    @ViewInject(R.id.sp_datetype)
    Spinner sp_datetype;
    @ViewInject(R.id.ve_dateType)
    RelativeLayout ve_dateType;
    @ViewInject(R.id.datetype_one)
    TextView datetype_one;
    @ViewInject(R.id.dateType_two)
    TextView datetype_two;
    @ViewInject(R.id.sub_close_screen)
    SubmitButton sub_close_screen;
    /**
     * Reused for both the close and the submit results. It is the starting intent itself, so the
     * caller's extras travel back together with the added "type" and filter.
     */
    private Intent in;
    /**
     * Result code sent back for both close and submit. The caller tells them apart by the "type"
     * extra: 0 to 2 for a submitted filter of that kind, 3 for close.
     */
    public static final int RETURNCODE = 17;
    /**
     * Request codes matched in onActivityResult to decide which date label a returned date fills.
     */
    public static final int STARTTIME = 18;
    public static final int STOPTIME = 19;
    /**
     * Both start as today's short date string and feed the default labels when no cached filter
     * exists.
     */
    private String departdate;
    private String stopTime;
    private CalendarAtt calendarAtt;
    private String orderType;
    /**
     * Order kind from the "item" extra, 0 to 2. It selects the title, the status array, the cache
     * map and the result type everywhere below.
     */
    private int  itme;
    /**
     * Created fresh for each opening and filled only on submit. Restored cached values reach it
     * only through the spinner fields, the name box and the date labels.
     */
    private TrainOrderScreen trainOrderScreen;
    /**
     * Last values picked in the travel and date-type spinners, copied into the filter on submit.
     */
    private String veTraveType;
    private String veDateType;

    public TrainOrderScreenActivity() {
    }

    @Override
    public void initWidget() {
        // Both default dates are today.
        departdate = VeDate.getStringDateShort();
        stopTime = VeDate.getStringDateShort();
        // initDate must run first, because it sets itme and the spinner adapters that intiViwe and
        // its listeners depend on.
        initDate();
        intiViwe();
        trainOrderScreen = new TrainOrderScreen();
    }

    private void intiViwe() {
        tv_resrevStart.setOnClickListener(this);
        tv_resrevStop.setOnClickListener(this);
        submit_order_screen.setOnClickListener(this);
        sub_close_screen.setOnClickListener(this);
        // Each kind has its own cache map. A missing or empty map means there was no earlier
        // submit, so both date labels show today; otherwise the filter stored under key itme
        // repopulates the form.
        switch (itme) {
            case 0:// 点击了普通订单
                if (CacheTrainData.getInstance().getHm() == null || CacheTrainData.getInstance().getHm().isEmpty()) {
                    SetViewUtils.setView(tv_resrevStart,VeDate.getHotelDate(departdate, true));
                    SetViewUtils.setView(tv_resrevStop,VeDate.getHotelDate(stopTime, true));
                }else{
                    HashMap<Integer,Object> hm =CacheTrainData.getInstance().getHm();
                    initSetValue((TrainOrderScreen) hm.get(itme));
                }
                // The date-type row is shown only for ordinary orders. Refunds and changes get no
                // date-type adapter, and their submit never copies veDateType.
                SetViewUtils.setVisible(ve_dateType,true);
                break;
            case 1: // 点击了退票
                if (CacheTrainData.getInstance().getTphm() == null || CacheTrainData.getInstance().getTphm().isEmpty()) {
                    SetViewUtils.setView(tv_resrevStart,VeDate.getHotelDate(departdate, true));
                    SetViewUtils.setView(tv_resrevStop,VeDate.getHotelDate(stopTime, true));
                }else{
                    HashMap<Integer,Object> hm =CacheTrainData.getInstance().getTphm();
                    initSetValue((TrainOrderScreen) hm.get(itme));
                }
                SetViewUtils.setVisible(ve_dateType,false);
                break;
            case 2: // 点击了改签
                if (CacheTrainData.getInstance().getGqhm() == null || CacheTrainData.getInstance().getGqhm().isEmpty()) {
                    SetViewUtils.setView(tv_resrevStart,VeDate.getHotelDate(departdate, true));
                    SetViewUtils.setView(tv_resrevStop,VeDate.getHotelDate(stopTime, true));
                }else{
                    HashMap<Integer,Object> hm =CacheTrainData.getInstance().getGqhm();
                    initSetValue((TrainOrderScreen) hm.get(itme));
                }
                SetViewUtils.setVisible(ve_dateType,false);
                break;

        }

        // The position indexes the same array that initDate gave as this spinner's adapter for the
        // current kind. For example, position 2 with item 1 stores trainRefundOrderValueItems[2].
        sp_start.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               switch (itme) {
                   case 0:
                       orderType = TrainLogic.trainCommonOrderValueItems[position];
                       break;
                   case 1:
                       orderType = TrainLogic.trainRefundOrderValueItems[position];
                       break;
                   case 2:
                       orderType = TrainLogic.trainChangeOrdersValueItems[position];
                       break;
                   default:
                       break;
               }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Position 0 labels the range as booking dates and position 1 as departure dates. The
        // stored value is the OrderScreenValueItems entry at that position.
        sp_datetype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                veDateType = TrainLogic.OrderScreenValueItems[position];
            switch (position) {
                case 0:
                    SetViewUtils.setView(datetype_one,"预  订  始  ");
                    SetViewUtils.setView(datetype_two,"预  订  止  ");
                    break;
                case 1:
                    SetViewUtils.setView(datetype_one,"出  发  始  ");
                    SetViewUtils.setView(datetype_two,"出  发  止  ");
                    break;
                default:
                    break;
            }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Stores the travel option text at the selected position; the array is the same for all
        // three kinds.
        sp_trave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                veTraveType = TrainLogic.OrderTravelValueItems[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initDate() {
        // A missing extra defaults to 0, the ordinary order kind.
        itme = getIntent().getIntExtra("item",0);
        switch (itme) {
            case 0:
                topview.setTitle("普通订单筛选");
                // Only the ordinary kind gets a date-type adapter.
                sp_start.setAdapter(TrainLogic.get_spinner_adatper(this,TrainLogic.trainCommonOrderValueItems));
                sp_datetype.setAdapter(TrainLogic.get_spinner_adatper(this,TrainLogic.OrderScreenValueItems));
                sp_trave.setAdapter(TrainLogic.get_spinner_adatper(this,TrainLogic.OrderTravelValueItems));
                break;
            case 1:
                topview.setTitle("退票订单筛选");
                sp_start.setAdapter(TrainLogic.get_spinner_adatper(this,TrainLogic.trainRefundOrderValueItems));
                sp_trave.setAdapter(TrainLogic.get_spinner_adatper(this,TrainLogic.OrderTravelValueItems));
                break;
            case 2:
                topview.setTitle("改签订单筛选");
                sp_start.setAdapter(TrainLogic.get_spinner_adatper(this,TrainLogic.trainChangeOrdersValueItems));
                sp_trave.setAdapter(TrainLogic.get_spinner_adatper(this,TrainLogic.OrderTravelValueItems));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sub_close_screen:// 关闭
                in = getIntent();
                in.putExtra("type",3);
                setResult(RETURNCODE,in);
                finish();
                break;
            case R.id.tv_resrevStart: // 选择起始日期
                // Both date labels use the same dialog helper with the same arguments; only the
                // target label differs.
                SetViewUtils.set_yxq_dialog(this,tv_resrevStart,-101,null);
                break;
            case R.id.tv_resrevStop:// 选择截止日期
                SetViewUtils.set_yxq_dialog(this,tv_resrevStop,-101,null);
                break;
            case R.id.submit_order_screen:
                // Fresh maps on each submit mean each cache holds only the newest filter, under
                // the key of the current kind.
                HashMap<Integer,Object> hm =new HashMap<Integer,Object>();
                HashMap<Integer,Object> tphm =new HashMap<Integer,Object>();
                HashMap<Integer,Object> gqhm =new HashMap<Integer,Object>();
                trainOrderScreen.name =clearName.getText().toString();
                // Labels are converted back from their display form with FramteDateStyle before
                // the comparison and before storage.
                trainOrderScreen.startTime = VeDate.FramteDateStyle(tv_resrevStart.getText().toString());
                trainOrderScreen.stopTime = VeDate.FramteDateStyle(tv_resrevStop.getText().toString());
                // A getDays result of zero or less is accepted. Any positive value shows the error
                // toast and keeps the screen open.
                if (VeDate.getDays(trainOrderScreen.startTime,trainOrderScreen.stopTime)<=0) {
                    switch (itme) {
                        case 0: // 点击确定了普通订单
                            // Only the ordinary kind copies the date type into the filter.
                            trainOrderScreen.veDateType = veDateType;
                            in =getIntent();
                            in.putExtra("type",0);
                            in.putExtra("trainOrderScreen",trainOrderScreen);
                            setResult(RETURNCODE,in);
                            // The map holds a reference to the same object, so the orderType,
                            // veTraveType and type values set after this line are still in the
                            // cached filter.
                            hm.put(itme,trainOrderScreen);
                            trainOrderScreen.orderType =orderType;
                            trainOrderScreen.veTraveType =veTraveType;
                            trainOrderScreen.type =itme;
                            CacheTrainData.getInstance().setHm(hm);
                            finish();
                            break;
                        case 1: // 点击确定了退票
                            in =getIntent();
                            in.putExtra("type",1);
                            in.putExtra("trainOrderScreen",trainOrderScreen);
                            setResult(RETURNCODE,in);
                            // Same order of steps as the ordinary case, but the filter goes into
                            // the refund cache map and the result type is 1.
                            tphm.put(itme,trainOrderScreen);
                            trainOrderScreen.orderType =orderType;
                            trainOrderScreen.veTraveType =veTraveType;
                            trainOrderScreen.type =itme;
                            CacheTrainData.getInstance().setTphm(tphm);
                            finish();
                            break;
                        case 2: // 点击确定了改签
                            in =getIntent();
                            in.putExtra("type",2);
                            in.putExtra("trainOrderScreen",trainOrderScreen);
                            setResult(RETURNCODE,in);
                            // Same as above for changes: the change cache map is used and the
                            // result type is 2.
                            gqhm.put(itme,trainOrderScreen);
                            trainOrderScreen.orderType =orderType;
                            trainOrderScreen.veTraveType =veTraveType;
                            trainOrderScreen.type =itme;
                            CacheTrainData.getInstance().setGqhm(gqhm);
                            finish();
                            break;
                    }
                }else{
                    ToastUtils.Toast_default("起始日期不能大于截止日期");
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (data != null) {
            // Every returned date lands in departdate first. For STOPTIME it is also copied into
            // stopTime, so departdate holds the last chosen date of either kind.
            departdate = data.getExtras().getString(CHOOSE_DATE);

            switch (requestCode)
            {
                case STARTTIME: // 起始日期
                    SetViewUtils.setView(tv_resrevStart,VeDate.getHotelDate(departdate, false));
                    calendarAtt.setDate(departdate);
                    break;
                case STOPTIME:
                    stopTime =departdate;
                    calendarAtt.setDate(departdate);
                    SetViewUtils.setView(tv_resrevStop,VeDate.getHotelDate(stopTime, false));
                    break;
            }
        }

        // The superclass is called after handling, whether or not data was present.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Fills the form from a cached filter. Each spinner gets the index whose entry equals the
     * stored text, and when nothing matches, its current selection stays.
     */
    private void initSetValue(TrainOrderScreen ts) {
        if (!StringUtils.isEmpty(ts.name)) {
            SetViewUtils.setView(clearName,ts.name);
        }
        String[] temps;
        // Only these two literal values, booking date and departure date, move the date-type
        // spinner and relabel the range. Any other value leaves both as they are.
        if ("预订日期".equals(ts.veDateType)) {
            temps =TrainLogic.OrderScreenValueItems;
            for (int i = 0; i < temps.length; i++) {
                if (ts.veDateType.equals(temps[i])) {
                    sp_datetype.setSelection(i);
                }
            }
            SetViewUtils.setView(datetype_one,"预  订  始  ");
            SetViewUtils.setView(datetype_two,"预  订  止  ");
        }else if ("出发日期".equals(ts.veDateType)) {
            temps =TrainLogic.OrderScreenValueItems;
            for (int i = 0; i < temps.length; i++) {
                if (ts.veDateType.equals(temps[i])) {
                    sp_datetype.setSelection(i);
                }
            }
            SetViewUtils.setView(datetype_one,"出  发  始  ");
            SetViewUtils.setView(datetype_two,"出  发  止  ");
        }
        // Empty stored dates leave the labels as they are.
        if (!StringUtils.isEmpty(ts.startTime)) {
            SetViewUtils.setView(tv_resrevStart,VeDate.getHotelDate(ts.startTime, true));
        }
        if (!StringUtils.isEmpty(ts.stopTime)) {
            SetViewUtils.setView(tv_resrevStop,VeDate.getHotelDate(ts.stopTime, true));
        }
        if (!StringUtils.isEmpty(ts.orderType)) {
            String[] order =null;
            // The status array depends on the kind and matches the adapter set in initDate.
            switch (itme) {
                case 0:
                    order =TrainLogic.trainCommonOrderValueItems;
                    break;
                case 1:
                    order =TrainLogic.trainRefundOrderValueItems;
                    break;
                case 2:
                    order =TrainLogic.trainChangeOrdersValueItems;
                    break;
            }
            for (int i = 0; i < order.length; i++) {
                if (ts.orderType.equals(order[i])) {
                    sp_start.setSelection(i);;
                }
            }
        }
        // 出行人
        if (!StringUtils.isEmpty(ts.veTraveType)) {
            // The travel list is shared by all kinds, so no switch is needed here.
            temps =TrainLogic.OrderTravelValueItems;
            for (int i = 0; i < temps.length; i++) {
                if (ts.veTraveType.equals(temps[i])) {
                    sp_trave.setSelection(i);;
                }
            }
        }

    }
}
