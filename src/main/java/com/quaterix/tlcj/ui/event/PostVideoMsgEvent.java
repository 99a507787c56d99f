/*
 * Wraps a list of VideoItem objects in one object.
 */
package com.quaterix.tlcj.ui.event;

import com.quaterix.tlcj.ui.PostMsg.Post.bean.VideoItem;

import java.util.List;

public class PostVideoMsgEvent {
    private List<VideoItem> videoList ;

    /**
     * Stores the given reference directly, so a null list or later changes to it pass straight
     * through to getVideoList.
     */
    public PostVideoMsgEvent(List<VideoItem> videoList) {
        this.videoList = videoList;
    }

    public List<VideoItem> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoItem> videoList) {
        this.videoList = videoList;
    }
}
