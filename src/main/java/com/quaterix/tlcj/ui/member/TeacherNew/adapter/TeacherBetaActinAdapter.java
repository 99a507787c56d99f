/*
 * Shows a list of article items in a RecyclerView and handles the taps on each row: open the
 * article page, like it, show the lock dialog, or pay a reward. onBindViewHolder fills a row from
 * its ListBean and attaches the listeners. A pay tap goes through pay(), which checks login and
 * phone binding, stores the article id in a field and opens a SelectPay popup; the popup's buttons
 * call itemsOnClick, which reads the amount and starts Alipay or WeChat payment. A like tap goes
 * to dianzan(), which posts to the API and, on success, updates the bean and redraws the list. The
 * fields id, moneypay, paytype and menuWindow are written by pay() and itemsOnClick and read by
 * itemsOnClick, so pay() must run before any popup button fires.
 */
package com.quaterix.tlcj.ui.member.TeacherNew.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.CallBoolean;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.TeacherHomeInternalReferenceBean;
import com.quaterix.tlcj.ui.member.Dialog.TeacherHomeVerificationphoneDialog;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * The list is kept by reference, so changes the caller makes to it show only after a notify call.
 */
public class TeacherBetaActinAdapter extends RecyclerView.Adapter<TeacherBetaActinAdapter.ViewHolder>{
    /**
     * This must be an Activity and not only a Context, because pay() calls findViewById on it to
     * anchor the popup.
     */
    Activity context;
    /**
     * Built once in the constructor and shared by every row's lock icon.
     */
    TeacherHomeVerificationphoneDialog mDialog;
    List<TeacherHomeInternalReferenceBean.DataBean.ListBean> list;
    /**
     * Replaced on each pay() call; itemsOnClick dismisses it and reads the amount and payment type
     * from it.
     */
    SelectPay menuWindow;
    EditText etrmb;
    /**
     * 文章id
     **/
    String id;
    /**
     * 打赏金额
     **/
    String moneypay;
    /**
     * 支付类型
     **/
    int paytype;
    public TeacherBetaActinAdapter(Activity context, List<TeacherHomeInternalReferenceBean.DataBean.ListBean> list) {
        this.list = list;
        this.context = context;
        mDialog = new TeacherHomeVerificationphoneDialog(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent so that it gets layout params, but with attachToRoot
        // false, because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_teacher_betaactin, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listeners below capture this bean and position. Rebinding a recycled holder replaces
        // them, so a row's taps always act on the item bound to it last.
        final TeacherHomeInternalReferenceBean.DataBean.ListBean bean = list.get(position);
        Picasso.with(context).load("http://cloud.finance.example/" + bean.getImages()).into(holder.img_icon);
        holder.tv_title.setText(bean.getTitle());
        // For example, 12 collects is shown as "12人收藏".
        holder.tv_collectnumber.setText(bean.getCollects() + "人收藏");
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
        holder.textLikenumber.setText(String.valueOf(bean.getLikes()));
        holder.tv_rewardnumber.setText(String.valueOf(bean.getRewards()));
        holder.tv_commentNumber.setText(String.valueOf(bean.getComments()));
        // A praise of 1 draws the liked state; any other value draws the normal state. Both
        // branches set all three views, because a recycled holder may still show the previous
        // item's state.
        if (1 == bean.getPraise()) {
            Glide.with(context).load(R.mipmap.icon_selected_zan).into(holder.imageLike);
            holder.textLike.setTextColor(context.getResources().getColor(R.color.red));
            holder.textLikenumber.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            Glide.with(context).load(R.mipmap.icon_normal_zan).into(holder.imageLike);
            holder.textLike.setTextColor(context.getResources().getColor(R.color.photo_mask));
            holder.textLikenumber.setTextColor(context.getResources().getColor(R.color.photo_mask));
        }

        holder.lin_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(bean);
            }
        });
        holder.image_suo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.builder().show();
            }
        });
        holder.lin_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web page activity, passing the article id both inside the URL and as
                // the "id" extra.
                Intent intent=new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.finance.example/index/baimo/show/liveshow?id="+bean.getId());
                intent.putExtra("id", String.valueOf(bean.getId()));
                intent.putExtra("title","内参详情");
                context.startActivity(intent);
            }
        });
        holder.ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The position passed here is the one captured at bind time.
              pay(position);
            }
        });
    }


    /**
     * Users with neither a session id nor a third-party id are sent to UserCenterActivity with
     * type 1. Unlike dianzan(), any logged-in user without a bound mobile number is sent to phone
     * binding here, not only third-party users.
     */
    private void pay(int position)
    {
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null
                )
        {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        }
        else
        {
            if (!UserUtils.readMobilePhone())
            {
                Intent intent = new Intent(context, BindPhoneActivity.class);
                context.startActivity(intent);
                return;
            }
            // Kept in a field because itemsOnClick reads it later, after this method has returned.
            id = String.valueOf(list.get(position).getId());
            menuWindow = new SelectPay(context, itemsOnClick);
            if (menuWindow != null)
            {
                //设置layout在PopupWindow中显示的位置
                menuWindow.showAtLocation(context.findViewById(R.id.rl_isShow_pay),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        }
    }


    /**
     * Every button first dismisses the popup, whichever button was tapped.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            menuWindow.dismiss();
            switch (v.getId())
            {
                // This button always uses Alipay, whatever payment type is selected in the popup.
                case R.id.ali_pay://支付宝
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    // The trimmed text is checked only for emptiness: "  " shows the toast and
                    // stops, while any other text is passed on as the amount.
                    if (moneypay.isEmpty())
                    {
                        UIHelper.ToastUtil1("请输入打赏金额");
                        return;
                    }
                    AliPayUtil.paynew(null, null, id, moneypay, null, 1, null, null, context, new CallBoolean()
                    {
                        @Override
                        public void getBoolean(Boolean success)
                        {
                            handleAliPayResult(success);
                        }
                    });
                    break;
                // Uses the payment type chosen in the popup: 0 pays through Alipay, 1 through
                // WeChat, and any other value does nothing after the dismissal.
                case R.id.tv_pay:
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    if (moneypay.isEmpty())
                    {
                        UIHelper.ToastUtil1("请输入打赏金额");
                        return;
                    }
                    switch (paytype)
                    {
                        case 0:
                            AliPayUtil.paynew(null, null, id, moneypay,
                                    null, 1, null, null, context, new CallBoolean()
                                    {
                                        @Override
                                        public void getBoolean(Boolean success)
                                        {
                                            handleAliPayResult(success);
                                        }
                                    });
                            menuWindow.dismiss();
                            break;
                        case 1:
                            // The static WXUtils.type is set before the payment starts, so it
                            // holds "operation" for the WeChat flow that follows.
                            WXUtils.type = "operation";
                            // The callback is empty, so this adapter shows no result toast after a
                            // WeChat payment.
                            WXPay.paynew(null, null, id, moneypay, null, 1, null, null, context, new CallBoolean()
                            {
                                @Override
                                public void getBoolean(Boolean success)
                                {
                                }
                            });
                            menuWindow.dismiss();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Maps the Alipay result to a toast only; the row's reward count is not changed here.
     */
    final void handleAliPayResult(boolean result)
    {
        if (result)
        {
            UIHelper.ToastUtil1("支付成功");
        }
        else
        {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }


    }


    /**
     * Sends a like for an article. A third-party user without a bound mobile number is sent to
     * phone binding instead.
     */
    private void dianzan(final TeacherHomeInternalReferenceBean.DataBean.ListBean item) {
        // Same login check as pay(): with neither id, the user goes to UserCenterActivity with
        // type 1.
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            // Only a user with a non-empty third-party id and no bound phone is redirected. A user
            // with only a session id can like without a bound phone.
            if (!TextUtils.isEmpty(UserUtils.readThreeUserId()) && !UserUtils.readMobilePhone()) {
                Intent intent = new Intent(context, BindPhoneActivity.class);
                context.startActivity(intent);
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(item.getId()));
                map.put("type", "content");
                map.put("sessionkey", UserUtils.readUserId());
                // In this branch the third-party id is empty or the user has a bound mobile number.
                map.put("thirdkey", UserUtils.readThreeUserId());
                // The request runs on the io scheduler, and the result is delivered on the main
                // thread so the adapter can be changed safely there.
                ApiManager.getService().setzan(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                // On code 1 the bean is updated locally, for example likes 5
                                // becomes 6 and praise becomes 1. notifyDataSetChanged() then
                                // rebinds the rows, so the red liked state appears. Code 3 and
                                // every other code show the server message through two different
                                // toast helpers.
                                if (baseBean.getCode() == 1) {
                                    UIHelper.ToastUtil1("点赞成功");
                                    item.setPraise(1);
                                    item.setLikes(item.getLikes() + 1);
                                    notifyDataSetChanged();
                                }else if (baseBean.getCode()==3){
                                    UIHelper.ToastUtil1(baseBean.getMsg());
                                }else {
                                    UIHelper.ToastUtil(baseBean.getMsg());
                                }
                            }
                        });
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position.
        return position;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are package-private so that the binding class in the same package can assign
     * them; ButterKnife.bind in the constructor runs that binding.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.lin_item)
        LinearLayout lin_item;
        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_collectnumber)
        TextView tv_collectnumber;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.image_suo)
        ImageView image_suo;
        @BindView(R.id.lin_like)
        LinearLayout lin_like;
        @BindView(R.id.imageLike)
        ImageView imageLike;
        @BindView(R.id.textLike)
        TextView textLike;
        @BindView(R.id.textLikenumber)
        TextView textLikenumber;
        @BindView(R.id.ll_pay)
        LinearLayout ll_pay;
        @BindView(R.id.image_pay)
        ImageView image_pay;
        @BindView(R.id.tv_reward)
        TextView tv_reward;
        @BindView(R.id.tv_rewardnumber)
        TextView tv_rewardnumber;
        @BindView(R.id.lin_comment)
        LinearLayout lin_comment;
        @BindView(R.id.imageComment)
        ImageView imageComment;
        @BindView(R.id.textlun)
        TextView textlun;
        @BindView(R.id.tv_commentNumber)
        TextView tv_commentNumber;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
