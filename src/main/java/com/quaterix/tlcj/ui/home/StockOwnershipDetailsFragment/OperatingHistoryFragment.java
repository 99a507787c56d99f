/*
 * Loads a teacher's operation records and shows them in a nested list. initView copies the
 * teacherId argument into the static WXUtils.teacherId and only then requests data. The request
 * carries that id, plus a sessionkey when a user id is stored. A code 1 response refills the list,
 * and a non-empty result gets a new OperatingHistoryAdapter.
 */
package com.quaterix.tlcj.ui.home.StockOwnershipDetailsFragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.View.NestedListView;
import com.quaterix.tlcj.ui.home.adapter.OperatingHistoryAdapter;
import com.quaterix.tlcj.ui.home.bean.StockOwnershipOperationBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OperatingHistoryFragment extends BaseFragment {
    @BindView(R.id.listview)
    NestedListView listview;
    List<StockOwnershipOperationBean.DataBean> list=new ArrayList<>();
   OperatingHistoryAdapter  mOperatingHistoryAdapter;
    /**
     * Creates the fragment without arguments; a caller must set a Bundle holding teacherId, or
     * initView loads nothing.
     */
    public static OperatingHistoryFragment getInstance() {
        return new OperatingHistoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operatinghistory;
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle!=null){
            // Stored in the static WXUtils.teacherId, which initData reads, so other code using
            // that field sees this value too.
            WXUtils.teacherId= bundle.getString("teacherId");
            initData();
        }

    }

    private void initData() {
        // Without a network nothing is requested and the list stays empty.
        if (NetUtil.checkNetWork()){
            HashMap<String,String> map=new HashMap<>();
            // teacher_id is sent in both branches; sessionkey is added only when a user id is
            // stored.
            if (UserUtils.readUserId()==null){
                map.put("teacher_id",WXUtils.teacherId);
            }else {
                map.put("sessionkey",UserUtils.readUserId());
                map.put("teacher_id",WXUtils.teacherId);
            }
            ApiManager.getService().getstockownershipplansoperation(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockOwnershipOperationBean>() {
                        @Override
                        protected void onSuccess(StockOwnershipOperationBean stockOwnershipOperationBean) {
                            super.onSuccess(stockOwnershipOperationBean);
                            if (1==stockOwnershipOperationBean.getCode()){
                                // The list is cleared here, so each successful response replaces
                                // the records already held.
                                list.clear();
                                list.addAll(stockOwnershipOperationBean.getData());
                                // An empty result leaves whatever adapter was set earlier on the
                                // ListView.
                                if (list.size()>0){
                                    // A new adapter is built for each non-empty response rather
                                    // than reusing the previous one.
                                    mOperatingHistoryAdapter=new OperatingHistoryAdapter(getContext(),list);
                                    listview.setAdapter(mOperatingHistoryAdapter);
                                    mOperatingHistoryAdapter.notifyDataSetChanged();
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }
                    });
        }

    }
}
