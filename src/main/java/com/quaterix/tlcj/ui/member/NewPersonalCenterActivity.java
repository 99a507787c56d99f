/*
 * Shows the signed-in teacher's profile header above two pages, "动态" and "观点", in a pager driven
 * by a tab strip. The profile fields arrive as a sticky UserEvent on the EventBus. Registering at
 * the end of initView delivers the last posted event at once, and later posts update the header
 * again. The activity unregisters in onDestroy, and the subscription lasts from then until it is
 * destroyed.
 */
package com.quaterix.tlcj.ui.member;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.member.PersonalCenterFragment.PersonalCenter_dynamicstatefragment;
import com.quaterix.tlcj.ui.member.PersonalCenterFragment.PersonalCenter_thinkingfragment;
import com.quaterix.tlcj.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 老师本人的个人中心：头像、昵称、简介，以及"动态"（按类型分页）和"观点"两个分页。
 * 只有 UserUtils.readteachertype() > 0 的用户会被带到这里，列表都按这个老师 id 加载。
 */
public class NewPersonalCenterActivity extends BaseActivity {
    @BindView(R.id.iv_usericon)
    ImageView iv_usericon;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_userbio)
    TextView tv_userbio;
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * These titles are matched by index with the fragments added in initView.
     */
    private final String[] mTitles = {"动态", "观点"};
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_personal_center;
    }

    @Override
    protected void initView() {
        mFragments.add(new PersonalCenter_dynamicstatefragment());
        mFragments.add(new PersonalCenter_thinkingfragment());
        slidingtabLayout.setViewPager(viewpager, mTitles, this, mFragments);
        // Registration comes after the views are bound and the pager is set up, because a sticky
        // event is delivered during register and getEvent writes to the header views.
        EventBus.getDefault().register(this);
    }

    /**
     * 用户资料（粘性事件）。空字段不覆盖已显示的内容。
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(UserEvent data) {
        if (data.getNickname() != null) {
            tv_username.setText(data.getNickname());
        }
        if (data.getBio() != null) {
            tv_userbio.setText(data.getBio());
        }
        if (data.getAvatar() != null) {
            // An avatar that contains "http" is used as a full address, and anything else is
            // treated as a path behind the fixed host prefix, e.g. "a/b.png" becomes the prefix
            // followed by "a/b.png".
            if (data.getAvatar().contains("http")) {
                GlideUtils.loadImage(this, data.getAvatar(), iv_usericon);
            } else {
                GlideUtils.loadImage(this, "http://cloud.finance.example/" + data.getAvatar(), iv_usericon);
            }
        }
    }

    @OnClick(R.id.linear_back)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, so the bus stops delivering events to
        // this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
