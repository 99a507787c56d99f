/*
 * Shows a paged question list through the QuestionContract split: the fragment owns the views and
 * the page counter and answers the presenter's questions about page, type, flag, teacher id and
 * loading view, while QuestionPresenter fetches the rows into the list it holds. The adapter
 * renders that presenter list directly, so after each load the presenter only has to call
 * notifyDataChanged. Refresh and load-more change the page first and then call getListDataFromNet,
 * and the presenter can read the new value through getPage.
 */
package com.quaterix.tlcj.ui.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.base.SwipeRefreshLayout;
import com.quaterix.tlcj.ui.question.presenter.QuestionContract;
import com.quaterix.tlcj.ui.question.presenter.QuestionPresenter;
import com.quaterix.tlcj.ui.view.AVLoadingIndicatorView;

/**
 * A paged list of questions with their answers, loaded by QuestionPresenter. The arguments choose
 * whose: "flag" "subscriber" (the signed-in user's questions) or "teacher" with "teacherId".
 * Pull down reloads page 0, an upward swipe at the end loads the next page; a row opens the
 * question's details.
 */
public class QuestionFragment extends BaseFragment implements QuestionContract.QuestionView {

    @BindView(R.id.sl_question)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.lv_question)
    ListView listView;
    @BindView(R.id.avi_question)
    AVLoadingIndicatorView avi;

    private QuestionContract.QuestionPresenter presenter;
    private AskQuestionActivity.MyQuestionAdapter adapter;
    private int page = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        ButterKnife.bind(this, view);
        // The new presenter is not stored here; the adapter line below needs it to have reached
        // this fragment through setPresenter already, since that is the only place the presenter
        // field is assigned.
        new QuestionPresenter(this);
        // Reuses the activity's row adapter on the presenter's list, so rows look the same on both
        // screens.
        adapter = new AskQuestionActivity.MyQuestionAdapter(getContext(), presenter.getListData());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                QuestionBean.RowsBean bean = presenter.getListData().get(position);
                Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("teacherId", bean.getTeacherId());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            // Pull-down resets the counter to 0 and load-more advances it by one before asking the
            // presenter, so the request sees the new page.
            page = 0;
            presenter.getListDataFromNet(refreshLayout);
        });
        refreshLayout.setOnLoadListener(() -> {
            page++;
            presenter.getListDataFromNet(refreshLayout);
        });
        lazyLoad();
        return view;
    }

    @Override
    public void lazyLoad() {
        presenter.start();
        presenter.getListDataFromNet(refreshLayout);
    }

    @Override
    public void setPresenter(QuestionContract.QuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String getType() {
        return "question";
    }

    @Override
    public String getFlag() {
        // Null when the fragment was created without arguments; subclasses may override this, as
        // TeacherQuestion2Fragment fixes it to "teacher".
        return getArguments() == null ? null : getArguments().getString("flag");
    }

    @Override
    public String getTeacherId() {
        return getArguments() == null ? null : getArguments().getString("teacherId");
    }

    @Override
    public AVLoadingIndicatorView getLoadingView() {
        return avi;
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }
}
