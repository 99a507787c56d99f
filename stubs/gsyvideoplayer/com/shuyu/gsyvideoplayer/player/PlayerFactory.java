/* Stand-in for GSYVideoPlayer 6.x (not served by any registry): only the members this app calls. */
package com.shuyu.gsyvideoplayer.player;

/** Which decoder players use (a class of the decoder module); nothing is decoded, so it is not kept. */
public class PlayerFactory {

    public static void setPlayManager(Class<?> playManager) {
    }
}
