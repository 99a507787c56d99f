/* Stand-in for GSYVideoPlayer 6.x (not served by any registry): only the members this app calls. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the activity between portrait and landscape for a player: on request (resolveByClick,
 * backToProtVideo) and, while enabled, following the device's rotation sensor.
 */
public class OrientationUtils {

    private final Activity mActivity;
    private final GSYBaseVideoPlayer mVideoPlayer;
    private final OrientationEventListener mOrientationEventListener;
    /** 0 portrait, 1 landscape, 2 reverse landscape. */
    private int mScreenType = 0;
    private boolean mEnable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        mActivity = activity;
        mVideoPlayer = gsyVideoPlayer;
        mOrientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                onSensorRotation(rotation);
            }
        };
        mOrientationEventListener.enable();
    }

    private void onSensorRotation(int rotation) {
        if (!mEnable || rotation == OrientationEventListener.ORIENTATION_UNKNOWN) return;
        if (mVideoPlayer != null && mVideoPlayer.isLockCurScreen()) return;
        if (rotation <= 30 || rotation >= 330) {
            setScreen(0);
        } else if (rotation >= 230 && rotation <= 310) {
            setScreen(1);
        } else if (rotation >= 50 && rotation <= 130) {
            setScreen(2);
        }
    }

    private void setScreen(int type) {
        if (mScreenType == type) return;
        mScreenType = type;
        mActivity.setRequestedOrientation(type == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : type == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    /** The full-screen button: portrait becomes landscape and landscape becomes portrait. */
    public void resolveByClick() {
        setScreen(mScreenType == 0 ? 1 : 0);
    }

    /** Back to portrait; returns the time (ms) the turn takes, 0 if it was already portrait. */
    public int backToProtVideo() {
        if (mScreenType == 0) return 0;
        setScreen(0);
        return 500;
    }

    /** Whether the sensor may turn the screen. */
    public void setEnable(boolean enable) {
        mEnable = enable;
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    /** Stops listening to the sensor. */
    public void releaseListener() {
        mOrientationEventListener.disable();
    }
}
