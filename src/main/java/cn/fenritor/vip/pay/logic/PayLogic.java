/*
 * Static helpers for the payment screens: sending a payment request, turning order and scene codes
 * into display text, choosing fragment titles, saving card history and masking card numbers.
 * createPayment posts the request's XML through a ProgressDialog network call and hands the raw
 * reply to the callback only when the parsed BaseResponse reports success. payListArr holds the
 * pay-type codes that PayFagment matches by index against an item's pdc or zffs.
 */
package cn.fenritor.vip.pay.logic;

import android.app.Activity;

import cn.fenritor.vip.commonly.entity.BankHistory;
import cn.fenritor.vip.commonly.entity.BaseResponse;
import cn.fenritor.vip.hotel.port.HotelCallBack;
import cn.fenritor.vip.library.customview.dialog.ProgressDialog;
import cn.fenritor.vip.library.httputils.PraseUtils;
import cn.fenritor.vip.library.httputils.RequestForJson;
import cn.fenritor.vip.library.xutils.exception.HttpException;
import cn.fenritor.vip.pay.entity.PayBankBean;
import cn.fenritor.vip.pay.request.PayRequest;

import org.apache.commons.lang.StringUtils;

public class PayLogic {
	public static String payMode = "00" ;
	/**
	 * Position matters: PayFagment reads indices 0, 1, 2 and 5 for icons, 3 for the balance check
	 * and 4 for the credit-limit check.
	 */
	public static String[] payListArr = {"1006398" , "10063902" , "1006321" , "1006305" , "1006306","10063981"} ; // 1006398(支付宝) 1006321(银联)
	
    public static void createPayment(final Activity context,final PayRequest payRequest ,final HotelCallBack.DataCallBack callback){
        new ProgressDialog(context).startNetWork(new RequestForJson().pay(payRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String msg) {
                BaseResponse baseResponse = PraseUtils.parseJson(msg, BaseResponse.class);
                boolean isSuccess = baseResponse.isSuccess();
                // On success the callback gets the unparsed message and null is returned;
                // otherwise the response's rtp value is returned to the dialog and the callback is
                // not run.
                if(isSuccess){
                    if(callback!=null){
                        callback.execute(msg);
                    }
                }else{
                    return baseResponse.getRtp() ;
                }
                return null;
            }
            
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                
            }
            
        });
    }

    /**
     * Codes with no match, null included, fall through to the generic order-payment label.
     */
    public static String changeChode(String code) {
        StringBuilder str = new StringBuilder();
            if("1".equals(code)){
                str.append("机票订单");
            }else if("2".equals(code)){
            	str.append("火车票订单 ");
            }else if("8".equals(code)){
            	str.append("票证订单");
            }else if("10".equals(code)){
            	str.append("旅游订单");
            }else if("13".equals(code)){
            	str.append("改签订单");
            }else if("14".equals(code)){
            	str.append("保险订单");
            }else if("15".equals(code)){
            	str.append("发票");
            }else if("16".equals(code)){
            	str.append("结算单");
            }else if("17".equals(code)){
            	str.append("酒店订单");
            }else  {
            	str.append("订单支付");
            }
        return str.toString();
    }
	
	/**
	 * Scene types 1, 2 and 17 each get their own prompt; any other value, null included, gets the
	 * generic one.
	 */
	public static String formatPormotBySince(String sceneType){
    	StringBuilder str = new StringBuilder();
    	if("1".equals(sceneType)){
    		str.append("预订成功，为保证您的出票，请您在30分钟之内完成支付！");
    	}else if("2".equals(sceneType)){
    		str.append("您的座位申请成功，席位已锁定！ 由于我们都是从12306代购,请于30分钟之内支付，否则12306将取消座位！");
    	}else if ("17".equals(sceneType)) {
			str.append("您的订单已提交了，请您尽快付款！否则系统将会自动取消您的订单。预订成功之后我们会马上短信通知您确认！");
		}else{
    		str.append("您的订单预订成功，请您尽快付款！");
    	}
    	return str.toString();
    }
    /**
     * 返回Fragment头名称
     */
    public static String getTitleValue(int model){
    	StringBuilder str = new StringBuilder();
    	// Models outside 1 to 4 produce an empty title.
    	if (1 == model || 2 ==  model) {
    		str.append("银行卡支付");
    	}else if(3 == model){
    		str.append("预存款支付");
    	} else if (4 == model) {
    		str.append("第三方支付");
		}
    	return str.toString();
    }
	
	public static void saveCardHistory(PayBankBean bank ,String bankNumber ,String name ,String card ,String phone){
		BankHistory bankHistory = bank.changeTo();
		bankHistory.setBankNumber(bankNumber);
		bankHistory.setCkrName(name);
		// Spaces are stripped from card before saving, while bankNumber is stored as given.
		bankHistory.setCkrCard(card.replace(" ", ""));
		bankHistory.setCkrPhone(phone);
		bankHistory.saveHistory();
	}
	
	public static String formatCardNumberShow(String cardNumber) {
		StringBuilder builder = new StringBuilder() ;
		// Blank input, null included, returns an empty string.
		if (!StringUtils.isNotBlank(cardNumber)) {
			return builder.toString() ;
		}
		int len = cardNumber.length();
		// Keeps the first and last four characters and stars out the middle: "1234567890123456"
		// has length 16, so 8 stars give "1234********3456".
		builder.append(cardNumber.substring(0, 4)) ;
		for(int i = 0; i < len - 8; i ++){
			builder.append("*");
		}
		builder.append(cardNumber.substring(len - 4, len));
		return builder.toString();
	}
}
