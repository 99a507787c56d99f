package com.quaterix.tlcj.share.login;

/**
 * The profile of a new user coming from a third-party account, handed to
 * OnLoginListener.onRegister.
 */
public class UserInfo {
}
