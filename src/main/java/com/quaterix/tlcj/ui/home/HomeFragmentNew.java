/*
 * Builds the home screen. It shows an auto-rotating image banner, a vertical list and a horizontal
 * paged list, and both lists are fed by the same string list. A "current / total" page label
 * follows the horizontal list. The fragment registers with EventBus in initView and unregisters in
 * onDestroy, and in between sticky user events can replace the avatar. Offset changes of the app
 * bar restyle the top bar, and banner autoplay runs only between onResume and onPause.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.AppBarStateChangeListener;
import com.quaterix.tlcj.ui.event.UserEvent;
import com.quaterix.tlcj.ui.home.Utils.PagingScrollHelper;
import com.quaterix.tlcj.ui.home.adapter.HomegsliveAdapter;
import com.quaterix.tlcj.ui.home.adapter.HorizontalPageAdapter;
import com.quaterix.tlcj.ui.view.ScrollListView;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment passes itself as both the page-change listener of the paging helper and the banner
 * click listener.
 */
public class HomeFragmentNew extends BaseFragment implements PagingScrollHelper.onPageChangeListener, OnBannerListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.horizontalrecycleview)
    RecyclerView recyclerViewPager;
    @BindView(R.id.listview)
    ScrollListView mListView;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.image_user)
    ImageView image_user;
    @BindView(R.id.tv_edittext)
    TextView et_edittext;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.linear_search)
    LinearLayout linear_search;
    /**
     * Shared by both adapters, so the vertical list and the horizontal pager always show the same
     * items.
     */
    List<String> list = new ArrayList<>();
    List<String> imagelist = new ArrayList<>();
    HorizontalPageAdapter mHorizontalPageAdapter;
    HomegsliveAdapter mHomegsliveAdapter;
    /**
     * Only usable after setUpRecycleView has attached it to a RecyclerView in initView.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();

    public static HomeFragmentNew newInstance() {
        return new HomeFragmentNew();
    }

    /**
     * Because the subscription is sticky, the last UserEvent posted before registration is
     * delivered as soon as initView registers. It runs on the main thread because it changes
     * image_user.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//在ui线程执行（重要）
    public void getEvent(UserEvent data) {
        // The avatar is replaced only when the event is non-null and either a regular or a
        // third-party user id is stored. A null avatar path leaves the current image in place.
        if (data != null && (UserUtils.readUserId() != null || UserUtils.readThreeUserId() != null)) {
            if (data.getAvatar() != null) {
                // The event carries only a relative avatar path, which is appended to a fixed base
                // address.
                GlideUtils.loadImage(getContext(), "http://cloud.example/" + data.getAvatar(), image_user);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_fragment_new;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // This registration must be matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Five entries, so each adapter gets five items.
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        //设置图片库地址
        imagelist.add("https://hellorfimg.zcool.cn/provider_image/large/2238182535.jpg");
        imagelist.add("https://hellorfimg.zcool.cn/provider_image/large/2238179013.jpg");
        imagelist.add("https://hellorfimg.zcool.cn/provider_image/large/2238182459.jpg");
        imagelist.add("https://hellorfimg.zcool.cn/provider_image/large/2235484844.jpg");
        //设置样式
        banner.setBannerStyle(1);
        //设置加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context.getApplicationContext()).load(path).into(imageView);
            }
        });
        //设置图片集合
        banner.setImages(imagelist);
        //设置动画效果
        banner.setBannerAnimation(Transformer.Accordion);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置(当banner模式中有指示器时)
        banner.setIndicatorGravity(7);
        //设置点击事件、点击事件位置从0开始
        banner.setOnBannerListener(this);
        //banner开始
        banner.start();
        mHomegsliveAdapter = new HomegsliveAdapter(getContext(), list);
        mListView.setAdapter(mHomegsliveAdapter);
        mHomegsliveAdapter.notifyDataSetChanged();


        LinearLayoutManager layout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPager.setLayoutManager(layout);
        mHorizontalPageAdapter = new HorizontalPageAdapter(getContext(), list);
        recyclerViewPager.setAdapter(mHorizontalPageAdapter);
        // The helper must be attached before the page listener is set and before getPageCount is
        // read.
        scrollHelper.setUpRecycleView(recyclerViewPager);
        scrollHelper.setOnPageChangeListener(this);
        // Posting defers reading the page count until after the queued layout pass, once the
        // helper can measure the RecyclerView's pages.
        recyclerViewPager.post(new Runnable() {
            @Override
            public void run() {
                // Forms the total half of the label; with tv_position showing "1", the pair reads
                // "1" and "/" plus the count.
                tv_count.setText("/" + scrollHelper.getPageCount());
            }
        });


        // EXPANDED and any intermediate state get the same white text and transparent bar, and
        // only COLLAPSED switches to grey text on a white bar. A mid-scroll state therefore looks
        // fully expanded until the bar is fully collapsed.
        appbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    image_user.setImageResource(R.drawable.ico_home_userdown);
                    linear_search.setBackgroundResource(R.drawable.shape_home_searchbg);
                    iv_search.setImageResource(R.drawable.ico_stockdetails_serch);
                    iv_msg.setImageResource(R.drawable.ico_home_chatdown);
                    et_edittext.setHintTextColor(getResources().getColor(R.color.white));
                    et_edittext.setTextColor(getResources().getColor(R.color.white));
                    linear.setBackgroundColor(Color.TRANSPARENT);

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    image_user.setImageResource(R.drawable.ico_home_userup);
                    linear_search.setBackgroundResource(R.drawable.shape_home_searchupbg);
                    iv_search.setImageResource(R.drawable.ico_home_search);
                    iv_msg.setImageResource(R.drawable.ico_home_chatup);
                    et_edittext.setHintTextColor(getResources().getColor(R.color.colorTextG2));
                    et_edittext.setTextColor(getResources().getColor(R.color.colorTextG2));
                    linear.setBackgroundColor(Color.WHITE);


                } else {
                    //中间状态
                    image_user.setImageResource(R.drawable.ico_home_userdown);
                    linear_search.setBackgroundResource(R.drawable.shape_home_searchbg);
                    iv_search.setImageResource(R.drawable.ico_stockdetails_serch);
                    iv_msg.setImageResource(R.drawable.ico_home_chatdown);
                    et_edittext.setHintTextColor(getResources().getColor(R.color.white));
                    et_edittext.setTextColor(getResources().getColor(R.color.white));
                    linear.setBackgroundColor(Color.TRANSPARENT);

                }
            }
        });

    }

    @Override
    public void onPageChange(int index) {
        // The helper reports zero-based pages, so index 0 is shown as "1".
        tv_position.setText(String.valueOf(index + 1));
    }


    @Override
    public void OnBannerClick(int position) {
        // Banner positions are zero-based, so a click on the first slide shows 1.
        UIHelper.ToastUtil1("你点击了：" + (position + 1));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay is stopped while the fragment is not in the foreground.
        banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay restarts on resume, including after the first start() in initView.
        banner.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps events delivered while the fragment is paused but stops them
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
