package com.quaterix.tlcj.ui.event;

/**
 * The audio now playing in AudioDetailsActivity: its title, stream url and content id.
 */
public class AudioMsgEvent {

    private String title;
    private String url;
    private String product_id;

    public AudioMsgEvent(String title, String url, String product_id) {
        this.title = title;
        this.url = url;
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getProduct_id() {
        return product_id;
    }
}
