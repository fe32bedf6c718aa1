/*
 * Holds the logged-in member's profile as plain string fields on top of BaseResponse, each set
 * through a setter and read back exactly as stored. No field has a default or any validation, so
 * anything never set reads as null, and comparisons on these values need equals rather than ==.
 * Codes and their display names, such as deptNo and deptname or costCenter and costName, are
 * separate fields that the class never keeps in step.
 */
package cn.fenritor.vip.member.entity;

import cn.fenritor.vip.commonly.entity.BaseResponse;

/**
 * 登录会员信息（登录返回的数据，缓存在本地）
 */
public class VipMember extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/**
	 * 会员编号
	 */
	private String memberId;
	/**
	 * 登录用户ID
	 */
	private String loginUserId;
	/**
	 * 姓名
	 */
	private String empName;
	/**
	 * 英文名
	 */
	private String englishName;
	/**
	 * 员工编号
	 */
	private String empNo;
	/**
	 * 职级
	 */
	private String empRank;
	/**
	 * 手机
	 */
	private String mobile;
	/**
	 * 邮箱
	 */
	private String email;
	/**
	 * 地址
	 */
	private String address;
	/**
	 * 证件类型
	 */
	private String cardType;
	/**
	 * 证件号码
	 */
	private String cardId;
	/**
	 * 护照
	 */
	private String passport;
	/**
	 * 公司名称
	 */
	private String compName;
	/**
	 * 部门编号
	 */
	private String deptNo;
	/**
	 * 部门名称
	 */
	private String deptname;
	/**
	 * 成本中心编号
	 */
	private String costCenter;
	/**
	 * 成本中心名称
	 */
	private String costName;
	/**
	 * 权限级别
	 */
	private String level;
	/**
	 * 是否预订人
	 */
	private String isBooker;
	/**
	 * 预订范围
	 */
	private String bookRange;
	/**
	 * 是否审批人
	 */
	private String isChecker;
	/**
	 * 差旅规则ID
	 */
	private String ruleId;
	/**
	 * 国内国际类型
	 */
	private String ifd;
	/**
	 * 会员代码
	 */
	private String mbr;
	/**
	 * 会员身份代码
	 */
	private String mbs;

	/**
	 * memberId and loginUserId are independent fields; nothing here derives one from the other.
	 */
	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	/**
	 * Stored exactly as given, with no trimming or format check on the employee number.
	 */
	public String getEmpNo() {
		return empNo;
	}

	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}

	public String getEmpRank() {
		return empRank;
	}

	public void setEmpRank(String empRank) {
		this.empRank = empRank;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * cardType and cardId are set separately, so a type can be present with no number or the
	 * reverse; readers must check both.
	 */
	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	/**
	 * passport is kept apart from cardId, so one member can carry values in both fields at once.
	 */
	public String getPassport() {
		return passport;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}

	public String getCompName() {
		return compName;
	}

	public void setCompName(String compName) {
		this.compName = compName;
	}

	public String getDeptNo() {
		return deptNo;
	}

	public void setDeptNo(String deptNo) {
		this.deptNo = deptNo;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public String getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(String costCenter) {
		this.costCenter = costCenter;
	}

	public String getCostName() {
		return costName;
	}

	public void setCostName(String costName) {
		this.costName = costName;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * A raw string, not a boolean; this class attaches no meaning to its values.
	 */
	public String getIsBooker() {
		return isBooker;
	}

	public void setIsBooker(String isBooker) {
		this.isBooker = isBooker;
	}

	/**
	 * bookRange is free text here; nothing limits it to a fixed set of values.
	 */
	public String getBookRange() {
		return bookRange;
	}

	public void setBookRange(String bookRange) {
		this.bookRange = bookRange;
	}

	/**
	 * Like isBooker, a raw string with no parsing in this class.
	 */
	public String getIsChecker() {
		return isChecker;
	}

	public void setIsChecker(String isChecker) {
		this.isChecker = isChecker;
	}

	public String getRuleId() {
		return ruleId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	/**
	 * ifd, mbr and mbs are passed through untouched; this class neither reads nor combines them.
	 */
	public String getIfd() {
		return ifd;
	}

	public void setIfd(String ifd) {
		this.ifd = ifd;
	}

	public String getMbr() {
		return mbr;
	}

	public void setMbr(String mbr) {
		this.mbr = mbr;
	}

	public String getMbs() {
		return mbs;
	}

	public void setMbs(String mbs) {
		this.mbs = mbs;
	}

}
