/*
 * Callback that receives one int value.
 */
package com.quaterix.tlcj.callBack;

public interface CallInt {
    public void getInt(int now);
}
