/*
 * Loads question pages from the API into one list that the view renders. start() must run first,
 * since it copies type, flag and teacher id from the view and shows the loading indicator. Each
 * fetch builds a query map in getQuestion() and runs the request on an IO thread. The reply is
 * handled on the main thread, where page 0 clears the list, new rows are added and the view is
 * told to redraw.
 */
package com.quaterix.tlcj.ui.question.presenter;

import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.SwipeRefreshLayout;
import com.quaterix.tlcj.ui.question.QuestionBean;
import com.quaterix.tlcj.ui.view.AVLoadingIndicatorView;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionPresenter implements QuestionContract.QuestionPresenter {
    private String type;
    private String flag;
    private String teacherId;
    private int page;
    private AVLoadingIndicatorView avi;
    /**
     * Shared with the view through getListData(); the same instance is cleared and refilled, never
     * replaced.
     */
    List<QuestionBean.RowsBean> _dataList = new ArrayList<>();

    QuestionContract.QuestionView view;

    public QuestionPresenter(QuestionContract.QuestionView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void getListDataFromNet(final SwipeRefreshLayout swipeRefreshLayout) {
        getQuestion().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<QuestionBean>() {
                    @Override
                    public void onSuccess(QuestionBean questionBean) {
                        if (avi != null) avi.hide();
                        swipeRefreshLayout.setLoading(false);
                        swipeRefreshLayout.setRefreshing(false);
                        // page was stored by getQuestion() when the request was built, so page 0
                        // replaces the old rows while, for example, page 2 appends to them.
                        if (page == 0) {
                            _dataList.clear();
                        }
                        // A nonzero error code keeps the existing rows and shows the server
                        // message as a toast; the view is still notified.
                        if (questionBean.getError() == 0) {
                            _dataList.addAll(questionBean.getRows());
                        } else {
                            UIHelper.ToastUtil(questionBean.getMessage());
                        }
                        view.notifyDataChanged();
                    }
                });
    }

    @Override
    public void getListDataFromNet() {
        getQuestion().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<QuestionBean>() {
                    @Override
                    public void onSuccess(QuestionBean questionBean) {
                        if (avi != null) avi.hide();
                        if (page == 0) {
                            _dataList.clear();
                        }
                        if (questionBean.getError() == 0) {
                            _dataList.addAll(questionBean.getRows());
                        } else {
                            UIHelper.ToastUtil(questionBean.getMessage());
                        }
                        view.notifyDataChanged();
                    }
                });
    }

    @Override
    public List<QuestionBean.RowsBean> getListData() {
        return _dataList;
    }

    @Override
    public void start() {
        initParams();
    }

    private void initParams() {
        flag = view.getFlag();
        type = view.getType();
        teacherId = view.getTeacherId();
        avi = view.getLoadingView();
        if (avi != null)  avi.show();
    }

    /**
     * Example: flag "teacher" with page 1 sends type, page "1" and authorId, while a flag that
     * matches no case sends only type and page.
     */
    protected Flowable<QuestionBean> getQuestion() {
        HashMap<String, String> queueMap = new HashMap<>();
        queueMap.put("type",type);
        // Defaulting a null flag avoids the NullPointerException that a switch on a null String
        // throws; "none" matches no case.
        if (flag==null)flag = "none";
        page = view.getPage();
        queueMap.put("page", "" + page);
        switch (flag){
            case "teacher":
                queueMap.put("authorId", teacherId);
                break;
            case "subscriber":
                queueMap.put("subscriberId", UserUtils.readUserId());
                break;
        }

        return ApiManager.getService().getQuestion(queueMap);
    }
}
