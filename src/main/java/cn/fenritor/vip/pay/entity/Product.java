/*
 * Carries the order data for a third-party payment: title, trade number, description, business
 * type, the list of OrderInfo items and a WeChat prepay id. getPrice is the only computed value;
 * it sums each order's transAmt string with Arith.add. AlipayTools reads that sum as the total
 * fee.
 */
package cn.fenritor.vip.pay.entity;

import cn.fenritor.vip.commonly.utils.Arith;

import java.io.Serializable;
import java.util.List;

/**
 * 支付宝订单信息
 */
public class Product implements Serializable {
    private static final long serialVersionUID = 1L;
    private String subject;//订单标题
    private String out_trade_no;//订单编号
    private String body;//订单描述
    /**
     * Starts as "1" and stays so until setYwtype replaces it.
     */
    private String ywtype = "1";
    /**
     * Source of the amount in getPrice; each entry's transAmt must be a numeric string.
     */
    private List<OrderInfo> payOrders;
    private String tal;

    public String getTal() {
        return tal;
    }

    public void setTal(String tal) {
        this.tal = tal;
    }

    private String prepay_id;//微信交易会话标识

    /**
     * wx领取Prepayid交易会话标识
     *
     * @return
     */
    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    /**
     * 获取总金额
     *
     * @return
     */
    public double getPrice() {
        // Adds the transAmt of every order in list order, e.g. "10.00" and "2.50" give 12.5. Any
        // exception, from a null list or an unparsable amount, is printed and swallowed, and the
        // sum reached so far is returned, so a null list yields 0.
        double price = 0d;
        try {
            for (int i = 0; i < payOrders.size(); i++) {
                OrderInfo order = payOrders.get(i);
                price = Arith.add(price, Double.parseDouble(order.getTransAmt()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    public List<OrderInfo> getPayOrders() {
        return payOrders;
    }

    public void setPayOrders(List<OrderInfo> payOrders) {
        this.payOrders = payOrders;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getYwtype() {
        return ywtype;
    }

    public void setYwtype(String ywtype) {
        this.ywtype = ywtype;
    }

}
