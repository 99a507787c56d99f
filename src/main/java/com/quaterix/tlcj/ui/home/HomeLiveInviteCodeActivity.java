/*
 * Screen that offers three ways into a private live room: a free pass, a single paid pass and a
 * member route. initView registers with EventBus first, so the sticky PrivateLiveEvent fills price
 * and free_num before they are shown, and then loads the screen background through initData. The
 * free option calls initPrivateDate, which asks the server for the room and opens
 * PrivateLiveActivity on code 1. The single pass goes through a confirm dialog, a phone check and
 * a payment picker, and an Alipay result is handled by handleAliPayResult. An AnyEventType with
 * state 1 also opens the room, and onDestroy unregisters from the bus.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.ui.event.PrivateLiveEvent;
import com.quaterix.tlcj.ui.home.bean.LiveInviteInterFaceBean;
import com.quaterix.tlcj.ui.live.Bean.PublicLiveRoomBean;
import com.quaterix.tlcj.ui.live.PrivateLiveActivity;
import com.quaterix.tlcj.ui.member.OpenServiceLiveActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.ui.player.utils.SinglePayDialog;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeLiveInviteCodeActivity extends BaseAppcompatActivity {

    @BindView(R.id.tv_free_num)
    TextView tv_free_num;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.linear_free)
    LinearLayout linear_free;
    @BindView(R.id.linear_singlepay)
    LinearLayout linear_singlepay;
    @BindView(R.id.linear_vippay)
    LinearLayout linear_vippay;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.linear_bg)
    LinearLayout linear_bg;
    /**
     * Set only by openHotFragment; price and free_num are read once in initView.
     */
    String price;
    String free_num;
    String vip_price;
    /**
     * Room id from the launch intent, sent with every request and passed on to PrivateLiveActivity
     * and OpenServiceLiveActivity.
     */
    String roomId;
    SinglePayDialog mSinglePayDialog;
    ProductsbuyChargeDialog mProductsbuyChargeDialog;
    AlertIosDialog alertIosDialog;
    /**
     * Payment picker popup, created anew on each pay() call and dismissed by itemsOneOnClick
     * before it acts.
     */
    SelectPayButton menuWindow;
    /**
     * Sticky, so an event posted before this activity registered is delivered during register() in
     * initView. A field is overwritten only by a non-null value, so a partial event keeps earlier
     * values.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void openHotFragment(PrivateLiveEvent event){
        if (event!=null){
            if (event.getFree_num() != null){
                free_num = event.getFree_num();
            }
            if (event.getPrice() != null){
                price = event.getPrice();
            }
            if (event.getVip_price() != null){
                vip_price = event.getVip_price();
            }
        }
    }

    /**
     * Not sticky, so only an AnyEventType posted after initView registers is handled. State 1
     * opens the room with pass_type "free" and closes this screen.
     * States -1 and 2 only close it, and any other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getwxpayresult(AnyEventType eventType) {
        if (eventType == null) {
            return;
        }
        switch (eventType.getStatse()) {
            case 1:
                //支付成功
                Intent intent = new Intent(getApplicationContext(), PrivateLiveActivity.class);
                intent.putExtra("roomId", roomId);
                intent.putExtra("pass_type", "free");
                startActivity(intent);
                finish();
                break;
            case -1:
            case 2:
                finish();
                break;

        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_live_invite_code;
    }

    @Override
    protected void initView(){
        // Registration must come before price and free_num are read below, because the sticky
        // PrivateLiveEvent is what sets them; it also starts delivery of AnyEventType.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Without an intent roomId stays null and no data is requested, but the click handlers are
        // still attached.
        if (intent != null){
            roomId = intent.getStringExtra("roomId");
            // Shows the loading state until initData answers; from the error state the reload
            // listener calls initData again.
            loadinglayout.setStatus(LoadingLayout.Loading);
            loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    initData();
                }
            });
            initData();
        }

        alertIosDialog = new AlertIosDialog(this);
        mSinglePayDialog = new SinglePayDialog(this, price);
        tv_free_num.setText("仅限前"+free_num+"名");
        tv_price.setText(price);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linear_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The free option needs no payment step; initPrivateDate leaves it to the server
                // whether the pass is granted.
                initPrivateDate(roomId, "free");
            }
        });
        linear_singlepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button acts as confirm here: it dismisses the dialog, then sends
                // users without a bound phone to BindPhoneActivity and everyone else on to pay().
                mSinglePayDialog.builder().setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSinglePayDialog.dismiss();
                        if(!UserUtils.readMobilePhone()){
                            Intent intent = new Intent(HomeLiveInviteCodeActivity.this, BindPhoneActivity.class);
                            startActivity(intent);
                        }else{
                            //支付
                            pay();
                        }
                    }
                }).setCancleButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSinglePayDialog.dismiss();
                    }
                }).show();
            }
        });
        linear_vippay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //会员支付
                Intent intent = new Intent(HomeLiveInviteCodeActivity.this, OpenServiceLiveActivity.class);
                // The member route hands roomId to OpenServiceLiveActivity and closes this screen,
                // so returning from there skips it.
                intent.putExtra("roomId", roomId);
                startActivity(intent);
                HomeLiveInviteCodeActivity.this.finish();
            }
        });

    }
    /**
     * Shows the picker anchored at the bottom centre over the rl_add_show_pay view;
     * itemsOneOnClick handles the chosen button.
     */
    private void pay(){
        menuWindow = new SelectPayButton(HomeLiveInviteCodeActivity.this, itemsOneOnClick);
        menuWindow.showAtLocation(HomeLiveInviteCodeActivity.this.findViewById(R.id.rl_add_show_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    //支付
    private View.OnClickListener itemsOneOnClick = new View.OnClickListener() {
        // Runs when a picker button is tapped; itemsOneOnClick is a field initializer, so it
        // exists before pay() passes it on.
        @Override
        public void onClick(View v) {
            // Closes the popup before starting the payment chosen by button id; any other id does
            // nothing.
            menuWindow.dismiss();
            switch (v.getId()) {
                //微信支付
                case R.id.btn_wei_xin_pay:
                    // Sets the static WXUtils.type before the WeChat request is started with
                    // roomId.
                    WXUtils.type ="operation";
                    WXUtils.id = WXUtils.id;
                    WXPay.paynew(null,roomId,null,null,null,9,null,null,HomeLiveInviteCodeActivity.this,(success)->{

                    });
                    break;
                //支付宝支付
                case R.id.btn_take_pay:
                    // The Alipay outcome comes back through this callback into handleAliPayResult.
                    AliPayUtil.paynew(null,roomId,null,null,null,9,null,null,HomeLiveInviteCodeActivity.this,(success)->{
                        handleAliPayResult(success);
                    });
                    break;
                default:
                    break;
            }

        }

    };
    /**
     * On success opens the room with pass_type "free", the same as state 1 in getwxpayresult, and
     * closes this screen. On failure the screen closes and a toast asks the user to retry.
     */
    final void handleAliPayResult(boolean success) {
        if (success){
            UIHelper.ToastUtil1("支付成功");
            Intent intent = new Intent(getApplicationContext(), PrivateLiveActivity.class);
            intent.putExtra("roomId", roomId);
            intent.putExtra("pass_type", "free");
            startActivity(intent);
            finish();
        }else {
            finish();
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }

    }
    /**
     * Does nothing without network, leaving the layout in whatever state it holds. Guests send
     * only room_id, and signed-in users add sessionkey and thirdkey. The request runs on the io
     * scheduler and its result is handled on the main thread.
     */
    private void initData(){
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {

                map.put("room_id", roomId);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("room_id", roomId);
            }
            ApiManager
                    .getService()
                    .liveinviteinterface(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<LiveInviteInterFaceBean>() {
                        @Override
                        protected void onSuccess(LiveInviteInterFaceBean liveInviteInterFaceBean) {
                            super.onSuccess(liveInviteInterFaceBean);
                            // Only code 1 moves the layout to Success; any other code leaves the
                            // status unchanged.
                            if (liveInviteInterFaceBean.getCode()==1){
                                //初始化数据
                                loadinglayout.setStatus(LoadingLayout.Success);

                                LiveInviteInterFaceBean.DataBean.LiveLoginBean live_login = liveInviteInterFaceBean.getData().getLive_login();
                                // The background path from live_login is appended to a fixed media
                                // base; once Glide has the drawable it becomes linear_bg's
                                // background.
                                Glide.with(getApplicationContext()).load("http://media.example/"+live_login.getBackground()).into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        linear_bg.setBackgroundDrawable(resource);
                                    }
                                });
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // The error state lets the user trigger the reload listener set in
                            // initView.
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });
        }
    }

    /**
     * Sends the key roomId, not room_id as initData does. On code 1 opens PrivateLiveActivity with
     * the same pass_type and keeps this screen open; any other code shows the server message as a
     * toast.
     */
    private void initPrivateDate(String roomId, String pass_type) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {
                map.put("roomId", roomId);
                map.put("pass_type", pass_type);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
                map.put("roomId", roomId);
                map.put("pass_type", pass_type);
            }
            ApiManager
                    .getService()
                    .privateliveroom(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<PublicLiveRoomBean>() {
                        @Override
                        protected void onSuccess(PublicLiveRoomBean publicLiveRoomBean) {
                            super.onSuccess(publicLiveRoomBean);
                            if (1 == publicLiveRoomBean.getCode()) {
                                Intent intent = new Intent(getApplication(), PrivateLiveActivity.class);
                                intent.putExtra("roomId", roomId);
                                intent.putExtra("pass_type", pass_type);
                                startActivity(intent);
                            } else {
                                UIHelper.ToastUtil1(publicLiveRoomBean.getMsg());
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initView; without it the bus would keep a reference to this
        // destroyed activity and keep calling its subscriber methods.
        EventBus.getDefault().unregister(this);
    }
}
