/*
 * Shows a list of short-video entries as RecyclerView cells, each half the screen wide. A cell has
 * a cover image, teacher name, optional tag row, title, free/paid label and follow button.
 * onCreateViewHolder inflates and sizes a cell. onBindViewHolder fills it from the entry at that
 * position and attaches click handlers that open the player, the teacher page or the user center.
 * The follow button calls AddSubscribe or RemoveSubscribe. These send the request off the main
 * thread and, on success, change the entry's subs flag, redraw all cells and tell the optional
 * listener set through updatalistener.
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
import com.quaterix.tlcj.ui.emoji.utils.ScreenUtils;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeAllLayoutBean;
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

//继承RecyclerView.Adapter<HomeGridViewItemShortVideoAdapter.ViewHolder>，泛型为自定义的ViewHolder
public class HomeGridViewItemShortVideoAdapter extends RecyclerView.Adapter<HomeGridViewItemShortVideoAdapter.ViewHolder> {
    /**
     * This callback runs after a follow change succeeds. It stays null until updatalistener is
     * called, and both success handlers check it for null first.
     */
    private HomeGridViewUpdateListener mHomeGridViewUpdateListener;

    //定义一个数据集list
    List<NewestHomeAllLayoutBean.DataBean.ListBeanX.ListBean> list;

    /**
     * The context is used to inflate cells, load images, read the screen width and start every
     * activity opened from a cell.
     */
    Context context;
    /**
     * The adapter reads the given list directly, so the item count and the bound entries follow
     * whatever the caller's list holds.
     */
    public HomeGridViewItemShortVideoAdapter(Context context, List<NewestHomeAllLayoutBean.DataBean.ListBeanX.ListBean> list)
    {
        this.list = list;
        this.context = context;
    }


    /**
     * This replaces any earlier listener, and passing null turns notification off.
     */
    public void updatalistener(HomeGridViewUpdateListener listener) {
        this.mHomeGridViewUpdateListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing parent with attachToRoot false gives the view layout params suited to the
        // RecyclerView, while leaving it to the RecyclerView to add the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_homegridview_shortvideo, parent, false);
        //拿到itemView的LayoutParams
        ViewHolder holder = new ViewHolder(view);
        // The params are changed after inflation so the width is set in code rather than by the
        // layout.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        //修改宽度
        layoutParams.width = ScreenUtils.getScreenWidth(this.context)/2;
        //重新设置布局参数
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // The entry is final so the click listeners below can use it. The rl_item, linear_teacher
        // and iv_attention listeners are replaced on every bind, so they act on the entry last
        // bound to this holder.
        final NewestHomeAllLayoutBean.DataBean.ListBeanX.ListBean bean = list.get(position);

        // The same image path fills both the small icon and the large picture. Only the large
        // picture falls back to a drawable when loading fails.
        GlideUtils.loadImage(context,"http://images.example/"+bean.getImages(),holder.iv_icon);
        Glide.with(context).load("http://images.example/"+bean.getImages())
                .error(R.drawable.ico_alreadycourseshortvideo_img_tu1)
                .into(holder.iv_img);
        holder.tv_teachername.setText(bean.getNickname());

        // Only a null tag hides the tag row; an empty string still shows it.
        if (bean.getTag()==null){
            holder.linear_tag.setVisibility(View.GONE);
        }else {
            holder.linear_tag.setVisibility(View.VISIBLE);
            holder.tv_title_tag.setText(bean.getTag());
            holder.linear_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShortVideoPlayerActivity.class);
                    intent.putExtra("contentid", String.valueOf(bean.getId()));
                    intent.putExtra("teacherId", String.valueOf(bean.getTeacher_id()));
                    // Without FLAG_ACTIVITY_NEW_TASK, startActivity fails when the context is not
                    // an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }


        holder.tv_titletag_msg.setText(bean.getTitle());

        // A subs value of 1 shows the selected follow icon, and any other value shows the plain
        // one.
        if (bean.getSubs() == 1) {
            holder.iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
        } else {
            holder.iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson);
        }
        // Only "0" (free) and "1" (paid) set the label. For null, empty or other values, this
        // method leaves the label as it was.
        if (!TextUtils.isEmpty(bean.getPay())){
            switch (bean.getPay())
            {
                case "0":
                    holder.typeid.setText("免费");
                    break;
                case "1":
                    holder.typeid.setText("付费");
                    break;
            }
        }

        holder.linear_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherHomeNewActivity.class);
                intent.putExtra("teacherId", String.valueOf(bean.getTeacher_id()));
                context.startActivity(intent);
            }
        });

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShortVideoPlayerActivity.class);
                intent.putExtra("contentid", String.valueOf(bean.getId()));
                intent.putExtra("teacherId", String.valueOf(bean.getTeacher_id()));
                intent.putExtra("title", bean.getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.iv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When both stored user ids are null, the tap opens the user center with type 1
                // instead of following. Otherwise subs decides the request: 1 unfollows, 0
                // follows, and any other value does nothing.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                } else {
                    if (bean.getSubs() == 1) {
                        RemoveSubscribe(bean.getTeacher_id(),holder.iv_attention,bean);
                    } else if (bean.getSubs() == 0) {
                        AddSubscribe(bean.getTeacher_id(),holder.iv_attention,bean);
                    }
                }
            }
        });
    }

    /**
     * 添加订阅
     * @param teacherId
     */
    private void AddSubscribe(String teacherId, ImageView iv_attention1, NewestHomeAllLayoutBean.DataBean.ListBeanX.ListBean item) {
        // Both stored ids go into the request, and a null one is kept as a null map value.
        // teacherid names the teacher to follow.
        HashMap<String,String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid",teacherId);
        // The request runs on the IO scheduler and its result arrives on the main thread, which
        // onSuccess needs because it changes views.
        ApiManager.getService()
                .guanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        // Only code 1 counts as success. It sets the icon, sets subs to 1 so the
                        // next tap unfollows, and calls notifyDataSetChanged to rebind every
                        // visible cell before telling the listener. With other codes this handler
                        // leaves the cell unchanged.
                        if (data.getCode() == 1) {
                            iv_attention1.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
                            item.setSubs(1);
                            notifyDataSetChanged();
                            if (mHomeGridViewUpdateListener != null) {
                                mHomeGridViewUpdateListener.updatelistener();
                            }
                        }
                    }
                });
    }

    /**
     * 取消订阅
     * @param teacherId
     */
    private void RemoveSubscribe(String teacherId, ImageView iv_attention1, NewestHomeAllLayoutBean.DataBean.ListBeanX.ListBean item) {
        HashMap<String,String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid",teacherId);
        ApiManager.getService()
                .unguanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        // On code 1 this does the same as AddSubscribe, but sets subs to 0 and
                        // shows the plain icon. Any other code shows the server's message as a
                        // toast.
                        if (data.getCode() == 1){
                            iv_attention1.setImageResource(R.drawable.icon_homegrid_btn_focuson);
                            item.setSubs(0);
                            notifyDataSetChanged();
                            if (mHomeGridViewUpdateListener != null) {
                                mHomeGridViewUpdateListener.updatelistener();
                            }
                        }else {
                            UIHelper.ToastUtil(data.getMsg());
                        }
                    }
                });
    }

    // 重写getItemCount()返回item的总数量
    @Override
    public int getItemCount()
    {
        // The count is read from the backing list on every call, so it tracks additions and
        // removals made to that list.
        return list.size();
    }

    // 选写方法，获取item的Id
    @Override
    public long getItemId(int position)
    {
        // The id is simply the position, so it changes when entries move and does not identify an
        // entry.
        return position;
    }

    /**
     * Holds the ten views of one cell. The constructor binds the annotated fields from itemView,
     * so they are filled before onBindViewHolder uses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.linear_teacher)
        LinearLayout linear_teacher;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_teachername)
        TextView tv_teachername;
        @BindView(R.id.linear_tag)
        LinearLayout linear_tag;
        @BindView(R.id.tv_title_tag)
        TextView tv_title_tag;
        @BindView(R.id.tv_titletag_msg)
        TextView tv_titletag_msg;
        @BindView(R.id.iv_attention)
        ImageView iv_attention;
        @BindView(R.id.typeid)
        TextView typeid;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
