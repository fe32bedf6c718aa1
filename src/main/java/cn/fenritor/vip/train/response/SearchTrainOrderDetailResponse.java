/*
 * Response adding a list of TrainOrder entries, exposed as tod, to BaseResponse; the accessors
 * pass the list reference through without copying.
 */
package cn.fenritor.vip.train.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.train.entity.TrainOrder;

import java.util.List;

public class SearchTrainOrderDetailResponse extends BaseResponse {


    private static final long serialVersionUID = 1L;
    private List<TrainOrder> tod;

    public List<TrainOrder> getTod() {
        return tod;
    }

    public void setTod(List<TrainOrder> tod) {
        this.tod = tod;
    }

   
}
