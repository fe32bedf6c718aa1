/*
 * Sends hotel lookup requests for points of interest and for districts. Each method serialises its
 * request to XML, wraps it in request parameters and runs the call through a progress dialog. The
 * dialog's callback then hands the response string to the caller's DataCallBack. The two methods
 * differ in how they handle failure.
 */
package cn.fenritor.vip.hotel.logic;

import android.app.Activity;

import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.hotel.request.DistrictRequest;
import cn.fenritor.vip.hotel.request.PoiListRequest;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.library.xutils.http.RequestParams;

public class HotelKeyWordLogic {
	/**
	 * On failure the error message goes to the same callback as a successful JSON body, so the
	 * callback receives either one and must tell them apart itself.
	 */
	public static void getPoiListData(Activity act, PoiListRequest request,
			final HotelCallBack.DataCallBack callback) {
		RequestParams urlString = new RequestForJson().poiList(request.toXML());
		ProgressDialog hd = new ProgressDialog(act, false);
		hd.startNetWork(urlString,
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						if (null != callback)
							callback.execute(json);
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						if (null != callback)
							callback.execute(msg);
					}
				});
	}

	public static void getDistrictData(Activity act, DistrictRequest request,
			final HotelCallBack.DataCallBack callback) {
		RequestParams urlString = new RequestForJson().getDistrict(request.toXML());
		ProgressDialog hd = new ProgressDialog(act);
		hd.startNetWork(urlString,
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						if (null != callback)
							callback.execute(json);
						return null;
					}

					// Failures are dropped here: the caller's callback is never invoked, so code
					// waiting on it gets no signal at all.
					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						// 失败时不回调
					}
				});
	}
}
