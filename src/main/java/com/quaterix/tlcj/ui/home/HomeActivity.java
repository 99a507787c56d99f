package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.callBack.PagerChangeListener;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.ui.base.PullDoorView;
import com.quaterix.tlcj.ui.content.ContentFragment;
import com.quaterix.tlcj.ui.event.ChangeinfoEvent;
import com.quaterix.tlcj.ui.event.MsgCenterNumberEvent;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.View.NoScrollViewPager;
import com.quaterix.tlcj.ui.home.bean.LoginUserInfoBean;
import com.quaterix.tlcj.ui.home.bean.MsgCenterNumberBean;
import com.quaterix.tlcj.ui.home.h5.NewInformationFragment;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.member.UserCenterFragment;
import com.quaterix.tlcj.ui.question.AskQuestionActivity;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.ConvertUtils;
import com.quaterix.tlcj.utils.DensityUtil;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.NotificationsUtils;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.Update;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WriteShareIconToSDCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseAppcompatActivity {
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView navigationView;

    @BindView(R.id.text_top_title)
    TextView top;
    @BindView(R.id.setting)
    TextView tv_setting;
    @BindView(R.id.tv_edittext)
    TextView tv_edit;
    @BindView(R.id.image_search_hangqing)
    ImageView image_search_hangqing;
    @BindView(R.id.image_search)
    ImageView image_search;
    @BindView(R.id.pullDoorView)//动画
    PullDoorView pullDoorView;

    @BindView(R.id.iv_home_login)
    ImageView iv_home_login;

    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_user_question)
    TextView tv_user_question;

    private long exitTime = 0;

    AlertIosDialog alertIosDialog;
    private List<Fragment> fragments;
    ContentFragment topicFragment;
    MenuItem lastItem;
    /**
     * Created during field initialisation on the main thread, so handleMessage runs on the main
     * looper and may touch views.
     */
    public MyHandler handler = new MyHandler(this);
    /**
     * Static nested class holding only a weak reference, so a message still queued after the
     * activity is destroyed does not keep it in memory.
     */
    private static class MyHandler extends Handler {
        WeakReference<HomeActivity> mainActivityWeakReference;

        public MyHandler(HomeActivity homeActivity) {
            mainActivityWeakReference =new WeakReference<>(homeActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The activity may already have been collected by the time the delayed message
            // arrives; in that case nothing is animated.
            HomeActivity activity = mainActivityWeakReference.get();
            if (activity == null) {
                return;
            }
            //使用AlphaAnimation 渐变透明度动画效果
            AlphaAnimation animation=new AlphaAnimation(1,0);
            animation.setDuration(1000); //时间
            activity.pullDoorView.startAnimation(animation);
            //关闭引导页
            activity.pullDoorView.mCloseFlag=true;

        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_main;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void initView() {
            // Registered here and unregistered in onDestroy; the subscriber methods below only
            // receive events between those two calls.
            EventBus.getDefault().register(this);
            alertIosDialog = new AlertIosDialog(this);
            int initialCapacity=8000;
            List<Object> tempStock = new ArrayList<>(initialCapacity);
            LogUtil.i("tempStockSize",tempStock.size());

            LogUtil.i("sptestpx2dp",ConvertUtils.px2dp(this,40));
            LogUtil.i("sptestpx2sp",ConvertUtils.px2sp(this,40));

            setTopTitle(0);
            viewPager.setOffscreenPageLimit(0);
        /*
       添加 fragment
        */
            fragments = new ArrayList<>();
            HomeFragmentBase3 fragmentBase3 = new HomeFragmentBase3();
            fragments.add(new HomeFragmentNewest());
            fragments.add(HomeCurriculaVariableFragment.getInstance());
            fragments.add(new NewInformationFragment());
            fragments.add(new HQFragment());
            fragments.add(new UserCenterFragment());
            HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // Both this listener and the one added in addListener call setTopTitle, so the title
            // is set twice on each page change.
            viewPager.addOnPageChangeListener(new PagerChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    setTopTitle(position);
                }
            });
            BottomNavigationViewHelper.disableShiftMode(navigationView);
            navigationView.setOnNavigationItemSelectedListener(new NavigationViewItemClickListener(viewPager));
            addListener();

            pullDoorView.getLocation(msg -> {
            });
            initPullDoorView();

            new WriteShareIconToSDCard(this, R.mipmap.ic_app) {
            }.start();

            LogUtil.i("homein", DensityUtil.px2sp(this, 40) + "   ");
            LogUtil.i("homedp", DensityUtil.px2sp(this, 40) + "   ");
            iv_home_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With neither stored id the user is sent to the login screen with type 1.
                    // Otherwise the message centre opens only if notifications are enabled; if
                    // not, a dialog offers the settings page.
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                        Intent intent = new Intent(HomeActivity.this, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        if (!NotificationsUtils.isNotificationEnabled(HomeActivity.this)) {
                            openAlertIosDialog();
                        } else {
                            Intent intent = new Intent(HomeActivity.this, MsgCentreActivity.class);
                            startActivity(intent);

                        }
                    }
                }
            });

    }

    /**
     * Called from both onStart and onResume, so coming to the foreground issues two requests. The
     * keys are sent only when both are stored; otherwise the map is empty.
     */
    private void getuserlogin() {
        if (!NetUtil.checkNetWork()) return;

        LogUtil.i("name","sessionkey="+UserUtils.readUserId()+",threekey="+UserUtils.readThreeUserId());
        HashMap<String, String> map = new HashMap<>();
        if (UserUtils.readUserId() != null && UserUtils.readThreeUserId() != null) {
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
        }
        ApiManager.getService().getuserinfologin(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<LoginUserInfoBean>() {
                    @Override
                    protected void onSuccess(LoginUserInfoBean loginUserInfoBean) {
                        super.onSuccess(loginUserInfoBean);
                        // Code 1 refreshes the stored user state. Code 2 and any other code clear
                        // it the same way.
                        if (1 == loginUserInfoBean.getCode()) {
                            LogUtil.i("bio",  "bio="+loginUserInfoBean.getData().getBio() );
                            UserUtils.setUserId(loginUserInfoBean.getData().getSessionkey());
                            // A mobile value of 1 sets the flag and 0 clears it. Any other value
                            // leaves the stored flag unchanged.
                            if (1 == loginUserInfoBean.getData().getMobile()) {
                                UserUtils.setMobilePhone(true);
                            } else if (loginUserInfoBean.getData().getMobile() == 0) {
                                UserUtils.setMobilePhone(false);
                            }

                            UserUtils.setPhoneNumber(loginUserInfoBean.getData().getPhone());
                            int teacherid = Integer.parseInt(loginUserInfoBean.getData().getTeacher_id());
                            UserUtils.isTeachertype(teacherid);
                            if (!TextUtils.isEmpty(loginUserInfoBean.getData().getCert_number())){
                                UserUtils.isInterestNumber(loginUserInfoBean.getData().getCert_number());
                            }else {
                                UserUtils.isInterestNumber(null);
                            }
                            // Posted as sticky events so that subscribers registering later still
                            // receive the latest user info.
                            EventBus.getDefault().postSticky(new UserEvent(String.valueOf(loginUserInfoBean.getData().getId()), loginUserInfoBean.getData().getNickname(), loginUserInfoBean.getData().getAvatar(), loginUserInfoBean.getData().getBio(), loginUserInfoBean.getData().getSessionkey(), loginUserInfoBean.getData().getUsername()));
                            EventBus.getDefault().postSticky(new ChangeinfoEvent(loginUserInfoBean.getData().getIdentity(), loginUserInfoBean.getData().getIsvip(), loginUserInfoBean.getData().getAssess(), loginUserInfoBean.getData().getNickname(), loginUserInfoBean.getData().getAvatar(), loginUserInfoBean.getData().getBio()));

                        } else if (2 == loginUserInfoBean.getCode()) {
                            EventBus.getDefault().postSticky(new UserEvent(null, null, null, null, null, null));
                            EventBus.getDefault().postSticky(new ChangeinfoEvent(0, 0, 0, null, null, null));

                            UserUtils.setUserId(null);
                            UserUtils.setThreeUserId(null);
                            UserUtils.setMobilePhone(false);
                            UserUtils.isTeachertype(0);
                            UserUtils.isInterestNumber(null);

                        }else {
                            EventBus.getDefault().postSticky(new UserEvent(null, null, null, null, null, null));
                            EventBus.getDefault().postSticky(new ChangeinfoEvent(0, 0, 0, null, null, null));

                            UserUtils.setUserId(null);
                            UserUtils.setThreeUserId(null);
                            UserUtils.setMobilePhone(false);
                            UserUtils.isTeachertype(0);
                            UserUtils.isInterestNumber(null);
                        }
                    }

                    // On error only the two stored ids are cleared; the mobile, teacher and cert
                    // flags keep their previous values.
                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        LogUtil.i("error", e.getMessage());
                        UIHelper.ToastUtil1("登录过期，请重新登录");
                        EventBus.getDefault().postSticky(new UserEvent(null, null, null, null, null, null));
                        EventBus.getDefault().postSticky(new ChangeinfoEvent(0, 0, 0, null, null, null));
                        UserUtils.setUserId(null);
                        UserUtils.setThreeUserId(null);

                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        getuserlogin();
        getMsgnumber();

    }


    private void getMsgnumber() {
        if (!NetUtil.checkNetWork()) return;
        HashMap<String, String> map = new HashMap<>();
        if (UserUtils.readUserId() != null && UserUtils.readThreeUserId() != null) {
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
        }

        ApiManager.getService().msgcenternumber(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<MsgCenterNumberBean>() {
                    @Override
                    protected void onSuccess(MsgCenterNumberBean unreadMessageBean) {
                        if (1 == unreadMessageBean.getCode()) {
                            // A total of 0 shows the plain login icon, and any other total shows
                            // the unread-message icon.
                            if (unreadMessageBean.getData().getTotal() == 0) {
                                iv_home_login.setImageResource(R.mipmap.home_login);
                            } else {
                                iv_home_login.setImageResource(R.drawable.icon_youxiaoxid);
                            }
                            EventBus.getDefault().postSticky(new MsgCenterNumberEvent(unreadMessageBean.getData().getSystem(), unreadMessageBean.getData().getContent(), unreadMessageBean.getData().getComment(), unreadMessageBean.getData().getQa(), unreadMessageBean.getData().getTotal(), unreadMessageBean.getData().getService()));
                        }
                    }
                });

    }

    private void addListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The ask-question button shows only on page 4 and only for users without role 4.
                boolean isTeacher = UserUtils.isUserInRole(4);
                if (position == 4 && !isTeacher) {
                    tv_user_question.setVisibility(View.VISIBLE);
                } else {
                    tv_user_question.setVisibility(View.GONE);
                }

                setTopTitle(position);
                // On the first selection lastItem is still null, so menu item 0, checked by
                // default, is unchecked instead.
                if (lastItem != null) {
                    lastItem.setChecked(false);
                } else {
                    navigationView.getMenu().getItem(0).setChecked(false);
                }
                navigationView.getMenu().getItem(position).setChecked(true);
                lastItem = navigationView.getMenu().getItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void openAlertIosDialog() {
        alertIosDialog.builder().setTitle("提示").setMsg("经检测手机系统未开启通知权限，是否开启？").setCancelable(true).setNegativeButton("取消", v -> {
            alertIosDialog.dismiss();
        }).setPositiveButton("去开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertIosDialog.dismiss();
                toSetting();
            }
        }).show();

    }

    private void toSetting() {
        Intent localIntent = new Intent();
        //跳转到应用详情设置页：
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 on, the application details settings action with a package URI opens this
        // app's settings page. Older versions fall back to the settings class with the package
        // name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    //顶部按钮事件
    @OnClick(R.id.setting)
    void setting() {//设置

    }


    @OnClick(R.id.tv_edittext)
    void setTv_edit() {//搜索
    }


    @OnClick(R.id.image_search_hangqing)
    void setImage_search_hangqing() {//行情搜索

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.image_search)
    void search() {//首页搜索
    }

    @OnClick(R.id.tv_user_question)
    void questiOnClick(View v) {//我的提问
        Intent intent = new Intent(this, AskQuestionActivity.class);
        startActivity(intent);
    }


    /**
     * Position must be 0 to 4, or indexing the array throws. Fake bold is applied to the paint on
     * every call.
     */
    private void setTopTitle(int position) {
        String[] title = {"首页", "选课", "资讯", "行情", "我的",};
        top.setText(title[position]);
        TextPaint tp = top.getPaint();
        tp.setFakeBoldText(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Exit();
        }
        return false;
    }


    /**
     * A second back press within 2000 ms exits the app. Since exitTime starts at 0, the first
     * press always shows the toast. For example, a press at t, then one at t+1500 exits, while a
     * press at t+2500 only shows the toast again and restarts the window.
     */
    private void Exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
            UIHelper.ToastUtil("请再次点击返回键退出");
        } else {
            Application.getInstance().ExitApp();
        }
    }

    @Override
    public void finish() {
        super.finish();
        LogUtil.i("home", "finish");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtil.i("home", "onDestroy");
    }

    /**
     * All three subscribers take AnyEventType, so every such event reaches each of them, and each
     * one checks a different field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openHotFragment(AnyEventType eventType) {
        if ("openHot".equals(eventType.getResult())) {
            viewPager.setCurrentItem(0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAllnumber(AnyEventType eventType) {
        // Only the string "0" switches the icon; other values leave it as it is.
        if ("0".equals(eventType.getNum())) {
            iv_home_login.setImageResource(R.drawable.ico_xuangu_chat);

        }
    }

    /**
     * Sticky, so a jump event posted before this activity registered is delivered at registration,
     * and the pager then opens on page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getisjump(AnyEventType eventType) {
        if (eventType.getIsJump()) {
            setTopTitle(1);
            this.viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getuserlogin();
        new Update(HomeActivity.this,code -> {

        });
    }


    /**
     * Starts the pull-door fade two seconds after launch: a background thread sleeps 2000 ms and
     * then sends message 0 to the main-thread handler. If the thread is interrupted while
     * sleeping, no message is sent and the door view stays open.
     */
    private void initPullDoorView() {
        new Thread(){
            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            };
        }.start();

    }
}
