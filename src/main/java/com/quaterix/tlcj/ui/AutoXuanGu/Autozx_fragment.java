/*
 * Shows the automatic stock-picking screen: a search bar, a horizontal strip of index quotes, a
 * tabbed pager with one page, an edit button and an arrow that toggles a drop-down window. Each
 * onResume runs initDate, which fetches the index data, refills the shared recyclerlist and sets a
 * fresh ExponentRecycleitemAdapter on the strip. The isOpen flag and mAutopopwindow are shared by
 * the arrow click, the window's own blank-area click and setUserVisibleHint, and all three must
 * keep them in step. The pager reads its pages and titles from the parallel lists mFragments and
 * mTitles.
 */
package com.quaterix.tlcj.ui.AutoXuanGu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.AutoXuanGu.adapter.ExponentRecycleitemAdapter;
import com.quaterix.tlcj.ui.AutoXuanGu.fragment_two.AllAtuofragment;
import com.quaterix.tlcj.ui.AutoXuanGu.popwindow.Autopopwindow;
import com.quaterix.tlcj.ui.home.SearchActivity;
import com.quaterix.tlcj.ui.home.fragment_hangqing.Bean.StockDPdataBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class Autozx_fragment extends BaseFragment {


    @BindView(R.id.linear_search)
    LinearLayout linear_search;

    @BindView(R.id.slidingtabLayout)
    SlidingTabLayout slidingtabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.recycler_zs)
    RecyclerView recycler_zs;

    @BindView(R.id.image_open)
    ImageView image_open;

    @BindView(R.id.linear_item)
    LinearLayout linear_item;

    @BindView(R.id.relative_open)
    RelativeLayout relative_open;
    @BindView(R.id.image_edit)
    ImageView image_edit;
    /**
     * True while the drop-down is meant to be showing; the arrow click reads it to decide between
     * showing and dismissing.
     */
    boolean isOpen = false;

    /**
     * Created on the first arrow click and reused after that, so it is null until then, which is
     * why setUserVisibleHint checks it first.
     */
    Autopopwindow  mAutopopwindow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stocketdetails_autozx;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Whether the page is being shown or hidden, any open drop-down is dismissed and the flag
        // cleared, so the page never comes back in a half-open state.
        super.setUserVisibleHint(isVisibleToUser);
        if(mAutopopwindow != null){
           mAutopopwindow.dismiss();
        }
        isOpen = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the index strip is fetched again each time the fragment comes
        // to the front, not just once.
        initDate();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        linear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });
        // One page only; mFragments and mTitles are matched by index, so adding a page without a
        // title makes getPageTitle throw ArrayIndexOutOfBoundsException.
        mFragments.add(AllAtuofragment.getInstance());
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(mAdapter);
        viewpager.setOffscreenPageLimit(1);
        // The tab layout takes its titles from the pager's adapter, so the adapter has to be set
        // before this call.
        slidingtabLayout.setViewPager(viewpager);


        image_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored user id counts as logged in; without one the tap opens
                // UserCenterActivity with type 1 instead of the editor.
                if (UserUtils.readUserId() != null) {
                    Intent intent = new Intent(getContext(), AutoXuGuEditActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }
        });
        relative_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow opens the drop-down under the index strip and closes it again; its blank
                // area closes it too (itemsOnClick).
                if (mAutopopwindow == null) {
                    mAutopopwindow = new Autopopwindow(getActivity(), itemsOnClick);
                }
                if (isOpen) {
                    isOpen = false;
                    image_open.setImageResource(R.drawable.ico_autoxg_arrow_d);
                    mAutopopwindow.dismiss();
                } else {
                    isOpen = true;
                    mAutopopwindow.showAsDropDown(linear_item);
                }
            }
        });

    }

    /**
     * Backing list of the strip adapter; a successful load clears and refills this same list
     * object.
     */
    List<StockDPdataBean.DataBean> recyclerlist = new ArrayList<>();

    ExponentRecycleitemAdapter mExponentAdapter;

    Timer mTimer;


    /**
     * With no network nothing is requested and the strip keeps its last contents. Results arrive
     * on the main thread, so onSuccess can touch views directly.
     */
    private void initDate() {
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().stockdpdata()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockDPdataBean>() {
                                   @Override
                                   protected void onSuccess(StockDPdataBean response) {
                                       super.onSuccess(response);
                                       // Only code 1 counts as success; any other code leaves the
                                       // strip unchanged, and errors go no further than
                                       // NetSubscriber's own onError.
                                       if (1 == response.getCode()) {
                                           if (recyclerlist.size() > 0) {
                                               recyclerlist.clear();
                                           }
                                           recyclerlist.addAll(response.getData());

                                           // A new horizontal layout manager and adapter are set
                                           // on each load, so the strip is rebuilt from scratch
                                           // rather than refreshed.
                                           LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                           layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                                           recycler_zs.setLayoutManager(layoutManager);
                                           mExponentAdapter = new ExponentRecycleitemAdapter(recyclerlist, getActivity());
                                           recycler_zs.setAdapter(mExponentAdapter);
                                       }
                                   }

                                   @Override
                                   protected void onError(ApiException.ResponseThrowable throwable) {
                                       super.onError(throwable);
                                   }
                               }
                    );
        }
    }


    private String[] mTitles = {"全部"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private MyPagerAdapter mAdapter;


    /**
     * Serves pages and titles straight from mFragments and mTitles; FragmentPagerAdapter keeps the
     * fragments it has created, so getItem runs only when a page is first needed.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }



    /**
     * Handed to Autopopwindow when it is built; only the blank area relative_kongbai reacts,
     * closing the window just as a second arrow tap would. mAutopopwindow is never null here
     * because this listener is only given to a window that already exists.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.relative_kongbai:
                    isOpen = false;
                    image_open.setImageResource(R.drawable.ico_autoxg_arrow_d);
                    mAutopopwindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

}
