/*
 * Compound input view that inflates a text box, an image button and a three-column photo grid from
 * one layout. Selected photo paths are kept in this view's list. setPath appends to that list and
 * passes it to the grid adapter, which keeps its own copy. onLayout places the second child and
 * then the grid below the text box. setMode can hide the grid for text-only input.
 */
package com.quaterix.tlcj.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaterix.tlcj.R;

import java.util.ArrayList;
import java.util.List;

public class ImageTextView extends LinearLayout {
    public static final int IT_REQUEST_CODE = 1000;
    public static final int TEXT_ONLY = 1;
    public static final int TEXT_IMAGE = 2;

    private EditText inText;
    private ImageView emotion_button;
    private RecyclerView inPhoto;
    /**
     * Defaults to TEXT_IMAGE, so the grid stays visible until setMode(TEXT_ONLY) is called.
     */
    private int mode = TEXT_IMAGE;
    private InPhotoRecyclerAdapter photoAdapter;
    /**
     * Owned by this view. The adapter copies it, so changing this list later does not change the
     * grid until it is passed to setData again.
     */
    private ArrayList<String> path=new ArrayList<>();
    public ImageTextView(Context context) {
        super(context);
    }
    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public EditText getEditView() {
        return inText;
    }

    public RecyclerView getInPhoto(){
        return inPhoto;
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Places the second child directly below the text box, offset by its top margin. The grid
        // then goes below both, using the text box's height and the child's height.
        View view = getChildAt(1);
        if (view != null){
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            view.layout(lp.leftMargin, inText.getHeight() + lp.topMargin,
                    r - l - lp.rightMargin, inText.getHeight() + view.getHeight() + lp.bottomMargin);
            if (inPhoto != null) {
                lp = (LayoutParams) inPhoto.getLayoutParams();
                inPhoto.layout(lp.leftMargin, inText.getHeight() + view.getHeight() + lp.topMargin,
                        r - l - lp.rightMargin, inText.getHeight() + view.getHeight() + inPhoto.getHeight() + lp.bottomMargin);
            }
        }
    }

    //初始化View
    private void initView( Context context ) {
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // view; this must happen before the findViewById lookups that follow.
        LayoutInflater.from( context ).inflate(R.layout.image_text_lly, this, true);
        emotion_button=((ImageView) findViewById(R.id.emotion_button));
        inText = (EditText) findViewById(R.id.edit_text);
        inPhoto = (RecyclerView) findViewById(R.id.image_text_photo);
        // Each cell gets 8 px above and below, so neighbouring rows end up 16 px apart.
        inPhoto.addItemDecoration(new SpaceItemDecoration(8));
        GridLayoutManager layoutManager = new GridLayoutManager(context,3);
        inPhoto.setLayoutManager(layoutManager);
        // Built while path is still empty, so the grid first shows only the add tile, since the
        // item count is 0 + 1.
        photoAdapter = new InPhotoRecyclerAdapter(context, path);
        inPhoto.setAdapter(photoAdapter);
    }
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case TEXT_ONLY: {
                inPhoto.setVisibility(GONE);
                break;
            }
            // TEXT_IMAGE and unknown values only store the mode; they do not change the grid's
            // visibility.
            case TEXT_IMAGE:
            default:
                break;
        }
    }
    public int getMode() {
        return mode;
    }

    public void setHint( String text ) {
        inText.setHint(text);
    }

    public String getTextData() {
        return inText.getText().toString();
    }

    public ArrayList<String> getPhotoList() {
        return path;
    }
    public void setPath(List<String> list){
        // A null or empty list is ignored. Otherwise the paths are appended rather than replacing
        // what is there, so two calls with two paths each leave four paths.
        if (list!=null&&list.size()!=0){
            path.addAll(list);
            photoAdapter.setData(path);
        }
    }


    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpaceItemDecoration(int space) {
            this.space=space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The offsets are in pixels, and only the top and bottom edges are set; horizontal
            // spacing comes from the item layout.
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
