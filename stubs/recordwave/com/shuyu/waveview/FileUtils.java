/* Stand-in for the GSYRecordWave "waveview" module (not served by any registry): only the members this app calls. */
package com.shuyu.waveview;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/** Where recordings are kept. */
public class FileUtils {

    /** The recordings folder on external storage, ending with a separator. */
    public static String getAppPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "RecordWave" + File.separator;
    }

    public static void deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return;
        File file = new File(filePath);
        if (file.exists()) file.delete();
    }
}
