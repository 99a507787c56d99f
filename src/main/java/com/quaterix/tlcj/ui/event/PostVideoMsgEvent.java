package com.quaterix.tlcj.ui.event;

import com.quaterix.tlcj.ui.PostMsg.Post.bean.VideoItem;

import java.util.List;

public class PostVideoMsgEvent {
    private List<VideoItem> videoitem ;

    /**
     * Keeps the passed list reference itself, so later edits by the caller are visible here.
     */
    public PostVideoMsgEvent(List<VideoItem> selectedImages) {
        videoitem = selectedImages;
    }

    public List<VideoItem> getVideoList() {
        return videoitem;
    }

    public void setVideoList(List<VideoItem> selectedImages) {
        videoitem = selectedImages;
    }
}
