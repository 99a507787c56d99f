/*
 * Lists the teachers the user is subscribed to. Each row can unsubscribe, open the teacher's
 * monthly membership page, or open the teacher's home screen. The unsubscribe and membership
 * handlers first check login state: with no stored ids the login screen opens, and with a
 * third-party key the phone-binding screen opens. Unsubscribing fills the shared map field and
 * calls RemoveSubscribe, which on code 1 removes the row and redraws. When the last row goes, an
 * AnyEventType with result MySubAdapter is posted on EventBus; code 2 instead clears the stored
 * ids and opens login.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.callBack.OnItemClickListener;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.TeacherSubsBean;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//我订阅的ListView
public class MySubAdapter extends BaseAdapter {
    private Context context;
    private List<TeacherSubsBean.DataBean> list;
    /**
     * Request parameters for the unsubscribe call. The attention click fills them right before
     * RemoveSubscribe sends them.
     */
    HashMap<String, String> map;

    public MySubAdapter(Context context, List<TeacherSubsBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the backing list without notifying, so callers need notifyDataSetChanged afterwards
     * for the rows to change.
     */
    public void setDate(List<TeacherSubsBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Starts as an empty lambda rather than null.
     */
    OnItemClickListener listener = (parent, view, position, id) -> {
    };

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mysubscrube, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeacherSubsBean.DataBean bean = list.get(position);
        // An isVip of 0 shows the open-membership image; any other value shows the already-opened
        // one.
        if (bean.getIsVip() == 0) {
            holder.openvip.setImageResource(R.mipmap.btn_openvip);
        } else {
            holder.openvip.setImageResource(R.mipmap.btn_yiakaitong);
        }
        LogUtil.i("isvip", bean.toString());
        // Every row shows the same followed icon, and tapping it unsubscribes.
        holder.attention.setImageResource(R.mipmap.icon_yiguanzhu);

        holder.teacherName.setText(bean.getNickname());
        holder.teacherSubScribe.setText(String.valueOf(bean.getSubs()));
        holder.introduction.setText(bean.getIntroduce());
        GlideUtils.loadImage(context, "http://cloud.app.example/" + bean.getTeaimage(), holder.teacherIcon);

        /**取消订阅**/
        ViewHolder finalHolder = holder;
        holder.attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged out means both stored ids are null, in which case the login screen opens
                // with type 1.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                } else if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    context.startActivity(intent);
                } else {
                    // A new map is built on each tap and stored in the field that RemoveSubscribe
                    // sends.
                    map = new HashMap<>();
                    map.put("type", "teacher");
                    map.put("sessionkey", UserUtils.readUserId());
                    map.put("thirdkey", UserUtils.readThreeUserId());
                    map.put("teacherid", String.valueOf(list.get(position).getId()));
                    RemoveSubscribe(finalHolder, position);
                }

            }
        });
        /**老师包月会员**/
        holder.openvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                } else if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    context.startActivity(intent);
                } else if (!UserUtils.readMobilePhone()) {

                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PayMonthActivity.class);
                    intent.putExtra("url", "http://cloud.app.example/index/baimo/show/paymonth?teacherid=" + list.get(position).getId());
                    intent.putExtra("title", "老师包月");
                    // The teacher's id goes both into the page's query string and into a separate
                    // teacherId extra.
                    intent.putExtra("teacherId", list.get(position).getId());
                    LogUtil.i("more", bean.toString());
                    context.startActivity(intent);
                }

            }
        });

        /**跳转个人主页**/
        holder.lin_neirong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherHomeNewActivity.class);
                // Here the id is passed as a String, while the membership branch passes it
                // unconverted.
                intent.putExtra("teacherId", String.valueOf(list.get(position).getId()));
                context.startActivity(intent);

            }
        });
        /**跳转个人主页**/
        holder.teacherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherHomeNewActivity.class);
                intent.putExtra("teacherId", String.valueOf(list.get(position).getId()));
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    private void RemoveSubscribe(ViewHolder holder, int position) {
        ApiManager.getService().unguanzhuteacher(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean infoBean) {
                        // Code 1 removes the row at the position captured when it was bound, then
                        // redraws. That position is a direct list index, as getItem and getItemId
                        // also use it.
                        if (infoBean.getCode() == 1) {
                            list.remove(position);
                            MySubAdapter.this.notifyDataSetChanged();
                            // Posted only when the last subscription is removed.
                            if (list.size() == 0) {
                                EventBus.getDefault().post(new AnyEventType().setResult("MySubAdapter"));
                            }

                        } else if (infoBean.getCode() == 2) {
                            // Clearing both stored ids makes later checks treat the user as logged
                            // out before the login screen opens.
                            UserUtils.setUserId(null);
                            UserUtils.setThreeUserId(null);
                            Intent intent = new Intent(context, UserCenterActivity.class);
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                        } else {
                            // Any other code shows the server's message as a toast.
                            UIHelper.ToastUtil(infoBean.getMsg());
                        }
                    }
                });
    }

    static class ViewHolder {
        LinearLayout itemView;
        LinearLayout lin_neirong;
        ImageView teacherIcon;
        TextView teacherName;
        TextView teacherSubScribe;
        ImageView attention;
        ImageView openvip;
        TextView introduction;
        TextView tv_numbername;


        public ViewHolder(View itemView) {
            // The root of the item layout must be a LinearLayout, or this cast throws
            // ClassCastException.
            this.itemView = (LinearLayout) itemView;
            lin_neirong = (LinearLayout) itemView.findViewById(R.id.lin_neirong);
            teacherIcon = (ImageView) itemView.findViewById(R.id.teacherIcon);
            teacherName = (TextView) itemView.findViewById(R.id.teacherName);
            teacherSubScribe = (TextView) itemView.findViewById(R.id.tv_more_teacher_subscribe);
            attention = (ImageView) itemView.findViewById(R.id.attention);
            openvip = (ImageView) itemView.findViewById(R.id.openvip);
            introduction = (TextView) itemView.findViewById(R.id.introduction);
            tv_numbername = (TextView) itemView.findViewById(R.id.tv_number_name);

        }
    }

}
