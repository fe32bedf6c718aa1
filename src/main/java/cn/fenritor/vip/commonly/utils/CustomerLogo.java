package cn.fenritor.vip.commonly.utils;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 客服Logo实体类
 *
 */
public class CustomerLogo {
	
	/**
	 * logo的图片
	 */
	public Bitmap logo;
	/**
	 * 客服电话标签
	 */
	public String label;
	/**
	 * 拨打客服电话的监听
	 */
	public View.OnClickListener listener;
	
}
