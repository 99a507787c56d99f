/*
 * RecyclerView adapter over holding plans. It starts empty, and setList swaps in the caller's
 * list, which onBindViewHolder and getItemCount read directly. Each bind shows the title, teacher
 * name, position percentage and teacher image, and sets a click listener. The listener starts
 * StockOwnershipPlansDetailsActivity with the teacher id, type "0" and the plan title.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.StockOwnershipPlansDetailsActivity;
import com.quaterix.tlcj.ui.home.bean.StockOwnerShipPlanListBean;
import com.quaterix.tlcj.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List of holding plans: teacher, plan title and current position. A tap opens the plan's detail
 * screen for that teacher with type "0" (the holding-plan update list).
 */
public class StockOwnershipPlansAdapter extends RecyclerView.Adapter<StockOwnershipPlansAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The empty default makes getItemCount 0 until setList is called.
     */
    private List<StockOwnerShipPlanListBean.DataBean.ListBean> list = new ArrayList<>();

    public StockOwnershipPlansAdapter(Context context) {
        this.mContext = context;
    }

    /** Keeps the caller's list; call notifyDataSetChanged (or set the adapter) to show it. */
    public void setList(List<StockOwnerShipPlanListBean.DataBean.ListBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_stockownershipplans, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StockOwnerShipPlanListBean.DataBean.ListBean bean = list.get(position);
        if (bean == null) {
            // A null entry returns before anything is set, so a recycled card keeps its previous
            // contents and click target.
            return;
        }
        holder.tv_title.setText(bean.getTitle());
        holder.tv_teachername.setText(bean.getNickname());
        // The position is shown as a percentage, so a position of 30 reads "仓位：30%".
        holder.tv_position.setText("仓位：" + bean.getPosition() + "%");
        // With no teacher image there is no else branch, so a recycled card keeps whatever image
        // it showed before.
        if (!TextUtils.isEmpty(bean.getTeaimage())) {
            if (bean.getTeaimage().contains("http")) {
                GlideUtils.loadImage(mContext, bean.getTeaimage(), holder.iv_icon);
            } else {
                // A value without "http" is taken as a path on the media host and gets the host
                // prefix.
                GlideUtils.loadImage(mContext, "http://cloud.media.example/" + bean.getTeaimage(), holder.iv_icon);
            }
        }
        // The listener is set on every bind, so a recycled card opens the plan now bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StockOwnershipPlansDetailsActivity.class);
                // The detail screen receives the teacher's id, not the plan's own id, together
                // with the title it shows.
                intent.putExtra("teacherId", bean.getTeacher_id());
                intent.putExtra("type", "0");
                intent.putExtra("title", bean.getTitle());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_teachername;
        TextView tv_position;

        ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_teachername = itemView.findViewById(R.id.tv_teachername);
            tv_position = itemView.findViewById(R.id.tv_position);
        }
    }
}
