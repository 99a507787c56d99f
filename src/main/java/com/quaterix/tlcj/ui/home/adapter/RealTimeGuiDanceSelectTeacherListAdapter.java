/*
 * Fills a RecyclerView with teacher rows for picking one, showing avatar, online state, follow
 * state, nickname, introduction, name and practice number. Tapping a row returns that teacher's
 * nickname and user id to the hosting Activity as a result with RESULT_CODE and finishes it.
 * Tapping the follow label sends a follow or unfollow request, chosen by the bean's issubs flag.
 * On a reply code of 1 the flag in the shared list bean is flipped and the whole list is redrawn,
 * so the next tap sends the opposite request.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.RealTimeGuiDanceBean;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/*
实时跟盘 老师列表
* */
public class RealTimeGuiDanceSelectTeacherListAdapter extends RecyclerView.Adapter<RealTimeGuiDanceSelectTeacherListAdapter.ViewHolder> {
    /**
     * Must be an Activity rather than a plain Context, because row clicks call setResult and
     * finish on it.
     */
    Activity context;
    /**
     * The list is held by reference; follow toggles write issubs back into these beans, and
     * getItemCount reads its size.
     */
    List<RealTimeGuiDanceBean.DataBean.TeacherListBean> list;
    /**
     * Result code the calling Activity receives with the chosen teacher's extras.
     */
    public static final int RESULT_CODE = 1;

    public RealTimeGuiDanceSelectTeacherListAdapter(Activity context, List<RealTimeGuiDanceBean.DataBean.TeacherListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // parent.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_realtimeguidanceselectteacher, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final RealTimeGuiDanceBean.DataBean.TeacherListBean bean = list.get(position);
        if (bean != null) {
            // When the image path is null or empty no load is started, and iv_icon keeps whatever
            // it last showed.
            if (!TextUtils.isEmpty(bean.getTeaimage())) {
                // Paths without "http" are taken as relative and get the fixed host prefix, e.g.
                // "a/b.png" becomes host plus "a/b.png"; full URLs go to Glide unchanged.
                if (!bean.getTeaimage().contains("http")) {
                    String urlpic = "http://cloud.example/" + bean.getTeaimage();
                    GlideUtils.loadImage(context,urlpic,holder.iv_icon);
                }else{
                    GlideUtils.loadImage(context,bean.getTeaimage(),holder.iv_icon);
                }
            }
            // Only 0 (offline) and 1 (online) are handled; any other value leaves the badge's
            // previous text and background.
            if (bean.getOnline()==0){
                //离线
                holder.tv_teachertype.setBackgroundResource(R.drawable.shape_realtimeguidanceselectteacher_norbg);
                holder.tv_teachertype.setText("离线");
            }else if (bean.getOnline()==1){
                //在线
                holder.tv_teachertype.setBackgroundResource(R.drawable.shape_realtimeguidanceselectteacher_selbg);
                holder.tv_teachertype.setText("在线");
            }
            // Same 0/1 rule for the follow label: 0 shows the red "+ 关注" style, 1 the grey "已关注"
            // style, anything else changes nothing.
            if (bean.getIssubs()==0){
                holder.tv_attention.setBackgroundResource(R.drawable.shape_realtimeguidanceteacher_selbg);
                holder.tv_attention.setText("+ 关注");
                holder.tv_attention.setTextColor(context.getResources().getColor(R.color.shouyired));
            }else if (bean.getIssubs()==1){
                holder.tv_attention.setBackgroundResource(R.drawable.shape_realtimeguidanceteacher_norbg);
                holder.tv_attention.setText("已关注");
                holder.tv_attention.setTextColor(context.getResources().getColor(R.color.record_settings_tip));
            }
            // The listener reads issubs at click time, not bind time, so after a successful toggle
            // the same row sends the opposite request.
            holder.tv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getIssubs()==0){
                        //加入关注
                        AddSubscribe(String.valueOf(bean.getId()),holder.tv_attention,bean);
                    }else if (bean.getIssubs()==1){
                        //去掉关注
                        RemoveSubscribe(String.valueOf(bean.getId()),holder.tv_attention,bean);
                    }
                }
            });
            //老师昵称
            holder.tv_teachername.setText(bean.getNickname());
            //老师简介
            holder.tv_teacherinfo.setText(bean.getIntroduce());
            //投顾姓名
            holder.tv_realteachername.setText("投顾姓名:"+ bean.getSurname());
            //从业证号 执业编号
            holder.tv_practicenumber.setText("执业编号:"+ bean.getCert_number());
        }
        // Returns the teacher's user_id as tolistId, which differs from the id passed to the
        // follow calls.
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("nickname", bean.getNickname());
                intent.putExtra("tolistId", bean.getUser_id());
                context.setResult(RESULT_CODE, intent);
                context.finish();
            }
        });
    }

    /**
     * Follow request: sends session key, third-party key and teacher id on an io thread and
     * handles the reply on the main thread. Only code 1 changes anything; other codes are dropped
     * without a message, whereas RemoveSubscribe shows a toast.
     */
    private void AddSubscribe(String teacherId, final TextView tv_attention1, final RealTimeGuiDanceBean.DataBean.TeacherListBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService().guanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode()==1){
                            // Sets background and text directly, then notifyDataSetChanged rebinds
                            // every row from issubs, which replaces them with the issubs 1
                            // background and also applies the grey text colour.
                            tv_attention1.setBackgroundResource(R.drawable.shape_realtimeguidanceteacher_selbg);
                            tv_attention1.setText("已关注");
                            bean.setIssubs(1);
                            notifyDataSetChanged();
                        }
                    }
                });
    }
    /**
     * Mirror of AddSubscribe against the unfollow endpoint; a code other than 1 shows the server
     * message as a toast and leaves issubs at 1.
     */
    private void RemoveSubscribe(String teacherId, final TextView iv_attention1, final RealTimeGuiDanceBean.DataBean.TeacherListBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService().unguanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode()==1){
                            iv_attention1.setBackgroundResource(R.drawable.shape_realtimeguidanceteacher_norbg);
                            iv_attention1.setText("+ 关注");
                            bean.setIssubs(0);
                            notifyDataSetChanged();
                        }else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so every id below must exist
     * in the row layout or binding throws.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_item)
        LinearLayout linear_item;

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_teachername)
        TextView tv_teachername;
        @BindView(R.id.tv_teachertype)
        TextView tv_teachertype;
        @BindView(R.id.tv_teacherinfo)
        TextView tv_teacherinfo;

        @BindView(R.id.tv_attention)
        TextView tv_attention;
        @BindView(R.id.tv_realteachername)
        TextView tv_realteachername;
        @BindView(R.id.tv_practicenumber)
        TextView tv_practicenumber;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
