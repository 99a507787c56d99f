/*
 * Read-only image grid built on RecyclerView. showPicture chooses 2 columns for one or two images
 * and 3 columns otherwise, then attaches a new layout manager and adapter each time it is called.
 * Each cell is a square ImageView sized from the display width divided by the column count.
 * Thumbnails are loaded into the cells, and a tap previews the full-size list at that index. The
 * map overload turns relative "thumb" and "img" values into full URLs before delegating.
 */
package com.quaterix.tlcj.ui.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.PhotoSelectAndPreview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 九宫格图片展示自定义view .
 */
public class NinePictureView extends RecyclerView {

    /**
     * The column count. onCreateViewHolder reads it, so setGrid must run before cells are created;
     * showPicture does this before setting the adapter.
     */
    private int grid = -1;
    private int size = 0;
   private Context mContext;
    public NinePictureView(Context context,@Nullable  AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
    }

    public NinePictureView(Context context) {
        this(context, null);
    }

    private int setGrid(List<String> thumb) {
        size = thumb.size();
        grid = 0;
        // Only 1 or 2 images give 2 columns; 0 images and 3 or more images all give 3 columns.
        if (size == 1 || size == 2) {
            grid = 2;
        } else {
            grid = 3;
        }
        return grid;
    }

    /**显示图片
     * @param thumb 缩略图
     * @param imageUrl 原图
     */
    public void showPicture(List<String> thumb,List<String> imageUrl){
        // A new layout manager and adapter are set on every call, so calling it again replaces the
        // previous grid.
        grid=setGrid(thumb);
        GridLayoutManager layout=new GridLayoutManager(getContext(),grid);
        layout.setAutoMeasureEnabled(true);
        setLayoutManager(layout);
        InnerAdapter adapter=new InnerAdapter(getContext(),thumb,imageUrl);
        setAdapter(adapter);
    }
    /**显示图片
     * @param images 图片数据
     */
    public void showPicture(List<Map<String, String>> images) {

        List<String> thumb=new ArrayList<>();
        List<String> imageUrl=new ArrayList<>();
        for (int x=0;x<images.size();x++){
            // Each value gets a fixed host prefix. If a map has no "thumb" or "img" key, string
            // concatenation appends the text "null" to the prefix.
            thumb.add("http://files.example/"+images.get(x).get("thumb"));
            imageUrl.add("http://files.example/"+images.get(x).get("img"));
        }
        showPicture(thumb,imageUrl);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
         // Returning false means the grid itself never scrolls or consumes touches, while taps on
         // cells still reach the image views' own click listeners.
         return false;}

    class InnerAdapter extends Adapter<InnerHolder>{

        private Context context;
        private List<String> thumb;
        private List<String> imageUrl;

        public InnerAdapter(Context context,List<String> thumb,List<String> imageUrl){
            this.context=context;
            this.thumb=thumb;
            this.imageUrl=imageUrl;
        }
        @Override
        public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            ImageView view=new ImageView(context);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // On a display 1080 px wide with 3 columns, the cell width is 360, and the image is
            // 360 − 30 = 330 px square with 15 px margins on every side.
            int width = wm.getDefaultDisplay().getWidth()/grid;//屏幕按列数等分 作为图片的大小
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width-30,width-30);
            params.setMargins(15,15,15,15);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(params);
            return new InnerHolder(view);
        }
        @Override
        public int getItemCount() {
            return thumb.size();
        }

        @Override
        public void onBindViewHolder(InnerHolder holder, final int position) {
            // imageUrl is cast to ArrayList, so a caller that uses the list overload must pass an
            // ArrayList. The map overload always does.
            holder.imageView.setOnClickListener(v -> PhotoSelectAndPreview.previewImage(context,(ArrayList<String>) imageUrl,position));
            GlideUtils.loadImageThumbWithUrl(mContext,thumb.get(position),holder.imageView);
        }
    }
    class InnerHolder extends ViewHolder{

        ImageView imageView;
        public InnerHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView;
        }
    }
}
