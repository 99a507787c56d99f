package com.quaterix.tlcj.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.quaterix.tlcj.testing.Screens;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (surefire's patterns skip it): LaunchApp runs it with JUnitCore. Starts the
 * manifest's launcher activity, clicks views (-Dapp.clicks=id1,id2), follows the activities the
 * app starts, prints the visible texts after each step and writes a PNG (-Dapp.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppScreen {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        }
        System.out.println("application: " + app.getClass().getName());
        Activity activity = Screens.launch(launch);
        print(activity);
        for (String name : System.getProperty("app.clicks", "").split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            int id = activity.getResources().getIdentifier(name.trim(), "id", app.getPackageName());
            View v = id == 0 ? null : activity.findViewById(id);
            if (v == null) {
                System.out.println("click " + name + ": no such view");
                continue;
            }
            System.out.println("click " + name);
            v.performClick();
            activity = Screens.follow(activity);
            print(activity);
        }
        if (Screens.nativeGraphicsAvailable()) {
            File png = new File(System.getProperty("app.png", "target/screen.png"));
            Screens.writePng(Screens.capture(activity.getWindow().getDecorView()), png);
            System.out.println("screenshot:  " + png.getAbsolutePath());
        } else {
            System.out.println("screenshot:  skipped (no Robolectric native runtime for this platform)");
        }
    }

    private static void print(Activity activity) {
        System.out.println("activity:    " + activity.getClass().getName());
        System.out.println("screen texts:");
        for (String t : Screens.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  | " + t);
        }
    }
}
