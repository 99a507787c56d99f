package com.quaterix.tlcj.ui.member.View;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.quaterix.tlcj.utils.LogUtil;

import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;

/**
 * Plays one audio at a time for a list of audio rows, with android.media.MediaPlayer. The row
 * being played is its position (0 before anything played); the listener (the list's adapter) is
 * told that row's duration, buffered and current position (each second while playing) and
 * whether it plays, so it can update the row's views.
 * Use: onPrepare(url) then onStart(row); onPause(); release() when the screen goes.
 */
public class AudioController {

    public interface AudioControlListener {

        void setCurPositionTime(int position, long curPositionTime);

        void setDurationTime(int position, long durationTime);

        void setBufferedPositionTime(int position, long bufferedPosition);

        void setCurTimeString(int position, String curTimeString);

        void isPlay(int position, boolean isPlay);

        void setDurationTimeString(int position, String durationTimeString);
    }

    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    private MediaPlayer player;
    private AudioControlListener listener;
    private int position = 0;
    private boolean prepared;
    private boolean startWhenPrepared;

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public AudioController(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnAudioControlListener(AudioControlListener listener) {
        this.listener = listener;
    }

    /**
     * The row last started.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Buffer and formatter for time texts ("mm:ss" or "h:mm:ss"), as the rows' time bars use.
     */
    public StringBuilder getFormatBuilder() {
        return formatBuilder;
    }

    public Formatter getFormatter() {
        return formatter;
    }

    /**
     * Loads url (stopping what played before); playback starts at onStart once it is ready.
     */
    public void onPrepare(String url) {
        handler.removeCallbacks(progressUpdate);
        if (player == null) {
            player = newPlayer();
        }
        player.reset();
        prepared = false;
        startWhenPrepared = false;
        try {
            player.setDataSource(context, Uri.parse(url));
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.i("AudioController", "cannot play " + url + ": " + e);
        }
    }

    /**
     * Plays the loaded audio as row position, now or as soon as it is ready.
     */
    public void onStart(int position) {
        this.position = position;
        if (prepared) {
            start();
        } else {
            startWhenPrepared = true;
        }
    }

    public void onPause() {
        startWhenPrepared = false;
        handler.removeCallbacks(progressUpdate);
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            reportProgress();
            notifyPlay(false);
        }
    }

    /**
     * Moves the playing audio to timeMs (a drag on the row's time bar).
     */
    public void seekToTimeBarPosition(long timeMs) {
        if (player != null && prepared) {
            player.seekTo((int) timeMs);
            reportProgress();
        }
    }

    /**
     * Stops playback and frees the player; a later onPrepare makes a new one.
     */
    public void release() {
        handler.removeCallbacks(progressUpdate);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }

    private MediaPlayer newPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            long duration = mp.getDuration();
            if (listener != null) {
                listener.setDurationTime(position, duration);
                listener.setDurationTimeString(position, stringForTime(duration));
            }
            if (startWhenPrepared) {
                start();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (listener != null && prepared) {
                listener.setBufferedPositionTime(position, (long) mp.getDuration() * percent / 100);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressUpdate);
            notifyPlay(false);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            LogUtil.i("AudioController", "error " + what + "/" + extra);
            handler.removeCallbacks(progressUpdate);
            prepared = false;
            notifyPlay(false);
            return true;
        });
        return mediaPlayer;
    }

    private void start() {
        startWhenPrepared = false;
        player.start();
        notifyPlay(true);
        handler.removeCallbacks(progressUpdate);
        handler.post(progressUpdate);
    }

    private void reportProgress() {
        if (listener != null && player != null && prepared) {
            long current = player.getCurrentPosition();
            listener.setCurPositionTime(position, current);
            listener.setCurTimeString(position, stringForTime(current));
        }
    }

    private void notifyPlay(boolean isPlay) {
        if (listener != null) {
            listener.isPlay(position, isPlay);
        }
    }

    private String stringForTime(long timeMs) {
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
