/*
 * Shows the new-user registration form inside UserCenterActivity and talks to the server for SMS
 * codes and sign-up. ButterKnife binds the views and the annotated handlers, while onCreateView
 * hooks this class's own onClick to the three agreement links and the three social-login icons.
 * Register checks the inputs in a fixed order, then sends them through ApiManager on the IO
 * scheduler and handles the answer on the main thread; a code of 1 swaps LoginFragment into
 * frame_user_center. getVerificationCode starts a 60-second countdown run by the shared handler,
 * runnable and time fields, then asks for a code. onDestroyView stops the pending tick and drops
 * the register request.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.share.login.LoginApi;
import com.quaterix.tlcj.share.login.OnLoginListener;
import com.quaterix.tlcj.share.login.UserInfo;
import com.quaterix.tlcj.ui.ViewPoint.NewsReaderActivity;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.utils.EncodeUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Implementing View.OnClickListener lets the single onClick serve the six views wired in
 * onCreateView, while the other buttons reach their handlers through the generated binding.
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.edit_nike_name)
    EditText et_nikeName;
    /**
     * Handler() takes the Looper of the thread that builds the fragment, so every countdown tick
     * runs on that thread and may touch the button.
     */
    private Handler handler = new Handler();
    @BindView(R.id.check_box)
    CheckBox mCheckBox;
    @BindView(R.id.edit_register_userName)
    EditText editUserName;
    @BindView(R.id.edit_register_code)
    EditText registerCode;
    @BindView(R.id.register_app_xieyi)
    TextView tv_app_xieyi;
    @BindView(R.id.iv_register_qq)
    ImageView iv_register_qq;
    @BindView(R.id.iv_register_wx)
    ImageView iv_register_wx;
    @BindView(R.id.iv_register_wb)
    ImageView iv_register_wb;
    @BindView(R.id.edit_forget_pwd)
    EditText edit_forget_pwd;
    @BindView(R.id.edit_forget_pwd_again)
    EditText edit_forget_pwd_again;
    @BindView(R.id.edit_forget_yqm)
    EditText edit_forget_yqm;
    @BindView(R.id.relative_bg)
    RelativeLayout relative_bg;
    @BindView(R.id.linear_layout)
    LinearLayout linear_layout;

    @BindView(R.id.tv_useragreement)
    TextView tv_useragreement; //用户协议
    @BindView(R.id.tv_privacyagreement)
    TextView tv_privacyagreement;//隐私协议
    @BindView(R.id.tv_disclaimer)
    TextView tv_disclaimer;//免责声明

    UserCenterActivity userCenter;
    /**
     * Holds only the register request's subscription, added in doOnSubscribe; the SMS-code request
     * is not tracked here.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_fragment_register, container, false);
        // The cast requires the host to be a UserCenterActivity, otherwise it throws
        // ClassCastException; the reference is reused later to build LoginApi.
        userCenter = (UserCenterActivity) getActivity();
        userCenter.setTitle("新用户注册");
        // Binding has to come before the setOnClickListener calls below, because the view fields
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        lazyLoad();
        iv_register_qq.setOnClickListener(this);
        iv_register_wx.setOnClickListener(this);
        iv_register_wb.setOnClickListener(this);
        tv_privacyagreement.setOnClickListener(this);
        tv_useragreement.setOnClickListener(this);
        tv_disclaimer.setOnClickListener(this);
        return view;
    }

    @Override
    public void lazyLoad() {
        // Stores a new RegisterFragment instance in the shared UIHelper.mFragment field, not this
        // instance.
        UIHelper.mFragment = new RegisterFragment();
    }

    @OnClick(R.id.register_app_xieyi)
    void openxieyi(View view) {
    }

    @OnClick(R.id.button_register_register)
    void Register(View view) {
        // With no network the method returns without sending anything and shows no message of its
        // own.
        if (NetUtil.checkNetWork()) {
            String password = edit_forget_pwd.getText().toString();
            String againPwd = edit_forget_pwd_again.getText().toString();
            String userName = editUserName.getText().toString();
            // Only the SMS code is trimmed; the phone number and both passwords are compared
            // exactly as typed, so "abc" and "abc " count as different passwords.
            String smsCode = registerCode.getText().toString().trim();
            // The checks run in order: phone, password, code, password match, agreement box. Only
            // the first one that fails shows a toast, so an empty phone and an empty password
            // together report only the phone.
            if (userName.isEmpty()) {
                UIHelper.ToastUtil1("手机号不能为空");
            } else if (password.isEmpty()) {
                UIHelper.ToastUtil1("密码不能为空");
            } else if (smsCode.isEmpty()) {
                UIHelper.ToastUtil1("验证码不能为空");
            } else if (!againPwd.equals(password)) {
                UIHelper.ToastUtil1("二次输入密码不一致");
            } else if (!mCheckBox.isChecked()) {
                UIHelper.ToastUtil1("请勾选协议");
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("loginName",userName);
                map.put("password", EncodeUtils.getMD5Encode(password));
                map.put("smsCode", smsCode);
                map.put("invite",edit_forget_yqm.getText().toString()); //邀请码
                String nikeName = et_nikeName.getText().toString().trim();
                // An empty nickname skips the length check and is still passed to toregister as an
                // empty string.
                if (!nikeName.isEmpty()){
                    // The trimmed length must be 2 to 8 characters inclusive. "a" shows a toast
                    // and returns before any request is made, while "abcd" passes.
                    if (nikeName.length() < 2||nikeName.length() > 8) {
                        UIHelper.ToastUtil1("昵称不合适");
                        return;
                    }
                    map.put("nickName", et_nikeName.getText().toString());
                }


                // Runs the call on the IO scheduler and delivers the answer on the main thread.
                // Registering the subscription in mDisposables lets onDestroyView's clear() drop
                // an answer that arrives after the views are gone. The invite code is trimmed
                // here.
                ApiManager.getService().toregister(UserUtils.readThreeUserId(),UserUtils.readUserId(),password,userName,againPwd,smsCode, edit_forget_yqm.getText().toString().trim(),nikeName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                        .subscribe(new NetSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean infoBean) {
                                // Only code 1 counts as success and moves to LoginFragment; code 2
                                // and every other code just show the server's message.
                                if (infoBean.getCode()==1){
                                    FragmentManager fm = getFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    Fragment loginFragment = new LoginFragment();
                                    ft.replace(R.id.frame_user_center, loginFragment);
                                    ft.commit();
                                }else if (infoBean.getCode()==2){
                                    UIHelper.ToastUtil1(infoBean.getMsg());
                                }else{
                                    UIHelper.ToastUtil1(infoBean.getMsg());
                                }

                                // Runs after every answer, whichever branch was taken, so the
                                // keyboard is always hidden once the server replies.
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(edit_forget_pwd.getWindowToken(), 0);
                            }
                        });
            }
        }

    }

    @OnClick(R.id.getVerificationCode)
    void getVerificationCode(View view) {


        // Only the raw length is checked, not whether the characters are digits. The request
        // itself sends the trimmed text.
        if (editUserName.getText().toString().length() != 11) {
            UIHelper.ToastUtil("请输入11位的手机号");
        } else {
            // The countdown starts before the request is sent and keeps running even if the
            // request fails. The button stays disabled until the counter reaches zero.
            time = 60;
            getVerificationCode.setText(time + "s");
            getVerificationCode.setClickable(false);
            handler.postDelayed(runnable, 1000);
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", editUserName.getText().toString().trim());
            ApiManager.getService().sendmsgcode(UserUtils.readThreeUserId(),UserUtils.readUserId(),editUserName.getText().toString().trim(),"register")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean infoBean) {
                            if (infoBean.getCode()==1){
                                UIHelper.ToastUtil(infoBean.getMsg());
                            }else{
                                UIHelper.ToastUtil1(infoBean.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * Shared between getVerificationCode, which resets it to 60, and the runnable, which counts it
     * down once per tick.
     */
    private int time = 60;
    @BindView(R.id.getVerificationCode)
    Button getVerificationCode;

    /**
     * Each tick lowers time by one and posts itself again a second later while time is above zero.
     * From 60 it takes 60 ticks, about 60 seconds, to reach 0; on that tick the "0s" text is
     * replaced at once by the resend label and the button is clickable again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            getVerificationCode.setText(time + "s");
            if (time <= 0) {
                getVerificationCode.setText("点击重新发送");
                getVerificationCode.setClickable(true);
            } else
                handler.postDelayed(runnable, 1000);
        }
    };

    /**
     * Removing the pending tick stops the runnable from writing to the button after the views are
     * released; clearing the register request drops an answer that comes after that.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(runnable);
        mDisposables.clear();
    }

    @Override
    public void onClick(View v) {
        // The three agreement ids open NewsReaderActivity with "url" and "title" extras. The three
        // social icons first require the agreement box, then call login with a platform name.
        switch (v.getId()) {

            case R.id.tv_useragreement://用户协议
                Intent intent = new Intent(getActivity(), NewsReaderActivity.class);
                intent.putExtra("url", "http://content.example/index/baimo/show/userAgreement");
                intent.putExtra("title", "用户协议");
                getActivity().startActivity(intent);
                break;
            case R.id.tv_privacyagreement://隐私协议
                Intent intent1 = new Intent(getActivity(), NewsReaderActivity.class);
                intent1.putExtra("url", "http://content.example/index/baimo/show/privacyAgreement");
                intent1.putExtra("title", "隐私协议");
                getActivity().startActivity(intent1);
                break;
            case R.id.tv_disclaimer://免责声明
                Intent intent2= new Intent(getActivity(), NewsReaderActivity.class);
                intent2.putExtra("url", "http://content.example/sinbad/disclaimer.html");
                intent2.putExtra("title", "免责声明");
                getActivity().startActivity(intent2);
                break;
            case R.id.iv_register_qq:
                if (!mCheckBox.isChecked()) {
                    UIHelper.ToastUtil1("请勾选协议");
                } else {
                    login("QQ");
                }
                break;

            case R.id.iv_register_wx:
                if (!mCheckBox.isChecked()) {
                    UIHelper.ToastUtil1("请勾选协议");
                } else {
                    login("Wechat");
                }
                break;

            case R.id.iv_register_wb:
                if (!mCheckBox.isChecked()) {
                    UIHelper.ToastUtil1("请勾选协议");
                } else {
                    login("SinaWeibo");
                }
                break;
        }

    }

    private void login(String platformName) {
        // The same activity is passed as both of the first two arguments, along with the two bound
        // layouts. Both listener callbacks below return true and do nothing else.
        LoginApi api = new LoginApi(userCenter, userCenter, relative_bg, linear_layout);
        //设置第三方登录
        api.setPlatform(platformName);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                return true;
            }

            @Override
            public boolean onRegister(UserInfo info) {
                return true;
            }
        });
        api.login(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs when the fragment is destroyed and leaves relative_bg gone and linear_layout
        // visible.
        relative_bg.setVisibility(View.GONE);
        linear_layout.setVisibility(View.VISIBLE);
    }
}
