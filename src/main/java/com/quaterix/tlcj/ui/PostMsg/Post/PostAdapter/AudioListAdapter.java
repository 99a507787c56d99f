/*
 * Shows audio entries in a grid of square cells, with the first cell replaced by a recording tile
 * whose click goes to the onClickCameraAudioImage listener. setData fills mDatas and redraws.
 * onBindViewHolder draws each row from its AudioItem and installs a click handler. That handler
 * toggles the item's selected flag, keeps selectedAudios in step with it and reports the list to
 * OnItemSelectChanged. The cap from setSelectMaxImages is read only when an item is added, so it
 * should be set before the user taps. Callers reach the selected list through getSelectedImages,
 * and release() empties it.
 */
package com.quaterix.tlcj.ui.PostMsg.Post.PostAdapter;

import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.AudioItem;
import com.quaterix.tlcj.ui.PostMsg.Post.utils.SizeUtil;
import com.quaterix.tlcj.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.InnerHolder> {
    public static final String TAG="ImageListAdapter";
    /**
     * Backing rows. Index 0 is drawn as the recording tile, so its AudioItem is never shown and
     * real entries start at index 1.
     */
    private List<AudioItem> mDatas=new ArrayList<>();
    /**
     * Items in the order they were picked, kept in step with each item's selected flag by the
     * click handler.
     */
    private List<AudioItem> selectedAudios=new ArrayList<>();
    /**
     * This stays 0 until it is set, and with 0 the add check 0 >= 0 refuses every pick.
     */
    private int selectMaxImages;
    private OnItemSelectChanged mItemSelectChanged;
    private onClickCameraAudioImage mOnClickCameraAudioImage;
    public interface OnItemSelectChanged{
        void changeSelectedCount(List<AudioItem> previewItems);
    }
    /**
     * Returns the adapter's own list, not a copy, so later taps and release() change what the
     * caller holds.
     */
    public List<AudioItem> getSelectedImages(){
        return selectedAudios;
    }
    public void setSelectMaxImages(int selectMaxImages) {
        this.selectMaxImages = selectMaxImages;
    }
    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Log.d(TAG, "onCreateViewHolder...");
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video,viewGroup,false);
        Point point= SizeUtil.getScreenSize(itemView.getContext());
        // Each cell is a square a third of the screen width; with integer division a 1080 px wide
        // screen gives 360 x 360, and 1081 px also gives 360.
        RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(point.x/3,point.x/3);
        itemView.setLayoutParams(layoutParams);
        return new InnerHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull InnerHolder innerHolder, final int position) {
        Log.d(TAG, "onBindViewHolder...");
        //绑定数据
        View itemView=innerHolder.itemView;

        RelativeLayout layout=itemView.findViewById(R.id.relative_item);
        final ImageView imageItem=itemView.findViewById(R.id.iv_images);
        ImageView iv_oneimage=itemView.findViewById(R.id.iv_oneimage);
        TextView tv_videoname=itemView.findViewById(R.id.tv_videoname);
        TextView tv_duration=itemView.findViewById(R.id.tv_duration);
        final CheckBox checkBox=itemView.findViewById(R.id.bt_is_selected);
        final View coverView=itemView.findViewById(R.id.image_cover);
        // Views are recycled, so both branches set every visibility explicitly; otherwise a cell
        // reused from position 0 would keep its hidden checkbox and texts.
        if(position==0){
            tv_duration.setVisibility(View.GONE);
            tv_videoname.setVisibility(View.GONE);
            imageItem.setVisibility(View.GONE);
            iv_oneimage.setVisibility(View.VISIBLE);
            Glide.with(iv_oneimage.getContext()).load(R.drawable.ico_postaudio_recording).into(iv_oneimage);
            checkBox.setVisibility(View.GONE);
            iv_oneimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnClickCameraAudioImage!=null){
                        mOnClickCameraAudioImage.ClickCameraAudioImage();
                    }
                }
            });
        }else{
            tv_duration.setVisibility(View.VISIBLE);
            tv_videoname.setVisibility(View.VISIBLE);
            imageItem.setVisibility(View.VISIBLE);
            iv_oneimage.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            // Duration is in milliseconds, and seconds are zero-padded, so 65000 ms shows as
            // "1:05".
            long duratime = mDatas.get(position).getDuration() / 1000;
            String durationText;
            // Minutes are not folded into hours and sub-second parts are dropped: 3725000 ms gives
            // 3725 s, 3725/60 = 62 and 3725%60 = 5, shown as "62:05", while 999 ms shows as
            // "0:00".
            durationText=duratime/60+":"+(duratime%60<10?"0":"")+duratime%60;
            tv_duration.setText(durationText);
            // Every audio row uses the same fixed thumbnail, so only the name and duration tell
            // rows apart.
            Glide.with(imageItem.getContext()).load(R.drawable.ico_postaudio_img_1).into(imageItem);
            tv_videoname.setText(mDatas.get(position).getName());
            // Restores the cover and checkbox from the item's own flag, because a recycled view
            // may still show another row's state.
            if (mDatas.get(position).isSelected()) {
                checkBox.setButtonDrawable(R.drawable.ic_selected);//修改成自己的资源文件
                coverView.setVisibility(View.VISIBLE);
            }else{
                coverView.setVisibility(View.GONE);
                checkBox.setButtonDrawable(R.drawable.ic_no_select);//修改成自己的资源文件
            }
            // The handler reads the item at the position captured when this row was bound.
            imageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.ToastUtil("msg = 第"+position+"张，图片地址 = " + mDatas.get(position).getPath());
                    //处理是否选中的逻辑
                    //1.取反
                    //2.设置checkbox的selected
                    if (mDatas.get(position).isSelected()) {
                        mDatas.get(position).setSelected(false);
                        // Removes the first element equal to the item, as the List contract
                        // defines.
                        selectedAudios.remove(mDatas.get(position));
                        coverView.setVisibility(View.GONE);
                        checkBox.setButtonDrawable(R.drawable.ic_no_select);//修改成自己的资源文件
                        if(mItemSelectChanged!=null){
                            mItemSelectChanged.changeSelectedCount(selectedAudios);
                        }
                    }else {
                        // The cap is checked only when adding, so lowering it later never drops
                        // items already picked.
                        if(selectedAudios.size()>=selectMaxImages){
                            Toast.makeText(checkBox.getContext(),"你最多只能选择"+selectMaxImages+"个图片或视频",Toast.LENGTH_SHORT).show();
                        }else {
                            //添加数据
                            mDatas.get(position).setSelected(true);
                            selectedAudios.add(mDatas.get(position));
                            // The listener gets the live list, the same object that
                            // getSelectedImages() returns.
                            if(mItemSelectChanged!=null){
                                mItemSelectChanged.changeSelectedCount(selectedAudios);
                            }
                            checkBox.setButtonDrawable(R.drawable.ic_selected);//修改成自己的资源文件
                            coverView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }
    public void setOnItemSelectChanged(OnItemSelectChanged itemSelectChanged) {
        mItemSelectChanged = itemSelectChanged;
    }
    public interface onClickCameraAudioImage{
        void ClickCameraAudioImage();
    }
    public void OnClickCameraAudio(onClickCameraAudioImage onClickCameraAudioImage){
        this.mOnClickCameraAudioImage=onClickCameraAudioImage;
    }
    /**
     * Only the selected list is emptied; each item's selected flag keeps its value, so rows still
     * draw as picked after a redraw.
     */
    public void release() {
        selectedAudios.clear();
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * Replaces the old entries with the given ones and redraws every row. selectedAudios is not
     * touched, so earlier picks stay in it.
     */
    public void setData(List<AudioItem> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
    public class InnerHolder extends RecyclerView.ViewHolder{
        public InnerHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
