/* Stand-in for GSYVideoPlayer 6.x (not served by any registry): only the members this app calls. */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The one media manager shared by all players: it holds whether they are muted, the player that is
 * currently playing (only one plays at a time: starting another resets it) and the player that is
 * shown full screen.
 */
public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private WeakReference<GSYBaseVideoPlayer> mCurrentPlayer = new WeakReference<>(null);
    private WeakReference<GSYBaseVideoPlayer> mFullscreenPlayer = new WeakReference<>(null);
    private boolean mNeedMute;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    /** Decoder options for the players started from now on (no decoder here takes them). */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
    }

    /** Mutes (true) or unmutes the sound of the players. */
    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    /** Deletes the default play cache folder ("video-cache" in the app's cache dir). */
    public void clearAllDefaultCache(Context context) {
        deleteAll(new File(context.getCacheDir(), "video-cache"));
    }

    private static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteAll(c);
        f.delete();
    }

    /** The player now playing (or preparing); the one before it is reset. */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer old = mCurrentPlayer.get();
        mCurrentPlayer = new WeakReference<>(player);
        if (old != null && old != player) old.onVideoReset();
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mCurrentPlayer.get();
    }

    /** Forgets the player if it is the current one (it was released). */
    public void clearCurrentPlayer(GSYBaseVideoPlayer player) {
        if (mCurrentPlayer.get() == player) mCurrentPlayer = new WeakReference<>(null);
    }

    public void setFullscreenPlayer(GSYBaseVideoPlayer player) {
        mFullscreenPlayer = new WeakReference<>(player);
    }

    public GSYBaseVideoPlayer getFullscreenPlayer() {
        return mFullscreenPlayer.get();
    }

    /** Pauses the current player. */
    public static void onPause() {
        GSYBaseVideoPlayer p = instance().getCurrentPlayer();
        if (p != null) p.onVideoPause();
    }

    /** Stops the current player and returns it to its initial state. */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer p = instance().getCurrentPlayer();
        instance().clearCurrentPlayer(p);
        if (p != null) p.onVideoReset();
    }

    /**
     * If a player of this context's activity is full screen, it goes back to its place and true is
     * returned (the back press is used up); otherwise false.
     */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer p = instance().getFullscreenPlayer();
        if (p == null || !p.isIfCurrentIsFullscreen()) return false;
        Activity a = activityOf(context);
        if (a != null && a != activityOf(p.getContext())) return false;
        p.clearFullscreenLayout();
        return true;
    }

    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
