/*
 * Hosts a two-page market screen: a ViewPager holding HangQingFragment and Autozx_fragment, kept
 * in step with a SegmentTabLayout, plus header icons for search, user and messages. initView
 * registers with EventBus, builds the page list, sets the adapter and wires the tab and page
 * listeners in both directions. It uses the bound view fields directly, so they must be set before
 * it runs. Sticky UserEvent posts refresh the avatar and the stored session, and a sticky
 * "addautostock" string returns to the first page. Login state is read from UserUtils on each
 * click and on resume, not cached here.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.AutoXuanGu.Autozx_fragment;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.fragment_xugu.HangQingFragment;
import com.quaterix.tlcj.ui.member.NewPersonalCenterActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.NotificationsUtils;
import com.quaterix.tlcj.utils.UserUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HQFragment extends BaseFragment {
    @BindView(R.id.segmentablayout)
    SegmentTabLayout mSegmentTabLayout;
    @BindView(R.id.image_user)
    ImageView image_user;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.image_search)
    ImageView image_search;
    @BindView(R.id.image_msg)
    ImageView image_msg;
    AlertIosDialog alertIosDialog;
    /**
     * Page list shared with MyPagerAdapter and filled once in initView. Its order must match
     * mTitles, because both are indexed by the same pager position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private String[] mTitles = {"行情","自选"};
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hq;
    }
    /**
     * Runs on the main thread because it changes image_user. Being sticky, the last UserEvent
     * posted before registration is delivered when initView registers. With no stored user id, the
     * logged-out icon is shown and the event is ignored.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void getEvent(UserEvent data){
        if (UserUtils.readUserId()== null) {
            image_user.setImageResource(R.drawable.ico_home_userdown);
        }else {
            if (data != null) {
                if (data.getAvatar() != null){
                    // An avatar containing "http" is loaded as a full URL. Any other value is
                    // treated as a relative path and appended to the fixed host prefix, so
                    // "a/b.png" becomes that prefix plus "a/b.png".
                    if (data.getAvatar().contains("http")){
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), data.getAvatar(), image_user);
                    }else{
                        GlideUtils.loadImage(Application.getInstance().getBaseContext(), "http://cloud.example/" + data.getAvatar(), image_user);
                    }

                }
                // A non-null session key replaces the stored user id, so later readUserId calls in
                // the click handlers and onResume see it.
                if (data.getSessionkey() != null)
                    UserUtils.setUserId(data.getSessionkey());
            }
        }

    }
    @Subscribe(
            sticky = true
    )
    public void getEvent(String data){
        // Only the exact string "addautostock" acts; null, empty or any other string is ignored.
        // Both the tab strip and the pager are moved to index 0 explicitly.
        if (!TextUtils.isEmpty(data)) {
            if ("addautostock".equals(data)) {
                mSegmentTabLayout.setCurrentTab(0);
                viewpager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only resets to the logged-out icon. A logged-in avatar is left to the UserEvent handler.
        if (UserUtils.readUserId()== null) {
            image_user.setImageResource(R.drawable.ico_home_userdown);
        }
    }

    @RequiresApi(
            api = 9
    )
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registering here means sticky events already posted may be delivered during this call.
        EventBus.getDefault().register(this);

        alertIosDialog = new AlertIosDialog(getActivity());
        // Index 0 is the HangQingFragment page and index 1 the Autozx_fragment page, matching the
        // order of mTitles.
        mFragments.add(HangQingFragment.getInstance());
        mFragments.add(new Autozx_fragment());
        // The child fragment manager ties the pages to this fragment rather than to the hosting
        // activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(mAdapter);
        mSegmentTabLayout.setTabData(mTitles);
        image_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HQFragment.this.getContext(), SearchActivity.class);
                HQFragment.this.startActivity(intent);
            }
        });
        image_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out, this opens UserCenterActivity with type 1. When logged in, the
                // personal centre opens only if readteachertype() is above 0; otherwise the tap
                // does nothing.
                if (UserUtils.readUserId() == null) {
                    Intent intent = new Intent(HQFragment.this.getContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    HQFragment.this.startActivity(intent);
                } else if (UserUtils.readteachertype() > 0) {
                    Intent intent = new Intent(HQFragment.this.getActivity(), NewPersonalCenterActivity.class);
                    HQFragment.this.startActivity(intent);
                }
            }
        });
        image_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user counts as logged out only when both the user id and the third-party id
                // are null; either one is enough to pass. The message centre opens only when
                // notifications are enabled; otherwise the dialog offers the settings page.
                if (UserUtils.readUserId()==null&&UserUtils.readThreeUserId()==null) {
                    Intent intent = new Intent(HQFragment.this.getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    HQFragment.this.startActivity(intent);
                }else {
                    boolean isEnbale = NotificationsUtils.isNotificationEnabled(HQFragment.this.getActivity());
                    if (!isEnbale){
                        openAlertIosDialog();
                    }else {

                        Intent intent = new Intent(HQFragment.this.getActivity(), MsgCentreActivity.class);
                        HQFragment.this.startActivity(intent);
                    }
                }
            }
        });
        // Together with the page-change listener below, this keeps tab and pager in step both
        // ways: a tab tap moves the pager, and a swipe moves the tab.
        mSegmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mSegmentTabLayout.setCurrentTab(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewpager.setCurrentItem(0);
    }
    private void openAlertIosDialog() {
        // Cancel only dismisses the dialog. The positive button dismisses first and then leaves
        // for the settings page.
        alertIosDialog.builder()
                .setTitle("提示")
                .setMsg("经检测手机系统未开启通知权限，是否开启？")
                .setCancelable(true)
                .setNegativeButton("取消", v -> alertIosDialog.dismiss())
                .setPositiveButton("去开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertIosDialog.dismiss();
                        toSetting();
                    }
                })
                .show();
    }
    // Opens the system app details page so the user can enable notifications
    private void toSetting() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and above, the standard app-details settings action is used with a package URI
        // for this app. The else branch, for API 8 and below, targets an explicit settings
        // component and passes the package as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
        }else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", ContextUtil.getPackageName());
        }
        startActivity(localIntent);
    }
    /**
     * Count, titles and items all come from the outer mFragments and mTitles, so adding a page
     * means adding to both.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mTitles directly, so a page count larger than the number of titles would
            // throw ArrayIndexOutOfBoundsException.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
