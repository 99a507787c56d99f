/*
 * Fills one topic row from a LivelistBean.DataBean: time, comment and like counts, like icon,
 * title, author header and a nine-picture image grid. getLayoutId names view_topic_item, and the
 * constructor looks the child views up after super returns. setData calls the base setData first
 * and then each setter, and the click-listener overrides share a single listener between an icon
 * and its text.
 */
package com.quaterix.tlcj.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.NinePictureView;
import com.quaterix.tlcj.ui.base.UserHead;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.utils.EncodeUtils;

public class TopicTitleView extends BaseTitleView {
    TextView title;

    TextView _time;
    TextView _share;
    TextView _like;
    ImageView _imgShare;
    ImageView _imgLike;

    UserHead userHead;

    TextView _textContent;
    NinePictureView ninePictureView;
    protected Context context;

    public TopicTitleView(Context context) {
        this(context, null);
    }

    /**
     * Every child lookup happens after super(), so these ids must exist in the layout the base
     * view inflated.
     */
    public TopicTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        _time = (TextView) findViewById(R.id.time);
        _share = (TextView) findViewById(R.id.share);
        _like = (TextView) findViewById(R.id.like);
        _imgShare = (ImageView) findViewById(R.id.imgShare);
        _imgLike = (ImageView) findViewById(R.id.imgLike);
        title = (TextView) findViewById(R.id.title);
        userHead = (UserHead) findViewById(R.id.userHead);
        // The comment count is shown in tv_topic_contentNumber, not in a view named for comments.
        _textContent = (TextView) findViewById(R.id.tv_topic_contentNumber);
        ninePictureView = (NinePictureView) findViewById(R.id.topic_ninePicture);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_topic_item;
    }

    public void setTime(String s) {
        _time.setText(s);
    }

    public void setShareNum(String s) {
        _share.setText(s);
    }

    public void setCommentNum(String s) {
        _textContent.setText(s);
    }

    public void setLikeNum(String s) {
        _like.setText(s);
    }

    public void setTitle(String t) {
        title.setText(t);
    }
    public void setImgLike(String s){

        // setData passes String.valueOf(getZan()), which gives "null" for a null object, so that
        // text counts as not liked too. Any other non-empty string, including "0", picks like_red.
        if(s!=null && !"null".equals(s)&&!"".equals(s)){
            _imgLike.setImageResource(R.mipmap.like_red);
        }else{

            _imgLike.setImageResource(R.mipmap.like);

        }
    }

    @Override
    public void setonLikeClickListener(View.OnClickListener listener) {
        _imgLike.setOnClickListener(listener);
        _like.setOnClickListener(listener);
    }

    @Override
    public void showCommentAddDialog(View view, String contentId, String parentId, String replyName) {

    }

    @Override
    public void setOnShareClickListener(View.OnClickListener listener) {
        // Both the share text and its icon use the same listener.
        _share.setOnClickListener(listener);
        _imgShare.setOnClickListener(listener);
    }

    @Override
    public void setUserHead(String iconurl, String time, String nickName) {
        userHead.setData(context, iconurl, time, nickName);
    }

    /**
     * Passes null as the third argument of setData; the three-argument overload forwards time
     * there instead.
     */
    public void setUserHead(String headUrl, String name) {
        userHead.setData(context, headUrl, name, null);
    }


    public void setNinePictureView(LivelistBean.DataBean bean) {
        // Hands the bean's image list from getImagess to the grid.
        ninePictureView.showPicture(bean.getImagess());
    }

    @Override
    public void setData(LivelistBean.DataBean bean) {
        // Runs the base population first, so the setters below take effect after it.
        super.setData(bean);
        // The creation time is turned into a String before it is formatted by day.
        setTime(EncodeUtils.formatTimeByDay(String.valueOf(bean.getCreatetime())));
        setCommentNum("" + bean.getComments());
        setLikeNum("" + bean.getLikes());
        setImgLike(String.valueOf(bean.getZan()));
        setTitle(bean.getTitle());
        // The avatar URL is the fixed host prefix plus the relative teaimage path.
        setUserHead("http://api.sample.example/" +bean.getTeaimage(), bean.getNickname());
        setNinePictureView(bean);
    }

    @Override
    public UserHead getUserHead() {
        return userHead;
    }

}
