/*
 * Runs a stock search screen that switches between two modes, with the text field choosing the
 * mode. Typing non-empty text sends the trimmed text to a stock search service and shows the
 * filtered matches in a list. Emptying the field brings back the saved search history and a
 * hot-search tag list. History is a list of names stored in shared preferences under key "set" of
 * "historylist": each tag click or result pick appends a name, saves the whole list and rebuilds
 * the history tags through inithistroylist. Picking a hot tag or a result also posts the stock
 * code to a heat endpoint through initStockhot, and setting the field's text from code starts a
 * search through the text watcher.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.ui.home.Utils.FlowTagLayout;
import com.quaterix.tlcj.ui.home.Utils.OnTagClickListener;
import com.quaterix.tlcj.ui.home.adapter.SearchhistorylistAdapter;
import com.quaterix.tlcj.ui.home.adapter.SearchhotlistAdapter;
import com.quaterix.tlcj.ui.home.adapter.SearchresultlistAdapter;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.StockSearchBean;
import com.quaterix.tlcj.ui.home.bean.StockhotSearchlistBean;
import com.quaterix.tlcj.ui.stockmap.StockDetailsActivity;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SharedPreferencesSetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseAppcompatActivity {

    @BindView(R.id.flowlayout_hot)
    FlowTagLayout flowlayout_hot;

    @BindView(R.id.flowlayout_hotstock)
    FlowTagLayout flowlayout_hotstock;

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.flowlayout_history)
    FlowTagLayout flowLayoutViewGroup_history;

    @BindView(R.id.rl_close)
    RelativeLayout tv_close;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.lin_search_history)
    LinearLayout linear_search_history;

    @BindView(R.id.lin_search_hot)
    LinearLayout linear_search_hot;

    @BindView(R.id.lin_search_hotstock)
    LinearLayout linear_search_hotstock;

    @BindView(R.id.lin_clear)
    LinearLayout lin_clear;

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    /**
     * Adapters are rebuilt on each refresh, not updated in place, so each one always wraps the
     * current list instance.
     */
    SearchhistorylistAdapter historyadapter;
    SearchhotlistAdapter mSearchhotlistAdapter;
    SearchresultlistAdapter resultadapter;

    /**
     * Holds the filtered search matches; the list view position is one higher than the index here
     * because of the header row.
     */
    List<StockSearchBean.DataBean> list = new ArrayList<>();
    /**
     * Hot entries are appended on each successful load, and the hot tag listeners use the clicked
     * tag position as an index into this list.
     */
    List<StockhotSearchlistBean.DataBean> hotstocklist = new ArrayList<>();
    /**
     * History names; initView replaces this list with the stored one, and the code then mutates
     * that same instance and writes it back after each change.
     */
    List<String> mTexts = new ArrayList<>();

    /**
     * Neither paging value changes anywhere in the class, so each hot list request asks for page 1
     * with 20 entries.
     */
    int page_num =1;
    int page_size=20;


    /**
     * Keeps the latest trimmed input so that a search response can tell whether the text has
     * changed since its request was sent.
     */
    String editstr;
    SharedPreferencesSetUtil SPUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {

        // The layout stays in Loading until the hot list request reports success, empty or error.
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload from the error state simply repeats the hot list request.
                inithotlist();
            }
        });

        // The header is added before any adapter is set on the list; this is the row that shifts
        // result positions by one.
        LinearLayout linearLayout= (LinearLayout)View.inflate(this,R.layout.item_searchresult,null);
        listView.addHeaderView(linearLayout);

        flowLayoutViewGroup_history.setVisibility(View.VISIBLE);

        //设置历史记录list
        SPUtils = new SharedPreferencesSetUtil(this ,"historylist");
        // Restores the history saved by earlier picks, so inithistroylist can show it straight
        // away.
        mTexts = SPUtils.getSearchhistoryList("set");

        // History is built locally before the network request, so its tags appear even when there
        // is no network.
        inithistroylist();
        inithotlist();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position 0 is the header view, which has no entry in list
                if (position < 1) {
                    return;
                }

                Intent intent = new Intent(SearchActivity.this, StockDetailsActivity.class);
                // position-1 turns the list view position into an index in list; for example, the
                // first result row is position 1, which reads list.get(0).
                intent.putExtra("code", list.get(position-1).getLabel());
                intent.putExtra("stockname", list.get(position-1).getName());
                startActivity(intent);

                // The history and hot sections are restored here before the screen closes below.
                linear_search_history.setVisibility(View.VISIBLE);
                linear_search_hot.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

                // With more than 10 entries, the oldest entry at index 0 is dropped and the new name
                // is appended, so the stored list keeps its size; otherwise the name is appended at the end.
                if (mTexts.size()>10){

                    mTexts.remove(0);
                    mTexts.add(list.get(position-1).getName());
                    SPUtils.setSearchhistoryList("set",mTexts);

                    inithistroylist();
                }else {
                    mTexts.add(list.get(position-1).getName());
                    SPUtils.setSearchhistoryList("set",mTexts);

                    inithistroylist();

                }

                // Setting the text fires afterTextChanged, which runs search with the picked name;
                // the cursor is then moved to the end of the text.
                et_search.setText(list.get(position-1).getName());
                Editable able = et_search.getText();
                int pos = able.length();
                Selection.setSelection(able,pos);

                // Reports the picked stock code to the heat endpoint; the response is not used.
                initStockhot(list.get(position-1).getLabel());

                // Clearing the field fires the watcher again with empty text, which switches back
                // to history and hot mode.
                et_search.setText(null);

                listView.setVisibility(View.GONE);
                // The details activity was started above, so finishing leaves that screen on top.
                finish();
            }
        });

        lin_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the clear, inithistroylist finds size 0 and keeps the tag row hidden; the
                // saved list is overwritten with the empty one.
                flowLayoutViewGroup_history.setVisibility(View.GONE);

                mTexts.clear();
                SPUtils.setSearchhistoryList("set",mTexts);
                inithistroylist();

            }
        });

        flowLayoutViewGroup_history.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {

                // Shows the clicked history name as a toast before it is reused.
                UIHelper.ToastUtil(String.valueOf(parent.getAdapter().getItem(position)));

                // The clicked name is appended to the end of the history even though it is already
                // in it, and the whole list is saved again.
                mTexts.add(String.valueOf(parent.getAdapter().getItem(position)));
                SPUtils.setSearchhistoryList("set",mTexts);

                inithistroylist();

                // Filling the field with the name starts a search through the watcher and switches
                // to the result list.
                et_search.setText(String.valueOf(parent.getAdapter().getItem(position)));
                Editable able = et_search.getText();
                int pos = able.length();
                Selection.setSelection(able,pos);
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On an Enter key press the soft keyboard is hidden when the key goes down;
                // returning false in every case leaves the EditText to handle the key as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        //隐藏
                    }
                    return false;
                }
                return false;
            }
        });

        // Every later text change, whether typed or set from code, goes through this watcher.
        et_search.addTextChangedListener(new MyTextChangedListener());

    }

    /**
     * 历史
     */
    private void inithistroylist() {

        // The history tag row is hidden when there are no entries and shown otherwise, and this
        // check runs before the adapter is rebuilt.
        if(mTexts.size()==0){
            flowLayoutViewGroup_history.setVisibility(View.GONE);
        }else {
            flowLayoutViewGroup_history.setVisibility(View.VISIBLE);

        }

        // A new adapter over mTexts each call makes the tags match the list as it is now,
        // including additions and clears.
        historyadapter = new SearchhistorylistAdapter(this,mTexts);
        flowLayoutViewGroup_history.setAdapter(historyadapter);
        historyadapter.notifyDataSetChanged();
    }

    /**
     * 热门
     */
    private void inithotlist() {
        // Without network no request is sent, so the loading layout keeps whatever status it had;
        // on first start that is Loading.
        if (NetUtil.checkNetWork()) {

            HashMap<String, String> map = new HashMap<>();
            // Paging values are sent as strings under "page_num" and "page_size".
            map.put("page_num", String.valueOf(page_num));
            map.put("page_size", String.valueOf(page_size));
            ApiManager.getService().stockhotsearchlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockhotSearchlistBean>(){
                        @Override
                        protected void onSuccess(StockhotSearchlistBean stockhotSearchlistBean) {
                            super.onSuccess(stockhotSearchlistBean);
                            // Only response code 1 is handled; any other code leaves the loading
                            // status and the hot tags unchanged.
                            if (1 == stockhotSearchlistBean.getCode()) {

                                loadinglayout.setStatus(LoadingLayout.Success);
                                // addAll appends to the entries already held, so a repeated
                                // successful load adds to them rather than replacing them.
                                hotstocklist.addAll(stockhotSearchlistBean.getData());

                                // Empty is set only when the list is still empty after a
                                // successful response.
                                if (hotstocklist.size()==0){

                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }

                                mSearchhotlistAdapter = new SearchhotlistAdapter(SearchActivity.this,hotstocklist);
                                flowlayout_hot.setAdapter(mSearchhotlistAdapter);
                                mSearchhotlistAdapter.notifyDataSetChanged();

                                // The click listener is set on each successful load, and the tag
                                // position indexes hotstocklist.
                                flowlayout_hot.setOnTagClickListener(new OnTagClickListener() {
                                    @Override
                                    public void onItemClick(FlowTagLayout parent, View view, int position) {

                                        // The hot name becomes a history entry, is saved, and the
                                        // history tags are rebuilt.
                                        mTexts.add(hotstocklist.get(position).getName());
                                        SPUtils.setSearchhistoryList("set",mTexts);

                                        inithistroylist();


                                        // The hot entry's code, not its name, is what the heat
                                        // endpoint receives.
                                        initStockhot(hotstocklist.get(position).getCode());

                                        // Putting the name in the field starts a search for it
                                        // through the watcher.
                                        et_search.setText(hotstocklist.get(position).getName());
                                        Editable able = et_search.getText();
                                        int pos = able.length();
                                        Selection.setSelection(able,pos);

                                    }
                                });
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);

                            // Error status shows the layout's reload option, which runs
                            // inithotlist again through the listener set in initView.
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });
        }
    }

    /**
     * 热门股票
     */
    private void inithotstock() {

        if (NetUtil.checkNetWork()) {

            HashMap<String, String> map = new HashMap<>();
            map.put("page_num", String.valueOf(page_num));
            map.put("page_size", String.valueOf(page_size));
            ApiManager.getService().stockhotsearchlist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<StockhotSearchlistBean>(){
                        @Override
                        protected void onSuccess(StockhotSearchlistBean stockhotSearchlistBean) {
                            super.onSuccess(stockhotSearchlistBean);
                            if (1 == stockhotSearchlistBean.getCode()) {
                                hotstocklist.addAll(stockhotSearchlistBean.getData());
                                mSearchhotlistAdapter = new SearchhotlistAdapter(SearchActivity.this,hotstocklist);
                                flowlayout_hotstock.setAdapter(mSearchhotlistAdapter);
                                mSearchhotlistAdapter.notifyDataSetChanged();

                                flowlayout_hotstock.setOnTagClickListener(new OnTagClickListener() {
                                    @Override
                                    public void onItemClick(FlowTagLayout parent, View view, int position) {


                                        mTexts.add(hotstocklist.get(position).getName());
                                        SPUtils.setSearchhistoryList("set",mTexts);

                                        inithistroylist();

                                        initStockhot(hotstocklist.get(position).getCode());

                                        et_search.setText(hotstocklist.get(position).getName());
                                        Editable able = et_search.getText();
                                        int pos = able.length();
                                        Selection.setSelection(able,pos);

                                    }
                                });
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * 加热度
     */
    private void initStockhot(String code) {

        // Sends only when network is available; success and error are both passed to the base
        // subscriber without further handling.
        if (NetUtil.checkNetWork()) {

            HashMap<String, String> map = new HashMap<>();
            map.put("code", code);
            // A single parameter "code" carries the stock code to the heat endpoint.
            ApiManager.getService().stockhotsearch(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<BaseBean>(){
                        @Override
                        protected void onSuccess(BaseBean baseBean) {
                            super.onSuccess(baseBean);

                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * text输入
     */
    private void search(Editable s) {

        // Trimming means input like " 600 " is sent as "600", and editstr is updated before the
        // request so that older responses can detect the change.
        editstr=s.toString().trim();

        if (editstr != null){
            if (NetUtil.checkNetWork()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("code", editstr);
                // The request's own text is kept here. If editstr has changed when a response
                // arrives, that response is dropped: type "60", then "600", and a late reply for
                // "60" returns early instead of overwriting the "600" results.
                final String query = editstr;
                ApiManager.getService().stocksearch(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<StockSearchBean>(){
                            @Override
                            protected void onSuccess(StockSearchBean stockSearchBean) {
                                super.onSuccess(stockSearchBean);
                                if (!query.equals(editstr)) {
                                    return;
                                }
                                if (1 == stockSearchBean.getCode()) {

                                    // Earlier matches are removed before the new ones are copied
                                    // in.
                                    if (list.size() > 0) {
                                        list.clear();
                                    }

                                    List<StockSearchBean.DataBean> data = stockSearchBean.getData();

                                    for (int i = 0; i < data.size(); i++) {

                                        // Only entries with a non-empty block are kept; three
                                        // matches with one empty block show two rows.
                                        if (!TextUtils.isEmpty(data.get(i).getBlock())) {

                                            list.add(data.get(i));
                                        }
                                    }

                                    // The adapter is built over the freshly filled list, and
                                    // position-1 indexing in the click handler relies on the same
                                    // list.
                                    resultadapter = new SearchresultlistAdapter(SearchActivity.this,list);
                                    listView.setAdapter(resultadapter);
                                    resultadapter.notifyDataSetChanged();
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

    /**
     * 输入监听
     */
    private class MyTextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Empty text shows history and hot sections and hides the result list, which matches
            // the state after a pick clears the field.
            if (s.length()==0){
                linear_search_history.setVisibility(View.VISIBLE);
                linear_search_hot.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }else {
                // Each non-empty change sends its own request, so typing "600" sends three; the
                // staleness check in search keeps only the latest.
                search(s);
                linear_search_history.setVisibility(View.GONE);
                linear_search_hot.setVisibility(View.GONE);
                // In results mode the hot stock section is hidden along with history and hot
                // sections.
                linear_search_hotstock.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }


}
