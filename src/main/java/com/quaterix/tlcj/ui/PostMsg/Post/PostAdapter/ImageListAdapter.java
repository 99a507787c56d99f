/*
 * Shows photos in a grid of square cells, with the first cell replaced by a camera tile whose
 * click goes to the onClickCameraImage listener. setData fills mDatas and redraws.
 * onBindViewHolder loads each photo's path with Glide and installs a click handler. That handler
 * toggles the item's selected flag, keeps selectedImages in step with it and reports the list to
 * OnItemSelectChanged. Binding position 0 also stores that cell's tile view in iv_oneimage, which
 * getIv_oneimage hands out. The cap from setSelectMaxImages is read only when an item is added.
 */
package com.quaterix.tlcj.ui.PostMsg.Post.PostAdapter;

import android.app.Activity;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.PhotoItem;
import com.quaterix.tlcj.ui.PostMsg.Post.utils.SizeUtil;
import com.quaterix.tlcj.utils.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.InnerHolder>{
    public static final String TAG="ImageListAdapter";
    /**
     * Index 0 is drawn as the camera tile, so its PhotoItem is never shown and photos start at
     * index 1.
     */
    private List<PhotoItem> mDatas=new ArrayList<>();
    private Activity mContext;
    private List<PhotoItem> hasbeenselectedImages=new ArrayList<>();
    /**
     * Photos in the order they were picked, kept in step with each item's selected flag by the
     * click handler.
     */
    private List<PhotoItem> selectedImages=new ArrayList<>();
    /**
     * This is zero until set, and then the check 0 >= 0 refuses every pick.
     */
    private int selectMaxImages;
    private OnItemSelectChanged mItemSelectChanged;
    private onClickCameraImage mOnClickCameraImage;
    private static final String FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/syscamera.jpg";
    private File photoFile;
    private String fileName;
    private Uri photoUri;
    /**
     * Set only when position 0 is bound. It stays null until the camera cell has been drawn, and
     * then points at whichever recycled view last held position 0.
     */
    ImageView iv_oneimage;
    String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator ;

    public interface OnItemSelectChanged{
        void changeSelectedCount(List<PhotoItem> previewItems);
    }
    /**
     * Returns the adapter's own list, not a copy, so later taps and release() change what the
     * caller holds.
     */
    public List<PhotoItem> getSelectedImages(){
        return selectedImages;
    }
    public void setSelectMaxImages(int selectMaxImages) {
        this.selectMaxImages = selectMaxImages;
    }
    public ImageView getIv_oneimage(){
        return iv_oneimage;
    }
    @NonNull
    @Override
    public InnerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Log.d(TAG, "onCreateViewHolder...");
        View itemView=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo,viewGroup,false);
        Point point= SizeUtil.getScreenSize(itemView.getContext());
        // Square cell a third of the screen width, so a 720 px wide screen gives 240 x 240 after
        // integer division.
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
        final CheckBox checkBox=itemView.findViewById(R.id.bt_is_selected);
        final View coverView=itemView.findViewById(R.id.image_cover);
      if (position==0){
          // Assigns the field, not the local of the same name declared above.
          this.iv_oneimage=iv_oneimage;
          imageItem.setVisibility(View.GONE);
          iv_oneimage.setVisibility(View.VISIBLE);
          Glide.with(iv_oneimage.getContext()).load(R.drawable.ico_postimage_camera).into(iv_oneimage);
          checkBox.setVisibility(View.GONE);
          iv_oneimage.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if(mOnClickCameraImage!=null){
                      mOnClickCameraImage.ClickCameraImage();
                  }
              }
          });
      }else{
          imageItem.setVisibility(View.VISIBLE);
          iv_oneimage.setVisibility(View.GONE);
          checkBox.setVisibility(View.VISIBLE);
          // Glide loads from the item's path string into a reused view, replacing whatever picture
          // that view showed before.
          Glide.with(imageItem.getContext()).load(mDatas.get(position).getPath()).into(imageItem);
          boolean isItemSelected=mDatas.get(position).isSelected();
          // The cover and checkbox are restored from the item's flag, because a recycled view may
          // still show another row's state.
          coverView.setVisibility(isItemSelected?View.VISIBLE:View.GONE);
          checkBox.setButtonDrawable(isItemSelected?R.drawable.ic_selected:R.drawable.ic_no_select);
          if(hasbeenselectedImages.size()>0){
              hasbeenselectedImages.clear();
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
                      selectedImages.remove(mDatas.get(position));
                      coverView.setVisibility(View.GONE);
                      checkBox.setButtonDrawable(R.drawable.ic_no_select);//修改成自己的资源文件
                      if(mItemSelectChanged!=null){
                          mItemSelectChanged.changeSelectedCount(selectedImages);
                      }
                  }else {
                      // The cap is checked only when adding, so lowering it later never drops
                      // photos already picked.
                      if(selectedImages.size()>=selectMaxImages){
                          Toast.makeText(checkBox.getContext(),"你最多只能选择"+selectMaxImages+"个图片",Toast.LENGTH_SHORT).show();
                      }else {
                          //添加数据
                          mDatas.get(position).setSelected(true);
                          selectedImages.add(mDatas.get(position));
                          if(mItemSelectChanged!=null){
                              mItemSelectChanged.changeSelectedCount(selectedImages);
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
    public interface onClickCameraImage{
        void ClickCameraImage();
    }
    public void OnClickCamera(onClickCameraImage onClickCameraImage){
        this.mOnClickCameraImage=onClickCameraImage;
    }
    /**
     * Only the selected list is emptied; each photo's selected flag keeps its value, so rows still
     * draw as picked after a redraw.
     */
    public void release() {
        selectedImages.clear();
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * Replaces the old entries with the given ones and redraws every row. selectedImages is not
     * touched, so earlier picks stay in it.
     */
    public void setData(List<PhotoItem> datas) {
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
