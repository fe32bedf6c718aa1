/*
 * Builds a signed Alipay order string from a PayTypeBean's credentials and a Product, runs
 * PayTask.pay on a background thread, and routes the outcome back to the screen. toPay calls
 * getOrderInfo, then sign, URL-encodes the signature and appends it with the sign type before
 * starting the thread. The thread posts the raw result to mHandler, which parses it with PayResult
 * and either opens WXPayEntryActivity with a result code or shows a pending dialog. The Activity
 * passed in serves both PayTask and the screen changes that follow.
 */
package cn.fenritor.vip.pay.entity.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.dialog.CustomDialog;
import cn.fenritor.vip.library.xutils.util.LogUtils;
import cn.fenritor.vip.pay.entity.PayTypeBean;
import cn.fenritor.vip.pay.entity.Product;
import cn.fenritor.vip.pay.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.lang.StringUtils;

/**
 * 支付宝支付功能实现 类
 *
 */
@SuppressLint("HandlerLeak")
public class AlipayTools {
	PayTypeBean config;
	Product products;
	private Activity context;//界面上下文

	/** 支付标志 */
	public static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	public AlipayTools(Activity context, Product products, PayTypeBean config) {
		this.products = products;
		this.config = config;
		this.context = context;
	}

	/**
	 * 启动支付宝支付
	 */
	public void toPay() {
		// 订单
		String orderInfo = getOrderInfo();
		// 对订单做RSA 签名
		String sign = sign(orderInfo);
		// If UTF-8 encoding fails, the exception is only printed and the unencoded signature goes
		// into payInfo.
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(StringUtils.trimToEmpty(sign), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();
		LogUtils.e("支付宝商品信息====" + payInfo);
		// PayTask.pay blocks until the payment flow ends, so it runs on a new thread and hands its
		// result string to mHandler as an SDK_PAY_FLAG message instead of touching views itself.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(context);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);
				LogUtils.e("支付宝返回====" + result);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 
	 * 完整的支付宝支付参数信息
	 * 
	 **/
	private String getOrderInfo() {
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + config.getPid() + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + config.getCat() + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + products.getOut_trade_no() + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + products.getSubject() + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + products.getBody() + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + products.getPrice() + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + SharedPreferencesUtils.get("NAMESPACE") + "/init/VeReturn_Alixpay.shtml" + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间为30分钟
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		// Every value is wrapped in double quotes and pairs are joined with &. total_fee is
		// getPrice's double turned to text by concatenation, so orders of 10.00 and 2.50 give
		// total_fee="12.5".
		return orderInfo;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// With a blank private key the signature is empty, so the order still goes out with
		// sign="".
		return StringUtils.isNotBlank(config.getPrk()) ? SignUtils.sign(content, config.getPrk()) : "";
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/***
	 * 支付宝返回的信息 进行加工 
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The no-argument Handler binds to the looper of the thread that built this object, so
			// constructing AlipayTools on the UI thread lets these branches start activities and
			// show dialogs.
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// On status 9000 the result screen gets the subject as ywlx and PAY_RESULT 0,
					// and the current activity is finished.
					Intent intent = new Intent(context,WXPayEntryActivity.class);
					intent.putExtra("ywlx", products.getSubject());
					intent.putExtra("PAY_TYPE", "ALIPAY");
					intent.putExtra("PAY_RESULT", 0);
					context.startActivity(intent);
					context.finish();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						// On 8000 the current screen stays and only a notice is shown, since the
						// outcome is not yet confirmed.
						CustomDialog customDialog = new CustomDialog(context);
						customDialog.setMessage("支付结果确认中,您可以刷新订单来查看支付结果，或拨打客服电话进行咨询！");
						customDialog.show();
					} else {
						// Any other status opens the result screen with PAY_RESULT 1 and no ywlx,
						// and the current activity stays open.
						Intent intent = new Intent(context,WXPayEntryActivity.class);
						intent.putExtra("PAY_TYPE", "ALIPAY");
						intent.putExtra("PAY_RESULT", 1);
						context.startActivity(intent);
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				ToastUtils.Toast_default("检查结果为：" + msg.obj);
				break;
			}
			default:
				break;
			}
		}
	};

}
