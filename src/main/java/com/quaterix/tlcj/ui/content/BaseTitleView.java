package com.quaterix.tlcj.ui.content;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quaterix.tlcj.ui.base.UserHead;
import com.quaterix.tlcj.ui.comment.CommentAddView;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.UserUtils;

/**
 * Base of the list cards for one content item. The constructor inflates getLayoutId() into this
 * vertical LinearLayout; the subclass then looks up its views. setData shows an item, the
 * set...Listener methods hand a click listener to the matching control of the card; a card
 * without that control leaves the default, which ignores the listener.
 */
public abstract class BaseTitleView extends LinearLayout {

    public BaseTitleView(Context context) {
        this(context, null);
    }

    public BaseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    protected abstract int getLayoutId();

    public abstract UserHead getUserHead();

    /** Avatar url plus two lines of text (e.g. time and name). */
    public abstract void setUserHead(String iconurl, String time, String nickName);

    /** Shows an item; the subclass fills its views (after calling super). */
    public void setData(LivelistBean.DataBean bean) {
    }

    /** Shows the liked / not liked state. */
    public void setlikes(boolean curLikeStatus) {
    }

    /**
     * A click on view opens the add-comment dialog for contentId (parentId "0": a comment on the
     * item itself; otherwise a reply to that comment, addressed to replyName). Without a login the
     * login screen opens instead.
     */
    public void showCommentAddDialog(View view, final String contentId, final String parentId, final String replyName) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(getContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    getContext().startActivity(intent);
                } else {
                    new CommentAddView().showCommentAddDialog(getContext(), contentId, parentId, replyName);
                }
            }
        });
    }

    public void setonLikeClickListener(OnClickListener listener) {
    }

    public void setOnShareClickListener(OnClickListener listener) {
    }

    public void setCollectListener(OnClickListener listener) {
    }

    public void setonMoreClickListener(OnClickListener listener) {
    }

    public void setPayClickListener(OnClickListener listener) {
    }

    public void setneicanClickListener(OnClickListener listener) {
    }

    public void setPinglunClickListener(OnClickListener listener) {
    }

    public void setItemClickListener(OnClickListener listener) {
    }

    public void setTv_allClickListener(OnClickListener listener) {
    }

    public void setUserIconClickListener(OnClickListener listener) {
    }

    public void setOnLivePayClickListener(OnClickListener listener) {
    }

    public void setLiveMonthPayClickListener(OnClickListener listener) {
    }

    public void setLivePayvipClickListener(OnClickListener listener) {
    }

    public void setneicanPaynoneClickListener(OnClickListener listener) {
    }

    public void setneicanPayvipClickListener(OnClickListener listener) {
    }
}
