package com.quaterix.tlcj.ui.event;

import com.quaterix.tlcj.ui.PostMsg.Post.bean.AudioItem;

import java.util.List;

public class PostAudioMsgEvent {
    private List<AudioItem> AudioItem ;

    public PostAudioMsgEvent(List<AudioItem> selectedImages) {
        AudioItem = selectedImages;
    }

    public List<AudioItem> getAudioList() {
        return AudioItem;
    }

    /**
     * Replaces the audio list that getAudioList returns.
     */
    public void setAudioList(List<AudioItem> selectedImages) {
        AudioItem = selectedImages;
    }
}
