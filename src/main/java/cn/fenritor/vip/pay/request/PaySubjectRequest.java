/*
 * Query for the payment options of a scene: PayActivity copies its scene type here and sends
 * toXML() through RequestForJson.queryPaySubject, with platform "VIP-ADM" unless changed.
 */
package cn.fenritor.vip.pay.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

/**
 * 支付科目请求接口
 */

public class PaySubjectRequest extends BaseRequest {

    private static final long serialVersionUID = 1L;
    private String sceneType;
    //场景类别
    private String platform = "VIP-ADM";

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }
}
