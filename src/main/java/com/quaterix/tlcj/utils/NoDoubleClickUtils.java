package com.quaterix.tlcj.utils;

/**
 * Guards buttons against a second tap while the first one is still being handled.
 */
public class NoDoubleClickUtils {

    private static final int SPACE_TIME = 1000;
    private static long lastClickTime = 0;

    /**
     * True when the previous tap was less than a second ago; otherwise records this tap.
     */
    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < SPACE_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
