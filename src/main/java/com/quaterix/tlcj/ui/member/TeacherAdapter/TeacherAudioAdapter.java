/*
 * Shows a list of audio items, each row with a play button and a progress bar, and plays them one
 * at a time through one MediaPlayer shared by all rows. A click on the row whose position matches
 * the externally set current position toggles between preparing and starting that item's URL and
 * pausing. A click on any other row stops the player and resets the row views. While playing, a
 * background thread posts a message each second to a per-row Handler that moves the seek bar and
 * elapsed-time text, and a volatile play counter tells that thread when to stop.
 */
package com.quaterix.tlcj.ui.member.TeacherAdapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.Bean.AudioBean;

import java.io.IOException;
import java.util.List;

public class TeacherAudioAdapter extends RecyclerView.Adapter<TeacherAudioAdapter.ViewHolder> {
    List<AudioBean> list;
    /**
     * True only between a successful start and the next pause or stop; it decides whether a click
     * on the current row pauses or restarts.
     */
    boolean isplay=false;
    boolean iffirst=false;
    Activity context;
    MediaPlayer mediaPlayer=new MediaPlayer();
    /**
     * Position whose click toggles playback, while clicks on other positions stop the player; it
     * changes only through setThisPosition.
     */
    private int thisPosition;
    /**
     * Row last started, so a stop triggered from another row can reset that row's icon and panels
     * too.
     */
    private ViewHolder playingHolder;
    /**
     * Bumped on every start, pause and stop; a progress thread keeps running only while the value
     * it captured at start is still current.
     */
    private volatile int playId;
    public TeacherAudioAdapter(Activity context, List<AudioBean> list) {
        this.list = list;
        this.context=context;
    }
    public void setThisPosition(int position){
        this.thisPosition=position;
    }
    @Override
    public TeacherAudioAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_audio, parent, false);
        return new ViewHolder(view);
    }
    public interface OnItemClickListener {
        void onItemClick(MediaPlayer mediaPlayer, int positon);
    }
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    @Override
    public void onBindViewHolder( TeacherAudioAdapter.ViewHolder holder, final int position) {
        // A new Handler per bind, built on the binding thread's looper, so the progress updates
        // touch this holder's views on that thread rather than on the progress thread.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) { //更新页面与进度条的操作
                switch (msg.what) {
                    case 1:
                        if (mediaPlayer != null) {
                            int current = mediaPlayer.getCurrentPosition();
                            holder.seekbar.setProgress(current); // 设置进度条的进度
                            holder.tv_musicCur.setText(makeTimeString(current)); // 设置时间文字，参数是以毫秒为单位
                        }
                        break;
                    default:
                        break;
                }
            }

        };
        holder.iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before thisPosition is compared, so if it calls
                // setThisPosition with this row's position, the same click takes the toggle
                // branch.
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(mediaPlayer,position);
                }
            if(thisPosition==position){
                if(mediaPlayer!=null){
                if(isplay){
                    isplay=false;
                    playId++;
                    mediaPlayer.pause();
                    holder.iv_play.setImageResource(R.drawable.icon_teacher_audiosound_nol);
                    holder.linear_msg.setVisibility(View.VISIBLE);
                    holder.linear_seebar.setVisibility(View.GONE);
                }else{
                    // Reset returns the player to idle so a new data source can be set after a
                    // pause or stop; resuming after a pause therefore starts the item again from
                    // its beginning.
                    mediaPlayer.reset();
                    try {
                        mediaPlayer.setDataSource(list.get(position).getUrl());
                        // prepare blocks until the source is ready. Its failures are printed and
                        // the click ends without starting playback.
                        mediaPlayer.prepare();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        return;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    // The bar's maximum is the duration in milliseconds, so progress, seekTo and
                    // makeTimeString all work in that unit.
                    holder.seekbar.setMax(mediaPlayer.getDuration());
                    holder.tv_musicLength.setText(makeTimeString(mediaPlayer.getDuration()));
                    holder.iv_play.setImageResource(R.drawable.icon_teacher_audiosound);
                    mediaPlayer.start();
                    isplay=true;
                    playingHolder = holder;
                    // Incrementing before capture gives this thread an id that differs from every
                    // earlier thread's, so any older loop still running exits on its next check.
                    final int id = ++playId;
                    // Sends what=1 once a second so the UI is updated on the handler's thread. The
                    // loop ends once a later click pauses, stops or restarts playback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The check comes before each sleep, so after playId changes the loop
                            // may still send one last update before it ends.
                            while (id == playId) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (handler != null) {
                                    Message message = handler.obtainMessage();
                                    message.what=1;
                                    handler.sendMessage(message);
                                }
                            }
                        }
                    }).start();
                    holder.linear_msg.setVisibility(View.GONE);
                    holder.linear_seebar.setVisibility(View.VISIBLE);
                }
            }
            }else{
                    // The player stays stopped until the reset in a later toggle click; both the
                    // clicked row and the last playing row go back to the idle icon and message
                    // panel.
                    isplay=false;
                    playId++;
                    mediaPlayer.stop();
                    holder.iv_play.setImageResource(R.drawable.icon_teacher_audiosound_nol);
                    holder.linear_msg.setVisibility(View.VISIBLE);
                    holder.linear_seebar.setVisibility(View.GONE);
                    if (playingHolder != null) {
                        playingHolder.iv_play.setImageResource(R.drawable.icon_teacher_audiosound_nol);
                        playingHolder.linear_msg.setVisibility(View.VISIBLE);
                        playingHolder.linear_seebar.setVisibility(View.GONE);
                    }
            }


            }
        });
        holder.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the handler's setProgress calls report fromUser as false,
                // so they never feed back into seekTo.
                if (fromUser == true) {
                    mediaPlayer.seekTo(progress); // 当进度条的值改变时，音乐播放器从新的位置开始播放
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids shift when items are inserted or removed.
        return position;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_play)
        ImageView iv_play;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.linear_seebar)
        LinearLayout linear_seebar;
        @BindView(R.id.linear_msg)
        LinearLayout linear_msg;
        @BindView(R.id.seekbar)
        SeekBar seekbar;
        @BindView(R.id.tv_musicCur)
        TextView tv_musicCur;
        @BindView(R.id.tv_musicLength)
        TextView tv_musicLength;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
    /**
     * Formats milliseconds as minutes and seconds with at least two digits each; for example
     * 125000 gives m = 2 and s = 5, so the result is 02:05, while 6000000 gives 100:00 because
     * minutes are not capped.
     */
    public static String makeTimeString(long milliSecs) {
        StringBuffer sb = new StringBuffer();
        long m = milliSecs / (60 * 1000);
        sb.append(m < 10 ? "0" + m : m);
        sb.append(":");
        long s = (milliSecs % (60 * 1000)) / 1000;
        sb.append(s < 10 ? "0" + s : s);
        return sb.toString();
    }
}
