/*
 * Fetches booking-range data and department data for that range over the network. Each method
 * turns its request into XML and wraps it in request params through RequestForJson. It then runs
 * the params through a ProgressDialog and passes the raw result string to the caller's callback.
 */
package cn.fenritor.vip.commonly.logic;

import android.app.Activity;

import cn.fenritor.vip.commonly.request.BookRangeDeptRequest;
import cn.fenritor.vip.commonly.request.BookRangeRequest;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.http.RequestParams;
import cn.fenritor.vip.library.xutils.exception.HttpException;

public class ContactLogic {
	
	/**
	 * 获取预定范围
	 * @param context
	 * @param request
	 * @param callback
	 */
	public static void getBookRangeData(Activity context,BookRangeRequest request,final HotelCallBack.DataCallBack callback){
		// The dialog owns the network call and shows progress while it runs; its callback methods
		// report the outcome.
		ProgressDialog dialog = new ProgressDialog(context, true);
		RequestParams requstXml = new RequestForJson().getBookRange(request.toXML());
		dialog.startNetWork(requstXml, new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				callback.execute(result);
				// The result is handed back unparsed; the caller's DataCallBack does the parsing.
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {}
		});
	}

	/**
	 * Same flow as getBookRangeData, but it builds the department-range request.
	 */
	public static void getDeptData(Activity context,BookRangeDeptRequest request,final HotelCallBack.DataCallBack callback){
		ProgressDialog dialog = new ProgressDialog(context, true);
		RequestParams requstXml = new RequestForJson().getBookRangeDept(request.toXML());
		dialog.startNetWork(requstXml, new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				callback.execute(result);
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {}
		});
	}
}
