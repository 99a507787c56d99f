/*
 * Formats a number to exactly two decimals, rounding halves up. BigDecimal.valueOf goes through
 * Double.toString, so 2.675 becomes "2.68" rather than the "2.67" that the exact binary value
 * would give.
 */
package com.quaterix.tlcj.ui.stockmap.utils.chart;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格、涨跌幅的显示格式
 */
public class NumberDigitalUtils {

    /**
     * 保留两位小数（四舍五入），例如 10.5 -> "10.50"，-0.126 -> "-0.13"
     */
    public static String getNumber2(double number) {
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
