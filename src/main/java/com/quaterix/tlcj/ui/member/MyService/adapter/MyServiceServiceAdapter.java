/*
 * Shows a member's purchased services as RecyclerView rows: onCreateViewHolder inflates
 * item_myservice_service, ButterKnife fills the holder's views, and onBindViewHolder writes the
 * image, name, term label, introduction, order number, remaining time and validity dates from one
 * DataBean. The renew icon opens OpenServiceProductActivity with type "service" and finishes the
 * host activity. initIsProductPrice asks the server for the user's product and contract state and,
 * on success, shows a purchase dialog, a signing prompt through showDialog, or the open-service
 * screen. showDialog uses the alertIosDialog that initIsProductPrice creates, so it only works
 * after a successful reply there.
 */
package com.quaterix.tlcj.ui.member.MyService.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.Bean.MyNewServiceBean;
import com.quaterix.tlcj.ui.member.OpenServiceProductActivity;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyServiceServiceAdapter extends RecyclerView.Adapter<MyServiceServiceAdapter.ViewHolder> {
    List<Integer> heights = new ArrayList<>();
    /**
     * Rows to show; getItemCount reads its size, so it must not be null.
     */
    List<MyNewServiceBean.DataBean> list;
    /**
     * Kept as an Activity rather than a plain Context because the renew click calls finish() on
     * it; it is also used for inflating, Glide and starting activities.
     */
    Activity context;
    HashMap<String, String> map = new HashMap<>();
    String teacherId;
    /**
     * Created anew on each successful product reply in initIsProductPrice.
     */
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    /**
     * Also created in initIsProductPrice; showDialog dereferences it, so it is null until that
     * reply arrives.
     */
    AlertIosDialog alertIosDialog;
    /**
     * Stores the caller's list reference itself, so binding reads whatever that list holds at the
     * time each row is bound.
     */
    public MyServiceServiceAdapter(Activity context ,List<MyNewServiceBean.DataBean>list){
        this.list=list;
        this.context=context;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_myservice_service,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        MyNewServiceBean.DataBean bean=list.get(position);
        if (bean!=null){
            // An empty image value shows the default image. Values that contain "http" are loaded
            // as given; any other value is treated as a path and appended to the fixed cloud host
            // prefix.
            if(!TextUtils.isEmpty(bean.getService().getImages())){
                if (bean.getService().getImages().contains("http")){
                    Glide
                            .with(context)
                            .load(bean.getService().getImages())
                            .placeholder(R.drawable.ico_myserviceservice_image_bg)//加载过程中显示的图片
                            .error(R.drawable.ico_myserviceservice_image_bg)//加载失败时显示的图片
                            .into(holder.iv_icon);
                }else {
                    Glide
                            .with(context)
                            .load("http://cloud.service.example/"+bean.getService().getImages())
                            .placeholder(R.drawable.ico_myserviceservice_image_bg)//加载过程中显示的图片
                            .error(R.drawable.ico_myserviceservice_image_bg)//加载失败时显示的图片
                            .into(holder.iv_icon);
                }



            } else {
                // Rows are recycled, so the empty case must still set an image or the previous
                // row's picture would stay.
                holder.iv_icon.setImageResource(R.drawable.ico_myserviceservice_image_bg);
            }
            holder.tv_servicename.setText(bean.getService().getProduceName());

            // Begin and end times are in seconds (they are multiplied by 1000 for the dates
            // below), and ts counts whole 30-day months with integer division: a 90-day term gives
            // 7776000 s, so ts is 3 and the label is 【包月】, while a 31-day term gives ts 1 and an
            // empty label.
            int time = bean.getEndtime() - bean.getBegintime();
            int ts = time / 60 / 60 / 24 / 30;
            // The type label is only shown when ts is at least 2. 【包年】 needs ts / 12 to be at least
            // 1, so ts must be 12 or more (a 360- or 365-day term).
            if (ts > 1) {
                if ((ts / 12 )>= 1) {
                    holder.tv_servicetype.setText("【包年】");
                } else {
                    holder.tv_servicetype.setText("【包月】");
                }
            } else {
                // Cleared explicitly so a recycled row does not keep the previous row's label.
                holder.tv_servicetype.setText("");
            }
        }

        holder.tv_introduce.setText(bean.getService().getIntroduct());
        // The order number is only shown when an order is present.
        if (bean.getOrder()!=null) {
            holder.tv_ordernumber.setText("订单编号："+bean.getOrder().getOut_trade_no());
        } else {
            holder.tv_ordernumber.setText("");
        }
/*剩余时间*/
        if (bean.getSpantime().getYears()>0){
            if (bean.getSpantime().getMonths()>0){
                if (bean.getSpantime().getWeeks()>0){
                    if (bean.getSpantime().getDays()>0){
                        holder.tv_serviceindate.setText( "服务有效期："+bean.getSpantime().getYears()+"年"+bean.getSpantime().getMonths()+"个月"+bean.getSpantime().getWeeks()+"周"+bean.getSpantime().getDays()+"天");
                    }else {
                        holder.tv_serviceindate.setText(  "服务有效期："+bean.getSpantime().getYears()+"年"+bean.getSpantime().getMonths()+"个月"+bean.getSpantime().getWeeks()+"周");
                    }
                }else {
                    if (bean.getSpantime().getDays()>0){
                        holder.tv_serviceindate.setText( "服务有效期："+bean.getSpantime().getYears()+"年"+bean.getSpantime().getMonths()+"个月"+bean.getSpantime().getDays()+"天");
                    }else {
                        holder.tv_serviceindate.setText(  "服务有效期："+bean.getSpantime().getYears()+"年"+bean.getSpantime().getMonths()+"个月");
                    }

                }
            }else {
                if (bean.getSpantime().getWeeks()>0){
                    if (bean.getSpantime().getDays()>0){
                        holder.tv_serviceindate.setText( "服务有效期："+bean.getSpantime().getYears()+"年"+bean.getSpantime().getWeeks()+"周"+bean.getSpantime().getDays()+"天");
                    }else {
                        holder.tv_serviceindate.setText(  "服务有效期："+bean.getSpantime().getYears()+"年"+bean.getSpantime().getWeeks()+"周");
                    }
                }else {
                    if (bean.getSpantime().getDays()>0){
                        holder.tv_serviceindate.setText( "服务有效期："+bean.getSpantime().getYears()+"年"+bean.getSpantime().getDays()+"天");
                    }else {
                        holder.tv_serviceindate.setText(  "服务有效期："+bean.getSpantime().getYears()+"年");
                    }
                }
            }

        }else {
            if (bean.getSpantime().getMonths()>0){
                if (bean.getSpantime().getWeeks()>0){
                    if (bean.getSpantime().getDays()>0){
                        holder.tv_serviceindate.setText( "服务有效期："+bean.getSpantime().getMonths()+"个月"+bean.getSpantime().getWeeks()+"周"+bean.getSpantime().getDays()+"天");
                    }else {
                        holder.tv_serviceindate.setText(  "服务有效期："+bean.getSpantime().getMonths()+"个月"+bean.getSpantime().getWeeks()+"周");
                    }
                }else {
                    if (bean.getSpantime().getDays()>0){
                        holder.tv_serviceindate.setText( "服务有效期："+bean.getSpantime().getMonths()+"个月"+bean.getSpantime().getDays()+"天");
                    }else {
                        holder.tv_serviceindate.setText(  "服务有效期："+bean.getSpantime().getMonths()+"个月");
                    }
                }
            }else {
                if (bean.getSpantime().getWeeks()>0){
                    if (bean.getSpantime().getDays()>0){
                        holder.tv_serviceindate.setText( "服务有效期："+bean.getSpantime().getWeeks()+"周"+bean.getSpantime().getDays()+"天");
                    }else {
                        holder.tv_serviceindate.setText(  "服务有效期："+bean.getSpantime().getWeeks()+"周");
                    }
                }else {
                    if (bean.getSpantime().getDays()>0){
                        holder.tv_serviceindate.setText( "服务有效期："+bean.getSpantime().getDays()+"天");
                    } else {
                        // All four units are zero, so the text is cleared to keep a recycled row
                        // from showing an old value.
                        holder.tv_serviceindate.setText("");
                    }
                }
            }
        }

        /*有效时间*/
        holder.tv_validtime.setText(DateUtils.FormatlongtoStringTimeyean(bean.getBegintime() * 1000L)+" 至 "+DateUtils.FormatlongtoStringTimeyean(bean.getEndtime() * 1000L));
        /*续费*/
        holder.iv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Renewing reopens the open-service screen with the same "service" type used by
                // the dialogs below.
                Intent intent = new Intent(context, OpenServiceProductActivity.class);
                intent.putExtra("type", "service");
                context.startActivity(intent);

                // Finishing the host activity removes this list from the back stack, so returning
                // from the open-service screen does not land on the old list.
                context.finish();
            }
        });
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so a row's id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    /*判断用户签约商品情况*/
    private void initIsProductPrice() {
        // Without a network nothing is requested and the user gets no message.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // The session key is only sent when a user id is stored; otherwise the request goes
            // out with an empty map.
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
            }

            // The request runs on the IO scheduler and its callbacks come back on the main thread,
            // which the dialogs and startActivity calls below need.
            ApiManager.getService().userproductmsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<UserProductBean>() {
                        @Override
                        protected void onSuccess(final UserProductBean userProductBean) {
                            super.onSuccess(userProductBean);
                            // Only code 1 is acted on; any other code ends the callback without
                            // showing anything.
                            if (1 == userProductBean.getCode()) {
                                final int isUserProduct = userProductBean.getData().getUser_product();
                                final int isContract = userProductBean.getData().getContract();
                                String image = userProductBean.getData().getDescript_image();
                                String btn = userProductBean.getData().getBtn();
                                // Both dialogs are rebuilt here, on every successful reply, before
                                // any of the branches below use them.
                                alertIosDialog = new AlertIosDialog(context);
                                mProductsbuyPayDialog = new ProductsbuyChargeDialog(context, image, btn);
                                // user_product 1 shows the purchase dialog, whose negative button
                                // opens the open-service screen; otherwise contract 0 asks the
                                // user to sign and any other contract value goes straight to the
                                // open-service screen.
                                if (1 == isUserProduct) {

                                    mProductsbuyPayDialog.builder()
                                            .setNegativeButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(context, OpenServiceProductActivity.class);
                                                    intent.putExtra("type", "service");
                                                    context.startActivity(intent);
                                                }
                                            })
                                            .setCancleButton(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            })
                                            .show();
                                } else {
                                    if (isContract == 0) {
                                        showDialog();
                                    } else {
                                        Intent intent = new Intent(context, OpenServiceProductActivity.class);
                                        intent.putExtra("type", "service");
                                        context.startActivity(intent);
                                    }
                                }
                            }

                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            // Errors are left to NetSubscriber's own handling; no dialog is shown.
                            super.onError(e);
                        }
                    });
        }

    }

    /**
     * Requires alertIosDialog to be set, which only happens in the success branch of
     * initIsProductPrice.
     */
    private void showDialog() {
        alertIosDialog.builder()
                .setTitle("提示")
                .setMsg("还没签约，请去签约")
                .setCancelable(true)
                .setPositiveButton("确定", v -> {
                    Intent intent = new Intent(context, DetailsActivity.class);
                    // The signing page receives the stored user id as its key query value.
                    intent.putExtra("url", "http://hy.service.example//authent/index?key=" + UserUtils.readUserId());
                    intent.putExtra("title", "签约");
                    context.startActivity(intent);
                    // The prompt is dismissed after the signing page has been started, so it is
                    // gone when the user comes back.
                    alertIosDialog.dismiss();
                })
                .setNegativeButton("取消", v -> alertIosDialog.dismiss()).show();
    }


    /**
     * Field names and ids must match those used by MyServiceServiceAdapter$ViewHolder_ViewBinding,
     * and the fields are package-private so that class in the same package can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_item)
        LinearLayout linear_item;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_servicename)
        TextView tv_servicename;
        @BindView(R.id.tv_servicetype)
        TextView tv_servicetype;
        @BindView(R.id.tv_introduce)
        TextView tv_introduce;
        @BindView(R.id.tv_ordernumber)
        TextView tv_ordernumber;
        @BindView(R.id.tv_serviceindate)
        TextView tv_serviceindate;
        @BindView(R.id.tv_validtime)
        TextView tv_validtime;
        @BindView(R.id.iv_pay)
        ImageView iv_pay;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView; the returned Unbinder is not kept, so
            // unbind is never called for these holders.
            ButterKnife.bind(this, itemView);
        }
    }

}
