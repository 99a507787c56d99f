package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaterix.tlcj.R;

import java.util.List;

/**
 * Rows of the stock-pick plans: plan number and its yield.
 */
public class XGplanAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;

    public XGplanAdapter(Context context, List<String> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_xgplan, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_plan_name);
            holder.value = (TextView) convertView.findViewById(R.id.tv_plan_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText("选股计划" + (position + 1));
        holder.value.setText("收益 " + list.get(position) + "%");
        return convertView;
    }

    static class ViewHolder {
        TextView name, value;
    }
}
