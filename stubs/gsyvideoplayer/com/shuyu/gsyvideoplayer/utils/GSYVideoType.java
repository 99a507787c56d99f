/* Stand-in for GSYVideoPlayer 6.x (not served by any registry): only the members this app calls. */
package com.shuyu.gsyvideoplayer.utils;

/** How video is scaled into the player; 0 keeps the video's own aspect ratio. No video is drawn, so the type is not kept. */
public class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;

    public static void setShowType(int type) {
    }
}
