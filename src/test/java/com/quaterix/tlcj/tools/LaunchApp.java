package com.quaterix.tlcj.tools;

import backend.Backend;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main(): starts the backend's stand-in, then runs the app's launcher activity under Robolectric (see AppScreen). */
public final class LaunchApp {
    public static void main(String[] args) throws Exception {
        // The backend's stand-in (stubs/server) on a free port of 127.0.0.1; the app's fixed hosts
        // reach it through the JVM's proxy settings, so nothing leaves this machine.
        Backend.start(0).proxyHere();
        Result result = new JUnitCore().run(AppScreen.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
