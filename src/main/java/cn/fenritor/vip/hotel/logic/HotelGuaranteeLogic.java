/*
 * Maps a guarantee-type code to the banks the user may pick from for a hotel guarantee, each entry
 * pairing a bank code with a display name. Codes are compared as exact strings. The two recognised
 * groups of types use separate code tables, so the same bank carries a different code depending on
 * the type.
 */
package cn.fenritor.vip.hotel.logic;

import cn.fenritor.vip.pay.entity.PayBankBean;

import java.util.ArrayList;

//获取酒店担保银行
public class HotelGuaranteeLogic {

	/**
	 * Builds a new list on every call, so a caller may modify the result without affecting others.
	 * A null or unrecognised type matches neither branch and yields an empty list rather than
	 * null.
	 */
	public static   ArrayList<PayBankBean> getHotelBank(String guarArgeeType) {
		ArrayList<PayBankBean> ArrayList=new ArrayList<PayBankBean>();
		// Putting the constant first in each equals call keeps a null argument from throwing.
		if("31200801".equals(guarArgeeType)||"31200808".equals(guarArgeeType)||"31200804".equals(guarArgeeType)){
			ArrayList.add(new PayBankBean("1","招商银行"));
			ArrayList.add(new PayBankBean("4","中国建设银行"));
			ArrayList.add(new PayBankBean("3","中国工商银行"));
			ArrayList.add(new PayBankBean("2","中国银行"));
			ArrayList.add(new PayBankBean("10","交通银行"));
			ArrayList.add(new PayBankBean("5","中信银行"));
			ArrayList.add(new PayBankBean("6","广发银行"));
			ArrayList.add(new PayBankBean("21","中国民生银行"));
			ArrayList.add(new PayBankBean("8","兴业银行"));
			ArrayList.add(new PayBankBean("22","上海浦东发展银行"));
			ArrayList.add(new PayBankBean("9","中国光大银行"));
			ArrayList.add(new PayBankBean("28","中国农业银行"));
			ArrayList.add(new PayBankBean("23","平安银行"));
			ArrayList.add(new PayBankBean("7","深圳发展银行"));
			ArrayList.add(new PayBankBean("24","北京银行"));
			ArrayList.add(new PayBankBean("26","上海银行"));
			ArrayList.add(new PayBankBean("25","华夏银行"));
			ArrayList.add(new PayBankBean("27","中国邮政储蓄银行"));
			ArrayList.add(new PayBankBean("29","宁波银行"));
			
			// A second block of six entries, with codes 11, 12, 13, 15, 30 and 31, follows the
			// first 19 entries. The list keeps insertion order.
			ArrayList.add(new PayBankBean("11","VISA"));
			ArrayList.add(new PayBankBean("12","MASTERCARD"));
			ArrayList.add(new PayBankBean("13","AMEX"));
			ArrayList.add(new PayBankBean("15","JCB"));
			ArrayList.add(new PayBankBean("30","花旗银行"));
			ArrayList.add(new PayBankBean("31","香港上海汇丰银行"));
		}else if ("31200802".equals(guarArgeeType)||"31200809".equals(guarArgeeType)) {
			// This table uses two-digit codes with leading zeros, such as "07". They stay strings,
			// which also keeps "07" distinct from the first table's "7".
			ArrayList.add(new PayBankBean("07","中国银行"));
			ArrayList.add(new PayBankBean("08","工商银行"));
			ArrayList.add(new PayBankBean("09","建设银行"));
			ArrayList.add(new PayBankBean("10","农业银行"));
			ArrayList.add(new PayBankBean("11","浦东发展银行"));
			ArrayList.add(new PayBankBean("12","广东发展银行"));
			ArrayList.add(new PayBankBean("13","招商银行"));
			ArrayList.add(new PayBankBean("14","交通银行"));
			ArrayList.add(new PayBankBean("15","光大银行"));
			ArrayList.add(new PayBankBean("16","华夏银行"));
			ArrayList.add(new PayBankBean("17","兴业银行"));
			ArrayList.add(new PayBankBean("18","中信银行"));
			ArrayList.add(new PayBankBean("19","民生银行"));
			ArrayList.add(new PayBankBean("20","上海银行"));
			ArrayList.add(new PayBankBean("21","平安银行"));
			ArrayList.add(new PayBankBean("06","深圳发展银行"));
		}
		return ArrayList;
	}

	
}
