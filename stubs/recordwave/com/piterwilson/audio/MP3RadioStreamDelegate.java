/* Stand-in for the GSYRecordWave "waveview" module (not served by any registry): only the members this app calls. */
package com.piterwilson.audio;

/** What an MP3RadioStreamPlayer reports (on the main thread). */
public interface MP3RadioStreamDelegate {

    void onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer player);

    void onRadioPlayerStopped(MP3RadioStreamPlayer player);

    void onRadioPlayerError(MP3RadioStreamPlayer player);

    void onRadioPlayerBuffering(MP3RadioStreamPlayer player);
}
