/*
 * Callback contract that hands one Contact to an implementer's execute.
 */
package cn.fenritor.vip.train.port;

import cn.fenritor.vip.commonly.entity.Contact;

public interface AddChildInterface {
    /**
     * 操作方法
     * @param contact 数据
     */
    abstract void execute(Contact contact);
    
}
