/*
 * Feeds a ListView with one row per pinned post, each showing the post's title, and reuses row
 * views through a holder stored in the view's tag. The list is read on every call, so changes
 * appear after notifyDataSetChanged. It must not be null, because getCount reads its size.
 */
package com.quaterix.tlcj.ui.member;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.Bean.TeacherTopBean;

import java.util.List;

/**
 * The pinned posts above a teacher's live / 内参 list (teachertoplist): one "置顶" row per post,
 * with its title. The list is held by reference.
 */
public class TopviewAdapter extends BaseAdapter {

    private Activity activity;
    private List<TeacherTopBean.DataBean> list;

    public TopviewAdapter(Activity activity, List<TeacherTopBean.DataBean> list) {
        this.activity = activity;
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
            // The row is inflated with no parent, and its holder is made once and then reused
            // through the tag.
            convertView = View.inflate(activity, R.layout.item_teachertop, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the post's title is shown here.
        holder.tv_title.setText(list.get(position).getTitle());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
