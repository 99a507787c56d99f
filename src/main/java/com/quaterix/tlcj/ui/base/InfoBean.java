/*
 * Holds a decoded reply whose fields are read only through getters, since the class has no setters
 * or constructor of its own. Callers check getError first, then read message, title, content, id
 * or, for a payment reply, the nested MessageBean.
 */
package com.quaterix.tlcj.ui.base;

/**
 * Envelope of the old api/* replies (error 0 means success); some replies add a title, content or
 * id beside it.
 */
public class InfoBean {

    /**
     * An int that defaults to 0, so an instance whose error was never filled in reads as success.
     */
    private int error;
    private String message;
    private String title;
    private String content;
    private String id;
    /**
     * Null unless the reply carried payment fields; MessageBean's getters then give the values
     * needed to start that payment request.
     */
    private MessageBean wxMessage;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public MessageBean getWxMessage() {
        return wxMessage;
    }

    /**
     * WeChat pay request fields.
     */
    public static class MessageBean {

        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String packageValue;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
