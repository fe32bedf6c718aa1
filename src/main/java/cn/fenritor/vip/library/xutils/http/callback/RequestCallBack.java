package cn.fenritor.vip.library.xutils.http.callback;

import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.http.ResponseInfo;

/**
 * Receives the outcome of HttpUtils.send on the main thread: onSuccess for a status below 300,
 * onFailure otherwise or when the request could not be made.
 */
public abstract class RequestCallBack<T> {

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
