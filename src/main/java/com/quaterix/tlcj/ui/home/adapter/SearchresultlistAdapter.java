/*
 * ListView adapter over stock-search results from the caller's list. Each row is inflated from
 * item_searchresultlist once and keeps a ButterKnife-bound holder in its tag. Each call writes the
 * name, the label and the block of the result at that position, and getItem returns the whole
 * result bean for the screen to use.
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
import com.quaterix.tlcj.ui.home.bean.StockSearchBean;

import java.util.List;

/**
 * Result rows of the stock search (SearchActivity): name, code (label) and market block.
 */
public class SearchresultlistAdapter extends BaseAdapter {
    Context context;
    List<StockSearchBean.DataBean> list;

    public SearchresultlistAdapter(Context context, List<StockSearchBean.DataBean> list) {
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
        // The position doubles as the id, so a new search result list reuses the same ids for
        // different stocks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_searchresultlist, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three text fields are written on each call, so a recycled row shows no data from the
        // earlier result.
        StockSearchBean.DataBean bean = list.get(position);
        holder.tv_stockname.setText(bean.getName());
        // The code cell takes the bean's label field, not a separate code field.
        holder.tv_code.setText(bean.getLabel());
        holder.tv_block.setText(bean.getBlock());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_stockname)
        TextView tv_stockname;
        @BindView(R.id.tv_code)
        TextView tv_code;
        @BindView(R.id.tv_block)
        TextView tv_block;
    }
}
