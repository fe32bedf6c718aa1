/*
 * Shows a list of addresses and returns the one the user taps to the caller. The addresstype extra
 * picks the source. 1 lists the delivery addresses passed in under ADDRS and checks the one whose
 * text matches the current one. Other values fetch the user's common addresses from the server and
 * check the one whose id matches the current one. Mode 0 also offers a row that opens
 * AddressInfoActivity to add an address. A result from that screen, or from the edit request code,
 * triggers a fresh fetch.
 */
package cn.fenritor.vip.commonly.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.vip.commonly.entity.AddressInfo;
import cn.fenritor.vip.commonly.response.GetCommonAddressResponse;
import cn.fenritor.vip.flight.adapter.FlightAddressInfoAdapter;
import cn.fenritor.vip.flight.adapter.FlightDlvAddressInfoAdapter;
import cn.fenritor.vip.flight.response.DeliveryTypeResponse;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.request.GetCommonAddressRequest;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.addressinfolistactivity_layout)
public class AddressInfoListActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Request codes matched in onActivityResult; either one, with non-null data, reloads the list.
     */
    private static final int ADDADDRESSINFOREQUEST = 123;                   //添加常用地址的请求信息
    public static final int EDITADDRESSINFOREQUEST = 124;                  //编辑常用地址的请求信息

    @ViewInject(R.id.addressinfolist_topview)
    TopView list_topview;
    @ViewInject(R.id.addressinfolist_lv)
    ListView addressinfolist_lv;
    @ViewInject(R.id.addressinfolist_addnewaddresslineral)
    LinearLayout addnewaddresslineral;
    private List<AddressInfo> addressinfolist;
    private FlightAddressInfoAdapter addressinfoAdapter;                                //地址选择适配器
    private FlightDlvAddressInfoAdapter dlvaddressinfoadapter;                            //地址选择组件适配器
    private int addresstype;                        //0是取常用地址,1是取dlv地址
    /**
     * Current selection passed in for mode 0; the fetched entry with the same id is checked.
     */
    private AddressInfo addressInfo;                //原常用地址信息
    /**
     * Current delivery address, read whenever addresstype is not 0, and matched by address text
     * against the ADDRS list.
     */
    private DeliveryTypeResponse.Addr addr;

    @Override
    public void initWidget() {
        initView();
    }

    private void initView() {
        list_topview.setTitle("地址");
        // Defaults to 0, the common address mode, when absent.
        addresstype = getIntent().getIntExtra("addresstype",0);
        if (addresstype == 0){                 //0是取常用地址
            addnewaddresslineral.setVisibility(View.VISIBLE);
            addnewaddresslineral.setOnClickListener(this);
            addressInfo = (AddressInfo)getIntent().getSerializableExtra("currentaddressinfo");
        }else {                                 //dlv地址
            addr = (DeliveryTypeResponse.Addr)getIntent().getSerializableExtra("currentaddr");
            addnewaddresslineral.setVisibility(View.GONE);
        }
        // Checked apart from the branch above. A value other than 0 or 1 hides the add row and
        // reads currentaddr, yet still takes the common address path below.
        if(addresstype == 1){
            final ArrayList<DeliveryTypeResponse.Addr> addrs = (ArrayList<DeliveryTypeResponse.Addr>) getIntent().getSerializableExtra("ADDRS");
            // The matching entry is flagged in the passed list before it reaches the adapter, so
            // it shows as checked. An empty current text matches nothing, and every entry with the
            // same text is flagged.
            if(addr != null && addrs != null && addrs.size() > 0){
                for(int i = 0 ; i < addrs.size(); i ++ ){
                    DeliveryTypeResponse.Addr  a = addrs.get(i);
                    if(!TextUtils.isEmpty(addr.getAdd())){
                        if(addr.getAdd().equals(a.getAdd())){        //地址相同
                            a.setIschecked(true);
                        }
                    }
                }
            }
            dlvaddressinfoadapter = new FlightDlvAddressInfoAdapter(AddressInfoListActivity.this,addrs);
            addressinfolist_lv.setAdapter(dlvaddressinfoadapter);
            addressinfolist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DeliveryTypeResponse.Addr  a = addrs.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("addr",a);
                    // Delivery picks return result code 101 under the addr extra; common picks
                    // below use 102 under addressInfo.
                    setResult(101,intent);
                    finish();
                }
            });

        }else {
            // The list stays empty until the fetch succeeds: addressinfolist is set only in the
            // success callback, and the click handler below indexes it.
            getCommonAddress();                     //获取常用地址信息
            addressinfoAdapter = new FlightAddressInfoAdapter(AddressInfoListActivity.this);
            addressinfolist_lv.setAdapter(addressinfoAdapter);
            addressinfolist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AddressInfo  addressInfo = addressinfolist.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("addressInfo",addressInfo);
                    setResult(102,intent);
                    finish();
                }
            });
        }

    }

    /**
     * 获取常用地址信息
     */
    private void getCommonAddress() {
        GetCommonAddressRequest getcommonaddressrequest = new GetCommonAddressRequest();
        ProgressDialog dialog = new ProgressDialog(AddressInfoListActivity.this, true);
        dialog.startNetWork(new RequestForJson().getCommonAddress(getcommonaddressrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                String errormsg = null;
                // Returns without touching the views if the screen is closing by the time the
                // response arrives.
                if (AddressInfoListActivity.this == null || AddressInfoListActivity.this.isFinishing()) {
                    return null;
                }
                GetCommonAddressResponse getcommonaddressresponse = PraseUtils.parseJson(result, GetCommonAddressResponse.class);
                if (getcommonaddressresponse.isSuccess()) {
                    // Checked flags are set before the adapter gets the list, so the list first
                    // shows with the original selection marked.
                    addressinfolist = getcommonaddressresponse.getArs();
                    refreshCheckAddressInfoViewShow();
                    addressinfoAdapter.updateData(addressinfolist);
                } else {
                    errormsg = (getcommonaddressresponse.getRtp() == null ? "常用地址信息获取失败" : getcommonaddressresponse.getRtp());

                }
                return errormsg;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * 刷新点选原住地址以后的页面显示
     */
    private void refreshCheckAddressInfoViewShow() {
        // Needs a non-empty list and a current address. Ids are compared with equals, so the
        // current id must be non-null; every entry with a matching id is flagged.
        if (addressinfolist != null && addressinfolist.size() > 0 && addressInfo != null){
            for (int i = 0; i < addressinfolist.size(); i ++){
                AddressInfo addressinfo = addressinfolist.get(i);
                if (addressInfo.getId().equals(addressinfo.getId())){
                    addressinfo.setIschecked(true);                                       //默认选中原来选择地址
                }
            }
        }
    }

    /**
     * 接收其他窗口传递过来数据的回调函数
     * @param requestCode 请求返回的标识码
     * @param resultCode  传递过来的值
     * @param data        传递过来的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null data, as when the opened screen closes without a result, changes nothing.
        // resultCode is not checked, and the list is fetched again from the server instead of
        // being updated from the returned extra.
        if(data != null){
            switch (requestCode){
                case ADDADDRESSINFOREQUEST:
                    AddressInfo addressInfo = (AddressInfo)data.getSerializableExtra("addressInfo");
                    //刷新列表
                    getCommonAddress();
                    break;
                case EDITADDRESSINFOREQUEST:
                    AddressInfo addressinfo = (AddressInfo)data.getSerializableExtra("addressInfo");
                    //刷新列表
                    getCommonAddress();
                    break;
                default://什么也不做
                    break;
            }
        }
        super.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.addressinfolist_addnewaddresslineral:
                Intent intent = new Intent(AddressInfoListActivity.this,AddressInfoActivity.class);
                // Started without a FLAG, so AddressInfoActivity runs in add mode and answers with
                // result code 100.
                startActivityForResult(intent,ADDADDRESSINFOREQUEST);
                break;
            default://什么也不做
                break;
        }
    }
}
