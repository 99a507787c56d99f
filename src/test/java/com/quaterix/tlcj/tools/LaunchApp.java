package com.quaterix.tlcj.tools;

import java.net.InetAddress;
import java.net.ServerSocket;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main(): runs the app's launcher activity under Robolectric (see AppScreen). */
public final class LaunchApp {
    public static void main(String[] args) throws Exception {
        if (System.getProperty("http.proxyHost") == null) {
            // No backend here: the app's fixed hosts are sent to a closed port on this machine,
            // so its requests fail at once and nothing leaves it.
            int port;
            try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = probe.getLocalPort();
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
        Result result = new JUnitCore().run(AppScreen.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
