/*
 * Adapter for the hot-search tags. It reuses item_searchtag, and each tag view keeps a
 * ButterKnife-bound holder in its tag. The label shows only the stock's name, while getItem hands
 * back the whole bean, so a click handler can read the stock's other fields.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.StockhotSearchlistBean;

import java.util.List;

/**
 * Tags of the hot searches (SearchActivity's FlowTagLayout): one tag per stock, showing its name.
 */
public class SearchhotlistAdapter extends BaseAdapter {
    Context context;
    List<StockhotSearchlistBean.DataBean> list;

    public SearchhotlistAdapter(Context context, List<StockhotSearchlistBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the DataBean rather than the name shown, so callers must cast to
        // StockhotSearchlistBean.DataBean.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated once per new tag; the holder stored in the tag saves binding again on
            // reuse.
            convertView = View.inflate(context, R.layout.item_searchtag, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the name is shown, and it is written on every call so a recycled tag shows the
        // current stock.
        holder.tv_tag.setText(list.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tv_tag;
    }
}
