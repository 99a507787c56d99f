/*
 * Shows a teacher's live posts in a CommentView, with a separate list of pinned posts above it
 * that opens a detail screen when tapped. onCreateView binds the views, registers for EventBus
 * events and calls initView, which reads the teacher id and starts the pinned request and the
 * first page request. Page numbers start at 0: a request for page 0 replaces the shared list and
 * later pages append to it, and "pageAdd" and "top" events move the page forward or back to the
 * start. The list object is handed to commentView once and then filled in place, so it must never
 * be replaced.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.NewsReaderActivity;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.comment.CommentView;
import com.quaterix.tlcj.ui.content.NewContentBean;
import com.quaterix.tlcj.ui.member.TeacherAdapter.TeacherInfoBaseAdapter;
import com.quaterix.tlcj.ui.member.TeacherAdapter.TeacherInfoLiveAdapter;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherLive2Fragment extends BaseFragment {

    @BindView(R.id.commentView)
    CommentView commentView;
    @BindView(R.id.hidelayout)
    TextView hidelayout;
    private TeacherInfoLiveAdapter adapter;
    private TeacherInfoBaseAdapter Baseadapter;
    /**
     * Read from the fragment arguments in initView and sent with both requests.
     */
    String teacherId;
    TopviewAdapter topadapter;
    private String id;
    /**
     * Zero-based here: "top" resets it to 0 and "pageAdd" increments it, e.g. two "pageAdd" events
     * after start request page 2.
     */
    protected int page = 0;
    /**
     * Static, so it is shared by every instance; it becomes true after the first successful page
     * and nothing shown resets it.
     */
    public static Boolean isInit = false;
    /**
     * The same object is passed to commentView, which is only notified after initData mutates it.
     */
    List<NewContentBean.RowsBean> list = new ArrayList<>();
    /**
     * Indexed by list position in the pinned item click handler, so its order must match what
     * topadapter shows.
     */
    List<NewContentBean.RowsBean> Toplist = new ArrayList<>();
    @BindView(R.id.listview_top)
    ListView listview_top;
    @BindView(R.id.relative)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_live2, null, false);
        ButterKnife.bind(this, view);
        // The guard avoids registering twice when the view is created again while the fragment
        // itself still lives; registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    /**
     * Empty; loading starts from initView instead.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, like the request callbacks, so page and list are only touched
     * there. The two checks are independent and any registered instance reacts, whichever teacher
     * it shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getIsData(AnyEventType eventType) {
        if ("pageAdd".equals(eventType.getResult())) {
            page++;
            initData();
        }
        if ("top".equals(eventType.getResult())) {
            page = 0;
            initData();
        }
    }

    protected void initView() {
        // getArguments() is used directly, so the fragment must be created with an arguments
        // Bundle.
        teacherId = getArguments().getString("teacherId");
        // Both requests deliver on the main thread, so their callbacks run only after initView
        // returns and commentView has been given the list.
        initData();
        initTopViewData();
        //初始化置顶adapter
        listview_top.setAdapter(topadapter);

        // The list is still empty here, so the size passed is 0; rows arrive later through the
        // same list object.
        commentView.setActivity(getActivity(), list, list.size());
        //点击置顶条目时打开详情页
        listview_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position picks the row from Toplist, and its id is turned into the
                // string the detail URL needs.
                openDetails(String.valueOf(Toplist.get(position).getId()));
            }
        });
    }

    /**
     * Builds the reader URL from the content id with a fixed type parameter and opens
     * NewsReaderActivity with that URL and a fixed title.
     */
    private void openDetails(String id) {
        Intent intent = new Intent(getContext(), NewsReaderActivity.class);
        intent.putExtra("url", "http://content.example/api/comment/oneLive?contentId=" + id + "&type=5");
        intent.putExtra("title", "详情页");
        LogUtil.i("url", "http://content.example/api/comment/oneLive?commentId=" + id);
        getContext().startActivity(intent);
    }

    //    初始化置顶adapter的数据
    private void initTopViewData() {
        // With no network nothing is requested, and the pinned area keeps its layout visibility.
        if (NetUtil.checkNetWork()) {
            ApiManager.getService().teacherliveTop(teacherId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewContentBean>() {
                        @Override
                        protected void onSuccess(NewContentBean newContentBean) {
                            // Only an error code of 0 changes the pinned area; any other reply is
                            // ignored.
                            if (newContentBean.getError() == 0) {
                                if (newContentBean != null) {
                                    relativeLayout.setVisibility(View.VISIBLE);
                                    tv_title.setVisibility(View.VISIBLE);
                                    // Toplist is cleared first, so each call replaces what it
                                    // held before.
                                    Toplist.clear();
                                    Toplist.addAll(newContentBean.getRows());
                                    topadapter.notifyDataSetChanged();
                                }
                                // When the reply has no rows, the views shown above are hidden
                                // again in the same callback.
                                if (Toplist.size() == 0) {
                                    relativeLayout.setVisibility(View.GONE);
                                    tv_title.setVisibility(View.GONE);
                                }
                            }

                        }
                    });
        }
    }

    /**
     * Lets other classes check the static flag without touching the field.
     */
    public static Boolean getIsinitData() {

        return isInit;
    }

    private void initData() {
        if (NetUtil.checkNetWork()) {
            // The query names the type, the page as a string and the teacher as author, e.g. page
            // 1 is sent as "1".
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "live");
            map.put("page", page + "");
            map.put("authorId", teacherId);
            ApiManager.getService().queryContent(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewContentBean>() {
                        @Override
                        public void onSuccess(NewContentBean newContentBean) {
                            LogUtil.i("newContentBean", newContentBean.toString());
                            // Page 0 empties the list before the error code is checked, so the
                            // first reply always replaces the old rows.
                            if (page == 0) {
                                list.clear();
                            }
                            if (newContentBean.getError() == 0) {
                                // Rows are appended after any earlier pages, and then commentView
                                // redraws from the shared list.
                                list.addAll(newContentBean.getRows());
                                isInit = true;
                                commentView.notifyDataSetChangeds();
                            } else {
                                // On a nonzero error the server's message is shown and the list is
                                // left as it stands after the page check.
                                UIHelper.ToastUtil1(newContentBean.getMessage());

                            }
                        }
                    });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
