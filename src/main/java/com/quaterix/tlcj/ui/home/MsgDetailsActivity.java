/*
 * Shows a paged list of messages from the msglist service, limited to content types 1, 5, 15, 16
 * and 17, and opens a detail screen when a row is tapped. initView starts the first load and wires
 * pull-to-refresh and load-more. All three paths go through initData, which reads the shared page
 * counter. A successful response either replaces the list (page 1) or appends to it, and the
 * adapter is created on the first success around that same list object. Every failure goes through
 * onLoadFailed, which winds the page counter back so the next load-more asks for the same page
 * again.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.adapter.MsgDetailsAdapter;
import com.quaterix.tlcj.ui.home.bean.MsgListBean;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;
import com.quaterix.tlcj.ui.shortvideo.ShortVideoPlayerActivity;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MsgDetailsActivity extends BaseActivity {
    @BindView(R.id.loadinglayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.rl_back)
    RelativeLayout back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MsgDetailsAdapter mDetailsAdapter;
    /**
     * Backing list shared with MsgDetailsAdapter. It is cleared and refilled in place, never
     * replaced, so the adapter always sees the current rows.
     */
    List<MsgListBean.Data.DataBean> list = new ArrayList<>();

    /**
     * 1-based page number sent as page_num. Refresh sets it to 1, load-more adds 1, and
     * onLoadFailed subtracts 1 again when it is above 1.
     */
    int page = 1; //页码
    int pageSize = 10;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_details;
    }

    @Override
    protected void initView() {
        // The loading state stays until the first response or failure replaces it.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Requests page 1 right away, since page still holds its initial value here.
        initData();
        initrefresh();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is read straight from the shared list that the adapter also
                // displays.
                MsgListBean.Data.DataBean bean = list.get(position);
                // The read value is changed locally, and the notifyDataSetChanged at the end
                // redraws the row with it whichever branch runs.
                bean.setRead(0);
                // The type code picks the screen: 1 and 17 open the same web page with different
                // titles, 5 opens a course player, 15 opens audio details and 16 opens the
                // short-video player. Any other type only redraws the list.
                if("1".equals(bean.getType())){
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), LiveBAction_h5Activity.class);
                    intent.putExtra("url",  "http://cloud.app.example//index/news/content?id=" + bean.getId());
                    intent.putExtra("id", String.valueOf(bean.getId()));
                    intent.putExtra("title", "图文详情");
                    startActivity(intent);
                }else if("5".equals(bean.getType())){
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), CoursesPlayerActivity.class);
                    intent.putExtra("contentid", String.valueOf(bean.getId()));
                    // Types 5 and 16 pass the teacher's id along with the content id.
                    intent.putExtra("teacherId", String.valueOf(bean.getTeacher().getId()));
                    startActivity(intent);
                }else if("15".equals(bean.getType())){
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), AudioDetailsActivity.class);
                    intent.putExtra("id", String.valueOf(bean.getId()));
                    startActivity(intent);
                }else if("16".equals(bean.getType())){
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ShortVideoPlayerActivity.class);
                    intent.putExtra("contentid", String.valueOf(bean.getId()));
                    intent.putExtra("teacherId", String.valueOf(bean.getTeacher().getId()));
                    startActivity(intent);
                }else if("17".equals(bean.getType())){
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), LiveBAction_h5Activity.class);
                    intent.putExtra("url",  "http://cloud.app.example//index/news/content?id=" + bean.getId());
                    intent.putExtra("id", String.valueOf(bean.getId()));
                    intent.putExtra("title", "话题详情");
                    startActivity(intent);
                }
                mDetailsAdapter.notifyDataSetChanged();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initrefresh() {

        // Load-more is offered only once the list fills the screen and never fires automatically,
        // so each extra page comes from an explicit pull-up.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes onSuccess clear the list before adding the new rows.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request, and restored by onLoadFailed if the request
                // fails. Example: on page 2 a pull-up makes it 3, and a failure brings it back to
                // 2.
                page++;
                initData();
            }
        });
    }

    private void initData() {
        // Without a network no request is made, and the failure path runs immediately.
        if(NetUtil.checkNetWork()){
            HashMap<String, String> map = new HashMap<>();
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey", UserUtils.readThreeUserId());
            // page_num and page_size together ask for pageSize rows of the current page.
            map.put("page_num", String.valueOf(page));
            map.put("page_size", String.valueOf(pageSize));
            map.put("content_type", "1,5,15,16,17");
            // The request runs on the io scheduler and the callbacks run on the main thread, where
            // the views and the list are touched.
            ApiManager.getService().msglist(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<MsgListBean>() {
                @Override
                protected void onSuccess(MsgListBean detailsbean) {
                    super.onSuccess(detailsbean);
                    // Code 1 changes the list and finishes the refresh and load-more states; any
                    // other code, like an error or no network, goes to onLoadFailed.
                    if(1 == detailsbean.getCode()){
                        mLoadingLayout.setStatus(LoadingLayout.Success);
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        // Page 1 replaces the contents; later pages are appended.
                        if(1 == page){
                            list.clear();
                        }
                        list.addAll(detailsbean.getData().getData());
                        // Can only be true when page 1 came back empty. It overrides the Success
                        // status set above.
                        if(list.size() <= 0){
                            mLoadingLayout.setStatus(LoadingLayout.Empty);
                            mLoadingLayout.setEmptyText("没有推送数据");
                        }
                        // The adapter is built once, around the same list object, on the first
                        // successful response. Later responses only notify it.
                        if(mDetailsAdapter == null){
                            mDetailsAdapter = new MsgDetailsAdapter(getApplicationContext(), list);
                            listView.setAdapter(mDetailsAdapter);
                        }
                        mDetailsAdapter.notifyDataSetChanged();
                    }else{
                        onLoadFailed();
                    }
                }
                @Override
                protected void onError(ApiException.ResponseThrowable e) {
                    // The error message is shown as a toast before the shared failure handling.
                    super.onError(e);
                    UIHelper.ToastUtil(e.getMessage());
                    onLoadFailed();
                }
            });
        }else{
            onLoadFailed();
        }
    }

    /**
     * Failure handling shared by a non-1 code, a request error and a missing network. It hides the
     * loading overlay by setting Success rather than an error view, and stops both refresh
     * animations as failed.
     */
    private void onLoadFailed() {
        mLoadingLayout.setStatus(LoadingLayout.Success);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        // Undoes the increment from load-more. Page 1 is never lowered, so a failed refresh stays
        // on page 1.
        if(page > 1){
            page--;
        }
    }
}
