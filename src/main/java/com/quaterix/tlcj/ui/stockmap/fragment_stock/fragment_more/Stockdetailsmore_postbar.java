/*
 * A post list shown in a ListView inside a SmartRefreshLayout, with a header row that opens and
 * closes a dropdown popup. initView builds the popup once, loads the first page, wires the header
 * toggle and then sets up pull-to-refresh and load-more. A refresh sets page back to 1 and
 * reloads; a load-more raises page and appends. The popup is closed by the header toggle, a click
 * inside the popup, a visibility change or a pause, and each of these also restores the icon, the
 * label and isUpdown, so the three stay in step.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.stockmap.adapter.StockMorePostBarAdapter;
import com.quaterix.tlcj.ui.stockmap.popwindow.StockMoreRecommendpopwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股详情More---帖子
 */

public class Stockdetailsmore_postbar extends BaseFragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    StockMorePostBarAdapter adapter;

    /**
     * One-based page counter: a refresh sets it to 1 and each load-more adds one, while initDate
     * only checks whether it is 1 to decide if the rows are cleared first.
     */
    int page = 1;
    List<String> list = new ArrayList<>();
    /**
     * Gets ten strings on every initDate call and is never cleared, even on refresh, so after the
     * first load and one refresh it holds 20.
     */
    List<String> gridviewlist = new ArrayList<>();
    @BindView(R.id.image_updown)
    ImageView image_updown;
    @BindView(R.id.tv_updown)
    TextView tv_updown;
    @BindView(R.id.linear_updown)
    LinearLayout linear_updown;
    /**
     * True only while the header toggle has the popup open; it picks which branch the header click
     * takes.
     */
    boolean isUpdown = false;
    StockMoreRecommendpopwindow stockMoreRecommendpopwindow;//相关推荐

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stocketdetails_postbar;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before initView, while the popup and views are still null, so the null
        // checks are needed. The flag, the icon, the label and the popup are all reset here.
        super.setUserVisibleHint(isVisibleToUser);
        isUpdown = false;
        if (image_updown != null && tv_updown != null) {
            image_updown.setImageResource(R.drawable.ico_stockdetailsmore_zk);
            tv_updown.setText("展开");
        }
        if (stockMoreRecommendpopwindow != null) {
            stockMoreRecommendpopwindow.dismiss();
        }
    }

    /**
     * Closes the popup and restores the closed icon and label when the fragment pauses, so the
     * popup is not still open when the user comes back.
     */
    @Override
    public void onPause() {
        super.onPause();
        image_updown.setImageResource(R.drawable.ico_stockdetailsmore_zk);
        tv_updown.setText("展开");
        stockMoreRecommendpopwindow.dismiss();
        isUpdown = false;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Created once, before any listener exists, so the header toggle, onPause and itemsOnClick
        // all act on the same instance; itemsOnClick is passed in so clicks inside the popup come
        // back to this fragment.
        stockMoreRecommendpopwindow = new StockMoreRecommendpopwindow(getContext(), itemsOnClick);
        // The first load runs while page is still 1, so the list starts with six rows.
        initDate();
        linear_updown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open: change to the other icon and label and show the popup anchored below the
                // header row. Close: restore the closed icon and label and dismiss it.
                if (isUpdown) {
                    image_updown.setImageResource(R.drawable.ico_stockdetailsmore_zk);
                    tv_updown.setText("展开");
                    stockMoreRecommendpopwindow.dismiss();
                    isUpdown = false;
                } else {
                    image_updown.setImageResource(R.drawable.ico_stockdetails_shouqi);
                    tv_updown.setText("收起");
                    stockMoreRecommendpopwindow.showAsDropDown(linear_updown);
                    isUpdown = true;
                }
            }
        });
        initRefresh();
    }

    private void initRefresh() {
        // Load-more needs a pull-up by the user: it neither starts on its own nor works when the
        // rows do not fill the view.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // initDate runs synchronously, so the refresh can be reported finished right after
                // it.
                page = 1;
                initDate();
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example page goes from 1 to 2 and the list from 6 to 12 rows.
                page++;
                initDate();
                refreshLayout.finishLoadmore(true);
            }
        });
    }

    /**
     * Rows are appended to the existing lists; a refresh (page 1) clears the rows first. Each call
     * adds six rows, so the list holds 6 at first and after a refresh, and 12 after one load-more.
     * A new adapter is set over the whole list on every call.
     */
    private void initDate() {
        if (page == 1) {
            list.clear();
        }
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");

        gridviewlist.add("hahsh");
        gridviewlist.add("pppl");
        gridviewlist.add("58582");
        gridviewlist.add("我哦哦诶发");
        gridviewlist.add("围殴为");
        gridviewlist.add("噼噼啪啪");
        gridviewlist.add("来了吗，哦");
        gridviewlist.add("评论破口");
        gridviewlist.add("你们呢");
        gridviewlist.add("UI我空间哦哦就没");
        adapter = new StockMorePostBarAdapter(getActivity(), list);
        listView.setAdapter(adapter);
    }


    /**
     * Handed to the popup; only a click on the view with id linear_content is handled, closing the
     * popup and restoring the closed state, and all other ids are ignored.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_content:
                    image_updown.setImageResource(R.drawable.ico_stockdetailsmore_zk);
                    tv_updown.setText("展开");
                    isUpdown = false;
                    stockMoreRecommendpopwindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

}
