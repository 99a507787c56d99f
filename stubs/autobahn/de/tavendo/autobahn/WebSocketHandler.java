/* Stand-in for Autobahn|Android 0.5.x (not served by any registry): only the members this app calls. */
package de.tavendo.autobahn;

/** Events of one connection, delivered on the main thread; override the ones you need. */
public class WebSocketHandler {

    /** onClose codes: closed normally, could not connect, connection lost after it was open. */
    public static final int CLOSE_NORMAL = 1;
    public static final int CLOSE_CANNOT_CONNECT = 2;
    public static final int CLOSE_CONNECTION_LOST = 3;

    public void onOpen() {
    }

    public void onTextMessage(String payload) {
    }

    public void onClose(int code, String reason) {
    }
}
