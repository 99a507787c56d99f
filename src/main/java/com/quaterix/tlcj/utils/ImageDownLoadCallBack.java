/*
 * Callback contract for image download results: a saved file, a decoded bitmap, or failure.
 */
package com.quaterix.tlcj.utils;

import android.graphics.Bitmap;

import java.io.File;

public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);

    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadFailed();
}
