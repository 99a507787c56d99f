package com.quaterix.tlcj.share.themes.classic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.Window;
import android.widget.GridView;

import com.quaterix.tlcj.share.OnekeyShareThemeImpl;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/**
 * The classic theme's platform list: a grid of the theme's platforms at the bottom of the screen.
 * Picking one closes the page and shares to it. The land and port pages request their orientation
 * before onCreate and give the grid their own adapter; the screen gets its orientation back when
 * the page closes.
 */
public abstract class PlatformPage {

    private final OnekeyShareThemeImpl theme;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private Dialog dialog;

    public PlatformPage(OnekeyShareThemeImpl theme) {
        this.theme = theme;
    }

    public Context getContext() {
        return theme.getContext();
    }

    public void onCreate() {
        Context context = theme.getContext();
        if (context instanceof Activity && orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            Activity activity = (Activity) context;
            int previous = activity.getRequestedOrientation();
            activity.setRequestedOrientation(orientation);
            dialog = new Dialog(context);
            dialog.setOnDismissListener(d -> activity.setRequestedOrientation(previous));
        } else {
            dialog = new Dialog(context);
        }
        PlatformPageAdapter adapter = newAdapter(new ArrayList<Object>(theme.getPlatforms()));
        GridView grid = new GridView(context);
        grid.setNumColumns(adapter.getLineSize());
        grid.setAdapter(adapter);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(grid);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    protected void requestLandscapeOrientation() {
        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    protected void requestPortraitOrientation() {
        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);

    /**
     * A platform's cell was tapped: the page closes and the theme shares to that platform.
     */
    public void onPlatformClick(Platform platform) {
        dialog.dismiss();
        theme.shareTo(platform);
    }
}
