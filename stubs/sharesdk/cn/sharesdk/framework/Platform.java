/* Stand-in for ShareSDK (not served by any registry): only the members this app calls. */
package cn.sharesdk.framework;

/**
 * One share target (e.g. "SinaWeibo", "Wechat", "QQ"). Sharing itself is a service this stand-in
 * does not rebuild: a platform is its name, and ShareParams take what would be shared and keep none
 * of it.
 */
public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The content of one share, as a share callback may change it per platform. */
    public static class ShareParams {

        public void setText(String text) {
        }

        public void setUrl(String url) {
        }
    }
}
