/* Stand-in for the GSYRecordWave "waveview" module (not served by any registry): only the members this app calls. */
package com.piterwilson.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.BaseRecorder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays an MP3 file or stream. Sound output and decoding are hosts this stand-in does not rebuild:
 * the player runs a play clock. A local file's duration is taken from its size at 128 kbit/s (the
 * rate MP3Recorder writes) and playback stops by itself at the end; a stream's duration is unknown
 * (0) and it plays until stop(). Started and stopped are reported to the delegate on the main
 * thread. Times are in microseconds.
 */
public class MP3RadioStreamPlayer extends BaseRecorder {

    private static final long TICK_MS = 100;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUrlString;
    private MP3RadioStreamDelegate mDelegate;
    private boolean mPlaying;
    private boolean mPause;
    private long mDurationUs;
    private long mPositionUs;
    private long mClockStart;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying || mPause) return;
            if (mDurationUs > 0 && getCurPosition() >= mDurationUs) {
                stop();
                return;
            }
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    public void setUrlString(String urlString) {
        mUrlString = urlString;
    }

    public void setDelegate(MP3RadioStreamDelegate delegate) {
        mDelegate = delegate;
    }

    /** The list a wave view draws from, holding at most maxSize samples; nothing is decoded, so it is not kept. */
    public void setDataList(ArrayList<Short> dataList, int maxSize) {
    }

    /** Starts playing from the beginning; a local file that does not exist throws. */
    public void play() throws IOException {
        if (mPlaying) return;
        String url = mUrlString;
        if (url == null) throw new IOException("no url");
        if (url.startsWith("http://") || url.startsWith("https://")) {
            mDurationUs = 0;
        } else {
            File file = new File(url.startsWith("file://") ? url.substring(7) : url);
            if (!file.isFile()) throw new FileNotFoundException(url);
            mDurationUs = file.length() * 8L * 1000000L / 128000L;
        }
        mPositionUs = 0;
        mPause = false;
        mPlaying = true;
        mClockStart = SystemClock.uptimeMillis();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) mDelegate.onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer.this);
            }
        });
        mHandler.postDelayed(mTick, TICK_MS);
    }

    /** Stops playing and reports it. */
    public void stop() {
        if (!mPlaying) return;
        mPositionUs = getCurPosition();
        mPlaying = false;
        mPause = false;
        mHandler.removeCallbacks(mTick);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) mDelegate.onRadioPlayerStopped(MP3RadioStreamPlayer.this);
            }
        });
    }

    /** Frees the player; nothing more is reported. */
    public void release() {
        mPlaying = false;
        mHandler.removeCallbacksAndMessages(null);
        mDelegate = null;
    }

    public boolean isPause() {
        return mPause;
    }

    /** Pauses or continues the play clock. */
    public void setPause(boolean pause) {
        if (mPlaying && pause != mPause) {
            if (pause) {
                mPositionUs = getCurPosition();
                mHandler.removeCallbacks(mTick);
            } else {
                mClockStart = SystemClock.uptimeMillis();
                mHandler.postDelayed(mTick, TICK_MS);
            }
        }
        mPause = pause;
    }

    public long getDuration() {
        return mDurationUs;
    }

    public long getCurPosition() {
        long position = mPositionUs;
        if (mPlaying && !mPause) position += (SystemClock.uptimeMillis() - mClockStart) * 1000L;
        return mDurationUs > 0 ? Math.min(position, mDurationUs) : position;
    }
}
