/* Stand-in for ExoPlayer 2.8.x ui/util (not served by any registry at a support-library version): only the members this app calls. */
package com.google.android.exoplayer2.util;

import java.util.Formatter;

/** Time formatting. */
public final class Util {

    private Util() {
    }

    /** Time in ms as "mm:ss", or "h:mm:ss" from one hour on (rounded to the nearest second). */
    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
