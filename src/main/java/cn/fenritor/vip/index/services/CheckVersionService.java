/*
 * Unbound service that, once created, asks MemberLoginLogic for update data. When the callback
 * runs and CacheLoginMemberInfo.updateInfolist holds entries, it broadcasts VIP_CHECK_VERSION.
 */
package cn.fenritor.vip.index.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.fenritor.vip.cache.CacheLoginMemberInfo;
import cn.fenritor.vip.index.VeApplication;
import cn.fenritor.vip.member.logic.MemberLoginLogic;

public class CheckVersionService extends Service {
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MemberLoginLogic.getUpApkData(VeApplication.getContext(), false,
				new MemberLoginLogic.RequestCallBack() {

					public void execut(boolean isSuccess) {
						// isSuccess is not consulted; only the cached list decides whether to
						// broadcast.
						if (!CacheLoginMemberInfo.updateInfolist.isEmpty()) {
							CheckVersionService.this.sendBroadcast(new Intent(
									"VIP_CHECK_VERSION"));
						}
					}
				});
	}
}
