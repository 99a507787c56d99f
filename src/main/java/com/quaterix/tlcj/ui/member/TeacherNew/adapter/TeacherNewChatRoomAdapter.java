/*
 * Turns a list of socket chat messages into RecyclerView rows, using one layout per message kind.
 * getItemViewType returns each message's kind, onCreateViewHolder maps that kind to a layout, and
 * onBindViewHolder fills the shared sender, time and avatar views before the kind-specific ones.
 * fullUrl resolves media given as relative paths against a fixed host. setDate swaps in the
 * caller's list by reference and leaves change notification to the caller.
 */
package com.quaterix.tlcj.ui.member.TeacherNew.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.Bean.Bean.WSSendResultBean;
import com.quaterix.tlcj.ui.player.view.CustomNoTitlePlayerVideo;
import com.quaterix.tlcj.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the messages pushed on the room socket while the room is open (the history above them
 * is a header). One layout per message kind, picked by WSSendResultBean.getItemType().
 */
public class TeacherNewChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This prefix is put in front of any avatar or media path that is not already a full address.
     */
    private static final String HOST = "http://cloud.example/";

    private final Activity mContext;
    /**
     * The list starts empty, so counts and lookups work before setDate is called.
     */
    private List<WSSendResultBean> mData = new ArrayList<>();

    public TeacherNewChatRoomAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * The list reference is replaced without any notification; a null list later gives a count of
     * zero.
     */
    public void setDate(List<WSSendResultBean> data) {
        this.mData = data;
    }

    @Override
    public int getItemViewType(int position) {
        // The message's kind doubles as its view type, so only rows of the same kind share
        // recycled holders.
        return mData.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Kind 1 uses the quiz layout, 2 audio, 3 video, 4 image, 5 answer and 6 image-text; any
        // other value gets the blank layout.
        switch (viewType) {
            case 1:
                layout = R.layout.item_teacher_chatroom_quiz;
                break;
            case 2:
                layout = R.layout.item_teacher_chatroom_audio;
                break;
            case 3:
                layout = R.layout.item_teacher_chatroom_video;
                break;
            case 4:
                layout = R.layout.item_teacher_chatroom_image;
                break;
            case 5:
                layout = R.layout.item_teacher_chatroom_answer;
                break;
            case 6:
                layout = R.layout.item_teacher_chatroom_imagetext;
                break;
            default:
                layout = R.layout.item_teacher_chatroom_blank;
                break;
        }
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WSSendResultBean item = mData.get(position);
        View v = holder.itemView;
        // These three views are filled for every kind before the switch, so each layout must
        // contain them.
        TextView tv_username = (TextView) v.findViewById(R.id.tv_username);
        TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
        ImageView iv_touxiang = (ImageView) v.findViewById(R.id.iv_touxiang);
        tv_username.setText(item.getFrom_client_name());
        tv_time.setText(item.getTime());
        // A recycled row keeps its old image unless it is cleared, so a message without an avatar
        // clears the view instead of showing the previous sender's picture.
        if (item.getAvatar() != null) {
            GlideUtils.loadImage(mContext, fullUrl(item.getAvatar()), iv_touxiang);
        } else {
            Glide.clear(iv_touxiang);
        }
        // The switch uses the holder's type, which is the item's kind as given when the holder was
        // created.
        switch (holder.getItemViewType()) {
            case 2: {//音频
                TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                tv_title.setText(item.getContent());
                // Audio rows here show only the title and the message area; the play, pause and
                // seek controls are hidden.
                v.findViewById(R.id.iv_play).setVisibility(View.GONE);
                v.findViewById(R.id.iv_pause).setVisibility(View.GONE);
                v.findViewById(R.id.linear_seekbar).setVisibility(View.GONE);
                v.findViewById(R.id.linear_msg).setVisibility(View.VISIBLE);
            }
            break;
            case 3: {//视频
                TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                CustomNoTitlePlayerVideo mPlayerVideo = (CustomNoTitlePlayerVideo) v.findViewById(R.id.videoplayer);
                tv_title.setText(item.getContent());
                // Each bind builds a new thumbnail view showing a fixed picture and hands it to
                // the player.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.drawable.pic_zhibo_chang);
                mPlayerVideo.setThumbImageView(imageView);
                mPlayerVideo.getTitleTextView().setVisibility(View.GONE);
                mPlayerVideo.getBackButton().setVisibility(View.GONE);
                mPlayerVideo.getShareBtn().setVisibility(View.GONE);
                mPlayerVideo.getFullscreenButton().setVisibility(View.GONE);
                // Only a message with a url is given to the player, with its content text passed
                // as the title.
                if (item.getUrl() != null) {
                    mPlayerVideo.setUp(fullUrl(item.getUrl()), true, item.getContent());
                }
            }
            break;
            case 4: {//图片
                ImageView iv_img = (ImageView) v.findViewById(R.id.iv_img);
                // The picture comes from url when present and from image otherwise; with neither,
                // the view is cleared so a recycled row shows no earlier picture.
                String img = item.getUrl() != null ? item.getUrl() : item.getImage();
                if (img != null) {
                    Glide.with(mContext).load(fullUrl(img)).into(iv_img);
                } else {
                    Glide.clear(iv_img);
                }
            }
            break;
            case 5: {//回答
                TextView tv_quiz = (TextView) v.findViewById(R.id.tv_quiz);
                TextView tv_answer = (TextView) v.findViewById(R.id.tv_answer);
                // The answer row shows the asker's name and question above the replier's name and
                // reply, e.g. "asker:question" over "replier:reply".
                tv_quiz.setText(item.getVs_name() + ":" + item.getProblem());
                tv_answer.setText(item.getFrom_client_name() + ":" + item.getContent());
            }
            break;
            case 6: {//图文
                ImageView img_icon = (ImageView) v.findViewById(R.id.img_icon);
                TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                tv_title.setText(item.getContent());
                if (item.getImage() != null) {
                    Glide.with(mContext).load(fullUrl(item.getImage())).into(img_icon);
                } else {
                    Glide.clear(img_icon);
                }
            }
            break;
            // Kind 1 and every unlisted kind land here and show the content text in tv_quiz.
            default: {//文字、提问
                TextView tv_quiz = (TextView) v.findViewById(R.id.tv_quiz);
                tv_quiz.setText(item.getContent());
            }
            break;
        }
    }

    private static String fullUrl(String path) {
        // A path that contains "http" is returned as it is; any other path gets HOST in front,
        // e.g. "img/a.jpg" becomes HOST + "img/a.jpg". Each caller checks for null before calling.
        return path.contains("http") ? path : HOST + path;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
