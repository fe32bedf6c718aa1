/*
 * Response adding a TrainOrders list named tods to BaseResponse; the stored list reference is
 * returned as is, and it is null when never set.
 */
package cn.fenritor.vip.train.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.train.entity.TrainOrders;

import java.util.List;

public class SearchTrainOrderResponse extends BaseResponse {


    private static final long serialVersionUID = 1L;
    private List<TrainOrders> tods;

    public List<TrainOrders> getTods() {
        return tods;
    }

    public void setTods(List<TrainOrders> tods) {
        this.tods = tods;
    }

}
