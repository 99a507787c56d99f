/*
 * Shows each string in the given list as one row with a running number. Inflated rows are reused
 * through a ButterKnife-bound holder stored in the view's tag. The list is held by reference and
 * read on every call.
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

import java.util.List;

/**
 * Numbered text lines of a private live room's invite page (HomeInviteInterfaceActivity): the
 * room's description lines as the server sends them.
 */
public class HomeInvitationCodeAdapter extends BaseAdapter {
    Context context;
    List<String> list;

    public HomeInvitationCodeAdapter(Context context, List<String> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_invitationcode, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbers are one-based: position 0 shows "1" and position 4 shows "5". They follow list
        // order, so reordering the list renumbers the rows.
        holder.tv_number.setText(String.valueOf(position + 1));
        // The text is shown as given, with no trimming or formatting.
        holder.tv_content.setText(list.get(position));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_content)
        TextView tv_content;
    }
}
