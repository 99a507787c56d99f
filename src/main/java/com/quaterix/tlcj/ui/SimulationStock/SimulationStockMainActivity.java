/*
 * Runs a stock simulation screen with five swipeable tabs, a collapsible details panel and a
 * button that follows or unfollows a teacher. initView wires the click handlers, fills the
 * fragment list and gives it to an anonymous FragmentStatePagerAdapter, then connects the sliding
 * tab strip to the ViewPager. The follow button's own label is the only record of the follow
 * state: a tap reads it to choose between the add and remove requests, and each successful
 * response rewrites it. Both requests share one parameter map, run on an io thread and report back
 * on the main thread.
 */
package com.quaterix.tlcj.ui.SimulationStock;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.SimulationStock.fragment.SimulationMaiRuFragment;
import com.quaterix.tlcj.ui.SimulationStock.fragment.SimulationMaichuFragment;
import com.quaterix.tlcj.ui.SimulationStock.fragment.SimulationZouShiFragment;
import com.quaterix.tlcj.ui.SimulationStock.fragment.SimulationchicangFragment;
import com.quaterix.tlcj.ui.SimulationStock.fragment.SimulationyidongFragment;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class SimulationStockMainActivity extends BaseActivity {

    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.image_teacher_icons)
    ImageView image_teacher_icons;
    @BindView(R.id.tv_teachername)
    TextView tv_teachername;
    @BindView(R.id.tv_teachercode)
    TextView tv_teachercode;
    @BindView(R.id.iv_arrowd)
    ImageView iv_arrowd;
    @BindView(R.id.linear_details)
    LinearLayout linear_details;
    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    String teacherId;
    /**
     * Starts false, so the first arrow tap shows the details panel and switches the arrow icon.
     */
    boolean isOpen;
    /**
     * Indexed by page position next to the fragments list, so its order and length must match the
     * five fragments added in initView.
     */
    private String[] titles = {"走势", "买入", "卖出", "异动", "持仓"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    MyPagerAdapter mMyPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simulation_stock_main;
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_arrowd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and applies the matching visibility and icon together, e.g. open
                // then tap gives GONE with the arrowx icon.
                if (isOpen) {
                    isOpen = false;
                    linear_details.setVisibility(View.GONE);
                    iv_arrowd.setImageResource(R.drawable.ico_simulation_arrowx);
                } else {
                    isOpen = true;
                    linear_details.setVisibility(View.VISIBLE);
                    iv_arrowd.setImageResource(R.drawable.ico_simulation_arrowd);
                }
            }
        });
        tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: no ids at all opens UserCenterActivity with type 1; only the
                // third-party id opens BindPhoneActivity to add a phone; any case with a user id
                // sends a follow or unfollow request.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(getApplicationContext(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() != null) {
                    Intent intent = new Intent(getApplicationContext(), BindPhoneActivity.class);
                    startActivity(intent);
                } else {
                    // Exact text comparison: the label set in the success handlers must stay
                    // identical to this literal, or every tap would try to follow again.
                    if (tv_attention.getText().toString().equals("已关注")) {
                        RemoveSubscribe();
                    } else {
                        AddSubscribe();
                    }
                }
            }
        });

        // The order here sets the tab order and must line up with titles.
        fragments.add(new SimulationZouShiFragment());
        fragments.add(new SimulationMaiRuFragment());
        fragments.add(new SimulationMaichuFragment());
        fragments.add(new SimulationyidongFragment());
        fragments.add(new SimulationchicangFragment());
        mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Returns the same fragment objects from the list each time instead of creating new ones
        // per position.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public int getCount() {
                return fragments.size();
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // With five pages and a limit of five on each side, every page stays alive once it has
        // been created.
        mViewPager.setOffscreenPageLimit(5);
        // Called after setAdapter because the tab strip builds its tabs from the adapter's count
        // and page titles.
        slidingtabLayout.setViewPager(mViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        slidingtabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Shared by both follow calls; each call rewrites all three keys before sending, so the values
     * always reflect the current ids and teacherId.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * Sends the unfollow request; a response code of 1 resets the label to "+ 关注", which routes
     * the next tap to AddSubscribe, and any other code shows the server message as a toast.
     */
    private void RemoveSubscribe() {
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService()
                .unguanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            tv_attention.setText("+ 关注");
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Mirrors RemoveSubscribe: on code 1 the label becomes "已关注", which routes the next tap to
     * RemoveSubscribe.
     */
    private void AddSubscribe() {
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("teacherid", teacherId);
        ApiManager.getService()
                .guanzhuteacher(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() == 1) {
                            tv_attention.setText("已关注");
                        } else {
                            UIHelper.ToastUtil(baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * A FragmentPagerAdapter over the same fragments list and titles array, so it reports the same
     * count, items and page titles as the adapter set on the ViewPager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            container.removeView(container.getChildAt(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


    }

}
