/*
 * Renders chat messages received in the live room as RecyclerView rows, from a list the caller
 * owns. The adapter keeps that list by reference and never adds to it, so the caller appends each
 * new message and must then notify the adapter.
 */
package com.quaterix.tlcj.ui.shortvideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSSendResultBean;

import java.util.ArrayList;

/**
 * The chat lines shown over the short-video live player: one row per room message, the sender's
 * nickname followed by the message text, oldest first.
 */
public class ShortVideoLiveChatRoomAdapter extends RecyclerView.Adapter<ShortVideoLiveChatRoomAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<WSSendResultBean> list;

    public ShortVideoLiveChatRoomAdapter(Context context, ArrayList<WSSendResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shortvideolive_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WSSendResultBean bean = list.get(position);
        // The nickname gets a full-width colon so name and message read as one line, e.g.
        // "user：hello".
        holder.tv_name.setText(bean.getNickname() + "：");
        holder.tv_content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_content;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a recycled row only sets text.
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
