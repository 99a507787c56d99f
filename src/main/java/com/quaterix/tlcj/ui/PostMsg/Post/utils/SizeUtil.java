package com.quaterix.tlcj.ui.PostMsg.Post.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen measures for the picker grids.
 */
public class SizeUtil {

    /**
     * The screen size in pixels (x = width, y = height).
     */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point;
    }
}
