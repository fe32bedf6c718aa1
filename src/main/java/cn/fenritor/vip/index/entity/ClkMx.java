/*
 * Holds one person record with short-named string fields and a getter and setter for each. Nothing
 * here parses or validates a value, so dates, flags and codes stay as raw text. namepinying starts
 * as "", and every other field starts as null until a setter runs. The class has no logic beyond
 * storing values, and each getter returns exactly what its setter was last given.
 */
package cn.fenritor.vip.index.entity;

public class ClkMx {
	//所属部门编码
		private String dpm;
		//是否用证件航班
		private String ifd;
		/**
		 * The only field with a non-null default, so reading it before it is set gives "", not
		 * null.
		 */
		private String namepinying = "";
		public String getDpm() {
			return dpm;
		}

		public void setDpm(String dpm) {
			this.dpm = dpm;
		}

		public String getIfd() {
			return ifd;
		}

		public void setIfd(String ifd) {
			this.ifd = ifd;
		}
		/**
		 * Returns "" unless setNamepinying was called; after setNamepinying(null) it returns null.
		 */
		public String getNamepinying()
		{
		    return namepinying;
		}
		public void setNamepinying(String namepinying)
		{
		    this.namepinying = namepinying;
		}
	private String cdh;// 编号
	private String enm;// 名字
	private String emn;// 姓
	private String eno;// 英文名
	private String dpn;// 部门名称
	private String dty;// 身份
	private String erk;// 职务 *
	private String cnm;// 常用
	private String cmc;// 手机
	private String cdi;// 证件号
	private String cdt;// 证件类型
	private String lev;// 等级*
	private String nat;// 国籍*
	private String sex;// 性别*
	private String bir;// 出生日期*
	private String rol;// 旅行成员身份(儿童/成人/老人)*
	private String sts;// 状态
	private String isb;// 是否包含商旅数据 ---FlYBACK
	private String isc;// 是否包含商旅数据 ---WEBBACK
	private String ifb;// 是否包含商旅数据 ---FLAG
	private String val;// 证件有效期
	private String pob;// 签发地
	/**
	 * Kept as a string, so any check for "1" or "0" must compare text.
	 */
	private String pp;// 证件照（1:存在，0:不存在）
	private String poi;// 签发国
	private String mob;// 综合电话
	private String tel;// 手机

	private String psc;// 体重
	private String em;// 邮箱
	private String rid;// 部门id
	private String eid;// 人员id
	private String ct;// 花名
	private String add;// 地址
	private String rnm;// 角色名

	private String cct;// 航空公司id
	private String zjm;// 简码
	private String brg;// br_ ---FLAG

	/**
	 * The getters and setters below do no conversion and no copying; each setter simply replaces
	 * the stored string.
	 */
	public String getCdh() {
		return cdh;
	}

	public void setCdh(String cdh) {
		this.cdh = cdh;
	}

	public String getRnm() {
		return rnm;
	}

	public void setRnm(String rnm) {
		this.rnm = rnm;
	}

	public String getEno() {
		return eno;
	}

	public void setEno(String eno) {
		this.eno = eno;
	}

	public String getEmn() {
		return emn;
	}

	public void setEmn(String emn) {
		this.emn = emn;
	}

	public String getEnm() {
		return enm;
	}

	public void setEnm(String enm) {
		this.enm = enm;
	}

	public String getDpn() {
		return dpn;
	}

	public void setDpn(String dpn) {
		this.dpn = dpn;
	}

	public String getErk() {
		return erk;
	}

	public void setErk(String erk) {
		this.erk = erk;
	}

	public String getDty() {
		return dty;
	}

	public void setDty(String dty) {
		this.dty = dty;
	}

	public String getLev() {
		return lev;
	}

	public void setLev(String lev) {
		this.lev = lev;
	}

	public String getNat() {
		return nat;
	}

	public void setNat(String nat) {
		this.nat = nat;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBir() {
		return bir;
	}

	public void setBir(String bir) {
		this.bir = bir;
	}

	public String getRol() {
		return rol;
	}

	public void setRol(String rol) {
		this.rol = rol;
	}

	public String getSts() {
		return sts;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}

	public String getIsb() {
		return isb;
	}

	public void setIsb(String isb) {
		this.isb = isb;
	}

	public String getIsc() {
		return isc;
	}

	public void setIsc(String isc) {
		this.isc = isc;
	}

	public String getIfb() {
		return ifb;
	}

	public void setIfb(String ifb) {
		this.ifb = ifb;
	}

	public String getCdt() {
		return cdt;
	}

	public void setCdt(String cdt) {
		this.cdt = cdt;
	}

	public String getCdi() {
		return cdi;
	}

	public void setCdi(String cdi) {
		this.cdi = cdi;
	}

	public String getPp() {
		return pp;
	}

	public void setPp(String pp) {
		this.pp = pp;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}

	public String getPob() {
		return pob;
	}

	public void setPob(String pob) {
		this.pob = pob;
	}

	public String getPoi() {
		return poi;
	}

	public void setPoi(String poi) {
		this.poi = poi;
	}

	public String getMob() {
		return mob;
	}

	public void setMob(String mob) {
		this.mob = mob;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEm() {
		return em;
	}

	public void setEm(String em) {
		this.em = em;
	}

	public String getPsc() {
		return psc;
	}

	public void setPsc(String psc) {
		this.psc = psc;
	}

	public String getAdd() {
		return add;
	}

	public void setAdd(String add) {
		this.add = add;
	}

	public String getCt() {
		return ct;
	}

	public void setCt(String ct) {
		this.ct = ct;
	}

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public String getCct() {
		return cct;
	}

	public void setCct(String cct) {
		this.cct = cct;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getCnm() {
		return cnm;
	}

	public void setCnm(String cnm) {
		this.cnm = cnm;
	}

	public String getCmc() {
		return cmc;
	}

	public void setCmc(String cmc) {
		this.cmc = cmc;
	}

	public String getZjm() {
		return zjm;
	}

	public void setZjm(String zjm) {
		this.zjm = zjm;
	}

	public String getBrg() {
		return brg;
	}

	public void setBrg(String brg) {
		this.brg = brg;
	}

}
