package com.quaterix.tlcj.utils;

import com.quaterix.tlcj.callBack.ProgressCall;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

public class FileUtils {

    /**
     * Downloads url to the file savePath through xUtils, reporting progress and the saved file to
     * callback on the main thread. The returned handle can cancel the download.
     */
    public static Callback.Cancelable DownLoadFile(String url, String savePath, ProgressCall<File> callback) {
        RequestParams params = new RequestParams(url);
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setSaveFilePath(savePath);
        return x.http().get(params, callback);
    }
}
