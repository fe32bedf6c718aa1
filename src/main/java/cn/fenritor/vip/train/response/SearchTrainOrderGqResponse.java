/*
 * Response adding a list of TrainGqs entries, named ctos, to BaseResponse; getter and setter share
 * the stored list reference with the caller.
 */
package cn.fenritor.vip.train.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.train.entity.TrainGqs;

import java.util.List;

public class SearchTrainOrderGqResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private List<TrainGqs> ctos;

    public List<TrainGqs> getCtos() {
        return ctos;
    }

    public void setCtos(List<TrainGqs> ctos) {
        this.ctos = ctos;
    }
    
    
    
}
