/*
 * Holds a list of usual-hotel entries in ctys and a separate int tct. tct is set independently of
 * the list, defaults to 0, and is never checked against the size of ctys.
 */
package cn.fenritor.vip.hotel.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.hotel.entity.Usualhotelistinfo;

import java.util.List;

/**
 * 常用酒店响应
 */

public class UsualhotelResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    private List<Usualhotelistinfo> ctys;
    private int tct;

    public List<Usualhotelistinfo> getCtys() {
        return ctys;
    }

    public void setCtys(List<Usualhotelistinfo> ctys) {
        this.ctys = ctys;
    }

    public int getTct() {
        return tct;
    }

    public void setTct(int tct) {
        this.tct = tct;
    }
}
