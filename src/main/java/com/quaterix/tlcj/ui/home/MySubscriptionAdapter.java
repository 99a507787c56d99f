/*
 * Shows the subscribed teachers in a RecyclerView, one row per TeacherBean.DataBean, and handles
 * three kinds of tap on each row. onCreateViewHolder inflates a row and binds its views through
 * ButterKnife, and onBindViewHolder fills them and sets the click handlers. Tapping the attention
 * icon removes the row from the shared list and calls RemoveSubscribe, which sends the request
 * body that the click handler has just put in the map field. Tapping the VIP icon opens a login,
 * phone-binding or monthly-payment screen, depending on the stored user state. Tapping the row
 * itself goes to the item listener.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.callBack.OnItemClickListener;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MySubscriptionAdapter extends RecyclerView.Adapter<MySubscriptionAdapter.ViewHolder> {
    /**
     * A no-op default, so row taps do nothing until setOnItemClickListener replaces it.
     */
    OnItemClickListener listener = (parent, view, position, id) -> {
    };
    /**
     * Request body for the most recent removal; each attention tap replaces it and RemoveSubscribe
     * reads it.
     */
    HashMap<String, String> map;
    /**
     * Kept as the caller's list: removals here change that list, and getItemCount reads its size.
     */
    private List<TeacherBean.DataBean> lists;
    private Context context;

    public MySubscriptionAdapter(Context context, List<TeacherBean.DataBean> lists) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mysubscrube, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        // Fills the holder's @BindView fields; the returned Unbinder is not stored.
        ButterKnife.bind(holder, itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TeacherBean.DataBean bean = lists.get(position);
        // A getIssubs() value of 1 selects one attention image and any other value, 0 included,
        // selects the other; getIsVip() chooses between the two VIP images in the same way.
        if (1 == bean.getIssubs()) {
            holder.attention.setImageResource(R.mipmap.icon_guanzhu);
        } else {
            holder.attention.setImageResource(R.mipmap.icon_yiguanzhu);
        }
        if (1 == bean.getIsVip()) {
            holder.openvip.setImageResource(R.mipmap.btn_openvip);
        } else {
            holder.openvip.setImageResource(R.mipmap.btn_yiakaitong);
        }
        LogUtil.i("isvip", bean.toString());
        holder.teacherName.setText(bean.getNickname());
        // String.valueOf makes the count text, because passing an int to setText would be read as
        // a string resource id.
        holder.teacherSubScribe.setText(String.valueOf(bean.getSubs()));
        holder.introduction.setText(bean.getIntroduce());
        // The stored image path is appended to a fixed host, and Glide loads the resulting URL
        // into the icon.
        GlideUtils.loadImage(context, "http://host.example/" + bean.getTeaimage(), holder.teacherIcon);
        holder.attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row leaves the local list and the list is redrawn before the request is sent.
                // On success the whole list is redrawn. On an error a toast shows and the row stays
                // out of the list.
                map = new HashMap<>();
                map.put("type", "teacher");
                // The id is read before lists.remove(position), which shifts every later item down
                // one place.
                map.put("teacherId", lists.get(position).getId());
                lists.remove(position);
                notifyDataSetChanged();
                RemoveSubscribe(holder, position);

            }
        });
        holder.openvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no user id is stored, UserCenterActivity opens with type 1. If there is a
                // user but no bound phone, BindPhoneActivity opens. Otherwise PayMonthActivity
                // opens with the teacher's id, sent both in the page URL query and as a separate
                // extra.
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                } else {
                    if (!UserUtils.readMobilePhone()) {
                        Intent intent = new Intent(context, BindPhoneActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PayMonthActivity.class);
                        intent.putExtra("url", "http://host.example/h5/notice/paymonth?teacherId=" + lists.get(position).getId());
                        intent.putExtra("title", "老师包月");
                        intent.putExtra("teacherId", lists.get(position).getId());
                        LogUtil.i("more", bean.toString());
                        context.startActivity(intent);
                    }
                }
            }
        });
        // Passes null as the parent and passes the position as both the position and the id.
        holder.itemView.setOnClickListener(view -> listener.onClickListener(null, holder.itemView, position, position));

    }

    private void RemoveSubscribe(ViewHolder holder, int position) {
        // The request runs on an io thread and its result is handled on the main thread, where the
        // adapter may be notified of changes.
        ApiManager.getService().removeSubScribe(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        // An error value of 0 counts as success; any other value shows the
                        // server's message as a toast.
                        if (infoBean.getError() == 0) {
                            notifyDataSetChanged();
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }

                });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list, which shrinks as rows are removed.
        return lists.size();
    }

    /**
     * Its fields are package-visible and not private, so the generated binding class can assign
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teacherIcon)
        ImageView teacherIcon;
        @BindView(R.id.teacherName)
        TextView teacherName;
        @BindView(R.id.tv_more_teacher_subscribe)
        TextView teacherSubScribe;
        @BindView(R.id.attention)
        ImageView attention;
        @BindView(R.id.openvip)
        ImageView openvip;
        @BindView(R.id.introduction)
        TextView introduction;
        @BindView(R.id.tv_number_name)
        TextView tv_numbername;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
