package com.quaterix.tlcj.share;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;

/**
 * A look of OnekeyShare's pages (the classic theme shows its platforms as a grid): the context
 * the pages show in, the platforms they offer and the share made to the platform picked.
 */
public class OnekeyShareThemeImpl {

    private final Context context;
    private final OnekeyShare share;

    public OnekeyShareThemeImpl(Context context, OnekeyShare share) {
        this.context = context;
        this.share = share;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The platforms offered, in the order the share pop-up lists them.
     */
    public List<Platform> getPlatforms() {
        List<Platform> platforms = new ArrayList<>();
        platforms.add(new Platform("Wechat"));
        platforms.add(new Platform("WechatMoments"));
        platforms.add(new Platform("QQ"));
        platforms.add(new Platform("SinaWeibo"));
        return platforms;
    }

    /**
     * Shares to the platform the user picked.
     */
    public void shareTo(Platform platform) {
        share.setPlatform(platform.getName());
        share.show(context);
    }
}
