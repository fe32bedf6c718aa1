/*
 * Shows the registration terms stored under the shared-preferences key "CACHE_LOGIN_ZCTK", using
 * the getPva() value of the first cached item. If nothing usable is cached, "暂无数据" is shown
 * instead.
 */
package cn.fenritor.vip.member.ui;

import android.widget.TextView;

import cn.fenritor.vip.commonly.activity.BaseActivity;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.member.entity.ParaComp;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

@ContentView(R.layout.act_registration_policy)
// 注册条款
public class RegistrationPolicyActivity extends BaseActivity {
	@ViewInject(R.id.registration_policy_topview)
	TopView registration_policy;
	@ViewInject(R.id.registration_policy_text)
	TextView registration_policy_text;
	List<ParaComp> paraComps_zctk;

	@Override
	public void initWidget() {
		initView();
	}

	public void initView() {
		paraComps_zctk = SharedPreferencesUtils.getObject(
				"CACHE_LOGIN_ZCTK", null);
		registration_policy.setTitle("企业商旅平台注册条款");
		// The catch covers a null list and an empty list alike, since both throw at get(0); either
		// way the text falls back to the placeholder.
		try {
			SetViewUtils.setView(registration_policy_text,
					paraComps_zctk.get(0).getPva());
		} catch (Exception e) {
			SetViewUtils.setView(registration_policy_text, "暂无数据");
		}

	}

}
