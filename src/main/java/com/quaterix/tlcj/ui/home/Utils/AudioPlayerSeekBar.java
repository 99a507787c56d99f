package com.quaterix.tlcj.ui.home.Utils;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * Progress bar of the audio player: a SeekBar whose maximum is the track length in milliseconds
 * and whose progress follows the playback position.
 */
public class AudioPlayerSeekBar extends AppCompatSeekBar {

    public AudioPlayerSeekBar(Context context) {
        super(context);
    }

    public AudioPlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioPlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
