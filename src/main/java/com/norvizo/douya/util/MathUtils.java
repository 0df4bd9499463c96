package com.norvizo.douya.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确计算: decimal text in, decimal text with two places out.
 */
public class MathUtils {

    public static String divide(String dividend, String divisor) {
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), 2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String multiply(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
