/*
 * Grabs one frame from a video at a URL or local path with MediaMetadataRetriever, choosing how to
 * supply the source by API level and path scheme. The work runs synchronously on the calling
 * thread. It returns null when no frame can be read, or when setting up the source throws
 * IllegalArgumentException or IOException.
 */
package com.quaterix.tlcj.ui.player.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public class VideoBitmapUtils {

    /**
     * 在线取视频图片
     * @param videoUrl
     * @return
     */

    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        //创建媒体检索对象
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // On API 25 and up, the String overload takes both network and local sources directly.
            if (Build.VERSION.SDK_INT > 24) {//用于7.1及以上
                retriever.setDataSource(videoUrl);
            } else if (videoUrl.startsWith("http")) {//7.0及以下的网络视频
                // An empty header map is passed for network sources on older versions.
                retriever.setDataSource(videoUrl, new HashMap<String, String>());
            } else {//7.0及以下
                // 打开文件
                FileInputStream inputStream = new FileInputStream(new File(videoUrl).getAbsolutePath());
                try {
                    retriever.setDataSource(inputStream.getFD());
                } finally {
                    // The stream is closed right after setDataSource, whether or not that call
                    // throws.
                    inputStream.close();
                }
            }
            //返回FrameAtTime 处理的给定时间的帧，如果不能取得帧则返回NULL
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including after a caught exception, so the retriever's resources
            // are always freed.
            retriever.release();
        }
        return bitmap;
    }

}
