/*
 * Android BroadcastReceiver whose onReceive takes no action on received intents. Its public
 * Handler field can be assigned from outside, and the notification, intent and view fields are
 * declared for per-instance state.
 */
package cn.fenritor.vip.library.down;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

public class ApkDownloadReceiver extends BroadcastReceiver  {
	public Handler mHandler;
	Notification notification;
	private Intent mIntent;
	private PendingIntent mPendingIntent;
	private RemoteViews mRemoteViews;
	private NotificationManager mNotificationManager;
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
