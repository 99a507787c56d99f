/*
 * Builds a screen whose ListView carries an inflated header holding a nested list, a horizontal
 * RecyclerView and an image banner, then fills them. Only back and listview are bound by
 * annotation, so initView looks up the header's views itself and adds the header. It then fills
 * the shared placeholder list through initData and starts a network request whose result may later
 * replace the RecyclerView's adapter. The banner cycles two bundled drawables, and its auto-play
 * follows the activity's stop and restart callbacks.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.adapter.HomeNewestRecycleViewAdapter;
import com.quaterix.tlcj.ui.home.adapter.XGholdpositionAdapter;
import com.quaterix.tlcj.ui.home.adapter.XGpaihangAdapter;
import com.quaterix.tlcj.ui.home.adapter.XGplanAdapter;
import com.quaterix.tlcj.ui.home.bean.NewestHomePlanBean;
import com.quaterix.tlcj.ui.view.ScrollListView;
import com.quaterix.tlcj.utils.NetUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class KingWasActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.listview)
    ListView    listview;
    /**
     * Not bound by annotation: these three live in the header layout and are looked up in
     * initView, so they stay null until then.
     */
    ScrollListView listviewtop;
    RecyclerView mRecyclerview;
    Banner       banner;
    /**
     * One list backs the three adapters built in initView and initData, so a change to it shows in
     * each of them.
     */
    List<String> list = new ArrayList<>();
    /**
     * Drawable resource ids, handed to the banner's image loader as its path argument.
     */
    List<Integer> imagelist=new ArrayList<>();

    XGplanAdapter        mXGplanAdapter;
    XGholdpositionAdapter mXGholdpositionAdapter;
    XGpaihangAdapter            paihangadapter;

    HomeNewestRecycleViewAdapter mHomeNewestRecycleViewAdapter;
    /**
     * Filled only by a successful response in initdatakingwas and null until then.
     */
    List<NewestHomePlanBean.DataBean.ListBean> planlist;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_king_was;
    }

    @Override
    protected void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View topview=  LayoutInflater.from(this).inflate(R.layout.activity_kingwastop,null);
        listviewtop=topview.findViewById(R.id.listviewtop);
        mRecyclerview= topview.findViewById(R.id.recycler);
        banner = (Banner)  topview.findViewById(R.id.banner);
        // The header is added before initData sets the list's adapter; on older platform versions
        // ListView refuses headers added after an adapter is set.
        listview.addHeaderView(topview);
        initData();
        // The response is delivered on the main thread, so its callback can only run after
        // initView returns; by then the RecyclerView already holds paihangadapter, which a
        // successful response replaces.
        initdatakingwas();
        imagelist.add(R.drawable.ico_audio_img);
        imagelist.add(R.drawable.ico_class_img_1);
        banner.setBannerStyle(0);
        // 使用Glide加载图片
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // path is one of the Integer resource ids from imagelist, which Glide loads as a
                // drawable; the application context ties the load to the app rather than to this
                // activity.
                Glide.with(context.getApplicationContext()).load(path ).into(imageView);

            }
        });
        banner.setImages( imagelist);
        // 添加动画效果
        banner.setBannerAnimation(Transformer.Accordion);

        // 設置时间
        banner.setDelayTime(3000);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        banner.start();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置为水平布局
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        mRecyclerview.setLayoutManager(layoutManager);
        paihangadapter = new XGpaihangAdapter(this, list);

        mRecyclerview.setAdapter(paihangadapter);

    }
    private void initdatakingwas() {
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().getnewestplandate()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewestHomePlanBean>() {
                        @Override
                        protected void onSuccess(NewestHomePlanBean newestHomePlanBean) {
                            super.onSuccess(newestHomePlanBean);
                            // Only code 1 counts as success; any other code, a failed request or
                            // no network leaves paihangadapter in place.
                            if (1 == newestHomePlanBean.getCode()) {
                                // A new list is built and filled on each success, so the adapter
                                // gets its own list rather than the response's.
                                planlist = new ArrayList<>();
                                planlist.addAll(newestHomePlanBean.getData().getList());
                                LinearLayoutManager layoutManager = new LinearLayoutManager(KingWasActivity.this);
                                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                mRecyclerview.setLayoutManager(layoutManager);

                                mHomeNewestRecycleViewAdapter = new HomeNewestRecycleViewAdapter(KingWasActivity.this, planlist);
                                mRecyclerview.setAdapter(mHomeNewestRecycleViewAdapter);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }

    }
    private void initData() {

        // Six identical placeholder entries, shared by the three adapters built from list.
        list.add("10");
        list.add("10");
        list.add("10");
        list.add("10");
        list.add("10");
        list.add("10");
        mXGplanAdapter = new XGplanAdapter(this, list);
        mXGholdpositionAdapter =new XGholdpositionAdapter(this, list);
        listview.setAdapter(mXGholdpositionAdapter);
        listviewtop.setAdapter(mXGplanAdapter);
    }


    /**
     * Auto-play resumes here only after a stop followed by a restart, not on the first start;
     * banner.start() in initView covers the first run.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops page changes while the screen is not visible.
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        banner.stopAutoPlay();
    }

}
