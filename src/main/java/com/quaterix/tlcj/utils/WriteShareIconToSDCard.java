package com.quaterix.tlcj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the share icon (a drawable or mipmap resource) as a PNG to the app's files directory,
 * off the main thread, so share dialogs can attach it as a local image: files/share_icon.png.
 */
public class WriteShareIconToSDCard extends Thread {

    public static final String FILE_NAME = "share_icon.png";

    private final Context context;
    private final int resId;

    public WriteShareIconToSDCard(Context context, int resId) {
        this.context = context.getApplicationContext();
        this.resId = resId;
    }

    @Override
    public void run() {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), resId);
        if (icon == null) {
            return;
        }
        File file = new File(context.getFilesDir(), FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(file)) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.i("WriteShareIcon", e.toString());
        }
    }
}
