/* Stand-in for GSYVideoPlayer 6.x (not served by any registry): only the members this app calls. */
package com.shuyu.gsyvideoplayer.cache;

/** Which cache players created from now on use (a class of the decoder module). */
public class CacheFactory {

    private static Class<?> sCacheManager;

    public static void setCacheManager(Class<?> cacheManager) {
        sCacheManager = cacheManager;
    }

    public static Class<?> getCacheManager() {
        return sCacheManager;
    }
}
