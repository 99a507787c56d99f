package com.quaterix.tlcj.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One page of the image preview: the image at imagePath, fitted to the screen. A tap on it closes
 * the preview activity given to loadImage.
 */
public class PreviewImageFragment extends ImageBaseFragment {

    private static final String IMAGE_PATH = "imagePath";

    private Activity activity;

    /** Called before the fragment is shown; the path is kept in its arguments. */
    @Override
    public void loadImage(Context context, String imagePath, Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_PATH, imagePath);
        setArguments(bundle);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String imagePath = getArguments() == null ? null : getArguments().getString(IMAGE_PATH);
        Glide.with(this).load(imagePath).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity host = activity != null ? activity : getActivity();
                if (host != null) {
                    host.finish();
                }
            }
        });
        return imageView;
    }
}
