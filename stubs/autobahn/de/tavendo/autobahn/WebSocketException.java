/* Stand-in for Autobahn|Android 0.5.x (not served by any registry): only the members this app calls. */
package de.tavendo.autobahn;

/** A connection could not be started. */
public class WebSocketException extends Exception {

    public WebSocketException(String message) {
        super(message);
    }
}
