/*
 * Pairs a pay order number with the entered verification code. Unlike PayRequest.setVerifyCode,
 * this setter keeps the code exactly as given, with no DES encoding.
 */
package cn.fenritor.vip.pay.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 信用卡4/5 验证码
 */

public class VerifyCodeRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;
    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    private String payOrderNo;
    private String verifyCode;

}
