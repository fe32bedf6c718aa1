/*
 * Shows a slider of image URLs with an optional bottom bar and close button; the model value set
 * at construction chooses the layout. In model 2, onCreateView builds a hotel info bar from
 * HotelCache and fills the slides at once with auto-cycling stopped. Other models leave the slider
 * empty until initImgView is called and restart auto-cycling on each resume. The bottom bar is
 * visible only for models 2 and 3.
 */
package cn.fenritor.vip.commonly.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.vip.cache.HotelCache;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.hotel.entity.Hotel;
import cn.fenritor.vip.hotel.logic.HotelLogic;
import cn.fenritor.vip.library.adv.BaseSliderView;
import cn.fenritor.vip.library.adv.SliderLayout;
import cn.fenritor.vip.library.adv.TextSliderView;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class AdvFragment extends BaseFragment {
	private SliderLayout sliderLayout;
	private LinearLayout bottom_layout;
	private ImageView close;
	private int model = 1;// 1;列表广告样式，2酒店详情广告样式
	private ArrayList<String> urllist;

	/**
	 * Copies urllist so later changes to the caller's list don't reach the slides; passing null
	 * throws NullPointerException here.
	 */
	public AdvFragment(int model, ArrayList<String> urllist) {
		super();
		this.model = model;
		this.urllist = new ArrayList<String>(urllist);
	}

	public AdvFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.adv_fragment_layout, container,
				false);
		sliderLayout = (SliderLayout) view
				.findViewById(R.id.adv_fragment_slider);
		bottom_layout = (LinearLayout) view
				.findViewById(R.id.adv_fragment_bottom_layout);
		close = (ImageView) view.findViewById(R.id.adv_fragment_close);
		SetViewUtils.setVisible(bottom_layout, (2 == model || 3 == model));
		if (2 == model) {
			// Stopped here and never restarted, because onResume skips startAutoCycle for model 2.
			sliderLayout.stopAutoCycle();
			final View bottom = LayoutInflater.from(getActivity()).inflate(
					R.layout.adv_hotel_room_star_item, null);
			final RatingBar rating = (RatingBar) bottom
					.findViewById(R.id.hotel_ratingbar);
			final TextView phone = (TextView) bottom
					.findViewById(R.id.adv_hotel_room_phone);
			// With no cached hotel, the star text, rating and phone keep their layout defaults,
			// but the click listener is still attached.
			Hotel ht = HotelCache.getInstance().getChooseHotelCache();
			if (ht != null) {
				SetViewUtils.setView(((TextView) bottom.findViewById(R.id.adv_hotel_room_star)), HotelLogic.getHotelStar(ht.getStar()));
				rating.setRating(HotelLogic.getHotelStarF(ht.getStar()));
				SetViewUtils.setView(phone, "客服:" + ht.getTelphone());
			}
			phone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the whole displayed text, including the 客服: prefix, to
					// HotelLogic.callPhone.
					HotelLogic.callPhone(getActivity(), phone.getText()
							.toString());
				}
			});
			addBottomView(bottom);
			initImgView(model, urllist);
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (2 != model) {
			sliderLayout.startAutoCycle();
		}
	}

	public void initImgView(int model,final ArrayList<String> list) {
		// Clears existing slides first, so a repeated call replaces the slides rather than
		// appending to them.
		sliderLayout.removeAllSliders();
		if (list != null && !list.isEmpty()) {
			for (String url : list) {
				// Slides are skipped once the host activity is finishing, so a late call can leave
				// fewer slides than URLs.
				if (!getActivity().isFinishing()) {
					TextSliderView textSliderView = new TextSliderView(getActivity());
					SetViewUtils.setVisible(
							textSliderView
									.getView()
									.findViewById(
											R.id.text_slider_description_layout),
							false);
					textSliderView.image(url).setScaleType(BaseSliderView.ScaleType.Fit)
							.error(R.drawable.loading_default);
					sliderLayout.addSlider(textSliderView);
				}
			}
			sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
			sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
			sliderLayout.setDuration(4000L);
		} else {
			// A null or empty list shows the placeholder drawable as the slider background instead
			// of slides.
			sliderLayout.setBackgroundResource(R.drawable.loading_default);
		}
	}

	public void addBottomView(View view) {
		bottom_layout.addView(view);
	}

	public void doClose(View.OnClickListener ocl) {
		// A null listener leaves the close button's visibility as the layout sets it.
		if (null != ocl) {
			close.setVisibility(View.VISIBLE);
			close.setOnClickListener(ocl);
		}
	}

}
