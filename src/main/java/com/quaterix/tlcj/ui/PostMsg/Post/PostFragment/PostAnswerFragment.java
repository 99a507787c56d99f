/*
 * Shows the questions the signed-in teacher has received, in a list backed by mDatas. initView
 * sets up the loading view, its reload hook and the row clicks, and onResume fetches the first
 * page each time the tab returns. getQuestions refills mDatas on the main thread and then sets the
 * loading view to Success, Empty or Error. A reload simply repeats the same request.
 */
package com.quaterix.tlcj.ui.PostMsg.Post.PostFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.answer.AnswerActivity;
import com.quaterix.tlcj.ui.question.AskQuestionActivity;
import com.quaterix.tlcj.ui.question.QuestionBean;
import com.quaterix.tlcj.ui.question.QuestionDetailsActivity;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @function    发帖消息问答
 * The Q&A tab of the post screen: the questions asked of the signed-in teacher (the first page, as
 * the question presenter requests a teacher's questions: type "question", authorId = the teacher
 * id), each with its answer or "未回答", loaded each time the tab comes back; a row opens the
 * answer screen while the question has no answer, else the question's details.
 */
public class PostAnswerFragment extends BaseFragment {

    /**
     * Handed to the adapter and refilled in place, never reassigned, so the positions the click
     * handler gets index the same rows the list shows.
     */
    private List<QuestionBean.RowsBean> mDatas = new ArrayList<>();

    private AskQuestionActivity.MyQuestionAdapter mAdapter;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_postanswer;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Stays on Loading until the first answer arrives, since the request only starts in
        // onResume.
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setEmptyText("暂无提问");
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getQuestions();
            }
        });
        mAdapter = new AskQuestionActivity.MyQuestionAdapter(getContext(), mDatas);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                QuestionBean.RowsBean bean = mDatas.get(position);
                // A null or empty answer counts as unanswered, and only the question id goes to
                // the answer screen.
                if (TextUtils.isEmpty(bean.getAnswerContent())) {
                    startActivity(new Intent(getActivity(), AnswerActivity.class).putExtra("id", bean.getId()));
                    return;
                }
                Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("teacherId", bean.getTeacherId());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so the bound views exist; every return to the tab fetches again
        // and replaces the list.
        getQuestions();
    }

    /**
     * 加载向老师的提问
     */
    private void getQuestions() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "question");
        // Always page 0, so only the first page is ever shown.
        map.put("page", "0");
        map.put("authorId", String.valueOf(UserUtils.readteachertype()));
        // The network call runs on the io scheduler and the result comes back on the main thread,
        // where the list and the loading view can be touched.
        ApiManager.getService().getQuestion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<QuestionBean>() {
                    @Override
                    protected void onSuccess(QuestionBean questionBean) {
                        // An error of 0 replaces the rows; any other code toasts the server's
                        // message and keeps the earlier rows.
                        if (questionBean.getError() == 0) {
                            mDatas.clear();
                            mDatas.addAll(questionBean.getRows());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            UIHelper.ToastUtil(questionBean.getMessage());
                        }
                        // Set after both branches. An empty list shows "暂无提问", so a failed answer
                        // still shows Success when earlier rows remain, and Empty when there are
                        // none.
                        loadinglayout.setStatus(mDatas.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        // Keeps NetSubscriber's own handling, then shows the error view, whose
                        // reload repeats getQuestions.
                        super.onError(e);
                        loadinglayout.setStatus(LoadingLayout.Error);
                    }
                });
    }
}
