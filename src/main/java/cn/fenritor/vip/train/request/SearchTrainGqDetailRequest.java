/*
 * Request carrying one endorseId on top of BaseRequest's fields; serialVersionUID is fixed at 1
 * for serialization.
 */
package cn.fenritor.vip.train.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

public class SearchTrainGqDetailRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;
    private String endorseId;//订单id

    public String getEndorseId() {
        return endorseId;
    }

    public void setEndorseId(String endorseId) {
        this.endorseId = endorseId;
    }

}
