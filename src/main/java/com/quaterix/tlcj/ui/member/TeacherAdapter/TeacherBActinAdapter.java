/*
 * Shows teacher posts in a RecyclerView, one row per BActinBean.DataBean from the list passed in,
 * and handles the taps on each row. onBindViewHolder fills the row's text and icons, picks which
 * of three payment panes to show from the bean's pay, isPay and isVip values, and sets listeners:
 * most of them open LiveBAction_h5Activity on the post's page, the like area calls dianzan, and
 * the reward area calls pay. pay stores the post id in the shared id field and opens a SelectPay
 * popup whose buttons go to itemsOnClick, which reads the amount and starts an Alipay or WeChat
 * payment. dianzan sends the like to the server and redraws the row when it succeeds.
 */
package com.quaterix.tlcj.ui.member.TeacherAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.base.NinePictureView;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.member.Bean.BActinBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class TeacherBActinAdapter extends RecyclerView.Adapter<TeacherBActinAdapter.ViewHolder> {
    /**
     * Backing data, held by reference from the constructor; getItemCount and every bind read it,
     * so changes to it need a notify call to show.
     */
    List<BActinBean.DataBean> list;
    /**
     * Used to inflate rows, start screens, find the popup anchor R.id.rl_isShow_pay and pass to
     * the payment helpers; findViewById is why it has to be an Activity.
     */
    Activity context;
    /**
     * The reward popup opened by pay; itemsOnClick reads the amount and pay type from it, so it
     * must be set before any of its buttons fire.
     */
    SelectPay menuWindow;
    SelectPayButton selectPayButton;
    /**
     * Post id stored by the last pay call; the popup's buttons read it later, so a later pay call
     * replaces the id that gets paid for.
     */
    String id;
    /**
     * Amount text and pay type last read from the popup by itemsOnClick; in its switch 0 means
     * Alipay and 1 WeChat Pay.
     */
    String moneypay;
    int paytype;

    EditText etrmb;

    public TeacherBActinAdapter(List<BActinBean.DataBean> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public TeacherBActinAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since the RecyclerView attaches the row itself; the
        // ViewHolder constructor then binds its views.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_teacher_bactin,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherBActinAdapter.ViewHolder holder, int position) {
        // The bean is captured final so every listener set below acts on this row's data;
        // listeners are set again on each bind, replacing those left from the holder's previous
        // row.
        final BActinBean.DataBean bean = list.get(position);
        LogUtil.i("teacherimg=", "http://cloud.example/"+bean.getImages());
        // The teacher image URL is the fixed host prefix plus getTeaimage.
        GlideUtils.loadImage(context,"http://cloud.example/"+bean.getTeaimage(),holder.img_teacher);
        holder.tv_teachername.setText(bean.getNickname());
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
        holder.tv_liulannumber.setText("浏览量："+bean.getHits());
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getIntroduct());
        holder.textLike.setText("赞 "+bean.getLikes());
        holder.tv_rewardnumber.setText("打赏 "+bean.getRewards());
        holder.tv_commentNumber.setText(String.valueOf(bean.getComments()));

        // Both a bold typeface and fake bold on the paint are set, so the title draws bold even
        // where the font lacks a bold face.
        holder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        holder.tv_title.getPaint().setFakeBoldText(true);

        // Only zan equal to 1 counts as liked, with the selected icon and red text; any other
        // value gets the normal icon, which also resets a recycled row.
        if (1==bean.getZan()){
            Glide.with(context).load(R.mipmap.icon_selected_zan).into(holder.imageLike);
            holder.textLike.setTextColor(context.getResources().getColor(R.color.red));
        }else{
            Glide.with(context).load(R.mipmap.icon_normal_zan).into(holder.imageLike);
            holder.textLike.setTextColor(context.getResources().getColor(R.color.photo_mask));
        }

        // Picks which of the three panes shows. pay "1": isPay 0 shows the single-purchase pane,
        // isPay 1 only the free pane. pay "2": isVip 0 shows the VIP pane, isVip 1 the
        // single-purchase pane. pay "0" shows only the free pane. Any other value leaves some
        // panes as the recycled row had them, e.g. pay "1" with isPay 2 hides the free pane and
        // keeps the other two unchanged.
        if ("1".equals(bean.getPay())){
            holder.lin_freebatin_pay.setVisibility(View.GONE);
            if (0==bean.getIsPay()){
                holder.lin_bactin_pay_one.setVisibility(View.VISIBLE);
                holder.lin_pay_vip.setVisibility(View.GONE);
            }else if (1==bean.getIsPay()){
                holder.lin_bactin_pay_one.setVisibility(View.GONE);
                holder.lin_pay_vip.setVisibility(View.GONE);
                holder.lin_freebatin_pay.setVisibility(View.VISIBLE);
            }
        }else if ("2".equals(bean.getPay())){
            holder.lin_freebatin_pay.setVisibility(View.GONE);
            if (0==bean.getIsVip()){
                holder.lin_bactin_pay_one.setVisibility(View.GONE);
                holder.lin_pay_vip.setVisibility(View.VISIBLE);
            }else if (1==bean.getIsVip()){
                holder.lin_bactin_pay_one.setVisibility(View.VISIBLE);
                holder.lin_pay_vip.setVisibility(View.GONE);
            }
        }else if ("0".equals(bean.getPay())){
            holder.lin_bactin_pay_one.setVisibility(View.GONE);
            holder.lin_pay_vip.setVisibility(View.GONE);
            holder.lin_freebatin_pay.setVisibility(View.VISIBLE);
        }


        // The title, content, comment area, whole item and each of the three panes all start the
        // same detail screen: the page URL with the post id appended, the id as a string and a
        // fixed title.
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id="+bean.getId());
                intent.putExtra("id",String.valueOf(bean.getId()));
                intent.putExtra("title", "内参详情");
                context.startActivity(intent);
            }
        });
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id="+bean.getId());
                intent.putExtra("id",String.valueOf(bean.getId()));
                intent.putExtra("title", "内参详情");
                context.startActivity(intent);
            }
        });
        holder.lin_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id="+bean.getId());
                intent.putExtra("id",String.valueOf(bean.getId()));
                intent.putExtra("title", "内参详情");
                context.startActivity(intent);
            }
        });

        // Every bind resets the toggle to its collapsed label and three lines, so a recycled
        // holder does not keep another row's expanded state.
        holder.tv_all.setText("全文");
        holder.tv_content.setMaxLines(3);
        // Once laid out, show the expand toggle when the text is truncated
        holder.tv_content.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("LiveTitle",holder.tv_content.getLineCount());
                // getLineCount returns 0 before layout, and the lines > 0 guard then skips the
                // check, so the layout is only read once it exists.
                Layout layout = holder.tv_content.getLayout();
                int lines = holder.tv_content.getLineCount();
                if ( lines > 0) {
                    // Example: a long text capped at 3 lines reports 3 lines with ellipsized
                    // characters on the last one, so the toggle shows. The second branch shows it
                    // whenever more than 3 lines are reported and the channel id is "54"; every
                    // other case hides it.
                    if ((layout.getEllipsisCount(lines - 1) > 0 && lines == 3)) {
                        holder.tv_all.setVisibility(View.VISIBLE);
                        holder.tv_content.setMaxLines(3);
                    }else if (lines>3&& "54".equals(bean.getChannel_id())){
                        holder.tv_all.setVisibility(View.VISIBLE);
                        holder.tv_content.setMaxLines(3);
                    }  else {
                        holder.tv_all.setVisibility(View.GONE);
                    }
                }
            }
        }, 20);

        // Reads the current label to decide: "收起" switches back to "全文" with three lines,
        // otherwise the label becomes "收起" and the line limit is lifted.
        holder.tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("收起".equals(holder.tv_all.getText())) {
                    holder.tv_all.setText("全文");
                    holder.tv_content.setMaxLines(3);
                } else {
                    holder.tv_all.setText("收起");
                    holder.tv_content.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });

        // position is the one captured at bind time; dianzan reads the bean at that index when
        // tapped.
        holder.lin_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(position);
            }
        });

        holder.ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked here first; pay then checks login and the phone again
                // before opening the popup.
                if (!UserUtils.readMobilePhone()) {
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    context.startActivity(intent);
                } else {
                    pay(position);
                }

            }
        });


        holder.lin_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id="+bean.getId());
                intent.putExtra("id",String.valueOf(bean.getId()));
                intent.putExtra("title", "内参详情");
                context.startActivity(intent);
            }
        });
        holder.lin_freebatin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id="+bean.getId());
                intent.putExtra("id",String.valueOf(bean.getId()));
                intent.putExtra("title", "内参详情");
                context.startActivity(intent);
            }
        });

        holder.lin_bactin_pay_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id="+bean.getId());
                intent.putExtra("id",String.valueOf(bean.getId()));
                intent.putExtra("title", "内参详情");
                context.startActivity(intent);
            }
        });
        holder.lin_pay_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id="+bean.getId());
                intent.putExtra("id",String.valueOf(bean.getId()));
                intent.putExtra("title", "内参详情");
                context.startActivity(intent);
            }
        });

    }

    private void PayOne(int position) {
        BActinBean.DataBean bean = list.get(position);
        id=String.valueOf(bean.getId());
        selectPayButton = new SelectPayButton(context, itemsOneOnClick);
        selectPayButton.showAtLocation(context.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener itemsOneOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // 隐藏弹窗
            selectPayButton.dismiss();
            switch (v.getId()) {

                case R.id.btn_take_pay:
                    // 支付宝支付
                    AliPayUtil.payOne("alipay", "content", id,context,
                            (b) ->handleAliPayResult(b));
                    break;
                case R.id.btn_wei_xin_pay:
                    // 微信支付
                    WXUtils.type = "operation";
                    WXUtils.id =  id;
                    WXPay.payOneContent("wxpay", "content", id,context,
                            (b) ->{
                            });
                    break;
            }
        }
    };

    private void Payvip(BActinBean.DataBean bean) {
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

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the position, so an id names a slot rather than a post and changes when rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row views filled by ButterKnife through the generated binding class; field names and ids
     * must match that class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_teacher)
        ImageView img_teacher;
        @BindView(R.id.tv_teachername)
        TextView tv_teachername;
        @BindView(R.id.time)
        TextView tv_time;
        @BindView(R.id.tv_liulannumber)
        TextView tv_liulannumber;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.content)
        TextView tv_content;
        @BindView(R.id.tv_all)
        TextView tv_all;
        @BindView(R.id.ninepictureview)
        NinePictureView ninepictureview;
        @BindView(R.id.lin_item)
        LinearLayout lin_item;
        @BindView(R.id.ll_dz)
        LinearLayout ll_dz;
        @BindView(R.id.lin_like)
        LinearLayout lin_like;
        @BindView(R.id.imageLike)
        ImageView imageLike;
        @BindView(R.id.textLike)
        TextView textLike;
        @BindView(R.id.ll_pay)
        LinearLayout ll_pay;
        @BindView(R.id.image_pay)
        ImageView image_pay;
        @BindView(R.id.tv_rewardnumber)
        TextView tv_rewardnumber;
        @BindView(R.id.lin_comment)
        LinearLayout lin_comment;
        @BindView(R.id.tv_commentNumber)
        TextView tv_commentNumber;
        @BindView(R.id.lin_bactin_pay_one)
        RelativeLayout lin_bactin_pay_one;
        @BindView(R.id.lin_freebatin_pay)
        RelativeLayout lin_freebatin_pay;
        @BindView(R.id.lin_pay_vip)
        RelativeLayout lin_pay_vip;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ViewHolder.this, itemView);
        }
    }

    /**
     * No session key and no third-party key opens UserCenterActivity with type 1; no bound phone
     * opens BindPhoneActivity; otherwise the post id is stored in id and the reward popup is shown
     * at the bottom, centred, on the activity's R.id.rl_isShow_pay view.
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
            id = String.valueOf(list.get(position).getId());
            menuWindow = new SelectPay(context, itemsOnClick);
            menuWindow.showAtLocation(context.findViewById(R.id.rl_isShow_pay),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Handles the reward popup's buttons after dismissing it. tv_pay pays with the type chosen in
     * the popup, while ali_pay always uses Alipay. Both read the trimmed amount, stop with a toast
     * when it is empty, and pay for the id stored by pay.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // 隐藏弹窗
            menuWindow.dismiss();
            switch (v.getId()) {

                case R.id.tv_pay:
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {

                        // paytype 0 starts Alipay, whose result goes to handleAliPayResult; 1 sets
                        // the shared WXUtils.type before starting WeChat Pay, whose callback here
                        // does nothing; any other value starts no payment and shows nothing.
                        switch (paytype) {
                            case 0:
                                // 支付宝支付
                                AliPayUtil.paynew(null, null, id, moneypay,null,1,
                                        null,null,context,(b) ->handleAliPayResult(b));
                                menuWindow.dismiss();
                                break;
                            case 1:
                                // 微信支付
                                WXUtils.type = "operation";
                                WXPay.paynew(null, null, id, moneypay,null,1,
                                        null,null,context, (b) ->{
                                        });
                                menuWindow.dismiss();
                                break;
                            default:
                                break;
                        }
                    }

                    break;
                case R.id.ali_pay:

                    // This button reads the amount from the input, as tv_pay does.
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                        break;
                    }
                    AliPayUtil.paynew(null, null, id, moneypay,null,1,
                            null,null,context,(b) ->handleAliPayResult(b));
                    break;

            }
        }
    };

    /**
     * Shows a toast for the Alipay outcome: a success message on true, a retry message on false.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    /**
     * Sends a like for the post at position. No session key and no third-party key opens
     * UserCenterActivity with type 1; a non-empty third-party key without a bound phone opens
     * BindPhoneActivity; otherwise the post id, its type and both user keys go to setzan.
     */
    private void dianzan(final int position) {
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(UserUtils.readThreeUserId()) && !UserUtils.readMobilePhone()) {
            Intent intent = new Intent(context, BindPhoneActivity.class);
            context.startActivity(intent);
        } else {
            // The row tapped is kept, so the reply updates it wherever it now sits.
            final BActinBean.DataBean liked = list.get(position);
            HashMap<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(list.get(position).getId()));
            map.put("type", String.valueOf(list.get(position).getType()));
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            // The request runs on the io scheduler and its reply is handled on the main thread,
            // where the list and adapter may be touched.
            ApiManager.getService().setzan(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            // Code 1 marks the bean liked and raises its count by one, e.g. likes
                            // 7 becomes 8, then looks up its current index; -1 means the row is
                            // gone and nothing is redrawn. The payload 1 still leads to a full
                            // rebind, since the payload overload of onBindViewHolder is not
                            // overridden. Code 3 and other codes show the server message through
                            // different toast helpers.
                            if (baseBean.getCode() == 1) {
                                UIHelper.ToastUtil1("点赞成功");
                                liked.setZan(1);
                                liked.setLikes(liked.getLikes()+1);
                                int at = list.indexOf(liked);
                                if (at >= 0) {
                                    notifyItemChanged(at, 1);
                                }
                            } else if (baseBean.getCode() == 3) {
                                UIHelper.ToastUtil1(baseBean.getMsg());
                            } else {
                                UIHelper.ToastUtil(baseBean.getMsg());
                            }
                        }
                    });

        }

    }

}
