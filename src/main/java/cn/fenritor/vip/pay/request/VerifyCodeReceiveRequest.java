/*
 * Holds only the pay order number that identifies which payment the verification code is sent
 * again for.
 */
package cn.fenritor.vip.pay.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 重新获取信用卡4/5 验证码
 */

public class VerifyCodeReceiveRequest extends BaseRequest {

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    private String payOrderNo;
}
