/*
 * Double arithmetic routed through BigDecimal, so decimal inputs combine without binary rounding
 * noise. Each call converts both operands, computes, and converts the result back to double.
 */
package cn.fenritor.vip.commonly.utils;

import java.math.BigDecimal;

/**
 * 精确的浮点运算（BigDecimal）
 */
public class Arith {

	/**
	 * 除法保留的小数位数
	 */
	private static final int DEF_DIV_SCALE = 10;

	public static double add(double v1, double v2) {
		// Double.toString gives the shortest decimal form, so 0.1 enters as exactly 0.1 and
		// add(0.1, 0.2) returns 0.3 instead of 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

	public static double sub(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

	public static double mul(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}

	public static double div(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// The quotient is rounded half up to 10 places, so div(1, 3) is 0.3333333333. A zero
		// divisor throws ArithmeticException.
		return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
