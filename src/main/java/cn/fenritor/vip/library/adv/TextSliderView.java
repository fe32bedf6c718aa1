/*
 * Inflates its layout once and returns that same view from every getView call, rerunning loadImage
 * each time, so the picture reloads whenever the pager rebuilds the page.
 */
package cn.fenritor.vip.library.adv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 图片下方带一行说明文字的轮播页
 */
public class TextSliderView extends BaseSliderView {
	private View view;

	public TextSliderView(Context context) {
		super(context);
		view = LayoutInflater.from(context).inflate(R.layout.text_slider_layout, null);
	}

	@Override
	public View getView() {
		loadImage((ImageView) view.findViewById(R.id.text_slider_image));
		return view;
	}
}
