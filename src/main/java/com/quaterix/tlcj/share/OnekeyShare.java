package com.quaterix.tlcj.share;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

/**
 * One share: title, text, links, image and (optionally) the platform. Sharing to other apps is a
 * service this build does not include, so show() builds the share for the chosen platform (the
 * customize callback may change it) and tells the user it cannot be sent.
 */
public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String imageUrl;
    private String url;
    private String siteUrl;
    private String platform;
    private boolean ssoDisabled;
    private ShareContentCustomizeCallback customizeCallback;

    /**
     * Authorize through the web page instead of the platform's app.
     */
    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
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
