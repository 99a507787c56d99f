package com.quaterix.tlcj.ui.PostMsg.Post.bean;

import java.io.Serializable;

/**
 * One picture on the device offered for a post: its file path, and whether it is picked in the
 * grid. Serializable, since picked lists travel in intent extras.
 */
public class PhotoItem implements Serializable {

    private String path;
    private boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
