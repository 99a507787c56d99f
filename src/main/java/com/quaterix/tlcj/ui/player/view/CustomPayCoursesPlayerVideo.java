package com.quaterix.tlcj.ui.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The course player: the standard player with a share button in its top-right corner and a
 * hint line for paid videos (e.g. "试看二十秒…"), hidden until
 * showTextview() and again whenever a new source is set up.
 */
public class CustomPayCoursesPlayerVideo extends StandardGSYVideoPlayer {

    private ImageView mShareBtn;
    private TextView mTextViptext;

    public CustomPayCoursesPlayerVideo(Context context) {
        super(context);
    }

    public CustomPayCoursesPlayerVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_pay_courses_player_video;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mShareBtn = findViewById(R.id.iv_player_share);
        mTextViptext = findViewById(R.id.tv_player_viptext);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mTextViptext.setVisibility(GONE);
        return super.setUp(url, cacheWithPlay, title);
    }

    public ImageView getShareBtn() {
        return mShareBtn;
    }

    public TextView getTextViptext() {
        return mTextViptext;
    }

    /** Shows the hint line. */
    public void showTextview() {
        mTextViptext.setVisibility(VISIBLE);
    }
}
