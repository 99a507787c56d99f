/*
 * Callback that receives one Boolean, which may be null because it is boxed.
 */
package com.quaterix.tlcj.callBack;

public interface CallBoolean {
    void getBoolean(Boolean flag);
}
