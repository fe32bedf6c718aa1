/*
 * Full-screen, bottom-anchored dialog that shows a title and an HTML-formatted body. init_widget
 * inflates the layout once in the constructor, and showDialog fills the texts, sizes the window
 * and shows it.
 */
package cn.fenritor.vip.library.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.bjylwy.R;

public class PromotDialog extends Dialog {

	public PromotDialog(Context context) {
		super(context, R.style.Custom_rand);
		init_widget();
	}

	private void init_widget() {
		View view = getLayoutInflater().inflate(R.layout.promot_dialog, null);
		flight_order_edit_services_title = (TextView) view
				.findViewById(R.id.promoto_title);
		flight_order_edit_services_context = (TextView) view
				.findViewById(R.id.promoto_context);

		// The listener sits on the whole root view, so a tap anywhere on the dialog closes it, as
		// does a tap outside it.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isShowing()) {
					dismiss();
				}
			}
		});

		setContentView(view);
		setCanceledOnTouchOutside(true);
	}

	public void showDialog(String title, String content) {
		WindowManager.LayoutParams l = getWindow().getAttributes();
		l.width = WindowManager.LayoutParams.FILL_PARENT;
		l.height = WindowManager.LayoutParams.FILL_PARENT;
		l.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		getWindow().setAttributes(l);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		SetViewUtils.setView(flight_order_edit_services_title, title);
		// Html.fromHtml renders tags in content as styled text rather than showing them literally.
		flight_order_edit_services_context.setText(Html.fromHtml(content));
		show();
	}

	private TextView flight_order_edit_services_title;
	private TextView flight_order_edit_services_context;
}
