/*
 * Response describing one insurance item through seven string fields copied in and out by plain
 * accessors. The field comments mark itp and inm as required, but the class itself does not check
 * them, so each may still be null. Prices and counts such as ipr, iqt and inu are text, so callers
 * must parse them before doing arithmetic.
 */
package cn.fenritor.vip.train.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;

public class MatchTrainBxResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private String itp;//必填     保险编号
    private String inm;//必填     保险名称
    private String ipr;//可填     保险单价
    private String iif;//可填     保险说明，可以为空
    private String svpr;//可填    参考保险价，可以为空
    private String iqt;//可填     该保险数量
    private String inu;//可填     可用数量
    public String getItp() {
        return itp;
    }
    public void setItp(String itp) {
        this.itp = itp;
    }
    public String getInm() {
        return inm;
    }
    public void setInm(String inm) {
        this.inm = inm;
    }
    public String getIpr() {
        return ipr;
    }
    public void setIpr(String ipr) {
        this.ipr = ipr;
    }
    public String getIif() {
        return iif;
    }
    public void setIif(String iif) {
        this.iif = iif;
    }
    public String getSvpr() {
        return svpr;
    }
    public void setSvpr(String svpr) {
        this.svpr = svpr;
    }
    public String getIqt() {
        return iqt;
    }
    public void setIqt(String iqt) {
        this.iqt = iqt;
    }
    public String getInu() {
        return inu;
    }
    public void setInu(String inu) {
        this.inu = inu;
    }
    
    
}
