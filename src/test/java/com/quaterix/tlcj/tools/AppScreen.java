package com.quaterix.tlcj.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.quaterix.tlcj.testing.ActivityStack;
import com.quaterix.tlcj.testing.Screens;
import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test (surefire's patterns skip it): LaunchApp runs it with JUnitCore. Starts the
 * manifest's launcher activity and takes the steps -Dapp.clicks=step,step...: "id" clicks the view
 * with that id name (in the dialog on screen, else in the popup on screen, else in the activity;
 * one on screen first), "id#n" clicks the n-th view with that id (a row's text: the row that takes
 * the click, or its list's item click), "id/n" clicks the n-th child of the view with that id (a
 * picture of a grid), "id=text" types text into it and lets the app answer ("id=@sms": the last
 * SMS code the backend sent), "id^" pulls its content up to the end and once more (a list loads
 * more), "id+" swipes a pager to its next page, "id~" draws a finger's stroke across it (a
 * signature), "21s" lets the app run on for that many seconds (a video plays on),
 * "@ui.x.SomeActivity?key=value&..." starts a screen nothing in the app starts, with those extras, "@days=n" and "@push=account:id" are steps of the backend (Backend.step: its
 * clock n days on, a push of a content), ":notification" taps the last notification shown. It
 * follows the activities the app starts and finishes, prints the activity with the extras it was
 * given, the visible texts, dialog, popup, toast and new notification after each step and what it
 * handed to the system, and writes a PNG (-Dapp.png).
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
        Screens.phoneStorage();
        System.out.println("application: " + app.getClass().getName());
        Method length = Class.forName("backend.Backend", true, ClassLoader.getSystemClassLoader())
                .getMethod("mediaDuration", String.class);
        Screens.mediaFiles(url -> {
            try {
                return (Integer) length.invoke(null, url);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        screens = new ActivityStack();
        Activity activity = screens.start(launch);
        print(activity);
        for (String step : System.getProperty("app.clicks", "").split(",")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            if (step.trim().startsWith("@ui.")) {
                activity = screens.start(screen(app, step.trim().substring(1)));
                print(activity);
                continue;
            }
            if (step.trim().startsWith("@")) {
                System.out.println("server: " + step.trim().substring(1));
                Class.forName("backend.Backend", true, ClassLoader.getSystemClassLoader())
                        .getMethod("step", String.class).invoke(null, step.trim().substring(1));
                activity = screens.settle();
                print(activity);
                continue;
            }
            if (":notification".equals(step.trim())) {
                System.out.println("tap the notification");
                shownNotice.contentIntent.send();
                activity = screens.settle();
                print(activity);
                continue;
            }
            if (step.trim().matches("\\d+s")) {
                System.out.println("let the app run " + step.trim());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(step.trim().replace("s", ""))));
                activity = screens.settle();
                print(activity);
                continue;
            }
            int eq = step.indexOf('=');
            boolean pull = eq < 0 && step.trim().endsWith("^");
            boolean next = eq < 0 && step.trim().endsWith("+");
            boolean stroke = eq < 0 && step.trim().endsWith("~");
            String name = (eq < 0 ? step : step.substring(0, eq)).trim().replaceFirst("[\\^+~]$", "");
            int nth = eq < 0 && name.matches(".+#\\d+") ? Integer.parseInt(name.replaceFirst(".*#", "")) : 0;
            int child = eq < 0 && name.matches(".+/\\d+") ? Integer.parseInt(name.replaceFirst(".*/", "")) : 0;
            name = name.replaceFirst("[#/]\\d+$", "");
            View v = nth > 0 ? nth(activity.getWindow().getDecorView(), activity, name, nth) : find(activity, name);
            if (v != null && child > 0) {
                // its n-th child (a picture of a grid)
                v = ((ViewGroup) v).getChildAt(child - 1);
            }
            if (v == null) {
                System.out.println((eq < 0 ? "click " : "type ") + name + ": no such view");
            } else if (pull) {
                System.out.println("pull up " + name);
                Screens.pullUp(v);
                activity = screens.settle();
                print(activity);
            } else if (next) {
                System.out.println("swipe " + name + " to its next page");
                ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + 1);
                activity = screens.settle();
                print(activity);
            } else if (stroke) {
                System.out.println("draw a stroke across " + name);
                Screens.stroke(v);
                activity = screens.settle();
                print(activity);
            } else if (eq >= 0) {
                String text = step.substring(eq + 1);
                ((TextView) v).setText("@sms".equals(text) ? lastSmsCode() : text);
                System.out.println("type " + name + ": " + ((TextView) v).getText());
                // What the app does as the text changes (a search as one types) comes back.
                activity = screens.settle();
            } else {
                System.out.println("click " + name + (nth > 0 ? " #" + nth : "") + (child > 0 ? " /" + child : ""));
                if (nth > 0) {
                    // A strip that scrolls sideways brings it on screen first.
                    v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                }
                // A tap on a row's text reaches the row (or cell) that takes the click: its own, or
                // its list's item click.
                while (nth > 0 && !v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)
                        && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                if (nth > 0 && !v.hasOnClickListeners() && v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int at = list.getPositionForView(v);
                    list.performItemClick(v, at, list.getItemIdAtPosition(at));
                } else {
                    v.performClick();
                }
                activity = screens.settle();
                print(activity);
            }
        }
        if (Screens.nativeGraphicsAvailable()) {
            File png = new File(System.getProperty("app.png", "target/screen.png"));
            Screens.writePng(Screens.capture(activity.getWindow().getDecorView()), png);
            System.out.println("screenshot:  " + png.getAbsolutePath());
        } else {
            System.out.println("screenshot:  skipped (no Robolectric native runtime for this platform)");
        }
    }

    /**
     * "ui.live.OneLiveActivity?id=608": the app's activity of that name (after the package), with
     * those string extras, for a screen nothing in the app starts.
     */
    private static Intent screen(Application app, String step) {
        String[] parts = step.split("\\?", 2);
        Intent intent = new Intent().setClassName(app, app.getPackageName() + "." + parts[0]);
        for (String pair : parts.length > 1 ? parts[1].split("&") : new String[0]) {
            intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        System.out.println("start " + step);
        return intent;
    }

    /**
     * The view with this id name: in the dialog on screen if there is one, else in the popup on
     * screen, else in the activity; among several, the first one on screen.
     */
    private static View find(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) {
            // the system's ids: an alert dialog's buttons (button1 the positive one)
            id = activity.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            return null;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View v = dialog == null || !dialog.isShowing() ? null : onScreen(dialog.getWindow().getDecorView(), id);
        if (v == null && popup != null && popup.isShowing()) {
            v = onScreen(popup.getContentView(), id);
        }
        if (v == null) {
            v = onScreen(activity.getWindow().getDecorView(), id);
        }
        return v != null ? v : activity.findViewById(id);
    }

    /**
     * The n-th view (from 1) with this id name in the activity, in view-tree order, or null: shown,
     * though maybe scrolled out of sight (a grid's later cells).
     */
    private static View nth(View root, Activity activity, String name, int n) {
        List<View> found = new ArrayList<>();
        collect(root, activity.getResources().getIdentifier(name, "id", activity.getPackageName()), found);
        return n <= found.size() ? found.get(n - 1) : null;
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    private static View onScreen(View view, int id) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = onScreen(((ViewGroup) view).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The last SMS code the backend stand-in sent (LaunchApp started it outside the sandbox). */
    private static String lastSmsCode() throws Exception {
        Class<?> backend = Class.forName("backend.Backend", true, ClassLoader.getSystemClassLoader());
        return (String) backend.getMethod("lastSmsCode").invoke(null);
    }

    private static Toast shownToast;
    private static ActivityStack screens;
    private static int handedOn;
    private static Notification shownNotice;

    private static void print(Activity activity) {
        Bundle extras = activity.getIntent().getExtras();
        StringBuilder given = new StringBuilder();
        for (String key : extras == null ? new TreeSet<String>() : new TreeSet<>(extras.keySet())) {
            given.append(given.length() == 0 ? "  extras: " : ", ").append(key).append('=').append(extras.get(key));
        }
        System.out.println("activity:    " + activity.getClass().getName() + given);
        // One frame, as the screen would draw: scrolls the app started (a ViewPager's page
        // change) run on while drawing.
        Screens.capture(activity.getWindow().getDecorView());
        System.out.println("screen texts:");
        for (String t : Screens.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  | " + t);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            for (String t : Screens.visibleTexts(dialog.getWindow().getDecorView())) {
                System.out.println("  | " + t);
            }
        }
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("popup:");
            for (String t : Screens.visibleTexts(popup.getContentView())) {
                System.out.println("  | " + t);
            }
        }
        NotificationManager notices = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(notices).getAllNotifications()) {
            if (n.contentIntent != null && n != shownNotice) {
                shownNotice = n;
                System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        for (; handedOn < screens.handedOn.size(); handedOn++) {
            Intent intent = screens.handedOn.get(handedOn);
            System.out.println("to the system: " + intent.getAction() + " " + intent.getType() + " " + intent.getData());
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != shownToast) {
            shownToast = ShadowToast.getLatestToast();
            System.out.println("toast:       " + ShadowToast.getTextOfLatestToast());
        }
    }
}
