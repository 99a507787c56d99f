/*
 * Screen where the user attaches a phone number using an SMS code. Tapping the code button checks
 * for an 11-character number, starts a 60-second countdown on the button and requests a code. The
 * countdown is driven by a Handler that reposts one Runnable every second, and both share the time
 * field. Tapping bind sends the stored session key, the phone, the code and the push client id. On
 * code 1 it saves the returned mobile flag, phone, session key and third key through UserUtils,
 * then closes.
 */
package com.quaterix.tlcj.ui.home;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseSwipeActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.BindphoneBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * @Description:绑定手机界面
 */

public class BindPhoneActivity extends BaseSwipeActivity {
    @BindView(R.id.back)
    ImageView img_back;
    @BindView(R.id.edit_bind_phone)
    EditText editPhone;
    @BindView(R.id.getVerificationCode)
    Button getVerificationCode;
    @BindView(R.id.edit_bind_phone_code)
    EditText bindCode;
    @BindView(R.id.button_bind_bind)
    Button button_bind;

    /**
     * Filled from the "userId" extra of the starting intent; it is null when that extra is absent.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick, so the runnable never updates the button of a
        // destroyed activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    private void initData(){
        userId=getIntent().getStringExtra("userId");
    }


    @OnClick(R.id.getVerificationCode)
    void getVerificationCode(View view) {
        // Only the character count of the untrimmed text is checked. Any 11 characters pass, but
        // the trimmed text is what gets sent.
        if (editPhone.getText().toString().length()!=11){
            UIHelper.ToastUtil("请输入11位的手机号");
        }else {
            // The button shows "60s" and stops accepting taps. The first tick comes 1000 ms later
            // and lowers the label to "59s".
            time = 60;
            getVerificationCode.setText(time + "s");// 设置倒计时时间
            getVerificationCode.setClickable(false);
            handler.postDelayed(runnable, 1000);
            HashMap<String,String> map=new HashMap<>();
            map.put("phone",editPhone.getText().toString().trim());
            // The request is sent at once, alongside the countdown, with the third-party key, the
            // user id, the trimmed phone and the literal "register". The countdown keeps running
            // whatever the response. Code 1 shows its message with ToastUtil and any other code
            // with ToastUtil1.
            ApiManager.getService().sendmsgcode(UserUtils.readThreeUserId(),UserUtils.readUserId(),editPhone.getText().toString().trim(),"register")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean infoBean) {
                            if (infoBean.getCode()==1){
                                UIHelper.ToastUtil(infoBean.getMsg());
                            }else {
                                UIHelper.ToastUtil1(infoBean.getMsg());
                            }
                        }
                    });
        }
    }
    private Handler handler = new Handler();

    /**
     * Seconds left in the countdown; set back to 60 on each accepted tap.
     */
    private int time = 60;

    /**
     * Each tick lowers time by one and shows it. For example, after 60 ticks time is 0: the label
     * becomes the resend text and the button accepts taps again. Before that the runnable
     * reschedules itself one second ahead. Because the button cannot be tapped while counting, a
     * new tick chain can start only after the old one has ended.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            getVerificationCode.setText(time + "s");
            if (time <= 0) {
                getVerificationCode.setText("点击重新发送");
                getVerificationCode.setClickable(true);
            } else {
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    @OnClick(R.id.button_bind_bind)
    void bind(View view) {
        // If checkNetWork returns false, this method does nothing further.
        if (NetUtil.checkNetWork()){
            final String smsCode = bindCode.getText().toString().trim();
            final String phone=editPhone.getText().toString().trim();
            // The phone is checked before the code, and only for emptiness; unlike the code
            // request, no length check is made here.
            if (phone.isEmpty()) {
                UIHelper.ToastUtil("手机号不能为空");
            } else if (smsCode.isEmpty()) {
                UIHelper.ToastUtil("验证码不能为空");
            } else {
                HashMap<String,String> map=new HashMap<>();
                String clientId = PushManager.getInstance().getClientid(Application.getInstance());
                // The session key sent is the user id currently stored by UserUtils.
                map.put("sessionkey",UserUtils.readUserId());
                map.put("mobile",phone);
                map.put("code",smsCode);
                map.put("clientid",clientId);
                ApiManager.getService().bindphone(map).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new NetSubscriber<BindphoneBean>() {
                            @Override
                            protected void onSuccess(BindphoneBean infoBean) {
                                // Mobile flag 1 sets it to true and 0 sets it to false; any other
                                // value leaves the stored flag unchanged.
                                if (infoBean.getCode()==1){
                                    if (1==infoBean.getData().getMobile()){
                                        UserUtils.setMobilePhone(true);
                                    }else if (infoBean.getData().getMobile()==0){
                                        UserUtils.setMobilePhone(false);
                                    }
                                    UserUtils.setPhoneNumber(phone);
                                    // The returned session key replaces the stored user id, so
                                    // later requests use the new key.
                                    UserUtils.setUserId(infoBean.getData().getSessionkey());
                                    UserUtils.setThreeUserId(infoBean.getData().getThirdkey());
                                    finish();
                                }else if (infoBean.getCode()==2){
                                    UIHelper.ToastUtil1(infoBean.getMsg());
                                }else {
                                    UIHelper.ToastUtil1(infoBean.getMsg());
                                }
                            }
                            @Override
                            protected void onError(ApiException.ResponseThrowable e) {
                                // Errors go to NetSubscriber's default handling only.
                                super.onError(e);
                            }
                        });
            }
        }



    }






}
