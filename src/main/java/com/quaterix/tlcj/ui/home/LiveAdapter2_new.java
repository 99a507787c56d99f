/*
 * Binds each entry of a caller-supplied live list to a LiveTitleView row and routes the row's
 * click callbacks to actions: opening detail pages, opening a teacher page, a collect/share popup,
 * a like request or a reward-payment popup. Actions that need a signed-in user first check
 * UserUtils.readUserId() and, when it is null, start UserCenterActivity with type 1 instead.
 * Popups and their click listeners share state through adapter fields. showCollect and pay store
 * the entry id (and channel) before showing a popup, and the listener reads them later, so the row
 * whose popup was opened last decides what is acted on. setStatus queues a one-time counter
 * override that getView applies on the next bind of that position.
 */
package com.quaterix.tlcj.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.NewsReaderActivity;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.content.BaseTitleView;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.live.LiveTitleView;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.LogUtil;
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

/**
 * BaseAdapter over the caller's list: count, item and id come straight from it, and the list's
 * entries are mutated in place by like and by the setStatus override.
 */
public class LiveAdapter2_new extends BaseAdapter {

    // Position whose counters are overridden on the next bind; -1 means none
    private int resultPosition = -1;
    private int status = 2;
    /**
     * Like count written into the overridden row's rewards field as text.
     */
    private int likeNumber = 0;
    /**
     * Comment count written into the overridden row through setComments.
     */
    private int commentNumber;
    private Context context;
    /**
     * Same list object the caller passed in; getView, the click handlers and the like callback all
     * look entries up by position, the callback using the position captured at click time.
     */
    private List<LivelistBean.DataBean> list;
    /**
     * Reassigned on every getView call, so it only describes the row currently being bound.
     */
    ViewHolder holder = null;
    ShareView shareView;
    /**
     * Reward popup; itemsOnClick reads its amount field and pay-type choice, so it has to be shown
     * through ShowSelectPay before that listener fires.
     */
    SelectPay menuWindow;
    Activity activity;
    EditText etrmb;
    /**
     * Trimmed amount text and pay-type choice read when the pay button is pressed; pay type 0
     * selects Alipay and 1 selects WeChat Pay.
     */
    String moneypay;
    int paytype;
    SelectPayButton selectPayButton;

    /**
     * context starts the detail, login and teacher activities, while activity anchors the popups
     * on R.id.rl_isShow_pay and starts activities from the popup listeners.
     */
    public LiveAdapter2_new(Context context, List<LivelistBean.DataBean> list,Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    /**
     * Only records the values; nothing changes on screen until getView next binds resultPosition,
     * for example after notifyDataSetChanged.
     */
    public void setStatus(int resultPosition, int status, int likeNumber, int commentNumber) {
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
        // Positions double as ids, so an id follows the slot, not the entry, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // The row view is itself the BaseTitleView that the holder wraps; ViewHolder casts it
            // rather than looking up a child.
            convertView = new LiveTitleView(context);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LivelistBean.DataBean bean = list.get(position);
        LogUtil.i("RowsBean", bean.toString());
        holder.baseTitleView.getUserHead().setIsVerification(true);
        // One-shot override: applying it resets resultPosition to -1, so later binds of the same row use
        // the bean's own values. The like count goes into the rewards field as a string.
        if (position == resultPosition) {
            bean.setComments(commentNumber);
            bean.setRewards(String.valueOf(likeNumber));
            resultPosition = -1;
        }
        // Bound after the override so setData sees the updated comment and rewards values.
        holder.baseTitleView.setData(bean);
        // The lambdas capture position rather than the bean, so each handler reads
        // list.get(position) at click time.
        holder.baseTitleView.setItemClickListener(v -> {
            openView(position);
        });
        holder.baseTitleView.setneicanClickListener(v -> {
            openDetail(position);
        });
        holder.baseTitleView.setneicanPayvipClickListener(v -> {
            openDetail(position);
        });
        holder.baseTitleView.setneicanPaynoneClickListener(v -> {
            openView(position);
        });
        holder.baseTitleView.setonMoreClickListener(v -> {
            showmore(position);
        });
        holder.baseTitleView.setonLikeClickListener(v -> {
            like(position);
        });

        holder.baseTitleView.setPayClickListener(v -> {
            pay(position);
        });
        holder.baseTitleView.setPinglunClickListener(v->{
            showmore(position);
        });

        // Wires the row's comment dialog for this entry, passing its id as text, "0" and the
        // author nickname.
        holder.baseTitleView.showCommentAddDialog(holder.baseTitleView,""+bean.getId(),"0",bean.getNickname());
        holder.baseTitleView.setOnShareClickListener(v->{

        });
        // Uses the bean captured at bind time instead of re-reading the list.
        holder.baseTitleView.setUserIconClickListener(v->{
            teacherCenter(bean);
        });
        holder.baseTitleView.setCollectListener(v->{
            showCollect(position);
        });
        holder.baseTitleView.setOnLivePayClickListener(v -> {
            openView(position);
        });
        holder.baseTitleView.setLiveMonthPayClickListener(v->{
            openView(position);
        });
        holder.baseTitleView.setLivePayvipClickListener(v->{
            openView(position);
        });
        return convertView;
    }

    SelectCollect selectCollect;
    private String title ;
    private String content;

    /**
     * Stores id, channel, title and introduction in fields for the later collect or share choice,
     * then shows the popup at the bottom of R.id.rl_isShow_pay, which has to exist in the
     * activity's layout.
     */
    private void showCollect(int position){
        LivelistBean.DataBean itemsBean = list.get(position);
        id = String.valueOf(itemsBean.getId());
        type = String.valueOf(itemsBean.getChannel_id());
        title = itemsBean.getTitle();
        content = itemsBean.getIntroduct();
        selectCollect = new SelectCollect(activity,itemsCollectClick);
        selectCollect.showAtLocation(activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Dismisses the popup first, then either collects the stored id or builds a share link; both
     * choices redirect to login when no user id is stored. Channel "53" links use contentId with
     * type 53, and any other channel uses id with type 54, the same split as openView.
     */
    private View.OnClickListener itemsCollectClick = new View.OnClickListener() {
        public void onClick(View v) {
            selectCollect.dismiss();
            switch (v.getId()) {
                case R.id.tv_collect_collect:
                    if(null == UserUtils.readUserId()){
                        Intent intent = new Intent(activity,UserCenterActivity.class);
                        intent.putExtra("type",1);
                        activity.startActivity(intent);
                    }else {
                        addCollect();
                    }
                    break;
                case R.id.tv_collect_share:
                    if(null == UserUtils.readUserId()){
                        Intent intent = new Intent(activity,UserCenterActivity.class);
                        intent.putExtra("type",1);
                        activity.startActivity(intent);
                    }else {
                        if("53".equals(type)){
                            url = "http://portal.example/api/comment/oneLive?contentId=" + id + "&type=53";
                        }else {
                            url = "http://portal.example/api/comment/oneLive?id=" + id + "&type=54";
                        }
                        showShare();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private String iconUrl = "";
    private String url = "";
    /**
     * Relies on title, content and url left by showCollect and the collect listener; iconUrl stays
     * an empty string here.
     */
    private void showShare(){
        shareView = new ShareView(activity,   itemsShareClick, title,   content,   url,   iconUrl,false);
        shareView.showAtLocation(activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener itemsShareClick = new View.OnClickListener() {
        public void onClick(View v) {


        }
    };

    /**
     * Posts the stored id on an IO thread and handles the reply on the main thread; only a nonzero
     * error code produces a toast with the server message, and success shows nothing.
     */
    private void addCollect(){
        ApiManager.getService().addCollect(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        super.onSuccess(infoBean);
                        if (infoBean.getError() != 0) {
                            UIHelper.ToastUtil1(infoBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Channel "53" entries open the type-53 detail page with a liveId extra and no login check;
     * every other channel requires a user id and opens the type-54 page.
     */
    private void openView(int position) {
        final LivelistBean.DataBean item = list.get(position);
        if("53".equals(item.getChannel_id())){
            Intent intent = new Intent();
            intent.setClass(context, NewsReaderActivity.class);
            intent.putExtra("url", "http://portal.example/api/comment/oneLive?contentId=" + item.getId() + "&type=53");
            intent.putExtra("liveId", item.getId());
            intent.putExtra("title", "直播详情页");
            context.startActivity(intent);
        }else {
            if (null == UserUtils.readUserId()) {
                Intent intent = new Intent(context, UserCenterActivity.class);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, NewsReaderActivity.class);
                intent.putExtra("url", "http://portal.example/api/comment/oneLive?id=" + item.getId() + "&type=54");
                intent.putExtra("title", "内参详情页");
                LogUtil.i("liveId2", item.getId() + "   " + item.getComments());
                context.startActivity(intent);
            }
        }
    }


    /**
     * Behaves like openView's non-"53" branch whatever the channel: login required, then the
     * type-54 page.
     */
    private void openDetail(int position) {
        final LivelistBean.DataBean item = list.get(position);
        if (null == UserUtils.readUserId()) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, NewsReaderActivity.class);
            intent.putExtra("url", "http://portal.example/api/comment/oneLive?id=" + item.getId() + "&type=54");
            intent.putExtra("title", "内参详情页");
            LogUtil.i("liveId2", item.getId() + "   " + item.getComments());
            context.startActivity(intent);
        }
    }

    private void teacherCenter(LivelistBean.DataBean bean){
        Intent intent = new Intent(context, TeacherHomeNewActivity.class);
        intent.putExtra("teacherId",bean.getTeacher_id());
        context.startActivity(intent);
    }



    /**
     * Opens the type-53 page for any entry without a login check; both the more button and the
     * comment button lead here.
     */
    private void showmore(int position) {
        final LivelistBean.DataBean tb = list.get(position);
        Intent intent = new Intent(context, NewsReaderActivity.class);
        intent.putExtra("url","http://portal.example/api/comment/oneLive?contentId=" + tb.getId() + "&type=53");
        intent.putExtra("title", "直播详情页");
        context.startActivity(intent);
    }

    /**
     * Sends the entry id, the fixed type "content" and both stored user keys. Only code 1 changes
     * state: the entry is marked liked (zan 1) and its likes count is raised locally by one, so 7
     * becomes 8 without a reload, then the list redraws. Any other code toasts the server message.
     */
    private void like(int position) {
            if (null == UserUtils.readUserId()) {
                Intent intent = new Intent(context, UserCenterActivity.class);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(list.get(position).getId()));
                map.put("type", "content");
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                ApiManager.getService().setzan(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean result) {
                                if (result.getCode() == 1) {
                                    UIHelper.ToastUtil1("点赞成功");
                                    LivelistBean.DataBean contentBean = list.get(position);
                                    contentBean.setZan(1);
                                    contentBean.setLikes(contentBean.getLikes()+1);
                                    // The entry is the object already held in that slot, so set
                                    // only stores it back.
                                    list.set(position,contentBean);
                                    notifyDataSetChanged();
                                } else if (result.getCode() == 3) {

                                    UIHelper.ToastUtil1(result.getMsg());
                                } else {

                                    UIHelper.ToastUtil1(result.getMsg());
                                }
                            }
                        });

            }
        }
        /**
         * Shared by pay, showCollect and the payment listeners. id holds the entry last chosen for
         * collect or reward, so opening another row's popup replaces it. ContenId is what
         * itemsOneOnClick pays for.
         */
        String ContenId = "";
        String id = "";
        String type = "";
    /**
     * Checks for a login, then remembers the entry id for the reward popup's listener.
     */
    private void pay(int position){
        if (null == UserUtils.readUserId()) {
            Intent intent = new Intent(activity, UserCenterActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } else {
            final LivelistBean.DataBean tb = list.get(position);
            id = String.valueOf(tb.getId());
            ShowSelectPay();
        }
    }

    /**
     * etrmb is taken from this popup instance so the direct pay buttons read the amount typed into
     * it.
     */
    private void ShowSelectPay() {
        menuWindow = new SelectPay(activity,itemsOnClick);
        etrmb = menuWindow.getmoneytype();
        menuWindow.showAtLocation(activity.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        LogUtil.i("haha", "aaafaf");
    }

    /**
     * The direct Alipay and WeChat buttons send the raw amount text untrimmed. The tv_pay button
     * trims the amount, rejects empty input with a toast, and then dispatches on getpaytype: 0
     * uses Alipay, 1 uses WeChat Pay, and any other value sends nothing.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.ali_pay:
                    AliPayUtil.payContent2("aliPay", etrmb.getText().toString(), id, activity, success -> {
                        handleAliPayResult(success);
                    });
                    break;
                case R.id.wechatpay:
                    com.quaterix.tlcj.utils.WXUtils.type = "operation";
                    // The WeChat callback does nothing here; only the Alipay branches report their
                    // result through handleAliPayResult.
                    WXPay.payContent(id, "wxPay", etrmb.getText().toString(), activity, success -> {

                    });
                    break;
                case R.id.tv_pay:
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {
                        switch (paytype) {
                            case 0:
                                AliPayUtil.payContent2("aliPay", moneypay, id, activity, success -> {
                                    handleAliPayResult(success);
                                });
                                menuWindow.dismiss();
                                break;
                            case 1:
                                com.quaterix.tlcj.utils.WXUtils.type = "operation";
                                WXPay.payContent(id, "wxPay", moneypay, activity, success -> {

                                });
                                menuWindow.dismiss();
                                break;
                        }
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Pays for ContenId through the two-argument payment calls; for WeChat it also stores ContenId
     * in the static WXUtils.id before paying.
     */
    private View.OnClickListener itemsOneOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            selectPayButton.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_pay:
                    AliPayUtil.payContent(ContenId,activity,success -> {
                        handleAliPayResult(success);
                    });
                    break;
                case R.id.btn_wei_xin_pay:
                    com.quaterix.tlcj.utils.WXUtils.type = "operation";
                    com.quaterix.tlcj.utils.WXUtils.id = ContenId;
                    WXPay.payContent(ContenId,activity,success -> {
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Turns the Alipay result into a success or failure toast; every Alipay path in both payment
     * listeners calls it.
     */
    final void handleAliPayResult(boolean success) {
        if (success) {
            UIHelper.ToastUtil("支付成功");
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }

    /**
     * Holds the row view cast to BaseTitleView plus two child TextViews looked up once at
     * creation; getView only uses baseTitleView.
     */
    static class ViewHolder {
        private BaseTitleView baseTitleView;
        TextView content;
        TextView tv_all;
        public ViewHolder(View itemView) {
            baseTitleView = (BaseTitleView) itemView;
            content = itemView.findViewById(R.id.content);
            tv_all = itemView.findViewById(R.id.tv_all);
        }
    }
}
