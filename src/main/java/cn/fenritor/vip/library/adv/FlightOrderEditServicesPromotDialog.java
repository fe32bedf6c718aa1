/*
 * A full-window dialog that shows a title and an HTML-formatted message, dismissed by its close
 * area. The constructor inflates the layout and looks up both text views once, so showDialog can
 * be called repeatedly to refill and reshow the same dialog.
 */
package cn.fenritor.vip.library.adv;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 *  服务提示信息弹窗
 */
public class FlightOrderEditServicesPromotDialog extends Dialog{
	private Context context;
	private TextView flight_order_edit_services_title;
	private TextView flight_order_edit_services_context;
	
	public FlightOrderEditServicesPromotDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
		init_widget();
	}

	private void init_widget() {
		View two_dailog_layout = getLayoutInflater().inflate(R.layout.flight_order_edit_services_promot_dialog, null);
		flight_order_edit_services_title = (TextView) two_dailog_layout.findViewById(R.id.flight_order_edit_services_title);
		flight_order_edit_services_context = (TextView) two_dailog_layout.findViewById(R.id.flight_order_edit_services_context);
		two_dailog_layout.findViewById(R.id.flight_order_edit_services_close_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		setContentView(two_dailog_layout);
	}

	/**
	 * The String parameter context shadows the field, so the body text comes from this argument
	 * and is parsed with Html.fromHtml. Window size, bottom gravity and animation are reapplied
	 * before each show.
	 */
	public void showDialog(String title,String context){
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height =  WindowManager.LayoutParams.MATCH_PARENT;
		attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		getWindow().setAttributes(attributes);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim); //设置窗口弹出动画
		SetViewUtils.setView(flight_order_edit_services_title, title);
		flight_order_edit_services_context.setText(Html.fromHtml(context));
		show();
	}
	
}
