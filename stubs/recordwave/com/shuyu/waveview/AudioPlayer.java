/* Stand-in for the GSYRecordWave "waveview" module (not served by any registry): only the members this app calls. */
package com.shuyu.waveview;

import android.content.Context;
import android.os.Handler;

/**
 * A simple audio player reporting to a handler. Sound output is a host this stand-in does not
 * rebuild: it keeps whether it is paused or stopped.
 */
public class AudioPlayer {

    private final Context mContext;
    private final Handler mHandler;
    private boolean mPaused;
    private boolean mStopped = true;

    public AudioPlayer(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void pause() {
        if (!mStopped) mPaused = true;
    }

    public void stop() {
        mStopped = true;
        mPaused = false;
    }
}
