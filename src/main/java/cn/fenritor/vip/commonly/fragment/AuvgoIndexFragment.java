/*
 * Fragment whose whole view is a new AuvgoIndexLayout built from the host activity; the inflater,
 * container and saved state are not used.
 */
package cn.fenritor.vip.commonly.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.vip.library.adv.AuvgoIndexLayout;

/**
 * 无风格首页：各业务入口（AuvgoIndexLayout）
 */
public class AuvgoIndexFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new AuvgoIndexLayout(getActivity());
	}
}
