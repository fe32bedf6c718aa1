/*
 * Payment creation result that PayActivity parses from JSON after isSuccess passes; nfy becomes
 * the product's out_trade_no.
 */
package cn.fenritor.vip.pay.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

public class PayResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private String pmg;
    /**
     * 移动支付返回模式
     */
    private String ism;

    /**
     * 订单号
     */
    private String nfy;

    /**
     * 支付结果
     */
    private String pst;

    public String getPmg() {
        return pmg;
    }

    public void setPmg(String pmg) {
        this.pmg = pmg;
    }

    public String getIsm() {
        return ism;
    }

    public void setIsm(String ism) {
        this.ism = ism;
    }

    public String getNfy() {
        return nfy;
    }

    public void setNfy(String nfy) {
        this.nfy = nfy;
    }

    public String getPst() {
        return pst;
    }

    public void setPst(String pst) {
        this.pst = pst;
    }

    /**
     * Its meaning depends on the chosen payment. For the web page branch it is a "?"-joined
     * address and parameter string. Otherwise it is copied into the product's prepay_id before
     * Alipay or WeChat starts, and given directly to UnionPay.
     */
    private String formmsg;

    public String getFormmsg() {
        return formmsg;
    }

    public void setFormmsg(String formmsg) {
        this.formmsg = formmsg;

    }

}
