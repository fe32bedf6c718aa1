/*
 * Asks the server to email an order to an address and reports the outcome with a toast. The
 * address, order number and order type go into a B2GEmailRequest. That request is sent as XML
 * through a ProgressDialog network call, and the JSON reply is parsed into a CheckInResponse.
 */
package cn.fenritor.vip.commonly.logic;

import android.content.Context;

import cn.fenritor.vip.checkin.request.B2GEmailRequest;
import cn.fenritor.vip.checkin.response.CheckInResponse;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.http.RequestParams;
import cn.fenritor.vip.library.xutils.exception.HttpException;

import org.apache.commons.lang.StringUtils;

public class LogicRequest {
	/**
	 * 发送邮件
	 * @param context
	 * @param address
	 * @param orderNum
	 * @param orderType
	 */
	public static void sentEmail(Context context,final String address,final String orderNum,final String orderType){
		B2GEmailRequest request = new B2GEmailRequest();
		request.setEmailAddr(address);
		request.setOrderId(orderNum);
		request.setOrderType(orderType);
		
		ProgressDialog dialogShow = new ProgressDialog(context, true);
		RequestParams job = new RequestForJson().sendEmail(request.toXML());
		
		dialogShow.startNetWork(job, new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
			
			@Override
			public String onSuccess(String result) {
				// A blank reply, or one that fails to parse, produces no toast at all.
				if(StringUtils.isNotBlank(result)){
					CheckInResponse re = PraseUtils.parseJson(result, CheckInResponse.class);
					if(re!=null&&re.getStatus()!=null){
						// The sts value "1" selects the success message and any other value the
						// failure message; this branch runs only when getStatus is non-null.
						if("1".equals(re.getSts())){
							ToastUtils.Toast_default("发送邮件成功,请注意查收");
						}else{
							ToastUtils.Toast_default("发送邮件失败,请重新发送");
						}
					}
				}
				return null;
			}
		});
	}
}
