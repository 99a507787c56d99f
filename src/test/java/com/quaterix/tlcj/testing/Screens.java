package com.quaterix.tlcj.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.quaterix.tlcj.manage.ApiManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.ToIntFunction;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Helpers shared by the tests and the launcher: drive the app as Android would. */
public final class Screens {
    private Screens() {}

    /**
     * External storage laid out as on a phone: the public folders (Download) under the storage
     * root, one folder for the whole run (the app's FileProvider keeps the root it first saw).
     */
    public static void phoneStorage() throws IOException {
        Path root = Files.createDirectories(Paths.get(System.getProperty("java.io.tmpdir"), "tlcj-sdcard"));
        ShadowEnvironment.setExternalStorageDirectory(root);
        ShadowEnvironment.setExternalStoragePublicDirectory(root);
    }

    /** Starts the activity the intent names, as the system would, and lets it settle. */
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        framesAsTheClockMoves();
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Frames come when the main looper's clock reaches them (one a millisecond), instead of each
     * frame moving the clock on itself: an animation that restarts when it ends
     * (BreakSniperActivity's arrows) runs while the app settles, rather than without end while an
     * activity starts.
     */
    static void framesAsTheClockMoves() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
    }

    /** After an action: the activity the current one started, if any (launched), else the current one. */
    public static Activity follow(Activity current) throws Exception {
        settle();
        Intent next = shadowOf(current).getNextStartedActivity();
        return next == null || next.getComponent() == null ? current : launch(next);
    }

    /**
     * Lets the app run for a while (app.settleMs, 300 ms by default), and on while the app's HTTP
     * calls are still running (at most 10 s more, on a busy machine): the main looper's clock moves
     * on with real time, so work handed to background threads (RxJava io) comes back and delayed
     * messages fall due, and the services the app started run.
     */
    public static void settle() throws Exception {
        long until = System.currentTimeMillis() + Long.getLong("app.settleMs", 300L);
        long limit = until + 10_000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            runStartedServices();
        } while (System.currentTimeMillis() < until
                || System.currentTimeMillis() < limit && runningCalls() > 0);
        // The frames the last steps asked for: a view that just got its data is laid out (an
        // animation asks for one each frame: ten at most).
        for (int i = 0; i < 10 && ShadowChoreographer.getNextVsyncTimeNanos() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
    }

    /** The app's API calls (ApiManager's HTTP client) under way. */
    private static int runningCalls() {
        OkHttpClient client = ReflectionHelpers.getStaticField(ApiManager.class, "_okHttpClient");
        return client == null ? 0 : client.dispatcher().runningCallsCount();
    }

    /**
     * The framework's MediaPlayer (Robolectric's, no decoding) takes the media files the backend's
     * stand-in knows: each plays for its length in ms (lengthOf: the url, -1 for no such file).
     */
    public static void mediaFiles(ToIntFunction<String> lengthOf) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            int length = lengthOf.applyAsInt(ReflectionHelpers.getField(source, "dataSource"));
            return length < 0 ? null : new ShadowMediaPlayer.MediaInfo(length, 0);
        });
    }

    /**
     * Settles until the condition holds, for work on a thread of its own (a pay SDK's), at most 10 s.
     */
    public static void settleUntil(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) {
            settle();
        }
    }

    /**
     * A finger pulling the content of the view up, as often as it takes to reach its end and once
     * more: a list scrolls to its end, then the refresh layout around it loads more. The finger
     * starts above the list's foot, where a bar may lie over it.
     */
    public static void pullUp(View view) throws Exception {
        for (int i = 0; i < 40 && view.canScrollVertically(1); i++) {
            swipe(view, 0.5f, 0.85f, 0.5f, 0.05f);
        }
        swipe(view, 0.5f, 0.85f, 0.5f, 0.05f);
    }

    /** A finger pulling the content of the view down to its top and once more: the refresh layout around it refreshes. */
    public static void pullDown(View view) throws Exception {
        for (int i = 0; i < 40 && view.canScrollVertically(-1); i++) {
            swipe(view, 0.5f, 0.1f, 0.5f, 0.9f);
        }
        swipe(view, 0.5f, 0.1f, 0.5f, 0.9f);
    }

    /** A finger's stroke across the view, from its upper left to its lower right (a signature). */
    public static void stroke(View view) throws Exception {
        swipe(view, 0.1f, 0.2f, 0.9f, 0.5f);
    }

    /**
     * One swipe across the view, from and to fractions of its width and height, held still at the
     * end before letting go (no fling), then settles.
     */
    private static void swipe(View view, float fromX, float fromY, float toX, float toY) throws Exception {
        // One frame first, as the screen would draw: scrolls still running (a ViewPager's page
        // change) end where they go, so the view is where the finger lands.
        capture(view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x0 = at[0] + view.getWidth() * fromX;
        float x1 = at[0] + view.getWidth() * toX;
        float y0 = at[1] + view.getHeight() * fromY;
        float y1 = at[1] + view.getHeight() * toY;
        View root = view.getRootView();
        // A touch puts the window in touch mode (its root does that before dispatching).
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.callInstanceMethod(view, "getViewRootImpl"),
                "ensureTouchMode", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_MOVE, x1, y1, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 410, MotionEvent.ACTION_UP, x1, y1, 0));
        settle();
    }

    private static void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(cls)) {
                Robolectric.buildIntentService(cls.asSubclass(IntentService.class), intent)
                        .create().handleIntent().destroy();
            } else {
                Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1);
            }
        }
    }

    /**
     * True when Robolectric's native runtime (needed by @GraphicsMode(NATIVE)) ships a library for
     * this OS/arch on the class path. org.robolectric:nativeruntime-dist-compat 1.0.19 has
     * linux/x86_64 but no linux/aarch64.
     */
    public static boolean nativeGraphicsAvailable() {
        String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
        String arch = System.getProperty("os.arch").toLowerCase(Locale.ROOT);
        arch = arch.equals("amd64") || arch.equals("x86_64") ? "x86_64"
                : arch.equals("aarch64") || arch.equals("arm64") ? "aarch64" : arch;
        String path;
        if (os.contains("linux")) {
            path = "native/linux/" + arch + "/librobolectric-nativeruntime.so";
        } else if (os.contains("mac")) {
            path = "native/mac/" + arch + "/librobolectric-nativeruntime.dylib";
        } else if (os.contains("win")) {
            path = "native/windows/" + arch + "/robolectric-nativeruntime.dll";
        } else {
            return false;
        }
        return Screens.class.getClassLoader().getResource(path) != null;
    }

    /** Draws the view (e.g. the window's decor view) into a bitmap. */
    public static Bitmap capture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File writePng(Bitmap bitmap, File file) throws IOException {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG encoding failed");
            }
        }
        return file;
    }

    /** Texts of the TextViews (buttons, menu labels ...) that are on the screen, in view-tree order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
