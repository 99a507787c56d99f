package com.quaterix.tlcj.share;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import com.quaterix.tlcj.share.themes.classic.land.PlatformPageLand;
import com.quaterix.tlcj.share.themes.classic.port.PlatformPagePort;

import cn.sharesdk.framework.Platform;

/**
 * One share: text, link and (optionally) the platform; the title, image and other links are taken
 * but not kept. Without a platform, show() opens the platform page to pick one. Sharing to other
 * apps is a service this build does not include, so for the chosen platform show() builds the
 * share (the customize callback may change it) and tells the user it cannot be sent.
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
        if (platform == null) {
            // the classic theme's platform page, as the screen is turned
            OnekeyShareThemeImpl theme = new OnekeyShareThemeImpl(context, this);
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                new PlatformPageLand(theme).onCreate();
            } else {
                new PlatformPagePort(theme).onCreate();
            }
            return;
        }
        if (customizeCallback != null) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setText(text);
            params.setUrl(url);
            customizeCallback.onShare(new Platform(platform), params);
        }
        Toast.makeText(context, "分享服务暂不可用", Toast.LENGTH_SHORT).show();
    }
}
