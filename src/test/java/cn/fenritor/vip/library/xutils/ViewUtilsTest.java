/*
 * Inflates a real layout and checks that ViewUtils.inject fills @ViewInject fields with the very
 * views from that layout, including a field declared in a superclass. It also checks that inject
 * wires an @OnClick method, so that a click calls it with the clicked view.
 */
package cn.fenritor.vip.library.xutils;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.library.xutils.view.annotation.event.OnClick;
import cn.fenritor.vip.ui.bjylwy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

	/**
	 * The field declared here checks that inject also reads the fields of the superclass.
	 */
	static class BaseHolder {
		@ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral)
		LinearLayout citys_lineral;
	}

	static class Holder extends BaseHolder {
		@ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_citys_tv)
		TextView citys_tv;
		@ViewInject(R.id.city_list_location_load)
		ImageView location_load;
		/**
		 * This field has no annotation, so inject leaves it alone and only the click handler sets
		 * it.
		 */
		View clicked;

		/**
		 * The method takes the clicked view as its only parameter, like a click listener.
		 */
		@OnClick(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_tv)
		public void chooseAirline(View v) {
			clicked = v;
		}
	}

	@Test
	public void injectFillsFieldsAndWiresClicks() {
		View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
				.inflate(R.layout.flightcheckinsearchhksandstartcityfragment, null);
		Holder holder = new Holder();
		ViewUtils.inject(holder, root);

		// assertSame compares identity, so the fields must hold the layout's own views, not copies
		// or views from another inflation.
		assertSame(root.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_citys_tv), holder.citys_tv);
		assertSame(root.findViewById(R.id.city_list_location_load), holder.location_load);
		assertSame(root.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral),
				holder.citys_lineral);

		View hkgs = root.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_tv);
		// performClick runs the listener that inject set on this view.
		hkgs.performClick();
		assertSame(hkgs, holder.clicked);
	}
}
