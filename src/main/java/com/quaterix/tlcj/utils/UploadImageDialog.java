package com.quaterix.tlcj.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.quaterix.tlcj.R;

public class UploadImageDialog {

    /**
     * Builds (does not show) the "上传中..." progress dialog used while photos upload; it cannot be
     * cancelled by the user, the upload code dismisses it.
     */
    public static AlertDialog showDialog(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_upload_image, null);
        return new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .create();
    }
}
