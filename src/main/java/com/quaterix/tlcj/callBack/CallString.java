/*
 * Callback that receives one String value.
 */
package com.quaterix.tlcj.callBack;

public interface CallString {
    public void getString(String now);
}
