package com.quaterix.tlcj.share.login;

import java.util.HashMap;

/**
 * Results of a third-party sign-in.
 */
public interface OnLoginListener {

    /**
     * The platform account was authorized; res holds its user data. Returns true when the user is
     * already known to the app (signed in), false to go on to onRegister.
     */
    boolean onLogin(String platform, HashMap<String, Object> res);

    /**
     * A new user from the platform account; returns true once registered.
     */
    boolean onRegister(UserInfo info);
}
