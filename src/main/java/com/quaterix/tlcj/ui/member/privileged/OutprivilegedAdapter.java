/*
 * Shows privilege entries in a RecyclerView, each card with an image, a nickname, an expiry time
 * and a button that leads either to phone binding or to a monthly payment page. The adapter reads
 * straight from the list it was given, so changes the caller makes to that list show up once the
 * adapter is notified. Each bind attaches a new click listener built from the current row's data,
 * so a recycled holder never acts on an earlier row.
 */
package com.quaterix.tlcj.ui.member.privileged;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.emoji.utils.ScreenUtils;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.member.Bean.PrivilegeBean;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.UserUtils;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.List;

public class OutprivilegedAdapter extends RecyclerView.Adapter<OutprivilegedAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it on every call.
     */
    List<PrivilegeBean.DataBean> lists;
    private final Context mContext;
    private String[] mTitles;
    private final LayoutInflater mLayoutInflater;

    public OutprivilegedAdapter(Context mContext, List<PrivilegeBean.DataBean> lists) {
        this.lists = lists;
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context held in DeviceConfig; passing parent with attachToRoot false
        // gives the root layout params from the RecyclerView, which the next lines rewrite.
        View mTeamLayout = LayoutInflater.from(DeviceConfig.context).inflate(R.layout.item_more_privileged, parent, false);
        ViewHolder holder = new ViewHolder(mTeamLayout);
        // Each item takes a third of the screen width
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Integer division drops the remainder: a 1080-pixel-wide screen gives 360 per item, and
        // so does a 1081-pixel one.
        layoutParams.width = ScreenUtils.getScreenWidth(DeviceConfig.context) / 3;
        holder.itemView.setLayoutParams(layoutParams);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PrivilegeBean.DataBean privilege = lists.get(position);
        holder.tv_name.setText(privilege.getNickname());
        // The end time is formatted by DateUtils and shown after a fixed expiry-time label.
        holder.tv_outtime.setText("到期时间：" + DateUtils.FormatlongtoStringTime(privilege.getEndtime()));
        GlideUtils.loadImage(mContext, "http://cloud.finance-app.example/" + privilege.getTeaimage(), holder.img_icon);
        holder.tv_moremoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When UserUtils.readMobilePhone returns false the phone-binding screen opens
                // instead; the payment page is reached only when it returns true.
                if (!UserUtils.readMobilePhone()) {
                    Intent intent = new Intent(OutprivilegedAdapter.this.mContext, BindPhoneActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent payIntent = new Intent(OutprivilegedAdapter.this.mContext, PayMonthActivity.class);
                    // The same row id goes both into the page URL's teacherid query parameter and
                    // into a separate teacherId extra, alongside a fixed title.
                    payIntent.putExtra("url", "http://cloud.finance-app.example/index/baimo/show/paymonth?teacherid=" + privilege.getId());
                    payIntent.putExtra("title", "老师包月");
                    payIntent.putExtra("teacherId", privilege.getId());
                    mContext.startActivity(payIntent);
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_icon;
        TextView tv_name;
        TextView tv_outtime;
        TextView tv_moremoney;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            img_icon = (ImageView) itemView.findViewById(R.id.icon_user);
            tv_name = (TextView) itemView.findViewById(R.id.teachername);
            tv_outtime = (TextView) itemView.findViewById(R.id.out_time);
            tv_moremoney = (TextView) itemView.findViewById(R.id.more_money);

        }
    }
}
