/*
 * Plain JUnit tests, with no Android runtime, of the static validators in CheckColumn and
 * InputCheck that check ID numbers, phone numbers, passports, email addresses, passwords, Chinese
 * names and postcodes.
 */
package cn.fenritor.vip.commonly.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The input rules of the passenger, contact and address forms.
 */
public class CheckColumnTest {

	@Test
	public void idCardNumbers() {
		// An empty string means valid; any other return value is the message for the error found.
		assertEquals("", CheckColumn.checkSFZ("420102198501010016"));
		// A lower-case x as the final check character is accepted.
		assertEquals("", CheckColumn.checkSFZ("11010519491231002x"));
		// wrong check digit, wrong length, impossible birthday, unknown area
		assertEquals("身份证无效，不是合法的身份证号码", CheckColumn.checkSFZ("420102198501010011"));
		assertEquals("身份证号码长度应该为15位或18位", CheckColumn.checkSFZ("4201021985010100"));
		// February 30th is a day that does not exist.
		assertEquals("身份证生日无效", CheckColumn.checkSFZ("420102198502300016"));
		// Area code 99 is not a known region.
		assertEquals("身份证地区编码错误", CheckColumn.checkSFZ("990102198501010016"));
		assertFalse("".equals(CheckColumn.checkSFZ(null)));
	}

	@Test
	public void phonePassportEmailPassword() {
		assertTrue(CheckColumn.checkPhone("13800000001"));
		assertFalse(CheckColumn.checkPhone("1380000000"));
		assertFalse(CheckColumn.checkPhone("23800000001"));
		// checkHZ answers true for a number that is wrong
		assertFalse(CheckColumn.checkHZ("E12345678"));
		assertTrue(CheckColumn.checkHZ("E12"));
		assertTrue(InputCheck.checkEmail("zhangwei@csgs.example"));
		assertFalse(InputCheck.checkEmail("zhangwei@"));
		assertTrue(CheckColumn.checkPassWord("abc123"));
		assertFalse(CheckColumn.checkPassWord("123456"));
		// Digits alone give level 1; letters, digits and a symbol together give level 3.
		assertEquals(1, CheckColumn.checkPassWordLevel("123456"));
		assertEquals(3, CheckColumn.checkPassWordLevel("ab12#"));
		assertTrue(CheckColumn.isNumeric("123456"));
		assertFalse(CheckColumn.isNumeric("12a"));
		assertTrue(InputCheck.checkNameChese("张伟"));
		assertFalse(InputCheck.checkNameChese("Zhang"));
		assertTrue(InputCheck.checkyoubian("430074"));
	}
}
