/* Stand-in for GSYVideoPlayer 6.x exo2 module (not served by any registry): only the members this app calls. */
package tv.danmaku.ijk.media.exo2;

/** Names the ExoPlayer cache for CacheFactory.setCacheManager; there is no caching in this stand-in. */
public class ExoPlayerCacheManager {
}
