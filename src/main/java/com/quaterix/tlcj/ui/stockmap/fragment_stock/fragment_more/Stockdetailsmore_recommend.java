/*
 * A recommendation list in a ListView inside a SmartRefreshLayout, with a header row that toggles
 * a dropdown popup. Unlike the post list, the popup is built lazily: a new one is made every time
 * the header opens it, so the field is null until the first open, and the toggle and onPause check
 * for null before dismissing. initView loads the first page, then configures refresh and
 * load-more, then wires the toggle. A refresh sets page back to 1 and reloads; a load-more raises
 * page and appends. Every path that closes the popup also resets the icon, the label and isUpdown.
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
import com.quaterix.tlcj.ui.stockmap.adapter.StockDetailsMoreRecommendAdapter;
import com.quaterix.tlcj.ui.stockmap.popwindow.StockMoreRecommendpopwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股详情More---相关推荐
 */

public class Stockdetailsmore_recommend extends BaseFragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    StockDetailsMoreRecommendAdapter adapter;

    int page = 1;
    List<String> list = new ArrayList<>();
    List<String> gridviewlist = new ArrayList<>();
    @BindView(R.id.image_updown)
    ImageView image_updown;
    @BindView(R.id.tv_updown)
    TextView tv_updown;
    @BindView(R.id.linear_updown)
    LinearLayout linear_updown;
    @BindView(R.id.linear_item)
    LinearLayout linear_item;
    boolean isUpdown = false;
    /**
     * Null until the header first opens the popup, then replaced by a new instance on each open,
     * so it always holds the popup shown most recently.
     */
    StockMoreRecommendpopwindow stockMoreRecommendpopwindow;//相关推荐

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on every visibility change, whether shown or hidden, and closes any open popup
        // along with resetting the flag and header.
        super.setUserVisibleHint(isVisibleToUser);
        isUpdown = false;
        if (image_updown != null) {
            image_updown.setImageResource(R.drawable.ico_stockdetailsmore_zk);
            tv_updown.setText("展开");
        }
        if (stockMoreRecommendpopwindow != null) {
            stockMoreRecommendpopwindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        image_updown.setImageResource(R.drawable.ico_stockdetailsmore_zk);
        tv_updown.setText("展开");
        // The popup may never have been opened, in which case the field is still null.
        if (stockMoreRecommendpopwindow != null) {
            stockMoreRecommendpopwindow.dismiss();
        }
        isUpdown = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stocketdetails_recommend;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The first load runs while page is 1, giving six rows, before the refresh listeners are
        // attached.
        initDate();
        initRefresh();
        linear_updown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing restores the closed icon and label and dismisses the popup if one
                // exists.
                if (isUpdown) {
                    image_updown.setImageResource(R.drawable.ico_stockdetailsmore_zk);
                    tv_updown.setText("展开");
                    if (stockMoreRecommendpopwindow != null) {
                        stockMoreRecommendpopwindow.dismiss();
                    }

                    isUpdown = false;
                } else {
                    // A fresh popup is built for each open, with itemsOnClick passed in so a click
                    // on its content closes it and resets this fragment's header.
                    stockMoreRecommendpopwindow = new StockMoreRecommendpopwindow(getContext(), itemsOnClick);

                    image_updown.setImageResource(R.drawable.ico_stockdetails_shouqi);
                    tv_updown.setText("收起");
                    stockMoreRecommendpopwindow.showAsDropDown(linear_updown);
                    isUpdown = true;
                }
            }
        });

    }

    private void initRefresh() {
        // Same setup as the post list: load-more needs a pull-up and is off when the rows do not
        // fill the view.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setHeaderTriggerRate(0.5f);
        refreshLayout.finishRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // initDate runs synchronously, so finishing the refresh right after it reports it
                // done at once.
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
     * Rows are appended, and a refresh (page 1) clears them first. Each call adds six rows, giving
     * 6 at first and after a refresh, and 12 after one load-more. A new adapter is set over the
     * whole list every time.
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
        // gridviewlist gains ten entries per call and is not cleared on refresh, while only list
        // is given to the adapter.
        adapter = new StockDetailsMoreRecommendAdapter(getActivity(), list);
        listView.setAdapter(adapter);
    }

    /**
     * Only given to popups built in the header toggle, which also store themselves in the field,
     * so the field is already set whenever a popup click arrives. Ids other than linear_content
     * are ignored.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_content:
                    image_updown.setImageResource(R.drawable.ico_stockdetailsmore_zk);
                    tv_updown.setText("展开");
                    stockMoreRecommendpopwindow.dismiss();
                    isUpdown = false;
                    break;
                default:
                    break;
            }
        }
    };
}
