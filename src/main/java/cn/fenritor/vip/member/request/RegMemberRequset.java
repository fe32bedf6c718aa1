/*
 * Request bean holding nine strings for a company registration, described by their field comments:
 * company name, city code, industry, company size, address, postcode, contact person, contact
 * mobile and email. Every field starts null and is only read and written through its plain getter
 * and setter. No class here sets any default or checks a format, so each value travels exactly as
 * the caller set it.
 */
package cn.fenritor.vip.member.request;

import cn.fenritor.vip.commonly.entity.BaseRequest;

public class RegMemberRequset extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String gsmc;// 公司名称
	private String csbh;// 城市编号
	private String sshy;// 所属行业
	private String qygm;// 企业规模
	private String gsdz;// 公司地址
	private String yzbm;// 公司邮政编码
	private String lxr;// 联系人
	private String lxsj;// 联系手机
	private String dzyx;// 电子邮箱

	public String getGsmc() {
		return gsmc;
	}

	public void setGsmc(String gsmc) {
		this.gsmc = gsmc;
	}

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getSshy() {
		return sshy;
	}

	public void setSshy(String sshy) {
		this.sshy = sshy;
	}

	public String getQygm() {
		return qygm;
	}

	public void setQygm(String qygm) {
		this.qygm = qygm;
	}

	public String getGsdz() {
		return gsdz;
	}

	public void setGsdz(String gsdz) {
		this.gsdz = gsdz;
	}

	public String getYzbm() {
		return yzbm;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxsj() {
		return lxsj;
	}

	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}

	public String getDzyx() {
		return dzyx;
	}

	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}

}
