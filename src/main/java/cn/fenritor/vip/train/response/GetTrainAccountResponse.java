/*
 * Response adding the string no and a Passenger list pgs to BaseResponse; both are plain stored
 * values with no checks, so either is null until set.
 */
package cn.fenritor.vip.train.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.train.bean.Passenger;

import java.util.List;

public class GetTrainAccountResponse extends BaseResponse {

    private String no;//接口返回值标识
    private List<Passenger> pgs;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public List<Passenger> getPgs() {
        return pgs;
    }

    public void setPgs(List<Passenger> pgs) {
        this.pgs = pgs;
    }
}
