/*
 * Password reset screen shown in UserCenterActivity's frame_user_center container. Tapping the
 * code button checks that the phone number has 11 characters, starts a 60-second countdown on the
 * button through a Handler, and asks the server to send an SMS code for "changepwd". Tapping
 * submit checks the network and that none of the four fields is empty, then calls repassword; on
 * code 1 it replaces this fragment with LoginFragment. onDestroyView stops the countdown and
 * cancels the reset request.
 */
package com.quaterix.tlcj.ui.member;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 忘记密码界面
 *
 */
public class ForgetPwdFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.button_forget_pwd)
    Button button;
    @BindView(R.id.edit_forget_userName)
    EditText et_username;
    //验证码
    @BindView(R.id.bt_getVerificationCode)
    TextView buttonSmsCode;
    //验证码输入
    @BindView(R.id.edit_verification_code)
    EditText edit_Verification_Code;
    //密码输入
    @BindView(R.id.edit_forget_pwd)
    EditText edit_reset_pwd;
    //密码再次填入
    @BindView(R.id.edit_forget_pwd_again)
    EditText edit_forget_pwd_again;

    private Handler handler = new Handler();
    /**
     * Seconds left on the countdown; set back to 60 each time a code is requested.
     */
    private int time = 60;
    private String smsCode;
    private String password;
    private String again_password;
    private String userName;
    /**
     * Holds the reset request's subscription so onDestroyView can cancel it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.test_fragment_forget_pwd, container, false);
        ((UserCenterActivity) getActivity()).setTitle("忘记密码");
        // Binding has to happen before initData, which sets listeners on the bound views.
        ButterKnife.bind(this, mView);
        initData();
        return mView;
    }

    private void initData() {
        button.setOnClickListener(this);
        buttonSmsCode.setOnClickListener(this);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_getVerificationCode:
                getSmsCode();
                break;
            case R.id.button_forget_pwd:
                resetPwd();
                break;
            default:
                break;
        }
    }

    //提交
    private void resetPwd() {
        // With no network, the tap does nothing.
        if (NetUtil.checkNetWork()) {
            smsCode = edit_Verification_Code.getText().toString().trim();
            password = edit_reset_pwd.getText().toString().trim();
            again_password = edit_forget_pwd_again.getText().toString().trim();
            userName = et_username.getText().toString().trim();
            // The checks run in this order, and only the first empty field is reported.
            if ("".equals(userName)) {
                UIHelper.ToastUtil1("手机号不能为空");
            } else if ("".equals(smsCode)) {
                UIHelper.ToastUtil1("验证码不能为空");
            } else if ("".equals(password)) {
                UIHelper.ToastUtil1("密码不能为空");
            } else if ("".equals(again_password)) {
                UIHelper.ToastUtil1("新密码不能为空");
            } else {
                HashMap<String, String> map = new HashMap<>();
                ApiManager.getService().repassword(UserUtils.readThreeUserId(),UserUtils.readUserId(),userName,smsCode,password, again_password)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                        .subscribe(new NetSubscriber<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean infoBean) {
                                if (infoBean.getCode() == 1) {
                                    FragmentManager fragmentManager = getFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    // replace removes this fragment from the container, so the
                                    // user lands on the login screen.
                                    fragmentTransaction.replace(R.id.frame_user_center, new LoginFragment());
                                    fragmentTransaction.commit();
                                    UIHelper.ToastUtil1(infoBean.getMsg());
                                } else {
                                     UIHelper.ToastUtil1(infoBean.getMsg());
                                }
                            }
                        });
            }
        }
    }

    //获取验证码
    private void getSmsCode() {
        // Length is measured before trimming, so surrounding spaces count toward the 11
        // characters.
        if (et_username.getText().toString().length() != 11) {
            UIHelper.ToastUtil1("请输入11位的手机号");
        } else {
            // The countdown starts before the server answers, so the button stays locked for the
            // full 60 seconds whatever the reply.
            time = 60;
            buttonSmsCode.setText("" + time);
            // Turning off clicks stops a second countdown from being stacked on the running one.
            buttonSmsCode.setClickable(false);
            handler.postDelayed(runnable, 1000);
            ApiManager.getService().sendmsgcode(UserUtils.readThreeUserId(),UserUtils.readUserId(),et_username.getText().toString().trim(),"changepwd")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean infoBean) {
                            if (infoBean.getCode() == 1) {
                                UIHelper.ToastUtil1(infoBean.getMsg());
                            } else {
                                 UIHelper.ToastUtil1(infoBean.getMsg());
                            }
                        }
                    });
        }
    }

    //倒计时处理
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            buttonSmsCode.setText("" + time);
            if (time <= 0) {
                buttonSmsCode.setText("点击重新发送");
                buttonSmsCode.setClickable(true);
            } else {
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending callback stops the runnable from writing to buttonSmsCode after the
        // view is destroyed.
        handler.removeCallbacks(runnable);
        mDisposables.clear();
    }
}
