/*
 * Builds, on first request, a map from slot numbers 0 to 7 to decoded home-screen bitmaps and
 * keeps it in a static field for every later call. The set of drawables depends on the company id
 * read through SharedPreferencesUtils under PropertiesUtil.COMPID. The train and hotel slots fall
 * back to the index_suo drawable when their flags are off. Because the map is built once, the
 * company id and the flags are read only at that first call, and later changes to them do not
 * alter the returned map.
 */
package cn.fenritor.vip.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.HashMap;

public class IndexCache {
    
    /**
     * Null until the first getMainBitmap call; no shown code clears it, so it then holds the same
     * eight entries for the life of the process.
     */
    private static HashMap<Integer, Bitmap> mainBitmap;
    /**
     * Hotel switch read only by the "ZGLT" branch, and only while the map is first built; the
     * other branches test DataCache.isOpenHotel instead.
     */
    public static boolean isOpenHotel =true;
    
    /**
     * Suppresses lint's SparseArray suggestion for the Integer-keyed HashMap that is built and
     * returned.
     */
    @SuppressLint("UseSparseArrays")
	public static HashMap<Integer, Bitmap> getMainBitmap(Context context){
    	// Only the first call decodes resources; every later call goes straight to the return and
    	// ignores its Context argument.
    	if(mainBitmap==null){
    		if ("ZGLT".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
    			mainBitmap = new HashMap<Integer, Bitmap>();
    			mainBitmap.put(0, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_plane_zglt));
    			// The flag must equal the string "1"; any other value, including null, puts the
    			// index_suo image in slot 1.
    			if("1".equals(DataCache.isOpenTrain)){
    				mainBitmap.put(1, BitmapFactory.decodeResource(context.getResources(),R.drawable. index_train_zglt));
    			}else{
    				mainBitmap.put(1, BitmapFactory.decodeResource(context.getResources(),R.drawable. index_suo));
    			}
    			if(isOpenHotel){
    				mainBitmap.put(2, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_hotel_zglt));
    			}else{
    				mainBitmap.put(2, BitmapFactory.decodeResource(context.getResources(),R.drawable. index_suo));
    			}
    			mainBitmap.put(3, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_manage));
    			mainBitmap.put(4, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_member));
    			mainBitmap.put(5, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_flight));
    			mainBitmap.put(6, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_online));
    			// In this branch slots 6 and 7 both get index_online, and slot 6 is not tied to
    			// any flag.
    			mainBitmap.put(7, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_online));
    		}else if ("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
    			mainBitmap = new HashMap<Integer, Bitmap>();
    			mainBitmap.put(0, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_szmgw_plane));
    			if("1".equals(DataCache.isOpenTrain)){
    				mainBitmap.put(1, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_szmgw_train));
    			}else{
    				mainBitmap.put(1, BitmapFactory.decodeResource(context.getResources(),R.drawable. index_suo));
    			}
    			if("1".equals(DataCache.isOpenHotel)){
    				mainBitmap.put(2, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_szmgw_hotel));
    			}else{
    				mainBitmap.put(2, BitmapFactory.decodeResource(context.getResources(),R.drawable. index_suo));
    			}
    			mainBitmap.put(3, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_szmgw_approve));
    			mainBitmap.put(4, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_szmgw_member));
    			mainBitmap.put(5, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_szmgw_flightdy));
    			// Slot 6 is gated by the same hotel flag as slot 2, so turning hotels off locks
    			// both; e.g. isOpenHotel "0" gives index_suo at keys 2 and 6.
    			if("1".equals(DataCache.isOpenHotel)){
    				mainBitmap.put(6, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_szmgw_online));
    			}else{
    				mainBitmap.put(6, BitmapFactory.decodeResource(context.getResources(),R.drawable. index_suo));
    			}
    			mainBitmap.put(7, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_online));
    		}else{
    			mainBitmap = new HashMap<Integer, Bitmap>();
    			mainBitmap.put(0, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_plane));
    			if("1".equals(DataCache.isOpenTrain)){
    				mainBitmap.put(1, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_train));
    			}else{
    				mainBitmap.put(1, BitmapFactory.decodeResource(context.getResources(),R.drawable. index_suo));
    			}
    			if("1".equals(DataCache.isOpenHotel)){
    				mainBitmap.put(2, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_hotel));
    			}else{
    				mainBitmap.put(2, BitmapFactory.decodeResource(context.getResources(),R.drawable. index_suo));
    			}
    			mainBitmap.put(3, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_manage));
    			mainBitmap.put(4, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_member));
    			mainBitmap.put(5, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_flight));
    			if("1".equals(DataCache.isOpenHotel)){
    				mainBitmap.put(6, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_online));
    			}else{
    				mainBitmap.put(6, BitmapFactory.decodeResource(context.getResources(),R.drawable. index_suo));
    			}
    			mainBitmap.put(7, BitmapFactory.decodeResource(context.getResources(),R.drawable.index_online));
    		}
		}
		return mainBitmap;
    }
}
