/*
 * Fills a grid of home-page channel tiles and routes a tap on a tile to a screen chosen from the
 * channel's id and its list of types. getView binds the image, the paid or free badge and the name
 * of the channel at a position, then sets a click listener that captures that channel. The
 * listener picks one of three paths by how many types the channel has: one type dispatches by type
 * id and then by channel id, none opens only the one-day screen for channel 72, and more opens the
 * all-layout screen. Each intent except the login one carries teachannel_id and the channel id as
 * a string under product_id.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.BreakSniperActivity;
import com.quaterix.tlcj.ui.home.HomeGridViewAllLayoutActivity;
import com.quaterix.tlcj.ui.home.HomeGridViewAudioActivity;
import com.quaterix.tlcj.ui.home.HomeGridViewImageTextActivity;
import com.quaterix.tlcj.ui.home.HomeGridViewLessonActivity;
import com.quaterix.tlcj.ui.home.HomeGridViewLiveActivity;
import com.quaterix.tlcj.ui.home.HomeGridViewShortVideoActivity;
import com.quaterix.tlcj.ui.home.OneDayTourActivity;
import com.quaterix.tlcj.ui.home.RealTime_GuidanceActivity;
import com.quaterix.tlcj.ui.home.ResearchTOSelect_Activity;
import com.quaterix.tlcj.ui.home.StockOwnershipPlanActivity;
import com.quaterix.tlcj.ui.home.bean.NewestHomeBannerBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UserUtils;

import java.util.List;

public class NewestHomeColumnAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getCount and getView read it on each call.
     */
    private List<NewestHomeBannerBean.DataBean.ChannelBean> channellist;
    Context context;

    /**
     * Keeps the caller's list as given; a null list fails on the first getCount.
     */
    public NewestHomeColumnAdapter(Context context, List<NewestHomeBannerBean.DataBean.ChannelBean> channellist) {
        this.context = context;
        this.channellist = channellist;
    }

    @Override
    public int getCount() {
        return channellist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the channel bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and bound once; a recycled convertView carries its holder in the
        // tag, so the lookups are not repeated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_newesthomecolumn, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The click listener below captures this bean, so each tap acts on the channel most
        // recently bound to this row.
        NewestHomeBannerBean.DataBean.ChannelBean bean = channellist.get(position);
        // The log line always adds the fixed prefix, even for an image that is loaded unchanged
        // below.
        LogUtil.i("img", "http://cdn.example/" + bean.getImage());
        if (!TextUtils.isEmpty(bean.getImage())) {
            // Any value containing http anywhere is loaded unchanged; a relative path such as
            // img/a.png is loaded with the fixed prefix in front.
            if (bean.getImage().contains("http")) {
                Glide.with(context).load(bean.getImage()).into(holder.iv_img);
            } else {
                Glide.with(context).load("http://cdn.example/" + bean.getImage()).into(holder.iv_img);
            }
        } else {
            // Loading a null model still goes through Glide, so a recycled row does not keep the
            // previous channel's picture.
            Glide.with(context).load((String) null).into(holder.iv_img);
        }
        // "1" shows the paid icon and any other non-empty value shows the free icon. An empty
        // status clears the icon.
        if (!TextUtils.isEmpty(bean.getCharge_status())) {
            if (bean.getCharge_status().equals("1")) {
                holder.iv_pay_type.setImageResource(R.drawable.ico_home_pay);
            } else {
                holder.iv_pay_type.setImageResource(R.drawable.ico_home_free);
            }
        } else {
            holder.iv_pay_type.setImageDrawable(null);
        }
        holder.tv_title.setText(bean.getName());
        // A new listener replaces the old one on every bind.
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With exactly one type, the type switch is skipped for channel ids 68 to 72,
                // which the channel-id switch below handles, so only one activity starts.
                if (bean.getType().size() == 1) {
                    // Example: channel 30 with type 24 opens the image-text screen here and
                    // matches nothing below; channel 70 with type 24 skips this switch and opens
                    // the stock-ownership plan screen below. A type id other than 24 or 26 to 29
                    // opens nothing here.
                    if (bean.getId() < 68 || bean.getId() > 72) switch (bean.getType().get(0).getId()) {
                        case 24:
                            //图文
                            Intent intent2 = new Intent(context, HomeGridViewImageTextActivity.class);
                            intent2.putExtra("name", bean.getName());
                            intent2.putExtra("teachannel_id", bean.getTeachannel());
                            intent2.putExtra("product_id", String.valueOf(bean.getId()));
                            context.startActivity(intent2);
                            break;
                        case 26:
                            Intent intent5 = new Intent(context, HomeGridViewLessonActivity.class);
                            intent5.putExtra("name", bean.getName());
                            intent5.putExtra("teachannel_id", bean.getTeachannel());
                            intent5.putExtra("product_id", String.valueOf(bean.getId()));
                            context.startActivity(intent5);
                            break;
                        case 27://直播
                            // Only this screen also gets type set to live.
                            Intent i = new Intent(context, HomeGridViewLiveActivity.class);
                            i.putExtra("teachannel_id", bean.getTeachannel());
                            i.putExtra("type", "live");
                            i.putExtra("product_id", String.valueOf(bean.getId()));
                            i.putExtra("name", bean.getName());
                            context.startActivity(i);
                            break;
                        case 28:
                            //音频
                            Intent intent4 = new Intent(context, HomeGridViewAudioActivity.class);
                            intent4.putExtra("name", bean.getName());
                            intent4.putExtra("teachannel_id", bean.getTeachannel());
                            intent4.putExtra("product_id", String.valueOf(bean.getId()));
                            context.startActivity(intent4);
                            break;
                        case 29:
                            //短视频
                            Intent intent3 = new Intent(context, HomeGridViewShortVideoActivity.class);
                            intent3.putExtra("name", bean.getName());
                            intent3.putExtra("teachannel_id", bean.getTeachannel());
                            intent3.putExtra("product_id", String.valueOf(bean.getId()));
                            context.startActivity(intent3);
                            break;


                    }
                    // Runs for every single-type channel, but only ids 68 to 72 match a case, so
                    // no second activity starts for the channels handled above.
                    switch (bean.getId()) {

                        //投研
                        case 68:
                            Intent intent5 = new Intent(context, ResearchTOSelect_Activity.class);
                            intent5.putExtra("name", bean.getName());
                            intent5.putExtra("teachannel_id", bean.getTeachannel());
                            intent5.putExtra("product_id", String.valueOf(bean.getId()));
                            context.startActivity(intent5);
                            break;
                        //实时指导
                        case 69:
                            // When both readUserId and readThreeUserId return null, the user
                            // center opens with type 1 instead, and no channel data is passed.
                            if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                                Intent i = new Intent(context, UserCenterActivity.class);
                                i.putExtra("type", 1);
                                context.startActivity(i);
                            } else {
                                Intent intent = new Intent(context, RealTime_GuidanceActivity.class);
                                // The room id and room name extras are added only when the channel
                                // has a room, so the guidance screen may get neither.
                                if (bean.getRoom() != null) {
                                    intent.putExtra("roomid", String.valueOf(bean.getRoom().getId()));
                                }
                                intent.putExtra("teachannel_id", bean.getTeachannel());
                                intent.putExtra("name", bean.getName());
                                if (bean.getRoom() != null) {
                                    intent.putExtra("roomname", bean.getRoom().getName());
                                }
                                intent.putExtra("product_id", String.valueOf(bean.getId()));
                                context.startActivity(intent);
                            }
                            break;
                        //股权规划
                        case 70:
                            Intent intent1 = new Intent(context, StockOwnershipPlanActivity.class);
                            intent1.putExtra("teachannel_id", bean.getTeachannel());
                            intent1.putExtra("product_id", String.valueOf(bean.getId()));
                            intent1.putExtra("name", bean.getName());
                            context.startActivity(intent1);
                            break;
                        //打板
                        case 71:
                            Intent i1 = new Intent(context, BreakSniperActivity.class);
                            i1.putExtra("teachannel_id", bean.getTeachannel());
                            i1.putExtra("product_id", String.valueOf(bean.getId()));
                            i1.putExtra("name", bean.getName());
                            context.startActivity(i1);
                            break;
                        //一日游
                        case 72:
                            Intent i2 = new Intent(context, OneDayTourActivity.class);
                            i2.putExtra("teachannel_id", bean.getTeachannel());
                            i2.putExtra("product_id", String.valueOf(bean.getId()));
                            i2.putExtra("name", bean.getName());
                            context.startActivity(i2);
                            break;
                    }
                } else if (bean.getType().size() == 0) {
                    // With no types, only channel 72 opens anything.
                    if (bean.getId() == 72) {
                        Intent intent5 = new Intent(context, OneDayTourActivity.class);
                        intent5.putExtra("teachannel_id", bean.getTeachannel());
                        intent5.putExtra("product_id", String.valueOf(bean.getId()));
                        intent5.putExtra("name", bean.getName());
                        context.startActivity(intent5);
                    }
                } else {
                    //所有
                    for (int i = 0; i < bean.getType().size(); i++) {
                        if (bean.getType().get(i).getId() == 27) {
                            Intent intent = new Intent(context, HomeGridViewAllLayoutActivity.class);
                            intent.putExtra("teachannel_id", bean.getTeachannel());
                            intent.putExtra("type", "live");
                            intent.putExtra("product_id", String.valueOf(bean.getId()));
                            context.startActivity(intent);
                            return;
                        }
                    }
                    // Launch without the type extra; neither launch in this branch passes the
                    // channel name.
                    Intent intent = new Intent(context, HomeGridViewAllLayoutActivity.class);
                    intent.putExtra("teachannel_id", bean.getTeachannel());
                    intent.putExtra("product_id", String.valueOf(bean.getId()));
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind when a row is first inflated in getView.
     */
    class ViewHolder {
        @BindView(R.id.linear_item)
        LinearLayout linear_item;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_pay_type)
        ImageView iv_pay_type;
    }
}
