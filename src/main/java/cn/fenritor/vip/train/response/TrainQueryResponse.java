/*
 * Response of a train search that also filters its own results. tds holds the trains, iss and san
 * carry text flags, and the public doScreen applies a list of filter groups in turn. Each group
 * goes to the private doScreen, which picks the train field to test from the group's type and
 * keeps trains matching any chosen option, using isCon, isEq or isConTime. Chaining makes the
 * groups combine as an AND, while options inside one group combine as an OR. When iSstart is true,
 * every branch also requires a train's getSsn() to equal its getFsn().
 */
package cn.fenritor.vip.train.response;

import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.commonly.utils.VeDate;
import cn.fenritor.vip.train.entity.SCreenGroupItem;
import cn.fenritor.vip.train.entity.ScreenChildBase;
import cn.fenritor.vip.train.entity.SeatTypes;
import cn.fenritor.vip.train.entity.TrainData;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索火车票返回响应类
 */
public class TrainQueryResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    /**
     * Source for the first filter group; filtering never changes this list and only builds new
     * ones.
     */
    private List<TrainData> tds;//车次信息	
    private String iss;//是否起售 true          
    private String san;//是否有票 不为0          
    public List<TrainData> getTds() {
        return tds;
    }
    public void setTds(List<TrainData> tds) {
        this.tds = tds;
    }
    public String getIss() {
        return iss;
    }
    public void setIss(String iss) {
        this.iss = iss;
    }
    public String getSan() {
        return san;
    }
    public void setSan(String san) {
        this.san = san;
    }
    
    
    
    //-----------筛选--------start---------
    private ArrayList<TrainData> doScreen(SCreenGroupItem group, List<TrainData> tds, Boolean iSstart) {
        // Stays empty when tds, group or the group's chosen list is null. A null choice list
        // therefore filters everything out, while an empty one keeps trains.
        ArrayList<TrainData> result = new ArrayList<TrainData>();
        if (tds != null && group != null) {
            ArrayList<ScreenChildBase> chooseds = group.getChooseData();
            if (chooseds != null) {
                if (!(chooseds.isEmpty())) {
                    // Each branch compares the group type with a fixed label; a type matching no
                    // label leaves result empty.
                    if ("\u8f66\u6b21\u7c7b\u578b:".equals(group.getGroupType())) {
                        //车次筛选
                        for (TrainData item : tds) {
                            if (item != null) {
                                // iSstart is a Boolean unboxed here, so it must be non-null. When
                                // it is true, getSsn() must also be non-null or equals throws.
                                if (iSstart) {
                                    // Type filter: isCon is a substring test, so an option with
                                    // code "GD" keeps trains whose getTtp() is "G" or "D".
                                    if ((isCon(chooseds, item.getTtp())) && (item.getSsn().equals(item.getFsn()))) {
                                        result.add(item);
                                    }
                                } else {
                                    if (isCon(chooseds, item.getTtp())) {
                                        result.add(item);
                                    }
                                }
                            }
                        }
                    }  else if ("\u5750\u5e2d\u7c7b\u578b:".equals(group.getGroupType())) {
                        //坐席类型筛选 只要有其中一个坐席类型，则添加整个实体类进去
                        for (TrainData item : tds) {
                            if (item != null) {
                                // The seat filter needs a non-null getStps(). break stops at the
                                // first matching seat, so a train with two matching seats is added
                                // once.
                                for (int i = 0; i < item.getStps().size(); i++) {
                                    if (iSstart) {
                                        if ((isCon(chooseds, item.getStps().get(i).getSnm())) && (item.getSsn().equals(item.getFsn()))) {
                                            result.add(item);
                                            break;
                                        }
                                    } else {
                                        if (isCon(chooseds, item.getStps().get(i).getSnm())) {
                                            result.add(item);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else if ("\u53d1\u8f66\u65f6\u6bb5:".equals(group.getGroupType())) {
                        //发车时间筛选
                        for (TrainData item : tds) {
                            if (item != null) {
                                if (iSstart) {
                                    // Time filters: departure uses getStt() here and arrival below
                                    // uses getArt(), both through isConTime.
                                    if ((isConTime(chooseds, item.getStt())) && (item.getSsn().equals(item.getFsn()))) {
                                        result.add(item);
                                    }
                                } else {
                                    if (isConTime(chooseds, item.getStt())) {
                                        result.add(item);
                                    }
                                }
                            }
                        }
                    } else if ("\u5230\u8fbe\u65f6\u6bb5:".equals(group.getGroupType())) {
                        //到达时间筛选
                        for (TrainData item : tds) {
                            if (item != null) {
                                if (iSstart) {
                                    if ((isConTime(chooseds, item.getArt())) && (item.getSsn().equals(item.getFsn()))) {
                                        result.add(item);
                                    }
                                } else {
                                    if (isConTime(chooseds, item.getArt())) {
                                        result.add(item);
                                    }
                                }
                            }
                        }
                    } else if ("\u51fa\u53d1\u7ad9\u70b9:".equals(group.getGroupType())) {
                        //出发站点筛选
                        for (TrainData item : tds) {
                            if (item != null) {
                                if (iSstart) {
                                    // Station filters need exact equality via isEq: departure
                                    // tests getFsn() here and arrival below tests getTsn().
                                    if ((isEq(chooseds, item.getFsn())) && (item.getSsn().equals(item.getFsn()))) {
                                        result.add(item);
                                    }
                                } else {
                                    if (isEq(chooseds, item.getFsn())) {
                                        result.add(item);
                                    }
                                }
                            }
                        }
                    } else if ("\u5230\u8fbe\u7ad9\u70b9:".equals(group.getGroupType())) {
                        //到达站点筛选
                        for (TrainData item : tds) {
                            if (item != null) {
                                if (iSstart) {
                                    if ((isEq(chooseds, item.getTsn())) && (item.getSsn().equals(item.getFsn()))) {
                                        result.add(item);
                                    }
                                } else {
                                    if (isEq(chooseds, item.getTsn())) {
                                        result.add(item);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With no option chosen, the group passes every train, or only those whose
                    // getSsn() equals getFsn() when iSstart is true. Items must be non-null on
                    // this path.
                    if (iSstart) {
                        for (TrainData item : tds) {
                            if (item.getSsn().equals(item.getFsn())) {
                                result.add(item);
                            }
                        }
                    } else {
                        // addAll copies the elements into a new list, so later filtering never
                        // alters tds.
                        result.addAll(tds);
                    }
                }
            }
        }
        return result;
    }
    //是否有筛选项的code包含value
    private boolean isCon(ArrayList<ScreenChildBase> list, String value) {
        // Returns at the first option whose code contains value. code must be non-null, and a null
        // value makes contains throw.
        for (ScreenChildBase item : list) {
            if (item.getCode().contains(value)) {
                return true;
            }
        }
        return false;
    }
    //是否有筛选项的code等于value
    private boolean isEq(ArrayList<ScreenChildBase> list, String value) {
        // Exact, case-sensitive match: with station codes "A" and "B" chosen, value "B" passes and
        // "AB" does not.
        for (ScreenChildBase item : list) {
            if (item.getCode().equals(value)) {
                return true;
            }
        }
        return false;
    }
    //是否在起始区间内 code为起始时间 endCode为结束时间 value为车次时间
    private boolean isConTime(ArrayList<ScreenChildBase> list, String value) {
        // Matches when getMinutesFromTwoHour gives a positive result against the option's code and
        // a negative one against its endCode. Both tests are strict, so a result of 0 on either
        // side fails that option. Options are tried in order until one matches.
        for (int i = 0; i < list.size(); i++) {
            if ((VeDate.getMinutesFromTwoHour(list.get(i).getCode(),value) > 0) && (VeDate.getMinutesFromTwoHour(list.get(i).getEndCode(),value) < 0)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 筛选入口
     *
     * @param list
     * @param iSstart
     */
    public ArrayList<TrainData> doScreen(ArrayList<SCreenGroupItem> list,Boolean iSstart) {
        // An empty group list returns this empty result rather than tds.
        ArrayList<TrainData> result = new ArrayList<TrainData>();
        // The first group reads the full tds and every later one reads the previous result. Groups
        // [A, B] therefore give doScreen(B, doScreen(A, tds)), and a train must pass both.
        boolean first = true;
        for (SCreenGroupItem item : list) {
            if (first) {
                result = doScreen(item, tds,iSstart);
                first = false;
            } else {
                result = doScreen(item, result ,iSstart);
            }
        }
        return result;
    }
  //-----------筛选--------end-----------

}
