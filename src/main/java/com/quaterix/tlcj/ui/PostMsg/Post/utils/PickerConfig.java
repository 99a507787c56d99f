/*
 * Process-wide holder for picker settings: an image selection count defaulting to 9 and one
 * finished-listener slot for each of images, videos and audio. getInstance creates the single
 * instance on its first call and returns it on every later call. Setters and getters on that one
 * object are therefore shared by every screen that uses it. A picker screen reads the listener
 * back when the user confirms, so the listener must be registered before then.
 */
package com.quaterix.tlcj.ui.PostMsg.Post.utils;

import com.quaterix.tlcj.ui.PostMsg.Post.bean.AudioItem;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.PhotoItem;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.VideoItem;

import java.util.List;

/**
 * @describe 单例模式
 * 文件时工具类
 */
public class PickerConfig {

    public interface OnImagesSelectFinishedListener {
        void onSelectFinished(List<PhotoItem> photoList);
    }
    public interface OnVideoSelectFinishedListener {
        void onVideoFinished(List<VideoItem> videoList);
    }

    public interface OnAudioSelectFinishedListener {
        void onAudioFinished(List<AudioItem> audioItemList);
    }

    private static PickerConfig sPickerConfig = null;
    /**
     * Starts at 9 and changes only through setImageSelectCount.
     */
    private int imageSelectCount = 9;

    private OnImagesSelectFinishedListener mSelectFinishedListener;

    /**
     * Read by the video picker's finish click; it holds the listener until it is replaced by
     * another setter call.
     */
    private OnVideoSelectFinishedListener mVideoFinishedListener;

    private OnAudioSelectFinishedListener mOnAudioSelectFinishedListener;

    private PickerConfig() {

    }

    /**
     * Lazily creates the instance on first use; every later call returns the same object, along
     * with whatever listeners were set on it.
     */
    public static PickerConfig getInstance() {
        if (sPickerConfig == null) {
            sPickerConfig = new PickerConfig();
        }
        return sPickerConfig;
    }



    /**
     * 设置图片选择完毕监听事件
     * @param selectFinishedListener 图片选择完毕监听事件对象
     */
    public void setOnImagesSelectFinishedListener(OnImagesSelectFinishedListener selectFinishedListener) {
        mSelectFinishedListener = selectFinishedListener;
    }

    public OnImagesSelectFinishedListener getSelectFinishedListener() {
        return mSelectFinishedListener;
    }


    /**
     * 设置视频选择完毕监听
     * @param videoFinishedListener 视频选择完毕事件
     */
    public void setOnVideoFinishedListener(OnVideoSelectFinishedListener videoFinishedListener) { mVideoFinishedListener = videoFinishedListener; }

    public OnVideoSelectFinishedListener getVideoFinishedListener() { return mVideoFinishedListener; }

    public int getImageSelectCount() {
        return imageSelectCount;
    }

    public OnAudioSelectFinishedListener getAudioFinishedListener() { return mOnAudioSelectFinishedListener; }

    public void setImageSelectCount(int imageSelectCount) {
        this.imageSelectCount = imageSelectCount;
    }

}
