// Stand-in for the old WeChat SDK (pay only): a payment answers unpaid unless a test sets it to paid.
package com.tencent.mm.sdk.modelbase;

/**
 * 发给微信的请求
 */
public abstract class BaseReq {
}
