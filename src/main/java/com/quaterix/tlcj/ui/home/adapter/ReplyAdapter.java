package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.MsgListBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

/**
 * Rows of "我的回复" (CenterReplyActivity). Every row is a reply of the signed-in user, so it shows
 * that user's avatar and nickname (from the sticky UserEvent, passed in by the screen), the reply
 * text, the title of the content it replies to, and the time.
 */
public class ReplyAdapter extends BaseAdapter {
    Context context;
    List<MsgListBean.Data.DataBean> list;
    String icon;
    String name;

    public ReplyAdapter(Context context, List<MsgListBean.Data.DataBean> list, String icon, String name) {
        this.context = context;
        this.list = list;
        this.icon = icon;
        this.name = name;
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
            convertView = View.inflate(context, R.layout.item_reply, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgListBean.Data.DataBean bean = list.get(position);
        // The avatar value is either a full address or a path on the media host.
        if (TextUtils.isEmpty(icon)) {
            holder.iv_icon.setImageResource(R.drawable.ico_home_userdown);
        } else if (icon.contains("http")) {
            Glide.with(context).load(icon).error(R.drawable.ico_home_userdown).into(holder.iv_icon);
        } else {
            Glide.with(context).load("http://cloud.example/" + icon).error(R.drawable.ico_home_userdown).into(holder.iv_icon);
        }
        holder.tv_name.setText(name);
        holder.tv_content.setText(bean.getContent());
        holder.tv_title.setText(bean.getTitle());
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
    }
}
