/*
 * RecyclerView adapter that draws one row for each string in the list, and each row has a follow
 * button. A click sends the user to UserCenterActivity when no user id of either kind is stored,
 * and to BindPhoneActivity when only the third-party id is stored. Otherwise the click toggles the
 * follow state. The label text is the state: "已关注" sends the unfollow request, and any other text
 * sends the follow request. Requests run on an IO thread and deliver on the main thread. A result
 * code of 1 updates the label, and any other code shows the server message as a toast.
 */
package com.quaterix.tlcj.ui.member.CollectNewFragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectImageTextAdapter extends RecyclerView.Adapter<CollectImageTextAdapter.ViewHolder> {

    List<Integer> heights = new ArrayList<>();
    Activity context;
    List<String> list;
    /**
     * One request map is shared by every click, and each request overwrites its three keys before
     * sending, so the map carries only the latest request's values.
     */
    HashMap<String, String> map = new HashMap<>();
    String teacherId;

    /**
     * CollectImageTextFragment builds a new adapter on each load and passes its own list, so
     * getItemCount follows that list's size.
     */
    public CollectImageTextAdapter(Activity context, List<String> list) {
        this.list = list;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_already_imagetext, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind resets the label to the unfollowed text. The follow state lives only in the
        // label, which the click handler reads.
        holder.tv_attention.setText("+ 关注老师");
        holder.tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks go from no login at all, to a third-party login with no user id, to a
                // full login, and only the last case reaches the network calls.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                } else if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() != null) {
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    context.startActivity(intent);
                } else {
                    if (holder.tv_attention.getText().toString().equals("已关注")) {
                        RemoveSubscribe(holder);
                    } else {
                        AddSubscribe(holder);
                    }
                }
            }
        });
    }

    private void AddSubscribe(ViewHolder holder) {
        // The position is taken when the request starts. onSuccess compares it with the current
        // one, so a holder recycled for another row is not relabelled. Example: row 3 is clicked,
        // the list scrolls and the holder now shows row 10; 10 is not 3, so the label stays
        // unchanged.
        int boundPosition = holder.getAdapterPosition();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        // subscribeOn moves the call to an IO thread, and observeOn brings onSuccess back to the
        // main thread, where setText and the toast are allowed.
        ApiManager.getService()
                .guanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Only code 1 counts as success. Any other code leaves the label as it is
                        // and shows the message from the response.
                        if (baseBean.getCode() == 1) {
                            if (holder.getAdapterPosition() == boundPosition)
                                holder.tv_attention.setText("已关注");
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    private void RemoveSubscribe(ViewHolder holder) {
        // This is the mirror of AddSubscribe with the unfollow endpoint, and on success it
        // restores the unfollowed label under the same position check.
        int boundPosition = holder.getAdapterPosition();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService()
                .unguanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            if (holder.getAdapterPosition() == boundPosition)
                                holder.tv_attention.setText("+ 关注老师");
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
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
        // The id is the position, so an item's id changes whenever rows shift.
        return position;
    }


    /**
     * ButterKnife.bind fills tv_attention through the matching _ViewBinding class, so the field
     * must stay non-private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_attention)
        TextView tv_attention;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
