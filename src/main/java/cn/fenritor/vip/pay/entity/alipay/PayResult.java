/*
 * Parses a semicolon-separated result string into resultStatus, result and memo; an empty or null
 * input leaves all three null.
 */
package cn.fenritor.vip.pay.entity.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果:resultStatus={...};memo={...};result={...}
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String item : rawResult.split(";")) {
			// resultStatus must be tested before result, because "resultStatus..." also starts
			// with "result" and would otherwise be stored as result.
			if (item.startsWith("resultStatus")) {
				resultStatus = getValue(item, "resultStatus");
			} else if (item.startsWith("result")) {
				result = getValue(item, "result");
			} else if (item.startsWith("memo")) {
				memo = getValue(item, "memo");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text between the first key={ and the last }, so "memo={ok}" yields "ok".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
