/*
 * Lists the comments under a question in a non-scrolling RecyclerView, for use inside a page that
 * scrolls. showComment asks the API for one page on an IO thread, then on the main thread clears
 * the shared list for page 0 or appends to it, marks the list loaded and refreshes the adapter.
 * The adapter shows a comment row for each entry, each with a nested reply list, or a single empty
 * row when a load has answered with no comments. A refresh layout passed in is stopped whether the
 * request succeeds or fails.
 */
package com.quaterix.tlcj.ui.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.comment.CommentBean;
import com.quaterix.tlcj.ui.emoji.utils.EmotionUtils;
import com.quaterix.tlcj.ui.emoji.utils.SpanStringUtils;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment list under a question: one row per comment (author, time, text, pictures, like and
 * reply counts, the replies under it), or one "暂无评论" row once a load found none. It does not
 * scroll by itself; the page around it does.
 */
public class CommentTwoView extends RecyclerView {

    /** The comments shown here are those of questions. */
    private static final String TYPE = "question";
    /**
     * View types: the empty notice row and a normal comment row.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_COMMENT = 1;

    /**
     * Shared by showComment, which fills it, and the adapter, which reads it.
     */
    private final List<CommentBean> list = new ArrayList<>();
    private final CommentAdapter adapter = new CommentAdapter();
    /** Whether a load has answered, so the empty row may show. */
    private boolean loaded;

    public CommentTwoView(Context context) {
        this(context, null);
    }

    public CommentTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so that drags scroll the surrounding page instead of this list.
        setNestedScrollingEnabled(false);
        setAdapter(adapter);
    }

    /**
     * Loads page `page` (from 0) of the comments on content id: page 0 replaces the list, later
     * pages are appended. Ends the refresh layout's refresh and load when the answer comes.
     */
    public void showComment(String id, final int page, final SwipeRefreshLayout refreshLayout) {
        ApiManager.getService()
                .getComment(id, TYPE, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CommentBean>() {
                    @Override
                    protected void onSuccess(CommentBean commentBean) {
                        // Stopped before the error check, so the spinner also ends when the server
                        // reports an error.
                        finish(refreshLayout);
                        if (commentBean.getError() == 0) {
                            // Page 0 replaces the list; for example, loading page 0 and then page
                            // 1 shows both pages, while a later page 0 starts over.
                            if (page == 0) {
                                list.clear();
                            }
                            // A reply without rows adds nothing but still counts as loaded, which
                            // lets the empty row show.
                            if (commentBean.getRows() != null) {
                                list.addAll(commentBean.getRows());
                            }
                            loaded = true;
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a non-zero error only a toast shows; the list and loaded flag
                            // stay as they were.
                            UIHelper.ToastUtil(commentBean.getMessage());
                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable error) {
                        // A failed request stops the refresh layout too, and leaves the list
                        // unchanged.
                        super.onError(error);
                        finish(refreshLayout);
                    }
                });
    }

    /** Reloads the first page of comments on content id (e.g. after a new comment). */
    public void notifyDataSetChanged(String id) {
        // Passes no refresh layout, so finish does nothing when the answer comes.
        showComment(id, 0, null);
    }

    /**
     * Accepts null, as passed by notifyDataSetChanged.
     */
    private static void finish(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoading(false);
        }
    }

    class CommentAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // When the list is empty getItemCount gives at most one row, so this only decides that
            // single row.
            return list.isEmpty() ? TYPE_EMPTY : TYPE_COMMENT;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_EMPTY) {
                return new EmptyHolder(inflater.inflate(R.layout.item_comment_two_empty, parent, false));
            }
            return new CommentHolder(inflater.inflate(R.layout.item_comment_two, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The empty row has nothing to bind.
            if (!(holder instanceof CommentHolder)) {
                return;
            }
            CommentHolder h = (CommentHolder) holder;
            CommentBean bean = list.get(position);
            Context context = h.itemView.getContext();
            // The avatar is a path appended to a fixed base address.
            h.userHead.setData("http://cloud.example/" + bean.getAvatar(), null, bean.getNickname());
            h.time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
            h.content.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, context, h.content, bean.getContent()));
            if (bean.getImages() != null && bean.getImages().size() > 0) {
                h.ninePictureView.setVisibility(VISIBLE);
                h.ninePictureView.showPicture(bean.getImages());
            } else {
                h.ninePictureView.setVisibility(GONE);
            }
            // zan equal to 1 shows the red heart; any other value shows the plain one.
            h.imageLike.setImageResource(bean.getZan() == 1 ? R.mipmap.like_red : R.mipmap.like);
            h.textLike.setText(String.valueOf(bean.getLikes()));
            h.textComment.setText(String.valueOf(bean.getComments()));
            // A new layout manager and adapter are set on each bind, because recycled holders move
            // between comments with different replies.
            if (bean.getComment() != null && bean.getComment().size() > 0) {
                h.secondComment.setVisibility(VISIBLE);
                h.secondComment.setNestedScrollingEnabled(false);
                h.secondComment.setLayoutManager(new LinearLayoutManager(context));
                h.secondComment.setAdapter(new ReplyAdapter(bean.getComment()));
            } else {
                h.secondComment.setVisibility(GONE);
            }
        }

        @Override
        public int getItemCount() {
            if (list.isEmpty()) {
                // Before the first answer no row shows at all, so the empty notice cannot appear
                // while loading.
                return loaded ? 1 : 0;
            }
            return list.size();
        }
    }

    /** The replies under one comment: "name:" and the text. */
    static class ReplyAdapter extends Adapter<ReplyHolder> {
        private final List<CommentBean> replies;

        ReplyAdapter(List<CommentBean> replies) {
            this.replies = replies;
        }

        @Override
        public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReplyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_second_view, parent, false));
        }

        @Override
        public void onBindViewHolder(ReplyHolder holder, int position) {
            CommentBean reply = replies.get(position);
            // The reply author's nickname is followed by a colon, as in "name:".
            holder.name.setText(reply.getNickname() + ":");
            holder.content.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, holder.itemView.getContext(), holder.content, reply.getContent()));
        }

        @Override
        public int getItemCount() {
            return replies.size();
        }
    }

    static class ReplyHolder extends ViewHolder {
        final TextView name;
        final TextView content;

        ReplyHolder(View itemView) {
            super(itemView);
            // Views are found once per holder and reused when the row is rebound.
            name = (TextView) itemView.findViewById(R.id.tv_name);
            content = (TextView) itemView.findViewById(R.id.textSecondComment);
        }
    }
}
