/*
 * Builds one row per stock in the watch list. Its views are looked up by id on first inflation and
 * cached in a ViewHolder tag for reuse. A tap on the row starts the stock detail screen with the
 * row's code and name as the extras "code" and "stockname".
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.AutoStockNewListBean;
import com.quaterix.tlcj.ui.stockmap.StockDetailsActivity;

import java.util.List;

/**
 * description：我的自选股列表，点击进入个股详情
 */
public class AutoStockItemAdapter extends BaseAdapter {
    Context context;
    List<AutoStockNewListBean.DataBean.ListBean> list;

    public AutoStockItemAdapter(Context context, List<AutoStockNewListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks getView for nothing until data is
        // set.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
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
            // Inflating against the parent without attaching keeps the root's layout attributes
            // from the XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_autostock, parent, false);
            holder = new ViewHolder();
            holder.linear_item = (LinearLayout) convertView.findViewById(R.id.linear_item);
            holder.tv_stockname = (TextView) convertView.findViewById(R.id.tv_stockname);
            holder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AutoStockNewListBean.DataBean.ListBean bean = list.get(position);
        holder.tv_stockname.setText(bean.getStock_name());
        holder.tv_code.setText(bean.getStock_code());
        // A new listener is made on every call and captures this position's bean, so a reused row
        // opens the stock it now shows.
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StockDetailsActivity.class);
                intent.putExtra("code", bean.getStock_code());
                intent.putExtra("stockname", bean.getStock_name());
                // No new-task flag is added, so the context passed in should be an Activity.
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        LinearLayout linear_item;
        TextView tv_stockname;
        TextView tv_code;
    }
}
