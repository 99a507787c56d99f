/*
 * Shows a paged list of teachers for the current user in a ListView with a header that doubles as
 * an empty-state prompt. Data comes from ApiManager in pages of 10. Pull-to-refresh and onResume
 * reload page 1, and load-more requests the next page. All three paths go through initData, which
 * shares the page counter and the list that the adapter displays. A response code of 1 adds rows
 * and hides the prompt, code 3 shows the prompt, and any other code shows the server message. The
 * activity registers with EventBus in initView and unregisters in onDestroy, and in between an
 * "MySubAdapter" event can also reveal the prompt.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseSwipeActivity;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.quaterix.tlcj.ui.home.MySubAdapter;
import com.quaterix.tlcj.ui.home.TeacherDetails;
import com.quaterix.tlcj.ui.home.bean.TeacherSubsBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.NoDoubleClickUtils;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreTeacherActivity extends BaseSwipeActivity {

    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;

    @BindView(R.id.lv_more_teacher)
    ListView _listViewMoreTeacher;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Not bound by annotation: these three views live in the list header and are looked up from it
     * in initView.
     */
    ImageView img_yonghu;
    TextView tv_moreteacher,tv_text;

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    private MySubAdapter adapter;

    /**
     * One-based page number read by initData and by onSuccess when the response arrives, so a
     * change made between request and response affects how the result is applied.
     */
    private int _page = 1;
    /**
     * Filled from the "type" extra. getStringExtra can yield null, hence the null check before
     * comparing.
     */
    private String type = "";

    /**
     * The same list instance is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged to show up.
     */
    private List<TeacherSubsBean.DataBean> lists = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_teacher;
    }

    @Override
    protected void initView() {
        // The loading state stays on until a response with code 1 or 3 switches it to Success.
        // With no network or another code, it is not changed.
        loadinglayout.setStatus(LoadingLayout.Loading);
        // Registered here and unregistered in onDestroy, so openHotFragment receives events only
        // for this activity's lifetime.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if(intent != null) {
            type = intent.getStringExtra("type");
        }
        if(type != null && type.equals("myTeacher")){
            toolBarView.setTitle("我的关注");
        }
        // The header holds the empty-state image, text and action link, which stay hidden or shown
        // depending on the latest response.
        View headerView = LayoutInflater.from(this).inflate(R.layout.my_subteacher_footview, null);
        img_yonghu = (ImageView) headerView.findViewById(R.id.img_yonghu);
        tv_moreteacher = (TextView) headerView.findViewById(R.id.tv_teachermore);
        tv_text = (TextView) headerView.findViewById(R.id.tv_text);
        _listViewMoreTeacher.addHeaderView(headerView);
        adapter = new MySubAdapter(MoreTeacherActivity.this, lists);
        _listViewMoreTeacher.setAdapter(adapter);
        tv_moreteacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are ignored so only one details screen is opened.
                if(!NoDoubleClickUtils.isDoubleClick()){
                    Intent intent1 = new Intent(MobSDK.getContext(), TeacherDetails.class);
                    startActivity(intent1);
                }

            }
        });
        _listViewMoreTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // list positions include the header view
                int position = i - _listViewMoreTeacher.getHeaderViewsCount();
                // With one header, a tap at i = 0 is the header and gives position -1, so nothing
                // opens, while i = 1 maps to lists[0].
                if (position < 0 || position >= lists.size()) {
                    return;
                }
                Intent intent = new Intent(MoreTeacherActivity.this, TeacherHomeNewActivity.class);
                intent.putExtra("teacherId", lists.get(position).getId());
                startActivity(intent);
            }
        });


        initRefresh();
    }

    private void initRefresh() {

        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);//传入false表示刷新失败
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Resetting to 1 makes onSuccess clear the old rows before adding the new first
                // page.
                _page = 1;
                initData();


            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // The page is advanced before the request. initData steps it back only when there
                // is no network.
                _page++;
                initData();

            }
        });


    }



    private void initData() {
        // With no network no request is sent, both indicators are finished and a load-more's
        // page is stepped back.
        if (!NetUtil.checkNetWork()){
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            // For example, a load-more that moved the page from 2 to 3 with no network returns it
            // to 2. A refresh at page 1 stays at 1.
            if (_page > 1) {
                _page--;
            }
            return;
        }

        // The request runs on the io scheduler and its callback on the main thread, since
        // onSuccess updates views. The page number and page size are sent as strings.
        ApiManager.getService().myteacherlist(UserUtils.readUserId(),UserUtils.readThreeUserId(),String.valueOf(_page),"10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<TeacherSubsBean>() {
                    @Override
                    public void onSuccess(TeacherSubsBean teacherBean) {
                        // The clear happens before the code is checked, so a page-1 reply with
                        // code 3 or an error code also leaves the list empty.
                        if(_page == 1){lists.clear(); adapter.notifyDataSetChanged();}
                        if(teacherBean.getCode() == 1){
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            // A later page is appended after the rows already shown, so page 2
                            // follows page 1's ten entries.
                            lists.addAll(teacherBean.getData());
                            loadinglayout.setStatus(LoadingLayout.Success);
                            tv_text.setVisibility(View.GONE);
                            tv_moreteacher.setVisibility(View.GONE);
                            img_yonghu.setVisibility(View.GONE);
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            adapter.notifyDataSetChanged();
                        }else if(teacherBean.getCode() == 3){
                            loadinglayout.setStatus(LoadingLayout.Success);
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            tv_text.setVisibility(View.VISIBLE);
                            tv_moreteacher.setVisibility(View.VISIBLE);
                            img_yonghu.setVisibility(View.VISIBLE);
                            _listViewMoreTeacher.setDividerHeight(0);
                            _listViewMoreTeacher.setDivider(null);
                            tv_text.setText("你还没有关注的\n高手或许你应该更主动点~");


                        }else{
                            // Here the refresh indicators are not finished and the loading state
                            // is left as it was.
                            UIHelper.ToastUtil(teacherBean.getMsg());

                        }


                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading starts here rather than in initView. It runs every time the activity returns to
        // the front and requests the first page again.
        _page = 1;
        // Runs on first display and on every return to the foreground, so the list is rebuilt from
        // page 1 each time.
        initData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_back)
    void back(){
        finish();
    }



    /**
     * ThreadMode.MAIN delivers the event on the main thread, so views can be changed here
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openHotFragment(AnyEventType eventType) {
        // Only events whose result is "MySubAdapter" show the prompt. No data is requested again,
        // and the list contents are not changed.
        if("MySubAdapter".equals(eventType.getResult())){
            tv_text.setVisibility(View.VISIBLE);
            img_yonghu.setVisibility(View.VISIBLE);
            tv_moreteacher.setVisibility(View.VISIBLE);
            tv_text.setText("你还没有关注老师");
            _listViewMoreTeacher.setDividerHeight(0);
            _listViewMoreTeacher.setDivider(null);
        }

    }

}
