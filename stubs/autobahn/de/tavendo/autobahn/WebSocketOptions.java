/* Stand-in for Autobahn|Android 0.5.x (not served by any registry): only the members this app calls. */
package de.tavendo.autobahn;

/** Socket timeouts for a connection, in milliseconds. */
public class WebSocketOptions {

    private int mSocketConnectTimeout = 10000;
    private int mSocketReceiveTimeout = 10000;

    public void setSocketConnectTimeout(int timeoutMs) {
        mSocketConnectTimeout = timeoutMs;
    }

    public int getSocketConnectTimeout() {
        return mSocketConnectTimeout;
    }

    public void setSocketReceiveTimeout(int timeoutMs) {
        mSocketReceiveTimeout = timeoutMs;
    }

    public int getSocketReceiveTimeout() {
        return mSocketReceiveTimeout;
    }
}
