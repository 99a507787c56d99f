/*
 * Shows a screen for users without a monthly subscription: up to two recommended teachers, plus
 * routes to teacher pages, a monthly payment page, phone binding and risk assessment. User details
 * arrive as a sticky ChangeinfoEvent through EventBus, which sets the name, avatar, isVip flag and
 * an assessment label. getTeacherData is the single loading path, called from initView, onStart,
 * onResume and the reload action, and each success rebuilds list and the two slot layouts. Slot
 * clicks and purchase buttons read entries 0 and 1 of list, so they depend on the latest
 * successful load.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.ViewPoint.RiskAssassmentActivity;
import com.quaterix.tlcj.ui.base.BaseSwipeActivity;
import com.quaterix.tlcj.ui.event.ChangeinfoEvent;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.member.Bean.OpenVipBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherBean;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未开通包月用户首页
 */

public class OpenUpVipActivity extends BaseSwipeActivity implements View.OnClickListener {


    /**
     * Field names differ from their layout ids, so onClick switches on the ids, not on these
     * names.
     */
    @BindView(R.id.open_vipdetails)
    ImageView img_openvip;
    @BindView(R.id.btn_openvip)
    TextView btn_openvipone;
    @BindView(R.id.btn_openvip_two)
    TextView btn_openviptwo;
    @BindView(R.id.more_recommend)
    LinearLayout lin_more_recommend;
    @BindView(R.id.risk_assessment)
    LinearLayout lin_risk_assessment;
    @BindView(R.id.teacher_begoodat_one)
    TextView begoodat_teacher;
    @BindView(R.id.teacher_begoodat_two)
    TextView begoodat_teachers;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.image_teacher_icon)
    ImageView image_teachericon;
    @BindView(R.id.text_teacher_certificateCode)
    TextView text_teacher_certificateCode;
    @BindView(R.id.certificate_number)
    TextView certificate_number;
    @BindView(R.id.certificate_id)
    TextView certificate_id;
    @BindView(R.id.icon_teacher)
    ImageView img_teacherone;
    @BindView(R.id.pic_teacher)
    ImageView img_teachertwo;
    @BindView(R.id.teachertype)
    TextView teachertypeone;
    @BindView(R.id.teachertypes)
    TextView teachertypetwo;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.image_border)
    ImageView image_border;
    @BindView(R.id.iv_open_isVip)
    ImageView iv_open_isVip;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.lin_one)
    LinearLayout lin_one;
    @BindView(R.id.lin_two)
    LinearLayout lin_two;
    private List<OpenVipBean.DataBean> listDatas = new ArrayList<OpenVipBean.DataBean>();
    /**
     * Teachers from the last successful load; index 0 feeds lin_one and index 1 feeds lin_two, and
     * onClick reads the same indices.
     */
    private List<TeacherBean.DataBean> list = new ArrayList<TeacherBean.DataBean>();
    //isVip字段 ，判断用户是否包月
    int isVip = 0;
    /**
     * Risk assessment score taken from ChangeinfoEvent; 0 means not yet assessed and any other
     * value is turned into a label in getEvent.
     */
    int assess = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_openvip;
    }

    //接收事件发来的数据，使用EventBus组件完成传递
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(ChangeinfoEvent data) {
        // Because the subscription is sticky, the last posted event reaches this method as soon as
        // the activity registers, even if it was posted before this screen existed.
        if (data != null) {
            LogUtil.i("data", "data=" + "name=" + data.getUsername() + "icon=" + "http://files.example/" + data.getUsericon());
            if (!TextUtils.isEmpty(data.getUsername())) {
                username.setText(data.getUsername());
            }
            if (data.getUsericon() != null) {
                // The event carries a relative avatar path, so the file host is prefixed before
                // loading.
                GlideUtils.loadImage(this, "http://files.example/" + data.getUsericon(), image_teachericon);
            }
            // isVip is only read in initView, so a later event updates the flag but not the icons
            // already shown.
            isVip = data.getIsvip();
            assess = data.getAssess();
            // Branches are checked in order with inclusive upper bounds: 25 passes the 0 and 24
            // checks and lands on 相对保守型, 80 lands on 相对积极型, and a negative score falls into the
            // 24-or-below branch.
            if (assess == 0) {
                textView7.setText("未评估");
            } else if (assess <= 24) {
                textView7.setText("保守型");
            } else if (assess > 24 && assess <= 26) {
                textView7.setText("相对保守型");
            } else if (assess > 26 && assess <= 72) {
                textView7.setText("稳健型");
            } else if (assess > 72 && assess <= 86) {
                textView7.setText("相对积极型");
            } else if (assess > 86) {
                textView7.setText("积极型");
            }

        }
    }

    @Override
    protected void initView() {
        // The layout starts in the loading state; the request callbacks later switch it to
        // Success, Empty or Error.
        loadinglayout.setStatus(loadinglayout.Loading);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload action shown on the error and no-network pages retries the same
                // request.
                getTeacherData();//重新加载数据
            }
        });
        // Registering delivers any stored sticky ChangeinfoEvent to getEvent right away on the
        // main thread, which is what can set isVip before the check below.
        EventBus.getDefault().register(this);
        //已开通用户显示图标样式
        if (1 == isVip) {
            text_teacher_certificateCode.setVisibility(View.GONE);
            iv_open_isVip.setVisibility(View.VISIBLE);
            image_border.setVisibility(View.VISIBLE);
            username.setTextColor(Color.YELLOW);
        }
        // Every listener is this activity, so all taps go through onClick and are told apart by
        // view id.
        lin_more_recommend.setOnClickListener(this);
        img_openvip.setOnClickListener(this);
        begoodat_teacher.setOnClickListener(this);
        begoodat_teachers.setOnClickListener(this);
        btn_openvipone.setOnClickListener(this);
        btn_openviptwo.setOnClickListener(this);
        img_teacherone.setOnClickListener(this);
        img_teachertwo.setOnClickListener(this);
        lin_risk_assessment.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        getTeacherData();

    }

    //获取老师列表数据
    private void getTeacherData() {
        // Without network the request is skipped, leaving any earlier list unchanged; with no list
        // yet, the No_Network page offers the reload action.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            map.put("limit", String.valueOf(2));
            // The request runs on an IO thread and its result comes back on the main thread, where
            // the callbacks below touch views.
            ApiManager.getService().getRecoendmasterteacher(UserUtils.readUserId(), UserUtils.readThreeUserId(),"", 1, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<TeacherBean>() {

                        @Override
                        protected void onSuccess(TeacherBean teacherBean) {
                            // Clearing before adding keeps repeated loads from piling up duplicate
                            // entries; the two slots are hidden with the teachers they showed.
                            if (list.size() > 0) {
                                list.clear();
                                lin_one.setVisibility(View.GONE);
                                lin_two.setVisibility(View.GONE);
                            }
                            // Only code 1 counts as success; any other code shows the bean's text
                            // as a toast and leaves the loading layout's status as it was.
                            if (teacherBean.getCode() == 1) {
                                // Success is set first and replaced by Empty when the reply holds
                                // no teachers, so an empty list ends on the empty page with both
                                // slots hidden.
                                loadinglayout.setStatus(loadinglayout.Success);
                                list.addAll(teacherBean.getData());
                                if (list.size() == 0) {
                                    loadinglayout.setStatus(loadinglayout.Empty);
                                }
                                // With exactly one teacher only the first slot is filled; lin_two
                                // stays hidden.
                                if (list.size() >= 1 && list.size() < 2) {
                                    LogUtil.i("data", list.size());
                                    lin_one.setVisibility(View.VISIBLE);
                                    GlideUtils.loadImage(getApplication(), "http://files.example/" + list.get(0).getTeaimage(), img_teacherone);
                                    certificate_number.setText(list.get(0).getCert_number());
                                    begoodat_teacher.setText(list.get(0).getNickname());
                                } else if (list.size() >= 2) {
                                    lin_one.setVisibility(View.VISIBLE);
                                    GlideUtils.loadImage(getApplication(), "http://files.example/" + list.get(0).getTeaimage(), img_teacherone);
                                    begoodat_teacher.setText(list.get(0).getNickname());
                                    certificate_number.setText(list.get(0).getCert_number());
                                    lin_two.setVisibility(View.VISIBLE);
                                    GlideUtils.loadImage(getApplication(), "http://files.example/" + list.get(1).getTeaimage(), img_teachertwo);
                                    begoodat_teachers.setText(list.get(1).getNickname());
                                    certificate_id.setText(list.get(1).getCert_number());
                                }

                            } else {
                                UIHelper.ToastUtil(teacherBean.toString());
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // After the base handler runs, the error page is shown, and its reload
                            // action calls getTeacherData again.
                            loadinglayout.setStatus(loadinglayout.Error);
                        }
                    });
        } else if (list.isEmpty()) {
            loadinglayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs before onResume, so coming back to this screen issues two requests; the
        // clear in onSuccess keeps list from doubling.
        getTeacherData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().unregister(this);
        getTeacherData();
    }

    @Override
    public void onClick(View v) {
        // A slot's picture and name share one case, so tapping either opens the same teacher.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.open_vipdetails:
                // The details image and the more-recommend row both open
                // RecommendMaster_handActivity.
                Intent i = new Intent(this, RecommendMaster_handActivity.class);
                startActivity(i);
                break;
            case R.id.risk_assessment: //打开风险评估页面
                // When readMobilePhone returns false, the assessment row and both purchase buttons
                // open BindPhoneActivity instead of their own page.
                if (!UserUtils.readMobilePhone()) {
                    Intent intent3 = new Intent(this, BindPhoneActivity.class);
                    startActivity(intent3);
                } else {
                    Intent inten = new Intent(this, RiskAssassmentActivity.class);
                    startActivity(inten);
                }
                break;
            case R.id.more_recommend: //打开更多老师页面
                Intent intent = new Intent(this, RecommendMaster_handActivity.class);
                startActivity(intent);
                break;
            case R.id.icon_teacher:
            case R.id.teacher_begoodat_one:  //主页老师列表教师
                Intent intent5 = new Intent(this, TeacherHomeNewActivity.class);
                // The id is sent as a String here, but the purchase cases put the raw getId value,
                // so the two target screens receive different extra types.
                intent5.putExtra("teacherId", String.valueOf(list.get(0).getId()));
                startActivity(intent5);
                break;
            case R.id.btn_openvip://打开购买产品页面
                if (!UserUtils.readMobilePhone()) {
                    Intent intent1 = new Intent(this, BindPhoneActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, PayMonthActivity.class);
                    // Entry 0's id is appended to the payment page URL and also passed on its own
                    // as teacherId.
                    intent1.putExtra("url", "http://files.example/index/baimo/show/paymonth?teacherid=" + list.get(0).getId());
                    intent1.putExtra("title", "老师包月");
                    intent1.putExtra("teacherId", list.get(0).getId());
                    startActivity(intent1);
                }
                break;


            case R.id.pic_teacher:
            case R.id.teacher_begoodat_two:  //主页老师列表教师
                Intent intent6 = new Intent(this, TeacherHomeNewActivity.class);
                // Entry 1 is filled only when the last load returned at least two teachers, which
                // is also when lin_two is made visible.
                intent6.putExtra("teacherId", String.valueOf(list.get(1).getId()));
                startActivity(intent6);
                break;
            case R.id.btn_openvip_two://打开购买产品页面
                if (!UserUtils.readMobilePhone()) {
                    Intent intent3 = new Intent(this, BindPhoneActivity.class);
                    startActivity(intent3);
                } else {
                    Intent intent2 = new Intent(this, PayMonthActivity.class);
                    // Same as the first purchase button, but built from entry 1 of list.
                    intent2.putExtra("url", "http://files.example/index/baimo/show/paymonth?teacherid=" + list.get(1).getId());
                    intent2.putExtra("title", "老师包月");
                    intent2.putExtra("teacherId", list.get(1).getId());
                    startActivity(intent2);
                }
                break;
        }
    }
}
