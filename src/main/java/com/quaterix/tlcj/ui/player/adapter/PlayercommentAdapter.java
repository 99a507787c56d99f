/*
 * Turns each comment bean into a row: the avatar goes through GlideUtils, the creation time
 * through DateUtils, and the name and text are set directly. Views are held in a ViewHolder whose
 * fields ButterKnife binds once for each inflated row. The public constructor fixes the layout and
 * the host used for relative avatar paths, and subclasses choose both through the protected
 * constructor.
 */
package com.quaterix.tlcj.ui.player.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.player.bean.PlayerCommentlistBean;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.GlideUtils;

import java.util.List;

/**
 * "评论" tab of the course player: one row per comment with the writer's avatar and name, the
 * time and the text. The list is kept by reference.
 */
public class PlayercommentAdapter extends BaseAdapter {
    private final List<PlayerCommentlistBean.DataBean.CommentBean> list;
    private final Context context;
    private final int layoutId;
    private final String avatarHost;

    public PlayercommentAdapter(List<PlayerCommentlistBean.DataBean.CommentBean> list, Context context) {
        this(list, context, R.layout.item_playercomment, "http://cloud.courses.example/");
    }

    /** The same rows in another layout, relative avatar paths under avatarHost. */
    protected PlayercommentAdapter(List<PlayerCommentlistBean.DataBean.CommentBean> list, Context context,
            int layoutId, String avatarHost) {
        this.list = list;
        this.context = context;
        this.layoutId = layoutId;
        this.avatarHost = avatarHost;
    }

    @Override
    public int getCount() {
        // The list must be non-null here; unlike some adapters, this one has no empty fallback.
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
            convertView = View.inflate(context, layoutId, null);
            // Fills the holder's @BindView fields from this row's views. This runs only for new
            // rows, because recycled rows carry their holder in the tag.
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PlayerCommentlistBean.DataBean.CommentBean bean = list.get(position);
        // There are three cases. A null or empty avatar shows the default drawable. A value
        // containing "http" anywhere is loaded as given. Any other value is appended to
        // avatarHost, so "img/1.png" loads avatarHost + "img/1.png".
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            if (bean.getAvatar().contains("http")) {
                GlideUtils.loadImage(context, bean.getAvatar(), holder.iv_touxiang);
            } else {
                GlideUtils.loadImage(context, avatarHost + bean.getAvatar(), holder.iv_touxiang);
            }
        } else {
            holder.iv_touxiang.setImageResource(R.drawable.ico_default_avatar);
        }
        holder.tv_username.setText(bean.getNickname());
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
        holder.tv_content.setText(bean.getContent());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_touxiang)
        ImageView iv_touxiang;
        @BindView(R.id.tv_username)
        TextView tv_username;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;
    }
}
