/*
 * Home-list card for one LivelistBean.DataBean entry, built on BaseTitleView; the constructor
 * looks up its child views right after calling the base constructor. setData fills in the summary,
 * title, like count and comment count, and colors the like icon and texts by whether the entry is
 * liked. It also builds the author head from the teacher image, formatted creation time and
 * nickname, and sets the access label by fee. Tapping the label opens a reader page for the entry.
 * Like and pay clicks go to listeners set by callers, and inner classes supply a comment adapter
 * capped at three rows plus line dividers for comment lists.
 */
package com.quaterix.tlcj.ui.home.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.ViewPoint.NewsReaderActivity;
import com.quaterix.tlcj.ui.base.UserHead;
import com.quaterix.tlcj.ui.comment.CommentAddView;
import com.quaterix.tlcj.ui.comment.CommentView;
import com.quaterix.tlcj.ui.content.BaseTitleView;
import com.quaterix.tlcj.ui.content.NewContentBean;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.StringFormatUtil;
import com.quaterix.tlcj.utils.UserUtils;

import java.util.List;

public class Selectionofinternalview extends BaseTitleView {

    UserHead userHead;
    ImageView imageLike;
    ImageView iv_pay;
    TextView textLike1;
    TextView tv_zan;
    TextView tv_topic_contentNumber;
    TextView tv_index_live_isOperation;
    TextView tv_rewardnumber;
    LinearLayout imglayout;
    TextView content;
    TextView summary;
    LinearLayout lin_like, lin_pay;
    /**
     * Kept for setUserHead and the label click handler, which use it in place of getContext().
     */
    private Context context;

    private CommentAddView commentAddView;
    /**
     * Forwards the comment dialog callback's arguments straight to doCommentAdd.
     */
    private CommentView.showCommentDialogInterface commentAddListener = (position, id, parentId, message) -> doCommentAdd(position, id, parentId, message);
    public List<NewContentBean.RowsBean.Contentmsg> contentmsglist;

    public Selectionofinternalview(Context context) {
        // Delegates with null attrs, so both constructors do the same view lookups.
        this(context, null);
    }


    public Selectionofinternalview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        userHead = (UserHead) findViewById(R.id.userHead);
        iv_pay = (ImageView) findViewById(R.id.iv_pay);
        imageLike = (ImageView) findViewById(R.id.imageLike);
        textLike1 = (TextView) findViewById(R.id.textLike1);

        tv_zan = (TextView) findViewById(R.id.text_zan);
        tv_topic_contentNumber = (TextView) findViewById(R.id.tv_topic_contentNumber);
        tv_index_live_isOperation = (TextView) findViewById(R.id.tv_index_live_isOperation);
        tv_rewardnumber = (TextView) findViewById(R.id.tv_rewardnumber);

        imglayout = (LinearLayout) findViewById(R.id.lin_imggroup);
        content = (TextView) findViewById(R.id.content);
        summary = (TextView) findViewById(R.id.summary);
        lin_like = (LinearLayout) findViewById(R.id.lin_Like);
        lin_pay = (LinearLayout) findViewById(R.id.lin_pay);


    }

    @Override
    public void setUserHead(String headLink, String mainTitle, String secondTitle) {

        userHead.setData(context, headLink, mainTitle, secondTitle);


    }

    public void setHotNum(String hotNum) {

    }

    @Override
    public void setonLikeClickListener(View.OnClickListener listener) {
        lin_like.setOnClickListener(listener);
    }

    @Override
    public void setPayClickListener(View.OnClickListener listener) {
        lin_pay.setOnClickListener(listener);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.selection_index_view;
    }

    @Override
    public void setData(LivelistBean.DataBean bean) {
        // The base class receives the bean first; the lines below then fill this card's own views.
        super.setData(bean);

        summary.setText(bean.getIntroduct());
        content.setText(bean.getTitle());

        this.setHotNum(bean.getLikes() + "");

        // Two trailing spaces pad the count; for example, 12 likes shows as "12" followed by two
        // spaces.
        textLike1.setText(bean.getLikes() + "  ");
        // getZan equal to 1 gives the selected icon and red texts; any other value gives the
        // normal icon and the photo_mask color.
        if (1 == bean.getZan()) {
            imageLike.setImageResource(R.mipmap.icon_selected_zan);
            textLike1.setTextColor(getResources().getColor(R.color.red));
            tv_zan.setTextColor(getResources().getColor(R.color.red));

        } else {
            imageLike.setImageResource(R.mipmap.icon_normal_zan);
            textLike1.setTextColor(getResources().getColor(R.color.photo_mask));
            tv_zan.setTextColor(getResources().getColor(R.color.photo_mask));

        }

        tv_topic_contentNumber.setText(String.valueOf(bean.getComments()));


        String url = "http://cloud.example/" + bean.getTeaimage();
        this.setUserHead(url, DateUtils.formatTeacherLiveTime(String.valueOf(bean.getCreatetime())), bean.getNickname());

        // The literal is compared against the fee, so a null fee or any value other than "0" takes
        // the member-only branch.
        if ("0".equals(bean.getFee())) {
            tv_index_live_isOperation.setVisibility(VISIBLE);
            tv_index_live_isOperation.setText("本条内参免费");
        } else {
            content.setVisibility(VISIBLE);
            tv_index_live_isOperation.setText("本条内参为会员专享，点击查看");

        }
        // Replaced on every setData, so a reused card opens the entry it was last bound to.
        tv_index_live_isOperation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(context, NewsReaderActivity.class);
                // The entry's channel id is sent as commentId and its own id as id, with type
                // fixed at 12.
                String url3 = "http://cloud.example/api/comment/oneLive?commentId=" +
                        bean.getChannel_id() + "&id=" + bean.getId() + "&type=12";

                intent2.putExtra("url", url3);
                intent2.putExtra("title", "内参详情页");
                context.startActivity(intent2);
            }
        });
    }

    public void setListData(List<NewContentBean.RowsBean> list, int position) {
    }


    /**
     * 评论的添加
     */
    private void doCommentAdd(int position, String id, String parentId, String message) {
        // Only the regular user id is checked here; without it the user is sent to the user center
        // with type 1 and no dialog opens.
        if (UserUtils.readUserId() == null) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("type", 1);
            getContext().startActivity(intent);
        } else {

            // A fresh CommentAddView is made for each add and kept in the field, replacing any
            // earlier one.
            commentAddView = new CommentAddView();
            commentAddView.showCommentAddDialog(getContext(), id, parentId, message);

        }
    }

    @Override
    public UserHead getUserHead() {
        return userHead;
    }


    /**
     * Inner, non-static class, so each adapter holds a reference to its enclosing card.
     */
    class SecondCommentAdapter extends RecyclerView.Adapter<SecondHolder> {
        private Context context;
        private List<NewContentBean.RowsBean.Contentmsg> list;


        public SecondCommentAdapter(Context context, List<NewContentBean.RowsBean.Contentmsg> contentmsglist) {
            this.context = context;
            list = contentmsglist;

        }


        @Override
        public SecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the row root gets no layout params from the list.
            View view = LayoutInflater.from(context).inflate(R.layout.comment_second_view, null);
            SecondHolder secondHolder = new SecondHolder(view);
            // content is assigned here rather than in the SecondHolder constructor, so holders
            // made elsewhere would have it null.
            secondHolder.content = (TextView) view.findViewById(R.id.textSecondComment);

            return secondHolder;
        }

        @Override
        public void onBindViewHolder(SecondHolder holder, int position) {
            // When the list is empty, getItemCount returns 0 and no binding happens, so this guard
            // only covers direct calls.
            if (list.size() > 0) {
                NewContentBean.RowsBean.Contentmsg bean = list.get(position);

                // Passes the combined "nickname:content" text, the nickname and red to
                // StringFormatUtil, and shows the result it returns.
                holder.content.setText(StringFormatUtil.StringFormatUtil(context,
                        bean.getNickName() + ":" + bean.getContent(),
                        bean.getNickName(),
                        Color.RED));
            }
        }

        @Override
        public int getItemCount() {
            // Caps rows at three: a list of 5 shows 3, a list of 2 shows 2, and an empty list
            // shows 0.
            if(list.size()>0&&list.size()<=3){
                return list.size();
            }else if(list.size()>3) {//显示前三条
                return 3;
            }else {
                return 0;
            }

        }
    }

    class SecondHolder extends RecyclerView.ViewHolder {

        public TextView content;

        public SecondHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Draws one divider below each visible child in onDrawOver, which runs after the children are
     * drawn, so the lines sit on top of item content.
     */
    class FirstCommentDivider extends RecyclerView.ItemDecoration {

        private Drawable mDivider;

        public FirstCommentDivider(Context context) {
            // getDividerDrawable is called from the constructor, so a subclass override already
            // takes effect here; SecondCommentDivider relies on this.
            mDivider = ContextCompat.getDrawable(context, getDividerDrawable());
        }

        public int getDividerDrawable() {
            return R.drawable.first_comment_line_divider;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Lines span the parent's width minus its left and right padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {

                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // For example, a child bottom of 200, a bottom margin of 8 and a 2-pixel drawable
                // give a divider from 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }

        }
    }

    /**
     * Same drawing as FirstCommentDivider, only with a different drawable.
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





}
