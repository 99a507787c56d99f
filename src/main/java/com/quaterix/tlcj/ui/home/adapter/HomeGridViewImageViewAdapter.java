/*
 * Fills a RecyclerView of image-and-text article rows from a list of ListBean items and wires up
 * each row's taps. onBindViewHolder copies the item's counts, images, teacher avatar, paid badge,
 * tag title and recommended tags into the row, then attaches listeners. These open the article
 * page or the teacher page, send the user to login, or start like, follow, unfollow and reward
 * actions. Network calls run on the io scheduler and deliver to the main thread, where they change
 * the item bean in place and refresh rows; follow changes also notify an optional update listener.
 * Reward state is kept in adapter fields between pay() and the popup's click handler.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.Listener.HomeGridViewUpdateListener;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.Utils.NineGridViewLayout;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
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
 * Every row uses the same layout; the row count is the size of the current list.
 */
public class HomeGridViewImageViewAdapter extends RecyclerView.Adapter<HomeGridViewImageViewAdapter.ViewHolder> {
    /**
     * The Activity used to inflate rows, start screens, load images and find the popup's anchor
     * view.
     */
    Activity context;
    /**
     * Rows are read straight from this list; setData swaps in the caller's list and does not
     * notify, so the caller must refresh the view.
     */
    List<NewestHomeColumnDetailsBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Rebuilt on each bind that has tags, so after binding it holds the tags of the last such row.
     */
    List<NewestHomeColumnDetailsBean.DataBean.ListBean.RecomBean> mRecomBeanList = new ArrayList<>();
    /**
     * Replaced on each bind that has tags; it refers only to the tag adapter of the most recent
     * such row.
     */
    HomeGridViewTagListAdapter mHomeGridViewTagListAdapter;
    /**
     * Optional; it stays null until updatalistener is called, and is told after a follow or
     * unfollow succeeds.
     */
    private HomeGridViewUpdateListener mHomeGridViewUpdateListener;


    public HomeGridViewImageViewAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Stores the list without copying it and without calling notifyDataSetChanged.
     */
    public void setData(List<NewestHomeColumnDetailsBean.DataBean.ListBean> data) {
        this.list = data;
    }

    /**
     * Returns the same list that the adapter binds from, so changes to it affect the rows shown.
     */
    public List<NewestHomeColumnDetailsBean.DataBean.ListBean> getData() {
        return this.list;
    }

    //返回回调
    public void updatalistener(HomeGridViewUpdateListener listener) {
        this.mHomeGridViewUpdateListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; attachToRoot is false because the RecyclerView adds the row view
        // itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homegridview_imagetext, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is final so that the reward listener can pass it on; pay later reads
        // list.get(position) again using this captured value.
        final NewestHomeColumnDetailsBean.DataBean.ListBean bean = list.get(position);
        // A null item skips the whole bind, which leaves the recycled row showing its previous
        // content.
        if (bean != null && list.size() > 0) {
            //九宫格图片集合
            ArrayList<String> imagelist = new ArrayList<>();
            // Each relative image path gets the fixed host prefix; a bean with two paths gives the
            // grid two full URLs in the same order.
            for (int i = 0; i < bean.getImage().size(); i++) {
                imagelist.add("http://cloud.app-host.example/" + bean.getImage().get(i));
            }
            holder.ninepictureview.setIsShowAll(false);
            holder.ninepictureview.setUrlList(imagelist);
            // Counts are shown after fixed Chinese labels; for example, 5 likes shows as 赞 5.
            holder.textLikenumber.setText("赞 " + String.valueOf(bean.getLikes()));
            holder.tv_rewardnumber.setText("打赏 " + bean.getRewards());
            holder.tv_commentNumber.setText("评论" + String.valueOf(bean.getComments()));
            // Only subs == 1 shows the selected follow icon; any other value shows the plain one.
            if (bean.getSubs() == 1) {
                holder.iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
            } else {
                holder.iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson);
            }
            // The avatar loads only when teaimage is non-empty. A value that contains http is used
            // as is, and any other value gets the host prefix; an empty value leaves the recycled
            // row's old image.
            if (!TextUtils.isEmpty(bean.getTeaimage())) {
                if (bean.getTeaimage().contains("http")) {
                    GlideUtils.loadImage(context, bean.getTeaimage(), holder.iv_icon);
                } else {
                    GlideUtils.loadImage(context, "http://cloud.app-host.example/" + bean.getTeaimage(), holder.iv_icon);
                }
            }

            // A pay value of 0 shows the free badge and 1 shows the paid badge; any other or empty
            // value keeps the badge the recycled row already had.
            if (!TextUtils.isEmpty(bean.getPay())) {
                if (bean.getPay().equals("0")) {
                    holder.iv_type.setImageResource(R.drawable.ico_home_free);
                } else if (bean.getPay().equals("1")) {
                    holder.iv_type.setImageResource(R.drawable.ico_home_pay);
                }
            }
            //老师名字
            holder.tv_teachername.setText(bean.getNickname());
            holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));

            //浏览量
            holder.tv_hits.setText("浏览量：" + bean.getHits());

            // The tag line is shown only when tag is non-null. Tapping it opens the same article
            // page as the row, with the id given both in the url query and as an extra.
            if (bean.getTag() != null) {
                holder.tv_title_tag.setText(bean.getTag());
                holder.tv_titletag_msg.setText(bean.getTitle());
                holder.linear_titletag.setVisibility(View.VISIBLE);
                holder.linear_titletag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                        intent.putExtra("url", "http://cloud.app-host.example//index/news/content?id=" + bean.getId());
                        intent.putExtra("id", String.valueOf(bean.getId()));
                        intent.putExtra("title", "图文详情");
                        context.startActivity(intent);
                    }
                });
            } else {
                // Set to GONE so that a recycled row which had a tag does not keep showing it.
                holder.linear_titletag.setVisibility(View.GONE);
            }

            //简介
            holder.tv_introduce.setText(bean.getIntroduct());

            // Rows with recommendations get a new vertical layout manager and a new tag adapter;
            // rows without them clear the adapter, so no stale tags appear.
            if (bean.getRecom().size() > 0) {
                // each row keeps its own tag list so other rows are not overwritten
                mRecomBeanList = new ArrayList<>();
                mRecomBeanList.addAll(bean.getRecom());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.recycler_taglist.setLayoutManager(linearLayoutManager);
                // Passes the copied tags, the text imagetext and this row's teacher id to the tag
                // adapter.
                mHomeGridViewTagListAdapter = new HomeGridViewTagListAdapter(context, mRecomBeanList, "imagetext", bean.getTeacher_id());
                holder.recycler_taglist.setAdapter(mHomeGridViewTagListAdapter);
                mHomeGridViewTagListAdapter.notifyDataSetChanged();
            } else {
                holder.recycler_taglist.setAdapter(null);
            }

            //item 点击
            holder.lin_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row, the tag line or the comment area opens the same article
                    // detail page with the same three extras.
                    Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                    intent.putExtra("url", "http://cloud.app-host.example//index/news/content?id=" + bean.getId());
                    intent.putExtra("id", String.valueOf(bean.getId()));
                    intent.putExtra("title", "图文详情");
                    context.startActivity(intent);
                }
            });
            //老师名字点击
            holder.tv_teachername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The teacher name and the avatar both open the teacher page, keyed by
                    // teacherId.
                    Intent intent = new Intent(context, TeacherHomeNewActivity.class);
                    intent.putExtra("teacherId", bean.getTeacher_id());
                    context.startActivity(intent);
                }
            });

            //头像点击
            holder.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TeacherHomeNewActivity.class);
                    intent.putExtra("teacherId", bean.getTeacher_id());
                    context.startActivity(intent);
                }
            });

            //点赞
            holder.lin_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bean captured at bind time, and dianzan updates its like count in
                    // place.
                    dianzan(bean);
                }
            });
            //打赏
            holder.ll_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position, not the bean; pay looks the item up again from the
                    // list.
                    pay(position);
                }
            });


            //关注
            holder.iv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When both the session id and the third-party id are null the user is logged
                    // out, so the user center opens with type 1 and nothing is sent.
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                        //去登录
                        Intent intent = new Intent(context, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        context.startActivity(intent);
                    } else {
                        // Only subs 1 unfollows and only subs 0 follows; any other value makes the
                        // tap do nothing.
                        if (bean.getSubs() == 1) {
                            //取消订阅
                            RemoveSubscribe(bean.getTeacher_id(), holder.iv_attention, bean);
                        } else if (bean.getSubs() == 0) {
                            //订阅
                            AddSubscribe(bean.getTeacher_id(), holder.iv_attention, bean);
                        }
                    }
                }
            });

            //评论
            holder.lin_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                    intent.putExtra("url", "http://cloud.app-host.example//index/news/content?id=" + bean.getId());
                    intent.putExtra("id", String.valueOf(bean.getId()));
                    intent.putExtra("title", "图文详情");
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts all entries, null ones included; those rows bind as empty.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    /**
     * Its fields must keep the names that the generated ViewBinding assigns and clears.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;  //图文详情
        @BindView(R.id.linear_titletag)
        LinearLayout linear_titletag;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;//老师头像
        @BindView(R.id.tv_teachername)
        TextView tv_teachername;//老师名字
        @BindView(R.id.tv_time)
        TextView tv_time;//时间
        @BindView(R.id.tv_hits)
        TextView tv_hits;//点击量
        @BindView(R.id.iv_attention)
        ImageView iv_attention;//是否关注
        @BindView(R.id.tv_title_tag)
        TextView tv_title_tag;//标签
        @BindView(R.id.tv_titletag_msg)
        TextView tv_titletag_msg;//标题
        @BindView(R.id.tv_introduce)
        TextView tv_introduce;//文章简介
        @BindView(R.id.ninepicture)
        NineGridViewLayout ninepictureview;//文章 图片
        @BindView(R.id.lin_like)
        LinearLayout lin_like;  //点赞
        @BindView(R.id.imageLike)
        ImageView imageLike;  //点赞的图标
        @BindView(R.id.textLike)
        TextView textLike;  //点赞文字
        @BindView(R.id.textLikenumber)
        TextView textLikenumber;  //赞的个数
        @BindView(R.id.ll_pay)
        LinearLayout ll_pay;  //打赏
        @BindView(R.id.image_pay)
        ImageView image_pay;   //打赏的图标
        @BindView(R.id.tv_reward)
        TextView tv_reward;  //打赏文字
        @BindView(R.id.tv_rewardnumber)
        TextView tv_rewardnumber;  //打赏的个数
        @BindView(R.id.lin_comment)
        LinearLayout lin_comment;  //评论
        @BindView(R.id.tv_comment)
        TextView tv_comment;  //评论文字
        @BindView(R.id.tv_commentNumber)
        TextView tv_commentNumber;  //评论的个数
        @BindView(R.id.recycler_taglist)
        RecyclerView recycler_taglist;//文章标签
        @BindView(R.id.iv_type)
        ImageView iv_type;//免费、付费标志

        public ViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the inflated row, so a layout without one of these
            // ids fails here when the holder is created.
            ButterKnife.bind(this, view);
        }
    }

    //订阅
    private void AddSubscribe(String teacherId, final ImageView iv_attention, final NewestHomeColumnDetailsBean.DataBean.ListBean item) {
        // The request carries sessionkey, thirdkey and teacherid; unfollow sends the same shape.
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService().guanzhuteacher(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                //请求成功
                if (baseBean.getCode() == 1) {
                    iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson_selected);
                    item.setSubs(1);
                    //刷新List列表
                    if (mHomeGridViewUpdateListener != null) {
                        mHomeGridViewUpdateListener.updatelistener();
                    }
                }
            }

            @Override
            protected void onError(ApiException.ResponseThrowable e) {
                // Runs the base error handling first, then shows the error message as a toast.
                super.onError(e);
                UIHelper.ToastUtil(e.getMessage());
            }
        });
    }


    //取消订阅
    private void RemoveSubscribe(String teacherId, final ImageView iv_attention, final NewestHomeColumnDetailsBean.DataBean.ListBean item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService().unguanzhuteacher(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                //请求成功
                if (baseBean.getCode() == 1) {
                    iv_attention.setImageResource(R.drawable.icon_homegrid_btn_focuson);
                    item.setSubs(0);
                    // notifyDataSetChanged rebinds every row, so each row's follow icon is set
                    // again from its bean's subs.
                    notifyDataSetChanged();
                    //刷新List列表
                    if (mHomeGridViewUpdateListener != null) {
                        mHomeGridViewUpdateListener.updatelistener();
                    }
                } else {
                    UIHelper.ToastUtil(baseBean.getMsg());
                }
            }

            @Override
            protected void onError(ApiException.ResponseThrowable e) {
                super.onError(e);
                UIHelper.ToastUtil(e.getMessage());
            }
        });
    }


    /**************************************************支付popupwindow***************************************/
    String moneypay;    //金额
    /**
     * The item id chosen in pay(); it is kept here because the popup's click handler runs later
     * and reads it from this field.
     */
    String id;          //商品id
    /**
     * Read from the popup when tv_pay is clicked: 0 pays by Alipay, 1 by WeChat, and any other
     * value pays nothing.
     */
    int paytype;        //0阿里支付,1微信支付
    /**
     * The amount field of the current popup, read by the ali_pay button.
     */
    EditText etrmb;
    /**
     * The popup that pay() shows; each pay call replaces it, and itemsOnClick dismisses it.
     */
    SelectPay menuWindow;

    private void pay(int position) {
        // A logged-out user goes to login, and a logged-in user without a bound phone goes to
        // phone binding; only after both checks is the reward popup shown.
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            //去登录
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            if (!UserUtils.readMobilePhone()) {
                //去绑定
                Intent intent = new Intent(context, BindPhoneActivity.class);
                context.startActivity(intent);
            } else {
                id = String.valueOf(list.get(position).getId());
                menuWindow = new SelectPay(context, itemsOnClick);
                etrmb = menuWindow.getmoneytype();
                if (menuWindow != null) {
                    // Anchored at the bottom centre of the view rl_isShow_pay, which is looked up
                    // in the hosting Activity.
                    menuWindow.showAtLocation(context.findViewById(R.id.rl_isShow_pay),
                            Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                }
            }
        }
    }


    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Dismisses the popup first for any clicked view, including ids that the switch does
            // not handle.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.ali_pay:
                    // ali_pay starts an Alipay payment at once with the text from etrmb, without
                    // the empty-amount check that tv_pay makes.
                    AliPayUtil.paynew(null, null, id, etrmb.getText().toString().trim(),
                            null, 1, null, null, context,
                            result -> handleAliPayResult(result));

                    break;
                case R.id.tv_pay:
                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();
                    // An empty trimmed amount stops here with a prompt; otherwise paytype chooses
                    // the provider.
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {
                        switch (paytype) {
                            case 0:        //支付宝
                                AliPayUtil.paynew(null, null, id, moneypay,
                                        null, 1, null, null, context,
                                        result -> handleAliPayResult(result));
                                menuWindow.dismiss();
                                break;
                            case 1:       //微信
                                // A shared static field is set before the WeChat payment starts.
                                WXUtils.type = "operation";
                                // The WeChat callback is empty, so this adapter shows no success
                                // or failure toast for WeChat.
                                WXPay.paynew(null, null, id, moneypay,
                                        null, 1, null, null, context,
                                        result -> {
                                        });
                                menuWindow.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
            }

        }

    };

    /**
     * The shared Alipay callback: true shows a success toast, and false shows a retry message.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }
    /*************************************************结束支付popupwindow****************************************/

    //点赞
    private void dianzan(NewestHomeColumnDetailsBean.DataBean.ListBean item) {
        // Uses the same login check as follow and reward before any request is sent.
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            //去登录
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Sends the item's id and type along with both user ids, all as strings.
            map.put("id", String.valueOf(item.getId()));
            map.put("type", String.valueOf(item.getType()));
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            ApiManager.getService().setzan(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    //点赞成功
                    if (baseBean.getCode() == 1) {
                        UIHelper.ToastUtil1("点赞成功");
                        item.setLikes(item.getLikes() + 1);
                        notifyDataSetChanged();
                    } else if (baseBean.getCode() == 3) {
                        UIHelper.ToastUtil1(baseBean.getMsg());
                    } else {
                        UIHelper.ToastUtil1(baseBean.getMsg());
                    }
                }
            });
        }
    }
}
