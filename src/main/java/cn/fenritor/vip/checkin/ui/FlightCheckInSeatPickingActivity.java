/*
 * Shows an airline seat map for online check-in and submits the seat the passenger picks. On the
 * first resume, the seat-list request passed in the Intent is posted. The response fills two
 * synchronized horizontal grids: a header row of column labels and the seat grid below it. Tapping
 * a free seat writes its number into the seat label. The top-view submit button reads that label,
 * optionally asks for an e-mail, and posts a quick check-in with the request id stored from the
 * seat-list response. On success it opens the success screen and finishes.
 */
package cn.fenritor.vip.checkin.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.checkin.adapter.FlightCheckInPickSeatHorizontalAdapter;
import cn.fenritor.vip.checkin.adapter.FlightCheckInPickSeatsAdapter;
import cn.fenritor.vip.checkin.entity.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.vip.checkin.entity.SeatInfo;
import cn.fenritor.vip.checkin.entity.SeatInfoList;
import cn.fenritor.vip.checkin.request.FlightCheckInQuickCheckInRequest;
import cn.fenritor.vip.checkin.request.FlightGetSeatListRequest;
import cn.fenritor.vip.checkin.request.FlightToCheckInRequest;
import cn.fenritor.vip.checkin.response.FlightGetSeatListResponse;
import cn.fenritor.vip.checkin.response.FlightQuickCheckInResponse;
import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.port.CommonInputEmailInterface;
import cn.fenritor.vip.commonly.utils.ScreenUtils;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.cache.CacheFlightData;
import cn.fenritor.vip.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.flight.utils.FlightUtils;
import cn.fenritor.vip.library.customview.ContentErrorLayout;
import cn.fenritor.vip.library.customview.DefinHorizontalScrollView;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.flightcheckinseatpickingactivity_layout)
public class FlightCheckInSeatPickingActivity extends BaseActivity {
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_topview)
    TopView                layout_topview;
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_contenterrorlayout)
    ContentErrorLayout     contenterrorlayout;
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_seatlineral)
    LinearLayout           seatlineral;
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_hkgsname)
    TextView               hkgsname;
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_hbnumber)
    TextView               hbnumber;
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_passengername)
    TextView               passengername;
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_date)
    TextView               layout_date;
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_seatnumber)
    TextView               seatnumber;
    /**
     * Taken from the Intent only when "flag" is "0" or "1"; for any other value it stays null and
     * no seat list is ever requested.
     */
    private FlightGetSeatListRequest    seatListRequest;
    private FlightToCheckInRequest      toCheckInRequest;
    private FlightCheckInFlightFromAirwaysInfo airwaysinfo;
    /**
     * Last parsed seat-list response; the seat grid is built from it, and its request id is reused
     * by the quick check-in call.
     */
    private FlightGetSeatListResponse listparseJson;
    private int               columnWidth;                            // 方块的宽度
    private int               column;                                 // 列数
    /**
     * Cell width and row height in dp; both are converted to pixels when the grids are sized in
     * refreshViewShow.
     */
    private int               columnWidthDp = 42;
    private int               columnHeightDp = 30;
    private ArrayList<SeatInfo> listLeft;
    private String             flag;
    private String             errcup;
    private String             fno;
    private String             bdf;

    /**
     * Makes the seat list load only on the first onResume, so returning from the browser or the
     * e-mail dialog does not reload the map.
     */
    private boolean isfirst = true;

    @Override
    public void initWidget() {
        // Runs first because it reads the Intent extras and binds the scroll views that the later
        // requests and grids depend on.
        initView();
        contenterrorlayout.setSuccessView(seatlineral);
        contenterrorlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retrying after a failure simply re-posts the same seat-list request.
                doGetSeatListRequest();
            }
        });
        contenterrorlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
            }
        });
    }

    @Override
    protected void onResume() {
        if(isfirst) {
            doGetSeatListRequest();
            isfirst=false;
        }
        super.onResume();
    }

    /**
     * 选择座位请求
     */
    private void doGetSeatListRequest() {
        if(seatListRequest!=null) {
            ProgressDialog progressDialog = new ProgressDialog(this,true);
            progressDialog.startNetWork(new RequestForJson().getSeatList(seatListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String json) {
                    if (FlightCheckInSeatPickingActivity.this!=null && !FlightCheckInSeatPickingActivity.this.isFinishing()) {
                        // Re-checks that the activity is not finishing, since the callback can
                        // arrive after the screen was closed.
                        listparseJson = PraseUtils.parseJson(json, FlightGetSeatListResponse.class);
                        // The response does not carry the request id itself, so it is copied from
                        // the request; doCheckInQuickCheckInRequest later sends it back as the
                        // check-in request id.
                        listparseJson.setRqId(seatListRequest.getRequestId());
                        if (!listparseJson.isSuccess()) {
                            contralFailViewShow(listparseJson.getRtp(), listparseJson.getCup(), 0);
                        } else {
                            contralSuccessViewShow();
                            refreshViewShow();//得到列表更新界面
                        }
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                    // A network failure shows a generic connection error with no cup link, so the
                    // extra button is hidden.
                    contralFailViewShow(getResources().getString(R.string.flight_interneterror), null, 0);
                }
            });
        }
    }

    protected void contralFailViewShow(String ert,final String cupMessage , final int code) {
        // 出错处理
        if (FlightCheckInSeatPickingActivity.this!=null && !FlightCheckInSeatPickingActivity.this.isFinishing()) {
            // The server's error text (rtp) is shown in the error layout, which hides the seat
            // area set as its success view.
            contenterrorlayout.setFailViewShow(ert);
            // With no cup value, the extra button is hidden. Otherwise cup is opened as a URL in a
            // viewing activity.
            if (TextUtils.isEmpty(cupMessage)) {
                contenterrorlayout.setOtherButtonOnclickListener(null,new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                    }
                });
            } else {
                contenterrorlayout.setOtherButtonOnclickListener("前往官网", new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(cupMessage);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    protected void contralSuccessViewShow() {
        // 成功处理
        if (FlightCheckInSeatPickingActivity.this!=null && !FlightCheckInSeatPickingActivity.this.isFinishing()) {
            contenterrorlayout.setSuccessViewShow();
        }
    }

    protected void refreshViewShow() { // 得到列表更新界面
        // Row 0 of cifs is treated as the column header: it sets the column count and feeds the
        // header grid, while rows 1 onward become seats.
        List<SeatInfoList> cifs = listparseJson.getCifs();
        if(cifs!=null&&cifs.size()>0) {
            // The column count comes only from the header row; every later row is cut or padded to
            // this width by createList.
            column=cifs.get(0).getSets().size();
            ArrayList<SeatInfo> seatsList = createList(cifs);

            columnWidth = ScreenUtils.dip2px(this, columnWidthDp);

            gridView = (GridView) findViewById(R.id.gridView);

            gridView.setColumnWidth(columnWidth);
            gridView.setNumColumns(column);

            // 设置整个gridview的大小
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            // Width in pixels is columns times cell width plus 10; for example, 7 columns with
            // 42dp converting to 84px gives 7*84+10 = 598px.
            linearParams.width = (column * columnWidth + 10);
            // The height uses every cifs row, header included, at 30dp plus 10dp each; for
            // example, 20 rows give 20 * dip2px(40).
            linearParams.height = (cifs.size() * ScreenUtils.dip2px(this,(columnHeightDp+10)));
            // 赋给gridview
            gridView.setLayoutParams(linearParams);

            FlightCheckInPickSeatsAdapter pickSeatsAdapter = new FlightCheckInPickSeatsAdapter(this, seatsList);

            gridView.setAdapter(pickSeatsAdapter);

            // The listener keeps the same list object as the adapter, so a clicked position maps
            // directly to its SeatInfo.
            gridView.setOnItemClickListener(new onItemSelectListener(seatsList));

            // The header grid shares the seat grid's column width and count, so each label lines
            // up above its seat column.
            gridView_num = (GridView) findViewById(R.id.gridView_num);

            gridView_num.setColumnWidth(columnWidth);
            gridView_num.setNumColumns(column);
            gridView_num.setBackgroundColor(getResources().getColor(R.color.topview_bg));
            // 设置整个gridview的大小
            linearParams = (LinearLayout.LayoutParams) gridView_num.getLayoutParams();
            linearParams.width = (column * columnWidth + 10);
            // The header is a single row, so its height is one row height with no extra spacing.
            linearParams.height = (ScreenUtils.dip2px(this, columnHeightDp));
            // 赋给gridview
            gridView_num.setLayoutParams(linearParams);
            List<SeatInfo> listNum = cifs.get(0).getSets();
            FlightCheckInPickSeatHorizontalAdapter horizontaladapter = new FlightCheckInPickSeatHorizontalAdapter(this, listNum);
            gridView_num.setAdapter(horizontaladapter);
        }
    }

    private GridView gridView;
    private GridView gridView_num;

    /**
     * Flattens rows 1 onward into one row-major list for the GridView, skipping null or empty rows
     * and giving each remaining row exactly column cells.
     */
    private ArrayList<SeatInfo> createList(List<SeatInfoList> cifs) {
        ArrayList<SeatInfo> list = new ArrayList<SeatInfo>();
        listLeft=new ArrayList<SeatInfo>();
        // Starts at 1 to skip the header row already used for the column count.
        for (int i=1;i<cifs.size();i++) {
            SeatInfoList seatInfoList=cifs.get(i);
            List<SeatInfo> sets = seatInfoList.getSets();
            if ((sets != null)&&(sets.size()>0)) {
                int size = sets.size();
                for (int j = 0; j < sets.size(); j++) {
                    // Any seats beyond the header's column count are dropped so the rows stay
                    // aligned.
                    if(j<column) {
                        list.add(sets.get(j));
                    }
                }
                // Short rows are padded with blank SeatInfo objects; for example, with 7 columns
                // and a 5-seat row, 2 blanks are added.
                if (size<column) {
                    int cancount=column-size;//可以添加的
                    for (int j=0;j<cancount;j++) {
                        SeatInfo seatInfo=new SeatInfo();
                        list.add(seatInfo);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Posts toCheckInRequest and handles the reply like the seat list: the response replaces
     * listparseJson and the grid is rebuilt, but the request id is not copied onto it here.
     */
    private void doToCheckInRequest() {
        if(toCheckInRequest!=null) {
            ProgressDialog progressDialog = new ProgressDialog(this, true);
            progressDialog.startNetWork(new RequestForJson().toCheckIn(toCheckInRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String json) {
                    if (FlightCheckInSeatPickingActivity.this!=null && !FlightCheckInSeatPickingActivity.this.isFinishing()) {
                        listparseJson = PraseUtils.parseJson(json, FlightGetSeatListResponse.class);
                        if (!listparseJson.isSuccess()) {
                            contralFailViewShow(listparseJson.getRtp(), listparseJson.getCup(), 0);
                        } else {
                            contralSuccessViewShow();
                            refreshViewShow();//得到列表更新界面
                        }
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                }
            });
        }
    }

    private void initView() {
        layout_topview.setTitle("");
        flag = getIntent().getStringExtra("flag");
        bdf = getIntent().getStringExtra("BDF");
        airwaysinfo = (FlightCheckInFlightFromAirwaysInfo) getIntent().getSerializableExtra("airwaysinfo");
        // Both flag values load the same seat-list request; flag is also forwarded to the success
        // screen, where "0" shows its continue button.
        if ("0".equals(flag)) {
            seatListRequest = (FlightGetSeatListRequest) getIntent().getSerializableExtra("seatListRequest");
        }
        if ("1".equals(flag)) {
            seatListRequest = (FlightGetSeatListRequest) getIntent().getSerializableExtra("seatListRequest");
        }

        if (airwaysinfo!=null) {
            String dep,arr;
            // Null airport codes become empty strings so the title and the airport lookups never
            // get null.
            if(airwaysinfo.getFct()==null){
                dep="";
            }else {
                dep=airwaysinfo.getFct();
            }
            if(airwaysinfo.getTct()==null){
                arr="";
            }else {
                arr=airwaysinfo.getTct();
            }
            String start, end;
            // Cached airport names are prefixed to their codes; when a name is missing, only the
            // code remains, e.g. "PEK-SHA".
            if (CacheFlightCityCompose.getInstance().getAirport(dep)==null) {
                start = "";
            } else {
                start = CacheFlightCityCompose.getInstance().getAirport(dep);
            }
            if (CacheFlightCityCompose.getInstance().getAirport(arr)==null) {
                end = "";
            } else {
                end = CacheFlightCityCompose.getInstance().getAirport(arr);
            }
            layout_topview.setTitle(start + dep + "-" + end + arr);
            layout_topview.setTitleTextSize(15.0F);
            layout_topview.setRighttext("提交");

            String hkgsdm=airwaysinfo.getAwy();
            fno = airwaysinfo.getFno();

            SetViewUtils.setView(hkgsname, CacheFlightCityCompose.getInstance().getAirComp(hkgsdm));
            SetViewUtils.setView(hbnumber, fno);

            // fdt is split on a space and only its first token, the date part, is formatted for
            // display.
            String[] split = airwaysinfo.getFdt().split(" ");
            String dateString = split[0];
            String flightTime = FlightUtils.getInstance().formatDateShwo(dateString, CacheFlightData.formattime, false, true, false);
            SetViewUtils.setView(layout_date, flightTime);

            SetViewUtils.setView(passengername, airwaysinfo.getPsg());

            // The submit button is wired only when airwaysinfo is present; without it, the screen
            // cannot submit a check-in.
            layout_topview.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    final String seatnum=seatnumber.getText().toString();
                    // The seat label is the only record of the chosen seat, so an empty label
                    // means nothing is selected.
                    if(TextUtils.isEmpty(seatnum)){
                        ToastUtils.Toast_default("您还没有选择值机座位,请选择值机座位");
                    }else {
                        // When BDF is "1", an e-mail is collected first; cancelling the dialog
                        // sends nothing. Any other value submits with an empty e-mail.
                        if("1".equals(bdf)) {
                            FlightCommonLogic.showInputEmailDialog(FlightCheckInSeatPickingActivity.this, new CommonInputEmailInterface() {
                                @Override
                                public void confirm(String email) {
                                    doCheckInQuickCheckInRequest(email, seatnum);
                                }

                                @Override
                                public void cancle() {
                                }
                            });
                        }else {
                            doCheckInQuickCheckInRequest("", seatnum);
                        }
                    }
                }
            });
        }
        hScrollView = (DefinHorizontalScrollView) findViewById(R.id.hScrollView);
        defineSc = (DefinHorizontalScrollView) findViewById(R.id.defineSc);
        // Each scroll view is given the other, so the header row and the seat grid move together
        // horizontally.
        defineSc.setView(hScrollView);
        hScrollView.setView(defineSc);// 两个横向滚动视图同步滚动
    }

    protected void doCheckInQuickCheckInRequest(String email,String seatnum) {
        FlightCheckInQuickCheckInRequest checkInrequest = new FlightCheckInQuickCheckInRequest();
        // Relies on listparseJson from a successful seat-list load; a seat can only be picked
        // after that response has built the grid.
        checkInrequest.setRequestId(listparseJson.getRqId());
        checkInrequest.setSeatCode(seatnum);
        checkInrequest.setFlightNo(fno);
        checkInrequest.setEmailInfo(email);
        ProgressDialog progressDialog = new ProgressDialog(this, true);
        progressDialog.startNetWork(new RequestForJson().quickCheckIn(checkInrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                if (FlightCheckInSeatPickingActivity.this!=null && !FlightCheckInSeatPickingActivity.this.isFinishing()) {
                    FlightQuickCheckInResponse flightQuickCheckInResponse = PraseUtils.parseJson(json, FlightQuickCheckInResponse.class);
                    if (!flightQuickCheckInResponse.isSuccess()) {
                        // Check-in errors go through the same error layout, replacing the seat map
                        // with the message and an optional cup link.
                        contralFailViewShow(flightQuickCheckInResponse.getRtp(), flightQuickCheckInResponse.getCup(), 0);
                    } else {
                        Intent intent = new Intent(FlightCheckInSeatPickingActivity.this, FlightCheckInSeatPickingSuccessActivity.class);
                        intent.putExtra("flag", flag);
                        // The order number is read from crd and passed on as the ORN extra for the
                        // success screen.
                        intent.putExtra("ORN", flightQuickCheckInResponse.getCrd().getOrn());
                        startActivity(intent);

                        // Finishing removes the seat map from the back stack, so going back from
                        // the success screen does not return here.
                        FlightCheckInSeatPickingActivity.this.finish();
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
            }
        });
    }

    /**
     * Keeps at most one seat highlighted: it tracks the last clicked view and resets it when
     * another seat is chosen.
     */
    class onItemSelectListener implements AdapterView.OnItemClickListener {
        View oldView = null;
        List<SeatInfo> list;
        private String strZwh;
        public onItemSelectListener(ArrayList<SeatInfo> seatsList) {
            list=seatsList;
        }
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int postion, long arg3) {
            SeatInfo seat=list.get(postion);//座位信息
            // Only seats with stp and sst both "1" react; blank padding cells and other seats are
            // ignored.
            if(seat.getStp().equals("1")&&seat.getSst().equals("1")){//只有电子登机牌可用,空闲座位可用
                // The view's tag holds its selected state; clicking a selected seat deselects it
                // and clears the seat label, so submit is refused again.
                if((Boolean) view.getTag()== true){
                    view.setBackgroundResource(R.drawable.seat_canselect);
                    view.setTag(false);
                    seatnumber.setText("");
                }else {
                    view.setBackgroundResource(R.drawable.seat_isselect);
                    view.setTag(true);
                    strZwh=seat.getSno();
                    seatnumber.setText(strZwh);
                }
                // The previous view is reset only when a different cell was clicked, which turns
                // the grid into a single-choice picker.
                if(oldView!=null&&oldView!=view){
                    oldView.setBackgroundResource(R.drawable.seat_canselect);
                    oldView.setTag(false);
                }
                oldView=view;
            }
        }
    }

    private DefinHorizontalScrollView hScrollView;
    private DefinHorizontalScrollView defineSc;
}
