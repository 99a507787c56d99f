package com.quaterix.tlcj.utils;

import com.quaterix.tlcj.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {

    /**
     * Writes data to fileName in the folder dir of the app's cache directory (created when
     * missing), replacing an older file of that name. Returns the file, or null when it could
     * not be written.
     */
    public static File writeFile(byte[] data, String dir, String fileName) {
        File folder = new File(Application.getInstance().getCacheDir(), dir);
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            LogUtil.i("FileHelper", e.toString());
            return null;
        }
    }
}
