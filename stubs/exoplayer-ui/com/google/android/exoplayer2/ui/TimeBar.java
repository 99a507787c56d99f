/* Stand-in for ExoPlayer 2.8.x ui/util (not served by any registry at a support-library version): only the members this app calls. */
package com.google.android.exoplayer2.ui;

/** A seek bar showing position, buffered position and duration (all in ms). */
public interface TimeBar {

    void setPosition(long position);

    /** The user drags the bar: start, each move, and the end (canceled if the gesture was cancelled). */
    interface OnScrubListener {

        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}
