package com.quaterix.tlcj.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.content.ContentAdapter;
import com.quaterix.tlcj.ui.content.NewContentBean;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.utils.DateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment list view of a content item. Its rows ask their host to open the add-comment box
 * through showCommentDialogInterface. A page of live posts with their comments (setActivity) is
 * shown as ContentAdapter cards.
 */
public class CommentView extends LinearLayout {

    public CommentView(Context context) {
        super(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private RecyclerView recyclerView;
    private ContentAdapter adapter;
    private List<NewContentBean.RowsBean> rows;

    /**
     * Shows a list of live posts (e.g. TeacherLive2Fragment's) as cards, the first count rows at
     * once. rows stays the caller's: after it grows, notifyDataSetChangeds() shows the new rows.
     */
    public void setActivity(Activity activity, List<NewContentBean.RowsBean> rows, int count) {
        this.rows = rows;
        if (recyclerView == null) {
            recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        adapter = new ContentAdapter(new ArrayList<LivelistBean.DataBean>(rows.subList(0, count)), getContext(), activity);
        recyclerView.setAdapter(adapter);
    }

    /** Shows the rows list given to setActivity as it is now. */
    public void notifyDataSetChangeds() {
        adapter.setLists(new ArrayList<LivelistBean.DataBean>(rows));
        adapter.notifyDataSetChanged();
    }

    private String oneCommentId;
    private LinearLayout oneCommentLayout;

    /**
     * Shows one live post (api/comment/oneLive) with the replies under it, e.g. for OneLiveActivity.
     */
    public void showOneComment(String commentId) {
        oneCommentId = commentId;
        loadOneComment();
    }

    /** Loads the post given to showOneComment again, so replies added since then show. */
    public void notifySecondCommentDataSetChanged() {
        if (oneCommentId != null) {
            loadOneComment();
        }
    }

    private void loadOneComment() {
        ApiManager.getService().getOneLive(oneCommentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<CommentBean>() {
                    @Override
                    protected void onSuccess(CommentBean commentBean) {
                        if (commentBean.getError() == 0 && commentBean.getRows() != null) {
                            showOneCommentRows(commentBean.getRows());
                        }
                    }
                });
    }

    private void showOneCommentRows(List<CommentBean> rows) {
        if (oneCommentLayout == null) {
            oneCommentLayout = new LinearLayout(getContext());
            oneCommentLayout.setOrientation(VERTICAL);
            addView(oneCommentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        oneCommentLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (CommentBean row : rows) {
            View item = inflater.inflate(R.layout.item_one_comment, oneCommentLayout, false);
            ((TextView) item.findViewById(R.id.tv_name)).setText(row.getNickname());
            ((TextView) item.findViewById(R.id.tv_time)).setText(DateUtils.FormatlongtoStringTime(row.getCreatetime()));
            ((TextView) item.findViewById(R.id.content)).setText(row.getContent());
            LinearLayout replies = (LinearLayout) item.findViewById(R.id.linear_replies);
            if (row.getComment() != null) {
                for (CommentBean reply : row.getComment()) {
                    View line = inflater.inflate(R.layout.comment_second_view, replies, false);
                    ((TextView) line.findViewById(R.id.tv_name)).setText(reply.getNickname() + "：");
                    ((TextView) line.findViewById(R.id.textSecondComment)).setText(reply.getContent());
                    replies.addView(line);
                }
            }
            oneCommentLayout.addView(item);
        }
    }

    /** Open the add-comment box for row position: user, the first-level comment id, the reply name. */
    public interface showCommentDialogInterface {
        void showCommentDialog(int position, String user, String firstCommentID, String replyName);
    }
}
