package com.quaterix.tlcj.ui.home.Utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Plays a finger drag on a view: a down event at the start point, move events every period
 * milliseconds along the straight line to the end point, and an up event once duration has
 * passed. Used to swipe banner pagers on a timer.
 */
public class GestureTouchUtils {

    /** A move event every 10 ms. */
    public static final int FAST = 10;
    /** A move event every 100 ms. */
    public static final int NORMAL = 100;
    /** A move event every 1000 ms. */
    public static final int SLOW = 1000;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void simulateScroll(final View view, final int startX, final int startY, final int endX,
                                      final int endY, final long duration, final long period) {
        final long downTime = SystemClock.uptimeMillis();
        dispatch(view, downTime, downTime, MotionEvent.ACTION_DOWN, startX, startY);
        final long step = period > 0 ? period : NORMAL;
        final long steps = Math.max(1, duration / step);
        for (long i = 1; i <= steps; i++) {
            final long n = i;
            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    float x = startX + (endX - startX) * n / (float) steps;
                    float y = startY + (endY - startY) * n / (float) steps;
                    int action = n == steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    dispatch(view, downTime, SystemClock.uptimeMillis(), action, x, y);
                }
            }, step * i);
        }
    }

    private static void dispatch(View view, long downTime, long eventTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
