/*
 * Reads and writes two SQLite tables through the database from Initialization.getInstance(),
 * turning each row into a CityContent by copying the zddm, csbh, zdqp, zdmc, pyjsm and newname
 * columns into its setters. queryAllCityData walks the whole city table sorted by pyjsm and groups
 * rows by the first character of that column. queryCityBySql is the shared row mapper that both
 * queryHistoryCity and findCityByWord hand their SQL to. insertHistoryCity writes only zddm and
 * zdmc, which queryHistoryCity later reads back.
 */
package cn.fenritor.vip.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.fenritor.vip.flight.bean.CityContent;
import cn.fenritor.vip.manager.Initialization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class TrainCityDao {
    public static final String TRAIN_CITY_TABLE_NAME="train_zd";
    public static final String TRAIN_HISTORY_TABLE_NAME="train_zd_histroy";

    /**
     * 获得所有的城市---城市分组的形式
     */
    public static Map<String,List<CityContent>> queryAllCityData(){
        // Sorting by pyjsm keeps rows with the same first character together, and the grouping
        // loop depends on that: a letter reappearing after another group would replace its earlier
        // entry, since HashMap.put overwrites.
        String sql="select *from "+TRAIN_CITY_TABLE_NAME+" order by pyjsm";
        SQLiteDatabase db = Initialization.getInstance().getSqLiteDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        List<CityContent> tempList=new ArrayList<CityContent>();
        // Keys are single characters, and a HashMap keeps no key order, so a caller wanting
        // alphabetical sections must sort the keys itself.
        Map<String,List<CityContent>> tempMap=new HashMap<String, List<CityContent>>();
        // temp is the first character of the group being built; starting empty makes the first row
        // open a group instead of closing one.
        String temp="";
        cursor.moveToFirst();
        while (true){
            CityContent model=new CityContent();
            model.setCityCode(cursor.getString(cursor.getColumnIndex("zddm")));
            model.setCityId(cursor.getString(cursor.getColumnIndex("csbh")));
            model.setCityJanpin(cursor.getString(cursor.getColumnIndex("zdqp")));
            model.setCityName(cursor.getString(cursor.getColumnIndex("zdmc")));
            model.setFirstLetter(cursor.getString(cursor.getColumnIndex("pyjsm")));
            model.setSuperCityName(cursor.getString(cursor.getColumnIndex("newname")));
            String firstLetter=model.getFirstLetter().charAt(0)+"";

            // Example with pyjsm AQ, AY, BJ: row one sets temp to A, row two makes [AQ, AY], and
            // on the last row B differs, so A maps to [AQ, AY], temp becomes B and B maps to [BJ].
            // A one-row table takes this branch at once with temp empty.
            if (cursor.isLast()){
                // the last city may start a new letter group
                if(!firstLetter.equals(temp)){
                    if(StringUtils.isNotBlank(temp)){
                        // A copy is stored because tempList is cleared and reused for the next
                        // group.
                        tempMap.put(temp+"",new ArrayList<CityContent>(tempList));
                        tempList.clear();
                    }
                    temp=firstLetter;
                }
                tempList.add(model);
                tempMap.put(temp+"",new ArrayList<CityContent>(tempList));
                tempList.clear();
                break;
            }
            if(StringUtils.isNotBlank(temp)){
                if(temp.equals(firstLetter)){
                    tempList.add(model);
                }else {
                    tempMap.put(temp+"",new ArrayList<CityContent>(tempList));
                    tempList.clear();
                    tempList.add(model);
                    temp=firstLetter;
                }
            }else {
                temp=firstLetter;
                tempList.add(model);
            }
            cursor.moveToNext();
        }
        cursor.close();

        return tempMap;
    }


    /**
     * 传入特定sql---查找特定的城市
     */
    public static List<CityContent> queryCityBySql(String sql){
        SQLiteDatabase db = Initialization.getInstance().getSqLiteDatabase();
        // The SQL runs as given with no bound arguments, and its result must contain all six
        // columns read below.
        Cursor cursor = db.rawQuery(sql, null);
        List<CityContent> tempList=new ArrayList<CityContent>();
        // An empty result skips the loop and returns an empty list; isLast stops the loop right
        // after the final row is added.
        if (cursor.getCount()>0){
            cursor.moveToFirst();
            while (true){
                CityContent model=new CityContent();
                model.setCityCode(cursor.getString(cursor.getColumnIndex("zddm")));
                model.setCityId(cursor.getString(cursor.getColumnIndex("csbh")));
                model.setCityJanpin(cursor.getString(cursor.getColumnIndex("zdqp")));
                model.setCityName(cursor.getString(cursor.getColumnIndex("zdmc")));
                model.setFirstLetter(cursor.getString(cursor.getColumnIndex("pyjsm")));
                model.setSuperCityName(cursor.getString(cursor.getColumnIndex("newname")));

                tempList.add(model);
                if(cursor.isLast()){
                    break;
                }
                cursor.moveToNext();
            }
            cursor.close();
        }

        return tempList;
    }

    /**
     * 查询历史城市---缓存
     */
    public static List<CityContent> queryHistoryCity(){
        // Returns at most eight rows: those with the highest zddm values, ordered by zddm rather
        // than by when they were inserted.
        String sql="select * from "+ TRAIN_HISTORY_TABLE_NAME+" order by zddm desc limit 8";

        return queryCityBySql(sql);
    }


    /**
     * 插入历史记录
     */
    public static void insertHistoryCity(CityContent city){
        // Only zddm and zdmc are written, so the other four mapped columns get nothing from here;
        // no check is made for an existing row with the same code.
        ContentValues contentValues=new ContentValues();
        contentValues.put("zddm",city.getCityCode());
        contentValues.put("zdmc", city.getCityName());

        SQLiteDatabase db = Initialization.getInstance().getSqLiteDatabase();
        db.insert(TRAIN_HISTORY_TABLE_NAME, null, contentValues);
    }


    /**
     * 查询城市---利用模糊查询
     */
    public static List<CityContent> findCityByWord(String word){
        // escape quotes so the word cannot break out of the SQL literal
        String escapedWord = word == null ? null : word.replace("'", "''");
        // With the quote doubling, x'y becomes the pattern '%x''y%', and a null word is
        // concatenated as the text null. % and _ in the word still act as LIKE wildcards, and a
        // match in any of the four columns counts, but only among rows where lx is 2.
        StringBuilder builder=new StringBuilder();
        builder.append("select * from ")
                .append(TRAIN_CITY_TABLE_NAME)
                .append(" where (")
                .append("zdmc like '%"+escapedWord+"%' ")
                .append("or pyjsm like'%"+escapedWord+"%' ")
                .append("or zdqp like'%"+escapedWord+"%' ")
                .append("or zddm like '%"+escapedWord+"%') ")
                .append("and lx='2'");

        return queryCityBySql(builder.toString());
    }
}
