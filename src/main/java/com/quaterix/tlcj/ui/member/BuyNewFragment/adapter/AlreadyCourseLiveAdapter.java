/*
 * ListView adapter for purchased live courses. getView reuses convert views through a
 * ButterKnife-bound ViewHolder kept as the view's tag, then fills the row from the bean's room and
 * teacher. The room's types value drives both the status badge and what a click does.
 * enterLiveRoom sends logged-out users to the login screen. Otherwise, when the network is
 * available, it asks the server about the private room and opens the live screen only when the
 * reply code is 1.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.bean.PrivateLiveMsgBean;
import com.quaterix.tlcj.ui.live.PrivateLiveActivity;
import com.quaterix.tlcj.ui.member.Bean.NewMyBuylistBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class AlreadyCourseLiveAdapter extends BaseAdapter {
    private List<NewMyBuylistBean.DataBean.ListBean> listdata;
    Context context;

    public AlreadyCourseLiveAdapter(Context context, List<NewMyBuylistBean.DataBean.ListBean> list) {
        this.context = context;
        this.listdata = list;

    }

    @Override
    public int getCount() {
        // The row count comes straight from the list passed to the constructor, so a null list
        // makes this throw.
        return listdata.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position rather than the bean, and getItemId is 0 for every row, so
        // neither identifies a course.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Without a view to recycle, a row is inflated, its holder bound and stored as the tag. A
        // recycled view gets its holder back from that tag, which works because every view here is
        // made in this branch.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_alreadycourselive, null);
            ButterKnife.bind(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        NewMyBuylistBean.DataBean.ListBean bean = listdata.get(i);
        // A null bean returns the view untouched, so a recycled view keeps whatever the previous
        // row set.
        if (bean != null) {
            // Rows with no room clear the image, badge, texts and click listener of a recycled
            // view.
            if (bean.getRoom() != null){
                // The room image path is appended to the media host. On load failure the default
                // drawable is shown, center-cropped.
                Glide.with(context).load("http://media-host.example/" + bean.getRoom().getImage())
                        .error(R.drawable.ico_home_tu01).centerCrop().into(viewHolder.iv_icon);
                // "ing" shows the live badge and "free" the preview badge; any other value clears
                // the badge. The click handler below follows the same
                // two values.
                String types = bean.getRoom().getTypes();
                // Clearing first means an empty or unknown types value leaves no badge from a
                // recycled row.
                viewHolder.iv_tag.setImageDrawable(null);
                if (!TextUtils.isEmpty(types)){
                    if (types.equals("ing")){
                        viewHolder.iv_tag.setImageResource(R.drawable.ico_alreadycourselive_zhibozhong);
                    }else if (types.equals("free")){
                        viewHolder.iv_tag.setImageResource(R.drawable.ico_alreadycourselive_yugao);
                    }
                }
                // The handler captures this row's types and bean. A "free" room only shows a
                // not-yet-started toast, and empty or other values do nothing.
                viewHolder.lin_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(types)){
                            if (types.equals("ing")){
                                enterLiveRoom(bean);
                            }else if (types.equals("free")){
                                UIHelper.ToastUtil1("直播间未开播");

                            }
                        }
                    }
                });
                viewHolder.tv_teachername.setText(bean.getTeacher().getNickname());
                // The pay count is shown with a "people pre-ordered" suffix.
                viewHolder.tv_pay_count.setText(bean.getPay_count() + "人预购");
                viewHolder.tv_introduct.setText(bean.getRoom().getIntroduce());
            } else {
                // A row with no room gets the default image, which also replaces any cover a
                // recycled view was showing.
                Glide.with(context).load(R.drawable.ico_home_tu01).into(viewHolder.iv_icon);
                viewHolder.iv_tag.setImageDrawable(null);
                viewHolder.lin_item.setOnClickListener(null);
                viewHolder.tv_teachername.setText("");
                viewHolder.tv_pay_count.setText("");
                viewHolder.tv_introduct.setText("");
            }
        }
        return view;
    }

    private void enterLiveRoom(NewMyBuylistBean.DataBean.ListBean bean){
        // Neither a session id nor a third-party id means no login, so the login screen opens with
        // type 1. FLAG_ACTIVITY_NEW_TASK is set because the adapter holds a plain Context, which
        // may not be an Activity.
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra("type", 1);//登录   type=1
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Without a network connection the click has no effect and shows nothing.
            if (NetUtil.checkNetWork()) {
                HashMap<String, String> map = new HashMap<>();
                // With only a third-party id, the request carries just roomId. With a session id
                // it also carries sessionkey and thirdkey, and thirdkey may be null.
                if (UserUtils.readUserId() == null) {
                    map.put("roomId", String.valueOf(bean.getRoom().getId()));
                } else {
                    map.put("sessionkey", UserUtils.readUserId());
                    map.put("thirdkey", UserUtils.readThreeUserId());
                    map.put("roomId", String.valueOf(bean.getRoom().getId()));
                }
                // The request runs on the io scheduler and reports on the main thread, so
                // onSuccess can start an activity.
                ApiManager.getService().privatelivemsg(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<PrivateLiveMsgBean>() {
                            @Override
                            protected void onSuccess(PrivateLiveMsgBean privateLiveMsgBean) {
                                super.onSuccess(privateLiveMsgBean);
                                // Only code 1 opens the room; this method takes no action on any
                                // other code.
                                if (1 == privateLiveMsgBean.getCode()) {
                                    Intent intent = new Intent(context, PrivateLiveActivity.class);
                                    intent.putExtra("roomId",String.valueOf(bean.getRoom().getId()));
                                    // pass_type is always "free" on this path.
                                    intent.putExtra("pass_type", "free");
                                    context.startActivity(intent);


                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Error handling is left entirely to NetSubscriber.
                                super.onError(e);
                            }
                        });
            }
        }
    }

    /**
     * The fields stay package-private because the generated binder assigns them directly, and
     * their names must match the binder's.
     */
    class ViewHolder {
        @BindView(R.id.lin_item)
        LinearLayout lin_item;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.iv_tag)
        ImageView iv_tag;
        @BindView(R.id.tv_teachername)
        TextView tv_teachername;
        @BindView(R.id.tv_pay_count)
        TextView tv_pay_count;
        @BindView(R.id.tv_introduct)
        TextView tv_introduct;
    }
}
