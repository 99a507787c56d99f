package com.quaterix.tlcj.ui.shortvideo.View;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player of the short-video "live" screen: no top or bottom bar (the screen lays its own
 * back, share, collect and tip buttons over it), only the centre start/pause button.
 */
public class CustomShortVideoLiveBlankPlayerVideo extends StandardGSYVideoPlayer {

    public CustomShortVideoLiveBlankPlayerVideo(Context context) {
        super(context);
    }

    public CustomShortVideoLiveBlankPlayerVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mTopContainer != null) {
            mTopContainer.setVisibility(GONE);
            mBottomContainer.setVisibility(GONE);
        }
    }
}
