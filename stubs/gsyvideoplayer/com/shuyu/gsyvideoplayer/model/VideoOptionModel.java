/* Stand-in for GSYVideoPlayer 6.x (not served by any registry): only the members this app calls. */
package com.shuyu.gsyvideoplayer.model;

/** One option for the decoder: category (format/codec/player), name and a string or int value. */
public class VideoOptionModel {

    private final int category;
    private final String name;
    private final String valueString;
    private final int valueInt;
    private final boolean isInt;

    public VideoOptionModel(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.valueString = value;
        this.valueInt = 0;
        this.isInt = false;
    }

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.valueString = null;
        this.valueInt = value;
        this.isInt = true;
    }

    @Override
    public String toString() {
        return category + ":" + name + "=" + (isInt ? String.valueOf(valueInt) : valueString);
    }
}
