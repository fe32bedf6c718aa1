/*
 * Request holding the one paraNoComp value that IndexLogic.getParaComps sets before toXML.
 */
package cn.fenritor.vip.index.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

public class GetParaCompsRequest extends BaseRequest{

	private String paraNoComp;//获取类型

	public String getParaNoComp() {
		return paraNoComp;
	}

	public void setParaNoComp(String paraNoComp) {
		this.paraNoComp = paraNoComp;
	}
}
