/*
 * Shows posts as plain text rows, with all behaviour inherited unchanged from
 * StockDetailsMoreRecommendAdapter.
 */
package com.quaterix.tlcj.ui.stockmap.adapter;

import android.app.Activity;

import java.util.List;

/**
 * 个股详情More---帖子列表：每行显示列表里的一条文字
 */
public class StockMorePostBarAdapter extends StockDetailsMoreRecommendAdapter {

    public StockMorePostBarAdapter(Activity context, List<String> list) {
        super(context, list);
    }
}
