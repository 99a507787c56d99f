package com.quaterix.tlcj.ui.PostMsg.Post.bean;

import java.io.Serializable;

/**
 * One audio file on the device offered for a post: file path, title, duration in milliseconds,
 * and whether it is picked in the grid.
 */
public class AudioItem implements Serializable {

    private String path;
    private String name;
    private long duration;
    private boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
