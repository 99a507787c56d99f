/* Stand-in for the GSYRecordWave "waveview" module (not served by any registry): only the members this app calls. */
package com.czt.mp3recorder;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.BaseRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Records to an MP3 file. The microphone is a device this stand-in does not rebuild: it records
 * silence. start() creates (or empties) the file; every time recording pauses or stops, the file
 * gets silent MPEG-1 Layer III frames (44.1 kHz, mono, 128 kbit/s) for the time recorded since, so
 * its length matches the recorded time. Silence adds no samples to the wave data list and sends
 * nothing to the error handler (which would get what == 22 when the microphone cannot be used).
 */
public class MP3Recorder extends BaseRecorder {

    private static final String TAG = "MP3Recorder";
    private static final int SAMPLE_RATE = 44100;
    private static final int SAMPLES_PER_FRAME = 1152;
    /** 144 * 128000 / 44100 bytes, without padding. */
    private static final int FRAME_BYTES = 417;
    private static final byte[] SILENT_FRAME = new byte[FRAME_BYTES];

    static {
        SILENT_FRAME[0] = (byte) 0xFF; // frame sync
        SILENT_FRAME[1] = (byte) 0xFB; // MPEG-1, Layer III, no CRC
        SILENT_FRAME[2] = (byte) 0x90; // 128 kbit/s, 44.1 kHz, no padding
        SILENT_FRAME[3] = (byte) 0xC4; // mono, original; side info and main data stay zero = silence
    }

    private final File mRecordFile;
    private boolean mIsRecording;
    private boolean mPause;
    private long mSegmentStart;
    private long mRecordedMs;
    private long mWrittenFrames;

    public MP3Recorder(File recordFile) {
        mRecordFile = recordFile;
    }

    /** Starts recording into the file (created or emptied). */
    public void start() throws IOException {
        if (mIsRecording) return;
        new FileOutputStream(mRecordFile, false).close();
        mRecordedMs = 0;
        mWrittenFrames = 0;
        mVolume = 0;
        mSegmentStart = SystemClock.uptimeMillis();
        mIsRecording = true;
    }

    /** Ends the recording; the file then holds the whole recorded time. */
    public void stop() {
        if (!mIsRecording) return;
        closeSegment();
        mIsRecording = false;
        mPause = false;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public boolean isPause() {
        return mPause;
    }

    /** Pauses or continues the recording (the paused time is not recorded). */
    public void setPause(boolean pause) {
        if (mIsRecording && pause != mPause) {
            if (pause) {
                closeSegment();
            } else {
                mSegmentStart = SystemClock.uptimeMillis();
            }
        }
        mPause = pause;
    }

    /** The list the wave view draws from, holding at most maxSize samples; silence adds none, so it is not kept. */
    public void setDataList(ArrayList<Short> dataList, int maxSize) {
    }

    public void setErrorHandler(Handler errorHandler) {
    }

    private void closeSegment() {
        if (mPause) return;
        long now = SystemClock.uptimeMillis();
        mRecordedMs += now - mSegmentStart;
        mSegmentStart = now;
        long frames = mRecordedMs * SAMPLE_RATE / SAMPLES_PER_FRAME / 1000;
        if (frames <= mWrittenFrames) return;
        try (OutputStream out = new FileOutputStream(mRecordFile, true)) {
            for (long i = mWrittenFrames; i < frames; i++) out.write(SILENT_FRAME);
            mWrittenFrames = frames;
        } catch (IOException e) {
            Log.w(TAG, "write failed: " + mRecordFile, e);
        }
    }
}
