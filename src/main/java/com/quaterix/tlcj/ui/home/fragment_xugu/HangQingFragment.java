package com.quaterix.tlcj.ui.home.fragment_xugu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.fragment_hangqing.Bean.StockDPdataBean;
import com.quaterix.tlcj.ui.home.fragment_hangqing.adapter.HQHuShenRecycleitemAdapter;
import com.quaterix.tlcj.ui.home.fragment_hangqing.fragment_bangdan.HQzhangfuTestFragment;
import com.quaterix.tlcj.utils.NetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * "行情" page of the market tab (HQFragment page 0): a strip of index tiles (上证指数, 深证成指,
 * 创业板指 ...) reloaded on every resume, above the gainers ranking (HQzhangfuTestFragment). Tapping
 * a tile posts its block ("SH"/"SZ"/"CY"), which switches the ranking to that block.
 */
public class HangQingFragment extends BaseFragment {

    @BindView(R.id.recycler_zs)
    RecyclerView recycler_zs;

    HQHuShenRecycleitemAdapter mHQHuShenRecycleitemAdapter;
    List<StockDPdataBean.DataBean> recyclerlist = new ArrayList<>();

    public static HangQingFragment getInstance() {
        HangQingFragment fragment = new HangQingFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hangqing;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycler_zs.setLayoutManager(layoutManager);
        mHQHuShenRecycleitemAdapter = new HQHuShenRecycleitemAdapter(recyclerlist, getActivity());
        recycler_zs.setAdapter(mHQHuShenRecycleitemAdapter);
        // The ranking is a child of this page; it is added once, a recreated view finds it again.
        if (getChildFragmentManager().findFragmentById(R.id.frame_zhangfu) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frame_zhangfu, HQzhangfuTestFragment.getInstance())
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initdpdata();
    }

    //大盘指数
    private void initdpdata() {
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().stockdpdata()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockDPdataBean>() {
                        @Override
                        protected void onSuccess(StockDPdataBean stockDPdataBean) {
                            super.onSuccess(stockDPdataBean);
                            if (1 == stockDPdataBean.getCode()) {
                                recyclerlist.clear();
                                recyclerlist.addAll(stockDPdataBean.getData());
                                mHQHuShenRecycleitemAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }
}
