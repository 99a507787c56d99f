/*
 * Draws a grid whose first emotionNames.size() positions show the image at the same index of
 * emotionImages, followed by one extra position for the delete image; isDeleteCell is how click
 * handlers tell the two apart.
 */
package com.quaterix.tlcj.ui.emoji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quaterix.tlcj.R;

import java.util.List;

/**
 * One emotion page: a cell per emotion name (its image from the emotion set) and a delete cell
 * at the end.
 */
public class EmotionGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> emotionNames;
    private List<Integer> emotionImages;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, List<Integer> emotionImages) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.emotionImages = emotionImages;
    }

    @Override
    public int getCount() {
        // The +1 is the delete cell, so an empty name list still gives one cell, at position 0.
        return emotionNames.size() + 1;
    }

    /** The emotion name of a cell; null for the delete cell. */
    @Override
    public String getItem(int position) {
        return isDeleteCell(position) ? null : emotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isDeleteCell(int position) {
        // The delete cell sits just past the names: with 20 names it is position 20.
        return position == emotionNames.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Rows are inflated once and then reused, and both branches below set the image again, so
        // a reused row never keeps its old picture.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_emotion_grid, null);
        }
        imageView = convertView.findViewById(R.id.iv_emotion);
        if (isDeleteCell(position)) {
            imageView.setImageResource(R.drawable.emotion_delete);
            imageView.setContentDescription("删除");
        } else {
            // emotionImages is read at the emotion's index in emotionNames, so the two lists must
            // run in parallel and be at least as long as each other.
            imageView.setImageResource(emotionImages.get(position));
            imageView.setContentDescription(emotionNames.get(position));
        }
        return convertView;
    }
}
