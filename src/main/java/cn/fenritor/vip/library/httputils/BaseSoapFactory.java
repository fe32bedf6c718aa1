/*
 * Builds and sends requests to a remote service whose base address and credentials come from
 * stored settings. The SOAP path assembles a signed SoapObject, a SOAPAction path and a transport,
 * then request() posts the envelope and returns the reply's first property as text. The HTTP path
 * only fills RequestParams with the body, service name and sign or account, and leaves sending to
 * the caller. Every URL starts from the NAMESPACE setting. request() never throws; on failure it
 * returns a fixed JSON error body instead.
 */
package cn.fenritor.vip.library.httputils;

import cn.fenritor.vip.commonly.utils.Md5Encrypt;
import cn.fenritor.vip.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.library.xutils.http.RequestParams;
import cn.fenritor.vip.library.xutils.util.LogUtils;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 接口父类
 *
 */
public abstract class BaseSoapFactory {
	
	/**
	 * Returns the reply text on success. Any exception yields the fixed error JSON instead, so
	 * callers must parse the result rather than catch. Exceptions include a timeout, a bodyIn that
	 * is not a SoapObject, or a reply with no properties.
	 */
	public String request(String imp,SoapObject rpc,HttpTransportSE ht){
		SoapSerializationEnvelope envelope = null;
		String data = ""; 
		try{
			LogUtils.e(rpc.toString());
			 
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);//version声明WebService版本 
			envelope.bodyOut = rpc;//bodyOut设置请求。
			// With dotNet set, ksoap2 writes parameters in the namespace-qualified form that .NET
			// services expect.
			envelope.dotNet = true;
			envelope.encodingStyle = "UTF-8";//Web服务中数据编码方式 
			envelope.setOutputSoapObject(rpc);//设置输出。
			
			
			ht.call(imp, envelope);//envelope将请求信息及参数转为String xml然后做为post请求的请求体像服务端发送。
			
			
			LogUtils.e(envelope.bodyIn.toString());
			
			// Only property 0 of the response body is returned; any further properties are
			// dropped.
			data = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
		}catch (Exception e) {
			e.printStackTrace();
			if(envelope != null){
				if(envelope.bodyIn != null){
					LogUtils.e("接口异常："+envelope.bodyIn.toString());
				}
			}
			// The same body is returned for every failure, whatever its cause, and sts and rcd are
			// both -1.
			data ="{\"res\": {\"sts\": \"-1\",\"rcd\": \"-1\",\"ecd\": \"SocketTimeoutException\",\"ert\": \"网络连接异常！\"}}";
		}
		return data;
		
	}
	/**
	 * 组装请求 B2C
	 * @param methodname
	 * @return
	 */
	private  SoapObject getSoapB2C(Object xml,String methodname){
		// The NAMESPACE setting serves both as the SOAP namespace here and as the URL prefix in
		// getRequestPath and gethpptTran.
		SoapObject rpc = new SoapObject(SharedPreferencesUtils.get("NAMESPACE"), methodname);//参数为namespace和方法名。创建SoapObject，并指定wsdl文档中命名空间和调用的方法名
		String aa = SharedPreferencesUtils.get("ACCOUNT")+Md5Encrypt.md5(SharedPreferencesUtils.get("KEY"));
		// The sign is md5(md5(ACCOUNT + md5(KEY)) + xml + "VETRIP_B2C"). httpPostRequestB2C
		// computes the identical value, so a change to one must be made in both.
		String md5 = Md5Encrypt.md5(Md5Encrypt.md5(aa)+xml+"VETRIP_B2C");
		// The parameters are positional (in0 account, in1 sign, in2 body), so their order matters.
		rpc.addProperty("in0", SharedPreferencesUtils.get("ACCOUNT"));//addProperty(属性名称，属性值)方法，将调用方法需要的参数传入。
		rpc.addProperty("in1",md5);
		rpc.addProperty("in2", xml);
		return rpc;
	}
	/**
	 * 组装请求路径 B2C
	 * @param methodname
	 * @return
	 */
	private  String getRequestPath(String methodname,String webservice_action ){
		// For NAMESPACE N, action S and method m, this yields N/services/S/m, which is passed as
		// the SOAPAction.
		return SharedPreferencesUtils.get("NAMESPACE")+"/services/"+webservice_action+"/"+methodname;
	}
	/**
	 * 组装请求 B2C
	 * @param imp
	 * @return
	 */
	private  HttpTransportSE gethpptTran(String imp){
		// The timeout is 45*1000 = 45000 ms. The endpoint N/services/imp is the same prefix that
		// getRequestPath uses.
		HttpTransportSE ht = new HttpTransportSE(SharedPreferencesUtils.get("NAMESPACE")+"/services/"+imp,45*1000);
	    ht.debug = true; // 使用调试功能
	    return ht;
	}

	/**
	 * 用于B2C等 web传统请求数据
	 * @param methodname
	 * @param imp
	 * @param requesxml
	 * @return
	 */
	protected String soapRequestB2C(String requesxml,String methodname,String imp){
		// imp is used twice: as the action segment of the SOAPAction path and as the service
		// segment of the transport URL.
		return request(getRequestPath(methodname,imp),getSoapB2C(requesxml, methodname),gethpptTran(imp));
	}
	
	protected RequestParams httpPostRequestB2C(String requesxml,String methodname,String imp){
		RequestParams requParams = new RequestParams();
		LogUtils.e(requesxml);
		try {
			// NAMESPACE and imp are joined with no separator and no "/services/" segment, so imp
			// must carry its own leading slash.
			requParams.setPath(SharedPreferencesUtils.get("NAMESPACE")+imp);
			requParams.addBodyParameter("data", requesxml);
			requParams.addBodyParameter("service", methodname);
			String account = SharedPreferencesUtils.get("ACCOUNT")+Md5Encrypt.md5(SharedPreferencesUtils.get("KEY"));
			// This is the same sign formula as getSoapB2C, with requesxml as the signed body.
			String md5 = Md5Encrypt.md5(Md5Encrypt.md5(account)+requesxml+"VETRIP_B2C");
			requParams.addBodyParameter("sign",md5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requParams;
	}
	
	/**
	 * Unlike the B2C variant, no sign is computed. The COMPID setting is sent as the account
	 * parameter instead.
	 */
	protected RequestParams httpPostRequestB2G(String requesxml,String methodname,String imp){
		RequestParams requParams = new RequestParams();
		LogUtils.e(methodname+"\n"+requesxml);
		try {
			requParams.setPath(SharedPreferencesUtils.get("NAMESPACE")+imp);
			requParams.addBodyParameter("data", requesxml);
			requParams.addBodyParameter("service", methodname);
			requParams.addBodyParameter("account", SharedPreferencesUtils.get("COMPID"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requParams;
	}
	
}
