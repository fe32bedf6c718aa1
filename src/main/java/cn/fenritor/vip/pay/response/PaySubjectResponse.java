/*
 * Lists of payment options returned for a scene; any of them may be null or empty. PayActivity
 * shows only the first bank of nocrds and of nodcds, converted with changeTo(2) and changeTo(1).
 * It shows ycks only for public travel orders and onls as a separate section, and getBanks hands
 * out nodcds for model 1 and nocrds for model 2.
 */
package cn.fenritor.vip.pay.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.pay.entity.PayBankBean;
import cn.fenritor.vip.pay.entity.PayTypeBean;

import java.util.ArrayList;

/**
 * 支付科目返回bean
 */

public class PaySubjectResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private ArrayList<PayTypeBean> ycks;

    public ArrayList<PayTypeBean> getYcks() {
        return ycks;
    }

    public void setYcks(ArrayList<PayTypeBean> ycks) {
        this.ycks = ycks;
    }

    public ArrayList<PayTypeBean> getOnls() {
        return onls;
    }

    public void setOnls(ArrayList<PayTypeBean> onls) {
        this.onls = onls;
    }

    public ArrayList<PayBankBean> getNodcds() {
        return nodcds;
    }

    public void setNodcds(ArrayList<PayBankBean> nodcds) {
        this.nodcds = nodcds;
    }

    public ArrayList<PayBankBean> getNocrds() {
        return nocrds;
    }

    public void setNocrds(ArrayList<PayBankBean> nocrds) {
        this.nocrds = nocrds;
    }

    private ArrayList<PayTypeBean> onls;

    private ArrayList<PayBankBean> nodcds;

    private ArrayList<PayBankBean> nocrds;

}
