/*
 * Inflates the city-pair layout and returns it; the city rows, city labels and swap icon are
 * looked up, but no listeners or text are set and the lookups are held only in local variables.
 */
package cn.fenritor.vip.train.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.ui.bjylwy.R;

public class TrainToCityFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_tarin_tocity_fragment,
				container, false);
		// Each lookup is cast to a widget type, so a layout that gives one of these ids a
		// different view type fails here with ClassCastException.
		RelativeLayout rrDepartCity = (RelativeLayout) view.findViewById(R.id.rr_departCity);
		RelativeLayout rrEndCity = (RelativeLayout) view.findViewById(R.id.rr_end_city);
		
		TextView departureCity = (TextView) view.findViewById(R.id.tv_departureCity);
		TextView arrivalCity = (TextView) view.findViewById(R.id.tv_arrivalCity);
		ImageView cityChange = (ImageView) view.findViewById(R.id.city_change);
		return view;
	}

}
