package com.quaterix.tlcj.ui.shortvideo.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The full-screen short-video player: no top or bottom bar (the screen lays its own controls
 * over it), only the centre start/pause button, plus a hint line for paid videos (e.g.
 * "试看二十秒…"), hidden until showTextview() and again whenever a new source is set up.
 */
public class CustomShortVideoBlankPlayerVideo extends StandardGSYVideoPlayer {

    private TextView mTextViptext;

    public CustomShortVideoBlankPlayerVideo(Context context) {
        super(context);
    }

    public CustomShortVideoBlankPlayerVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_shortvideo_blank_player_video;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mTextViptext = findViewById(R.id.tv_player_viptext);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mTextViptext.setVisibility(GONE);
        return super.setUp(url, cacheWithPlay, title);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mTopContainer != null) {
            mTopContainer.setVisibility(GONE);
            mBottomContainer.setVisibility(GONE);
        }
    }

    public TextView getTextViptext() {
        return mTextViptext;
    }

    /** Shows the hint line. */
    public void showTextview() {
        mTextViptext.setVisibility(VISIBLE);
    }
}
