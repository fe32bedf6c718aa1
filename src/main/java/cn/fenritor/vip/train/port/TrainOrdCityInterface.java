/*
 * Callback contract that passes a TrainQueryBen to an implementer's action.
 */
package cn.fenritor.vip.train.port;

import cn.fenritor.vip.train.entity.TrainQueryBen;

public interface TrainOrdCityInterface {
    /**
     * 填充数据
     * @param trainQueryBen
     */
    abstract void action(TrainQueryBen trainQueryBen);
    
}
