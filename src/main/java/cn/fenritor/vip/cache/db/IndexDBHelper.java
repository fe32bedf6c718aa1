/*
 * Manages the app's SQLite database indexInfo.db, which has one table, info, whose rows carry a
 * number plus color, tag, texts and home strings. Each write or query method opens the database
 * through getWritableDatabase. The query methods return open Cursors that the caller must close.
 * Raising DB_VERSION makes onUpgrade drop the table, so all stored rows are lost.
 */
package cn.fenritor.vip.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/** * 本地数据库 */

public class IndexDBHelper extends SQLiteOpenHelper {
	private static final int DB_VERSION = 1; // 版本号
	private static final String DB_NAME = "indexInfo.db"; // 数据库名字
	private static final String TABLE_NAME = "info"; // 表名
	public IndexDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/** * 当数据库首次创建时执行该方法，一般将创建表等初始化操作放在该方法中执行. * 重写onCreate方法，调用execSQL方法创建表 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//number 序号  color 颜色  tag 名称 texts 子名称    home是否主页
		String sql = "create table info( _id integer primary key autoincrement,number integer,color text,tag text,texts text,home text)";
		db.execSQL(sql);
	}

	/** * 当打开数据库时传入的版本号与当前的版本号不同时会调用该方法 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "DROP TABLE IF EXISTS info";
		db.execSQL(sql); /* 删除旧表后重新创建 */
		// Rebuilds the schema by calling onCreate directly, so the new table matches a fresh
		// install's and starts empty.
		onCreate(db);
	}

	/** * 添加数据 */
	public void insert(int number,String color,String tag,String texts,String home) {
		SQLiteDatabase db = this.getWritableDatabase(); // 得到一个可写的SQLiteDatabase对象
		ContentValues cv = new ContentValues(); // 创建ContentValues对象
		// 向该对象中插入键值对，其中键是列名，值是希望插入到这一列的值，值必须和数据库当中的数据类型一致
		cv.put("number", number);
		cv.put("color",color);
		cv.put("tag", tag);
		cv.put("texts", texts);
		cv.put("home", home);
		// Nothing stops two rows having the same number; the row id or -1 that insert returns is
		// dropped, so a failed insert is silent to the caller.
		db.insert(TABLE_NAME, null, cv); // 调用insert方法，将数据插入数据库
	}

	/** * 根据ID更新条目 * * @param id 条目ID */
	public void update(String id,int number,String color,String tag,String texts,String home) { // 得到一个可写的SQLiteDatabase对象
		// Matching zero rows, for example an id that was already deleted, changes nothing and
		// raises no error.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// 向该对象中插入键值对，其中键是列名，值是希望插入到这一列的值，值必须和数据库当中的数据类型一致
		cv.put("number", number);
		cv.put("color",color);
		cv.put("tag", tag);
		cv.put("texts", texts);
		cv.put("home", home);
		// 调用update方法，根据ID更新其内容
		db.update(TABLE_NAME, cv, "_id= ?",new String[] { id });
	}
	
	/** * 根据number更新条目 * * @param number 条目number */
	public void updateByNumber(int number,String color,String tag,String texts,String home) { // 得到一个可写的SQLiteDatabase对象
		SQLiteDatabase db = this.getWritableDatabase();
		// The number column is only the filter and is not rewritten; because number is not unique,
		// every row sharing it receives the same values.
		String where= "number= ?";  
        String[] whereValue ={Integer.toString(number)};  
		ContentValues cv = new ContentValues();
		// 向该对象中插入键值对，其中键是列名，值是希望插入到这一列的值，值必须和数据库当中的数据类型一致
		cv.put("color",color);
		cv.put("tag", tag);
		cv.put("texts", texts);
		cv.put("home", home);
		// 调用update方法，根据number更新其内容
		db.update(TABLE_NAME, cv, where ,whereValue);
		Log.v("indexInfo.db", "number=="+number);
	}

	/** * 根据ID删除条目 * * @param id 条目ID */
	public void delete(int id) { // 得到一个可写的SQLiteDatabase对象
		SQLiteDatabase db = this.getWritableDatabase();
		// 调用delete方法，删除指定ID的条目
		db.delete(TABLE_NAME, "_id= ?", new String[] { Integer.toString(id) });
	}

	/** * 清除表 */
	public void deleteAll() { // 得到一个可写的SQLiteDatabase对象
		// Deleting all rows does not reset the autoincrement counter, so new inserts get _id
		// values above the highest one ever used.
		SQLiteDatabase db = this.getWritableDatabase();
		// 调用delete方法，因为没有指定删除的条件，因而所有记录都会被删除，于是就实现了清除表的功能
		db.delete(TABLE_NAME, null, null);
	}

	/** * 查询表当中所有条目 * * @return Cursor 包含表当中所有条目的一个游标 */
	public Cursor select() { // 得到一个可写的SQLiteDatabase对象
		SQLiteDatabase db = this.getWritableDatabase();
		// 这里只用到第一个参数，其它都为null，即查询TABLE_NAME这个表当中所有的项，然后返回一个Cursor
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null,null);
		return cursor;
	}

	
	/** * 查询指定number的条目 * * @return Cursor 包含匹配条目的一个游标 */
	public Cursor selectByNumber(int number) { 
		// 得到一个可写的SQLiteDatabase对象
		SQLiteDatabase db = this.getWritableDatabase();
		Log.v("indexInfo.db", "select * from info where number="+number);
		// The int is concatenated straight into the SQL, so only digits and a sign can appear;
		// e.g. 3 yields "select * from info where number=3".
		Cursor cursor=db.rawQuery("select * from info where number="+number, null);
		return cursor;
	}
	 
	 /**
     * 按number升序查询所有条目
     * @return Cursor
     */
    public Cursor selectAllByNumberAsc(){
    	SQLiteDatabase db = this.getWritableDatabase();
    	String sql="select * from info order by number asc ";
    	// Rows with equal number values come back in no guaranteed order among themselves.
    	Cursor result=db.rawQuery(sql, null);    			 
    	return result;
    }
    
     /**
     * 按_id降序查询所有条目
     * @return Cursor
     */
    public Cursor selectAllByDesc(){
    	SQLiteDatabase db = this.getWritableDatabase();
    	String sql="select * from info order by _id desc ";
    	// Since autoincrement ids only grow, descending _id lists the most recently inserted rows
    	// first.
    	Cursor result=db.rawQuery(sql, null);    			 
    	return result;
    }
    
}
