/* Stand-in for GSYVideoPlayer 6.x exo2 module (not served by any registry): only the members this app calls. */
package tv.danmaku.ijk.media.exo2;

/** Names the ExoPlayer engine for PlayerFactory.setPlayManager; there is no decoding in this stand-in. */
public class Exo2PlayerManager {
}
