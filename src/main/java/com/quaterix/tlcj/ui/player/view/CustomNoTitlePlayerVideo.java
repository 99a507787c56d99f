package com.quaterix.tlcj.ui.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaterix.tlcj.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The standard player with a share button in its top-right corner (callers hide it where there
 * is nothing to share). Callers hide the title and the back button themselves when they want none.
 */
public class CustomNoTitlePlayerVideo extends StandardGSYVideoPlayer {

    private ImageView mShareBtn;

    public CustomNoTitlePlayerVideo(Context context) {
        super(context);
    }

    public CustomNoTitlePlayerVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_notitle_player_video;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mShareBtn = findViewById(R.id.iv_player_share);
    }

    public ImageView getShareBtn() {
        return mShareBtn;
    }
}
