package com.quaterix.tlcj.share;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

/**
 * One share: text, link and (optionally) the platform; the title, image and other links are taken
 * but not kept. Sharing to other apps is a service this build does not include, so show() builds
 * the share for the chosen platform (the customize callback may change it) and tells the user it
 * cannot be sent.
 */
public class OnekeyShare {

    private String text;
    private String url;
    private String platform;
    private ShareContentCustomizeCallback customizeCallback;

    /**
     * Authorize through the web page instead of the platform's app.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
    }

    /**
     * Shares straight to this platform ("Wechat", "WechatMoments", "QQ", "SinaWeibo").
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        if (platform != null && customizeCallback != null) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setText(text);
            params.setUrl(url);
            customizeCallback.onShare(new Platform(platform), params);
        }
        Toast.makeText(context, "分享服务暂不可用", Toast.LENGTH_SHORT).show();
    }
}
