package com.quaterix.tlcj.utils;

import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.Toast;

import com.quaterix.tlcj.Application;

/**
 * App-wide toasts (shown on the Application context, so they outlive the calling screen) and the
 * registration step shared by UserCenterActivity and RegisterFragment.
 */
public class UIHelper {

    /**
     * The registration fragment last shown; a plain Fragment when none is.
     */
    public static Fragment mFragment = new Fragment();

    /**
     * Set when a question comment was added; the question screen then reloads its comments once
     * on its next resume and clears it.
     */
    public static boolean isQuestion = false;

    /**
     * Short toast at the default position.
     */
    public static void ToastUtil(String msg) {
        Toast.makeText(Application.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Short toast in the middle of the screen, used for input prompts and results.
     */
    public static void ToastUtil1(String msg) {
        Toast toast = Toast.makeText(Application.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Long toast, for messages that must be read (payment failures).
     */
    public static void ToastMyUtil(String msg) {
        Toast.makeText(Application.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
