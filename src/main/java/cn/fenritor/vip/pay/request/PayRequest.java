/*
 * Payment request filled in through setters and sent as XML: toXML writes every field as an
 * element under a "request" root, and each entry of orderInfos as an "orderInfo" element. The
 * setters for bank number, card year and month, holder document number, verification code and
 * phone number store the result of DesEncode.encryptBase64 instead of the value passed in, so
 * their getters return that encoded text. getOrderNumber and getPrice both build their results
 * from orderInfos, which PayActivity sets from the orders it was started with.
 */
package cn.fenritor.vip.pay.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;
import cn.fenritor.vip.commonly.utils.Arith;
import cn.fenritor.vip.commonly.utils.DesEncode;
import cn.fenritor.vip.pay.entity.OrderInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

/**
 * 支付请求接口
 */
public class PayRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String autoPaye;
    private String bankCode;
    private String bankNo;
    private String bankType;
    private String year;
    private String month;
    private String cardHolderName;//真实姓名
    private String cardHolderNo;//证件号码
    private String cardHolderNoType;//证件类型
    private String verifyCode;//验证码
    private String phoneNumber;//预留手机号

    private String payType;//支付方式
    private String payMode;//移动支付模式
    private ArrayList<OrderInfo> orderInfos;//订单信息
    private String paySubject;
    private String sceneType;
    /**
     * Defaults to "VIP-ADM" and keeps that value in the XML unless setPlatform replaces it.
     */
    private String platform = "VIP-ADM";//订单来源

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    /**
     * This field and the four after it are set by PayActivity.createPayment for one payment kind
     * only. For all other kinds they are reset to null, because the same request object is reused
     * for every attempt.
     */
    private String memberCode;
    //会员标识
    private String membershipCode;
    //会员标识
    private String channel;
    //支付渠道
    private String viewName;
    //视图名

    public String getMembershipCode() {
        return membershipCode;
    }

    public void setMembershipCode(String membershipCode) {
        this.membershipCode = membershipCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    private String methodName;
    //方法名

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String value) {
        this.sceneType = value;
    }

    public String getPaySubject() {
        return paySubject;
    }

    public void setPaySubject(String paySubject) {
        this.paySubject = paySubject;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public ArrayList<OrderInfo> getOrderInfos() {
        return orderInfos;
    }

    public void setOrderInfos(ArrayList<OrderInfo> orderInfos) {
        this.orderInfos = orderInfos;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String value) {
        this.platform = value;
    }

    public String getAutoPaye() {
        return autoPaye;
    }

    public void setAutoPaye(String value) {
        this.autoPaye = value;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        // Stores the encoded number, so passing getBankNo's result back into this setter would
        // encode it twice.
        this.bankNo = DesEncode.encryptBase64(bankNo);
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        // Year and month are encoded the same way, while bankCode and bankType keep their plain
        // values.
        this.year = DesEncode.encryptBase64(year);
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = DesEncode.encryptBase64(month);
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardHolderNo() {
        return cardHolderNo;
    }

    public void setCardHolderNo(String cardHolderNo) {
        // Only the document number is encoded; the holder's name and the document type beside it
        // stay plain.
        this.cardHolderNo = DesEncode.encryptBase64(cardHolderNo);
    }

    public String getCardHolderNoType() {
        return cardHolderNoType;
    }

    public void setCardHolderNoType(String cardHolderNoType) {
        this.cardHolderNoType = cardHolderNoType;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = DesEncode.encryptBase64(verifyCode);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = DesEncode.encryptBase64(phoneNumber);
    }

    public String getYhklx() {
        return yhklx;
    }

    public void setYhklx(String yhklx) {
        this.yhklx = yhklx;
    }

    private String yhklx;


    /**
     * @Description: 获取订单号
     */
    public String getOrderNumber() {
        // Each order appends ",orderNo" and the leading comma is then cut off: orders A1 and B2
        // build ",A1,B2" and return "A1,B2". A null or empty list returns "", and so does a single
        // order with an empty number, since "," has length 1.
        StringBuilder sb = new StringBuilder();

        if (orderInfos != null && !orderInfos.isEmpty()) {
            for (OrderInfo item : orderInfos) {
                sb.append("," + item.getOrderNo());
            }
        }
        return sb.length() > 1 ? sb.substring(1) : "";
    }

    /**
     * @Description: 获取订单价格
     */
    public double getPrice() {

        // Adds up the transAmt strings of all orders with Arith.add, so "100.5" and "20" give
        // 120.5; a null or empty list gives 0.
        double price = 0;

        if (orderInfos != null && !orderInfos.isEmpty()) {

            // The try wraps the whole loop. If one amount is null or not a number, the stack trace
            // is printed and the sum of the orders before it is returned.
            try {
                for (int i = 0; i < orderInfos.size(); i++) {
                    OrderInfo order = orderInfos.get(i);
                    price = Arith.add(price, Double.parseDouble(order.getTransAmt()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return price;

    }

    @Override
    public String toXML() {
        // A new XStream is built on each call. The aliases replace the fully qualified class names
        // that would otherwise become the root and list item element names.
        XStream xStream = new XStream();
        xStream.alias("request", this.getClass());
        xStream.alias("orderInfo", OrderInfo.class);
        return xStream.toXML(this);
    }
}
