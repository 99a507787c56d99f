/*
 * Supplies RecyclerView rows for upcoming live notices. Each created row inflates the notice
 * layout and caches its views in SimpleViewHolder. Binding then reads the background resource id
 * and the notice at the same index from two parallel lists, while the row count comes from the
 * background list alone.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.quaterix.tlcj.ui.home.bean.HomeLiveFreeOrVipBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

public class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.SimpleViewHolder> {
    private final Context mContext;
    private final RecyclerView mRecyclerView;
    /**
     * Drawable resource ids, one per row; its size is the item count.
     */
    private final List<Integer> mItems;
    /**
     * Notices, read by the same index as mItems.
     */
    List<HomeLiveFreeOrVipBean.DataBean.NoticeBean> list;
    private int mCurrentItemId = 0;

    public LayoutAdapter(Context context, RecyclerView recyclerView, List<Integer> backgroundResIds, List<HomeLiveFreeOrVipBean.DataBean.NoticeBean> list) {
        mContext = context;
        mItems = backgroundResIds;
        this.list = list;
        mRecyclerView = recyclerView;

    }

    /**
     * Leaves both lists null.
     */
    public LayoutAdapter(Context context, RecyclerView recyclerView) {
        this(context, recyclerView, null, null);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        public final TextView typeid;
        public final MarqueeText tv_time;
        public final MarqueeText tv_content;
        public final LinearLayout linearLayout;

        /**
         * Views are found once here and reused each time the holder is rebound.
         */
        public SimpleViewHolder(View view) {
            super(view);
            typeid = (TextView) view.findViewById(R.id.typeid);
            tv_time = (MarqueeText) view.findViewById(R.id.tv_time);
            tv_content = (MarqueeText) view.findViewById(R.id.tv_content);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearlayout);
        }

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.item_homelivetop, parent, false);

        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        // An empty notice list leaves the row unbound; otherwise position indexes both lists, so
        // the notice list needs at least as many entries as mItems, e.g. three backgrounds need
        // three notices.
        if (list.size() > 0) {
            HomeLiveFreeOrVipBean.DataBean.NoticeBean bean = list.get(position);
            holder.linearLayout.setBackgroundResource(mItems.get(position));
            holder.typeid.setText("预告");
            // Two carriage returns separate the fixed prefix from the start time formatted by
            // DateUtils.
            holder.tv_time.setText("直播" + "\r" + "\r" + DateUtils.FormatlongtoStringTime(bean.getStarttime()));
            holder.tv_content.setText(bean.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            final String itemLabel = String.valueOf(mItems.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


}
