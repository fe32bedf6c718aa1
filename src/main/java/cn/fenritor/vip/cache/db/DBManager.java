/*
 * Keeps two SQLite files, a main database and a history database, under the app's data directory
 * and seeds them either from bundled raw resources or from a file in the app's files directory.
 * checkDatabase puts the files in place, and connDatabase then opens a DbUtils handle on one of
 * them by its fixed path. DBManager itself is a lazily created singleton.
 */
package cn.fenritor.vip.cache.db;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import cn.fenritor.vip.commonly.utils.FileUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.library.xutils.DbUtils;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class DBManager {
	private static final String DB_NAME = "fenritor_b2g_161024.db";
	private static final String DB_HISTORY_NAME="fenritor_b2g_history.db";
	public static DBManager dbManager;
	/**
	 * Computed when the class loads, so VeApplication's context must already exist; with a data
	 * directory of /data and package p this gives /data/data/p.
	 */
	private static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" +VeApplication.getContext().getPackageName();
	public static final String DB_PATH_URl=VeApplication.getAppContext().getExternalCacheDir().getAbsolutePath();
	
	private static final String DB_FILE=DB_PATH+"/" + DB_NAME;
	private static final String DB_HISTORY_FILE=DB_PATH+"/" + DB_HISTORY_NAME;
	
	private DBManager() {
	}
	
	/**
	 * Synchronized so concurrent first calls create a single instance.
	 */
	public static synchronized DBManager getInstence(){
		if(dbManager==null){
			dbManager=new DBManager();
		}
		return dbManager;
	}

	
	/**
	 * If the fenritor_b2g file exists in the app's private files directory, it overwrites the main
	 * database on every call and the history file is left alone. Otherwise each bundled raw file is
	 * copied only when its target is missing.
	 */
	public void checkDatabase() {
		String db_Path = VeApplication.getContext().getFilesDir().getPath() + "/" + "fenritor_b2g";
		if (!TextUtils.isEmpty(db_Path)) {
			File file = new File(db_Path);
			if(file != null && file.exists()){
	    		try {
	    			// The override file replaces DB_FILE even when DB_FILE already exists; if the
	    			// file vanishes between the exists check and the open, control lands in the
	    			// catch, which only prints the stack trace.
	    			boolean result = FileUtils.copyFile(new FileInputStream(db_Path), DB_FILE);
	    			LogUtils.e("cope  external db文件:"+result);
	    		} catch (FileNotFoundException e) {
	    			e.printStackTrace();
	    		}
	    	}else{
	    		File DbFile = new File(DB_FILE);
				if (DbFile == null || !DbFile.exists())  {
					LogUtils.e("copy fenritor_b2g_161024==================");
					// The three city update-time keys are cleared only when the main file is
					// recreated from the bundled resource, not when the override file is copied.
					SharedPreferencesUtils.put("FLIGHTCITYUPDATETIME","");
					SharedPreferencesUtils.put("HOTELCITYUPDATETIME","");
					SharedPreferencesUtils.put("TRAINCITYUPDATETIME","");
					InputStream is = VeApplication.getContext().getResources().openRawResource(R.raw.fenritor_b2g_161024);
					FileUtils.copyFile(is, DB_FILE);
				}
				 DbFile = new File(DB_HISTORY_FILE);
				if (DbFile == null || !DbFile.exists())  {
					LogUtils.e("copy fenritor_b2g_history====================");
					InputStream is = VeApplication.getContext().getResources().openRawResource(R.raw.fenritor_b2g_history);
					FileUtils.copyFile(is, DB_HISTORY_FILE);
				}
				
	    	}
		}
		// openOrCreateDatabase creates an empty database when DB_FILE is absent, so this check
		// confirms the path can be opened rather than that a copy happened.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_FILE, null);
		if (null != db && db.isOpen()) {
			
		}else{
			LogUtils.e("城市数据库无法正常打开");
		}
	}
	
	public DbUtils connDatabase(int model) {
		DbUtils db=null;
		// Model 2 selects the history file; every other value, including 0 or negatives, selects
		// the main file.
		if(2==model){
			db = DbUtils.create(VeApplication.getContext(), DB_HISTORY_FILE);
		}else{
			db = DbUtils.create(VeApplication.getContext(), DB_FILE);
		}
		db.configAllowTransaction(true);
		db.configDebug(true);
		return db;
	}
}
