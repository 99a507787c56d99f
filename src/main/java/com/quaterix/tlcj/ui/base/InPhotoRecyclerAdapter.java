/*
 * Adapter for the photo-picking grid. It shows each chosen path as a cropped image and, while
 * there are fewer than nine, adds one trailing tile that opens the photo picker. The constructor
 * and setData both copy the incoming list into the adapter's own list. Tapping a photo previews
 * the whole list starting at that position.
 */
package com.quaterix.tlcj.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.utils.PhotoSelectAndPreview;
import com.quaterix.tlcj.utils.UserUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public     class   InPhotoRecyclerAdapter extends RecyclerView.Adapter<InPhotoRecyclerAdapter.MyViewHolder>{
    private Context ctx;
    private  final PhotoSelectAndPreview photoPicker;
    /**
     * Holds the adapter's own copy of the paths, so the caller's list is never changed here.
     */
    private ArrayList<String> data=new ArrayList<>();
    public InPhotoRecyclerAdapter(Context context, ArrayList<String> data){
        this.ctx=context;
        this.data.addAll(data);
        photoPicker=new PhotoSelectAndPreview();
    }
    /**
     * Copies newData, so later changes to the caller's list need another setData call.
     */
    public  void setData(ArrayList<String> newData){
        this.data.clear();
        this.data.addAll(newData);
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(ctx, R.layout.comment_image_item, null);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position ) {
        // Only the extra trailing slot matches position == size. With 9 or more photos,
        // getItemCount adds no extra slot, so this branch is never reached.
        if(data.size()==position&&(data.size()!=9)){
            Glide.with(ctx).load(R.mipmap.select_photo).into(holder.iv);
            holder.iv.setOnClickListener(view -> {
                    // Posted as a sticky event on every tap of the add tile, before the permission
                    // check.
                    EventBus.getDefault().postSticky("openphoto");
                if(UserUtils.readPermission()){
                    UserUtils.setPermission(true);
                    // Asks the picker for the remaining room: with 4 photos already chosen, the
                    // limit is 9 − 4 = 5.
                    photoPicker.selectPhoto(ctx,9 - data.size());
                }else {
                    UserUtils.setPermission(false);
                }
            });
        }else {
            Glide.with(ctx).load(data.get(position)).centerCrop().into(holder.iv);
            holder.iv.setOnClickListener(view -> {
                PhotoSelectAndPreview.previewImage(ctx,data,position);
            });
        }
    }
    @Override
    public int getItemCount() {
      // With 4 photos the count is 5, and the last item is the add tile. With 9 or more photos the
      // count equals the list size, so no add tile appears.
      return    data.size() < 9 ? data.size() + 1 : data.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        public MyViewHolder(View view) {
            super(view);
            iv=(ImageView) view.findViewById(R.id.imageView);
        }
    }
}
