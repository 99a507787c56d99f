/*
 * Runs the login screen inside UserCenterActivity: an account and password form, three third-party
 * login icons, links to agreement documents, and switches to the register and forgot-password
 * fragments. Two preference files carry state across visits: one is read for a saved user name,
 * the other holds a code for the last third-party icon used, which onClick writes. initView reads
 * both on every start to prefill the name and choose which marker stays visible. The login button
 * runs clickButton, which validates input and calls LoginClick; a successful response stores
 * session and profile data through UserUtils, logs the login via loginlog, finishes the activity
 * and posts sticky events. Third-party icons go through onClick to login(), which hands the
 * platform name to LoginApi.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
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

import com.igexin.sdk.PushManager;
import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.share.login.LoginApi;
import com.quaterix.tlcj.share.login.OnLoginListener;
import com.quaterix.tlcj.share.login.UserInfo;
import com.quaterix.tlcj.ui.ViewPoint.NewsReaderActivity;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.event.ChangeinfoEvent;
import com.quaterix.tlcj.ui.event.MyDyEvent;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.loginBean;
import com.quaterix.tlcj.utils.EncodeUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录处理
 */

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.button_login_login)
    Button            buttonLogin;
    @BindView(R.id.tv_login_forget_pwd)
    TextView          forgetPwd;
    @BindView(R.id.edit_login_userName)
    EditText          et_userName;
    @BindView(R.id.linear_layout)
    LinearLayout      linear_layout;
    @BindView(R.id.relative_bg)
    RelativeLayout    relative_bg;
    @BindView(R.id.iv_login_qq)
    ImageView         iv_login_qq;
    @BindView(R.id.iv_login_wx)
    ImageView         iv_login_wx;
    @BindView(R.id.iv_login_wb)
    ImageView         iv_login_wb;
    @BindView(R.id.img_clear)
    ImageView         img_clear;
    @BindView(R.id.iv_login_qqs)
    TextView          tv_oldlogin_qq;
    @BindView(R.id.iv_login_wxs)
    TextView          tv_oldlogin_wx;
    @BindView(R.id.iv_login_wbs)
    TextView          tv_oldlogin_wb;
    @BindView(R.id.tv_useragreement)
    TextView tv_useragreement;
    @BindView(R.id.tv_privacyagreement)
    TextView tv_privacyagreement;
    @BindView(R.id.edit_login_pwd)
    EditText      pwd;
    @BindView(R.id.check_box)
    CheckBox      mCheckBox;
    @BindView(R.id.tv_disclaimer)
    TextView      tv_disclaimer;
    //持久化保存上次登录的用户名和登录方式
    SharedPreferences      sp;
    /**
     * Preference file oldlogin; key old holds "0", "1" or "2" for the last third-party icon
     * clicked, or nothing.
     */
    SharedPreferences      sharedp;
    /**
     * Editor reopened on each onClick and committed at its end.
     */
    SharedPreferences.Editor edits;
    /**
     * Editor for sp, used in Login to save the user name.
     */
    SharedPreferences.Editor edit;

    UserCenterActivity userCenter;

    String type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_fragment_login, container, false);
        // The cast means this fragment must be hosted by UserCenterActivity; any other host throws
        // ClassCastException here.
        userCenter = (UserCenterActivity) getActivity();
        userCenter.setTitle("登录");

        // Binding must come before the listener calls below, since the bound fields are null until
        // then.
        ButterKnife.bind(this, view);

        // Both preference files are opened here so that initView, which onStart calls after
        // onCreateView, can read them.
        sp = getActivity().getSharedPreferences("oldloginName", Context.MODE_PRIVATE);
        sharedp = getActivity().getSharedPreferences("oldlogin", Context.MODE_PRIVATE);

        forgetPwd.setOnClickListener(this);
        iv_login_qq.setOnClickListener(this);
        iv_login_wx.setOnClickListener(this);
        iv_login_wb.setOnClickListener(this);
        img_clear.setOnClickListener(this);
        tv_privacyagreement.setOnClickListener(this);
        tv_useragreement.setOnClickListener(this);
        tv_disclaimer.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the prefill and marker colouring are redone each time the
        // fragment becomes visible.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // relative_bg and linear_layout are the views login() hands to LoginApi; this hides the
        // first and shows the second again.
        relative_bg.setVisibility(View.GONE);
        linear_layout.setVisibility(View.VISIBLE);

    }

    /***
     * 初始化
     */
    private void initView() {
        // Empty string when no name has been saved, which leaves the field blank.
        String lastUserName = sp.getString("name", "");
        //设置上次登陆的提示信息。
        et_userName.setText(lastUserName);
        //光标的位置信息。
        Editable etext = et_userName.getText();
        int position = etext.length();
        // Puts the cursor after the last character; a saved name of 6 characters gives position 6.
        Selection.setSelection(etext, position);
        if (et_userName.getText().length() > 0) {
        }
        // Attached after the prefill, so setting the saved name above does not run it; only later
        // edits do.
        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button is enabled and the clear icon shown only while the user name
                // field is non-empty; deleting down to zero characters disables the button again.
                if (s.length() > 0) {
                    img_clear.setVisibility(View.VISIBLE);
                    buttonLogin.setBackgroundResource(R.drawable.ico_login_selbg);
                    buttonLogin.setEnabled(true);
                } else {
                    img_clear.setVisibility(View.GONE);
                    buttonLogin.setBackgroundResource(R.drawable.ico_login_norbg);
                    buttonLogin.setEnabled(false);

                }
            }

        });
        String  tag = sharedp.getString("old", "");
        // Every marker is set to the translate color except the one matching the saved code: "0"
        // keeps tv_oldlogin_qq, "1" keeps tv_oldlogin_wx and "2" keeps tv_oldlogin_wb. An empty
        // code blanks all three, and any other value leaves them as the layout draws them.
        switch (tag) {
            case "":
                tv_oldlogin_qq.setBackgroundColor(getActivity().
                        getResources().getColor(R.color.translate));
                tv_oldlogin_wx.setBackgroundColor(getActivity().
                        getResources().getColor(R.color.translate));
                tv_oldlogin_wb.setBackgroundColor(getActivity().
                        getResources().getColor(R.color.translate));
                tv_oldlogin_qq.setTextColor(getActivity().
                        getResources().getColor(R.color.translate));
                tv_oldlogin_wx.setTextColor(getActivity().
                        getResources().getColor(R.color.translate));
                tv_oldlogin_wb.setTextColor(getActivity().
                        getResources().getColor(R.color.translate));
                break;
            case "0":
                tv_oldlogin_wx.setBackgroundColor(getActivity().
                        getResources().getColor(R.color.translate));
                tv_oldlogin_wb.setBackgroundColor(getActivity().
                        getResources().getColor(R.color.translate));
                tv_oldlogin_wx.setTextColor(getActivity().
                        getResources().getColor(R.color.translate));
                tv_oldlogin_wb.setTextColor(getActivity().
                        getResources().getColor(R.color.translate));
                break;
            case "1":
                tv_oldlogin_qq.setBackgroundColor(getActivity().
                        getResources().getColor(R.color.translate));
                tv_oldlogin_wb.setBackgroundColor(getActivity().
                        getResources().getColor(R.color.translate));
                tv_oldlogin_qq.setTextColor(getActivity().
                        getResources().getColor(R.color.translate));
                tv_oldlogin_wb.setTextColor(getActivity().
                        getResources().getColor(R.color.translate));
                break;
            case "2":
                tv_oldlogin_qq.setBackgroundColor(getActivity().
                        getResources().getColor(R.color.translate));
                tv_oldlogin_wx.setBackgroundColor(getActivity().
                        getResources().getColor(R.color.translate));
                tv_oldlogin_qq.setTextColor(getActivity().
                        getResources().getColor(R.color.translate));
                tv_oldlogin_wx.setTextColor(getActivity().
                        getResources().getColor(R.color.translate));
                break;
        }
    }

    @Override
    public void lazyLoad() {

    }

    /***
     * 登陆
     *
     * @param view
     */

    @OnClick(R.id.button_login_login)
    void clickButton(View view) {
        // Both values are trimmed, so input of only spaces counts as empty.
        String userName = et_userName.getText().toString().trim();
        String userPwd = pwd.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one message shows: missing
        // name, then missing password, then the unticked agreement box.
        if (userName.isEmpty()) {
            UIHelper.ToastUtil1("请输入账号");
        } else if (userPwd.isEmpty()) {
            UIHelper.ToastUtil1("请输入密码");
        } else if (!mCheckBox.isChecked()) {
            UIHelper.ToastUtil1("请勾选协议");
        } else {
            String encryPwd = EncodeUtils.getMD5Encode(userPwd);
            // Reached only when all three checks pass.
            LoginClick(userName, userPwd);
        }
    }

    /**
     * 登录接口
     *
     * @param userName
     * @param userPwd
     */
    private void LoginClick(String userName, String userPwd) {
        // Without a network nothing is sent and the button label is left unchanged.
        if (NetUtil.checkNetWork()) {
            // The label is set back in both failure paths below.
            buttonLogin.setText("登陆中...");
            // Push client id for this install, sent along with the stored user id and third-party
            // id.
            String cid = PushManager.getInstance().getClientid(Application.getInstance());
            ApiManager.getService().gologin(userName, userPwd, "1", "2", UserUtils.readUserId(),UserUtils.readThreeUserId(),cid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<loginBean>() {
                        @Override
                        protected void onSuccess(loginBean loginResult) {
                            super.onSuccess(loginResult);
                            // Only code 1 is a successful login; anything else takes the failure
                            // branch.
                            if (loginResult.getCode() == 1) {
                                // Mobile flag 0 stores false and 1 stores true; any other value
                                // leaves the stored flag as it was.
                                if (loginResult.getData().getMobile() == 0) {
                                    UserUtils.setMobilePhone(false);
                                } else if (loginResult.getData().getMobile() == 1) {
                                    UserUtils.setMobilePhone(true);
                                }
                                // The login log request starts with the new session key before
                                // that key is stored locally, and it runs independently of the
                                // steps below.
                                loginlog(loginResult.getData().getSessionkey());
                                UserUtils.setUserId(loginResult.getData().getSessionkey());
                                UserUtils.setThreeUserId(loginResult.getData().getThirdkey());
                                UserUtils.storeShareName(loginResult.getData().getNickname());
                                // The avatar path from the response is prefixed with a fixed base
                                // address before it is stored.
                                UserUtils.setusericon("http://cloud.example/"+loginResult.getData().getAvatar());
                                // Stores the MD5 digest of the trimmed password, not the password
                                // itself.
                                UserUtils.storePwd(EncodeUtils.getMD5Encode(userPwd));
                                UserUtils.setPhoneNumber(String.valueOf(loginResult.getData().getPhone()));
                                // getActivity() may already be null if the fragment was detached
                                // while the request ran.
                                if (getActivity() != null)
                                    getActivity().finish();
                                // Posted as sticky, so subscribers that register after the post
                                // still receive the latest value.
                                EventBus.getDefault().postSticky(new MyDyEvent(loginResult.getData().getNickname(), loginResult.getData().getAvatar(),
                                        loginResult.getData().getBio()));
                                EventBus.getDefault().postSticky(new ChangeinfoEvent(0, loginResult.getData().getIsVip(),
                                        loginResult.getData().getAssess(), loginResult.getData().getNickname(), loginResult.getData().getAvatar(), loginResult.getData().getBio()));
                            } else {
                                //登录失败
                                buttonLogin.setText("登陆");
                                UIHelper.ToastUtil1(loginResult.getMsg());
                                // Clears the password field but keeps the user name for another
                                // try.
                                pwd.setText(null);
                                buttonLogin.setClickable(true);
                            }

                        }
                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            Log.i("e",e.getMessage());
                            buttonLogin.setText("登陆");
                            buttonLogin.setClickable(true);
                        }
                    });

        }
    }
    /*
    登陆日志记录接口
     */
    private void loginlog(String sessionkey) {
        // Its result changes nothing else in this fragment; a code of 1 only logs the server
        // message.
        if (NetUtil.checkNetWork()) {
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", sessionkey);
            // Manufacturer and model joined by a colon; maker "maker" and model "X1" give
            // "maker:X1".
            map.put("models", manufacturer + ":" + model);
            map.put("equipment", "mobile");

            ApiManager.getService().loginlog(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean baseBean) {
                            super.onSuccess(baseBean);
                            if (1== baseBean.getCode()){
                                LogUtil.i("loginlog", baseBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }


    /***
     * 注册
     *
     * @param view
     */

    @OnClick(R.id.text_login_register)
    void register(View view) {
        // Swaps the register screen into the activity's container without a back-stack entry, so
        // Back leaves the activity instead of returning here.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_user_center, new RegisterFragment());
        transaction.commit();
    }

    /***
     * 账号密码登录
     *
     * @param userName
     * @param userPwd
     */
    private void Login(final String userName, final String userPwd) {
        // Map-based login that sends the account, password, SDK level, device model, platform type
        // and push id, and treats error 0 as success.
        if (NetUtil.checkNetWork()) {
            buttonLogin.setText("登陆中...");
            Map<String, String> map = new HashMap<>();
            map.put("loginName", userName);//手机号
            map.put("password", userPwd);//密码
            map.put("sdk", Build.VERSION.SDK_INT + "");//当前手机的sdk
            map.put("phoneName", Build.MODEL);//手机 名称
            map.put("type", "android");//类型安卓
            map.put("clientId", PushManager.getInstance().getClientid(Application.getInstance()));//推送id
            ApiManager.getService().login(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean loginBean) {
                            if (loginBean.getError() == 0) {
                                // The name saved here is what initView reads back on the next
                                // visit.
                                edit = sp.edit();
                                edit.putString("name", userName);
                                edit.commit();
                                UserUtils.setOldLogintype(userName);
                                UserUtils.setVirtualbalancenumber(loginBean.getCoin());
                                LogUtil.i("LoginBean", loginBean.toString());
                                //登陆成功
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService
                                        (Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(et_userName.getWindowToken(), 0);
                                buttonLogin.setText("登陆成功");
                                UserCenterActivity userCenterActivity = (UserCenterActivity) getActivity();
                                userCenterActivity.setTitleGone();

                                UserUtils.storeCookie(loginBean);//保存用户信息
                                UserUtils.setinvestortype(loginBean.getAssess());
                                UserUtils.setusericon("http://cloud.example/" + loginBean.getUserIcon());
                                UserUtils.storePwd(userPwd);
                                UserUtils.setGuideSize(1);
                                getActivity().finish();

                            } else {
                                //登录失败
                                buttonLogin.setText("登陆");
                                UIHelper.ToastUtil1(loginBean.getMessage());
                                pwd.setText(null);
                                buttonLogin.setClickable(true);
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh editor for every click; it is committed at the end, so the early returns below
        // for an unticked box write nothing.
        edits = sharedp.edit();
        switch (v.getId()) {
            case R.id.img_clear:
                et_userName .setText("");
                img_clear.setVisibility(View.GONE);
                break;
            case R.id.tv_disclaimer:
                //跳转到登录免责声明
                Intent intent2 = new Intent(getActivity(), NewsReaderActivity.class);
                // Documents open in NewsReaderActivity, which receives the page address and the
                // title as extras.
                intent2.putExtra("url", "http://cloud.example/sinbad/disclaimer.html");
                intent2.putExtra("title", "免责声明");
                getActivity().startActivity(intent2);
                break;
            case R.id.tv_privacyagreement:
                //跳转到隐私协议
                Intent intent = new Intent(getActivity(), NewsReaderActivity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/privacyAgreement");
                intent.putExtra("title", "隐私协议");
                getActivity().startActivity(intent);
                break;
            case R.id.tv_useragreement:
                //跳转到用户协议
                Intent intent1 = new Intent(getActivity(), NewsReaderActivity.class);
                intent1.putExtra("url", "http://cloud.example/index/baimo/show/userAgreement");
                intent1.putExtra("title", "用户协议");
                getActivity().startActivity(intent1);
                break;

            case R.id.iv_login_qq:
                //QQ登陆
                if (!mCheckBox.isChecked()) {
                    UIHelper.ToastUtil1("请勾选协议");
                    return;
                } else {
                    login("QQ");
                    // The code written here is what initView later uses to keep this icon's marker
                    // visible.
                    edits.putString("old", "0");
                    //保存上次的三方登录方式
                    UserUtils.setOldLogintype("0");
                }
                break;
            case R.id.tv_login_forget_pwd:
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Same container swap as register, again without a back-stack entry.
                transaction.replace(R.id.frame_user_center, new ForgetPwdFragment());
                transaction.commit();
                break;
            case R.id.iv_login_wx://微信登陆
                if (!mCheckBox.isChecked()) {
                    UIHelper.ToastUtil1("请勾选协议");
                    return;
                } else {
                    login("Wechat");
                    UserUtils.setOldLogintype("1");
                    edits.putString("old", "1");
                }

                break;
            case R.id.iv_login_wb://微博登陆
                if (!mCheckBox.isChecked()) {
                    UIHelper.ToastUtil1("请勾选协议");
                    return;
                } else {
                    login("SinaWeibo");
                    edits.putString("old", "2");
                    UserUtils.setOldLogintype("2");
                }
                break;
        }
        // For clicks that never touch the editor, this commits an empty change set.
        edits.commit();
    }
    private void login(String name) {
        // A new LoginApi is built per click and receives both layouts that onDestroy resets.
        final LoginApi api = new LoginApi(getActivity(),userCenter,relative_bg,linear_layout);
        //设置登录的平台后执行登录的方法
        api.setPlatform(name);
        api.setOnLoginListener(new OnLoginListener() {
           // Both callbacks only return true and do nothing with the data they receive.
           @Override
            public boolean onLogin(String platform,final HashMap<String, Object> res) {
               return true;
            }

            @Override
            public boolean onRegister(UserInfo res) {
                return true;
            }

        });

        // Starts the platform login with the fragment's context.
        api.login(getContext());

    }
}
