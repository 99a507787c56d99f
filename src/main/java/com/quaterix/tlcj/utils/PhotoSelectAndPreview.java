package com.quaterix.tlcj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quaterix.tlcj.ui.base.ImageTextView;
import com.quaterix.tlcj.ui.content.PreviewImagePagerActivity;

import java.util.ArrayList;

/**
 * Picking photos to attach and viewing attached or posted photos full screen.
 */
public class PhotoSelectAndPreview {

    /**
     * Opens the system image picker for up to count images; the result comes back to the
     * activity with request code ImageTextView.IT_REQUEST_CODE.
     */
    public void selectPhoto(Context context, int count) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        ((Activity) context).startActivityForResult(intent, ImageTextView.IT_REQUEST_CODE);
    }

    /**
     * Shows the images (urls or file paths) full screen in PreviewImagePagerActivity, starting at
     * position; swipe to move, tap to close.
     */
    public static void previewImage(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, PreviewImagePagerActivity.class);
        intent.putStringArrayListExtra("imageUrls", images);
        intent.putExtra("mPosition", String.valueOf(position));
        context.startActivity(intent);
    }
}
