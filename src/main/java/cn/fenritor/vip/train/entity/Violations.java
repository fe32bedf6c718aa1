package cn.fenritor.vip.train.entity;

import java.io.Serializable;

/**
 * 违规订单信息
* 类说明
*/
public class Violations  implements Serializable{

	private String  vic; //字符串 ZFXMBM	7	是	违规项目代码

	private String  vii; //字符串 ZFXMYY	7	是	违规项目原因
	
	/**
	 * Carries the same ZFXMBM and ZFXMYY pair as Violation, under the short names vii and vic.
	 */
	public String getVii() {
		return vii;
	}
	public void setVii(String vii) {
		this.vii = vii;
	}
	public String getVic() {
		return vic;
	}
	public void setVic(String vic) {
		this.vic = vic;
	}
	
	
}
