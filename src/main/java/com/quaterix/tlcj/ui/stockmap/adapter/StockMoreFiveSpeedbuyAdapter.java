/*
 * Binds FiveSpeedBean rows of the order book into a list. Each row shows a level label, a price
 * rounded to two decimals and a whole-number volume. The price colour comes from comparing the
 * price with the previous close carried in the same bean, so each row is coloured on its own with
 * no shared state.
 */
package com.quaterix.tlcj.ui.stockmap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.stockmap.bean.FiveSpeedBean;
import com.quaterix.tlcj.ui.stockmap.utils.chart.NumberDigitalUtils;

import java.util.ArrayList;

/**
 * 五档买盘：每行 档位、价格（高于昨收为红，低于为绿，相等为灰）、挂单量
 */
public class StockMoreFiveSpeedbuyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FiveSpeedBean> list;

    public StockMoreFiveSpeedbuyAdapter(Context context, ArrayList<FiveSpeedBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view asks for no items; getItem and getView
        // still need a non-null list once rows exist.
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
        // New rows cache their three TextViews in a ViewHolder stored as the tag, so recycled rows
        // skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_fivespeed, parent, false);
            holder = new ViewHolder();
            holder.tv_label = (TextView) convertView.findViewById(R.id.tv_label);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_volume = (TextView) convertView.findViewById(R.id.tv_volume);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FiveSpeedBean bean = list.get(position);
        holder.tv_label.setText(bean.getLabel());
        holder.tv_price.setText(NumberDigitalUtils.getNumber2(bean.getPrice()));
        // The doubles are compared exactly, so a price equal to the previous close only in its
        // displayed digits (for example 10.004 against 10.00) is still coloured as a rise.
        if (bean.getPrice() > bean.getLastClose()) {
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.teacherhome_betacolor_red));
        } else if (bean.getPrice() < bean.getLastClose()) {
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.stockdetails_greencolor));
        } else {
            holder.tv_price.setTextColor(context.getResources().getColor(R.color.gary));
        }
        // The cast drops any fraction instead of rounding it: 1234.9 shows as "1234".
        holder.tv_volume.setText(String.valueOf((long) bean.getVolume()));
        return convertView;
    }

    /**
     * Holds the three views of one row. It is tied to a convertView through setTag/getTag.
     */
    static class ViewHolder {
        TextView tv_label;
        TextView tv_price;
        TextView tv_volume;
    }
}
