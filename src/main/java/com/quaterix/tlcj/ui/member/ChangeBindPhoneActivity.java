/*
 * Shows the user's bound phone masked and lets them switch to a form that requests an SMS code and
 * submits a new number. Requesting a code starts a 60-second countdown on the code button, driven
 * by a Runnable that reposts itself on a main-thread Handler. A bind reply of 1 returns to the
 * masked view with a success dialog, 2 keeps the form with a failure dialog, and any other reply
 * resets the form. That reset (clear inputs, stop the countdown, re-enable the code button) is
 * repeated in the other-code branch and in both dialogs' negative buttons.
 */
package com.quaterix.tlcj.ui.member;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.BindphoneBean;
import com.quaterix.tlcj.ui.member.Dialog.ChangeBindDialog;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ChangeBindPhoneActivity extends BaseActivity {

    @BindView(R.id.linear_top)
    LinearLayout linear_top;
    @BindView(R.id.linear_bottom)
    LinearLayout linear_bottom;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_bindphone)
    TextView tv_bindphone;
    @BindView(R.id.linear_changebindphone)
    LinearLayout linear_changebindphone;

    @BindView(R.id.edit_bind_phone)
    EditText editPhone;
    @BindView(R.id.getVerificationCode)
    Button getVerificationCode;
    @BindView(R.id.edit_bind_phone_code)
    EditText bindCode;
    @BindView(R.id.button_bind_bind)
    Button button_bind;

    /**
     * Holds the most recently built dialog; each dialog's negative button dismisses whatever this
     * field holds when clicked.
     */
    ChangeBindDialog changebinddialog;

    /**
     * Created as the activity is built on the main thread, so the countdown runs on the main
     * looper and may update views.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left on the countdown; set back to 60 before each code request.
     */
    private int time = 60;
    /**
     * Each run lowers time by one and shows it, then reposts itself a second later until time
     * reaches 0, when it shows the resend text and re-enables the button. Starting from 60, the
     * button reads 59s after one second and is clickable again after 60 runs.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changebindphone;
    }

    @Override
    protected void onDestroy() {
        // Removing the pending run keeps the countdown from touching views of a destroyed
        // activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        tv_title.setText("绑定手机");
        // getphone calls replaceAll on the stored number, so that number must not be null.
        tv_bindphone.setText("当前绑定的手机号：" + getphone(UserUtils.readPhoneNumber()));
        // Tapping this row only swaps the visible panel from the current-number view to the change
        // form; nothing is sent.
        linear_changebindphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_title.setText("更换手机号码");
                linear_top.setVisibility(View.GONE);
                linear_bottom.setVisibility(View.VISIBLE);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeBindPhoneActivity.this.finish();
            }
        });
    }


    @OnClick({R.id.getVerificationCode})
    void getVerificationCode(View view) {
        sendCode();
    }

    private void sendCode() {

        // Only emptiness and an exact length of 11 characters are checked; the characters are not
        // checked to be digits.
        if (editPhone.getText().toString().isEmpty()) {
            UIHelper.ToastUtil1("手机号不能为空");
        } else if (editPhone.getText().toString().length() != 11) {
            UIHelper.ToastUtil1("请输入11位的手机号");
        } else {

            // The countdown starts and the button is disabled before the request goes out; a reply
            // with a code other than 1 only shows its message and leaves the countdown running.
            time = 60;
            getVerificationCode.setText(time + "s");
            getVerificationCode.setClickable(false);
            handler.postDelayed(runnable, 1000);
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", editPhone.getText().toString().trim());
            // Sends both stored user ids, the trimmed phone and the fixed purpose string register.
            ApiManager.getService().sendmsgcode(UserUtils.readThreeUserId(), UserUtils.readUserId(), editPhone.getText().toString().trim(), "register")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {

                        @Override
                        public void onSuccess(BaseBean infoBean) {

                            // Code 1 is success; both branches show the server's message, through
                            // different toast helpers.
                            if (infoBean.getCode() == 1) {
                                UIHelper.ToastUtil(infoBean.getMsg());
                            } else {
                                UIHelper.ToastUtil1(infoBean.getMsg());
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.button_bind_bind})
    void bind(View view) {
        // If checkNetWork returns false, this method does nothing more.
        if (NetUtil.checkNetWork()) {
            final String smsCode = bindCode.getText().toString().trim();
            final String phone = editPhone.getText().toString().trim();
            // Unlike sendCode, only emptiness is checked here.
            if (phone.isEmpty()) {
                UIHelper.ToastUtil1("手机号不能为空");
            } else if (smsCode.isEmpty()) {
                UIHelper.ToastUtil1("验证码不能为空");
            } else {
                HashMap<String, String> map = new HashMap<>();
                // The session key is the stored user id, sent with the new number and the SMS
                // code.
                map.put("sessionkey", UserUtils.readUserId());
                map.put("mobile", phone);
                map.put("code", smsCode);
                ApiManager.getService().changebindphone(map).
                        subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new NetSubscriber<BindphoneBean>() {

                            @Override
                            protected void onSuccess(BindphoneBean infoBean) {
                                // On code 1 the panel returns to the current-number view showing
                                // the new number masked and the success dialog opens; the
                                // countdown keeps running until a dialog button resets it.
                                if (infoBean.getCode() == 1) {
                                    tv_title.setText("绑定手机");
                                    linear_top.setVisibility(View.VISIBLE);
                                    linear_bottom.setVisibility(View.GONE);
                                    tv_bindphone.setText("当前绑定的手机号：" + getphone(phone));
                                    showBindSucceededDialog(true, getphone(phone));
                                } else if (infoBean.getCode() == 2) {
                                    tv_title.setText("更换手机号码");
                                    linear_top.setVisibility(View.GONE);
                                    linear_bottom.setVisibility(View.VISIBLE);
                                    changebindphonefalse(false, getphone(phone));
                                } else {
                                    // Any other code resets the form: inputs cleared, every
                                    // pending post on the handler removed so the countdown stops,
                                    // and the code button re-enabled.
                                    editPhone.setText(null);
                                    bindCode.setText(null);
                                    if (handler != null) {
                                        handler.removeCallbacksAndMessages(null);
                                    }
                                    getVerificationCode.setText("点击重新发送");
                                    getVerificationCode.setClickable(true);
                                    UIHelper.ToastUtil1(infoBean.getMsg());
                                }
                            }

                            @Override
                            protected void onError(ApiException.ResponseThrowable e) {
                                // Errors are handled only by NetSubscriber; the form is not reset
                                // here.
                                super.onError(e);
                            }
                        });

            }
        }

    }


    private void showBindSucceededDialog(boolean bindSucceeded, String phone) {

        changebinddialog = new ChangeBindDialog(ChangeBindPhoneActivity.this, bindSucceeded, phone);
        changebinddialog.builder()
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editPhone.setText(null);
                        bindCode.setText(null);
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        getVerificationCode.setText("点击重新发送");
                        getVerificationCode.setClickable(true);
                        changebinddialog.dismiss();

                    }
                })
                .show();
    }

    /**
     * Same reset as the success dialog, shown after result code 2 with bindSucceeded false.
     */
    private void changebindphonefalse(boolean bindSucceeded, String phone) {
        changebinddialog = new ChangeBindDialog(ChangeBindPhoneActivity.this, bindSucceeded, phone);
        changebinddialog.builder()
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editPhone.setText(null);
                        bindCode.setText(null);
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        getVerificationCode.setText("点击重新发送");
                        getVerificationCode.setClickable(true);
                        changebinddialog.dismiss();

                    }
                })
                .show();
    }

    public String getphone(String phone) {
        // Keeps the first three and last four digits of an 11-digit run and masks the middle four,
        // so 12345678901 becomes 123****8901; a string with no run of 11 digits comes back
        // unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
