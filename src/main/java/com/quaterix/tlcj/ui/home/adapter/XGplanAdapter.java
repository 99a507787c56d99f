package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;

import com.quaterix.tlcj.R;

import java.util.List;

/**
 * Rows of the stock-pick plans: plan number and its yield.
 */
public class XGplanAdapter extends NumberedRowAdapter {

    public XGplanAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_xgplan, "选股计划", "收益 %s%%");
    }
}
