/*
 * Builds a full-screen WebView in code, with no layout file, and POSTs the intent's postparameter
 * string to its URL extra.
 */
package cn.fenritor.vip.pay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页收银台:把支付参数(postparameter)提交到收银台地址(URL)
 */
public class PayWebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps links and redirects inside this WebView rather than handing
		// them to another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String url = getIntent().getStringExtra("URL");
		String postparameter = getIntent().getStringExtra("postparameter");
		// A missing postparameter still posts, with an empty body; getBytes() uses the platform
		// default charset.
		webView.postUrl(url, postparameter == null ? new byte[0] : postparameter.getBytes());
	}
}
