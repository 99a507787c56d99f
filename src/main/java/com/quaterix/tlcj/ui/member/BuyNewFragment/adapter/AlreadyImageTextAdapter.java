/*
 * RecyclerView adapter for purchased image-text articles. setlist must supply the list before the
 * first layout, since getItemCount and onBindViewHolder read it directly. Each bind fills teacher
 * and article views, and a row click opens the article page in a web screen. The attention label
 * sends users to login or phone binding, or follows or unfollows the teacher. AddSubscribe and
 * RemoveSubscribe read the shared teacherId field, which the click handler sets just before
 * calling them. On success they update the label if the holder is still at the same position and
 * notify the optional listener.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.Listener.HomeGridViewUpdateListener;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.member.Bean.NewMyBuylistBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlreadyImageTextAdapter extends RecyclerView.Adapter<AlreadyImageTextAdapter.ViewHolder> {
    /**
     * This listener is optional. It is told after each successful follow or unfollow so the owner
     * can reload; both callbacks check it for null.
     */
    private HomeGridViewUpdateListener mAlreadyImageTextListener;
    List<NewMyBuylistBean.DataBean.ListBean> list;
    Activity context;
    List<Integer> heights = new ArrayList<>();
    /**
     * teacherId is shared by all rows. Each bind overwrites it, so the click handler must set it
     * again right before a follow request reads it.
     */
    String teacherId;
    /**
     * Not used by the requests; each call builds its own map with all three keys before sending.
     */
    HashMap<String,String> map = new HashMap<>();
    public AlreadyImageTextAdapter(Activity context) {
        this.context = context;
    }

    public void updatalistener(HomeGridViewUpdateListener listener) {
        this.mAlreadyImageTextListener = listener;
    }

    /**
     * Only the reference is replaced; nothing here notifies the RecyclerView, so the caller must
     * trigger a refresh.
     */
    public void setlist(List<NewMyBuylistBean.DataBean.ListBean> list) {
        this.list = list;
    }

    @Override
    public AlreadyImageTextAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_already_imagetext, parent, false));

    }

    @Override
    public void onBindViewHolder(AlreadyImageTextAdapter.ViewHolder holder, final int position) {
        final NewMyBuylistBean.DataBean.ListBean bean = list.get(position);
        teacherId = String.valueOf(bean.getTeacher().getId());
        GlideUtils.loadImage(context, "http://media-host.example/" + bean.getTeacher().getTeaimage(), holder.iv_teacher);
        holder.tv_teachername.setText(bean.getTeacher().getNickname());
        holder.tv_teacherintroduce.setText(bean.getTeacher().getIntroduce());
        holder.tv_content.setText(bean.getContent_list().getIntroduct());
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getContent_list().getCreatetime()));
        // The article image path is appended to the media host, and a failed load shows the
        // default drawable.
        String path = "http://media-host.example/" + bean.getContent_list().getImages();
        Glide.with(context).load(path).error(R.drawable.ico_home_tu01).into(holder.iv_content);
        // issubs 0 shows the follow prompt and 1 shows followed. Any other value leaves a recycled
        // holder's earlier text in place.
        if (bean.getIssubs() == 0) {
            holder.tv_attention.setText("+ 关注老师");
        } else if (1 == bean.getIssubs()) {
            holder.tv_attention.setText("已关注");
        }
        holder.lin_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                // The page URL is built from content_id, while the id extra carries the purchase
                // row's own id.
                intent.putExtra("url", "http://media-host.example//index/news/content?id=" + bean.getContent_id());
                intent.putExtra("id", String.valueOf(bean.getId()));
                intent.putExtra("title", "图文详情");
                context.startActivity(intent);
            }
        });
        holder.tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are three cases: no ids at all opens login with type 1; only a third-party
                // id opens phone binding; a session id sends the follow request.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    intent.putExtra("type", 1);//登录   type=1
                    context.startActivity(intent);
                } else if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() != null) {
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    context.startActivity(intent);
                } else {
                    // use the teacher of the clicked row, not the last bound one
                    teacherId = String.valueOf(bean.getTeacher().getId());
                    // A followed teacher (1) is unfollowed and an unfollowed one (0) is followed.
                    // The label changes only after the server confirms.
                    if (1 == bean.getIssubs()) {
                        RemoveSubscribe(holder);
                    } else if (bean.getIssubs() == 0) {
                        AddSubscribe(holder);
                    }
                }
            }
        });
    }

    /**
     * The success callback writes to the holder captured at click time only while it is still at
     * the clicked position.
     */
    private void AddSubscribe(AlreadyImageTextAdapter.ViewHolder holder) {
        // The position is taken at click time. For example, a holder clicked at position 2 and
        // rebound to position 5 before the reply fails the check below, so its new row's label is
        // left alone.
        final int position = holder.getAdapterPosition();
        HashMap<String,String> map = new HashMap<>();
        map.put("sessionkey",UserUtils.readUserId());
        map.put("thirdkey",UserUtils.readThreeUserId());
        map.put("teacherid",teacherId);
        ApiManager.getService().guanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Code 1 is success; any other code shows the server's message as a toast.
                        if (baseBean.getCode() == 1) {
                            if (holder.getAdapterPosition() == position)
                                holder.tv_attention.setText("已关注");
                            // The listener is told even if the holder has moved, since the
                            // teacher's follow state did change.
                            if (mAlreadyImageTextListener != null)
                                mAlreadyImageTextListener.updatelistener();
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }

                    }

                });
    }

    private void RemoveSubscribe(AlreadyImageTextAdapter.ViewHolder holder) {
        // Mirrors AddSubscribe, but calls the unfollow endpoint and restores the follow prompt on
        // success.
        final int position = holder.getAdapterPosition();
        HashMap<String,String> map = new HashMap<>();
        map.put("sessionkey",UserUtils.readUserId());
        map.put("thirdkey",UserUtils.readThreeUserId());
        map.put("teacherid",teacherId);
        ApiManager.getService().unguanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            if (holder.getAdapterPosition() == position)
                                holder.tv_attention.setText("+ 关注老师");
                            if (mAlreadyImageTextListener != null)
                                mAlreadyImageTextListener.updatelistener();
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }

                    }

                });
    }

    @Override
    public int getItemCount() {
        // Throws if setlist has not been called yet, because list starts out null.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;
        @BindView(R.id.iv_teacher)
        ImageView iv_teacher;
        @BindView(R.id.tv_teachername)
        TextView tv_teachername;
        @BindView(R.id.tv_teacherintroduce)
        TextView tv_teacherintroduce;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_attention)
        TextView tv_attention;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_content)
        ImageView iv_content;

        /**
         * Binding runs once per holder at creation, and the binder fills the annotated fields from
         * itemView.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
