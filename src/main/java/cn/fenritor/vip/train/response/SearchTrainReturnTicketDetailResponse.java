/*
 * Response pairing two lists on top of BaseResponse: TrainReturns entries in trs and ReturnInfos
 * entries in rinfs. The two are set and read independently, so nothing here keeps their sizes or
 * order aligned.
 */
package cn.fenritor.vip.train.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.train.entity.ReturnInfos;
import cn.fenritor.vip.train.entity.TrainReturns;

import java.util.List;

public class SearchTrainReturnTicketDetailResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private List<TrainReturns> trs;//实体类
    private List<ReturnInfos> rinfs;//实体类
    
    public List<TrainReturns> getTrs() {
        return trs;
    }

    public void setTrs(List<TrainReturns> trs) {
        this.trs = trs;
    }

    public List<ReturnInfos> getRinfs() {
        return rinfs;
    }

    public void setRinfs(List<ReturnInfos> rinfs) {
        this.rinfs = rinfs;
    }

}
