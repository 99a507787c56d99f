/*
 * Lists the signed-in user's questions in a ListView, loading pages through ApiManager into the
 * list field that MyQuestionAdapter renders. The page field is the single cursor for every load:
 * pull-down and the reload button reset it to 0, load-more increments it, and an offline or failed
 * load steps it back so the same page is asked for again. initData is the one loader; its reply
 * either replaces the list (page 0) or extends it, then the LoadingLayout is set to empty, success
 * or error.
 */
package com.quaterix.tlcj.ui.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的提问: the questions the signed-in user has asked teachers, with each teacher's answer (or
 * "未回答" while there is none); a row opens the question's details. Opened from the "我的提问" button
 * of the main screen's "我的" page.
 * Pages start at 0 and are requested as the question presenter does for a subscriber:
 * type "question", page, subscriberId = the stored session key.
 */
public class AskQuestionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Owned by the activity and handed to the adapter by reference, so changes here appear after
     * notifyDataSetChanged; clicked row positions index into this same list.
     */
    private List<QuestionBean.RowsBean> list = new ArrayList<>();
    private int page = 0;
    private MyQuestionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_question;
    }

    @Override
    protected void initView() {
        // Shows the loading view until the first reply arrives; the reload button of the error
        // view restarts from page 0.
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                page = 0;
                initData();
            }
        });
        adapter = new MyQuestionAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The question id, its teacher id and the row position travel to
                // QuestionDetailsActivity as extras.
                QuestionBean.RowsBean bean = list.get(position);
                Intent intent = new Intent(AskQuestionActivity.this, QuestionDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("teacherId", bean.getTeacherId());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        initRefresh();
        initData();
        back.setOnClickListener(this);
    }

    private void initRefresh() {
        // Load-more is not offered while the list is shorter than the screen, and it never starts
        // by itself on reaching the bottom; the user has to swipe up.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        // A trigger rate of 0.5 means pulling half the header's height is enough to start a
        // refresh.
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 0;
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page moves ahead before the request; initData steps it back if that request
                // cannot be made or fails.
                page++;
                initData();
            }
        });
    }

    private void initData() {
        // Offline: undo the load-more increment so the next swipe asks for the same page, e.g.
        // page 2 offline drops back to 1 and the next load-more requests 2 again. Both finish
        // calls run because this method does not know whether a refresh or a load-more started it.
        if (!NetUtil.checkNetWork()) {
            if (page > 0) {
                page--;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            return;
        }
        // Only a signed-in user has questions of their own.
        if (UserUtils.readUserId() == null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            loadinglayout.setStatus(LoadingLayout.Empty);
            loadinglayout.setEmptyText("请登录后查看我的提问");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "question");
        map.put("page", String.valueOf(page));
        map.put("subscriberId", UserUtils.readUserId());
        ApiManager.getService().getQuestion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<QuestionBean>() {
                    @Override
                    protected void onSuccess(QuestionBean questionBean) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        // An error value of 0 marks a usable reply; any other value leaves the
                        // list as it was and shows the server's message.
                        if (questionBean.getError() == 0) {
                            // Page 0 replaces the list so a refresh does not duplicate rows; later
                            // pages are appended after the rows already shown.
                            if (page == 0) {
                                list.clear();
                            }
                            list.addAll(questionBean.getRows());
                            adapter.notifyDataSetChanged();
                            // Emptiness is judged on the whole list, not on this page, so an empty
                            // later page keeps the rows already loaded visible.
                            if (list.size() == 0) {
                                loadinglayout.setStatus(LoadingLayout.Empty);
                                loadinglayout.setEmptyText("您还没有提问");
                            } else {
                                loadinglayout.setStatus(LoadingLayout.Success);
                            }
                        } else {
                            loadinglayout.setStatus(LoadingLayout.Success);
                            UIHelper.ToastUtil(questionBean.getMessage());
                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        // Same rollback as the offline case, so a failed load-more can be retried;
                        // page 0 stays 0.
                        if (page > 0) {
                            page--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadmore(false);
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * One row per question: the question, the teacher asked, and the answer or "未回答".
     */
    public static class MyQuestionAdapter extends BaseAdapter {
        Context context;
        /**
         * The caller's list, kept by reference; the adapter only reads it.
         */
        List<QuestionBean.RowsBean> list;

        public MyQuestionAdapter(Context context, List<QuestionBean.RowsBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated and bound once with its ViewHolder stored
            // in the tag, and later reuses take the holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_ask_question, null);
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            QuestionBean.RowsBean bean = list.get(position);
            holder.tv_question.setText(bean.getQuestionContent());
            // The teacher line is blanked rather than left alone when the name is empty, so a
            // recycled row never shows the previous question's teacher.
            holder.tv_teachername.setText(TextUtils.isEmpty(bean.getTeacherName()) ? "" : "提问：" + bean.getTeacherName());
            // Both branches set text and colour because a recycled row may still carry the other
            // state.
            if (TextUtils.isEmpty(bean.getAnswerContent())) {
                holder.tv_answer.setText("未回答");
                holder.tv_answer.setTextColor(Color.RED);
            } else {
                holder.tv_answer.setText(bean.getAnswerContent());
                holder.tv_answer.setTextColor(Color.DKGRAY);
            }
            return convertView;
        }

        static class ViewHolder {
            @BindView(R.id.tv_question)
            TextView tv_question;
            @BindView(R.id.tv_teachername)
            TextView tv_teachername;
            @BindView(R.id.tv_answer)
            TextView tv_answer;
        }
    }
}
