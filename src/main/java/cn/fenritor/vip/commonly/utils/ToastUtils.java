package cn.fenritor.vip.commonly.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.fenritor.vip.index.VeApplication;

import org.apache.commons.lang.StringUtils;

/**
 * There are two separate cached toasts: mToast for ToastNoRepeat and toast for the other methods except Toast_custom.
 * Reusing one instance makes a new message replace the one on screen instead of queuing behind it.
 */
public class ToastUtils {
	public static Toast toast;
	private static Toast mToast = null;
	public static void ToastNoRepeat(Context context, String text){
		if(mToast==null){
			// The context from the first call stays held by the static field for the life of the
			// process.
			mToast = Toast.makeText(context, text,Toast.LENGTH_SHORT);
		}else{
			mToast.setText(text);
		}
		mToast.show();
	}
	
	@SuppressLint("ShowToast")
	private static Toast getInstence(String msg,int length) {
		if (toast == null) {
			toast = Toast.makeText(VeApplication.getContext(), msg, length);
		}
		return toast;
	}
	/**
	 * 默认方式
	 * @param msg
	 */
	public static void  Toast_default(String msg) {
		getInstence(msg, Toast.LENGTH_SHORT);
		// The cached toast still holds the previous message, so its text must be replaced.
		toast.setText(msg);
		// A blank message still replaces the text, but nothing is shown.
		if (StringUtils.isNotBlank(msg)) {
			toast.show();
		}
	}
	public static void Toast_Long_default(String msg) {
		getInstence(msg, Toast.LENGTH_LONG);
		toast.setText(msg);
		toast.show();
	}
	
	/**
	 * 控制显示位置
	 * @param msg
	 * @param gravity 位置
	 * @param xOffset 
	 * @param yOffset
	 */
	public static void  Toast_define(String msg,int gravity,int xOffset ,int yOffset) {
		// The text is replaced here, since a toast that already exists holds its previous message. The
		// gravity stays for later calls.
		Toast toast = getInstence(msg, Toast.LENGTH_SHORT);
		toast.setText(msg);
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
	}
	
	/**
	 * 显示图片
	 * 
	 * @param msg
	 * @param drawable 图片资源
	 */
	public static void  Toast_image(String msg,int drawable) {
		Toast toast = getInstence(msg, Toast.LENGTH_SHORT);
		toast.setText(msg);
		LinearLayout toastView = (LinearLayout) toast.getView();
		if (toastView.getChildCount() > 1) {
			toastView.removeViews(1, toastView.getChildCount() - 1);
		}
		toastView.setOrientation(LinearLayout.HORIZONTAL);
		ImageView  image = new ImageView(VeApplication.getContext());
		image.setImageResource(drawable);
		toastView.addView(image);
		toast.show();
		
	}
	
	/**
	 * 自定义视图
	 * @param view
	 */
	public static void  Toast_custom(View view) {
		Toast toast = new Toast(VeApplication.getContext());
		// A separate toast holds this view, so the shared toast keeps its default view.
		toast.setView(view);
		toast.show();
	}
}
