/* Stand-in for the GSYRecordWave "waveview" module (not served by any registry): only the members this app calls. */
package com;

/** What the recorder and the stream player share: the loudness of the latest sound (0 = silence). */
public abstract class BaseRecorder {

    protected int mVolume;

    public int getRealVolume() {
        return mVolume;
    }
}
