/*
 * Loads .properties files and copies chosen entries into SharedPreferencesUtils. A file is read
 * from the DATABASE_PATH directory when it exists there, otherwise from the app's assets;
 * initSystemProperties copies the asset into that directory first. When encry is true the stream
 * passes through DecryptFile before parsing. The two read_system_properties methods then write
 * account keys, the app name and default cities into preferences, where getVDMS_COMPID reads them
 * back.
 */
package cn.fenritor.vip.commonly.utils;

import android.text.TextUtils;

import cn.fenritor.android.framework.DecryptFile;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.port.CommonLocaInterface;
import cn.fenritor.vip.index.VeApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * 信息配置文件工具类
 *
 */
public class PropertiesUtil {
	private static PropertiesUtil propertines;
	private PropertiesUtil() {};
	
	public static PropertiesUtil getinstance() {
		if (propertines == null) {
			propertines = new PropertiesUtil();
		}
		return propertines;
	}
	
	public static final String PAY_ORDER_ID = null;
	public static final String PAY_TYPE = null;
	
	/**
	 * Each name is used both as the key in the properties file and as the preferences key.
	 */
	public static String TITLEFLAG = "TITLEFLAG";	
	public static String NAMESPACE = "NAMESPACE";
	public static String ACCOUNT = "ACCOUNT";
	public static String PHONE = "PHONE";
	public static String COMPID = "COMPID";
	public static String KEY = "KEY";
	public static String DEPTID = "DEPTID";
	public static String VDMS_COMPID = "VDMS_COMPID";
	public static String APP_NAME = "APP_NAME";
	public static String SKIN_TYPE = "SKIN_TYPE";
	public static String MEMBERACCOUNTINFO="MEMBERACCOUNTINFO";

    
    /**
	 * 获取配置文件
	 * @param encry :true:加密 false:未加密
	 * @param fileName 配置文件名称
	 * */
    public Properties readSystemConfiguration(boolean encry,String fileName){
    	Properties properties=null;
	    try {  
	        properties = new Properties();  
	        InputStream in = null;  
	        // The file name is appended directly, so DATABASE_PATH must end with a path separator.
	        File file=new File(SharedPreferencesUtils.get("DATABASE_PATH") + fileName);
	        if (!file.exists()) {
	        	in = VeApplication.getContext().getResources().getAssets().open(fileName);
			}else {
				in = new FileInputStream(file);
			}
	          
	        if (encry) {
	        	properties.load(DecryptFile.decryptFile(in));
			}else {
				properties.load(in);
			}
	    } catch (Exception e) {  
	        e.printStackTrace();  
	        // Any failure, including a missing asset or failed decryption, returns null, and
	        // strFactory then gives "" for every key.
	        properties = null;
	    } 
	    return properties;
    }
    
    /**
     * 将assets中的配置文件复制到目标位置
	 * @param fileName 配置文件名称
     */
	public static void initSystemProperties(String fileName){
    	try {
    		// Creates the target directory first so the copy has a place to write.
    		File file=new File(SharedPreferencesUtils.get("DATABASE_PATH"));
            if (!file.isDirectory()) {
            	file.mkdirs();
            }
	        InputStream is = VeApplication.getContext().getResources().getAssets().open(fileName);
	        FileUtils.copyFile(is, SharedPreferencesUtils.get("DATABASE_PATH") + fileName);
        } catch (Exception e) {
	        e.printStackTrace();
        }  
    }
   
    /**
     * 读取配置文件需要加密的字段
     * */
    public void read_system_properties(String fileName){
    	Properties pro = readSystemConfiguration(true,fileName);
		SharedPreferencesUtils.put(ACCOUNT, strFactory(pro, ACCOUNT));
		SharedPreferencesUtils.put(KEY, strFactory(pro, KEY));
		String phone = strFactory(pro, PHONE);
		// A blank phone leaves any phone already stored in place; the other keys are overwritten
		// even with "".
		if (!TextUtils.isEmpty(phone)) {
			SharedPreferencesUtils.put(PHONE, phone);
		}
		SharedPreferencesUtils.put(COMPID, strFactory(pro, COMPID));
		SharedPreferencesUtils.put(DEPTID, strFactory(pro, DEPTID));
		SharedPreferencesUtils.put(VDMS_COMPID, strFactory(pro, VDMS_COMPID));
		// SKIN_TYPE is fixed here and is not read from the file.
		SharedPreferencesUtils.put(SKIN_TYPE, "BJYLWY");
		SharedPreferencesUtils.put(NAMESPACE,strFactory(pro, NAMESPACE));
		SharedPreferencesUtils.put("WX_APP_ID",strFactory(pro, "WX_APP_ID"));
    }
    
    /**
     * 读取配置文件不加密的字段
     * */
    public void read_system_properties_no_encry(String fileName){
    	Properties pro = readSystemConfiguration(false,fileName);
    	SharedPreferencesUtils.put(TITLEFLAG, StringUtils.trimToEmpty(strFactory(pro, TITLEFLAG)));
    	// An app name already in preferences wins over the value in the file.
    	if(StringUtils.isBlank(SharedPreferencesUtils.get(APP_NAME))){
    		SharedPreferencesUtils.put(APP_NAME, StringUtils.trimToEmpty(strFactory(pro, APP_NAME)));
    	}
    	// CommonlyLogic chooses through three flags which of the flight, hotel and train defaults
    	// to write, and each true flag copies that group's city keys from the file.
    	CommonlyLogic.isSaveHistoryCity(new CommonLocaInterface() {
			
			@Override
			public void refreshCityHistory(boolean flight, boolean hotel, boolean train) {
				if(flight){
					SharedPreferencesUtils.put("DEFAULT_CITYNAME", StringUtils.trimToEmpty(strFactory(pro, "DEFAULT_CITYNAME")));
					SharedPreferencesUtils.put("DEFAULT_CITYCODE", StringUtils.trimToEmpty(strFactory(pro, "DEFAULT_CITYCODE")));
	    		}
	    		if(train){
	    			SharedPreferencesUtils.put("TRAIN_DEPAIT_CITYNAME", StringUtils.trimToEmpty(strFactory(pro, "TRAIN_DEPAIT_CITYNAME")));
	    			SharedPreferencesUtils.put("TRAIN_DEPAIT_CITYSPELL", StringUtils.trimToEmpty(strFactory(pro, "TRAIN_DEPAIT_CITYSPELL")));
	    			SharedPreferencesUtils.put("TRAIN_DEPAIT_CITYCODE", StringUtils.trimToEmpty(strFactory(pro, "TRAIN_DEPAIT_CITYCODE")));
	    		}
	    		if(hotel){
	    			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", StringUtils.trimToEmpty(strFactory(pro, "HOTEL_CITY_HISTORY_NAME")));//记录时候存储缓存城市名称
	    			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", StringUtils.trimToEmpty(strFactory(pro, "HOTEL_CITY_HISTORY_CODE")));//记录时候存储缓存城市编号
	    		}
			}
		});
    }
    
    public String strFactory(Properties pro,String str){
    	String s="";
    	try {
			 // Properties.load from a stream reads bytes as ISO-8859-1, so encoding back to
			 // ISO-8859-1 and decoding as UTF-8 restores UTF-8 text. A missing key or a null pro
			 // throws, which is caught and gives "".
			 s = new String(pro.getProperty(str).getBytes("iso-8859-1"), "UTF-8");
		} catch (Exception e) {
		}
    	return s;
    }
    
    /**
     * 默认返回VDMS公司ID
     * @return
     */
   static public String getVDMS_COMPID(){ 
		// Falls back to COMPID when VDMS_COMPID is blank.
		return StringUtils.isNotBlank(SharedPreferencesUtils.get(VDMS_COMPID))?SharedPreferencesUtils.get(VDMS_COMPID):SharedPreferencesUtils.get(COMPID);
	}
    
}
