/*
 * Backs a ListView with one text row per string and reuses row views through a holder stored in
 * the view's tag. The list is kept by reference and must not be null, because getCount reads its
 * size.
 */
package com.quaterix.tlcj.ui.member.TeacherNew.adapter;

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
 * One text line per entry, e.g. the "聊天记录" / "暂无聊天记录" caption the chat room shows between
 * its history header and its live-message footer.
 */
public class ListTextmsgAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public ListTextmsgAdapter(Context context, List<String> list) {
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
            // The row is inflated without a parent, so its layout params are left for the ListView
            // to assign.
            convertView = View.inflate(context, R.layout.item_listtextmsg, null);
            holder = new ViewHolder(convertView);
            // Keeping the holder on the view's tag lets a recycled row skip the view lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_text.setText(list.get(position));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_text)
        TextView tv_text;

        ViewHolder(View view) {
            // Binds tv_text from the given row view.
            ButterKnife.bind(this, view);
        }
    }
}
