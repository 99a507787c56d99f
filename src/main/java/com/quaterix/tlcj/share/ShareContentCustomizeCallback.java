package com.quaterix.tlcj.share;

import cn.sharesdk.framework.Platform;

/**
 * Lets a caller change what is shared for one platform just before it is shared.
 */
public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
