/*
 * Serves a list of fragments to a ViewPager by position. The list is held by reference, and a null
 * list gives zero pages.
 */
package cn.fenritor.vip.commonly.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的 Fragment 适配器
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;

	public CommonFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// The position is used directly as the list index.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
}
