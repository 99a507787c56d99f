/*
 * Decides whether a time falls in the morning or afternoon trading session by hour and minute
 * only. isTimeRange formats the date as "HH:mm" and parses it back, so the time and both bounds
 * share the same base day, and inRange then compares them inclusively.
 */
package com.quaterix.tlcj.ui.stockmap.Newmap.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 交易时间判断
 */
public class DateFormatUtils {

    /**
     * 是否在交易时段内：上午 09:30-11:30，下午 13:00-15:00（含两端，只比较时分）
     */
    public static boolean isTimeRange(Date date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Seconds are dropped here, so 11:30:59 reads as 11:30 and still counts as inside.
        Date time = format.parse(format.format(date));
        return inRange(format, time, "09:30", "11:30") || inRange(format, time, "13:00", "15:00");
    }

    private static boolean inRange(SimpleDateFormat format, Date time, String start, String end) throws ParseException {
        return !time.before(format.parse(start)) && !time.after(format.parse(end));
    }
}
