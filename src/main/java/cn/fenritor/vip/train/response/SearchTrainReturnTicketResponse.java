/*
 * Response adding a list of TrainReturn entries named trs to BaseResponse; accessors store and
 * return the caller's list reference unchanged.
 */
package cn.fenritor.vip.train.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.train.entity.TrainReturn;

import java.util.List;

public class SearchTrainReturnTicketResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private List<TrainReturn> trs;//实体类
    
    public List<TrainReturn> getTrs() {
        return trs;
    }
    public void setTrs(List<TrainReturn> trs) {
        this.trs = trs;
    }
    
}
