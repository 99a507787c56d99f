/*
 * Shared base for list rows numbered from 1. A subclass passes the row layout, a label and a
 * format string, and getView fills that layout's tv_name and tv_value for each string in the
 * caller's list. The layout must contain both ids, and valueFormat must use no more than the one
 * argument it is given.
 */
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
 * Rows numbered from 1: tv_name shows the label and the row's number, tv_value the row's string
 * in valueFormat.
 */
public class NumberedRowAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;
    private final int layoutId;
    private final String label;
    private final String valueFormat;

    /**
     * Protected, so rows are built through subclasses or this package, each of which fixes the
     * layout, label and format.
     */
    protected NumberedRowAdapter(Context context, List<String> list, int layoutId, String label, String valueFormat) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.label = label;
        this.valueFormat = valueFormat;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up again on every call. For example, position 2 with label "持仓股票" names
        // the row "持仓股票3", and the format "收益 %s%%" with the value "12.5" shows "收益 12.5%".
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(label + (position + 1));
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(String.format(valueFormat, list.get(position)));
        return convertView;
    }
}
