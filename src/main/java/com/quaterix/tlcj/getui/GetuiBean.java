package com.quaterix.tlcj.getui;

/**
 * A push message's payload (JSON): title and body of the notification, the kind of content it
 * opens (type, and for type "1" the channel) and that content's id.
 */
public class GetuiBean {

    private String title;
    private String body;
    private String type;
    private String channel_id;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getType() {
        return type;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getId() {
        return id;
    }
}
