/*
 * Turns quote numbers into display strings, rounded half up to two decimals, with large magnitudes
 * scaled to 万 or 亿 and the unit appended.
 */
package com.quaterix.tlcj.ui.stockmapNew.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 行情数字的显示格式
 */
public class NumberUtil {

    /**
     * 大数字以万、亿为单位，保留两位小数，例如 123456789 -> "1.23亿"，56780 -> "5.68万"，999 -> "999.00"
     */
    public static String formartBigNumber(double number) {
        // The thresholds test the absolute value, so negative numbers scale too: -56780 gives
        // "-5.68万".
        double abs = Math.abs(number);
        if (abs >= 100000000d) {
            return getKeepTwoString(number / 100000000d) + "亿";
        } else if (abs >= 10000d) {
            return getKeepTwoString(number / 10000d) + "万";
        }
        return getKeepTwoString(number);
    }

    /**
     * 保留两位小数（四舍五入）
     */
    public static String getKeepTwoString(double number) {
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
