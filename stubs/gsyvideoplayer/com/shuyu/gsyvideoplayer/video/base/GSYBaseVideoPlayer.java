/* Stand-in for GSYVideoPlayer 6.x (not served by any registry): only the members this app calls. */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * The player's logic without its views. Playback itself (decoding, network) is a host this
 * stand-in does not rebuild: the player keeps url, title, state, position, full-screen and lock
 * state, runs a play clock while PLAYING and reports through VideoAllCallBack and
 * GSYVideoProgressListener in the order a player does: startPlayLogic -> onStartPrepared, then
 * (posted on the main looper) onPrepared and a progress report every second. An empty url ends in
 * onPlayError. The duration is unknown (0), so playback never completes by itself.
 * Full screen moves this same view into the activity's content view and back.
 * Subclasses override init(Context) (call super first) and setStateAndUi(int) to update their views.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected static final int PROGRESS_INTERVAL_MS = 1000;

    protected String mUrl;
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    /** Position in ms at the moment the play clock last stopped or started. */
    protected long mCurrentPosition;
    /** Duration in ms; 0 while unknown. */
    protected long mDuration;
    protected boolean mPauseBeforePrepared;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;

    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected LockClickListener mLockClickListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mPlayStartUptime;
    private int mPrepareToken;

    private ViewGroup mSmallParent;
    private int mSmallIndex;
    private ViewGroup.LayoutParams mSmallLayoutParams;
    private ActionBar mHiddenActionBar;
    private Activity mStatusBarActivity;

    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) return;
            long position = getCurrentPositionWhenPlaying();
            int progress = mDuration > 0 ? (int) (position * 100 / mDuration) : 0;
            onProgressChanged(position);
            if (mGSYVideoProgressListener != null) {
                mGSYVideoProgressListener.onProgress(progress, 0, (int) position, (int) mDuration);
            }
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Builds the player's views; called from the constructors. */
    protected void init(Context context) {
    }

    /** A layout a subclass adds over the default views; 0 = none (the default views are built in code). */
    public int getLayoutId() {
        return 0;
    }

    /** Sets the source; the player goes back to its initial state. Returns true. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        stopClock();
        mPrepareToken++;
        GSYVideoManager.instance().clearCurrentPlayer(this);
        mUrl = url;
        mTitle = title;
        mCurrentPosition = 0;
        mDuration = 0;
        mPauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Starts preparing and then playing the source. */
    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        stopClock();
        GSYVideoManager.instance().setCurrentPlayer(this);
        mCurrentPosition = 0;
        mPauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        final int token = ++mPrepareToken;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onPreparedDone(token);
            }
        });
    }

    private void onPreparedDone(int token) {
        if (token != mPrepareToken || mCurrentState != CURRENT_STATE_PREPAREING) return;
        if (TextUtils.isEmpty(mUrl)) {
            GSYVideoManager.instance().clearCurrentPlayer(this);
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            return;
        }
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            startClock();
        }
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
    }

    private void startClock() {
        mPlayStartUptime = SystemClock.uptimeMillis();
        setStateAndUi(CURRENT_STATE_PLAYING);
        mHandler.removeCallbacks(mProgressTick);
        mHandler.postDelayed(mProgressTick, PROGRESS_INTERVAL_MS);
    }

    private void stopClock() {
        if (mCurrentState == CURRENT_STATE_PLAYING) mCurrentPosition = getCurrentPositionWhenPlaying();
        mHandler.removeCallbacks(mProgressTick);
    }

    /** Position in ms (the play clock while playing). */
    public long getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            return mCurrentPosition + (SystemClock.uptimeMillis() - mPlayStartUptime);
        }
        return mCurrentPosition;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Sets the state; subclasses override to show it in their views (call super). */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    /** Called on every progress report with the position in ms. */
    protected void onProgressChanged(long position) {
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            stopClock();
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Continues a paused player (seek: whether to return to the paused position; it always does). */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            startClock();
        } else if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = false;
        }
    }

    /** Stops playing and returns to the initial state (thumb shown, position 0). */
    public void onVideoReset() {
        stopClock();
        mPrepareToken++;
        mCurrentPosition = 0;
        mPauseBeforePrepared = false;
        GSYVideoManager.instance().clearCurrentPlayer(this);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Releases the playback. */
    public void release() {
        onVideoReset();
    }

    /** The player in use: full screen reuses this same view, so it is always this one. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public boolean isLockCurScreen() {
        return mLockCurScreen;
    }

    // ---- clicks (wired to the views by StandardGSYVideoPlayer) ----

    /** The start button: start, pause or resume by state. */
    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                    else mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                    else mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
                onVideoResume();
                break;
            case CURRENT_STATE_ERROR:
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                prepareVideo();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                prepareVideo();
                break;
        }
    }

    /** The cover: starts playing from the initial state. */
    protected void clickThumb() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartThumb(mUrl, mTitle, this);
            prepareVideo();
        }
    }

    /** The video area while playing or paused. Returns whether it counted as a blank click. */
    protected boolean clickBlank() {
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) return false;
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) mVideoAllCallBack.onClickBlankFullscreen(mUrl, mTitle, this);
            else mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
        }
        return true;
    }

    /** The lock button (full screen): toggles the lock and tells the LockClickListener. */
    protected void clickLock(android.view.View lockView) {
        mLockCurScreen = !mLockCurScreen;
        if (mLockClickListener != null) mLockClickListener.onClick(lockView, mLockCurScreen);
        setStateAndUi(mCurrentState);
    }

    // ---- full screen ----

    /**
     * Moves this player into the activity's content view, filling it; actionBar/statusBar: hide the
     * action bar / the status bar meanwhile. Returns the full-screen player (this one).
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) return this;
        Activity activity = GSYVideoManager.activityOf(context);
        if (activity == null) activity = GSYVideoManager.activityOf(getContext());
        if (activity == null) return this;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return this;
        ViewGroup parent = (ViewGroup) getParent();
        mSmallParent = parent;
        if (parent != null) {
            mSmallIndex = parent.indexOfChild(this);
            mSmallLayoutParams = getLayoutParams();
            parent.removeView(this);
        }
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                mHiddenActionBar = bar;
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mStatusBarActivity = activity;
        }
        mIfCurrentIsFullscreen = true;
        GSYVideoManager.instance().setFullscreenPlayer(this);
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        return this;
    }

    /** Leaves full screen: the player goes back to where it was, bars are shown again. */
    public void clearFullscreenLayout() {
        if (!mIfCurrentIsFullscreen) return;
        ViewGroup content = (ViewGroup) getParent();
        if (content != null) content.removeView(this);
        if (mSmallParent != null) {
            int index = Math.min(mSmallIndex, mSmallParent.getChildCount());
            if (mSmallLayoutParams != null) mSmallParent.addView(this, index, mSmallLayoutParams);
            else mSmallParent.addView(this, index);
        }
        mSmallParent = null;
        mSmallLayoutParams = null;
        if (mHiddenActionBar != null) {
            mHiddenActionBar.show();
            mHiddenActionBar = null;
        }
        if (mStatusBarActivity != null) {
            mStatusBarActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mStatusBarActivity = null;
        }
        mIfCurrentIsFullscreen = false;
        mLockCurScreen = false;
        if (GSYVideoManager.instance().getFullscreenPlayer() == this) GSYVideoManager.instance().setFullscreenPlayer(null);
        setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    /** To be called from the activity's onConfigurationChanged: landscape goes full screen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (mIfCurrentIsFullscreen) {
            clearFullscreenLayout();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mHandler.removeCallbacks(mProgressTick);
            mHandler.postDelayed(mProgressTick, PROGRESS_INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mProgressTick);
        super.onDetachedFromWindow();
    }
}
