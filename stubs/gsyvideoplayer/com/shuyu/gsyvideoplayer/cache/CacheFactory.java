/* Stand-in for GSYVideoPlayer 6.x (not served by any registry): only the members this app calls. */
package com.shuyu.gsyvideoplayer.cache;

/** Which cache players use (a class of the decoder module); nothing is cached, so it is not kept. */
public class CacheFactory {

    public static void setCacheManager(Class<?> cacheManager) {
    }
}
