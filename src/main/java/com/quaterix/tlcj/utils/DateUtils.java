package com.quaterix.tlcj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the screens. The server sends times as epoch milliseconds.
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm" of a timestamp in milliseconds.
     */
    public static String FormatlongtoStringTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * "yyyy-MM-dd" of a timestamp in milliseconds.
     */
    public static String FormatlongtoStringTimeyean(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * "HH:mm:ss" of a timestamp in milliseconds.
     */
    public static String FormatlongtoStringTimehms(long time) {
        return format("HH:mm:ss", time);
    }

    /**
     * "MM-dd HH:mm" of a timestamp in milliseconds.
     */
    public static String FormatlongtoStringmdhmTime(long time) {
        return format("MM-dd HH:mm", time);
    }

    /**
     * A chart axis date: "yyyyMMdd" in, "MM-dd" out. A text in another form is returned as it
     * came.
     */
    public static String formatDate(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(date);
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Today as "yyyy-MM-dd", the day the chat-room and live histories start from.
     */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTodayAllType() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
