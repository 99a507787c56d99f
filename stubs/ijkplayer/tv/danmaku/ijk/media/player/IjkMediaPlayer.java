/* Stand-in for ijkplayer 0.8.x (not served by any registry): only the members this app calls. */
package tv.danmaku.ijk.media.player;

/** Only the option categories (for GSY's VideoOptionModel); no decoding here. */
public final class IjkMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private IjkMediaPlayer() {
    }
}
