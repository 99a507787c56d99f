package com.quaterix.tlcj.ui.member.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a dynamics list: itemType picks the layout, url is the media to play.
 */
public class DynamicMultiItemEntityBean implements MultiItemEntity {

    private int itemType;
    private String url;
    private boolean playStatus;

    public DynamicMultiItemEntityBean(int itemType, String url) {
        this.itemType = itemType;
        this.url = url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getUrl() {
        return url;
    }

    public boolean getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(boolean playStatus) {
        this.playStatus = playStatus;
    }
}
