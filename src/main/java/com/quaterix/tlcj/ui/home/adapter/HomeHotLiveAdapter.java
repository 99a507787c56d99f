/*
 * Shows live posts in a RecyclerView. Each row gets an author header, a bold title, intro text
 * sized by UserUtils.getTag, up to three pictures, like/reward/comment counts and a nested list of
 * comments. Tapping the like area sends a setzan request and, on success, marks the item liked and
 * rebinds its row. Tapping the pay area opens a SelectPay popup whose listener starts a payment.
 * pay() stores the item id, the popup and its amount field in adapter fields that itemsOnClick
 * reads later, so the popup must be opened through pay().
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.TypedValue;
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
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.NinePictureView;
import com.quaterix.tlcj.ui.base.UserHead;
import com.quaterix.tlcj.ui.emoji.utils.SpanStringUtils;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeHotLiveAdapter extends RecyclerView.Adapter<HomeHotLiveAdapter.ViewHolder> {


    /**
     * The caller's list is stored as given, so dianzan's updates to items change the caller's data
     * too.
     */
    List<LivelistBean.DataBean> list;
    /**
     * Needs to be an Activity because pay() anchors the popup on findViewById(R.id.rl_isShow_pay)
     * and both actions call startActivity.
     */
    Activity context;

    public HomeHotLiveAdapter(List<LivelistBean.DataBean> list, Activity context) {
        this.list = list;
        this.context = context;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Passing the parent with attachToRoot false applies its layout params and leaves
        // attaching the row to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_index_live, parent, false));
    }


    /**
     * Rows are recycled, so each visual state below (like color, text size, picture and toggle
     * visibility) is set in every branch to keep a previous item's state from showing.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final LivelistBean.DataBean bean = list.get(position);
        LogUtil.i("teacherimg=", "http://files.example/" + bean.getImages());
        // The header gets the URL prefix plus getTeaimage(), the createtime formatted by DateUtils
        // and the nickname.
        holder.mUserHead.setData("http://files.example/" + bean.getTeaimage(), DateUtils.FormatlongtoStringTime(bean.getCreatetime()), bean.getNickname());
        holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //粗体
        holder.title.getPaint().setFakeBoldText(true); //中粗体
        holder.title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getIntroduct());
        holder.textLike.setText(String.valueOf(bean.getLikes()));
        holder.tv_rewardnumber.setText(bean.getRewards());
        holder.tv_commentNumber.setText(String.valueOf(bean.getComments()));


        // Tags 1, 2 and 3 give 12, 14 and 16 sp for both the content and its toggle. Any other tag
        // keeps whatever size the recycled view already had.
        switch (UserUtils.getTag()) {
            case 1:
                holder.tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                break;
            case 2:
                holder.tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                break;
            case 3:
                holder.tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                holder.tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                break;
        }


        // Only a zan value of exactly 1 shows the selected icon and red counts. Every other value
        // gets the normal icon and photo_mask color.
        if (1 == bean.getZan()) {
            Glide.with(context).load(R.mipmap.icon_selected_zan).into(holder.imageLike);
            holder.textLike.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_zan.setTextColor(context.getResources().getColor(R.color.red));


        } else {
            Glide.with(context).load(R.mipmap.icon_normal_zan).into(holder.imageLike);
            holder.textLike.setTextColor(context.getResources().getColor(R.color.photo_mask));
            holder.tv_zan.setTextColor(context.getResources().getColor(R.color.photo_mask));
        }
        List<Map<String, String>> images = bean.getImagess();

        List<Map<String, String>> imglist = new ArrayList<>();

        // One to three pictures are passed as they are. Zero hides the view. More than three are
        // cut to the first three, so five images show indices 0, 1 and 2.
        if (images.size() > 0 && images.size() < 4) {
            holder.ninepictureview.showPicture(images);
        } else {
            if (images.size() == 0) {
                holder.ninepictureview.setVisibility(View.GONE);
            } else {
                holder.ninepictureview.setVisibility(View.VISIBLE);
            }
            if (images.size() > 3) {
                for (int i = 0; i < 3; i++)
                    imglist.add(images.get(i));
                holder.ninepictureview.showPicture(imglist);
            }
        }

        // Line count and ellipsis data exist only after the TextView has laid out its text.
        // Running the check 20 ms later gives that layout time to happen.
        holder.tv_content.postDelayed(new Runnable() {
            @Override
            public void run() {

                LogUtil.i("LiveTitle", holder.tv_content.getLineCount());

                Layout layout = holder.tv_content.getLayout();


                int lines = holder.tv_content.getLineCount();

                if (lines > 0) {
                    if (((layout.getEllipsisCount(lines - 1) > 0) && lines == 3) || (lines > 3 && "54".equals(bean.getChannel_id()))) {//3为自己设置的最大显示行数
                        holder.tv_all.setVisibility(View.VISIBLE);
                        holder.tv_content.setMaxLines(3);

                    } else {
                        holder.tv_all.setVisibility(View.GONE);
                    }
                }

            }
        }, 20);

        holder.tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The branch follows the toggle's current label. The first branch lifts the cap to
                // 200 lines, and the other restores the 3-line cap used above.
                if ("展开".equals(holder.tv_all.getText())) {
                    holder.tv_all.setText("收起");
                    holder.tv_content.setMaxLines(200);
                } else {
                    holder.tv_all.setText("展开");
                    holder.tv_content.setMaxLines(3);
                }


            }
        });


        holder.lin_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is captured at bind time and used to pick the item when the
                // request is sent.
                dianzan(position);


            }
        });


        holder.ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(position);
            }
        });


        // Each bind builds a new layout manager and SecondCommentAdapter over bean.getComment().
        // Nested scrolling is off so the inner list moves with the outer one.
        LinearLayoutManager layout = new LinearLayoutManager(context);
        holder.secondComment.setNestedScrollingEnabled(false);
        holder.secondComment.setLayoutManager(layout);
        holder.secondComment.setAdapter(new SecondCommentAdapter(context, bean.getComment()));
        holder.secondComment.setVisibility(View.VISIBLE);


        // More than 3 comments shows the more link. 1 to 3 comments add 10 px of bottom padding,
        // and 0 or less adds none.
        if (bean.getComments() > 3) {
            holder.lin_more.setVisibility(View.VISIBLE);

            LogUtil.i("commentnumber", bean.getComments() + "");
        } else {

            holder.lin_more.setVisibility(View.GONE);
            if (bean.getComments() == 1) {
                holder.secondComment.setPadding(0, 0, 0, 10);
            } else if (bean.getComments() == 2) {
                holder.secondComment.setPadding(0, 0, 0, 10);
            } else if (bean.getComments() == 3) {
                holder.secondComment.setPadding(0, 0, 0, 10);
            } else {
                holder.secondComment.setPadding(0, 0, 0, 0);
            }

            LogUtil.i("commentnumber1", bean.getComments() + "");

        }


        // The separator is hidden only when the item has no comments.
        if (bean.getComments() == 0) {
            holder.tv_lines.setVisibility(View.GONE);
        } else {
            holder.tv_lines.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The adapter position doubles as the item id.
        return position;
    }

    /**
     * The amount field of the popup opened in pay(), read by the ali_pay branch.
     */
    EditText etrmb;

    /**
     * With no stored user id this opens UserCenterActivity with type 1. Otherwise it records the
     * item id, builds a new SelectPay wired to itemsOnClick and shows it at the bottom center of
     * the activity.
     */
    private void pay(int position) {

        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);

        } else {


            id = String.valueOf(list.get(position).getId());
            menuWindow = new SelectPay(context, itemsOnClick);
            etrmb = menuWindow.getmoneytype();


            menuWindow.showAtLocation(context.findViewById(R.id.rl_isShow_pay),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        }

    }

    /**
     * State shared between pay() and itemsOnClick. moneypay and paytype are written only in the
     * tv_pay branch.
     */
    String id;
    SelectPay menuWindow;
    String moneypay;
    int paytype;
    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Every click dismisses the popup first. The ali_pay branch sends etrmb's text untrimmed
        // and unchecked, while tv_pay trims the amount and stops with a toast when it is empty.
        public void onClick(View v) {


            menuWindow.dismiss();
            switch (v.getId()) {

                case R.id.ali_pay:

                    AliPayUtil.payContent2("aliPay", etrmb.getText().toString(), id, context, b -> handleAliPayResult(b));

                    break;


                case R.id.tv_pay:

                    moneypay = menuWindow.getmoneytype().getText().toString().trim();
                    paytype = menuWindow.getpaytype();


                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                        break;
                    }


                    // Pay type 0 goes through AliPayUtil with handleAliPayResult as callback. Type
                    // 1 sets WXUtils.type to "operation" before WXPay.payContent, and its result
                    // callback does nothing. Other values start no payment.
                    switch (paytype) {

                        case 0:
                            AliPayUtil.payContent2("aliPay", moneypay, id, context, b -> handleAliPayResult(b));
                            menuWindow.dismiss();
                            break;

                        case 1:

                            WXUtils.type = "operation";
                            WXPay.payContent(id, "wxPay", moneypay, context, b -> {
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
     * Maps the payment callback's boolean to a success or failure toast.
     */
    final void handleAliPayResult(boolean b) {
        if (b) {


            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }


    /**
     * Sends a like for the item at position. The request map carries the item id, type "content",
     * the session key and the third-party key. With no stored user id it opens UserCenterActivity
     * instead.
     */
    private void dianzan(final int position) {


        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);

        } else {

            HashMap<String, String> map = new HashMap<>();
            final LivelistBean.DataBean item = list.get(position);
            map.put("id", String.valueOf(item.getId()));
            map.put("type", "content");
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());

            // The request runs on the io scheduler, and the result is handled on the main thread,
            // where the list and views may be touched.
            ApiManager.getService().setzan(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {


                    // Code 1 is success. Code 3 shows the server message with ToastUtil1, and any
                    // other code shows it with ToastUtil.
                    if (baseBean.getCode() == 1) {

                        UIHelper.ToastUtil1("点赞成功");
                        item.setZan(1);
                        item.setLikes(item.getLikes() + 1);
                        // The index is looked up again because the list may have changed while the
                        // request was pending. If the item is gone, nothing is notified. Only the
                        // two-argument onBindViewHolder is overridden, so the payload 1 still
                        // leads to a full rebind that shows the red icon and the new count.
                        int index = list.indexOf(item);
                        if (index >= 0) {
                            list.set(index, item);
                            notifyItemChanged(index, 1);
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


    /**
     * The fields are filled by ButterKnife.bind through the generated ViewBinding, which looks
     * them up by these ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userHead)
        UserHead mUserHead;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView tv_content;
        @BindView(R.id.tv_all)
        TextView tv_all;
        @BindView(R.id.ninepictureview)
        NinePictureView ninepictureview;
        @BindView(R.id.ll_dz)
        LinearLayout ll_dz;
        @BindView(R.id.lin_Like)
        LinearLayout lin_like;
        @BindView(R.id.imageLike)
        ImageView imageLike;
        @BindView(R.id.text_zan)
        TextView tv_zan;
        @BindView(R.id.textLike1)
        TextView textLike;
        @BindView(R.id.ll_pay)
        LinearLayout ll_pay;
        @BindView(R.id.image_pay)
        ImageView image_pay;
        @BindView(R.id.tv_rewardnumber)
        TextView tv_rewardnumber;
        @BindView(R.id.lin_comment)
        LinearLayout lin_comment;
        @BindView(R.id.tv_topic_contentNumber)
        TextView tv_commentNumber;
        @BindView(R.id.tv_lines)
        TextView tv_lines;
        @BindView(R.id.secondComment)
        RecyclerView secondComment;
        @BindView(R.id.tv_more)
        TextView tv_more;
        @BindView(R.id.lin_more)
        LinearLayout lin_more;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Nested list for one post's comments. Each row shows "nickname:" followed by the content,
     * with emotion spans.
     */
    class SecondCommentAdapter extends RecyclerView.Adapter<SecondHolder> {

        private List<LivelistBean.DataBean.Comment> list;

        private Context context;

        public SecondCommentAdapter(Context context, List<LivelistBean.DataBean.Comment> contentmsglist) {

            this.context = context;

            this.list = contentmsglist;


        }

        @Override
        public SecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The view is inflated without a parent, so it gets no layout params from the
            // RecyclerView. Its two TextViews are looked up once here and stored on the holder.
            View view = LayoutInflater.from(context).inflate(R.layout.comment_second_view, null);
            SecondHolder holder = new SecondHolder(view);
            holder.content = view.findViewById(R.id.textSecondComment);

            holder.tv_name = view.findViewById(R.id.tv_name);

            return holder;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onBindViewHolder(SecondHolder holder, int position) {

            if (list.size() > 0) {

                LivelistBean.DataBean.Comment bean = list.get(position);
                // A comment is bound only when its nickname or content is set. Otherwise the
                // recycled holder keeps its earlier text.
                if (bean.getNickname() != null || bean.getContent() != null) {
                    String str = bean.getContent();
                    holder.tv_name.setText(bean.getNickname() + ":");
                    holder.tv_name.setTextColor(context.getResources().getColor(R.color.alltextcolor));
                    holder.content.setText(SpanStringUtils.getEmotionContent(1, context, holder.content, str));
                }


            }
        }

        @Override
        public int getItemCount() {
            // A null comment list yields zero rows.
            return list == null ? 0 : list.size();
        }
    }


    /**
     * content and tv_name are assigned in onCreateViewHolder, not in this constructor.
     */
    class SecondHolder extends RecyclerView.ViewHolder {

        public TextView content;
        public TextView tv_name;

        public SecondHolder(View itemView) {
            super(itemView);
        }
    }


}
