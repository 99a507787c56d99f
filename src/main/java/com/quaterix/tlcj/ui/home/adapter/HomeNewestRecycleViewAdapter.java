/*
 * Binds plan entries into fixed-width RecyclerView cells. Each cell shows a ratio as a percentage,
 * a circular teacher avatar, a marker icon when a certificate number is present, a nickname and a
 * channel tag. onCreateViewHolder sizes every cell to a quarter of the screen width.
 * onBindViewHolder clears each recycled cell and refills it from the entry at its position.
 * Tapping a cell opens the plan details screen with the entry's teacher id, a fixed type of "1"
 * and, when present, the parent channel's name as the title.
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

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.CircleTransform;
import com.quaterix.tlcj.ui.emoji.utils.ScreenUtils;
import com.quaterix.tlcj.ui.home.StockOwnershipPlansDetailsActivity;
import com.quaterix.tlcj.ui.home.bean.NewestHomePlanBean;

import java.util.List;

public class HomeNewestRecycleViewAdapter extends RecyclerView.Adapter<HomeNewestRecycleViewAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, and getItemCount reads its size on every call. It must not be
     * null, and whoever changes it must notify the adapter.
     */
    List<NewestHomePlanBean.DataBean.ListBean> planlist;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;

    public HomeNewestRecycleViewAdapter(Context context, List<NewestHomePlanBean.DataBean.ListBean> planlist) {
        this.planlist = planlist;
        mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public HomeNewestRecycleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homenewestrecycleview, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Integer division gives a quarter of the screen width, so four cells span the screen. For
        // example, a 1080-pixel screen gives 270-pixel cells, and a 1081-pixel screen also gives
        // 270.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 4;
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeNewestRecycleViewAdapter.ViewHolder holder, final int position) {
        // Binding is skipped on an empty list, leaving the inflated layout as it is.
        if (planlist.size() > 0) {
            final NewestHomePlanBean.DataBean.ListBean bean = planlist.get(position);
            if (bean != null) {
                NewestHomePlanBean.DataBean.ListBean.GetTeacherBean get_teacher = bean.getGet_teacher();
                final NewestHomePlanBean.DataBean.ListBean.TeachannelBean teachannel = bean.getTeachannel();
                final NewestHomePlanBean.DataBean.ListBean.ParentTeachannelBean parentTeachannel = bean.getParent_teachannel();

                holder.tv_ratio.setText(bean.getPosition() + "%");
                // Any pending image load is cancelled and every field is blanked first. The holder
                // is recycled, so a previous entry's avatar, marker, nickname or tag would
                // otherwise stay visible when this entry lacks them.
                Glide.clear(holder.iv_teacher);
                holder.iv_teacher.setImageDrawable(null);
                holder.iv_teacher_type.setImageDrawable(null);
                holder.tv_nickname.setText("");
                holder.tv_tag.setText("");
                if (get_teacher != null) {
                    if (!TextUtils.isEmpty(get_teacher.getTeaimage())) {
                        // An avatar value containing "http" is loaded as given. Any other
                        // non-empty value is treated as a relative path and prefixed with the
                        // media host.
                        if (get_teacher.getTeaimage().contains("http")) {
                            Glide.with(mContext).load(get_teacher.getTeaimage()).transform(new CircleTransform(mContext))
                                    .into(holder.iv_teacher);
                        } else {
                            Glide.with(mContext).load("http://cloud.media.example/" + get_teacher.getTeaimage()).transform(new CircleTransform(mContext))
                                    .into(holder.iv_teacher);
                        }
                    }
                    // The marker appears only for a non-empty certificate number; otherwise it
                    // stays blank from the reset above.
                    if (!TextUtils.isEmpty(get_teacher.getCert_number())) {
                        holder.iv_teacher_type.setImageResource(R.drawable.ico_pc_tab_cast);
                    }
                    holder.tv_nickname.setText(get_teacher.getNickname());
                }

                if (teachannel != null) {
                    holder.tv_tag.setText(teachannel.getName());
                }

                // A new listener is set on every bind and captures this bean, so a tap on a reused
                // cell refers to the entry it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, StockOwnershipPlansDetailsActivity.class);
                        i.putExtra("teacherId", bean.getTeacher_id());
                        i.putExtra("type", "1");
                        if (parentTeachannel != null) {
                            i.putExtra("title", parentTeachannel.getName());
                        }
                        mContext.startActivity(i);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return planlist.size();
    }

    /**
     * Looks up the five child views once per inflated cell, so binding does no repeated
     * findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ImageView iv_teacher;
        TextView tv_ratio;
        TextView tv_nickname;
        TextView tv_tag;
        ImageView iv_teacher_type;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_teacher = (ImageView) itemView.findViewById(R.id.iv_teacher);
            tv_ratio = (TextView) itemView.findViewById(R.id.tv_ratio);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            iv_teacher_type = (ImageView) itemView.findViewById(R.id.iv_teacher_type);
        }

    }
}
