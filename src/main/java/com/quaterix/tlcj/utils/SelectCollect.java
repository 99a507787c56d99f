package com.quaterix.tlcj.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaterix.tlcj.R;

/**
 * Bottom pop-up of an item's actions: follow (R.id.tv_collect_subscribe), collect
 * (R.id.tv_collect_collect) and share (R.id.tv_collect_share) go to the caller's listener; cancel
 * and a touch outside only close it.
 */
public class SelectCollect extends PopupWindow {

    private final TextView tv_collect;

    public SelectCollect(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = context.getLayoutInflater().inflate(R.layout.pop_select_collect, null);
        tv_collect = menuView.findViewById(R.id.tv_collect_collect);
        menuView.findViewById(R.id.tv_collect_subscribe).setOnClickListener(itemsOnClick);
        tv_collect.setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.tv_collect_share).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.tv_collect_cancel).setOnClickListener(v -> dismiss());

        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    /**
     * The collect row, whose text the caller turns into "已收藏"/"收藏".
     */
    public TextView getCollect() {
        return tv_collect;
    }
}
