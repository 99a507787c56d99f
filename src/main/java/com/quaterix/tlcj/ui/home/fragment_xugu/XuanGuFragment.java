/*
 * Shows a list whose header carries a second list and a horizontal recycler, all fed from one
 * shared string list. initView inflates the header, finds its two inner views and attaches it to
 * the main list before initData sets any adapter. initData fills the shared list and gives the
 * main list and the header list their adapters. initView then builds the recycler's adapter from
 * the same list.
 */
package com.quaterix.tlcj.ui.home.fragment_xugu;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.home.adapter.XGholdpositionAdapter;
import com.quaterix.tlcj.ui.home.adapter.XGpaihangAdapter;
import com.quaterix.tlcj.ui.home.adapter.XGplanAdapter;
import com.quaterix.tlcj.ui.view.ScrollListView;

import java.util.ArrayList;
import java.util.List;

public class XuanGuFragment extends BaseFragment {
    XGpaihangAdapter paihangadapter;
    /**
     * The only data source for all three adapters; initData refills it in place.
     */
    List<String> list=new ArrayList<>();
    XGplanAdapter mXGplanAdapter;
    XGholdpositionAdapter mXGholdpositionAdapter;
    ScrollListView listviewtop;
    @BindView(R.id.listview)
    ListView listview;
    RecyclerView mRecyclerview;
    /**
     * Returns a new fragment each call, with no arguments set.
     */
    public static XuanGuFragment getInstance(){
        return new XuanGuFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xuangu;
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Inflated with no parent, so the header root's layout params are not taken from a
        // container.
        View topview=LayoutInflater.from(getContext()).inflate(R.layout.fragment_xuangutop,null);
        listviewtop=topview.findViewById(R.id.listviewtop);
        mRecyclerview=topview.findViewById(R.id.recycler);
        // The header is attached before initData calls setAdapter; older Android versions reject
        // addHeaderView once an adapter is set.
        listview.addHeaderView(topview);
        // Must run after listviewtop is found, since initData sets its adapter.
        initData();
        // The recycler scrolls sideways and is not reversed.
        LinearLayoutManager layoutmanager=new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false);

        mRecyclerview.setLayoutManager(layoutmanager);
        // Created after initData, so it sees the four entries already in the list.
        paihangadapter=new XGpaihangAdapter(getContext(),list);
        mRecyclerview.setAdapter(paihangadapter);
    }

    /**
     * Adds four identical entries, so each adapter shows four rows. `list` is a field, so it is
     * emptied first to keep a recreated view at four rows.
     */
    private void initData() {
        list.clear();
        list.add("10");
        list.add("10");
        list.add("10");
        list.add("10");
        mXGplanAdapter = new XGplanAdapter(getContext(), list);
        mXGholdpositionAdapter=new XGholdpositionAdapter(getContext(),list);
        listview.setAdapter(mXGholdpositionAdapter);
        listviewtop.setAdapter(mXGplanAdapter);

    }
}
