/*
 * Lists the payment options (PayTypeBean) and turns a tapped option into a payment. The three
 * third-party options are identified by PayConstant.payListArr subject codes, and the two account
 * options by the pay modes "1006305" and "1006306". Binding an account row fetches the member
 * account, stores it in the shared coa field and shows the balance in the row. Before a payment,
 * clicks check the tapped account option against coa. On click the option is written into the
 * shared PayInfoRequest; account payments are checked and confirmed in a dialog first.
 * createPayment then sends the request and, on result code "1", either launches the Initialize
 * activity or calls the PayCallBack, so setForList must have been called before any payment
 * succeeds.
 */
package cn.fenritor.vip.pay.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.common.entity.Arith;
import cn.fenritor.common.network.RequestForJson;
import cn.fenritor.common.utils.SetViewUtils;
import cn.fenritor.common.utils.ToastUtils;
import cn.fenritor.vip.common.utils.CommonUtil;
import cn.fenritor.vip.common.utils.FormatUtils;
import cn.fenritor.vip.common.utils.PraseUtils;
import cn.fenritor.vip.hotel.manager.HotelDataCatchManager;
import cn.fenritor.vip.pay.entity.Base64;
import cn.fenritor.vip.pay.entity.PayConstant;
import cn.fenritor.vip.pay.entity.PayTypeBean;
import cn.fenritor.vip.pay.request.PayInfoRequest;
import cn.fenritor.vip.pay.response.CreatePayInfoResponse;
import cn.fenritor.vip.ui.bjylwy.R;
import cn.fenritor.vip.ui.request.MemberAccountRequest;
import cn.fenritor.vip.ui.response.Coa;
import cn.fenritor.vip.ui.response.MemberAccountResponse;
import cn.fenritor.vip.view.CustomDialog;
import cn.fenritor.vip.view.WaitProgressDialog;

import com.hxcr.umspay.activity.Initialize;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ThirdPayListAdapter extends BaseAdapter {
    // 列表数据
    List<PayTypeBean> list;
    // 支付所需要的信息
    PayInfoRequest request;
    // 支付总金额
    double totalPrice;
    // 上下文
    Context context;

    /**
     * Stores the callback that createPayment's success branches call for Alipay, UnionPay and
     * account payments.
     */
    public void setForList(PayCallBack execut) {
        this.execut = execut;
    }

    // 支付的回调函数
    PayCallBack execut;
    // 布局加载器
    LayoutInflater mInflater;

    /**
     * 获取支付账户
     */
    Coa coa;

    /**
     * request is kept by reference, so the caller's object receives the zfkm, zfdjm and paytype
     * values each click writes; totalPrice drives the balance checks and the confirmation text.
     */
    public ThirdPayListAdapter(Context context, List<PayTypeBean> list,
            PayInfoRequest request, double totalPrice) {
        // Copies the list, so later changes to the caller's list do not alter the rows shown.
        this.list = new ArrayList<PayTypeBean>(list);
        this.context = context;
        this.request = request;
        this.totalPrice = totalPrice;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int postion) {

        return list.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {

        ViewHolder holder = null;
        // New rows are inflated and their three views cached in the tag; recycled rows reuse that
        // holder.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.pay_list_thridpay_item, null);
            // 获取控件对象
            // 支付类型，支付详情，支付银行图标
            holder.pay_list_thirdpay_item_paytype = (TextView) view.findViewById(R.id.pay_list_thirdpay_item_paytype);
            holder.pay_list_thirdpay_item_bankimage = (ImageView) view
                    .findViewById(R.id.pay_list_thirdpay_item_bankimage);
            holder.pay_list_thirdpay_item_paydetail = (TextView) view.findViewById(R.id.pay_list_thirdpay_item_paydetail);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final PayTypeBean p = list.get(position);
        if (p != null) {
            // Subject codes are tested before pay modes, so a bean matching a payListArr code is
            // drawn as that third-party option whatever its pay mode; a bean matching no branch
            // keeps the text and icon of the recycled row.
            if (PayConstant.payListArr[0].equals(p.getPaySubjectCode())) {
                holder.pay_list_thirdpay_item_paytype.setText("支付宝快捷支付");
                holder.pay_list_thirdpay_item_bankimage
                        .setImageBitmap((Bitmap) HotelDataCatchManager.getInstance()
                                .getDatacatch().getIconMap().get("1006398"));
            } else if (PayConstant.payListArr[1].equals(p.getPaySubjectCode())) {
                holder.pay_list_thirdpay_item_paytype.setText("全民付收银台");
                holder.pay_list_thirdpay_item_paydetail.setVisibility(View.GONE);
                holder.pay_list_thirdpay_item_bankimage
                        .setImageBitmap((Bitmap) HotelDataCatchManager.getInstance()
                                .getDatacatch().getIconMap().get("1006320"));

            } else if (PayConstant.payListArr[2].equals(p.getPaySubjectCode())) {
                holder.pay_list_thirdpay_item_paytype.setText("银联移动支付");
                holder.pay_list_thirdpay_item_paydetail.setVisibility(View.GONE);
                holder.pay_list_thirdpay_item_bankimage
                        .setImageBitmap((Bitmap) HotelDataCatchManager.getInstance()
                                .getDatacatch().getIconMap().get("1006343"));
            } else if ("1006305".equals(p.getPayMode())) {
                // Every bind of an account row starts an account request that overwrites coa and
                // writes the balance into this row's detail view when it returns.
                refrish_Yck(holder.pay_list_thirdpay_item_paydetail,
                        "1006305");
                holder.pay_list_thirdpay_item_paytype.setText("预存款支付");
                holder.pay_list_thirdpay_item_paydetail.setVisibility(View.VISIBLE);
                holder.pay_list_thirdpay_item_bankimage
                        .setImageBitmap((Bitmap) HotelDataCatchManager.getInstance()
                                .getDatacatch().getIconMap().get("1006202"));

            } else if ("1006306".equals(p.getPayMode())) {
                refrish_Yck(holder.pay_list_thirdpay_item_paydetail,
                        "1006306");
                holder.pay_list_thirdpay_item_paytype.setText("协议欠款支付");
                holder.pay_list_thirdpay_item_paydetail.setVisibility(View.VISIBLE);
                holder.pay_list_thirdpay_item_bankimage
                        .setImageBitmap((Bitmap) HotelDataCatchManager.getInstance()
                                .getDatacatch().getIconMap().get("1006204"));
            }
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // 记录所选的支付科目
                    request.setZfkm(p.getPaySubject());
                    request.setZfdjm(p.getPaySubjectCode());
                    // paytype "3" is used for every option that is not one of the two account
                    // modes; those two use "0".
                    if (!"1006306".equals(p.getPayMode())
                            && !"1006305".equals(p.getPayMode())) {
                        request.setPaytype("3");
                        createPayment(p);
                    } else {
                        request.setPaytype("0");
                        String str = "";
                        if ("1006305".equals(p.getPayMode())) {
                            str = "预存款支付";
                            // Skipped while coa is not loaded or pde is blank; e.g. pde "80.00"
                            // with totalPrice 100 shows the shortfall toast and stops.
                            if (coa != null
                                    && StringUtils.isNotBlank(coa.getPde())) {
                                if (Double.parseDouble(coa.getPde()) < totalPrice) {
                                    ToastUtils.Toast_default(context,
                                            "预存款余额不足");
                                    return;
                                }
                            }
                        } else if ("1006306".equals(p.getPayMode())) {
                            str = "协议欠款支付";
                            if (coa != null
                                    && StringUtils.isNotBlank(coa.getMde())
                                    && StringUtils.isNotBlank(coa.getDeb())
                                    && CommonUtil.isNumeric(coa.getMde())) {
                                // Available credit is |mde| − |deb|; e.g. mde -5000, deb 1200
                                // leaves 3800, so a 4000 total is refused and a 3000 one
                                // continues. A zero mde skips the check.
                                if (0 != Double.parseDouble(coa.getMde())) {
                                    double t1 = Math.abs(Double.parseDouble(coa
                                            .getMde()));
                                    double t2 = Math.abs(Double.parseDouble(coa
                                            .getDeb()));
                                    if (t1 - t2 < Math.abs(totalPrice)) {
                                        ToastUtils.Toast_default(context,
                                                "协议欠款额度不足");
                                        return;
                                    }
                                }
                            }

                        }
                        // Account payments need confirmation; only the left "确定" button goes on to
                        // createPayment, showing the method and the formatted total.
                        final CustomDialog d = new CustomDialog(context);
                        d.setMessage("确定使用【" + str + "】支付金额：￥"
                                + FormatUtils.formatPrice(totalPrice));
                        d.setLeftButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                d.dismiss();

                                    createPayment(p);
                              
                            }
                        });
                        d.setRightButton("取消", null);
                        d.show();

                    }
                }
            });
        }

        return view;
    }

    /**
     * 创建支付，成功后按支付方式进入相应的支付
     * 
     * @param p
     *            所选的支付方式
     */
    private void createPayment(final PayTypeBean p) {
        // Runs onRequest for the network call, then onSuccess with its JSON; a blank body or
        // unparsable response does nothing.
        WaitProgressDialog dialog = new WaitProgressDialog(context);
        dialog.startNetWork(new WaitProgressDialog.RequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {

                if (StringUtils.isNotBlank(json)) {
                    CreatePayInfoResponse response = PraseUtils.parseJson(json,
                            CreatePayInfoResponse.class, "Res");
                    // On result "1" the option picks the path: the cashier code launches
                    // Initialize, Alipay and UnionPay go to the callback (UnionPay only with a
                    // non-blank notify_num), and account modes call payToYCK; any other result
                    // shows the server message if one exists.
                    if (response != null) {
                        // 成功,则分别进入不同的第三方支付
                        if ("1".equals(response.getResultCode())) {

                            // 全民付收银台
                            if (PayConstant.payListArr[1].equals(p
                                    .getPaySubjectCode())) {
                                // c创建好之后，直接提交支付，获取结果

                                Intent intent = new Intent(context,
                                        Initialize.class);
                                String formmsg = "";
                                if (StringUtils.isNotBlank(response.getFormmsg())) {
                                    // formmsg is split on "|" (escaped because split takes a
                                    // regex); "A|B|C|D" becomes
                                    // "transId=C&chrCode=B&cerSign=A&merchantId=D&isTest=0" before
                                    // Base64 encoding.
                                    String[] temp = response.getFormmsg().split(
                                            "\\|");
                                    if (temp != null && temp.length > 1) {
                                        // 获取相应的订单交易号和其他的参数
                                        String transId_NO1 = temp[2];
                                        String chrCode_NO2 = temp[1];

                                        String cerSign_NO3 = temp[0];

                                        String merchantId_NO4 = temp[3];
                                        String msg = "transId=" + transId_NO1
                                                + "&chrCode=" + chrCode_NO2
                                                + "&cerSign=" + cerSign_NO3
                                                + "&merchantId="
                                                + merchantId_NO4 + "&isTest=0";
                                        // getBytes uses the platform default charset.
                                        formmsg = Base64.encode(msg.getBytes());
                                    } else {
                                        // A formmsg without "|" is passed through unchanged.
                                        formmsg = response.getFormmsg();
                                    }

                                }

                                // The Initialize activity receives the payload under "xml" plus
                                // "istest" set to "1"; an empty formmsg is still sent.
                                intent.putExtra("xml", formmsg);

                                intent.putExtra("istest", "1");

                                context.startActivity(intent);

                                // 支付宝快捷支付
                            } else if (PayConstant.payListArr[0].equals(p
                                    .getPaySubjectCode())) {
                                // 也需要直接提交支付，获取结果
                                execut.payToZFB(p, response.getNotify_num());

                                // 银联移动支付
                            } else if (PayConstant.payListArr[2].equals(p
                                    .getPaySubjectCode())) {
                                // 同样需要直接提交支付，获取结果
                                if (StringUtils.isNotBlank(response
                                        .getNotify_num())) {
                                    // 提交支付，获取支付结果。
                                    execut.payToYL(response);

                                }

                            } else if ("1006305".equals(p.getPayMode())) {
                                // 预存款支付
                                execut.payToYCK(p, coa != null ? coa.getPde() : null);
                                // 然后重新获取预存款余额
                                // 更新界面中的预存款，
                                notifyDataSetChanged();
                            } else if ("1006306".equals(p.getPayMode())) {
                                // 协议欠款
                                execut.payToYCK(p, coa != null ? coa.getMde() : null);
                                // Both account modes pass the coa amount read before this refresh;
                                // notifyDataSetChanged rebinds the rows, and each account row's
                                // getView calls refrish_Yck again so coa and the shown balance are
                                // refetched.
                                notifyDataSetChanged();
                            }

                        } else if (StringUtils.isNotBlank(response.getMessage())) {
                            ToastUtils.Toast_default(context,
                                    response.getMessage());
                        }
                    }

                }

                return null;

            }

            @Override
            public String onRequest() {

                // Sends the request's XML as it stands when the call runs, i.e. with the fields
                // the last click set.
                RequestForJson ht = new RequestForJson();

                return ht.pay(request.toXML());

            }
        });

    }

    /**
     * 获取账户信息
     */
    private void refrish_Yck(final TextView view, final String type) {
        // Loads the member account without a progress dialog, stores it in coa and writes the
        // balance for the given pay mode into the given view.
        WaitProgressDialog dialog = new WaitProgressDialog(context);
        dialog.startNetWorkNoDialog(new WaitProgressDialog.RequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {

                if (StringUtils.isNotBlank(json)) {

                    MemberAccountResponse response = PraseUtils.parseJson(json,
                            MemberAccountResponse.class);
                    if (response != null) {
                        // coa is replaced on every parsed response, even with null, which makes
                        // the click checks skip until a later load succeeds.
                        coa = response.getCoa();

                        if (coa != null) {
                            if ("1006305".equals(type)) {
                                // The prepaid row shows pde as received, prefixed with "¥".
                                SetViewUtils.setView(view, "¥" + coa.getPde());
                            } else if ("1006306".equals(type)
                                    && StringUtils.isNotBlank(coa.getMde())
                                    && StringUtils.isNotBlank(coa.getDeb())) {
                                // The agreement row shows |mde| − |deb|. For example, mde -5000
                                // and deb 1200 display the difference 3800. Amounts that cannot
                                // be read leave the text as it is.
                                try {
                                SetViewUtils
                                        .setView(
                                                view,
                                                "¥"
                                                        + Arith
                                                                .sub(Math
                                                                        .abs(Double
                                                                                .parseDouble(coa
                                                                                        .getMde())),
                                                                        Math.abs(Double
                                                                                .parseDouble(coa
                                                                                        .getDeb()))));
                                } catch (NumberFormatException e) {
                                }
                            }

                        }
                    }
                }

                return null;
            }

            @Override
            public String onRequest() {

                // This local request shadows the payment request field; the account request is
                // sent without any fields set here.
                MemberAccountRequest request = new MemberAccountRequest();

                RequestForJson ht = new RequestForJson();

                return ht.getMemberAccount(request.toXML());

            }
        });

    }

    /**
     * Implemented by the host screen: payToYCK gets the option and the coa amount string (pde or
     * mde, possibly null), payToYL the whole create response, and payToZFB the option and the
     * response's notify_num.
     */
    public interface PayCallBack {

        // 预存款或协议欠款支付
        void payToYCK(PayTypeBean p, String endPrice);

        // 银联支付
        void payToYL(CreatePayInfoResponse response);

        // 支付宝支付.
        void payToZFB(PayTypeBean p, String ordnumber);
    }

    /**
     * Cached row views reused through the row's tag by getView.
     */
    class ViewHolder {
        TextView pay_list_thirdpay_item_paytype;
        ImageView pay_list_thirdpay_item_bankimage;
        // 如果是协议欠款和预存款，设置显示
        TextView pay_list_thirdpay_item_paydetail;// 支付详情
    }

}
