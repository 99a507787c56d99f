/*
 * Renders one live-feed row from a LivelistBean.DataBean: setData fills the title, intro, like
 * count and state, comment count, author header, up to three images, a collapsible intro, the
 * bean's second-level comments and a set of pay rows chosen by channel id and pay mode. The host
 * wires clicks through the set*Listener overrides, while setData installs its own expand/collapse
 * handler on tv_all. zannumber is written by setData and read by setlikes, which redraws the like
 * state later. The nested adapter and holder render each comment as name plus content, and the
 * divider classes draw a line under each child of a RecyclerView.
 */
package com.quaterix.tlcj.ui.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.NinePictureView;
import com.quaterix.tlcj.ui.base.UserHead;
import com.quaterix.tlcj.ui.comment.CommentAddView;
import com.quaterix.tlcj.ui.comment.CommentView;
import com.quaterix.tlcj.ui.content.BaseTitleView;
import com.quaterix.tlcj.ui.content.NewContentBean;
import com.quaterix.tlcj.ui.emoji.utils.SpanStringUtils;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveTitleView extends BaseTitleView {
    /**
     * Supplies the row layout that the constructor's findViewById lookups read from.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.list_index_live;
    }

    public List<NewContentBean.RowsBean.Contentmsg> contentmsglist;
    TextView tv_lines;
    TextView title;
    TextView _content;
    UserHead userHead;
    ImageView iv_pay;
    TextView tv_title;
    TextView tv_zan;
    TextView tv_neican;
    TextView tv_topic_contentNumber;
    TextView tv_index_live_isOperation;
    TextView tv_rewardnumber;
    ImageView imageLike;
    TextView textLike1;
    LinearLayout imglayout;
    NinePictureView ninePictureView;
    LinearLayout lin_more;
    ImageView img_icon;
    public RecyclerView secondComment;
    LinearLayout lin_like;
    LinearLayout lin_pay;
    LinearLayout lin_comment;
    /**
     * Raw like count from the last setData; setlikes derives the shown number from it instead of
     * parsing textLike1.
     */
    int zannumber;
    TextView tv_all;
    RelativeLayout relative;
    TextView tv_text1;
    TextView tv_text2;
    TextView tv_text3;
    ImageView img_pic;
    LinearLayout ll_dz;
    LinearLayout lin_btn;
    TextView tv_one_neican;
    TextView tv_live_pay_one_second;
    ImageView iv_collect;
    RelativeLayout lin_live_pay_one;
    RelativeLayout lin_bactin_pay_one;
    RelativeLayout lin_freebatin_pay;
    RelativeLayout lin_pay_vip;
    private Context context;

    public LiveTitleView(Context context) {
        this(context, null);
    }

    /**
     * Every lookup below assumes the layout is already attached when super returns; an id absent
     * from that layout leaves its field null, and the first setter or setData step that touches it
     * throws a NullPointerException.
     */
    public LiveTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        tv_lines = findViewById(R.id.tv_lines);
        relative = findViewById(R.id.relative);
        _content = findViewById(R.id.content);
        title = findViewById(R.id.title);
        tv_all = findViewById(R.id.tv_all);
        userHead = findViewById(R.id.userHead);
        iv_pay = findViewById(R.id.iv_pay);
        tv_title = findViewById(R.id.tv_title);
        imageLike = findViewById(R.id.imageLike);
        textLike1 = findViewById(R.id.textLike1);
        tv_zan = findViewById(R.id.text_zan);
        tv_neican = findViewById(R.id.tv_neican);
        tv_topic_contentNumber = findViewById(R.id.tv_topic_contentNumber);
        tv_index_live_isOperation = findViewById(R.id.tv_index_live_isOperation);
        tv_rewardnumber = findViewById(R.id.tv_rewardnumber);
        imglayout = findViewById(R.id.lin_imggroup);
        ninePictureView = findViewById(R.id.ninepictureview);
        lin_more = findViewById(R.id.lin_more);
        img_icon = findViewById(R.id.img_icon);
        ll_dz = findViewById(R.id.ll_dz);
        secondComment = findViewById(R.id.secondComment);
        lin_like = findViewById(R.id.lin_Like);
        lin_pay = findViewById(R.id.lin_pay);
        lin_comment = findViewById(R.id.lin_comment);
        img_icon = findViewById(R.id.img_icon);
        tv_index_live_isOperation = findViewById(R.id.tv_index_live_isOperation);
        iv_collect = findViewById(R.id.iv_collect);
        lin_live_pay_one = findViewById(R.id.lin_live_pay_one);
        lin_bactin_pay_one = findViewById(R.id.lin_bactin_pay_one);
        lin_freebatin_pay = findViewById(R.id.lin_freebatin_pay);
        lin_pay_vip = findViewById(R.id.lin_pay_vip);
    }

    @Override
    public void setCollectListener(OnClickListener listener) {
        iv_collect.setOnClickListener(listener);
    }

    @Override
    public void setonMoreClickListener(OnClickListener listener) {
        lin_more.setOnClickListener(listener);
    }

    @Override
    public void setUserHead(String iconurl, String time, String nickName) {
        userHead.setData(context, iconurl, time, nickName);
    }

    public void setHotNum(String hotnum) {
    }

    @Override
    public void setonLikeClickListener(OnClickListener listener) {
        lin_like.setOnClickListener(listener);
    }

    @Override
    public void setPayClickListener(OnClickListener listener) {
        lin_pay.setOnClickListener(listener);
    }

    /**
     * Left empty, like the other empty overrides here, so listeners passed in are dropped; pay-row
     * taps arrive only through setLivePayvipClickListener.
     */
    @Override
    public void setneicanClickListener(OnClickListener listener) {
    }

    @Override
    public void setPinglunClickListener(OnClickListener listener) {
        lin_comment.setOnClickListener(listener);
    }

    /**
     * Content and title share one listener, so a tap on either reaches the same handler.
     */
    @Override
    public void setItemClickListener(OnClickListener listener) {
        _content.setOnClickListener(listener);
        title.setOnClickListener(listener);
    }


    /**
     * setData later replaces tv_all's listener with its expand/collapse handler, so a listener set
     * here before setData does not survive that call.
     */
    @Override
    public void setTv_allClickListener(OnClickListener listener) {
        tv_all.setOnClickListener(listener);
    }

    /**
     * Only the view returned by userHead.getimg() receives the listener.
     */
    @Override
    public void setUserIconClickListener(OnClickListener listener) {
        userHead.getimg().setOnClickListener(listener);
    }

    @Override
    public void setOnLivePayClickListener(OnClickListener listener) {
    }

    @Override
    public void setLiveMonthPayClickListener(OnClickListener listener) {
    }

    /**
     * One listener serves all four pay rows, so a handler that needs to know which row was tapped
     * has to inspect the View it receives.
     */
    @Override
    public void setLivePayvipClickListener(OnClickListener listener) {
        lin_pay_vip.setOnClickListener(listener);
        lin_freebatin_pay.setOnClickListener(listener);
        lin_live_pay_one.setOnClickListener(listener);
        lin_bactin_pay_one.setOnClickListener(listener);
    }

    @Override
    public void setneicanPaynoneClickListener(OnClickListener listener) {
    }

    /**
     * The liked state shows zannumber + 1; the unliked state shows zannumber.
     */
    @Override
    public void setlikes(boolean curLikeStatus) {
        // Depends on zannumber from setData for the same bean: with 7 likes, liked shows 8 and
        // unliked shows 7, and zannumber itself never changes.
        if (curLikeStatus) {
            imageLike.setImageResource(R.mipmap.icon_selected_zan);
            textLike1.setTextColor(getResources().getColor(R.color.red));
            textLike1.setText(String.valueOf(zannumber + 1));
            tv_zan.setTextColor(getResources().getColor(R.color.red));
        } else {
            imageLike.setImageResource(R.mipmap.icon_normal_zan);
            textLike1.setTextColor(getResources().getColor(R.color.photo_mask));
            textLike1.setText(String.valueOf(zannumber));
            tv_zan.setTextColor(getResources().getColor(R.color.photo_mask));
        }
    }


    @Override
    public void setData(LivelistBean.DataBean bean) {
        super.setData(bean);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        title.getPaint().setFakeBoldText(true);
        // Starts at 200 lines so the delayed check below measures the full intro before deciding
        // whether to collapse it.
        _content.setMaxLines(200);
        // An intro of "0" is replaced by a click-to-read-full-text prompt; any other intro gets
        // one trailing space.
        if ("0".equals(bean.getIntroduct())) {
            _content.setText("点击查看全文");
        } else {
            _content.setText(bean.getIntroduct() + " ");
        }
        title.setText(bean.getTitle());
        LogUtil.i("more1", bean.getZan());
        // The text written here carries two trailing spaces, unlike the plain numbers setlikes
        // writes.
        zannumber = bean.getLikes();
        textLike1.setText(bean.getLikes() + "  ");
        // 已点赞
        if (1 == bean.getZan()) {
            imageLike.setImageResource(R.mipmap.icon_selected_zan);
            textLike1.setTextColor(getResources().getColor(R.color.red));
            tv_zan.setTextColor(getResources().getColor(R.color.red));
        } else {
            imageLike.setImageResource(R.mipmap.icon_normal_zan);
            textLike1.setTextColor(getResources().getColor(R.color.photo_mask));
            tv_zan.setTextColor(getResources().getColor(R.color.photo_mask));
        }
        tv_topic_contentNumber.setText(bean.getComments() + "");
        LogUtil.i("longtime", bean.getCreatetime() + "");
        // The avatar URL is a fixed base prefix plus getTeaimage(), and the create time is
        // formatted by DateUtils before reaching UserHead.
        setUserHead("http://cloud.example/" + bean.getTeaimage(), DateUtils.FormatlongtoStringTime(bean.getCreatetime()), bean.getNickname()); // 头像昵称
        List<Map<String, String>> images = bean.getImagess();// 图片九宫格
        List<Map<String, String>> imglist = new ArrayList<>();
        // 1 to 3 images are shown as they are, 0 hides the group, and more than 3 passes only the
        // first three (5 images show indexes 0, 1, 2); size() is called directly, so getImagess()
        // must not return null.
        if (images.size() > 0 && images.size() < 4) {
            imglayout.setVisibility(VISIBLE);
            ninePictureView.showPicture(images);
        } else {
            if (images.size() == 0) {
                imglayout.setVisibility(GONE);
            } else {
                imglayout.setVisibility(VISIBLE);
            }
            if (images.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    imglist.add(images.get(i));
                }
                ninePictureView.showPicture(imglist);
            }
        }
        // Line counts exist only after the TextView has been laid out, so the check waits 20 ms
        // instead of running inside setData.
        _content.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("LiveTitle", _content.getLineCount());
                Layout layout; // 获取内容布局
                layout = _content.getLayout();
                int lineCount = _content.getLineCount();
                // getLineCount() returns 0 while no layout exists, so this guard also keeps layout
                // non-null below.
                if (lineCount > 0) {
                    // && binds tighter than ||: this collapses when there are exactly 3 lines and
                    // the last is ellipsized, or when there are more than 3 lines and the channel
                    // id is "53"; at 200 max lines an 8-line intro collapses to 3 with an expand
                    // label on channel "53" and stays full with tv_all hidden on any other
                    // channel.
                    if (layout.getEllipsisCount(lineCount - 1) > 0 && lineCount == 3 || lineCount > 3 && "53".equals(bean.getChannel_id())) {
                        tv_all.setVisibility(VISIBLE);
                        tv_all.setText("展开");
                        _content.setMaxLines(3);
                    } else {
                        tv_all.setVisibility(GONE);
                    }
                }
            }
        }, 20);
        // Tags 1, 2 and 3 map to 12, 14 and 16 sp for both the intro and its toggle; any other tag
        // leaves both sizes as they were.
        switch (UserUtils.getTag()) {// 字体大小设置
            case 1:// 小字体
                _content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            case 2:
                _content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 3:// 大字体
                _content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
        }
        tv_all.setOnClickListener(new OnClickListener() { // 展开收起逻辑
            @Override
            public void onClick(View v) {
                // The current label picks the direction: the expand label switches to collapse and
                // lifts the cap to 200 lines, while any other text goes back to 3 lines.
                if ("展开".equals(tv_all.getText())) {
                    tv_all.setText("收起");
                    _content.setMaxLines(200);
                } else {
                    tv_all.setText("展开");
                    _content.setMaxLines(3);
                }
            }
        });
        // A new layout manager and adapter are built on every setData, so rebinding replaces the
        // previous row's comments; nested scrolling is off so the inner list scrolls with the
        // outer one.
        LinearLayoutManager layout = new LinearLayoutManager(context);
        secondComment.setNestedScrollingEnabled(false);
        secondComment.setLayoutManager(layout);
        SecondCommentAdapter secondCommentAdapter = new SecondCommentAdapter(context, bean.getComment());
        secondComment.setAdapter(secondCommentAdapter); // 评论设置
        secondComment.setVisibility(View.VISIBLE);
        // More than 3 comments shows the more button; 1 to 3 give a 10-pixel bottom padding, and
        // any other count gets none.
        if (bean.getComments() > 3) {
            lin_more.setVisibility(VISIBLE);
            LogUtil.i("commentnumber", bean.getComments() + "");
        } else {
            lin_more.setVisibility(GONE);
            if (bean.getComments() == 1) {
                secondComment.setPadding(0, 0, 0, 10);
            } else if (bean.getComments() == 2) {
                secondComment.setPadding(0, 0, 0, 10);
            } else if (bean.getComments() == 3) {
                secondComment.setPadding(0, 0, 0, 10);
            } else {
                secondComment.setPadding(0, 0, 0, 0);
            }
            LogUtil.i("commentnumber1", bean.getComments() + "");
        }
        // The separator line is hidden only when the comment count is exactly 0.
        if (bean.getComments() == 0) {
            tv_lines.setVisibility(GONE);
        } else {
            tv_lines.setVisibility(VISIBLE);
        }


        // All four pay rows are hidden first, then at most one is shown: pay "1" unpaid shows the
        // single-pay row, pay "2" shows the VIP row for non-VIPs and the single-pay row for VIPs,
        // and pay "0" shows none.
        if ("53".equals(bean.getChannel_id())) {
            lin_bactin_pay_one.setVisibility(View.GONE);
            lin_pay_vip.setVisibility(View.GONE);
            lin_freebatin_pay.setVisibility(View.GONE);
            lin_live_pay_one.setVisibility(View.GONE);
            // 单次付费
            if ("1".equals(bean.getPay())) {
                // 没有交费
                if (bean.getIsPay() == 0) {
                    lin_live_pay_one.setVisibility(View.VISIBLE);
                    lin_pay_vip.setVisibility(View.GONE);
                } else if (1 == bean.getIsPay()) { //已交费
                    lin_live_pay_one.setVisibility(View.GONE);
                    lin_pay_vip.setVisibility(View.GONE);
                }
            }
            // vip模式
            else if ("2".equals(bean.getPay())) {
                // 没有交费
                if (bean.getIsVip() == 0) {
                    lin_live_pay_one.setVisibility(View.GONE);
                    lin_pay_vip.setVisibility(View.VISIBLE);
                } else if (1 == bean.getIsVip()) { //已交费
                    lin_live_pay_one.setVisibility(View.VISIBLE);
                    lin_pay_vip.setVisibility(View.GONE);
                }
            }
            // 免费模式
            else if ("0".equals(bean.getPay())) {
                lin_live_pay_one.setVisibility(View.GONE);
                lin_pay_vip.setVisibility(View.GONE);
            }
        }

        else if ("54".equals(bean.getChannel_id())) {
            lin_bactin_pay_one.setVisibility(View.GONE);
            lin_pay_vip.setVisibility(View.GONE);
            lin_freebatin_pay.setVisibility(View.GONE);
            lin_live_pay_one.setVisibility(View.GONE);
            // 单次付费
            if ("1".equals(bean.getPay())) {
                lin_freebatin_pay.setVisibility(View.GONE);
                // 没有交费
                if (bean.getIsPay() == 0) {
                    lin_bactin_pay_one.setVisibility(View.VISIBLE);
                    lin_pay_vip.setVisibility(View.GONE);
                } else if (1 == bean.getIsPay()) { //已交费
                    lin_bactin_pay_one.setVisibility(View.GONE);
                    lin_pay_vip.setVisibility(View.GONE);
                    lin_freebatin_pay.setVisibility(View.VISIBLE);
                }
            }
            // vip模式
            else if ("2".equals(bean.getPay())) {
                lin_freebatin_pay.setVisibility(View.GONE);
                // 没有交费
                if (bean.getIsVip() == 0) {
                    lin_bactin_pay_one.setVisibility(View.GONE);
                    lin_pay_vip.setVisibility(View.VISIBLE);
                } else if (1 == bean.getIsVip()) { //已交费
                    lin_bactin_pay_one.setVisibility(View.VISIBLE);
                    lin_pay_vip.setVisibility(View.GONE);
                }
            }
            // 免费模式
            else if ("0".equals(bean.getPay())) {

                lin_bactin_pay_one.setVisibility(View.GONE);
                lin_pay_vip.setVisibility(View.GONE);
                lin_freebatin_pay.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Replaced by a new instance on each logged-in comment request.
     */
    private CommentAddView commentAddView;

    /**
     * Without a stored user id, opens UserCenterActivity with type 1 instead of the dialog;
     * position is accepted but not used.
     */
    private void doCommentAdd(int position, String user, String firstCommentID, String replyName) {
        if (UserUtils.readUserId() == null) {// 未登录不允许评论
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("type", 1);
            getContext().startActivity(intent);
        } else {
            commentAddView = new CommentAddView();
            commentAddView.showCommentAddDialog(getContext(), user, firstCommentID, replyName);
        }
    }

    /**
     * Binds the comments list from the bean; it holds the list reference it is given rather than
     * copying it.
     */
    class SecondCommentAdapter extends RecyclerView.Adapter<SecondHolder> {
        private Context context;
        private List<LivelistBean.DataBean.Comment> list;


        public SecondCommentAdapter(Context context, List<LivelistBean.DataBean.Comment> comments) {
            this.context = context;
            this.list = comments;
        }

        @Override
        public SecondHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.comment_second_view, null);
            SecondHolder holder = new SecondHolder(view);
            holder.content = view.findViewById(R.id.textSecondComment);
            holder.tv_name = view.findViewById(R.id.tv_name);
            return holder;
        }


        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onBindViewHolder(final SecondHolder holder, int position) {
            // getItemCount returns 0 for a null list, so binding happens only when a list exists.
            if (list.size() > 0) {
                final LivelistBean.DataBean.Comment bean = list.get(position);
                // Binds when either field is non-null; with both null the holder's views are not
                // touched. The content passes through SpanStringUtils.getEmotionContent before
                // display.
                if (bean.getNickname() != null || bean.getContent() != null) {
                    String str = bean.getContent();
                    holder.tv_name.setText(bean.getNickname() + ":");
                    holder.tv_name.setTextColor(getResources().getColor(R.color.alltextcolor));
                    holder.content.setText(SpanStringUtils.getEmotionContent(1, context, holder.content, str));
                }
            }
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }
    }

    class SecondHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView tv_name;

        public SecondHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adapts CommentView's dialog callback to doCommentAdd, passing all four arguments through
     * unchanged.
     */
    private CommentView.showCommentDialogInterface commentAddListener = (position, user, firstCommentID, replyName) -> doCommentAdd(position, user, firstCommentID, replyName);

    class FirstCommentDivider extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        /**
         * getDividerDrawable is dispatched virtually here, so a subclass's override picks the
         * drawable even though it runs from this constructor.
         */
        public FirstCommentDivider(Context context) {
            mDivider = ContextCompat.getDrawable(context, getDividerDrawable());
        }

        public int getDividerDrawable() {
            return R.drawable.first_comment_line_divider;
        }

        /**
         * Draws after the children, one line under each visible child across the padded width: a
         * child bottom of 120 with bottom margin 4 and a 1-pixel drawable gives bounds from 124 to
         * 125.
         */
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * Changes only the drawable; drawing is inherited unchanged.
     */
    class SecondCommentDivider extends FirstCommentDivider {

        public SecondCommentDivider(Context context) {
            super(context);
        }

        @Override
        public int getDividerDrawable() {
            return R.drawable.second_comment_line_divider;
        }
    }

    @Override
    public UserHead getUserHead() {
        return userHead;
    }
}
