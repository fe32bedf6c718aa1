/*
 * Holds one person's booking data, for a passenger or a contact, as a plain mutable bean. Each
 * private field is read and written only through its matching getter and setter, with no
 * validation, trimming or conversion. Every field is a String, including the insurance counts and
 * the coded values for identity type and sex, so callers must parse them, and a field never set
 * reads as null. Unlike several other classes in this package, it does not implement Serializable.
 */
package cn.fenritor.vip.flight.entity;

/**
 * 乘客信息和联系人信息
 */
public class FlightBookTicketContactInfo {
	/**
	 * 姓名 按大写拼音出票
	 */
	private String name;
	/**
	 * 联系人员工id(如为乘客提供则不需要)
	 */
	private String empid;
	/**
	 * 出生日期
	 */
	private String birthday;
	/**
	 * 证件类型：0：身份证1：军官证2：警官证3：台胞证4：户口簿5：港澳通行证6：护照7：残疾证8：残疾军人证9：注册为社会福利机构的老年人服务机构老年人证件11：香港永久性居民身份证12：海员证13：临时身份证15：士兵证17：外国人永久居留证22：中国护照 除以上所订以外证件，在订单中按实际持有的证件类型写成其它
	 */
	private String identificationType;

	/**
	 * 证件号,元素写法：乘机人证件号码对应唯一的<identity> 身份证:只接受18位 若8位身份证录入，请自动转换为9位 若15位身份证哟录入，请自动转换为18位 中国护照:请录入格式为:b********* 国外护照:请录入格式为:j*********或**********
	 */
	private String identificationNum;

	/**
	 * 证件有效期
	 */
	private String identificationValid;

	/**
	 * 性别：0：男1：女
	 */
	private String sex;
	/**
	 * 乘机人父姓/父名，如果乘机人父姓，则为名，反之亦然（输入格式为名/姓）。只接受英文
	 */
	private String bindName;
	/**
	 * 联系人电话 格式：区号－座机号-分机号
	 */
	private String mobileNum;
	/**
	 * Stays null until setPassenType runs, and nothing here limits which codes may be stored.
	 */
	private String passenType;
	/**
	 * Stays null until setPnrno runs, and the value is kept as given.
	 */
	private String pnrno;
	/**
	 * 最基础保险购买数量
	 */
	private String insuranceNum;
	/**
	 * 礼品类保险数
	 */
	private String giftInsuranceNum;
	/**
	 * 国籍
	 */
	private String nationality;
	/**
	 * Returns the count as text exactly as set, so any numeric check or parsing happens in the
	 * caller.
	 */
	public String getGiftInsuranceNum() {
		return giftInsuranceNum;
	}

	public void setGiftInsuranceNum(String giftInsuranceNum) {
		this.giftInsuranceNum = giftInsuranceNum;
	}

	public String getPassenType() {
		return passenType;
	}

	public void setPassenType(String passenType) {
		this.passenType = passenType;
	}

	public String getEmpid() {
		return empid;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * The digit codes listed on the field are not checked here, and any string, including one
	 * outside that list, is stored and returned unchanged.
	 */
	public String getIdentificationType() {
		return identificationType;
	}

	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}

	public String getIdentificationNum() {
		return identificationNum;
	}

	/**
	 * The length and prefix rules in the field comment are not applied by this setter, so any
	 * conversion to the required form must happen before the call.
	 */
	public void setIdentificationNum(String identificationNum) {
		this.identificationNum = identificationNum;
	}

	public String getIdentificationValid() {
		return identificationValid;
	}

	public void setIdentificationValid(String identificationValid) {
		this.identificationValid = identificationValid;
	}

	/**
	 * The 0/1 code is returned as text, and any other value or null passes through unchanged.
	 */
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBindName() {
		return bindName;
	}

	public void setBindName(String bindName) {
		this.bindName = bindName;
	}

	public String getPnrno() {
		return pnrno;
	}

	public void setPnrno(String pnrno) {
		this.pnrno = pnrno;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	/**
	 * The value is text like the gift count, so adding the two counts means parsing both first.
	 */
	public String getInsuranceNum() {
		return insuranceNum;
	}

	public void setInsuranceNum(String insuranceNum) {
		this.insuranceNum = insuranceNum;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
}
