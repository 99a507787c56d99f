/*
 * RecyclerView adapter that shows one row per SelectBean.DataBean, with its title and an image,
 * and routes taps according to login state. Both click handlers read the stored user ids from
 * UserUtils, and with neither id they open the user center with type 1. The image opens the
 * phone-binding screen when the third-party id is non-empty, and otherwise opens the
 * service-opening screen. The title opens phone binding when only the third-party id exists. With
 * a user id, the title parses the item type and opens a live, news or record detail page, passing
 * url, id and title extras.
 */
package com.quaterix.tlcj.ui.home.View;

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
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.NewsH5Activity;
import com.quaterix.tlcj.ui.home.bean.SelectBean;
import com.quaterix.tlcj.ui.member.OpenServiceLiveActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UserUtils;

import java.util.List;

public class LoopPagerAdapter extends RecyclerView.Adapter<LoopPagerAdapter.SimpleViewHolder> {
    private final Context mContext;
    private final RecyclerView mRecyclerView;
    /**
     * Held by reference, so the item count and binding follow whatever the caller's list holds;
     * changes show only after the adapter is notified.
     */
    private final List<SelectBean.DataBean> selectlist;


    public LoopPagerAdapter(Context context, RecyclerView itemsView, List<SelectBean.DataBean> itemsdata) {
        this.mContext = context;
        this.mRecyclerView = itemsView;
        this.selectlist = itemsdata;

    }


    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup container, int itemViewType) {
        // Inflated against the container with attachToRoot false, so the row keeps its layout
        // params while RecyclerView attaches it itself.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_selecttitle, container, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {
            // position runs from 0 to getItemCount() minus 1, which is the list size.
            final SelectBean.DataBean bean = selectlist.get(position);
            holder.title.setText(String.valueOf(bean.getTitle()));
            bean.getType();
        // Each bind sets a new listener, so a recycled row acts on the bean it was last bound to.
        holder.img_zhanji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(mContext, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                } else {
                    // Reached when at least one id is non-null; a non-empty third-party id wins
                    // even if a user id is also stored, while an empty third-party id falls
                    // through to the service screen.
                    if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
                        Intent intent = new Intent(mContext, BindPhoneActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, OpenServiceLiveActivity.class);
                        mContext.startActivity(intent);
                    }

                }

            }
        });
        holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                        Intent intent = new Intent(mContext, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        mContext.startActivity(intent);
                    } else if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() != null) {
                        Intent intent = new Intent(mContext, BindPhoneActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // parseInt throws NumberFormatException when the type is null or not a
                        // decimal number; types other than 1, 9 and 11 start nothing.
                        int type = Integer.parseInt(bean.getType());
                        switch (type) {
                            // The two channel checks run independently; other channel ids start
                            // nothing, and the two pages differ only in their title extra.
                            case 1://直播
                                if ("53".equals(bean.getChannel_id())) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, LiveBAction_h5Activity.class);
                                    intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id=" + bean.getId());
                                    LogUtil.i("sid", bean.getId() + "");

                                    // The id also travels as a string extra, beside the same id in
                                    // the url query.
                                    intent.putExtra("id", bean.getId() + "");
                                    intent.putExtra("title", "直播详情页");
                                    mContext.startActivity(intent);
                                }
                                if ("54".equals(bean.getChannel_id())) {
                                    Intent intent = new Intent(mContext, LiveBAction_h5Activity.class);
                                    intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id=" + bean.getId());
                                    LogUtil.i("sid", bean.getId() + "");

                                    intent.putExtra("id", bean.getId() + "");
                                    intent.putExtra("title", "内参详情页");
                                    mContext.startActivity(intent);
                                }

                                break;
                            case 9:
                                // Declared at switch scope, which is why case 11 has to use a
                                // differently named variable.
                                Intent intent = new Intent(mContext, NewsH5Activity.class);
                                intent.putExtra("url", "http://cloud.example/index/baimo/show/show?id=" + bean.getId());
                                intent.putExtra("id", bean.getId() + "");
                                intent.putExtra("title", "资讯详情");
                                mContext.startActivity(intent);
                                break;
                            case 11:
                                Intent intentolist = new Intent(mContext, LiveBAction_h5Activity.class);
                                intentolist.putExtra("url", "http://cloud.example/index/baimo/show/zhanjidetails?id=" + bean.getId());
                                intentolist.putExtra("id", bean.getId() + "");
                                intentolist.putExtra("title", "战绩详情");
                                mContext.startActivity(intentolist);
                                break;

                        }
                    }
                }
            });

    }

    @Override
    public int getItemCount() {
        return selectlist.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; img_zhanji is private but still
     * reachable from the enclosing adapter.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        private final ImageView img_zhanji;

        public SimpleViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.tv_select);
            img_zhanji = (ImageView) itemView.findViewById(R.id.img_zhanji);

        }
    }
}
