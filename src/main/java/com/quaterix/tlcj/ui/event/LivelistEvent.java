package com.quaterix.tlcj.ui.event;

/**
 * A free lesson picked from a list: video url, cover, kind ("free") and content id.
 */
public class LivelistEvent {

    private String url;
    private String avatar;
    private String type;
    private String product_id;

    public LivelistEvent(String url, String avatar, String type, String product_id) {
        this.url = url;
        this.avatar = avatar;
        this.type = type;
        this.product_id = product_id;
    }

    public String getUrl() {
        return url;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getProduct_id() {
        return product_id;
    }
}
