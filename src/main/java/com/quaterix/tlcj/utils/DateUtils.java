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
     * "HH:mm:ss" of milliseconds: a length under a day (an audio's duration) as hours, minutes
     * and seconds, a timestamp as its clock time.
     */
    public static String FormatlongtoStringTimehms(long time) {
        if (time >= 0 && time < 24 * 60 * 60 * 1000L) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", time / 3600000, time / 60000 % 60, time / 1000 % 60);
        }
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

    /**
     * The time of a teacher's live post, given as epoch milliseconds in text: "HH:mm" for today,
     * "MM-dd HH:mm" for another day. A text that is not a number is returned as it came.
     */
    public static String formatTeacherLiveTime(String time) {
        long millis;
        try {
            millis = Long.parseLong(time);
        } catch (NumberFormatException e) {
            return time;
        }
        if (format("yyyy-MM-dd", millis).equals(getToday())) {
            return format("HH:mm", millis);
        }
        return format("MM-dd HH:mm", millis);
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was: "刚刚" under a minute, then "N分钟前",
     * "N小时前", "N天前" (under 30 days), else the date "yyyy-MM-dd". A text in another form is
     * returned as it came.
     */
    public static String getTimeRange(String datetime) {
        if (datetime == null) {
            return null;
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(datetime);
        } catch (ParseException e) {
            return datetime;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return format("yyyy-MM-dd", date.getTime());
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
