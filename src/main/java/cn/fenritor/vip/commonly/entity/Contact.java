/*
 * Bean for one passenger or contact, shared by several booking flows: identity and certificate
 * data, employee and cost-centre data, travel-rule data, booking flags, and a login name and
 * password. certType decides which of certNo, passport and qt counts as the document number, and
 * the two number getters use different rules for that choice. toContact builds a full
 * field-by-field copy; changeToContactMx builds a reduced ContactMx.
 */
package cn.fenritor.vip.commonly.entity;

import java.io.Serializable;

/**
 * 乘客/联系人（机票、酒店、火车、值机共用）
 */
public class Contact implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 姓名
	 */
	private String name;
	/**
	 * 英文名/拼音
	 */
	private String eName;
	/**
	 * 姓名拼音
	 */
	private String namepinying;
	/**
	 * 性别
	 */
	private String sex;
	/**
	 * 出生日期
	 */
	private String birthday;
	/**
	 * 手机
	 */
	private String phone;
	/**
	 * 邮箱
	 */
	private String eml;
	/**
	 * 证件类型（NI 身份证，PP 护照，ID 其他）
	 */
	private String certType;
	/**
	 * 证件名称
	 */
	private String certName;
	/**
	 * 身份证号码
	 */
	private String certNo;
	/**
	 * 护照号码
	 */
	private String passport;
	/**
	 * 其他证件号码
	 */
	private String qt;
	/**
	 * 员工ID/联系人ID
	 */
	private String empId;
	/**
	 * 员工编号
	 */
	private String empNo;
	/**
	 * 员工职级
	 */
	private String erk;
	/**
	 * 部门
	 */
	private String dpm;
	/**
	 * 成本中心编号
	 */
	private String cct;
	/**
	 * 成本中心代号
	 */
	private String cdh;
	/**
	 * 成本中心名称
	 */
	private String cmc;
	/**
	 * 差旅规则ID
	 */
	private String rid;
	/**
	 * 差旅规则名称
	 */
	private String rnm;
	/**
	 * 国内国际类型
	 */
	private String ifd;
	/**
	 * 关系
	 */
	private String relation;
	/**
	 * 乘客类型
	 */
	private String passengertype;
	/**
	 * 票种
	 */
	private String ticketType;
	/**
	 * 联系人类型（1 常用联系人，2 同事，3 手机通讯录）
	 */
	private String choosetype;
	/**
	 * 12306账号
	 */
	private String username;
	/**
	 * 12306密码
	 */
	private String password;
	/**
	 * 是否选中
	 */
	private boolean check;
	/**
	 * 是否临时添加的乘客
	 */
	private boolean temporary;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The accessor names keep the lower-case e of eName: geteName and seteName.
	 */
	public String geteName() {
		return eName;
	}

	public void seteName(String eName) {
		this.eName = eName;
	}

	public String getNamepinying() {
		return namepinying;
	}

	public void setNamepinying(String namepinying) {
		this.namepinying = namepinying;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEml() {
		return eml;
	}

	public void setEml(String eml) {
		this.eml = eml;
	}

	public String getCertType() {
		return certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public String getCertName() {
		return certName;
	}

	public void setCertName(String certName) {
		this.certName = certName;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getPassport() {
		return passport;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}

	public String getQt() {
		return qt;
	}

	public void setQt(String qt) {
		this.qt = qt;
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String getEmpNo() {
		return empNo;
	}

	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}

	public String getErk() {
		return erk;
	}

	public void setErk(String erk) {
		this.erk = erk;
	}

	public String getDpm() {
		return dpm;
	}

	public void setDpm(String dpm) {
		this.dpm = dpm;
	}

	public String getCct() {
		return cct;
	}

	public void setCct(String cct) {
		this.cct = cct;
	}

	public String getCdh() {
		return cdh;
	}

	public void setCdh(String cdh) {
		this.cdh = cdh;
	}

	public String getCmc() {
		return cmc;
	}

	public void setCmc(String cmc) {
		this.cmc = cmc;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getRnm() {
		return rnm;
	}

	public void setRnm(String rnm) {
		this.rnm = rnm;
	}

	public String getIfd() {
		return ifd;
	}

	public void setIfd(String ifd) {
		this.ifd = ifd;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getPassengertype() {
		return passengertype;
	}

	public void setPassengertype(String passengertype) {
		this.passengertype = passengertype;
	}

	public String getTicketType() {
		return ticketType;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public String getChoosetype() {
		return choosetype;
	}

	public void setChoosetype(String choosetype) {
		this.choosetype = choosetype;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public boolean isTemporary() {
		return temporary;
	}

	public void setTemporary(boolean temporary) {
		this.temporary = temporary;
	}

	/**
	 * 火车票证件号码：护照类型为护照号码，其他为证件号码
	 */
	public String getZjhm() {
		// Only the exact code PP picks passport. P, ID, null and every other type fall through to
		// certNo, so an ID-type contact gets certNo here but qt from getjpzjhm.
		if ("PP".equals(certType)) {
			return passport;
		}
		return certNo;
	}

	/**
	 * 机票证件号码：NI 身份证号码，PP/P 护照号码，ID 其他证件号码，未知类型为身份证号码
	 */
	public String getjpzjhm() {
		// Accepts both PP and P for a passport, unlike getZjhm. Examples: type ID returns qt, and
		// null or NI returns certNo. The comparison is case-sensitive, so pp also returns certNo.
		if ("PP".equals(certType) || "P".equals(certType)) {
			return passport;
		} else if ("ID".equals(certType)) {
			return qt;
		}
		return certNo;
	}

	/**
	 * 复制一份联系人
	 */
	public Contact toContact(Contact contact) {
		// Every value is read from the argument, not from this object, so the result does not
		// depend on the receiver, and a null argument throws NullPointerException. Original and
		// copy share the same String values, but a later setter call on one does not change the
		// other.
		Contact c = new Contact();
		c.name = contact.name;
		c.eName = contact.eName;
		c.namepinying = contact.namepinying;
		c.sex = contact.sex;
		c.birthday = contact.birthday;
		c.phone = contact.phone;
		c.eml = contact.eml;
		c.certType = contact.certType;
		c.certName = contact.certName;
		c.certNo = contact.certNo;
		c.passport = contact.passport;
		c.qt = contact.qt;
		c.empId = contact.empId;
		c.empNo = contact.empNo;
		c.erk = contact.erk;
		c.dpm = contact.dpm;
		c.cct = contact.cct;
		c.cdh = contact.cdh;
		c.cmc = contact.cmc;
		c.rid = contact.rid;
		c.rnm = contact.rnm;
		c.ifd = contact.ifd;
		c.relation = contact.relation;
		c.passengertype = contact.passengertype;
		c.ticketType = contact.ticketType;
		c.choosetype = contact.choosetype;
		c.username = contact.username;
		c.password = contact.password;
		// Selection and the temporary flag are copied too, so the copy keeps both states.
		c.check = contact.check;
		c.temporary = contact.temporary;
		return c;
	}

	/**
	 * 转为常用联系人（ContactMx）
	 */
	public ContactMx changeToContactMx() {
		// Maps only a subset of fields: eName to Enm, empId to Cid, certType to Idtype, certNo to
		// Idn, phone to Mb, birthday to Llx and relation to Rl. Email, department, cost centre,
		// rule, ticket type, choosetype, login and temporary are left out of the ContactMx.
		ContactMx mx = new ContactMx();
		mx.setCnm(name);
		mx.setEnm(eName);
		mx.setCid(empId);
		mx.setIdtype(certType);
		mx.setIdn(certNo);
		mx.setPp(passport);
		mx.setQt(qt);
		mx.setMb(phone);
		// Llx is the field that CommonlyLogic.setPassengerType later reads as the birth date.
		mx.setLlx(birthday);
		mx.setRl(relation);
		mx.setPassengertype(passengertype);
		mx.setIfd(ifd);
		mx.setCheck(check);
		return mx;
	}
}
