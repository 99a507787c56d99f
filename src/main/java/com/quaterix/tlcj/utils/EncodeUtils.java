package com.quaterix.tlcj.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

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
}
