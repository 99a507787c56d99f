/*
 * Paged-list base: subclasses supply the layout, the views and the page request, and this class
 * turns each successful reply into the shared lists that the adapter shows; a reply with a nonzero
 * error shows its message as a toast and leaves lists as it was.
 */
package com.quaterix.tlcj.ui.content;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the paged content lists. onCreateView inflates getLayoutId(), binds the views, then
 * calls initView() (which builds the adapter over lists) and lazyLoad(). initData() loads page
 * `page` from getContentBean(): page 0 replaces the rows, later pages are appended.
 */
public abstract class BaseContentFragment extends BaseFragment {

    /**
     * Must be assigned by initView(), since onSuccess calls notifyDataSetChanged on it.
     */
    protected ContentAdapter adapter;
    protected List<LivelistBean.DataBean> lists = new ArrayList<>();
    /**
     * Read in onSuccess when the reply arrives, not when the request is sent, to choose between
     * replacing and appending.
     */
    protected int page = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        lazyLoad();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /** The request for page `page`. */
    protected abstract Flowable<NewContentBean> getContentBean();

    protected void initData() {
        // Without a network nothing is requested and lists stays as it was.
        if (NetUtil.checkNetWork()) {
            getContentBean()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<NewContentBean>() {
                        @Override
                        protected void onSuccess(NewContentBean newContentBean) {
                            if (newContentBean.getError() == 0) {
                                // Example: page 0 bringing 10 rows leaves 10 in lists; page 1
                                // bringing 10 more makes 20.
                                if (page == 0) {
                                    lists.clear();
                                }
                                // A null rows on page 0 still clears lists, so the list shows
                                // empty.
                                if (newContentBean.getRows() != null) {
                                    lists.addAll(newContentBean.getRows());
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                UIHelper.ToastUtil1(newContentBean.getMessage());
                            }
                        }
                    });
        }
    }
}
