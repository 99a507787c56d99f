package com.quaterix.tlcj.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaterix.tlcj.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The live-room player: the standard player with a play/pause button and a sound button at the
 * start of its bottom bar. The play button starts, pauses or resumes like the centre button and
 * shows the pause icon while playing; the sound button mutes or unmutes the player through
 * GSYVideoManager and switches between the sound-on and sound-off icons.
 */
public class CustomLiveVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView mPlayBtn;
    private ImageView mSoundBtn;
    private boolean mMute;

    public CustomLiveVideoPlayer(Context context) {
        super(context);
    }

    public CustomLiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        int pad = size / 4;
        mPlayBtn = new ImageView(context);
        mPlayBtn.setPadding(pad, pad, pad, pad);
        mPlayBtn.setContentDescription("播放");
        mPlayBtn.setOnClickListener(v -> clickStartIcon());
        mBottomContainer.addView(mPlayBtn, 0, new LinearLayout.LayoutParams(size, size));
        mSoundBtn = new ImageView(context);
        mSoundBtn.setPadding(pad, pad, pad, pad);
        mSoundBtn.setContentDescription("声音");
        mSoundBtn.setOnClickListener(v -> {
            mMute = !mMute;
            GSYVideoManager.instance().setNeedMute(mMute);
            showSound();
        });
        mBottomContainer.addView(mSoundBtn, 1, new LinearLayout.LayoutParams(size, size));
        showSound();
        setStateAndUi(mCurrentState);
    }

    private void showSound() {
        mSoundBtn.setImageResource(mMute ? R.drawable.icon_zhibo_livemute : R.drawable.icon_zhibo_livevolume);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mPlayBtn != null) {
            boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START;
            mPlayBtn.setImageResource(playing ? R.drawable.icon_zhibo_livesuspend : R.drawable.icon_zhibo_liveplay);
        }
    }

    public ImageView getPlayBtn() {
        return mPlayBtn;
    }

    public ImageView getSoundBtn() {
        return mSoundBtn;
    }
}
