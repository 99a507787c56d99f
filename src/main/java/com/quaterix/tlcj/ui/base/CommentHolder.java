/*
 * Row holder for a comment item. Its constructor looks up each child view once by id and keeps it
 * in a public field, so binding code can fill in the time, text, like and comment controls, nested
 * replies, the picture grid and the user head without repeating the lookups. Any id that is
 * missing from the inflated layout leaves its field null.
 */
package com.quaterix.tlcj.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;

class CommentHolder extends ViewHolder {
    public TextView time;
    public RecyclerView secondComment;
    public NinePictureView ninePictureView;
    public TextView content;
    public ImageView imageLike;
    public TextView textLike;
    public ImageView imageComment;
    public TextView textComment;
    public UserHead userHead;
    public LinearLayout ll_pay;
    public TextView tv_all;

    public CommentHolder(View itemView) {
        super(itemView);
        time = (TextView)itemView.findViewById(R.id.time);
        secondComment = (RecyclerView)itemView.findViewById(R.id.secondComment);
        ninePictureView = (NinePictureView)itemView.findViewById(R.id.ninePicture);
        content = (TextView) itemView.findViewById(R.id.content);
        imageLike = (ImageView)itemView.findViewById(R.id.imageLike);
        textLike = (TextView) itemView.findViewById(R.id.textLike);
        imageComment = (ImageView)itemView.findViewById(R.id.imageComment);
        // The comment-count text is looked up under tv_topic_contentNumber, so that id must stay
        // in the row layout.
        textComment = (TextView) itemView.findViewById(R.id.tv_topic_contentNumber);
        userHead = (UserHead)itemView.findViewById(R.id.userHead);
        ll_pay=(LinearLayout)itemView.findViewById(R.id.ll_pay);
        tv_all=(TextView)itemView.findViewById(R.id.tv_all);
    }
}
