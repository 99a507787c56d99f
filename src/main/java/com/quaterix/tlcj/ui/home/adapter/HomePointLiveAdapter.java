/*
 * Fills a list of private live rooms, one row per room, and handles taps on a row or on its
 * subscribe button. getView binds each room's status icon, subscribe area, image, texts and
 * follower count, then starts a per-row request for the viewer count. Tapping a row fetches the
 * room details, then opens an invitation screen for paid rooms (with prices posted as a sticky
 * event) or the live room directly for the rest. Tapping the button subscribes the user, first
 * collecting a nickname and phone number when none is stored. In both cases, users with neither
 * stored id are sent to the user center. A successful subscription hides the subscribe area, and
 * closing the success dialog notifies the registered update listener.
 */
package com.quaterix.tlcj.ui.home.adapter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.Listener.HomeGridViewUpdateListener;
import com.quaterix.tlcj.ui.event.PrivateLiveEvent;
import com.quaterix.tlcj.ui.home.HomeInviteInterfaceActivity;
import com.quaterix.tlcj.ui.home.Utils.HomeLiveResultDialog;
import com.quaterix.tlcj.ui.home.Utils.HomeLivephoneDialog;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.HomeLiveFreeOrVipBean;
import com.quaterix.tlcj.ui.home.bean.LiveWatchBean;
import com.quaterix.tlcj.ui.home.bean.PrivateLiveMsgBean;
import com.quaterix.tlcj.ui.live.PrivateLiveActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePointLiveAdapter extends BaseAdapter {

    private Context context;
    private HomeGridViewUpdateListener mHomeGridViewUpdateListener;
    /**
     * Starts empty so counts work before setDate is called. setDate swaps in the caller's list
     * without copying it and does not notify, so the owner must call notifyDataSetChanged itself.
     */
    private List<HomeLiveFreeOrVipBean.DataBean.PrivateBean> list = new ArrayList<>();
    /**
     * Both dialogs are created once per adapter and shared by every row. isSubscribe also reads
     * the number typed into the phone dialog.
     */
    HomeLivephoneDialog mLivephoneDialog;
    HomeLiveResultDialog mHomeLiveResultDialog;

    public HomePointLiveAdapter(Context context) {
        this.context = context;
        mLivephoneDialog = new HomeLivephoneDialog(context);
        mHomeLiveResultDialog = new HomeLiveResultDialog(context);
    }

    /**
     * Optional. When set, it is called after the user closes the success dialog of a subscription.
     */
    public void updatalistener(HomeGridViewUpdateListener listener) {
        mHomeGridViewUpdateListener = listener;
    }


    public void setDate(List<HomeLiveFreeOrVipBean.DataBean.PrivateBean> list) {
        this.list = list;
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
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only when no recycled view is offered; otherwise the
        // holder stored in the view's tag is reused. Every field set below must therefore be reset
        // or overwritten for each row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_optimizationvideo, parent, false);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding is skipped on an empty list, leaving the row as inflated or recycled.
        if (list.size() > 0) {
            HomeLiveFreeOrVipBean.DataBean.PrivateBean bean = list.get(position);
            // "ing" shows the live icon and "free" the schedule icon; any other value shows none.
            holder.iv_type.setImageDrawable(null);
            if (!TextUtils.isEmpty(bean.getTypes())) {
                if ("ing".equals(bean.getTypes())) {
                    holder.iv_type.setImageResource(R.drawable.ico_homeliveing);
                } else if ("free".equals(bean.getTypes())) {
                    holder.iv_type.setImageResource(R.drawable.ico_homelivetime);
                }
            }
            // A reserve of 0 shows linear_pageview and hides linear_views; any other value does
            // the opposite.
            if (bean.getReserve() == 0) {
                holder.linear_pageview.setVisibility(View.VISIBLE);
                holder.linear_views.setVisibility(View.GONE);
            } else {
                holder.linear_pageview.setVisibility(View.GONE);
                holder.linear_views.setVisibility(View.VISIBLE);
            }
            // The final copy lets the listener reach the holder. The listener is attached on every
            // bind and captures this bean, so a recycled row always acts on the room it currently
            // shows.
            final ViewHolder finalHolder = holder;
            holder.tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When neither user id is stored, the tap opens the user center with type 1
                    // instead of subscribing.
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                        Intent intent = new Intent(context, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        context.startActivity(intent);
                    } else {
                        // Without a stored phone number, the dialog collects a nickname and
                        // number. Its button subscribes only when both are non-empty and the
                        // number has exactly 11 characters. For example, a 10-digit entry shows a
                        // toast and leaves the dialog open, because dismiss is never reached.
                        if (!UserUtils.readMobilePhone()) {
                            mLivephoneDialog.builder().setNegativeButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (TextUtils.isEmpty(mLivephoneDialog.getEtName())) {
                                        UIHelper.ToastUtil1("昵称不能为空");
                                    } else if (TextUtils.isEmpty(mLivephoneDialog.getEtPhone())) {
                                        UIHelper.ToastUtil1("手机号不能为空");
                                    } else if (mLivephoneDialog.getEtPhone().toString().length() != 11) {
                                        UIHelper.ToastUtil("请输入11位的手机号");
                                    } else {
                                        mLivephoneDialog.dismiss();
                                        isSubscribe(bean.getTeacher_id(), bean.getNickname(), String.valueOf(bean.getRoom_id()), finalHolder.linear_pageview);
                                    }
                                }
                            }).show();
                        } else {
                            isSubscribe(bean.getTeacher_id(), bean.getNickname(), String.valueOf(bean.getRoom_id()), finalHolder.linear_pageview);
                        }
                    }
                }
            });
            // The image path is always prefixed with the media host here, and a failed load falls
            // back to a default drawable.
            Glide.with(context).load("http://cloud.media.example/" + bean.getTeaimage()).error(R.drawable.ico_home_tu01).centerCrop().into(holder.iv_imag);
            holder.tv_title.setText(bean.getName());
            // Surname and certificate number are joined by two spaces and a certificate-number
            // caption.
            holder.tv_teacherinfo.setText(bean.getSurname() + "  证书编号：" + bean.getCert_number());
            holder.tv_time.setText(bean.getTitle());
            holder.tv_attention.setText(bean.getSubs_num() + "人");
            // One network request is issued per bind, so scrolling re-requests the viewer count
            // for each row that comes into view.
            initwatch(String.valueOf(bean.getRoom_id()), holder.tv_views);
            holder.linear_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                        Intent intent = new Intent(context, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        context.startActivity(intent);
                    } else {
                        // Only "ing" rooms go on to fetch room details. "free" rooms show a toast
                        // that the room has not started, and any other type does nothing.
                        if (!TextUtils.isEmpty(bean.getTypes())) {
                            if ("ing".equals(bean.getTypes())) {
                                getprivateLivemsg(bean.getRoom_id());
                            } else if ("free".equals(bean.getTypes())) {
                                UIHelper.ToastUtil1("直播间未开播");
                            }
                        }
                    }

                }
            });
        }

        return convertView;
    }

    /**
     * Checks the login again, then requests room details only when the network is up. If only the
     * third-party id is stored, just roomId is sent; otherwise both keys go along with it. On code
     * 1, a room with isfee 1 gets the invitation screen and any other room opens the live screen
     * with pass_type "free". Other codes lead to no navigation here.
     */
    private void getprivateLivemsg(int roomid) {
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            if (NetUtil.checkNetWork()) {
                HashMap<String, String> map = new HashMap<>();
                if (UserUtils.readUserId() == null) {
                    map.put("roomId", String.valueOf(roomid));
                } else {
                    map.put("sessionkey", UserUtils.readUserId());
                    map.put("thirdkey", UserUtils.readThreeUserId());
                    map.put("roomId", String.valueOf(roomid));
                }
                ApiManager.getService().privatelivemsg(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<PrivateLiveMsgBean>() {
                            @Override
                            protected void onSuccess(PrivateLiveMsgBean privateLiveMsgBean) {
                                super.onSuccess(privateLiveMsgBean);
                                if (1 == privateLiveMsgBean.getCode()) {
                                    if (privateLiveMsgBean.getData().getIsfee() == 1) {
                                        Intent intent = new Intent(context, HomeInviteInterfaceActivity.class);
                                        intent.putExtra("roomId", String.valueOf(roomid));
                                        // A sticky post is kept after delivery, so the invitation
                                        // screen receives the VIP price, free count and price even
                                        // if it registers after this post.
                                        EventBus.getDefault().postSticky(new PrivateLiveEvent(String.valueOf(privateLiveMsgBean.getData().getVip_price()), String.valueOf(privateLiveMsgBean.getData().getFree_num()), String.valueOf(privateLiveMsgBean.getData().getPrice())));
                                        context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, PrivateLiveActivity.class);
                                        intent.putExtra("roomId", String.valueOf(roomid));
                                        intent.putExtra("pass_type", "free");
                                        context.startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
            }
        }
    }

    /**
     * Tags the view with its room id before the request and compares the tag on reply, so a
     * recycled view rebound to another room ignores the stale count. For example, a reply for room
     * 7 that arrives after the view was retagged to room 9 is dropped. Without network, the
     * previous text stays.
     */
    private void initwatch(final String roomId, final TextView tv_views) {
        tv_views.setTag(roomId);
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {
                map.put("roomId", roomId);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("roomId", roomId);
            }
            ApiManager.getService().livewatch(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<LiveWatchBean>() {
                        @Override
                        protected void onSuccess(LiveWatchBean liveWatchBean) {
                            super.onSuccess(liveWatchBean);
                            if (1 == liveWatchBean.getCode()) {
                                if (liveWatchBean != null && roomId.equals(tv_views.getTag())) {
                                    // Shows the group count followed by an online-viewers caption.
                                    tv_views.setText(String.valueOf(liveWatchBean.getData().getCount_group()) + "人在线观看");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

        }
    }

    /**
     * Holder filled by the generated binding class. The fields are package-private so that class
     * can assign them.
     */
    static
    class ViewHolder {
        @BindView(R.id.linear_item)
        LinearLayout linear_item;
        @BindView(R.id.linear_pageview)
        LinearLayout linear_pageview;
        @BindView(R.id.iv_imag)
        ImageView iv_imag;
        @BindView(R.id.iv_type)
        ImageView iv_type;
        @BindView(R.id.tv_title)
        MarqueeText tv_title;
        @BindView(R.id.tv_teacherinfo)
        TextView tv_teacherinfo;
        @BindView(R.id.tv_time)
        MarqueeText tv_time;
        @BindView(R.id.tv_attention)
        TextView tv_attention;
        @BindView(R.id.tv_views)
        TextView tv_views;
        @BindView(R.id.linear_views)
        LinearLayout linear_views;
        @BindView(R.id.tv_btn)
        TextView tv_btn;
    }

    private void getprivateLivemsg(final HomeLiveFreeOrVipBean.DataBean.PrivateBean bean) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {
                map.put("roomId", String.valueOf(bean.getRoom_id()));
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("roomId", String.valueOf(bean.getRoom_id()));
            }
            ApiManager.getService().privatelivemsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<PrivateLiveMsgBean>() {
                        @Override
                        protected void onSuccess(PrivateLiveMsgBean privateLiveMsgBean) {
                            super.onSuccess(privateLiveMsgBean);
                            if (1 == privateLiveMsgBean.getCode()) {
                                if (privateLiveMsgBean.getData().getIsfee() == 1) {
                                    Intent intent = new Intent(context, HomeInviteInterfaceActivity.class);
                                    intent.putExtra("roomId", String.valueOf(bean.getRoom_id()));
                                    EventBus.getDefault().postSticky(new PrivateLiveEvent(String.valueOf(privateLiveMsgBean.getData().getVip_price()), String.valueOf(privateLiveMsgBean.getData().getFree_num()), String.valueOf(privateLiveMsgBean.getData().getPrice())));
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, PrivateLiveActivity.class);
                                    intent.putExtra("roomId", String.valueOf(bean.getRoom_id()));
                                    intent.putExtra("pass_type", "free");
                                    context.startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Subscribes the current user to a teacher's room and reflects the outcome in the row's
     * subscribe area. Nothing happens without network. The request needs the session key; without
     * it, the user center opens instead.
     */
    public void isSubscribe(String teacherId, String nickname, String room_id, final LinearLayout linear_pageview) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {
                Intent intent = new Intent(context, UserCenterActivity.class);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                // The mobile number is the stored one, or the one typed in the dialog when none
                // is stored.
                map.put("mobile", UserUtils.readMobilePhone() ? UserUtils.readPhoneNumber() : mLivephoneDialog.getEtPhone());
                map.put("teacher_id", teacherId);
                map.put("nickname", nickname);
                map.put("room_id", room_id);
                ApiManager.getService().getnewestsubscribe(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<BaseBean>() {
                            @Override
                            protected void onSuccess(BaseBean baseBean) {
                                super.onSuccess(baseBean);
                                // Code 1 hides the subscribe area and shows the success dialog,
                                // whose button notifies the listener so the owner can reload. Any
                                // other code keeps the area visible and shows the error dialog.
                                if (1 == baseBean.getCode()) {
                                    linear_pageview.setVisibility(View.GONE);
                                    mHomeLiveResultDialog.builder().setShowSuccess(true).setNegativeButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mHomeLiveResultDialog.dismiss();
                                            if (mHomeGridViewUpdateListener != null) {
                                                mHomeGridViewUpdateListener.updatelistener();
                                            }
                                        }
                                    }).show();
                                } else {
                                    linear_pageview.setVisibility(View.VISIBLE);
                                    mHomeLiveResultDialog.builder().setShowerr(true).setNegativeButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mHomeLiveResultDialog.dismiss();
                                        }
                                    }).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Failures show the exception's message as a toast.
                                UIHelper.ToastUtil1(e.getMessage());
                            }
                        });
            }
        }
    }
}
