package com.quaterix.tlcj.ui.member;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.member.PersonalCenterFragment.PersonalCenter_dynamicstatefragment;
import com.quaterix.tlcj.ui.member.PersonalCenterFragment.PersonalCenter_thinkingfragment;
import com.quaterix.tlcj.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老师本人的个人中心：头像、昵称、简介，以及"动态"（按类型分页）和"观点"两个分页。
 * 只有 UserUtils.readteachertype() > 0 的用户会被带到这里，列表都按这个老师 id 加载。
 */
public class NewPersonalCenterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.linear_back)
    LinearLayout linear_back;
    @BindView(R.id.iv_usericon)
    ImageView iv_usericon;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_userbio)
    TextView tv_userbio;
    @BindView(R.id.tv_tab_dynamic)
    TextView tv_tab_dynamic;
    @BindView(R.id.tv_tab_thinking)
    TextView tv_tab_thinking;

    private Fragment dynamicFragment;
    private Fragment thinkingFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_personal_center;
    }

    @Override
    protected void initView() {
        linear_back.setOnClickListener(this);
        tv_tab_dynamic.setOnClickListener(this);
        tv_tab_thinking.setOnClickListener(this);
        EventBus.getDefault().register(this);
        selectTab(0);
    }

    /**
     * 用户资料（粘性事件）。空字段不覆盖已显示的内容。
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data) {
        if (data == null) {
            return;
        }
        if (data.getNickname() != null) {
            tv_username.setText(data.getNickname());
        }
        if (data.getBio() != null) {
            tv_userbio.setText(data.getBio());
        }
        if (data.getAvatar() != null) {
            if (data.getAvatar().contains("http")) {
                GlideUtils.loadImage(this, data.getAvatar(), iv_usericon);
            } else {
                GlideUtils.loadImage(this, "http://cloud.finance.example/" + data.getAvatar(), iv_usericon);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_back:
                finish();
                break;
            case R.id.tv_tab_dynamic:
                selectTab(0);
                break;
            case R.id.tv_tab_thinking:
                selectTab(1);
                break;
        }
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (dynamicFragment != null) {
            transaction.hide(dynamicFragment);
        }
        if (thinkingFragment != null) {
            transaction.hide(thinkingFragment);
        }
        Fragment show;
        if (index == 0) {
            if (dynamicFragment == null) {
                dynamicFragment = new PersonalCenter_dynamicstatefragment();
                transaction.add(R.id.frame_personalcenter, dynamicFragment);
            }
            show = dynamicFragment;
        } else {
            if (thinkingFragment == null) {
                thinkingFragment = new PersonalCenter_thinkingfragment();
                transaction.add(R.id.frame_personalcenter, thinkingFragment);
            }
            show = thinkingFragment;
        }
        transaction.show(show);
        transaction.commit();
        tv_tab_dynamic.setSelected(index == 0);
        tv_tab_thinking.setSelected(index == 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
