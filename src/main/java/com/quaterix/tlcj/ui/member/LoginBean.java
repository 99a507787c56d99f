/*
 * Read-only holder for one login reply with no nested data object. Apart from error and assess,
 * which are ints, every field is a String, isVip and coin included. Any numeric use of those
 * strings therefore needs parsing first. toString joins every field into one line.
 */
package com.quaterix.tlcj.ui.member;

/**
 * Reply of the old api/user/login: the user's fields sit beside error and message.
 */
public class LoginBean {

    private int error;
    private String message;
    private String loginName;
    /**
     * Held as a plain String and handed out unchanged by getTicket and by toString.
     */
    private String ticket;
    private String userName;
    private String name;
    private String roles;
    private String isVip;
    private String phoneNumber;
    private String introduction;
    private String userIcon;
    /**
     * Coin balance.
     */
    private String coin;
    /**
     * Investor type from the risk assessment.
     */
    private int assess;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getRoles() {
        return roles;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getCoin() {
        return coin;
    }

    public int getAssess() {
        return assess;
    }

    @Override
    public String toString() {
        // String fields are quoted and the ints are left bare. A null String prints as the text
        // null inside its quotes, because string concatenation turns null into "null". The result
        // includes ticket and phoneNumber, so anything that logs it writes those values too.
        return "LoginBean{" +
                "error=" + error +
                ", message='" + message + '\'' +
                ", loginName='" + loginName + '\'' +
                ", ticket='" + ticket + '\'' +
                ", userName='" + userName + '\'' +
                ", name='" + name + '\'' +
                ", roles='" + roles + '\'' +
                ", isVip='" + isVip + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", introduction='" + introduction + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", coin='" + coin + '\'' +
                ", assess=" + assess +
                '}';
    }
}
