/*
 * Keeps its own copy of the URLs, rebuilds one cell per shown picture on each setUrlList call, and
 * fixes the column and row counts there. onMeasure then derives a square cell size from the width,
 * and onLayout places the cells row by row at that size. setIsShowAll takes effect only at the
 * next setUrlList, since the cells and counts are built there.
 */
package com.quaterix.tlcj.ui.home.Utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.utils.PhotoSelectAndPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a post: one picture takes two thirds of the width, four pictures form a 2x2
 * grid, anything else a grid of three columns. Unless setIsShowAll(true), at most nine pictures
 * are shown and the last cell says how many more there are ("+3"). A tap on a picture shows all of
 * them full screen from that one.
 */
public class NineGridViewLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private final List<String> urlList = new ArrayList<>();
    private boolean isShowAll = false;
    private int spacing;
    private int columns;
    private int rows;
    private int singleSize;

    public NineGridViewLayout(Context context) {
        super(context);
        init(context);
    }

    public NineGridViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NineGridViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Gap between cells: 4dp converted to pixels, e.g. 12 px at density 3.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public void setUrlList(List<String> urls) {
        // The URLs are copied, so later changes to the caller's list do not reach the grid.
        urlList.clear();
        if (urls != null) {
            urlList.addAll(urls);
        }
        removeAllViews();
        int total = urlList.size();
        int count = isShowAll ? total : Math.min(total, MAX_COUNT);
        // An empty or null list hides the grid, and its row count of 0 gives zero height.
        setVisibility(count == 0 ? GONE : VISIBLE);
        if (count == 1) {
            columns = 1;
        } else if (count == 4) {
            columns = 2;
        } else {
            columns = 3;
        }
        // Ceiling division: 5 pictures in 3 columns give (5+2)/3 = 2 rows, and 4 in 2 columns give
        // 2.
        rows = count == 0 ? 0 : (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            FrameLayout cell = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Glide.with(getContext()).load(urlList.get(i)).centerCrop().error(R.drawable.ico_home_tu01).into(imageView);
            final int position = i;
            // Each tap passes a fresh copy of every URL, including those behind the "+n" cell,
            // with the tapped index.
            cell.setOnClickListener(v -> PhotoSelectAndPreview.previewImage(getContext(), new ArrayList<>(urlList), position));
            // Only the last shown cell gets the overlay: with 12 URLs, count is 9 and it reads
            // "+3".
            if (!isShowAll && i == count - 1 && total > count) {
                TextView more = new TextView(getContext());
                more.setText("+" + (total - count));
                more.setTextColor(Color.WHITE);
                more.setTextSize(18);
                more.setGravity(Gravity.CENTER);
                more.setBackgroundColor(0x88000000);
                cell.addView(more, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            addView(cell);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int cellSize;
        if (columns == 1) {
            cellSize = contentWidth * 2 / 3;
        } else {
            // Every multi-column grid uses a third of the width less two gaps, so a 2x2 grid
            // leaves the third column empty; e.g. width 300 and spacing 12 give 92 px cells.
            cellSize = (contentWidth - spacing * 2) / 3;
        }
        // Clamped so that padding wider than the view cannot give a negative size.
        singleSize = Math.max(cellSize, 0);
        int childSpec = MeasureSpec.makeMeasureSpec(singleSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Rows of cells plus one gap between each pair of rows, e.g. 2 rows of 92 with spacing 12
        // give 196.
        int height = rows == 0 ? 0 : rows * singleSize + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (singleSize + spacing);
            int top = getPaddingTop() + row * (singleSize + spacing);
            child.layout(left, top, left + singleSize, top + singleSize);
        }
    }
}
