package com.quaterix.tlcj.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    /**
     * Loads the image at url into imageView, cropped to fill it.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Loads a grid thumbnail: a tenth-size version first, then the full image.
     */
    public static void loadImageThumbWithUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).thumbnail(0.1f).centerCrop().into(imageView);
    }
}
