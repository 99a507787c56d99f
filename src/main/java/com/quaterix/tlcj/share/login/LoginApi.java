package com.quaterix.tlcj.share.login;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Third-party sign-in (QQ, WeChat, Weibo) from the login and register screens. Platform accounts
 * are a service this build does not include, so no account is ever authorized: the listener gets
 * neither onLogin nor onRegister, the screen stays as it is (loadingView hidden, contentView shown)
 * and the user is told to sign in with the phone number.
 */
public class LoginApi {

    private String platform;

    public LoginApi(Activity activity, Activity userCenter, RelativeLayout loadingView, LinearLayout contentView) {
    }

    /**
     * "QQ", "Wechat" or "SinaWeibo".
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
    }

    public void login(Context context) {
        Toast.makeText(context, "无法使用" + platformName() + "账号登录，请使用手机号登录", Toast.LENGTH_SHORT).show();
    }

    private String platformName() {
        if ("QQ".equals(platform)) {
            return "QQ";
        } else if ("Wechat".equals(platform)) {
            return "微信";
        } else if ("SinaWeibo".equals(platform)) {
            return "微博";
        }
        return platform;
    }
}
