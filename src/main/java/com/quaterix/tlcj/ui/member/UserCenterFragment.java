/*
 * Builds the signed-in user's "my" page: it shows either a logged-out or a logged-in layout, fills
 * in profile and verification details from sticky EventBus events, and routes taps on each menu
 * row to the matching screen. onCreateView binds the views, registers with EventBus and calls
 * lazyLoad, which goes to initView; initView wires the click handlers and fires a product-flag
 * request. The logged-in test used throughout is that UserUtils.readUserId() or
 * UserUtils.readThreeUserId() is non-null, and getIsLogin re-applies that test on every resume and
 * before each event is handled. Most menu taps from a logged-out user open UserCenterActivity with
 * "type" 1 instead of their target. The privileges section loads its list into listDatas only when
 * expanded, and the teacher-row handlers read from that list.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.NewsReaderActivity;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.event.ChangeinfoEvent;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.HomeFragmentBase3;
import com.quaterix.tlcj.ui.dynamic.MyDynamicActivity;
import com.quaterix.tlcj.ui.home.MsgCentreActivity;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.Bean.PrivilegeBean;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.ui.task.TaskCenterActivity;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.DataCleanManager;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.ToastUtil;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe:我的首页
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.username)
    MarqueeText userName;
    @BindView(R.id.tv_jianjie)
    MarqueeText tv_jianjie;
    @BindView(R.id.myinfo)
    LinearLayout myinfo;
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.lin_notlogin)
    LinearLayout lin_notlogin;
    @BindView(R.id.btn_login)
    TextView btn_login;
    @BindView(R.id.btn_register)
    TextView btn_register;
    @BindView(R.id.lin_loginning)
    LinearLayout lin_loginning;
    @BindView(R.id.my_order)
    LinearLayout lin_my_order;
    @BindView(R.id.my_account)
    LinearLayout lin_my_account;
    @BindView(R.id.my_vip)
    LinearLayout my_vip;
    @BindView(R.id.myfavorite)
    LinearLayout lin_myfavorite;
    @BindView(R.id.help_feedback)
    LinearLayout lin_help_feedback;
    /**
     * 在线客服
     */
    @BindView(R.id.ll_online_service)
    LinearLayout ll_online_service;
    @BindView(R.id.open_service)
    LinearLayout lin_vip;
    @BindView(R.id.my_money)
    LinearLayout linear_mymoney;
    @BindView(R.id.my_subscription)
    LinearLayout linear_myservice;
    @BindView(R.id.my_task)
    LinearLayout linear_mytask;
    @BindView(R.id.linear_setting)
    LinearLayout linear_setting;
    @BindView(R.id.isVerification)
    ImageView isTeacher;
    @BindView(R.id.my_subscribe)
    LinearLayout mySubscribe;
    @BindView(R.id.lin_oneteachericon)
    LinearLayout lin_one;
    @BindView(R.id.img_one_icon)
    ImageView img_caihongicon;
    @BindView(R.id.tv_one_teachername)
    TextView tv_oneteachername;
    @BindView(R.id.lin_twoteachericon)
    LinearLayout lin_two;
    @BindView(R.id.img_two_icon)
    ImageView img_twoicon;
    @BindView(R.id.tv_two_teachername)
    TextView tv_twoteachername;
    @BindView(R.id.img_more)
    ImageView img_more;
    @BindView(R.id.img_three_icon)
    ImageView img_threeicon;
    @BindView(R.id.my_privileged)
    LinearLayout myprivileged;
    @BindView(R.id.privileged_content)
    LinearLayout privileged_layout;
    @BindView(R.id.indicating_arrow)
    ImageView indicating_arrow;
    @BindView(R.id.tv_kingwas)
    LinearLayout tv_kingwas;
    @BindView(R.id.tv_certification)
    TextView tv_certification;
    @BindView(R.id.tv_fansnumber)
    TextView tv_fansnumber;
    @BindView(R.id.ll_AboutOur)
    LinearLayout AboutOur;
    @BindView(R.id.tv_offcertification)
    TextView tv_offcertification;
    @BindView(R.id.task_centre)
    LinearLayout task_centre;
    @BindView(R.id.linear_certification)
    LinearLayout linear_certification;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.linear_myhome_statement)
    LinearLayout linear_myhome_statement;
    @BindView(R.id.linear_myhome_service)
    LinearLayout linear_myhome_service;
    @BindView(R.id.linear_myhome_security)
    LinearLayout linear_myhome_security;
    @BindView(R.id.iv_write)
    ImageView iv_write;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;

    /**
     * Purchase/charge dialog field; nothing in this class assigns or reads it.
     */
    ProductsbuyChargeDialog mProductsbuyPayDialog;
    /**
     * Gate for the real-name verification button. It is set to true only when a ChangeinfoEvent
     * reports an identity other than 1, and it stays false (the boolean default) until such an
     * event arrives.
     */
    boolean isJump;
    /**
     * Holds the user_product value from the last successful userproductmsg response (code 1); it
     * keeps 0 until then.
     */
    int isUserProduct;
    int isContract;
    /**
     * Privilege entries from the last successful privilegelist response. The two teacher rows and
     * their click handlers index into this list, so its order decides which entry each row shows.
     */
    List<PrivilegeBean.DataBean> listDatas = new ArrayList<PrivilegeBean.DataBean>();
    AlertIosDialog alertIosDialog;
    /**
     * Whether the privileges section is expanded; privileged() flips it on each tap.
     */
    Boolean isopen = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        // Views must be bound before EventBus registration, because sticky events are delivered
        // during register() and their handlers write to these views at once.
        ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber is registered twice, so any earlier registration
        // from a previous view creation is removed first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        // Called directly here rather than waiting for the base class, so listeners and the
        // product request are set up each time the view is created.
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        initView();
    }

    /**
     * Switches between the logged-out and logged-in layouts. The logged-out branch also resets the
     * avatar and hides both teacher rows and settings. The logged-in branch leaves the teacher
     * rows alone, because only getPrivilegedmsg decides whether they are shown.
     */
    public void getIsLogin() {
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            icon.setImageResource(R.drawable.ico_my_image_head);
            lin_notlogin.setVisibility(View.VISIBLE);
            lin_loginning.setVisibility(View.GONE);
            myinfo.setVisibility(View.GONE);
            lin_one.setVisibility(View.GONE);
            lin_two.setVisibility(View.GONE);
            linear_setting.setVisibility(View.GONE);
        } else {
            myinfo.setVisibility(View.VISIBLE);
            lin_notlogin.setVisibility(View.GONE);
            lin_loginning.setVisibility(View.VISIBLE);
            linear_setting.setVisibility(View.VISIBLE);
        }
    }


    private void initView() {
        //角色3显示认证标识
        if (UserUtils.isUserInRole(UserUtils.TEACHER)) {
            isTeacher.setVisibility(View.VISIBLE);
        } else {
            isTeacher.setVisibility(View.GONE);
        }

        //订阅
        mySubscribe.setOnClickListener(this);
        //头像
        icon.setOnClickListener(this);
        //关于我们
        AboutOur.setOnClickListener(this);
        //开通会员
        my_vip.setOnClickListener(this);
        //基本信息
        myinfo.setOnClickListener(this);
        /*服务*/
        linear_myservice.setOnClickListener(this);
        /*我的资产*/
        linear_mymoney.setOnClickListener(this);
        /*任务*/
        linear_mytask.setOnClickListener(this);
        /*设置*/
        linear_setting.setOnClickListener(this);
        /*没有登录*/
        lin_notlogin.setOnClickListener(this);
        /*在线客服*/
        ll_online_service.setOnClickListener(this);
        /*开通服务*/
        lin_vip.setOnClickListener(this);
        /*账户*/
        lin_my_account.setOnClickListener(this);
        /*订单*/
        lin_my_order.setOnClickListener(this);
        /*我的收藏*/
        lin_myfavorite.setOnClickListener(this);
        //帮助及反馈
        lin_help_feedback.setOnClickListener(this);
        /*任务中心*/
        task_centre.setOnClickListener(this);
        /*设置*/
        linear_setting.setOnClickListener(this);
        //服务协议
        linear_myhome_service.setOnClickListener(this);
        /*隐私协议*/
        linear_myhome_security.setOnClickListener(this);
        /*免责声明*/
        linear_myhome_statement.setOnClickListener(this);
        // Runs on every view creation when the network check passes, refreshing isUserProduct and
        // isContract.
        initIsProductPrice();

        iv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same logged-out test as getIsLogin: both stored ids must be null before the
                // message centre is replaced by the login screen.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    //没有登录跳转到登录页面
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MsgCentreActivity.class);
                    startActivity(intent);
                }
            }
        });

        tv_certification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until getinfoEvent has marked the user as unverified. The
                // handler then goes to login if logged out, to phone binding if no phone is
                // stored, and otherwise to the verification web page.
                if (isJump) {
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                        //没有登录跳转到登录页面
                        Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else {
                        if (!UserUtils.readMobilePhone()) {//没有绑定手机号
                            Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), DetailsActivity.class);
                            // The user id is passed as the page key, so a null id turns into the
                            // literal text "null" in the query.
                            intent.putExtra("url", "http://hy.finance.example//authent/index?key=" + UserUtils.readUserId());
                            intent.putExtra("title", "实名认证");
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        tv_kingwas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KingWasActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * 获取用户信息
     *
     * @param data
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data) {
        // Sticky delivery means this runs on registration with the last posted UserEvent, so the
        // header is filled without a fresh request. Each field is applied only when non-null,
        // except bio, which falls back to the placeholder text and shows the edit icon. An avatar
        // containing "http" is used as is; otherwise it is appended to the fixed image host.
        getIsLogin();
        if (data != null) {
            if (UserUtils.readUserId() != null || UserUtils.readThreeUserId() != null) {//已登录
                if (data.getNickname() != null) {
                    userName.setText(data.getNickname());
                }
                if (data.getAvatar() != null) {
                    if (data.getAvatar().contains("http")) {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), data.getAvatar(), icon);
                    } else {
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://cloud.finance.example/" + data.getAvatar(), icon);
                    }
                }
                if (data.getBio() != null) {
                    tv_jianjie.setText(data.getBio());
                    iv_write.setVisibility(View.GONE);
                } else {
                    tv_jianjie.setText("说点什么吧...");
                    iv_write.setVisibility(View.VISIBLE);
                }
                // Writes the event's keys back into UserUtils, so later login checks and requests
                // use the ids carried by the latest event.
                if (data.getSessionkey() != null) {
                    UserUtils.setUserId(data.getSessionkey());
                }
                if (data.getThirdkey() != null) {
                    UserUtils.setThreeUserId(data.getThirdkey());
                }
            }
        }
    }

    /**
     * 获取认证信息
     *
     * @param data
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getinfoEvent(ChangeinfoEvent data) {
        // Also sticky. Identity 1 shows the verified label, hides the button and sets isJump
        // false; any other value, such as the 0 posted on logout, shows the unverified label and
        // enables the button.
        getIsLogin();
        if (data != null) {
            int identity = data.getIdentity();
            if (identity == 1) {
                tv_offcertification.setText("已认证");
                tv_certification.setVisibility(View.GONE);
                isJump = false;
            } else {
                isJump = true;
                tv_offcertification.setText("未认证");
                tv_certification.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks login on each resume so the layout follows logins or logouts made in other
        // screens, even without a new event.
        getIsLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView; the fragment stays subscribed while its
        // view is torn down and rebuilt.
        EventBus.getDefault().unregister(this);
    }


    //获取会员的特权
    private void getPrivilegedmsg() {
        //判断有无网络
        if (!NetUtil.checkNetWork()) {
            return;
        }
        // Both keys are put even when null; the request is not guarded by login state.
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        ApiManager.getService().privilegelist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<PrivilegeBean>() {
                    @Override
                    protected void onSuccess(PrivilegeBean myPrivileged) {
                        // Only code 1 touches the list or the rows; any other code keeps the
                        // previous entries and visibility.
                        if (myPrivileged.getCode() == 1) {
                            listDatas.clear();
                            if (myPrivileged.getData() != null) {
                                listDatas.addAll(myPrivileged.getData());
                            }
                            LogUtil.i("success", listDatas.size());
                            // With one entry only the first row is shown; with two or more, the
                            // first two are shown and any further entries are not displayed here;
                            // with none, both rows are hidden. For example, three entries fill the
                            // rows from indices 0 and 1 only.
                            if (listDatas != null && listDatas.size() > 0) {
                                if (listDatas.size() >= 1 && listDatas.size() < 2) {
                                    lin_one.setVisibility(View.VISIBLE);
                                    GlideUtils.loadImage(getActivity(), "http://cloud.finance.example/" + listDatas.get(0).getTeaimage(), img_twoicon);
                                    tv_oneteachername.setText(listDatas.get(0).getNickname());
                                } else if (listDatas.size() >= 2) {
                                    lin_one.setVisibility(View.VISIBLE);
                                    GlideUtils.loadImage(getActivity(), "http://cloud.finance.example/" + listDatas.get(0).getTeaimage(), img_twoicon);
                                    tv_oneteachername.setText(listDatas.get(0).getNickname());

                                    lin_two.setVisibility(View.VISIBLE);
                                    GlideUtils.loadImage(getActivity(), "http://cloud.finance.example/" + listDatas.get(1).getTeaimage(), img_threeicon);
                                    tv_twoteachername.setText(listDatas.get(1).getNickname());

                                }
                            } else {
                                lin_one.setVisibility(View.GONE);
                                lin_two.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }


    /**
     * Each case only picks an Intent, and a single startActivity at the end launches it. A case
     * that leaves the Intent null, such as a logged-in avatar tap with a teacher type of 0 or
     * less, opens nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.icon:
                // The avatar check looks only at readUserId, so a user known only by the
                // third-party id is sent to the login screen here.
                if (UserUtils.readUserId() == null) {
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else if (UserUtils.readteachertype() > 0) {
                    intent = new Intent(getActivity(), NewPersonalCenterActivity.class);
                }
                break;
            case R.id.back:
                getActivity().finish();
                break;
            //我的订阅
            case R.id.my_subscribe:
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    //没有登录跳转到登录页面
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), MoreTeacherActivity.class);
                    intent.putExtra("type", "myTeacher");
                }
                break;
            //未登录
            case R.id.lin_notlogin:
                intent = new Intent(getActivity(), UserCenterActivity.class);
                intent.putExtra("type", 1);
                break;
            case R.id.myinfo:
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    //没有登录跳转到登录页面
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else if (UserUtils.readteachertype() > 0) {
                    intent = new Intent(getActivity(), NewPersonalCenterActivity.class);
                } else {
                    //我的评论与回复
                    intent = new Intent(getActivity(), MyDynamicActivity.class);
                }
                break;
            case R.id.my_vip:
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    //没有登录跳转到登录页面
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), OpenUpVipActivity.class);
                }
                break;
            case R.id.open_service:
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    //没有登录跳转到登录页面
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), OpenServiceProductActivity.class);
                    intent.putExtra("type", "service");
                }
                break;
            case R.id.my_order:
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    //没有登录跳转到登录页面
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), MyNewBuyActivity.class);
                }
                break;
            //我的服务
            case R.id.my_subscription:
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    //没有登录跳转到登录页面
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), MyServiceActivity.class);
                }
                break;
            //我的资产
            case R.id.my_money:
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    //没有登录跳转到登录页面
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), AccountActivity.class);
                }
                break;
            //我的任务
            case R.id.my_task:
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    //没有登录跳转到登录页面
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), TaskCenterActivity.class);
                }
                break;
            //我的收藏
            case R.id.myfavorite:
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    //没有登录跳转到登录页面
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), MyFavoriteActivity.class);
                }

                break;

            //任务中心
            case R.id.task_centre:
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    //没有登录跳转到登录页面
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), TaskCenterActivity.class);
                }
                break;
            //我的账户
            case R.id.my_account:
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    //没有登录跳转到登录页面
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), AccountActivity.class);
                }
                break;
            //帮助反馈
            case R.id.help_feedback:
                // Help, the three agreement pages and About are reachable without logging in;
                // About still appends the possibly-null user id to its address.
                intent = new Intent(getActivity(), Help_h5Activity.class);
                intent.putExtra("url", "http://cloud.finance.example/index/baimo/show/help");
                intent.putExtra("title", "帮助反馈");
                intent.putExtra("type", "help");
                break;
            case R.id.ll_online_service://在线客服
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    //没有登录跳转到登录页面
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), OnlineSerVerActivity.class);
                }
                break;

            case R.id.linear_myhome_security:/*隐私*/
                intent = new Intent(getActivity(), NewsReaderActivity.class);
                intent.putExtra("url", "http://cloud.finance.example/index/baimo/show/privacyAgreement");
                intent.putExtra("title", "隐私政策");
                break;
            case R.id.linear_myhome_service:/*服务协议*/
                intent = new Intent(getActivity(), NewsReaderActivity.class);
                intent.putExtra("url", "http://cloud.finance.example/index/baimo/show/userAgreement");
                intent.putExtra("title", "服务协议");
                break;
            case R.id.linear_myhome_statement:/*免责声明*/
                intent = new Intent(getActivity(), NewsReaderActivity.class);
                intent.putExtra("url", "http://cloud.finance.example/sinbad/disclaimer.html");
                intent.putExtra("title", "免责声明");
                break;
            case R.id.ll_AboutOur:/*关于我们*/
                intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("url", "http://cloud.finance.example//index/baimo/show/about?sessionkey=" + UserUtils.readUserId());
                intent.putExtra("title", "关于我们");
                break;
            case R.id.linear_setting:/*设置*/
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    //没有登录跳转到登录页面
                    intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                } else {
                    intent = new Intent(getActivity(), Setting_Activity.class);
                }
                break;
            default:
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Logged-out users get the login screen; otherwise the user confirms in a dialog. This uses
     * alertIosDialog, which only showDialog creates.
     */
    private void logout() {
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            Intent intent = new Intent(getActivity(), UserCenterActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            alertIosDialog.builder().setTitle("提示").setMsg("确定要退出登录？").setCancelable(true)
                    .setPositiveButton("确定", v -> {
                        UserUtils.LogOut();
                        //点击确定执行的操作
                        ClearCid();
                        DataCleanManager.cleanInternalCache(getActivity().getBaseContext());
                        UserUtils.setStartSize(1);
                        UserUtils.setUserId(null);
                        EventBus.getDefault().post(new AnyEventType().setNum("0"));
                        // Posting empty sticky events makes getEvent and getinfoEvent run now and
                        // on every later registration. Identity 0 sets the unverified state, and
                        // the null user fields leave the header text unchanged.
                        EventBus.getDefault().postSticky(new UserEvent(null, null, null, null, null, null));
                        EventBus.getDefault().postSticky(new ChangeinfoEvent(0, 0, 0, null, null, null));
                        HomeFragmentBase3.setShow(1);
                        UserUtils.setNumTag(1);
                    })
                    .setNegativeButton("取消", v -> {
                        alertIosDialog.dismiss();
                    }).show();
        }
    }

    /**
     * Fire-and-forget logout request; the default NetSubscriber handles the result and nothing
     * here reads it.
     */
    private void ClearCid() {
        ApiManager.getService().logOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber());

    }

    @OnClick(R.id.linear_certification)
    void onclickicon() {
        ToastUtil.show(getActivity(), "正在开发中，敬请期待", Toast.LENGTH_SHORT);
    }


    @OnClick(R.id.my_privileged)
    void privileged() {
        // Collapsing just hides the content. Each expand calls getPrivilegedmsg again, so the
        // teacher rows are refreshed on every opening.
        if (isopen) {
            privileged_layout.setVisibility(View.GONE);
            indicating_arrow.setImageResource(R.mipmap.icon_arrowright);
            isopen = false;
        } else {
            privileged_layout.setVisibility(View.VISIBLE);
            indicating_arrow.setImageResource(R.mipmap.icon_arrowdown);
            isopen = true;
            getPrivilegedmsg();
        }
    }


    /**
     * Without observeOn, onSuccess runs on the io scheduler; it only stores two ints and touches
     * no views.
     */
    private void initIsProductPrice() {
        //判断有无网络
        if (!NetUtil.checkNetWork()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The session key is added only when present, so a logged-out user sends an empty map.
        if (UserUtils.readUserId() != null) {
            map.put("sessionkey", UserUtils.readUserId());
        }

        ApiManager.getService().userproductmsg(map)
                .subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<UserProductBean>() {
                    @Override
                    protected void onSuccess(UserProductBean userProductBean) {
                        super.onSuccess(userProductBean);
                        if (1 == userProductBean.getCode()) {
                            // Expects getData() to be non-null whenever code is 1.
                            isUserProduct = userProductBean.getData().getUser_product();
                            isContract = userProductBean.getData().getContract();
                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Creates a new dialog on each call and stores it in alertIosDialog, which logout also uses.
     * Confirming opens the signing web page keyed by the user id and closes the dialog.
     */
    private void showDialog() {
        alertIosDialog = new AlertIosDialog(getContext());
        alertIosDialog.builder().setTitle("提示").setMsg("还没签约，请去签约").setCancelable(true)
                .setPositiveButton("确定", v -> {
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    intent.putExtra("url", "http://hy.finance.example//authent/index?key=" + UserUtils.readUserId());
                    intent.putExtra("title", "签约");
                    startActivity(intent);
                    alertIosDialog.dismiss();
                })
                .setNegativeButton("取消", v -> {
                    alertIosDialog.dismiss();
                }).show();
    }

    @OnClick(R.id.lin_oneteachericon)
    void onclickoneteacher() {
        Intent intent = new Intent(getActivity(), TeacherHomeNewActivity.class);
        // Depends on listDatas having at least one entry; getPrivilegedmsg only shows this row
        // after filling it with one or more entries.
        intent.putExtra("teacherId", String.valueOf(listDatas.get(0).getId()));
        startActivity(intent);
    }

    @OnClick(R.id.lin_twoteachericon)
    void onclicktwoteacher() {
        Intent intent = new Intent(getActivity(), TeacherHomeNewActivity.class);
        // Depends on at least two entries, which is the only case in which getPrivilegedmsg shows
        // this row.
        intent.putExtra("teacherId", String.valueOf(listDatas.get(1).getId()));
        startActivity(intent);
    }

    @OnClick(R.id.img_more)
    void more() {
        // Same two-id login test as the menu rows; logged-in users go to the full privilege list.
        if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
            //没有登录跳转到登录页面
            Intent intent = new Intent(getActivity(), UserCenterActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MorePrivilegeActivity.class);
            startActivity(intent);
        }
    }
}
