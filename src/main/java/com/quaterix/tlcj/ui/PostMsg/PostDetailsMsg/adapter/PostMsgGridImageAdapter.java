/*
 * Feeds a photo grid where each photo cell shows the image with a delete control and, while fewer
 * than selectMax photos are held, one extra add cell follows the last photo. The adapter's list is
 * the shared state: setList replaces it by reference, the delete handler removes items from it in
 * place, and getList hands it to PostMsgActivity when the add cell is tapped. Item count, view
 * type and the add cell's position are all derived from the list size, so they stay consistent as
 * photos are removed.
 */
package com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.PhotoItem;
import com.quaterix.tlcj.ui.PostMsg.PostMsgActivity;
import com.quaterix.tlcj.utils.UserUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostMsgGridImageAdapter extends RecyclerView.Adapter<PostMsgGridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private List<PhotoItem> list = new ArrayList<>();
    private List<PhotoItem> data = new ArrayList<>();
    private Activity context;
    /**
     * Photo cap: at 9 photos the add cell disappears and every cell shows a photo.
     */
    private int selectMax = 9;

    public PostMsgGridImageAdapter(Activity context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = mInflater.inflate(R.layout.postmsg_uploadimage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.iv_del.setImageResource(R.drawable.ico_postdetails_delete);
        // The add cell always sits at position list.size(), right after the last photo.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.iv_add.setVisibility(View.VISIBLE);
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mImg.setImageResource(R.drawable.ico_postdetails_biankuang);
            holder.iv_add.setImageResource(R.drawable.ico_postdetails_add);
            holder.ll_del.setVisibility(View.INVISIBLE);
            holder.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping add passes the current photos to PostMsgActivity under "list" and
                    // then finishes the host activity, so back does not return to this screen.
                    Intent intent = new Intent();
                    intent.setClass(context, PostMsgActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) getList());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    UserUtils.setPostSelectMsg(11);
                    context.finish();
                }
            });
        } else {
            holder.iv_add.setVisibility(View.GONE);
            holder.mImg.setVisibility(View.VISIBLE);
            // Photo positions are always below list.size(), so this index is in range.
            final PhotoItem media = list.get(position);
            holder.ll_del.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext())
                    .load(media.getPath())
                     .into(holder.mImg);
            holder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, because earlier
                    // deletions shift the rows that follow.
                    int index = holder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // Below the maximum the add cell comes back at the end.
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size());
                        }
                        // Rebinds the cells from the deleted index onward so their delete handlers
                        // and images match their new positions.
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
        }

    }


    /**
     * Swaps the reference without notifying; callers must set it before the grid is shown or
     * refresh the grid themselves.
     */
    public void setList(List<PhotoItem> list) {
        this.list = list;
    }

    /**
     * Returns the live list, so it reflects every deletion made in the grid.
     */
    public  List<PhotoItem> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // Example: 3 photos give 4 items (3 photos plus add), while 9 photos give exactly 9.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    /**
     * With an empty list, position 0 is the add cell, so the grid shows only the add button.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView iv_add;
        ImageView iv_del;
        LinearLayout ll_del;


        /**
         * Each holder looks up its four views once, and every bind reuses them.
         */
        public ViewHolder(View view) {
            super(view);
            iv_add = (ImageView) view.findViewById(R.id.iv_add);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            iv_del = (ImageView) view.findViewById(R.id.iv_del);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
        }

    }


}
