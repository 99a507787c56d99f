/*
 * Fills a RecyclerView grid of short-video rows from a list of column beans and turns taps into
 * navigation or follow requests. The owner hands in rows with setList and a refresh listener with
 * updatalistener. onBindViewHolder copies each bean into the holder's views and installs click
 * handlers that capture that bean. The follow button checks for a stored user id, then calls
 * AddSubscribe or RemoveSubscribe. On success these update the bean's subs flag, redraw the grid
 * and notify the listener.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.Listener.HomeGridViewUpdateListener;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.shortvideo.ShortVideoPlayerActivity;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class HomeGridViewShortVideoAdapter extends RecyclerView.Adapter<HomeGridViewShortVideoAdapter.ViewHolder> {

    /**
     * Optional; each successful follow or unfollow calls it after the grid is redrawn. Null means
     * nobody is told.
     */
    private HomeGridViewUpdateListener mHomeGridViewUpdateListener;

    /**
     * Used both to inflate rows and to start every activity launched from a row.
     */
    Activity context;
    /**
     * Owned by the caller and read directly; getItemCount and onBindViewHolder both require it to
     * be set before the grid is laid out.
     */
    List<NewestHomeColumnDetailsBean.DataBean.ListBean> list;

    public HomeGridViewShortVideoAdapter(Activity context) {
        this.context = context;
    }

    public void updatalistener(HomeGridViewUpdateListener listener) {
        mHomeGridViewUpdateListener = listener;
    }


    /**
     * Only swaps the reference; the caller must request a redraw itself for new rows to appear.
     */
    public void setList(List<NewestHomeColumnDetailsBean.DataBean.ListBean> list) {
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homegridview_shortvideo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry skips all binding, so none of the views or click handlers below are set for
        // that row.
        NewestHomeColumnDetailsBean.DataBean.ListBean bean = list.get(position);
        if (bean != null && list.size() > 0) {
            // Avatar and cover URLs are built by appending the bean's path to the media host. The
            // cover shows a placeholder drawable on error or when no path exists.
            GlideUtils.loadImage(context, "http://media.example/" + bean.getTeaimage(), holder.iv_icon);
            if (!TextUtils.isEmpty(bean.getImages())) {
                Glide.with(context).load("http://media.example/" + bean.getImages())
                        .error(R.drawable.ico_alreadycourseshortvideo_img_tu1)
                        .into(holder.iv_img);
            } else {
                Glide.with(context).load((String) null)
                        .error(R.drawable.ico_alreadycourseshortvideo_img_tu1)
                        .into(holder.iv_img);
            }

            holder.tv_teachername.setText(bean.getNickname());

            // Only a null tag hides the tag strip; an empty string still shows it with blank text.
            if (bean.getTag() == null) {
                holder.linear_tag.setVisibility(View.GONE);
            } else {
                holder.linear_tag.setVisibility(View.VISIBLE);
                holder.tv_title_tag.setText(bean.getTag());
                // Tapping the tag opens the same player as tapping the row, but without the
                // "title" extra.
                holder.linear_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ShortVideoPlayerActivity.class);
                        intent.putExtra("contentid", String.valueOf(bean.getId()));
                        intent.putExtra("teacherId", String.valueOf(bean.getTeacher_id()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
            holder.tv_titletag_msg.setText(bean.getTitle());

            // The follow icon reflects subs exactly; any value other than 1 shows the unfollowed
            // icon.
            if (bean.getSubs() == 1) {
                holder.iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
            } else {
                holder.iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson);
            }


            // Only "0" and "1" map to a label. An empty or other value leaves the label blank.
            holder.typeid.setText("");
            if (!TextUtils.isEmpty(bean.getPay())) {
                switch (bean.getPay()) {
                    case "0":
                        holder.typeid.setText("免费");
                        break;
                    case "1":
                        holder.typeid.setText("付费");
                        break;
                }
            }
            // Here the teacher id is passed as returned by the bean, while the player intents pass
            // String.valueOf of it.
            holder.linear_teacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TeacherHomeNewActivity.class);
                    intent.putExtra("teacherId", bean.getTeacher_id());
                    context.startActivity(intent);
                }
            });
            holder.iv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Counts as logged out only when both the session id and the third-party id
                    // are null; then the user center opens with type 1 and no request is sent.
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                        Intent intent = new Intent(context, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // subs drives the toggle: 1 unfollows, 0 follows, and any other value does
                        // nothing.
                        if (bean.getSubs() == 1) {
                            RemoveSubscribe(bean.getTeacher_id(), holder.iv_attention, bean);
                        } else if (bean.getSubs() == 0) {
                            AddSubscribe(bean.getTeacher_id(), holder.iv_attention, bean);
                        }
                    }
                }
            });

            // Whole-row tap opens the short-video player with the content id, the teacher id and a
            // fixed title string.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShortVideoPlayerActivity.class);
                    intent.putExtra("contentid", String.valueOf(bean.getId()));
                    intent.putExtra("teacherId", String.valueOf(bean.getTeacher_id()));
                    intent.putExtra("title", "ShortVideo Title");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the list size; the adapter shows nothing beyond the list.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows are inserted or removed before
        // it.
        return position;
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they are ready before
     * onBindViewHolder runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.linear_teacher)
        LinearLayout linear_teacher;
        @BindView(R.id.tv_teachername)
        TextView tv_teachername;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.iv_attention)
        ImageView iv_attention;
        @BindView(R.id.tv_titletag_msg)
        TextView tv_titletag_msg;
        @BindView(R.id.linear_tag)
        LinearLayout linear_tag;
        @BindView(R.id.tv_title_tag)
        TextView tv_title_tag;
        @BindView(R.id.typeid)
        TextView typeid;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sends both user ids and the teacher id to the follow endpoint on an IO thread and handles
     * the reply on the main thread.
     */
    private void AddSubscribe(String teacherId, final ImageView iv_attention, final NewestHomeColumnDetailsBean.DataBean.ListBean item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService()
                .guanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Only code 1 counts as success; then the icon, the bean's subs and the
                        // whole grid are updated. Any other code is ignored without a message.
                        if (baseBean.getCode() == 1) {
                            iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
                            item.setSubs(1);
                            // Redraws every row, so other rows of the same teacher show the bean
                            // state they already hold.
                            notifyDataSetChanged();
                            if (mHomeGridViewUpdateListener != null) {
                                mHomeGridViewUpdateListener.updatelistener();
                            }
                        }
                    }
                });
    }

    /**
     * Same request shape as AddSubscribe but against the unfollow endpoint, with subs set back to
     * 0 on success.
     */
    private void RemoveSubscribe(String teacherId, final ImageView iv_attention, final NewestHomeColumnDetailsBean.DataBean.ListBean item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService()
                .unguanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson);
                            item.setSubs(0);
                            notifyDataSetChanged();
                            if (mHomeGridViewUpdateListener != null) {
                                mHomeGridViewUpdateListener.updatelistener();
                            }
                        } else {
                            // Unlike AddSubscribe, a failed unfollow shows the server's message.
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }
}
