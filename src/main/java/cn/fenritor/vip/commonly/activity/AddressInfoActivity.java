package cn.fenritor.vip.commonly.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.cache.db.DBManager;
import cn.fenritor.vip.cache.db.VeDbUtils;
import cn.fenritor.vip.commonly.adapter.AddressInfoDialogItemAdapte;
import cn.fenritor.vip.commonly.entity.AddressInfo;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.flight.entity.AddressAreaInfo;
import cn.fenritor.vip.flight.entity.AddressCityInfo;
import cn.fenritor.vip.flight.entity.AddressProvinceInfo;
import cn.fenritor.vip.library.customview.button.SubmitButton;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.customview.edit.ClearEditText;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.db.sqlite.WhereBuilder;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.request.ModifyCommonAddressRequest;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

@ContentView(R.layout.addressinfoactivity_layout)
public class AddressInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Placeholder shown as the district when the chosen city has no district rows; address()
     * compares against it to leave the district out of the combined region text.
     */
    private static final String NoArea = "该市没有下级区";
    @ViewInject(R.id.addressinfoactivity_topview)
    TopView topview;
    @ViewInject(R.id.addressinfoactivity_layout_recipientedit)
    ClearEditText recipientedit;       //收件人
    @ViewInject(R.id.addressinfoactivity_layout_contactmobileedit)
    ClearEditText contactmobileedit;    //联系人电话
    @ViewInject(R.id.addressinfoactivity_layout_provincelineral)
    LinearLayout provincelineral;       //省
    @ViewInject(R.id.addressinfoactivity_layout_provincetv)
    TextView provincetv;                //具体省
    @ViewInject(R.id.addressinfoactivity_layout_citylineral)
    LinearLayout citylineral;           //市
    @ViewInject(R.id.addressinfoactivity_layout_citytv)
    TextView citytv;                    //具体市
    @ViewInject(R.id.addressinfoactivity_layout_districtlineral)
    LinearLayout districtlineral;       //区
    @ViewInject(R.id.addressinfoactivity_layout_districttv)
    TextView districttv;                //具体区
    @ViewInject(R.id.addressinfoactivity_layout_detailaddress_edit)
    ClearEditText detailaddress_edit;   //详细地址
    @ViewInject(R.id.addressinfoactivity_layout_postalcodeedit)
    ClearEditText postalcodeedit;           /*邮政编码*/

    @ViewInject(R.id.addressinfoactivity_layout_submitbutton)
    SubmitButton submitbutton;          //提交
    /**
     * Lists behind the three picker dialogs. Each is replaced by its init method and indexed by
     * the tapped row position, so it must be the same list the adapter was last given.
     */
    private List<AddressProvinceInfo> provincelist;                    //省份
    private List<AddressCityInfo> citylist;                            //市
    private List<AddressAreaInfo> arealist;                            //区
    AddressInfoDialogItemAdapte provinceadapter = new AddressInfoDialogItemAdapte(this, 1);    //省
    AddressInfoDialogItemAdapte cityadapter = new AddressInfoDialogItemAdapte(this, 2);        //市
    AddressInfoDialogItemAdapte areaadapter = new AddressInfoDialogItemAdapte(this, 3);        //区


    /**
     * Values used on submit: checkAddressInfo reads name, phone, detail address and postal code
     * from the inputs, while the init methods and picker dialogs set the region names and ids.
     */
    private String name;            //用户姓名
    private String phonenumber;     //联系人手机
    private String province;        //省
    private String provinceID;           //省份id

    private String city;
    private String cityID;                //市id

    private String area;
    private String areaID;          //区id

    private String detailaddress;   //详细地址
    private String postalcode;          /*邮政编码*/

    /**
     * Mode read from the FLAG extra in initView; 0 means add and any other value means edit.
     */
    private int flag;
    /**
     * Text sent as the address: region text plus detail in add mode, detail alone in edit mode.
     */
    private String addressinfo;         //所选省市区加详细地址

    /**
     * Region text built by address(); only checked and sent in add mode.
     */
    private String chooseAddress;       //所选省市区

    /**
     * Address passed in under the addressinfo extra in edit mode; it is overwritten in place and
     * handed back on success.
     */
    private AddressInfo editaddressInfo;         //地址信息 编辑


    @Override
    public void initWidget() {
        // Must run first, because it reads the mode into flag and the branch below depends on it.
        initView();
        DBManager dbmanager = DBManager.getInstence();
        dbmanager.checkDatabase();                   //检查本地数据库

        if (flag == 0) {                         //添加
            initProcinceData();                              //获取全国省份数据
            // Order matters: initProcinceData sets provinceID, which selects the cities, and
            // initCityData sets cityID, which selects the districts.
            initCityData(provinceID);                               //获取对应省份的市数据
            initAreaData(cityID);                                //获取对应市的区数据
        } else {          //编辑
            initEditInfoView();
        }
        // Runs in both modes; in edit mode the region fields are unset, and the region text built
        // here goes unused because checkAddressInfo skips it.
        refreshViewShow();
    }

    /**
     * 编辑地址信息
     */
    private void initEditInfoView() {
        // With the pickers hidden, region fields stay unset in edit mode and only the text inputs
        // can change.
        provincelineral.setVisibility(View.GONE);       //省
        citylineral.setVisibility(View.GONE);           //市
        districtlineral.setVisibility(View.GONE);       //区
        // When the extra is absent the inputs are left blank.
        editaddressInfo = (AddressInfo) getIntent().getSerializableExtra("addressinfo");
        if (editaddressInfo != null) {
            SetViewUtils.setView(recipientedit, editaddressInfo.getNm());                   //收件人
            SetViewUtils.setView(contactmobileedit, editaddressInfo.getTel());              //联系人手机
            SetViewUtils.setView(postalcodeedit,editaddressInfo.getPcd());                 /*邮政编码*/
            SetViewUtils.setView(detailaddress_edit, editaddressInfo.getAdd());
        }

    }

    private void refreshViewShow() {
        SetViewUtils.setView(provincetv, province);
        SetViewUtils.setView(citytv, city);
        SetViewUtils.setView(districttv, area);
        address();

    }

    /**
     * 获取全国省份数据
     */
    private void initProcinceData() {
        // Reads every province row and makes the first the default. An empty or null result leaves
        // province and provinceID as they were.
        provincelist = VeDbUtils.findAll(AddressProvinceInfo.class, 1);
        if (provincelist != null && provincelist.size() > 0) {
            AddressProvinceInfo provinceinfo = provincelist.get(0);
            provinceID = provinceinfo.getProvinceID();            //默认省id
            province = provinceinfo.getProvince();                //省
        }
    }

    /**
     * 获取对应省的市数据
     */
    private void initCityData(String procinceID) {
        // Cities are the rows whose father column equals the province id, and the first becomes
        // the default. With no rows, city and cityID keep their previous values.
        citylist = VeDbUtils.findAll(AddressCityInfo.class, WhereBuilder.b().and("father", "=", procinceID), 1);
        if (citylist != null && citylist.size() > 0) {
            AddressCityInfo cityinfo = citylist.get(0);
            cityID = cityinfo.getCityID();            //默认市id
            city = cityinfo.getCity();                 //市
        }
    }

    /**
     * 获取对应市的区数据,没有时为NoArea
     */
    private void initAreaData(String cityID) {
        // Districts are the rows whose father column equals the city id. With rows, the first is
        // the default and the district row is clickable. With none, the district shows NoArea and
        // the row stops responding to taps, while areaID is left unchanged.
        arealist = VeDbUtils.findAll(AddressAreaInfo.class, WhereBuilder.b().and("father", "=", cityID), 1);
        if (arealist != null && arealist.size() > 0) {
            AddressAreaInfo areainfo = arealist.get(0);
            area = areainfo.getArea();                   //区
            areaID = areainfo.getAreaID();            //区id
            districtlineral.setClickable(true);
        } else {
            area = NoArea;
            districtlineral.setClickable(false);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        topview.setTitle(getResources().getString(R.string.addressinfoactivity_layout_topview));
        provincelineral.setOnClickListener(this);
        citylineral.setOnClickListener(this);
        districtlineral.setOnClickListener(this);
        submitbutton.setOnClickListener(this);

        // Defaults to 0, the add mode, when the caller sets no FLAG.
        flag = getIntent().getIntExtra("FLAG", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addressinfoactivity_layout_provincelineral:   //省
                showProvinceDialog();
                break;
            case R.id.addressinfoactivity_layout_citylineral:      //市
                showCityDialog();
                break;
            case R.id.addressinfoactivity_layout_districtlineral:  //区
                showAreaDialog();
                break;
            case R.id.addressinfoactivity_layout_submitbutton:      //提交
                // Nothing is sent if validation fails; checkAddressInfo has already shown a toast
                // for the first empty field.
                if (checkAddressInfo()) {
                    //组装提交信息
                    AddressInfo addressInfo = new AddressInfo();
                    // Add mode builds a new AddressInfo and sends it as insert I. Edit mode
                    // overwrites the passed-in address, keeping its id, and sends it as update U.
                    if (flag == 0) {
                        addressInfo.setNm(name);
                        addressInfo.setTel(phonenumber);
                        addressInfo.setAddress(detailaddress);                    //详细地址
                        addressInfo.setAdd(addressinfo);              //省市区加详细地址
                        addressInfo.setProvince(province);
                        addressInfo.setProviceCode(provinceID);
                        addressInfo.setCity(city);
                        addressInfo.setCityCode(cityID);
                        addressInfo.setArea(area);
                        addressInfo.setAreaCode(areaID);
                        addressInfo.setPcd(postalcode);
                        modifyCommonAddressRequest("I", addressInfo);           //添加数据
                    } else {
                        editaddressInfo.setNm(name);
                        editaddressInfo.setTel(phonenumber);
                        editaddressInfo.setAddress(detailaddress);                    //详细地址
                        editaddressInfo.setAdd(addressinfo);              //省市区加详细地址
                        editaddressInfo.setProvince(province);
                        editaddressInfo.setProviceCode(provinceID);
                        editaddressInfo.setCity(city);
                        editaddressInfo.setCityCode(cityID);
                        editaddressInfo.setArea(area);
                        editaddressInfo.setAreaCode(areaID);
                        editaddressInfo.setPcd(postalcode);
                        modifyCommonAddressRequest("U", editaddressInfo);      //修改
                    }

                }
                break;

            default://什么也不做

        }
    }

    /**
     * 维护常用地址服务
     */
    private void modifyCommonAddressRequest(final String modifyType,final AddressInfo addressInfo) {

        ModifyCommonAddressRequest modifycommonaddressrequest = new ModifyCommonAddressRequest();
        modifycommonaddressrequest.setModifyType(modifyType);           //操作类型I:新增、U：更新
        // Only updates carry the id, turned into a string by concatenation.
        if ("U".equals(modifyType)){
            modifycommonaddressrequest.setId(addressInfo.getId()+"");   //修改地址id
        }

        // The request carries only name, phone, combined address text and postal code. The region
        // names and codes set on addressInfo go back to the caller but are not sent.
        modifycommonaddressrequest.setName(addressInfo.getNm());        //收货人名字
        modifycommonaddressrequest.setTel(addressInfo.getTel());        //收货人电话
        modifycommonaddressrequest.setAddress(addressInfo.getAdd());    //收货人详细地址
        modifycommonaddressrequest.setPostcode(addressInfo.getPcd());   /*邮政编码*/

        ProgressDialog dialog = new ProgressDialog(AddressInfoActivity.this, true);
        dialog.startNetWork(new RequestForJson().modifyCommonAddress(modifycommonaddressrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                BaseResponse  baseresponse = PraseUtils.parseJson(result, BaseResponse.class);
                String errormsg = null;
                // On success the address goes back under the addressInfo extra with result code
                // 101 for an update and 100 for an insert, and the screen closes.
                if (baseresponse.isSuccess()) {
                    if ("U".equals(modifyType)){
                        Intent intent = new Intent();
                        intent.putExtra("addressInfo",addressInfo);
                        setResult(101,intent);
                        finish();
                    }else if("I".equals(modifyType)){
                        Intent intent = new Intent();
                        intent.putExtra("addressInfo",addressInfo);
                        setResult(100,intent);
                        finish();
                    }
                } else {
                    // Falls back to a fixed message when the server gives no rtp text.
                    errormsg = (baseresponse.getRtp() == null ? "常用地址维护失败!" : baseresponse.getRtp());
                }
                return errormsg;  //返回null表示成功,否则返回错误信息
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }


    /**
     * Reads and trims every input into fields and builds the address text. It then checks name,
     * phone, region text (add mode only) and detail address in that order, stopping at the first
     * empty one. Example in add mode: region text "PC" with detail " 5 Road " gives addressinfo
     * "PC5 Road", with nothing between the parts.
     */
    private boolean checkAddressInfo() {
        name = recipientedit.getText().toString().trim();                                   //姓名
        phonenumber = contactmobileedit.getText().toString().trim();                        //电话
        postalcode = postalcodeedit.getText().toString().trim();                             /*邮政编码*/
        detailaddress = detailaddress_edit.getText().toString().trim();                     //详细地址

        if (flag == 0) {
            chooseAddress = chooseAddress.trim();
            addressinfo = chooseAddress + detailaddress;
        } else {
            addressinfo = detailaddress;
        }

        // Region values are trimmed only in add mode, since edit mode never sets them.
        if (flag == 0) {
            province = province.trim();
            city = city.trim();
            area = area.trim();
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checknamefail));
            return false;
        } else if (TextUtils.isEmpty(phonenumber)) {
            ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkphonenumberfail));
            return false;
        } else if (TextUtils.isEmpty(chooseAddress) && flag == 0) {
            ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkchooseaddressfail));
            return false;
        } else if (TextUtils.isEmpty(detailaddress)) {
            ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkaddressfail));
            return false;
        } else {
            return true;
        }

    }


    /**
     * 选择区
     */
    private void showAreaDialog() {
        // The dialog and its view are rebuilt on every tap, while the adapter object is reused and
        // given the current list before being attached.
        final CustomDialog dialog = new CustomDialog(this);
        View view = LayoutInflater.from(AddressInfoActivity.this).inflate(R.layout.addressinfodialog_layout, null);
        TextView addressinfodialog_title = (TextView) view.findViewById(R.id.addressinfodialog_title);
        ListView addressinfodialog_listview = (ListView) view.findViewById(R.id.addressinfodialog_listview);
        SetViewUtils.setView(addressinfodialog_title, getResources().getString(R.string.addressinfoactivity_layout_districthinit));
        addressinfodialog_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes arealist, which matches the rows because the adapter was loaded
                // from it just before the dialog opened.
                AddressAreaInfo addressinfo = arealist.get(position);
                area = addressinfo.getArea();
                areaID = addressinfo.getAreaID();
                refreshViewShow();
                dialog.dismiss();
            }
        });

        areaadapter.updateAreaData(arealist);
        addressinfodialog_listview.setAdapter(areaadapter);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }

    /**
     * 选择市
     */
    private void showCityDialog() {

        final CustomDialog dialog = new CustomDialog(this);
        View view = LayoutInflater.from(AddressInfoActivity.this).inflate(R.layout.addressinfodialog_layout, null);
        TextView addressinfodialog_title = (TextView) view.findViewById(R.id.addressinfodialog_title);
        ListView addressinfodialog_listview = (ListView) view.findViewById(R.id.addressinfodialog_listview);
        SetViewUtils.setView(addressinfodialog_title, getResources().getString(R.string.addressinfoactivity_layout_cityhinit));
        addressinfodialog_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddressCityInfo addressinfo = citylist.get(position);
                cityID = addressinfo.getCityID();
                city = addressinfo.getCity();
                // A new city makes the old district invalid, so districts are reloaded and the
                // first one, or NoArea, is chosen before the labels refresh.
                initAreaData(cityID);
                refreshViewShow();
                dialog.dismiss();
            }
        });

        cityadapter.updateCityData(citylist);
        addressinfodialog_listview.setAdapter(cityadapter);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();

    }

    /**
     * 选择省份
     */
    private void showProvinceDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        View view = LayoutInflater.from(AddressInfoActivity.this).inflate(R.layout.addressinfodialog_layout, null);
        TextView addressinfodialog_title = (TextView) view.findViewById(R.id.addressinfodialog_title);
        ListView addressinfodialog_listview = (ListView) view.findViewById(R.id.addressinfodialog_listview);
        SetViewUtils.setView(addressinfodialog_title, getResources().getString(R.string.addressinfoactivity_layout_provincehinit));

        addressinfodialog_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AddressProvinceInfo addressinfo = provincelist.get(position);
                province = addressinfo.getProvince();
                provinceID = addressinfo.getProvinceID();
                // A new province resets both lower levels: cities reload and the first becomes
                // current, then districts reload for that city's id. If the province has no
                // cities, cityID keeps the previous city's id.
                initCityData(provinceID);
                initAreaData(cityID);
                refreshViewShow();
                dialog.dismiss();
            }
        });

        provinceadapter.updateProvinceData(provincelist);
        addressinfodialog_listview.setAdapter(provinceadapter);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();

    }

    /**
     * Builds the region text for add mode. A city equal to one of the four listed names is left
     * out, and so is a NoArea district. Examples: province P, city C, district D gives PCD. A
     * listed city name with district D gives PD. City C with NoArea gives PC.
     */
    public void address() {
        if ("县".equals(city) || "市辖区".equals(city) || "省直辖行政单位".equals(city) || "省直辖县级行政单位".equals(city)) {
            if (NoArea.equals(area)) {
                chooseAddress = province;
            } else {
                chooseAddress = province + area;
            }
        } else {
            if (NoArea.equals(area)) {
                chooseAddress = province + city;
            } else {
                chooseAddress = province + city + area;
            }
        }
    }
}
