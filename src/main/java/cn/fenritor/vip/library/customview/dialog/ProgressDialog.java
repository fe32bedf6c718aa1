/*
 * Shows a spinning loading dialog while network work runs and, when that work ends, either
 * dismisses itself or turns into an error message that can be tapped away. The constructors build
 * the view through createView, which may show the dialog at once and starts an endless rotation
 * animator held in ob. One startNetWork runs a caller's blocking request on an AsyncTask. The
 * other posts RequestParams through HttpUtils, writes the response to the log and to a private
 * file, and records the request handler in a static map keyed by caller class name and params.
 */
package cn.fenritor.vip.library.customview.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.library.xutils.HttpUtils;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.http.HttpHandler;
import cn.fenritor.vip.library.xutils.http.RequestParams;
import cn.fenritor.vip.library.xutils.http.ResponseInfo;
import cn.fenritor.vip.library.xutils.http.callback.RequestCallBack;
import cn.fenritor.vip.library.xutils.http.client.HttpRequest;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class ProgressDialog extends Dialog {
	public interface RequestCallBackImpl {
		/**
		 * Called on the background thread; its return value is handed to onSuccess on the main
		 * thread.
		 */
		String onRequest();

		/**
		 * A blank return means success and dismisses the dialog; any other text is shown as the
		 * error message.
		 */
		String onSuccess(String result);
	}

	public interface HpptRequestCallBackImpl {
		String onSuccess(String result);

		void onFailure(HttpException error, String msg, ProgressDialog dialog);
	}

	/**
	 * Static and shared across all instances, so entries outlive the dialog that made them.
	 */
	public static HashMap<String, HttpHandler<String>> requestHandlerMap = new HashMap<String, HttpHandler<String>>();
	private boolean isShwoDialog = true;
	TextView showValue;
	private ObjectAnimator ob;

	private Context context;

	LinearLayout loading_layout;

	/**
	 * 网络访问后台完成 并返回 返回参数 出现错误时 错误文字显示
	 * 
	 * @param callBack
	 */
	public void startNetWork(final RequestCallBackImpl callBack) {
		new AsyncTask<String, Integer, String>() {
			@Override
			protected String doInBackground(String... params) {
				// Runs off the main thread, so the callback must not touch views here.
				return callBack.onRequest();
			}

			@Override
			@SuppressLint("NewApi")
			protected void onPostExecute(String result) {
				String msg = callBack.onSuccess(result);
				if (StringUtils.isBlank(msg)) {
					if (isShowing()) {
						if (ob != null) {
							ob.end();
						}
						dismiss();
					}
				} else {
					// Swapping the content view discards the spinner views, and the fail layout
					// can be dismissed by an outside tap.
					setContentView(R.layout.progress_dialog_fail_layout);
					TextView title = (TextView) findViewById(R.id.fail_title);
					setCanceledOnTouchOutside(true);
					title.setText(msg);
				}
			};
		}.execute();
	}

	public void startNetWork(final RequestParams params,
			final HpptRequestCallBackImpl callBack) {
		HttpUtils http = new HttpUtils();
		// The start time feeds the elapsed seconds logged by both callbacks.
		final long currentTimeMillis = System.currentTimeMillis();
		HttpHandler<String> handler = http.send(HttpRequest.HttpMethod.POST,
				params.getPath(), params, new RequestCallBack<String>() {
					@SuppressLint("NewApi")
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						long currentTimeMillisend = System.currentTimeMillis();
				        long titmepay = (currentTimeMillisend-currentTimeMillis)/1000;
				        Log.e("titmepay--------------------------", titmepay+"");
				        LogUtils.e(responseInfo.result);
				        appendLog(responseInfo.result+"\n");
						String ert = callBack.onSuccess(responseInfo.result);
						if (StringUtils.isNotBlank(ert)) {
							// A non-blank text from the caller is treated as a failure with a null
							// error, so it reaches the else branch below and shows that text.
							this.onFailure(null, ert);
						} else {
							if (isShowing()) {
								if (ob != null) {
									ob.end();
								}
								dismiss();
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						long currentTimeMillisend = System.currentTimeMillis();
				        long titmepay = (currentTimeMillisend-currentTimeMillis)/1000;
				        Log.e("titmepay--------------------------", titmepay+"");
						// The caller is notified before the view switches from the spinner to the
						// message, and it gets this dialog to act on.
						callBack.onFailure(error, msg, ProgressDialog.this);
						loading_layout.setVisibility(View.GONE);
						showValue.setVisibility(View.VISIBLE);
						setCanceledOnTouchOutside(true);
						if (error != null) {
							String errorinfo = error.toString();
							if (!TextUtils.isEmpty(errorinfo)) {
								Log.e("errorinfo--------------------------", errorinfo + "");
								// The error is classified by searching its string form: socket
								// timeouts and connect timeouts get their own texts, and anything
								// else gets the generic network text. An empty string form leaves
								// the previous text in place.
								if (errorinfo.contains("SocketTimeoutException")) {
									showValue.setText("等待响应超时");
								}else if (errorinfo.contains("ConnectTimeoutException")) {
									showValue.setText("连接目标超时");
								}else {
									showValue.setText("网络异常");
								}
							}
						} else {
							if (TextUtils.isEmpty(msg)) {
								showValue.setText("网络异常");
							} else {
								showValue.setText(msg);
							}
						}
					}
				});
		// The key joins the caller's simple class name with params' string form, so an identical
		// request from the same class replaces the earlier handler.
		requestHandlerMap.put(context.getClass().getSimpleName() + params,
				handler);
	}

	private void appendLog(String text) {
		FileOutputStream out = null;
		try {
			// MODE_APPEND adds to the app-private file on each call instead of overwriting it.
			out = context.openFileOutput("B2G_log.txt", Context.MODE_APPEND);
			out.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			LogUtils.e(e.getMessage());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public boolean isShwoDialog() {
		return isShwoDialog;
	}

	public ProgressDialog(Context context) {
		super(context, R.style.ProgressDialog);
		this.context = context;
		createView();
	}

	public ProgressDialog(Context context, boolean isShwoDialog) {
		super(context, R.style.ProgressDialog);
		this.isShwoDialog = isShwoDialog;
		this.context = context;
		createView();
	}

	public ProgressDialog(final Context context, boolean isShwoDialog,
			boolean backFinish) {
		super(context, R.style.ProgressDialog);
		this.isShwoDialog = isShwoDialog;
		this.context = context;
		createView();
		if (backFinish) {
			this.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface arg0, int arg1,
						KeyEvent arg2) {
					// The listener returns true for every key, so the dialog's default back
					// handling never runs; back finishes the host, which requires the context to
					// be an Activity.
					if (arg1 == KeyEvent.KEYCODE_BACK) {
						((Activity) context).finish();
					}
					return true;
				}
			});
		}
	}

	private void createView() {
		setCanceledOnTouchOutside(false);
		// When isShwoDialog is true, show() runs before setContentView, so the window is visible
		// while its content is still being set.
		if (isShwoDialog) {
			show();
		}
		View rootView = getLayoutInflater().inflate(
				R.layout.progress_dialog_layout, null);
		ImageView img = (ImageView) rootView.findViewById(R.id.loading_img);
		showValue = (TextView) rootView.findViewById(R.id.loading_msg);
		loading_layout = (LinearLayout) rootView
				.findViewById(R.id.loading_layout);
		startAnimator(img);
		setContentView(rootView);
	}

	@SuppressLint("NewApi")
	private void startAnimator(ImageView img) {
		ob = ObjectAnimator.ofFloat(img, "rotation", 0f, 360f);
		// Repeats forever with linear timing, turning 360 degrees every 3000 ms until ob.end() is
		// called on dismiss.
		ob.setRepeatCount(ValueAnimator.INFINITE);
		ob.setInterpolator(new LinearInterpolator());
		ob.setDuration(3000);
		ob.start();
	}
}
