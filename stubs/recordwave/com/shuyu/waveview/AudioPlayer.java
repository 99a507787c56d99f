/* Stand-in for the GSYRecordWave "waveview" module (not served by any registry): only the members this app calls. */
package com.shuyu.waveview;

import android.content.Context;
import android.os.Handler;

/**
 * A simple audio player reporting to a handler. Sound output is a host this stand-in does not
 * rebuild: nothing plays, so pausing and stopping change nothing.
 */
public class AudioPlayer {

    public AudioPlayer(Context context, Handler handler) {
    }

    public void pause() {
    }

    public void stop() {
    }
}
