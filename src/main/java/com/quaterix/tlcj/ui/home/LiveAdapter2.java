/*
 * Binds a list of live-content entries to recycled LiveTitleView rows and wires each row's
 * controls to actions: opening a detail web page, opening a teacher page, liking, collecting,
 * sharing, tipping, and one-off or monthly payment. Handlers look up the bean by position in the
 * shared list, and most first check login state through UserUtils, sending the user to the login
 * or phone-binding screen when needed. Each popup's opener stores the chosen item id in a field
 * (id or ContenId), and the popup's click listener reads that field later, so the opener must run
 * first. Network calls run on the io scheduler and report back on the main thread, where they show
 * toasts or update the list and call notifyDataSetChanged. setStatus stages comment and reward
 * counts for one position, and the next bind of that row applies them once.
 */
package com.quaterix.tlcj.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.content.BaseTitleView;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.home.bean.ShareBean;
import com.quaterix.tlcj.ui.live.LiveTitleView;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectCollect;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.ShareView;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class LiveAdapter2 extends BaseAdapter {
    private Context context;
    private List<LivelistBean.DataBean> list;
    /**
     * Position whose staged counts still have to be written into its bean. -1 means nothing is
     * pending, and getView resets it to -1 once the counts are applied.
     */
    private int resultPosition = -1;
    private int status = 2;
    /**
     * Reward count that getView writes into the pending row's bean as a string.
     */
    private int likeNumber = 0;
    private int commentNumber;
    Activity activity;
    /**
     * Shared by every getView call and overwritten on each bind, so row lambdas copy it into a
     * local instead of reading this field when clicked.
     */
    ViewHolder holder = null;
    /**
     * Row whose like button was tapped last. like() snapshots it so that the asynchronous response
     * updates that row's icon.
     */
    private ViewHolder likeHolder;


    public LiveAdapter2(Context context, List<LivelistBean.DataBean> list, Activity activity) {
        super();
        this.context = context;
        this.list = list;
        this.activity = activity;

    }

    /**
     * Only stores values and redraws nothing. For example, setStatus(3, s, 10, 4) makes the next
     * bind of position 3 set comments to 4 and rewards to "10", so the caller has to trigger a
     * rebind for the change to show.
     */
    public void setStatus(final int resultPosition, final int status, final int likeNumber, final int commentNumber) {
        this.resultPosition = resultPosition;
        this.status = status;
        this.likeNumber = likeNumber;
        this.commentNumber = commentNumber;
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
        // Ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // New rows are LiveTitleView instances because the ViewHolder constructor casts the row
        // itself to BaseTitleView.
        if (convertView == null) {
            convertView = new LiveTitleView(context);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LivelistBean.DataBean bean = list.get(position);
        LogUtil.i("RowsBean", bean.toString());
        holder.baseTitleView.getUserHead().setIsVerification(true);
        // The staged counts go into the bean itself, and the pending position is cleared, so later
        // rebinds of this row show the stored values without applying them again.
        if (position == resultPosition) {
            bean.setComments(commentNumber);
            bean.setRewards(String.valueOf(likeNumber));
            resultPosition = -1;
        }
        // Runs after the patch above so the view shows the updated comment and reward counts.
        holder.baseTitleView.setData(bean);
        // Listeners are set again on every bind because a recycled view would otherwise keep
        // lambdas that capture an earlier position.
        holder.baseTitleView.setItemClickListener(view -> openView(position));
        holder.baseTitleView.setneicanClickListener(view -> openDetail(position));
        holder.baseTitleView.setneicanPayvipClickListener(view -> openDetail(position));
        holder.baseTitleView.setonMoreClickListener(view -> showmore(position));
        // Freezes this bind's holder. The holder field will point at another row after the next
        // getView call.
        final ViewHolder rowHolder = holder;
        holder.baseTitleView.setonLikeClickListener(view -> {
            likeHolder = rowHolder;
            like(position);
        });
        holder.baseTitleView.setPayClickListener(v -> pay(position));

        holder.baseTitleView.setPinglunClickListener(view -> showmore(position));
        holder.baseTitleView.showCommentAddDialog(holder.baseTitleView, bean.getId() + "", "0", bean.getNickname());
        holder.baseTitleView.setOnShareClickListener(view -> {
        });
        holder.baseTitleView.setUserIconClickListener(view -> teacherCenter(bean));
        holder.baseTitleView.setCollectListener(view -> showCollect(position));
        holder.baseTitleView.setLiveMonthPayClickListener(view -> openView(position));
        holder.baseTitleView.setLivePayvipClickListener(view -> openView(position));
        holder.baseTitleView.setOnLivePayClickListener(view -> Livepay(position));
        holder.baseTitleView.setLiveMonthPayClickListener(view -> payLiveMonth(bean));
        return convertView;
    }

    /**
     * showCollect fills title and content from the chosen bean. The share flow builds its title
     * and text from the server response instead.
     */
    private String title;
    private String content;
    private String url;

    /**
     * Stores the bean id in the shared id field, because addCollect and getsharedata read id
     * rather than a position. The popup is anchored to rl_isShow_pay, so that view must exist in
     * the activity's layout.
     */
    private void showCollect(int position) {
        LivelistBean.DataBean bean = list.get(position);

        id = String.valueOf(bean.getId());
        title = bean.getTitle();
        content = bean.getIntroduct();
        selectCollect = new SelectCollect(activity, itemsCollectClick);
        selectCollect.showAtLocation(activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    SelectCollect selectCollect;

    /**
     * Both items pass the same gate. With neither a session key nor a third-party key,
     * UserCenterActivity opens with type 1. A non-empty third-party key opens BindPhoneActivity.
     * Only a plain session login reaches the network call.
     */
    private View.OnClickListener itemsCollectClick = v -> {
        // Dismisses the popup before the switch, so it closes whichever item was tapped.
        selectCollect.dismiss();
        switch (v.getId()) {
            case R.id.tv_collect_collect:
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(activity, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    activity.startActivity(intent);
                } else if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
                    Intent intent = new Intent(activity, BindPhoneActivity.class);
                    activity.startActivity(intent);
                } else {

                    addCollect();
                }
                break;
            case R.id.tv_collect_share:
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(activity, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    activity.startActivity(intent);
                } else if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
                    Intent intent = new Intent(activity, BindPhoneActivity.class);
                    activity.startActivity(intent);
                } else {
                    getsharedata();
                }


                break;
        }
    };
    private View.OnClickListener itemsShareClick = v -> {

    };

    /**
     * Does nothing when NetUtil.checkNetWork() is false. Otherwise it requests share data for id
     * with type "1". Code 1 opens the share popup, and any other code shows the server's msg.
     */
    private void getsharedata() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("id", id);
            map.put("type", "1");
            ApiManager.getService().getsharedata(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetSubscriber<ShareBean>() {

                        @Override
                        protected void onSuccess(ShareBean infoBean) {
                            if (infoBean.getCode() == 1) {
                                String icon;
                                // Prefers the content image, and uses teaimage only when images is
                                // null. An empty images string is still used as the icon.
                                if (infoBean.getData().getImages() != null) {
                                    icon = infoBean.getData().getImages();
                                } else {
                                    icon = infoBean.getData().getTeaimage();
                                }
                                showShare(String.valueOf(infoBean.getData().getId()), infoBean.getData().getTitle(), infoBean.getData().getIntroduct(), icon);

                            } else {
                                UIHelper.ToastUtil(infoBean.getMsg());
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            // Lets the base subscriber handle the error first, then shows its
                            // message as a toast.
                            super.onError(e);
                            UIHelper.ToastUtil(e.getMessage());
                        }
                    });
        }
    }

    ShareView shareView;

    /**
     * The id parameter shadows the id field here. The share link is built from the id returned by
     * the server, with type=1.
     */
    private void showShare(String id, String shareTitle, String shareContent, String iconUrl) {
        String url = "http://cloud.example/index/baimo/show/share?id=" + id + "&type=1";
        shareView = new ShareView(activity, itemsShareClick, shareTitle, shareContent, url, iconUrl, false);
        shareView.showAtLocation(activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sends a collect toggle for id. The response data tells which way it went: "1" shows the
     * cancelled toast and "0" shows the collected toast.
     */
    private void addCollect() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "1");
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService().addcanclecollect(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            // Integer.parseInt throws NumberFormatException if data is null or not
                            // numeric. Numbers other than 0 and 1 show no toast.
                            int data = Integer.parseInt(baseBean.getData());
                            if (data == 1) {
                                UIHelper.ToastUtil("取消成功");
                            } else if (data == 0) {
                                UIHelper.ToastUtil("收藏成功");
                            }
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Item id for the one-off payment popup, set by Livepay and read by itemsOneOnClick. It is
     * kept apart from id, which pay and showCollect share.
     */
    String ContenId = "";

    /**
     * Makes no login or binding check before it stores the id and shows the SelectPayButton popup.
     */
    public void Livepay(int position) {
        LivelistBean.DataBean bean = list.get(position);
        ContenId = String.valueOf(bean.getId());
        selectPayButton = new SelectPayButton(activity, itemsOneOnClick);
        selectPayButton.showAtLocation(activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Checks only phone binding through readMobilePhone, not login. A bound user gets
     * PayMonthActivity with the teacher's monthly-plan page, a title and teacherId.
     */
    private void payLiveMonth(LivelistBean.DataBean bean) {
        if (!UserUtils.readMobilePhone()) {
            Intent intent3 = new Intent(context, BindPhoneActivity.class);
            context.startActivity(intent3);
        } else {
            Intent intent1 = new Intent(context, PayMonthActivity.class);
            intent1.putExtra("url", "http://cloud.example/index/baimo/show/paymonth?teacherid=" + bean.getTeacher_id());
            intent1.putExtra("title", "老师包月");
            intent1.putExtra("teacherId", bean.getTeacher_id());
            context.startActivity(intent1);
        }
    }

    /**
     * Uses early returns for the login and binding gate, then opens LiveBAction_h5Activity on the
     * liveshow page for the bean id.
     */
    private void openView(int position) {
        LivelistBean.DataBean bean = list.get(position);
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {

            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
            return;
        } else if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
            Intent intent = new Intent(activity, BindPhoneActivity.class);
            activity.startActivity(intent);
            return;
        }
        // Channel "53" changes only the title extra, to the live-detail title. The url and id
        // extras are the same in both branches.
        if ("53".equals(bean.getChannel_id())) {
            Intent intent = new Intent();  //Itent就是我们要发送的内容
            intent.setClass(context, LiveBAction_h5Activity.class);
            intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id=" + bean.getId());
            intent.putExtra("id", String.valueOf(bean.getId()));
            intent.putExtra("title", "直播详情页");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, LiveBAction_h5Activity.class);
            intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id=" + bean.getId());
            intent.putExtra("id", String.valueOf(bean.getId()));
            intent.putExtra("title", "内参详情页");
            context.startActivity(intent);
        }
    }

    /**
     * Has the same gate and destination as openView, written as if/else instead of early returns.
     */
    private void openDetail(int position) {
        LivelistBean.DataBean bean = list.get(position);
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {

            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(UserUtils.readThreeUserId())) {
            Intent intent = new Intent(activity, BindPhoneActivity.class);
            activity.startActivity(intent);
        } else {
            if ("53".equals(bean.getChannel_id())) {
                Intent intent = new Intent();  //Itent就是我们要发送的内容
                intent.setClass(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id=" + bean.getId());
                intent.putExtra("id", String.valueOf(bean.getId()));
                intent.putExtra("title", "直播详情页");
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id=" + bean.getId());
                intent.putExtra("id", String.valueOf(bean.getId()));
                intent.putExtra("title", "内参详情页");
                context.startActivity(intent);
            }
        }
    }

    private void teacherCenter(LivelistBean.DataBean bean) {
        Intent intent = new Intent(context, TeacherHomeNewActivity.class);
        intent.putExtra("teacherId", bean.getTeacher_id());
        context.startActivity(intent);
    }

    /**
     * Opens the same detail page as openView and openDetail, but with no login or binding check.
     */
    private void showmore(int position) {
        LivelistBean.DataBean bean = list.get(position);
        if ("53".equals(bean.getChannel_id())) {
            Intent intent = new Intent();  //Itent就是我们要发送的内容
            intent.setClass(context, LiveBAction_h5Activity.class);
            intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id=" + bean.getId());
            intent.putExtra("id", String.valueOf(bean.getId()));
            intent.putExtra("title", "直播详情页");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, LiveBAction_h5Activity.class);
            intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id=" + bean.getId());
            intent.putExtra("id", String.valueOf(bean.getId()));
            intent.putExtra("title", "内参详情页");
            context.startActivity(intent);
        }
    }

    /**
     * The gate differs from openView's. A third-party login is sent to BindPhoneActivity only when
     * readMobilePhone() is false, so a bound third-party user may like.
     */
    private void like(int position) {

        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {

            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(UserUtils.readThreeUserId()) && !UserUtils.readMobilePhone()) {
                Intent intent = new Intent(context, BindPhoneActivity.class);
                context.startActivity(intent);
                return;
            }
            // Taken before the asynchronous call, because likeHolder can be replaced by another
            // tap before the response arrives.
            final ViewHolder likedHolder = likeHolder;
            HashMap<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(list.get(position).getId()));
            map.put("type", "content");
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            ApiManager.getService().setzan(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            // Code 1 updates the bean locally; for example, likes 7 becomes 8 and
                            // zan becomes 1. Code 2 clears the stored user id and opens the login
                            // screen. Code 3 uses ToastUtil1, and any other code uses ToastUtil.
                            if (baseBean.getCode() == 1) {
                                UIHelper.ToastUtil1("点赞成功");
                                LivelistBean.DataBean contentBean = list.get(position);
                                contentBean.setZan(1);
                                contentBean.setLikes(contentBean.getLikes() + 1);
                                list.set(position, contentBean);
                                likedHolder.baseTitleView.setlikes(true);
                                // Rebinds all rows so the incremented count in the bean reaches
                                // the view.
                                notifyDataSetChanged();
                            } else if (baseBean.getCode() == 2) {
                                UserUtils.setUserId(null);
                                Intent intent = new Intent(context, UserCenterActivity.class);
                                intent.putExtra("type", 1);
                                context.startActivity(intent);
                            } else if (baseBean.getCode() == 3) {
                                UIHelper.ToastUtil1(baseBean.getMsg());
                            } else {
                                UIHelper.ToastUtil(baseBean.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * A missing login goes to UserCenterActivity and an unbound phone goes to BindPhoneActivity.
     * Only then is the bean id stored in id and the tip popup shown.
     */
    private void pay(int position) {
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {

            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else if (!UserUtils.readMobilePhone()) {
            Intent intent = new Intent(context, BindPhoneActivity.class);
            context.startActivity(intent);
        } else {
            LivelistBean.DataBean tb = list.get(position);
            id = String.valueOf(tb.getId());
            ShowSelectPay();
        }
    }

    /**
     * Amount field of the current SelectPay popup, cached by ShowSelectPay and read by the ali_pay
     * branch.
     */
    EditText etrmb;


    String moneypay;
    int paytype;

    SelectPay menuWindow;

    String id = "";
    String type = "";

    /**
     * 显示支付弹窗
     */
    private void ShowSelectPay() {
        // A new popup is created on each call. itemsOnClick reads menuWindow, so it always refers
        // to the most recent popup.
        menuWindow = new SelectPay(activity, itemsOnClick);
        etrmb = menuWindow.getmoneytype();
        menuWindow.showAtLocation(activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        LogUtil.i("haha", "aaafaf");

    }

    /**
     * For tv_pay, the trimmed amount and the pay type are read from the popup. An empty amount
     * only shows a prompt. Pay type 0 starts Alipay, 1 starts WeChat, and any other value does
     * nothing.
     */
    private View.OnClickListener itemsOnClick = v -> {
        menuWindow.dismiss();

        switch (v.getId()) {

            case R.id.tv_pay:

                this.moneypay = menuWindow.getmoneytype().getText().toString().trim();
                this.paytype = menuWindow.getpaytype();
                if (this.moneypay.isEmpty()) {
                    UIHelper.ToastUtil1("请输入打赏金额");
                } else {
                    switch (paytype) {
                        case 0:
                            AliPayUtil.payContent(this.moneypay, id, "alipay", this.activity, result -> {
                                handleAliPayResult(result);
                            });
                            menuWindow.dismiss();

                            break;
                        case 1:
                            // Sets the static WXUtils.type before WeChat pay starts. The WeChat
                            // callback here has an empty body, so this class shows no result toast
                            // for it.
                            WXUtils.type = "operation";
                            WXPay.paydashang(this.moneypay, id, "wxpay", this.activity, result -> {
                            });
                            menuWindow.dismiss();

                            break;
                    }


                }

                break;

            case R.id.ali_pay:
                // Unlike tv_pay, this branch takes the amount from etrmb (the popup's input)
                // untrimmed.
                AliPayUtil.payContent(etrmb.getText().toString(), id, this.activity, result -> {
                    handleAliPayResult(result);
                });
                break;
            case R.id.wechatpay:
                WXUtils.type = "operation";
                // This WeChat path sends only the item id, with no amount.
                WXPay.payContent(id, this.activity, result -> {
                });
                break;
            default:
                break;
        }


    };

    SelectPayButton selectPayButton;
    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOneOnClick = v -> {
        selectPayButton.dismiss();
        switch (v.getId()) {
            case R.id.btn_take_pay:

                AliPayUtil.payOne("alipay", "content", ContenId, this.activity, result -> {
                    handleAliPayResult(result);
                });
                break;

            case R.id.btn_wei_xin_pay:
                WXUtils.type = "operation";
                WXUtils.id = this.ContenId;
                WXPay.payOneContent("wxpay", "content", ContenId, this.activity, result -> {
                });
                break;
            default:
                break;
        }
    };
    /**
     * 支付结果
     *
     * @param result true支付成功
     */
    final void handleAliPayResult(boolean result) {
        // Every Alipay path in this class reports here. The WeChat paths pass empty callbacks, so
        // they never reach this method.
        if (result) {
            UIHelper.ToastUtil("支付成功");
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }

    /**
     * Holds the row view cast to BaseTitleView. content and tv_all are found by id inside the row
     * and are null if the layout lacks those ids.
     */
    static class ViewHolder {
        private BaseTitleView baseTitleView;
        TextView tv_all;
        TextView content;

        public ViewHolder(View itemView) {
            baseTitleView = (BaseTitleView) itemView;
            content = itemView.findViewById(R.id.content);
            tv_all = itemView.findViewById(R.id.tv_all);


        }
    }
}
