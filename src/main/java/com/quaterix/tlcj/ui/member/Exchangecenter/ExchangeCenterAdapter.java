package com.quaterix.tlcj.ui.member.Exchangecenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaterix.tlcj.R;

import java.util.List;

/**
 * Grid cells of the coin exchange centre; each entry is the coin price of one item.
 */
public class ExchangeCenterAdapter extends BaseAdapter {
    private final Activity context;
    private final List<String> list;

    public ExchangeCenterAdapter(Activity context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exchange_center, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.coin = (TextView) convertView.findViewById(R.id.tv_goods_coin);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText("兑换商品" + (position + 1));
        holder.coin.setText(list.get(position) + "金币");
        return convertView;
    }

    static class ViewHolder {
        TextView name, coin;
    }
}
