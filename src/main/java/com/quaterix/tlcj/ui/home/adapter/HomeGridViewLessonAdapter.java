/*
 * Shows the lesson items of a home column in a RecyclerView and turns taps on a row into screen
 * launches, follow and unfollow requests, likes, or a tipping payment. The caller passes an
 * Activity, which is used to inflate rows, load images, start screens and anchor the payment
 * popup. It then hands over the items with setList and may register a listener that hears about
 * follow changes. onBindViewHolder fills each row from its item and attaches handlers that keep
 * the item they were bound with. Network calls run on the io scheduler and report on the main
 * thread, changing those same item objects in place. Tipping keeps the chosen item id and popup in
 * fields that pay() sets and itemsOnClick reads later, so the popup's buttons only work after
 * pay() has run.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.quaterix.tlcj.ui.Listener.HomeGridViewUpdateListener;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Single view type: every position inflates item_homegridview_lesson and binds it through
 * ViewHolder.
 */
public class HomeGridViewLessonAdapter extends RecyclerView.Adapter<HomeGridViewLessonAdapter.ViewHolder> {
/**
 * An Activity, not a plain Context, because pay() calls findViewById on it to anchor the popup.
 */
Activity context;
/**
 * Stored as given by setList; null until then, while getItemCount and onBindViewHolder read it
 * with no null check, so setList must run before the adapter is first laid out.
 */
List<NewestHomeColumnDetailsBean.DataBean.ListBean> list;
    /**
     * Scratch list shared by all rows and refilled on each bind of a tagged item, so it holds only
     * the last bound row's tags.
     */
    List<NewestHomeColumnDetailsBean.DataBean.ListBean.RecomBean> mRecomBeanList=new ArrayList<>();//标签的集合
    /**
     * Holds only the tag adapter made by the most recent bind; earlier rows keep their own adapter
     * instances.
     */
    HomeGridViewTagListAdapter mHomeGridViewTagListAdapter;
    /**
     * Optional; while null, follow changes are simply not reported.
     */
    private HomeGridViewUpdateListener mHomeGridViewUpdateListener;
    public HomeGridViewLessonAdapter(Activity context) {
        this.context = context;
    }
    /**
     * Replaces any earlier listener; it is called after a follow or unfollow request returns code
     * 1.
     */
    public void updatalistener(HomeGridViewUpdateListener listener) {
        mHomeGridViewUpdateListener=listener;
    }
    /**
     * Keeps the reference without copying and without notifying, so the caller must call
     * notifyDataSetChanged when the adapter is already attached.
     */
    public void setList(List<NewestHomeColumnDetailsBean.DataBean.ListBean> list) {
        this.list = list;
    }
    @Override
    public HomeGridViewLessonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built for it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homegridview_lesson, parent, false));

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A position outside the list throws here; a null item skips all binding, so the row keeps
        // whatever a recycled view last showed.
        NewestHomeColumnDetailsBean.DataBean.ListBean bean = list.get(position);
        if (bean != null) {
            if (list.size() > 0) {
                // Image paths from the item are appended to a fixed host prefix, so a path like
                // a/b.jpg becomes that host followed by a/b.jpg.
                GlideUtils.loadImage(context, "http://cdn.example/" + bean.getTeaimage(), holder.iv_icon);
                // A failed load shows ico_home_tu01 instead; centerCrop fills the lesson picture
                // and crops any overflow.
                Glide.with(context).
                        load("http://cdn.example/" + bean.getImages())
                        .error(R.drawable.ico_home_tu01)
                        .centerCrop()
                        .into(holder.iv_lesson);
                holder.tv_teachername.setText(bean.getNickname());
                holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
                // For example, 120 hits show as 浏览量：120.
                holder.tv_hits.setText("浏览量：" + bean.getHits());
                holder.tv_introduct.setText(bean.getIntroduct());
                holder.tv_titletag.setText(bean.getTitle());
                // Counts are redrawn from the bean on every bind, which is how dianzan's local
                // increment reaches the screen after its notify.
                holder.textLikenumber.setText("赞 "+String.valueOf(bean.getLikes()));

                holder.tv_rewardnumber.setText("打赏 "+bean.getRewards());

                holder.tv_commentNumber.setText("评论"+String.valueOf(bean.getComments()));
                // Both icons are set explicitly because recycled rows keep the previous item's
                // image; any subs other than 1 shows the unfollowed icon.
                if (bean.getSubs() == 1) {//已关注
                    holder.iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
                }else {//未关注
                    holder.iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson);
                }
                // Everything after this check runs only for items with a non-empty tag. That
                // includes the tag list, the pay label and all click handlers.
                // For untagged items the strip is hidden, and the click handlers, the tag list and
                // the pay label are cleared.
                if(TextUtils.isEmpty(bean.getTag())){
                    // Cleared because a recycled row may still carry the tag adapter, label and
                    // listeners of an earlier tagged item; without this, taps here would act on
                    // that item.
                    holder.linear_titletag.setVisibility(View.GONE);
                    holder.recycler_taglist.setAdapter(null);
                    holder.typeid.setText("");
                    holder.linear_titletag.setOnClickListener(null);
                    holder.tv_introduct.setOnClickListener(null);
                    holder.tv_teachername.setOnClickListener(null);
                    holder.iv_icon.setOnClickListener(null);
                    holder.iv_attention.setOnClickListener(null);
                    holder.lin_like.setOnClickListener(null);
                    holder.lin_comment.setOnClickListener(null);
                    holder.ll_pay.setOnClickListener(null);
                    holder.relative_lesson.setOnClickListener(null);
                }else {
                    holder.linear_titletag.setVisibility(View.VISIBLE);

                    holder.tv_title_tag.setText(bean.getTag());
                    holder.tv_titletag_msg.setText(bean.getTitle());
                    // The tag strip, the introduction, the comment area and the lesson picture all
                    // open CoursesPlayerActivity with the same contentid and teacherId extras,
                    // both as strings.
                    holder.linear_titletag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CoursesPlayerActivity.class);
                            intent.putExtra("contentid",String.valueOf(bean.getId()));
                            intent.putExtra("teacherId", String.valueOf(bean.getTeacher_id()));
                            context.startActivity(intent);
                        }
                    });
                    holder.tv_introduct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CoursesPlayerActivity.class);
                            intent.putExtra("contentid",String.valueOf(bean.getId()));
                            intent.putExtra("teacherId", String.valueOf(bean.getTeacher_id()));
                            context.startActivity(intent);
                        }
                    });
                    // If getRecom() is empty, recycler_taglist's adapter is cleared.
                    if(bean.getRecom().size()>0) {
                        // The shared list is emptied before this row's tags are copied in, e.g.
                        // binding a row with 3 tags after one with 2 leaves exactly 3.
                        if(mRecomBeanList.size()>0){
                            mRecomBeanList.clear();
                        }
                        mRecomBeanList.addAll(bean.getRecom());
                        // A new vertical layout manager is set on each bind of a tagged row,
                        // replacing the one a recycled row had.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        holder.recycler_taglist.setLayoutManager(linearLayoutManager);
                        // each item gets its own copy so other rows keep their tags
                        mHomeGridViewTagListAdapter = new HomeGridViewTagListAdapter(context, new ArrayList<>(mRecomBeanList), "video"
                                ,  bean.getTeacher_id());
                        holder.recycler_taglist.setAdapter(mHomeGridViewTagListAdapter);
                        mHomeGridViewTagListAdapter.notifyDataSetChanged();
                    } else {
                        holder.recycler_taglist.setAdapter(null);
                    }
                    // Only "0" (free) and "1" (paid) set the label. An empty value or any other
                    // value leaves typeid empty.
                    holder.typeid.setText("");
                    if(!TextUtils.isEmpty(bean.getPay())) {
                        switch (bean.getPay()) {
                            case "0":
                                holder.typeid.setText("免费");
                                break;
                            case "1":
                                holder.typeid.setText("付费");
                                break;
                        }
                    }
                    // The teacher name and the avatar both open TeacherHomeNewActivity for this
                    // item's teacher id.
                    holder.tv_teachername.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TeacherHomeNewActivity.class);
                            intent.putExtra("teacherId", bean.getTeacher_id());
                            context.startActivity(intent);
                        }
                    });
                    holder.iv_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TeacherHomeNewActivity.class);
                            intent.putExtra("teacherId", bean.getTeacher_id());
                            context.startActivity(intent);
                        }
                    });
                    holder.iv_attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//关注
                            // The user counts as logged in when either the session id or the
                            // third-party id exists; otherwise UserCenterActivity opens with type
                            // 1 and no request is sent.
                            if (UserUtils.readUserId() == null&&UserUtils.readThreeUserId() == null) {
                                Intent intent = new Intent(context, UserCenterActivity.class);
                                intent.putExtra("type", 1);
                                context.startActivity(intent);
                            } else {
                                // The current subs value picks the request: 1 unfollows, 0
                                // follows, any other value does nothing; each callback flips subs
                                // on success so the next tap takes the other branch.
                                if(bean.getSubs()==1){
                                    RemoveSubscribe(bean.getTeacher_id(),holder.iv_attention,bean);
                                }else if(bean.getSubs()==0){
                                    AddSubscribe(bean.getTeacher_id(),holder.iv_attention,bean);
                                }
                            }
                        }
                    });
                    holder.lin_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//点赞
                           dianzan(bean);
                        }
                    });
                    holder.lin_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CoursesPlayerActivity.class);
                            intent.putExtra("contentid",String.valueOf(bean.getId()));
                            intent.putExtra("teacherId", String.valueOf(bean.getTeacher_id()));
                            context.startActivity(intent);
                        }
                    });

                    holder.ll_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//打赏
                            // position is fixed when the row is bound; pay() reads list at that
                            // index on tap, so changing the list without rebinding makes it pick
                            // whatever item now sits there.
                            pay(position);
                        }
                    });

                    //点击图片直接播放
                    holder.relative_lesson.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, CoursesPlayerActivity.class);
                            intent.putExtra("contentid",String.valueOf(bean.getId()));
                            intent.putExtra("teacherId", String.valueOf(bean.getTeacher_id()));
                            context.startActivity(intent);
                        }
                    });
                }

            }

        }
    }

    /**
     * Equals the size of the list set by setList.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items are inserted or removed
        // above it.
        return position;
    }

    /**
     * Sends a follow request with both login keys, one of which may be null when the user signed
     * in only one way. On code 1 it shows the followed icon, sets subs to 1 on the bean the row
     * shows, and calls the listener. Any other code leaves view and bean unchanged and shows
     * nothing.
     */
    private void AddSubscribe(String teacherId,ImageView iv_attention,NewestHomeColumnDetailsBean.DataBean.ListBean item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        // The request runs on the io scheduler; observeOn(mainThread) is needed because onSuccess
        // touches views.
        ApiManager.getService().guanzhuteacher(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
             if(baseBean.getCode()==1){
                 iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
                 item.setSubs(1);
                 if(mHomeGridViewUpdateListener!=null){//回调
                     mHomeGridViewUpdateListener.updatelistener();
                 }
             }
            }
        });
    }

    /**
     * Same request shape as AddSubscribe, for unfollowing; on success subs becomes 0, and unlike
     * AddSubscribe a code other than 1 shows the server message as a toast.
     */
    private void RemoveSubscribe(String teacherId,ImageView iv_attention,NewestHomeColumnDetailsBean.DataBean.ListBean item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService().unguanzhuteacher(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if(baseBean.getCode()==1){
                    iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson);
                    item.setSubs(0);
                    if(mHomeGridViewUpdateListener!=null){//回调
                        mHomeGridViewUpdateListener.updatelistener();
                    }
                }else {
                    UIHelper.ToastUtil(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * Tipping state shared between pay() and itemsOnClick: id is the item picked in pay(),
     * menuWindow and etrmb its popup and amount field, moneypay and paytype the values read when
     * tv_pay is tapped.
     */
    String id;
    SelectPay menuWindow;
    String moneypay;
    EditText etrmb;
    int paytype;
    /**
     * Opens UserCenterActivity when not logged in, BindPhoneActivity when no phone is bound, and
     * otherwise records the item id and shows a new SelectPay popup at the bottom centre over the
     * activity's rl_isShow_pay view.
     */
    private void pay(final int position) {
        if (UserUtils.readUserId()==null&&UserUtils.readThreeUserId()==null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            if(!UserUtils.readMobilePhone()){//没有绑定手机号
                Intent intent1=new Intent(context,BindPhoneActivity.class);
                context.startActivity(intent1);
            }else {//已绑定手机号
                // Kept in a field rather than passed on, because the popup's buttons are handled
                // later by itemsOnClick, which reads it there.
                id = String.valueOf(list.get(position).getId());
                 // A new popup is built on each call with itemsOnClick as its button handler,
                 // replacing the earlier menuWindow and etrmb references.
                 menuWindow = new SelectPay(context, itemsOnClick);
                 etrmb = menuWindow.getmoneytype();
                if (menuWindow != null) {
                    menuWindow.showAtLocation(context.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        }
    }
    /**
     * Handles taps from the SelectPay popup by view id; ids other than ali_pay and tv_pay only
     * close the popup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {

            // Dismissed before the switch, so the popup also closes when tv_pay is tapped with an
            // empty amount.
            menuWindow.dismiss();
            switch (v.getId()) {
                // ali_pay starts Alipay at once with id as the item and the trimmed text of etrmb
                // as the amount; the result goes to handleAliPayResult.
                case R.id.ali_pay:
                    //调用支付宝
                    AliPayUtil.paynew(null,
                            null,
                            id, etrmb.getText().toString().trim(),
                            null,
                            1,
                            null,
                            null,
                            context,
                           success -> {
                                handleAliPayResult(success);
                            });

                    break;
                case R.id.tv_pay:
                    // Amount and method are read from the popup when tv_pay is tapped; paytype 0
                    // means Alipay, 1 WeChat Pay, and any other value starts no payment.
                    moneypay= menuWindow.getmoneytype().getText().toString().trim();
                    paytype=menuWindow.getpaytype();
                    // An empty amount shows a prompt, and the break leaves the outer switch
                    // without starting a payment.
                    if(moneypay.isEmpty()){
                        UIHelper.ToastUtil1("请输入打赏金额");
                        break;
                    }
                    switch (paytype) {
                        case 0:
                            AliPayUtil.paynew(null,
                                    null,
                                    id, moneypay,
                                    null,
                                    1,
                                    null,
                                    null,
                                    context,
                                    success -> {
                                        handleAliPayResult(success);
                                    });
                            menuWindow.dismiss();
                            break;
                        case 1:
                            WXUtils.type="operation";
                            // The WeChat result callback is empty, so this branch shows no success
                            // or failure toast.
                            WXPay.paynew(null,
                                    null,
                                    id, moneypay,
                                    null,
                                    1,
                                    null,
                                    null,
                                    context,
                                    success -> {

                                    });
                            menuWindow.dismiss();
                            break;
                    }
                    break;
            }
        }

    };
    /*
  支付宝支付返回
   */
    final void handleAliPayResult(boolean result) {
        // Called from both Alipay result callbacks; it only shows a toast and changes no state.
        if (result) {//支付成功
            UIHelper.ToastUtil1("支付成功");
        } else {//支付失败
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    /**
     * Runs the same login check as follow, then sends a like with the item's id and type plus both
     * login keys. Code 1 adds one to the bean's like count and rebinds the rows, e.g. 7 likes
     * become 赞 8. Any other code, 3 included, only shows the server message.
     */
    private void dianzan(final NewestHomeColumnDetailsBean.DataBean.ListBean item) {
        if (UserUtils.readUserId()==null&&UserUtils.readThreeUserId()==null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(item.getId()));
            map.put("type", String.valueOf(item.getType()));
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            ApiManager.getService().setzan(map).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    if (baseBean.getCode() == 1) {
                        UIHelper.ToastUtil1("点赞成功");
                        item.setLikes(item.getLikes() + 1);
                        // notifyDataSetChanged rebinds every row, not only the liked one, so all
                        // rows are redrawn from their beans.
                        HomeGridViewLessonAdapter.this.notifyDataSetChanged();
                    } else if (baseBean.getCode() == 3) {
                        UIHelper.ToastUtil1( baseBean.getMsg());
                    } else {
                        UIHelper.ToastUtil1(baseBean.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Fields are package-private rather than private because the binding class in the same package
     * assigns them directly; their names must match that class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_titletag)
        LinearLayout linear_titletag;
        @BindView(R.id.tv_title_tag)
        TextView tv_title_tag;
        @BindView(R.id.tv_titletag_msg)
        TextView tv_titletag_msg;
        @BindView(R.id.relative_lesson)
        RelativeLayout relative_lesson;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_teachername)
        TextView tv_teachername;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_hits)
        TextView tv_hits;
        @BindView(R.id.iv_attention)
        ImageView iv_attention;
        @BindView(R.id.recycler_taglist)
        RecyclerView recycler_taglist;
        @BindView(R.id.tv_titletag)
        TextView tv_titletag;
        @BindView(R.id.tv_introduct)
        TextView tv_introduct;
        @BindView(R.id.iv_lesson)
        ImageView iv_lesson;

        @BindView(R.id.typeid)
        TextView typeid;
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
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.tv_commentNumber)
        TextView tv_commentNumber;
        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the binding constructor, which fills every @BindView field from itemView; a
            // missing or mistyped id throws here, during onCreateViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
