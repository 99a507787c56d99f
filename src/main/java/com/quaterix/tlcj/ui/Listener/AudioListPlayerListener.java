/*
 * Callback interface: implementers get a path string through its single method.
 */
package com.quaterix.tlcj.ui.Listener;

public interface AudioListPlayerListener {
    void playlistener(String path);
}
