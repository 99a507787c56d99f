/*
 * Shows a chat room list in which each entry is a numeric string naming the row kind, which
 * becomes the view type and then picks one of five holders, each with its own layout. The
 * ITEM_TYPE enum links the two, since an entry's number is compared with each constant's ordinal.
 * Binding fills every kind of row with fixed text, and video rows also get a player set up with a
 * fixed URL, a thumbnail and hidden controls.
 */
package com.quaterix.tlcj.ui.member.TeacherAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.content.BaseTitleView;
import com.quaterix.tlcj.ui.player.view.CustomNoTitlePlayerVideo;

import java.util.ArrayList;
import java.util.List;

public class TeacherChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty list is replaced by the constructor's argument, which is read on every count and
     * view type lookup.
     */
    List<String> list = new ArrayList<>();
    private Context context;

    public TeacherChatRoomAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getItemViewType(int position) {
        // For example "0" gives ANSWER and "4" gives VIDEO by ordinal; a non-numeric entry throws
        // NumberFormatException here.
        return Integer.parseInt(list.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when the view type matches no ordinal, such as 5 or -1, and that null is what
        // gets returned.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM_TYPE.IMAGE_TEXT.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_chatroom_imagetext, parent, false);

            viewHolder = new ImageTextViewHolder(view);
        } else if (viewType == ITEM_TYPE.AUDIO.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_chatroom_audio, parent, false);
            viewHolder = new AudioViewHolder(view);
        } else if (viewType == ITEM_TYPE.VIDEO.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_chatroom_video, parent, false);
            viewHolder = new VideoViewHolder(view);
        } else if (viewType == ITEM_TYPE.ANSWER.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_chatroom_answer, parent, false);
            viewHolder = new AnswerViewHolder(view);
        } else if (viewType == ITEM_TYPE.QUIZ.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_chatroom_quiz, parent, false);
            viewHolder = new QuizViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch depends only on the holder's class; the list's value at this position plays
        // no further part in what is shown.
        if (holder instanceof ImageTextViewHolder) {
            ((ImageTextViewHolder) holder).tv_title.setText("我是图文");
        } else if (holder instanceof AudioViewHolder) {

            ((AudioViewHolder) holder).tv_title.setText("我是音频");
        } else if (holder instanceof VideoViewHolder) {
            // Static setting applied on each bind of a video row, before the player is set up.
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
            ((VideoViewHolder) holder).tv_title.setText("我是视频");
            String videoUrl = "http://cdn.example/20171026175005_JObCxCE2.mp4";

            // A fresh thumbnail view is made on every bind, so a recycled holder gets a new one
            // each time it is bound.
            ImageView thumbImage = new ImageView(context);
            thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbImage.setImageResource(R.drawable.pic_zhibo_chang);
            ((VideoViewHolder) holder).mPlayerVideo.setThumbImageView(thumbImage);
            ((VideoViewHolder) holder).mPlayerVideo.getTitleTextView().setVisibility(View.GONE);

            ((VideoViewHolder) holder).mPlayerVideo.getBackButton().setVisibility(View.GONE);
            ((VideoViewHolder) holder).mPlayerVideo.getShareBtn().setVisibility(View.GONE);
            ((VideoViewHolder) holder).mPlayerVideo.getFullscreenButton().setVisibility(View.GONE);

            ((VideoViewHolder) holder).mPlayerVideo.setUp(videoUrl, true, "我是视频标题");

        } else if (holder instanceof QuizViewHolder) {
            ((QuizViewHolder) holder).tv_quiz.setText("我是提问者");
        } else if (holder instanceof AnswerViewHolder) {
            ((AnswerViewHolder) holder).tv_quiz.setText("我是提问者");
            ((AnswerViewHolder) holder).tv_answer.setText("我是回答");

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ImageTextViewHolder extends RecyclerView.ViewHolder {

        private BaseTitleView baseTitleView;
        TextView tv_title;
        TextView content;

        public ImageTextViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public AudioViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        CustomNoTitlePlayerVideo mPlayerVideo;

        public VideoViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            // The cast needs the videoplayer view in the video layout to be a
            // CustomNoTitlePlayerVideo; if the id is absent, findViewById leaves the field null.
            mPlayerVideo = (CustomNoTitlePlayerVideo) itemView.findViewById(R.id.videoplayer);
        }
    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_quiz;
        TextView tv_answer;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            tv_quiz = (TextView) itemView.findViewById(R.id.tv_quiz);
            tv_answer = (TextView) itemView.findViewById(R.id.tv_answer);
        }
    }

    public class QuizViewHolder extends RecyclerView.ViewHolder {
        TextView tv_quiz;

        public QuizViewHolder(View itemView) {
            super(itemView);
            tv_quiz = (TextView) itemView.findViewById(R.id.tv_quiz);
        }
    }

    /**
     * The declared order is what the list's strings refer to: ANSWER is 0, QUIZ 1, IMAGE_TEXT 2,
     * AUDIO 3 and VIDEO 4, so reordering or inserting constants changes which rows are built.
     */
    public enum ITEM_TYPE {
        ANSWER,
        QUIZ,
        IMAGE_TEXT, AUDIO, VIDEO
    }
}
