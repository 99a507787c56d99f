/*
 * Shows teacher live posts in a RecyclerView. Each row has an avatar, texts, counts, up to three
 * pictures, like state, paid-content overlays and a collapsible body. Row taps open a detail page,
 * the like button sends a like request and updates the post in place, and the reward button opens
 * a SelectPay popup. That popup's clicks go to PayClickListener, which reads the id, context,
 * popup and amount fields filled here in pay(); PayOneClickListener works the same way with
 * selectPayButton. Login, and where needed phone binding, are checked before a like or a reward,
 * and the user is sent to the matching screen instead.
 */
package com.quaterix.tlcj.ui.member.TeacherAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextPaint;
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
import com.quaterix.tlcj.ui.member.Bean.TeacherLiveBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.SelectPay;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherLiveAdapter extends RecyclerView.Adapter<TeacherLiveAdapter.ViewHolder> {
    /**
     * The caller's list reference is stored as is, so the like reply below edits the caller's own
     * elements.
     */
    List<TeacherLiveBean.DataBean> list;
    Activity context;
    SelectPay menuWindow;
    SelectPayButton selectPayButton;
    EditText etrmb;
    /**
     * Post id of the row last sent to the payment flow, as a string; pay() writes it and the click
     * listeners read it.
     */
    String id;
    /**
     * Set by PayClickListener from the popup, where 0 selects Alipay and 1 WeChat.
     */
    int paytype;
    String moneypay;
    /**
     * Field initializers run before the constructor body, so these listeners are built while
     * context is still null; they read adapter fields only at click time.
     */
    private View.OnClickListener itemsOneOnClick = new PayOneClickListener(TeacherLiveAdapter.this);
    private View.OnClickListener itemsOnClick = new PayClickListener(this);
    public TeacherLiveAdapter(List<TeacherLiveBean.DataBean> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false gives the row the parent's layout params
        // and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_bactin, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // position is captured by the click listeners below, so they act on the index the row had
        // when it was bound.
        final TeacherLiveBean.DataBean bean = list.get(position);
        GlideUtils.loadImage(context, "http://cloud.example/" + bean.getTeaimage(), holder.img_teacher);
        holder.tv_teachername.setText(bean.getNickname());
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
        holder.tv_liulannumber.setText("浏览量：" + bean.getHits());
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getIntroduct());

        holder.textLike.setText("赞 " + bean.getLikes());
        holder.tv_rewardnumber.setText("打赏 " + bean.getRewards());
        holder.tv_commentNumber.setText(String.valueOf(bean.getComments()));
        holder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextPaint tp = holder.tv_title.getPaint();
        tp.setFakeBoldText(true);
        //赞
        if (1 == bean.getZan()) {
            // Reached when getZan() is 1: selected icon and red text; any other value takes the
            // else branch with the normal icon and mask colour.
            Glide.with(context).load(R.mipmap.icon_selected_zan).into(holder.imageLike);
            holder.textLike.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            Glide.with(context).load(R.mipmap.icon_normal_zan).into(holder.imageLike);
            holder.textLike.setTextColor(context.getResources().getColor(R.color.photo_mask));
        }
        // Picture cases: null leaves the grid untouched, 0 hides it, 1 to 3 show all of them, and
        // more than 3 show only the first three, e.g. 5 images give indexes 0, 1 and 2.
        List<Map<String, String>> images = bean.getImagess();
        List<Map<String, String>> imglist = new ArrayList<>();
        if (images != null) {
            //一到三张图片
            if (images.size() > 0 && images.size() < 4) {
                holder.ninepictureview.showPicture(images);
            }
            else {
                if (images.size() == 0) {
                    holder.ninepictureview.setVisibility(View.GONE);
                } else {
                    holder.ninepictureview.setVisibility(View.VISIBLE);
                }
                //大于三张图片
                if (images.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        imglist.add(images.get(i));
                    }
                    holder.ninepictureview.showPicture(imglist);
                }
            }

        }

        // Overlay rules: pay "1" shows the one-off overlay while getIsPay() is 0 and hides both
        // once it is 1; pay "2" shows the VIP overlay while getIsVip() is 0 and the one-off
        // overlay when it is 1; pay "0" hides both.
        if ("1".equals(bean.getPay())) {
            if (bean.getIsPay() == 0) {
                holder.lin_live_pay_one.setVisibility(View.VISIBLE);
                holder.lin_live_pay_vip.setVisibility(View.GONE);
            } else if (1 == bean.getIsPay()) {
                holder.lin_live_pay_one.setVisibility(View.GONE);
                holder.lin_live_pay_vip.setVisibility(View.GONE);
            }
        } else if ("2".equals(bean.getPay())) {
            if (bean.getIsVip() == 0) {
                holder.lin_live_pay_one.setVisibility(View.GONE);
                holder.lin_live_pay_vip.setVisibility(View.VISIBLE);
            } else if (1 == bean.getIsVip()) {
                holder.lin_live_pay_one.setVisibility(View.VISIBLE);
                holder.lin_live_pay_vip.setVisibility(View.GONE);
            }
        } else if ("0".equals(bean.getPay())) {
            holder.lin_live_pay_one.setVisibility(View.GONE);
            holder.lin_live_pay_vip.setVisibility(View.GONE);
        }

        // Rows are reused and may have been expanded or clamped, so the body goes back to its
        // layout default and the toggle is hidden with the 全文 label before the line check.
        holder.tv_content.setMaxLines(holder.defaultMaxLines);
        holder.tv_all.setText("全文");
        holder.tv_all.setVisibility(View.GONE);
        // The check is posted 20 ms later so the text has been laid out; getLineCount() returns 0
        // while there is no layout, so the lines > 0 guard also keeps layout non-null.
        holder.tv_content.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("LiveTitle", holder.tv_content.getLineCount());
                Layout layout = holder.tv_content.getLayout();
                int lines = holder.tv_content.getLineCount();
                if (lines > 0) {
                    // && binds tighter than ||, so the toggle shows when exactly 3 lines are drawn
                    // with the last one ellipsized, or when there are more than 3 lines and the
                    // channel id is "53". E.g. 5 lines on channel "53" show the toggle and clamp
                    // to 3; 5 lines on another channel hide it.
                    if (layout.getEllipsisCount(lines - 1) > 0 && lines == 3||lines>3&&"53".equals(bean.getChannel_id())) {
                        holder.tv_all.setVisibility(View.VISIBLE);
                        holder.tv_content.setMaxLines(3);//依实际情况定
                    }else{
                        holder.tv_all.setVisibility(View.GONE);
                    }
                }
            }
        }, 20);

        // Title, body, comment area and both overlays all open the same detail activity for this
        // post, passing its id and a fixed title.
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id=" + bean.getId());
                intent.putExtra("id", String.valueOf(bean.getId()));
                intent.putExtra("title", "直播详情");
                context.startActivity(intent);

            }
        });

        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id=" + bean.getId());
                intent.putExtra("id", String.valueOf(bean.getId()));
                intent.putExtra("title", "直播详情");
                context.startActivity(intent);
            }
        });

        holder.lin_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id=" + bean.getId());
                intent.putExtra("id", String.valueOf(bean.getId()));
                intent.putExtra("title", "直播详情");
                context.startActivity(intent);
            }
        });
        holder.tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as the state: 收起 means expanded, so a tap collapses to 3
                // lines; any other label expands with no line limit.
                if ("收起".equals(holder.tv_all.getText())) {
                    holder.tv_all.setText("全文");
                    holder.tv_content.setMaxLines(3);
                } else {

                    holder.tv_all.setText("收起");
                    holder.tv_content.setMaxLines(Integer.MAX_VALUE);

                }

            }
        });

        // Like and reward run their login checks when tapped, not when the row is bound.
        holder.lin_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(position);
            }
        });
        holder.ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(position);
            }
        });

        holder.lin_live_pay_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id=" + bean.getId());
                intent.putExtra("id", String.valueOf(bean.getId()));
                intent.putExtra("title", "直播详情");
                context.startActivity(intent);
            }
        });

        holder.lin_live_pay_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/liveshow?id=" + bean.getId());
                intent.putExtra("id", String.valueOf(bean.getId()));
                intent.putExtra("title", "直播详情");
                context.startActivity(intent);
            }
        });


    }


    private void Payvip(final TeacherLiveBean.DataBean bean) {
        if (!UserUtils.readMobilePhone()) {
            // 先绑定手机号
            Intent intent = new Intent(context, BindPhoneActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent1 = new Intent(context, PayMonthActivity.class);
            intent1.putExtra("url", "http://cloud.example/index/baimo/show/paymonth?teacherid=" + bean.getTeacher_id());
            intent1.putExtra("title", "老师包月");
            intent1.putExtra("teacherId", bean.getTeacher_id());
            context.startActivity(intent1);
        }

    }

    private void PayOne(int position) {
        TeacherLiveBean.DataBean bean = list.get(position);
        id = String.valueOf(bean.getId());
        selectPayButton = new SelectPayButton(context, itemsOneOnClick);
        //显示窗口,设置layout在PopupWindow中显示的位置
        selectPayButton.showAtLocation(context.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they name the slot, not the post.
        return position;
    }

    /**
     * Reward flow: with neither a session id nor a third-party id, the user center opens with type
     * 1; with no bound phone, the bind screen opens. Otherwise the post id is stored and a new
     * SelectPay popup is shown, replacing any earlier menuWindow.
     */
    private void pay(int position) {
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            if (!UserUtils.readMobilePhone()) {
                // 先绑定手机号
                Intent intent = new Intent(context, BindPhoneActivity.class);
                context.startActivity(intent);
            } else {
                id = String.valueOf(list.get(position).getId());
                menuWindow = new SelectPay(context, itemsOnClick);
                // etrmb keeps the popup's amount field for PayClickListener's ali_pay branch; the
                // popup is then anchored at bottom centre of the activity's rl_isShow_pay view, so
                // the hosting layout must contain that id.
                etrmb = menuWindow.getmoneytype();
                //显示窗口,设置layout在PopupWindow中显示的位置
                menuWindow.showAtLocation(context.findViewById(R.id.rl_isShow_pay),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }


    }

    /**
     * Callers pass a Boolean from CallBoolean, which is unboxed here, so a null result would throw
     * NullPointerException; true and false each map to one toast.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil1("支付成功");
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    /**
     * Likes a post. No login opens the user center. A third-party user without a bound mobile
     * number is sent to phone binding instead.
     */
    private void dianzan(final int position) {
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        } else {
            // Unlike pay(), phone binding is required here only when a third-party id is stored
            // and non-empty.
            if (!TextUtils.isEmpty(UserUtils.readThreeUserId()) && !UserUtils.readMobilePhone()) {
                // 先绑定手机号
                Intent intent = new Intent(context, BindPhoneActivity.class);
                context.startActivity(intent);
            } else {
                // The row tapped is kept, so the reply updates it wherever it now sits.
                final TeacherLiveBean.DataBean liked = list.get(position);
                // A missing session or third-party id goes into the map as null, which HashMap
                // accepts.
                HashMap<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(list.get(position).getId()));
                map.put("type", String.valueOf(list.get(position).getType()));
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                // The request runs on the io scheduler and the reply is handled on the main
                // thread, so the bean edit and notifyItemChanged below happen on the UI thread.
                ApiManager.getService().setzan(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                // Code 1 is success, code 3 shows the server message through
                                // ToastUtil1, and every other code shows it through ToastUtil;
                                // errors without a reply reach NetSubscriber's own callbacks,
                                // which are not overridden here.
                                if (baseBean.getCode() == 1) {
                                    UIHelper.ToastUtil1("点赞成功");
                                    liked.setZan(1);
                                    liked.setLikes(liked.getLikes() + 1);
                                    // indexOf gives the post's current index, or -1 if it has left
                                    // the list, in which case no row is refreshed.
                                    int at = list.indexOf(liked);
                                    if (at >= 0) {
                                        // No payload-aware onBindViewHolder is overridden, so
                                        // RecyclerView's default passes the call to the
                                        // two-argument version and the row is fully rebound from
                                        // the updated bean.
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



    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor.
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
        @BindView(R.id.lin_live_pay_one)
        RelativeLayout lin_live_pay_one;
        @BindView(R.id.lin_pay_vip)
        RelativeLayout lin_live_pay_vip;
        /**
         * The body's max lines as set in the layout, read once after binding so each bind can undo
         * the 3-line clamp or a full expansion.
         */
        int defaultMaxLines;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultMaxLines = tv_content.getMaxLines();


        }
    }


}
