/*
 * Response that adds a list of Violations, exposed as fss, to BaseResponse; the getter returns the
 * stored list reference, so callers share it.
 */
package cn.fenritor.vip.train.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.train.entity.Violations;

import java.util.List;

public class AgainStanderdTrainTicketResponse extends BaseResponse {


    private static final long serialVersionUID = 1L;
    private List<Violations> fss;

    public List<Violations> getFss() {
        return fss;
    }

    public void setFss(List<Violations> fss) {
        this.fss = fss;
    }

}
