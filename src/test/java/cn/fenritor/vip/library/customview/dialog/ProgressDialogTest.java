/*
 * Checks how ProgressDialog handles each outcome of a server call. A dialog shows as soon as it is
 * built, and startNetWork posts the request and passes the response text to the callback's
 * onSuccess. A null return closes the dialog. A non-null return is treated as a refusal: it is
 * shown in the dialog's message view with the loading view hidden, and onFailure gets a null
 * error. A network failure calls onFailure with an error and shows "网络异常". All three calls share
 * one callback, so failures accumulate across the test.
 */
package cn.fenritor.vip.library.customview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.fenritor.vip.AppDriver;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.http.RequestParams;
import cn.fenritor.vip.ui.bjylwy.R;
import travelstub.TravelServer;

/** Every server call runs through ProgressDialog: success closes it, a refusal or a dead network shows why. */
@RunWith(RobolectricTestRunner.class)
public class ProgressDialogTest {
	/**
	 * Failures from all the dialogs are recorded in the order they arrive, marked "refused:" or
	 * "error:".
	 */
	private final List<String> failures = new ArrayList<String>();

	private final ProgressDialog.HpptRequestCallBackImpl callBack = new ProgressDialog.HpptRequestCallBackImpl() {
		@Override
		public String onSuccess(String result) {
			BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
			// A successful response returns null, which closes the dialog. Otherwise the server's
			// rtp text is returned as the reason to show.
			return response.isSuccess() ? null : response.getRtp();
		}

		@Override
		public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			// A null error marks a refusal produced by onSuccess, and a non-null error marks a
			// failed request.
			failures.add((error == null ? "refused:" : "error:") + msg);
		}
	};

	/**
	 * Builds the same login request the app sends: the credentials as XML in "data", plus the
	 * service and account names as separate form fields.
	 */
	private static RequestParams login(String base, String userName, String password) {
		RequestParams params = new RequestParams();
		params.setPath(base + "/inf/b2g/member.shtml");
		params.addBodyParameter("data", "<request><userName>" + userName + "</userName><password>" + password
				+ "</password></request>");
		params.addBodyParameter("service", "getLoginMember");
		params.addBodyParameter("account", "CSGS");
		return params;
	}

	private static String shown(ProgressDialog dialog) {
		TextView msg = (TextView) dialog.findViewById(R.id.loading_msg);
		// A hidden message view counts as no message, so a dialog that is still loading reads as
		// null.
		return msg.getVisibility() == View.VISIBLE ? msg.getText().toString() : null;
	}

	@Test
	public void successClosesRefusalShowsTheReasonAndANetworkFailureSaysSo() {
		// The server is started first, because its NAMESPACE setting supplies the base address for
		// the requests.
		AppDriver.startServer();
		String base = TravelServer.setting("NAMESPACE");
		// A bare, fully set up Activity is enough to host the dialogs, with no app screen
		// involved.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();

		final ProgressDialog ok = new ProgressDialog(host);
		// The dialog is already showing before any request is made.
		assertTrue(ok.isShowing());
		ok.startNetWork(login(base, "zhangwei", "123456"), callBack);
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return !ok.isShowing();
			}
		}, 10000));
		// A successful call closes the dialog without calling onFailure.
		assertTrue(failures.isEmpty());

		ProgressDialog refused = new ProgressDialog(host);
		refused.startNetWork(login(base, "zhangwei", "wrong"), callBack);
		waitForFailures(1);
		assertEquals("refused:密码错误", failures.get(0));
		// A refused dialog stays open and swaps its loading view for the reason.
		assertTrue(refused.isShowing());
		assertEquals("密码错误", shown(refused));
		assertEquals(View.GONE, refused.findViewById(R.id.loading_layout).getVisibility());

		ProgressDialog down = new ProgressDialog(host);
		// Port 1 on the loopback address has nothing listening, so the request fails at the
		// network level.
		down.startNetWork(login("http://127.0.0.1:1", "zhangwei", "123456"), callBack);
		waitForFailures(2);
		// The second failure is the network one, because the refusal already took index 0.
		assertTrue(failures.get(1).startsWith("error:"));
		assertEquals("网络异常", shown(down));
		assertFalse(down.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE);
	}

	/**
	 * Waits up to 10 seconds until at least n failures are recorded; the count is cumulative over
	 * the whole test.
	 */
	private void waitForFailures(final int n) {
		assertTrue(AppDriver.waitFor(new AppDriver.Check() {
			public boolean ok() {
				return failures.size() >= n;
			}
		}, 10000));
	}
}
