/* Stand-in for ShareSDK (not served by any registry): only the members this app calls. */
package cn.sharesdk.framework;

/**
 * One share target (e.g. "SinaWeibo", "Wechat", "QQ"). Sharing itself is a service this stand-in
 * does not rebuild: a platform is its name, and ShareParams hold what would be shared.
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

        private String text;
        private String url;

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
