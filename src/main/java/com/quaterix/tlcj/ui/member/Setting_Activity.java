/*
 * Settings screen for the signed-in user. initView points every row at onClick, which opens the
 * push, phone and account screens, cleans the cache, posts events or asks to log out. Each
 * onResume calls initData, which fetches the user from the server, writes the session key through
 * UserUtils and posts sticky UserEvent and ChangeinfoEvent values on the default EventBus. Logging
 * out, and every rejected or failed fetch, posts the same empty events and clears the stored
 * session id, so other screens follow this one's signed-out state.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseSwipeActivity;
import com.quaterix.tlcj.ui.event.ChangeinfoEvent;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.HomeFragmentBase3;
import com.quaterix.tlcj.ui.home.bean.LoginUserInfoBean;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.DataCleanManager;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class Setting_Activity extends BaseSwipeActivity implements View.OnClickListener {
    @BindView(R.id.linear_back)
    LinearLayout linear_back;
    @BindView(R.id.lin_Bindphone)
    LinearLayout lin_bindphone;
    @BindView(R.id.lin_pushsetting)
    LinearLayout lin_pushsetting;
    @BindView(R.id.logout)
    LinearLayout logout;
    @BindView(R.id.lin_adjustfontsize)
    LinearLayout lin_adjustfontsize;
    @BindView(R.id.lin_clear_canche)
    LinearLayout lin_clear_canche;
    @BindView(R.id.tv_setting_version)
    TextView tv_setting_version;
    @BindView(R.id.lin_securityprivacy)
    LinearLayout lin_securityprivacy;

    /**
     * Created once in initView and reused for the logout confirmation; isLogout calls builder() on
     * it each time.
     */
    AlertIosDialog alertIosDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_;
    }


    /**
     * Routes every row's click to this class's onClick. The version label comes from
     * getCurrentVersion, which looks up a package name fixed in code rather than the running one.
     */
    @Override
    protected void initView() {
        alertIosDialog = new AlertIosDialog(this);
        lin_bindphone.setOnClickListener(this);
        logout.setOnClickListener(this);
        lin_clear_canche.setOnClickListener(this);
        lin_adjustfontsize.setOnClickListener(this);
        lin_securityprivacy.setOnClickListener(this);
        lin_pushsetting.setOnClickListener(this);
        linear_back.setOnClickListener(this);
        LogUtil.i("SettingActivity","com.quaterix.tlcj");
         tv_setting_version.setText("桃李财经"+getCurrentVersion());
    }
    /**
     * Looks up versionName for the fixed package name. When that package is not found it prints
     * the stack trace and returns "", so the label shows the prefix alone.
     */
    private String getCurrentVersion(){
        String localVer ="";
        PackageManager packageManager = getBaseContext().getPackageManager();
        try {
            localVer = packageManager.getPackageInfo("com.quaterix.tlcj", 0).versionName;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return localVer;
    }

    /**
     * Reads versionName of whichever package the application context belongs to and writes it to
     * the label. Any exception is printed and leaves the label as it was.
     */
    private void setVersion() {
        try {
            PackageManager manager = Application.getInstance()
                    .getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(Application.getInstance()
                    .getApplicationContext().getPackageName(), 0);
            String version = info.versionName;
            LogUtil.i("setVersion",version+"  aaaa  ");
            tv_setting_version.setText("桃李财经"+version);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses the action by the clicked view's id; ids with no case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_back:
                finish();
                break;
            case R.id.lin_pushsetting:
                Intent intent1 = new Intent(Setting_Activity.this, SystemPushSettingActivity.class);
                startActivity(intent1);
                break;
            case R.id.lin_Bindphone:
                // The binding screen opens only when readMobilePhone() is false and no phone
                // number is stored. In every other case the change screen opens with the stored
                // number as the "phone" extra, which may be empty when readMobilePhone() is true.
                if (!UserUtils.readMobilePhone() && TextUtils.isEmpty(UserUtils.readPhoneNumber())) {
                    Intent intent = new Intent(Setting_Activity.this, BindPhoneActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Setting_Activity.this, ChangeBindPhoneActivity.class);
                    intent.putExtra("phone", UserUtils.readPhoneNumber());
                    startActivity(intent);
                }
                break;
            case R.id.lin_securityprivacy:
                Intent intent = new Intent(Setting_Activity.this, AccountDetailsActivity.class);
                // Started for a result with request code 0; the user data is fetched again in
                // onResume when this screen returns to the front.
                startActivityForResult(intent, 0);
                break;
            case R.id.lin_adjustfontsize:
                // Two separate AnyEventType events are posted before this screen closes: one
                // carrying the result "openHot" and one with statse 1.
                EventBus.getDefault().post(new AnyEventType().setResult("openHot"));
                EventBus.getDefault().post(new AnyEventType().setStatse(1));
                finish();
                break;
            case R.id.lin_clear_canche:
                // The toast is shown right after the call, without using any result from it.
                DataCleanManager.cleanInternalCache(getBaseContext());
                UIHelper.ToastUtil1("缓存已清理");
                break;
            case R.id.logout:
                isLogout();
                break;
        }
    }

    /**
     * Sends the server logout request. The subscriber overrides nothing, so its result is not
     * handled in this class.
     */
    private void ClearCid() {
        ApiManager.getService().logOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<>());
    }

    /**
     * Asks for confirmation first. Only the positive button clears anything; the negative one just
     * dismisses the dialog, and the dialog may also be cancelled.
     */
    private void isLogout() {

        alertIosDialog.builder().setTitle("提示").setMsg("确定要退出登录？").setCancelable(true).
                setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Local session data is cleared before the server request is sent. The
                        // request runs asynchronously, so the steps after it do not wait for its
                        // response.
                        UserUtils.LogOut();
                        ClearCid();
                        DataCleanManager.cleanInternalCache(getBaseContext());
                        UserUtils.setStartSize(1);
                        UserUtils.setUserId(null);
                        EventBus.getDefault().post(new AnyEventType().setNum("0"));
                        // Sticky posts with null and zero fields replace any earlier user state,
                        // so subscribers that register later also see the signed-out values.
                        EventBus.getDefault().postSticky(new UserEvent(null, null, null, null, null, null));
                        EventBus.getDefault().postSticky(new ChangeinfoEvent(0, 0, 0, null, null, null));
                        // The static setters below still run after finish(), because finish only
                        // schedules the activity to close.
                        finish();
                        HomeFragmentBase3.setShow(1);
                        UserUtils.setNumTag(1);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertIosDialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the front, so changes made on the phone or account screens show
        // up here.
        super.onResume();
        initData();
    }

    /**
     * Refreshes the signed-in user from the server and spreads the result through sticky events.
     * With no network nothing is sent and the current state stays.
     */
    private void initData() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // Both keys are sent only when both are stored; if either is null the request goes out
            // with an empty map.
            if (UserUtils.readUserId() != null && UserUtils.readThreeUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("thirdkey", UserUtils.readThreeUserId());
            }
            LogUtil.i("name", "sessionkey set=" + (UserUtils.readUserId() != null) + "," + "threekey set=" + (UserUtils.readThreeUserId() != null));
            ApiManager.getService().getuserinfologin(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<LoginUserInfoBean>() {
                        @Override
                        protected void onSuccess(LoginUserInfoBean loginUserInfoBean) {
                            super.onSuccess(loginUserInfoBean);
                            // Code 1 keeps the session. The returned session key replaces the
                            // stored one, and the profile fields fill both events, with 0 as the
                            // first ChangeinfoEvent value.
                            if (1 == loginUserInfoBean.getCode()) {
                                LogUtil.i("bio", "bio=" + loginUserInfoBean.getData().getBio());
                                UserUtils.setUserId(loginUserInfoBean.getData().getSessionkey());
                                EventBus.getDefault().postSticky(new UserEvent(String.valueOf(loginUserInfoBean.getData().getId()),
                                        loginUserInfoBean.getData().getNickname(), loginUserInfoBean.getData().getAvatar(), loginUserInfoBean.getData().getBio(), loginUserInfoBean.getData().getSessionkey(), loginUserInfoBean.getData().getUsername()));
                                EventBus.getDefault().postSticky(new ChangeinfoEvent(0, loginUserInfoBean.getData().getIsvip(), loginUserInfoBean.getData().getAssess(),
                                        loginUserInfoBean.getData().getNickname(), loginUserInfoBean.getData().getAvatar(), loginUserInfoBean.getData().getBio()));
                            } else if (2 == loginUserInfoBean.getCode()) {
                                EventBus.getDefault().postSticky(new UserEvent(null, null, null, null, null, null));
                                EventBus.getDefault().postSticky(new ChangeinfoEvent(0, 0, 0, null, null, null));
                                UserUtils.setUserId(null);
                                UserUtils.setThreeUserId(null);
                            } else {
                                EventBus.getDefault().postSticky(new UserEvent(null, null, null, null, null, null));
                                EventBus.getDefault().postSticky(new ChangeinfoEvent(0, 0, 0, null, null, null));
                                UserUtils.setUserId(null);
                                UserUtils.setThreeUserId(null);
                            }

                        }

                        // A failed request also signs the user out locally, after showing the
                        // error message.
                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            LogUtil.i("error", e.getMessage());
                            UIHelper.ToastUtil1(e.getMessage());
                            EventBus.getDefault().postSticky(new UserEvent(null, null, null, null, null, null));
                            EventBus.getDefault().postSticky(new ChangeinfoEvent(0, 0, 0, null, null, null));
                            UserUtils.setUserId(null);
                            UserUtils.setThreeUserId(null);
                        }
                    });
        }
    }

}
