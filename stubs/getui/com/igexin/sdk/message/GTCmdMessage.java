/* Stand-in for the Getui push SDK (not served by any registry): only the members this app calls. */
package com.igexin.sdk.message;

/** The result of a command sent to the SDK; the action says which (10009 = set tag). */
public class GTCmdMessage implements java.io.Serializable {

    private int action;

    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + action + "}";
    }
}
