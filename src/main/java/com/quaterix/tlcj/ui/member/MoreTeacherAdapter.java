/*
 * Supplies teacher rows to an adapter view from a list of TeacherBean.DataBean, reusing row views
 * through a ViewHolder stored as each view's tag. Each row shows name, subscriber count,
 * introduction, avatar, and two icon buttons whose images follow the item's subscription and VIP
 * flags. It also shows a count label chosen by the type string. The VIP button leads to login,
 * phone binding or a monthly payment page. The follow button builds a request in the shared map
 * field and calls the add or remove subscribe API, which on success flips the item's flag and
 * icon.
 */
package com.quaterix.tlcj.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.quaterix.tlcj.ui.member.Bean.TeacherBean;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MoreTeacherAdapter extends BaseAdapter {
    private Context ctx;
    private List<TeacherBean.DataBean> lists;
    private String type;
    TeacherBean.DataBean bean;
    private Activity activity;
    private int subNumber;
    HashMap<String, String> map;

    public MoreTeacherAdapter(Context ctx, List<TeacherBean.DataBean> lists, String type) {
        this.ctx = ctx;
        this.lists = lists;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The list reference from the constructor is kept, not copied, so the count is always the
        // current size of the caller's list.
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        final ViewHolder holder;
        // A null view means there is no row to reuse, so the layout is inflated, the holder is
        // bound to it and stored as its tag. Otherwise the holder stored earlier is read back from
        // the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(ctx, R.layout.item_mysubscrube, null);
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // bean is a field, so it ends up holding whichever row was bound last; the listeners below
        // look their row up again through the captured index i.
        bean = lists.get(i);
        // Only the value 1 picks the followed icon. Any other value, including 0, picks the follow one.
        if (1 == bean.getIssubs()) {
            holder.attention.setImageResource(R.mipmap.icon_yiguanzhu);
        } else {
            holder.attention.setImageResource(R.mipmap.icon_guanzhu);
        }
        if (1 == bean.getIsVip()) {
            holder.openvip.setImageResource(R.mipmap.btn_yiakaitong);
        } else {
            holder.openvip.setImageResource(R.mipmap.btn_openvip);
        }
        // The literal-first equals makes a null type fall through safely: "reward" and "vip" each
        // get their own label, and any other value, null included, gets the follow-count label.
        if ("reward".equals(type)){
            holder.tv_numbername.setText("打赏数：");
        } else if ("vip".equals(type)){
            holder.tv_numbername.setText("会员数：");
        } else {
            holder.tv_numbername.setText("关注量：");
        }
        holder.teacherName.setText(bean.getNickname());
        holder.teacherSubScribe.setText(String.valueOf(bean.getSubs()));
        holder.introduction.setText(bean.getIntroduce());
        // The avatar path from the bean is appended to a fixed base address to form the image URL.
        GlideUtils.loadImage(ctx, "http://cloud.example/" + bean.getTeaimage(), holder.teacherIcon);
        // Listeners are set again on every getView call, replacing those left from the row this
        // view showed before, so a recycled view acts for its new position i.
        holder.openvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null user id is treated as not logged in and opens UserCenterActivity with
                // type 1 instead of any payment step.
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(ctx, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    ctx.startActivity(intent);
                } else {
                    //判断用户是否绑定手机号
                    if (!UserUtils.readMobilePhone()){
                        Intent intent = new Intent(ctx, BindPhoneActivity.class);
                        ctx.startActivity(intent);
                    } else {
                        Intent intent = new Intent(ctx, PayMonthActivity.class);
                        // The teacher id goes both into the page address as a teacherId query
                        // parameter and into its own extra. For example, id "42" gives
                        // .../h5/notice/paymonth?teacherId=42.
                        intent.putExtra("url", "http://cloud.example/" + "h5/notice/paymonth" + "?teacherId=" + lists.get(i).getId());
                        intent.putExtra("title", "老师包月");
                        intent.putExtra("teacherId", lists.get(i).getId());
                        LogUtil.i("more", bean.toString());
                        ctx.startActivity(intent);
                    }
                }
            }
        });
        holder.attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request body is rebuilt on each click and kept in the shared map field,
                // which RemoveSubscribe and AddSubscribe send. type is fixed to teacher and
                // teacherId comes from row i.
                map = new HashMap<>();
                map.put("type", "teacher");
                map.put("teacherId", lists.get(i).getId());
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(ctx, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    ctx.startActivity(intent);
                } else {
                    // The current flag of row i picks the action: 1 means already followed, so the
                    // follow is removed; any other value adds it.
                    if (1 == lists.get(i).getIssubs()) {
                        RemoveSubscribe(holder, i);
                    } else {
                        AddSubscribe(holder, i);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Sends the remove request on an io thread and handles the reply on the main thread. An error
     * code of 0 marks row i as not followed in the list and swaps the icon on the holder that was
     * clicked. Any other code only shows the server message and leaves the flag unchanged.
     */
    private void RemoveSubscribe(final ViewHolder holder, final int i) {
        ApiManager.getService().removeSubScribe(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            lists.get(i).setIssubs(0);
                            holder.attention.setImageResource(R.mipmap.icon_guanzhu);
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Mirrors RemoveSubscribe: on error code 0 it sets row i's flag to 1 and shows the followed
     * icon, otherwise it shows the server message.
     */
    private void AddSubscribe(final ViewHolder holder, final int i) {
        ApiManager.getService().addSubScribe(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        if (infoBean.getError() == 0) {
                            lists.get(i).setIssubs(1);
                            holder.attention.setImageResource(R.mipmap.icon_yiguanzhu);
                        } else {
                            UIHelper.ToastUtil(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind from the ids in the annotations and kept
     * on the row view as its tag.
     */
    class ViewHolder {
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
        MarqueeText introduction;
        @BindView(R.id.tv_number_name)
        TextView tv_numbername;
    }
}
