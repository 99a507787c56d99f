package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.player.adapter.PlayercommentAdapter;
import com.quaterix.tlcj.ui.player.bean.PlayerCommentlistBean;

import java.util.List;

/**
 * "评论" tab of the audio player: the course player's comment rows (avatar, name, time, text) in
 * the audio player's colours.
 */
public class AudioPlayingCommentAdapter extends PlayercommentAdapter {

    public AudioPlayingCommentAdapter(Context context, List<PlayerCommentlistBean.DataBean.CommentBean> list) {
        super(list, context, R.layout.item_audioplayingcomment, "http://media.example/");
    }
}
