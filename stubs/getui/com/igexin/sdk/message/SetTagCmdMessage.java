/* Stand-in for the Getui push SDK (not served by any registry): only the members this app calls. */
package com.igexin.sdk.message;

/** Result of setting tags (action 10009): the request's serial number and the result code. */
public class SetTagCmdMessage extends GTCmdMessage {

    private String sn;
    private String code;

    @Override
    public String toString() {
        return "SetTagCmdMessage{sn=" + sn + ", code=" + code + "}";
    }
}
