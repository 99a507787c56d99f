/*
 * Shows a list of strings, one per row, in a single TextView of an inflated item layout. The
 * post-list and news-list adapters reuse it unchanged.
 */
package com.quaterix.tlcj.ui.stockmap.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaterix.tlcj.R;

import java.util.List;

/**
 * 个股详情More---相关推荐列表：每行显示列表里的一条文字（帖子列表、新闻列表同样，见其子类）
 */
public class StockDetailsMoreRecommendAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Held by reference, so changes the caller makes to the list appear after
     * notifyDataSetChanged. The list must not be null, since getCount reads its size.
     */
    private List<String> list;

    public StockDetailsMoreRecommendAdapter(Activity context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its text is replaced below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stockmore_text, parent, false);
        }
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        tv_title.setText(list.get(position));
        return convertView;
    }
}
