/*
 * Shows the user's collected live items in a ListView that also carries a none-state header row,
 * loading ten items per page with pull-to-refresh and load-more. onCreateView binds the views,
 * sets an adapter over livelist, adds the header and wires the listeners. Requests then come from
 * onStart, which resets _page to 1, from onResume, and from the listeners. Each successful
 * non-empty response fills livelist and installs a new LiveAdapter over it, while the loading
 * layout shows Success or Empty and the indicators finish to match.
 */
package com.quaterix.tlcj.ui.member.collectFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.LiveAdapter;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Collect_liveFragment extends BaseFragment {
    @BindView(R.id.loadinglayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.lv_more_teacher)
    ListView _listViewMoreTeacher;
    /**
     * Page for the next request. Load-more raises it only when the network check passes, and
     * otherwise it only changes by a reset to 1.
     */
    private int _page = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LiveAdapter liveadapter;
    /**
     * Views of the header row, looked up from the inflated none layout in initView; lin_none is
     * hidden once items arrive.
     */
    LinearLayout lin_none;
    ImageView img_icon;
    TextView tv_none;
    private String type = "ask";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buyoutfragment,null,false);
        ButterKnife.bind(this, view);
        initView();
        initrefresh();
        lazyLoad();
        return view;
    }
    private void initView() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // An adapter is set before any data arrives, built on the same livelist that responses
        // fill.
        liveadapter = new LiveAdapter(getContext(), livelist,getActivity());
        liveadapter.setSubScribeLive("subScribeLive");
        _listViewMoreTeacher.setAdapter(liveadapter);
        // The none layout is inflated with no parent and added as a list header, so it scrolls
        // above the rows.
        View firstLayout = LayoutInflater.from(getContext()).inflate(R.layout.lineary_nonelayout, null);
        lin_none = (LinearLayout) firstLayout.findViewById(R.id.lin_none);
        tv_none = (TextView) firstLayout.findViewById(R.id.tv_none);
        img_icon= (ImageView) firstLayout.findViewById(R.id.img_icon);
        _listViewMoreTeacher.addHeaderView(firstLayout);
    }
    private void initrefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                _page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances only when online, because initData sends no request offline
                // and nothing would lower the page again.
                if (NetUtil.checkNetWork()) {
                    _page++;
                }
                initData();
            }
        });
    }
    private List<LivelistBean.DataBean> livelist = new ArrayList<>();
    /**
     * Called whenever the fragment starts or resumes; onStart first resets _page to 1, so a
     * return does not append the current page again.
     */
    private void initData() {
        // Offline, only the indicators are stopped; _page and livelist stay as they are.
        if (!NetUtil.checkNetWork()) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey",UserUtils.readUserId());
            map.put("thirdkey",UserUtils.readThreeUserId());
            map.put("type","live");
            map.put("page", String.valueOf(_page));
            map.put("pagesize", "10");
            ApiManager.getService().mycollectlive(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetSubscriber<LivelistBean>() {
                        @Override
                        protected void onSuccess(LivelistBean livelistBean) {
                            // Only a successful first-page response empties livelist.
                            if (_page == 1 && livelistBean.getCode()==1) {
                                livelist.clear();
                            }
                            if (livelistBean.getCode()==1){
                                mLoadingLayout.setStatus(LoadingLayout.Success);
                                livelist.addAll(livelistBean.getData());
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                _listViewMoreTeacher.setDividerHeight(0);
                                _listViewMoreTeacher.setDivider(null);
                                // Zero after adding means there were no earlier rows and none came
                                // in this response.
                                if(livelist.size()==0){
                                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                                }else {
                                    lin_none.setVisibility(View.GONE);
                                    // Each non-empty success replaces the adapter with a new one
                                    // over the same livelist, with the same subscribe flag as in
                                    // initView.
                                    liveadapter = new LiveAdapter(getContext(), livelist,getActivity());
                                    liveadapter.setSubScribeLive("subScribeLive");
                                    _listViewMoreTeacher.setAdapter(liveadapter);
                                    liveadapter.notifyDataSetChanged();
                                }
                            }else {
                                UIHelper.ToastUtil(livelistBean.getMsg());
                                refreshLayout.finishRefresh(false);
                                refreshLayout.finishLoadmore(false);
                            }
                        }
                    });
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Resetting to 1 makes the request below rebuild the list from the first page instead of
        // adding to the last page loaded.
        _page = 1;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs right after onStart, so each time the fragment starts, both callbacks send
        // a request when online, the second with the same _page.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
