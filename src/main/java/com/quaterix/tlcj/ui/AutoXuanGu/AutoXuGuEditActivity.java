/*
 * Shows the user's auto-picked stock list for editing. Rows are loaded from the server a page at a
 * time, can be reordered by long-press drag or moved to the top, and can be checked one by one or
 * all at once before a confirmed delete. initData fills datalist and builds the adapter on the
 * first non-empty result. onResume, the reload button and load-more all call initData, and the
 * page field decides whether the list is replaced or extended. selectedCount and isSelectAll are
 * shared by the row check listener, the header checkbox and the delete flow, and each of these
 * also updates the header checkbox and the delete text's colour.
 */
package com.quaterix.tlcj.ui.AutoXuanGu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.AutoXuanGu.adapter.AutoEditAdapter;
import com.quaterix.tlcj.ui.AutoXuanGu.bean.AutoEditBean;
import com.quaterix.tlcj.ui.AutoXuanGu.listener.OncLick;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.ui.home.bean.AutoStockNewListBean;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AutoXuGuEditActivity extends BaseAppcompatActivity implements View.OnClickListener {

    /**
     * Switches between loading, success, empty and error views; its reload button calls initData
     * again with the current page.
     */
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * 全选按钮
     */
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 删除按钮
     */
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerview;
    @BindView(R.id.image_back)
    ImageView image_back;

    List<AutoEditBean> mDataList = new ArrayList<>();
    /**
     * Rows shown by the adapter, in display order: server pages are appended here, and drag and
     * move-to-top reorder it in place.
     */
    List<AutoStockNewListBean.DataBean.ListBean> datalist = new ArrayList<>();
    LinearLayoutManager manager;
    Context context;

    /**
     * True when every row is checked; the header checkbox reads this, not its own checked state,
     * to choose between check-all and clear-all.
     */
    private boolean isSelectAll = false;
    /**
     * Number of rows currently checked; the row listener, check-all and delete keep it in step,
     * and it is passed to setBtnBackground.
     */
    private int selectedCount = 0;

    List<AutoEditBean> list = UserUtils.getList();
    AutoEditAdapter mEditAdapter;
    List<String> checklist;
    /**
     * Page number sent as page_num, starting at 1. It is raised before a load-more request and
     * lowered again if that request fails, so the next pull asks for the same page.
     */
    int page = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_autoedit;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, starting again from the first page.
        page = 1;
        initData();
    }

    @Override
    protected void initView() {

        // The loading view stays up until a response arrives; the first request is started from
        // onResume, not here.
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
        initrefresh();
        image_back.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        mCheckBox.setOnClickListener(this);
    }

    /**
     * Load-more fires only on an explicit pull, and only when the rows overflow the screen;
     * pull-to-refresh has no action of its own.
     */
    private void initrefresh() {
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request, so initData asks for the next 20 rows and
                // appends them; onError steps it back if the load fails.
                page++;
                initData();
            }
        });
    }

    /**
     * Requests one page of 20 rows for the stored session key, and handles the reply on the main
     * thread. With no stored user id nothing is sent and the loading view is left as it was.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        if (UserUtils.readUserId() != null) {
            map.put("sessionkey", UserUtils.readUserId());
            map.put("page_num", String.valueOf(page));
            map.put("page_size", "20");
            ApiManager.getService().myautostocklist(map)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<AutoStockNewListBean>() {
                        @Override
                        protected void onSuccess(AutoStockNewListBean autoStockListBean) {
                            super.onSuccess(autoStockListBean);
                            // Only code 1 counts as success; any other code leaves the list and
                            // the loading view unchanged.
                            if (1 == autoStockListBean.getCode()) {
                                // On page 1 the old rows and all check state are dropped, so a
                                // reload replaces the list instead of extending it. For example,
                                // with 25 rows and 3 checked, returning to the screen starts again
                                // from the new first page with none checked.
                                if (datalist.size() > 0) {
                                    if (page == 1) {
                                        datalist.clear();
                                        selectedCount = 0;
                                        isSelectAll = false;
                                        mCheckBox.setChecked(false);
                                        setBtnBackground(selectedCount);
                                    }
                                }
                                // Both the refresh and the load-more indicators are finished,
                                // whichever one started the call.
                                refreshLayout.finishLoadmore(true);
                                refreshLayout.finishRefresh(true);
                                loadinglayout.setStatus(LoadingLayout.Success);
                                // Appends the new page; on page 1 the list was emptied above, so
                                // this page becomes the whole list.
                                datalist.addAll(autoStockListBean.getData().getList());
                                // The empty view shows only when no rows have arrived across all
                                // loaded pages.
                                if (datalist.size() == 0) {
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                } else if (datalist.size() > 0) {

                                    // The adapter, layout manager and listeners are built on the
                                    // first successful load; later loads only refresh the data.
                                    if (mEditAdapter == null) {
                                        mEditAdapter = new AutoEditAdapter(context, recyclerview);
                                        mEditAdapter.setData(datalist,false);
                                        recyclerview.setAdapter(mEditAdapter);
                                        manager = new LinearLayoutManager(context);
                                        recyclerview.setLayoutManager(manager);
                                        recyclerview.setHasFixedSize(true);
                                        recyclerview.setLongPressDragEnabled(true);
                                        recyclerview.setOnItemMoveListener(onItemMoveListener);
                                        recyclerview.setOnItemStateChangedListener(mOnItemStateChangedListener);
                                        mEditAdapter.setOncLick(onClick);
                                        mEditAdapter.setOnClickListener(onCheckListener);
                                    } else {
                                        mEditAdapter.setData(datalist,false);
                                    }
                                    // Needed after setData so the list redraws with the new rows.
                                    mEditAdapter.notifyDataSetChanged();
                                }

                            }
                        }


                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                            // A failed load-more rolls the page back. A failed first page shows
                            // the error view instead, and its reload then asks for page 1 again.
                            if (page > 1) {
                                page--;
                                refreshLayout.finishLoadmore(false);
                            } else {
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                        }

                    });
        }
    }

    /**
     * 当Item移动的时候。
     */
    private OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
        // Swaps the rows in datalist to match the drag and tells the adapter, so the data order
        // follows what is on screen.
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            Collections.swap(datalist, fromPosition, toPosition);
            mEditAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;// 返回true交换位置，返回false不交换。
        }

        @Override
        public void onItemDismiss(final int position) {

        }
    };
    //item拖拽状态变化
    private OnItemStateChangedListener mOnItemStateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Only the start of a drag and the return to idle change the background; other states
            // leave it alone.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                // 拖拽的颜色
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(AutoXuGuEditActivity.this, R.color.white_pressed));
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                // 在手松开的时候还原颜色
                ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(AutoXuGuEditActivity.this, R.drawable.select_white));
            }
        }
    };
    //item置顶
    private OncLick onClick = new OncLick() {


        // Moves the row at position to index 0 by removing it and reinserting it at the front. The
        // adapter is told of an insert at 0 and a removal at position + 1, which is where the row
        // sits once everything below the new top row has shifted down. For position 4, rows 0 to 3
        // become rows 1 to 4.
        @Override
        public void setTop(int position) {
            AutoStockNewListBean.DataBean.ListBean stock = datalist.get(position);
            datalist.remove(stock);
            mEditAdapter.notifyItemInserted(0);
            datalist.add(0, stock);
            mEditAdapter.notifyItemRemoved(position + 1);
            // Scrolls to the top only when the first row was already in view, so the moved row is
            // shown at the top.
            if (manager.findFirstVisibleItemPosition() == 0) {
                recyclerview.scrollToPosition(0);
            }
            // Hands the reordered list back to the adapter.
            mEditAdapter.setData(datalist, false);

        }

    };
    /**
     * Toggles the check on one row of the list the adapter passes in, and keeps selectedCount and
     * the header checkbox in step. Checking the last unchecked row turns check-all on; for
     * example, the 20th check among 20 rows makes selectedCount 20. Unchecking any row turns
     * check-all off.
     */
    private AutoEditAdapter.OnCheckOnClickListener onCheckListener = new AutoEditAdapter.OnCheckOnClickListener() {
        @Override
        public void onCheckClickListener(int pos, List<AutoStockNewListBean.DataBean.ListBean> datalist) {
            AutoStockNewListBean.DataBean.ListBean stock = datalist.get(pos);
            boolean select = stock.isSelect();
            if (!select) {
                selectedCount++;
                stock.setSelect(true);
                if (selectedCount == datalist.size()) {
                    isSelectAll = true;
                    mCheckBox.setChecked(true);
                }
            } else {
                selectedCount--;
                stock.setSelect(false);
                isSelectAll = false;
                mCheckBox.setChecked(false);
            }
            setBtnBackground(selectedCount);
            // Redraws every row so the check marks match the beans.
            mEditAdapter.notifyDataSetChanged();

        }
    };

    /**
     * Colours the delete text by whether any row is checked; size is the checked count.
     */
    private void setBtnBackground(int size) {
        if (size != 0) {
            tv_del.setEnabled(true);
            tv_del.setTextColor(getResources().getColor(R.color.autoedit_del_set));
        } else {
            tv_del.setEnabled(true);
            tv_del.setTextColor(getResources().getColor(R.color.autoedit_del_nol));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on the R.id.home item and reports every item as handled.
        if (item.getItemId() == R.id.home) {
            finish();
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkBox:
                if (mEditAdapter != null) {
                    if (!isSelectAll) {
                        // The header checkbox follows isSelectAll rather than its own checked
                        // state, and sets every row and selectedCount together.
                        for (int i = 0; i < mEditAdapter.getIsSelected().size(); i++) {
                            mEditAdapter.getIsSelected().get(i).setSelect(true);
                        }
                        // Every row the adapter lists is now checked, so the count equals its
                        // size.
                        selectedCount = mEditAdapter.getIsSelected().size();
                        tv_del.setEnabled(true);
                        mCheckBox.setChecked(true);
                        isSelectAll = true;
                    } else {
                        for (int i = 0; i < mEditAdapter.getIsSelected().size(); i++) {
                            mEditAdapter.getIsSelected().get(i).setSelect(false);
                        }
                        selectedCount = 0;
                        tv_del.setEnabled(false);
                        mCheckBox.setChecked(false);
                        isSelectAll = false;

                    }
                    // Redraws the rows, then sets the delete colour from the new count.
                    mEditAdapter.notifyDataSetChanged();
                    setBtnBackground(selectedCount);

                }
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_del:
                deleteSelected();
                break;
            default:
                break;
        }
    }

    /**
     * With nothing checked, the delete button is disabled and no dialog appears. Otherwise a
     * confirmation dialog with a custom layout is shown, and only its confirm button removes rows.
     */
    private void deleteSelected() {
        if (selectedCount == 0) {
            tv_del.setEnabled(false);
        } else {
            //删除确认提示框
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // The dialog is shown first so that it has built its own content before the window's
            // content is replaced with the custom layout.
            dialog.show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setContentView(R.layout.pop_zixuanz_user);
                TextView msg = (TextView) dialog.findViewById(R.id.tv_msg);
                Button cancle = (Button) dialog.findViewById(R.id.btn_cancle);
                Button sure = (Button) dialog.findViewById(R.id.btn_sure);
                // Listeners are attached only when all three views are found in that layout.
                if (msg != null && cancle != null && sure != null) {
                    // One selection gets the singular wording; otherwise the count goes into the
                    // message, e.g. selectedCount 3 shows 3.
                    if (selectedCount == 1) {
                        msg.setText("是否删除该条目？");
                    } else {
                        msg.setText("是否删除这" + selectedCount + "个条目？");
                    }
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Walks backward so that removing a row does not shift the indices
                            // still to be visited. For example, with rows 1 and 2 checked out of
                            // rows 0 to 3, row 2 is removed first and row 1 stays at index 1. Each
                            // checked row is removed locally and a delete request is sent for its
                            // stock code.
                            for (int i = mEditAdapter.getIsSelected().size(); i > 0; i--) {
                                AutoStockNewListBean.DataBean.ListBean bean = mEditAdapter.getIsSelected().get(i - 1);
                                boolean select = bean.isSelect();
                                if (select) {
                                    mEditAdapter.getIsSelected().remove(bean);
                                    selectedCount--;
                                    delOptional(bean.getStock_code());

                                }
                            }

                            // The count is reset outright after the loop, and the header checkbox
                            // and delete colour go back to the none-checked state.
                            selectedCount = 0;
                            isSelectAll = false;
                            mCheckBox.setChecked(false);
                            setBtnBackground(selectedCount);
                            mEditAdapter.notifyDataSetChanged();
                            dialog.dismiss();


                        }
                    });
                }
            }

        }
    }


    /**
     * Sends one delete request for a stock code, and only when the network check passes. Rows are
     * already gone from the list before the reply. A success with code 1 only shows the server's
     * message as a toast, and onError only calls the base handler.
     */
    private void delOptional(String stockCode) {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("stock_code", stockCode);
            }
            ApiManager.getService().delmyautostock(map)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>() {
                        @Override
                        protected void onSuccess(BaseBean baseBean) {
                            super.onSuccess(baseBean);
                            if (1 == baseBean.getCode()) {
                                UIHelper.ToastUtil1(baseBean.getMsg());
                            }
                        }


                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }
    }

}
