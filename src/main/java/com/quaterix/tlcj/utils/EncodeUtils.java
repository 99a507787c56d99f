package com.quaterix.tlcj.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class EncodeUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; passwords are sent to the server in this form.
     */
    public static String getMD5Encode(String origin) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether quotes change now, so the stock screens should poll: Monday to Friday during the
     * trading sessions 9:30-11:30 and 13:00-15:00.
     */
    public static boolean startTimer() {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
            return false;
        }
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return (minutes >= 9 * 60 + 30 && minutes < 11 * 60 + 30)
                || (minutes >= 13 * 60 && minutes < 15 * 60);
    }

    /**
     * The time of a "yyyy-MM-dd HH:mm:ss" text (e.g. a news time) as a Calendar; a text in
     * another form gives now.
     */
    public static Calendar Str2Date(String str) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * "HH:mm", e.g. 9 and 5 give "09:05".
     */
    public static String formatHourAndMinute(int hour, int minute) {
        return String.format(Locale.CHINA, "%02d:%02d", hour, minute);
    }

    /**
     * A time (epoch milliseconds as text) for a list: "HH:mm" today, "昨天 HH:mm" yesterday,
     * "MM-dd HH:mm" earlier this year, "yyyy-MM-dd" before. A text that is not a number comes back
     * as it is.
     */
    public static String formatTimeByDay(String time) {
        Calendar then = toCalendar(time);
        if (then == null) {
            return time;
        }
        int days = daysBefore(then);
        if (days == 0) {
            return format("HH:mm", then);
        } else if (days == 1) {
            return "昨天 " + format("HH:mm", then);
        } else if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", then);
        }
        return format("yyyy-MM-dd", then);
    }

    /**
     * A time (epoch milliseconds as text) for a detail page: "今天 HH:mm", "昨天 HH:mm", else
     * "yyyy-MM-dd HH:mm". A text that is not a number comes back as it is.
     */
    public static String formatTimeByDayTwo(String time) {
        Calendar then = toCalendar(time);
        if (then == null) {
            return time;
        }
        int days = daysBefore(then);
        if (days == 0) {
            return "今天 " + format("HH:mm", then);
        } else if (days == 1) {
            return "昨天 " + format("HH:mm", then);
        }
        return format("yyyy-MM-dd HH:mm", then);
    }

    private static Calendar toCalendar(String millis) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(millis));
            return calendar;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whole calendar days from then to today (0 = today). */
    private static int daysBefore(Calendar then) {
        Calendar day = (Calendar) then.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / 86400000.0);
    }

    private static String format(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }
}
