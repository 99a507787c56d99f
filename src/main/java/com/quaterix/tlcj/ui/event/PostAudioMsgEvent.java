/*
 * Wraps a list of AudioItem objects so the list can travel as one object.
 */
package com.quaterix.tlcj.ui.event;

import com.quaterix.tlcj.ui.PostMsg.Post.bean.AudioItem;

import java.util.List;

public class PostAudioMsgEvent {
    private List<AudioItem> audioList ;

    /**
     * The caller's list reference is stored as is, so later changes to that list show through
     * getAudioList.
     */
    public PostAudioMsgEvent(List<AudioItem> audioList) {
        this.audioList = audioList;
    }

    public List<AudioItem> getAudioList() {
        return audioList;
    }

    /**
     * Replaces the audio list that getAudioList returns.
     */
    public void setAudioList(List<AudioItem> audioList) {
        this.audioList = audioList;
    }
}
