package com.quaterix.tlcj.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quaterix.tlcj.R;

/**
 * Bottom pop-up on a favourite: "取消收藏" (R.id.tv_collect_remove) goes to the caller's listener;
 * cancel and a touch outside only close it.
 */
public class CollectRemove extends PopupWindow {

    public CollectRemove(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = context.getLayoutInflater().inflate(R.layout.pop_collect_remove, null);
        menuView.findViewById(R.id.tv_collect_remove).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.tv_collect_remove_cancel).setOnClickListener(v -> dismiss());

        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
