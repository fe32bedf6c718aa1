/*
 * Base for city caches whose subclasses fill their caches in loadData. selectHistory reads every
 * row of a given entity class from database connection 2, ordered on createDate with the flag
 * true, and converts each row to a CityContent. A database error is logged and yields an empty
 * list.
 */
package cn.fenritor.vip.cache;

import cn.fenritor.vip.cache.db.DBManager;
import cn.fenritor.vip.commonly.entity.CityBaseData;
import cn.fenritor.vip.commonly.entity.CityContent;
import cn.fenritor.vip.library.xutils.db.sqlite.Selector;
import cn.fenritor.vip.library.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public abstract class CacheDatabase {

    /**
     * Implementations are found and called by name through reflection in CacheDatabaseLoader.
     */
    public abstract void loadData();

    public <T> ArrayList<CityContent> selectHistory(Class<T> cla) {
        ArrayList<CityContent> resultlist = new ArrayList<>();
        Selector select = Selector.from(cla);
        select.orderBy("createDate", true);
        try {
            // addAll runs only if findAll succeeds, so on DbException the returned list stays
            // empty rather than partly filled.
            resultlist.addAll(formatListData(DBManager.getInstence().connDatabase(2).findAll(select)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return resultlist;
    }

    /**
     * Null or empty input gives an empty list. Every element must be a CityBaseData, or the cast
     * throws ClassCastException.
     */
    private <T> ArrayList<CityContent> formatListData(List<T> list) {
        ArrayList<CityContent> resultlist = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                resultlist.add(((CityBaseData) list.get(i)).changeTo());
            }
        }
        return resultlist;
    }
}
