/*
 * RecyclerView adapter over private chat messages. It starts with an empty list, so getItemCount
 * is 0 until setData swaps in the caller's list, and onBindViewHolder and getItemCount then read
 * that list directly. Each bind shows the sender's avatar through GlideUtils, adding the chat
 * media host to a relative path, and shows nickname, time and text as received.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.WSSendSingleChatMsgBean;
import com.quaterix.tlcj.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Earlier private messages between the user and the room's teachers, oldest first: avatar,
 * sender, time and text.
 */
public class RealTimeSingleChatMsgAdapter extends RecyclerView.Adapter<RealTimeSingleChatMsgAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The empty default lets the adapter be attached before any messages arrive.
     */
    private List<WSSendSingleChatMsgBean> list = new ArrayList<>();

    public RealTimeSingleChatMsgAdapter(Context context) {
        this.mContext = context;
    }

    /** Keeps the caller's list; call notifyDataSetChanged (or set the adapter) to show it. */
    public void setData(List<WSSendSingleChatMsgBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_realtimesinglechatmsg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WSSendSingleChatMsgBean bean = list.get(position);
        // A null entry returns early, leaving the holder with the previous message's contents.
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            // A value holding "http" anywhere counts as a full address; otherwise it is treated as
            // a path on the chat media host.
            if (bean.getAvatar().contains("http")) {
                GlideUtils.loadImage(mContext, bean.getAvatar(), holder.iv_touxiang);
            } else {
                GlideUtils.loadImage(mContext, "http://cloud.chatroom.example/" + bean.getAvatar(), holder.iv_touxiang);
            }
        } else {
            // Clearing first cancels any pending load into this recycled view, so an earlier
            // avatar request cannot finish later and cover the default image.
            Glide.clear(holder.iv_touxiang);
            holder.iv_touxiang.setImageResource(R.drawable.ico_default_avatar);
        }
        holder.tv_username.setText(bean.getNickname());
        // datetime is shown exactly as the message carries it, with no reformatting.
        holder.tv_time.setText(bean.getDatetime());
        holder.tv_content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_touxiang;
        TextView tv_username;
        TextView tv_time;
        TextView tv_content;

        ViewHolder(View itemView) {
            super(itemView);
            iv_touxiang = itemView.findViewById(R.id.iv_touxiang);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
