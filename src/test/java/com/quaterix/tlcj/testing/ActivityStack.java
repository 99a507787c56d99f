package com.quaterix.tlcj.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.quaterix.tlcj.manage.ApiManager;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The open activities, stacked as Android would: starting one pauses and stops the one below,
 * finishing one destroys it and brings the one below back (restart, the result it asked for,
 * resume).
 */
public final class ActivityStack {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The activities the app asked the system for by action alone (an install), in order. */
    public final List<Intent> handedOn = new ArrayList<>();
    /** The activities started for a result, by the request code. */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();

    /** Starts the activity the intent names on top, and lets it settle. */
    public Activity start(Intent intent) throws Exception {
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Screens.framesAsTheClockMoves();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (below != null) {
            below.stop();
        }
        Screens.settle();
        return top();
    }

    /**
     * After an action: lets the app run, opens the activities it started, closes the ones that
     * finished, and returns the one on top.
     */
    public Activity settle() throws Exception {
        Screens.settle();
        while (true) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                int requestCode = requestCode(next);
                start(next);
                if (requestCode >= 0) {
                    requestCodes.put(top(), requestCode);
                }
                continue;
            } else if (next != null) {
                handedOn.add(next);
                continue;
            }
            ActivityController<? extends Activity> top = stack.peek();
            if (top == null || !removeFinished()) {
                return top();
            }
            if (stack.peek() != top && stack.peek() != null) {
                stack.peek().restart();
                if (requestCodes.remove(top.get()) != null) {
                    ShadowActivity finished = shadowOf(top.get());
                    shadowOf(stack.peek().get()).receiveResult(top.get().getIntent(), finished.getResultCode(),
                            finished.getResultIntent());
                }
                stack.peek().resume();
                Screens.settle();
            }
        }
    }

    /**
     * The view with this id: in the dialog on screen if there is one, else in the popup on screen,
     * else in the top activity.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V view(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (v == null && popup != null && popup.isShowing()) {
            v = popup.getContentView().findViewById(id);
        }
        if (v == null) {
            v = top().findViewById(id);
        }
        if (v == null) {
            throw new AssertionError("no view " + top().getResources().getResourceEntryName(id)
                    + " on " + top().getClass().getSimpleName());
        }
        return (V) v;
    }

    /** Clicks the view, lets the app settle and returns the activity then on top. */
    public Activity click(int id) throws Exception {
        view(id).performClick();
        return settle();
    }

    /**
     * Clicks the view and returns the toast the action ends with, waiting for one that comes from a
     * thread of its own (a pay SDK's answer).
     */
    public String toastAfter(int id) throws Exception {
        ShadowToast.reset();
        click(id);
        Screens.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public void type(int id, String text) {
        this.<TextView>view(id).setText(text);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Lets the requests the app just sent get their answers, which then wait for the main thread,
     * and closes every activity before they are handled.
     */
    public void closeOnceAnswered() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        OkHttpClient client = ReflectionHelpers.getStaticField(ApiManager.class, "_okHttpClient");
        for (int i = 0; i < 100 && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        close();
        Screens.settle();
    }

    /** Destroys every activity still open (their EventBus subscriptions go with them). */
    public void close() {
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        while (!stack.isEmpty()) {
            stack.pop().destroy();
        }
    }

    /** The request code the activity on top started the intent's activity with, -1 for none. */
    private int requestCode(Intent started) {
        ShadowActivity.IntentForResult asked;
        while (top() != null && (asked = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            if (asked.intent == started) {
                return asked.requestCode;
            }
        }
        return -1;
    }

    private boolean removeFinished() {
        boolean removed = false;
        boolean top = true;
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); top = false) {
            ActivityController<? extends Activity> c = it.next();
            if (c.get().isFinishing()) {
                if (top) {
                    c.pause().stop();
                }
                c.destroy();
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
