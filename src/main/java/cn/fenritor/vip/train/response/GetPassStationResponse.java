/*
 * Response adding a list of PassStations to BaseResponse; setter and getter pass the same list
 * reference through, so the value stays null until it is set.
 */
package cn.fenritor.vip.train.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.train.entity.PassStations;

import java.util.List;

public class GetPassStationResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private List<PassStations> passStations;

    public List<PassStations> getPassStations() {
        return passStations;
    }

    public void setPassStations(List<PassStations> passStations) {
        this.passStations = passStations;
    }

}
