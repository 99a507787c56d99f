/*
 * Declares the view/presenter pair for a paged question list: the view supplies query inputs and a
 * loading indicator and is told to redraw, while the presenter fetches pages and owns the list.
 */
package com.quaterix.tlcj.ui.question.presenter;

import com.quaterix.tlcj.ui.base.BasePresenter;
import com.quaterix.tlcj.ui.base.BaseView;
import com.quaterix.tlcj.ui.base.SwipeRefreshLayout;
import com.quaterix.tlcj.ui.question.QuestionBean;
import com.quaterix.tlcj.ui.view.AVLoadingIndicatorView;

import java.util.List;

public class QuestionContract {
    public interface QuestionView extends BaseView<QuestionPresenter> {
        /**
         * Read before every request; page 0 replaces the list.
         */
        int getPage();

        String getType();

        String getFlag();

        String getTeacherId();

        AVLoadingIndicatorView getLoadingView();

        void notifyDataChanged();
    }

    public interface QuestionPresenter extends BasePresenter {

        void getListDataFromNet(SwipeRefreshLayout swipeRefreshLayout);

        void getListDataFromNet();

        List<QuestionBean.RowsBean> getListData();
    }
}
