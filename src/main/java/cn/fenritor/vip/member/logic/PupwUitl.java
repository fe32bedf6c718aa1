/*
 * Shows a bottom-anchored popup list built from one shared layout, in two variants. In the first,
 * the user picks a ParaComp and its getPva value is written into a TextView. In the second, the
 * user picks a Contact and it is handed to an AddChildInterface callback. Both variants attach an
 * adapter over the given list and set up a focusable, outside-touchable PopupWindow. The popup
 * closes when the dismiss view is tapped or right after an item is chosen.
 */
package cn.fenritor.vip.member.logic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.member.adapter.EnterPriseAdapter;
import cn.fenritor.vip.member.entity.ParaComp;
import cn.fenritor.vip.train.adapter.AddChildAdapter;
import cn.fenritor.vip.train.port.AddChildInterface;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

public class PupwUitl {
	/**
	 * Anchors the popup on tv's window at the bottom edge with zero offsets. A tap on an item
	 * copies that item's getPva value into tv through SetViewUtils and then closes the popup.
	 */
	@SuppressLint("InflateParams") 
	public static void era(Context context, final List<ParaComp> list,
			final TextView tv) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.view_enter_prise_regist, null);
		final ListView listView = (ListView) view
				.findViewById(R.id.lv_enter_prise_regist);

		final View dissView = view.findViewById(R.id.view_enter_prise);
		// 创建adapter并设置
		EnterPriseAdapter adapter = new EnterPriseAdapter(context, list);
		listView.setAdapter(adapter);
		// 初始化PopupWindow
		final PopupWindow mPopWin = new PopupWindow(view,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mPopWin.setClippingEnabled(true);
		// With focusable and outside-touchable both set, the popup takes input focus, and touches
		// outside it are delivered to it so it can close.
		mPopWin.setFocusable(true);
		mPopWin.setOutsideTouchable(true);
		// 这里设置显示PopuWindow之后在窗口以外点击是否关闭PopuWindow, 如果为false则是不能关闭
		mPopWin.setContentView(view);

		// tv only supplies the window to attach to. Gravity.BOTTOM with offsets 0,0 pins the popup
		// to the bottom of that window, whatever tv's own position.
		mPopWin.showAtLocation(tv, Gravity.BOTTOM, 0, 0);
		// The view_enter_prise view gives the user a tap target that closes the popup without
		// choosing anything.
		dissView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopWin.dismiss();
			}
		});

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the same list the adapter shows, so row n maps to list element
				// n as long as the list is unchanged while the popup is open.
				ParaComp paraComp = list.get(position);
				SetViewUtils.setView(tv, paraComp.getPva());
				mPopWin.dismiss();
			}

		});
	}
	/**
	 * Same popup, but anchored to the decor view of the window. context must therefore be an
	 * Activity, or the cast on the show call throws ClassCastException.
	 */
	@SuppressLint("InflateParams") 
	public static void addChlid(Context context, final List<Contact> list,final AddChildInterface addChildInterface) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_enter_prise_regist, null);
		final ListView listView = (ListView) view
				.findViewById(R.id.lv_enter_prise_regist);

		final View dissView = view.findViewById(R.id.view_enter_prise);
		AddChildAdapter adapter = new AddChildAdapter(context, list);
		listView.setAdapter(adapter);
		final PopupWindow mPopWin = new PopupWindow(view,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mPopWin.setClippingEnabled(true);
		mPopWin.setFocusable(true);
		mPopWin.setOutsideTouchable(true);
		mPopWin.setContentView(view);

		mPopWin.showAtLocation(((Activity) context).getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
		dissView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopWin.dismiss();
			}
		});

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Contact contact = list.get(position);
				// The chosen Contact reaches the callback before dismiss, so the popup is still
				// showing while execute runs.
				addChildInterface.execute(contact);
				mPopWin.dismiss();
			}

		});
	}
}
