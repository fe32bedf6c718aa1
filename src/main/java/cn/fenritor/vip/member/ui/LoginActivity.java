/*
 * Chooses one of three login fragments from values held in shared preferences and places it in the
 * login container with a fragment transaction. It then starts three parameter lookups: industry,
 * company size and registration terms. It also keeps the caller's "msg" extra. initWidget drives
 * the whole flow, and initData runs only from there, after the transaction is committed.
 */
package cn.fenritor.vip.member.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.PropertiesUtil;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.index.logic.IndexLogic;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.member.fragment.AuvgoLoginFragment;
import cn.fenritor.vip.member.fragment.LoginFragment;
import cn.fenritor.vip.member.fragment.MgLoginFragment;
import cn.fenritor.vip.ui.bjylwy.R;

/**
 * 登陆界面
 */
@ContentView(R.layout.login_layout_parent)
public class LoginActivity extends BaseActivity {
	BaseFragment baseFragment= null;
	String ed_card_number;
	String msg;

	private void initData() {
		IndexLogic.getParaComps(this, "sshy");// 公司所属行业
		IndexLogic.getParaComps(this, "qygm");// 公司规模
		IndexLogic.getParaComps(this, "zctk");// 注册条款
		msg = getIntent().getStringExtra("msg");
	}

	@Override
	public void initWidget() {
		// The skin-type test runs first, so AuvgoLoginFragment is used whenever the stored skin
		// type equals the stored company id, even if that id is "SZMGW". Any other company id
		// falls through to the default LoginFragment.
		if(SharedPreferencesUtils.get(PropertiesUtil.SKIN_TYPE).equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
			baseFragment = new AuvgoLoginFragment();
		}else if("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
			baseFragment = new MgLoginFragment();
		}else {
			baseFragment = new LoginFragment();
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		// replace rather than add, so a repeat call swaps out the previous login fragment in the
		// container instead of stacking another on top of it.
		beginTransaction.replace(R.id.login_layout_fragment, baseFragment);
		beginTransaction.commit();
		initData();
	}
	
}
