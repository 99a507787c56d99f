/*
 * Shows a paged list of content items in a RecyclerView and opens a detail screen when an item is
 * tapped. initView reads the fragment arguments, builds the adapter and adds a scroll listener
 * that moves to the next page when the last row is reached. lazyLoad attaches the layout manager
 * and adapter and wires the item clicks. onResume calls initData, and getContentBean supplies the
 * Flowable for the current page, built from type, flag, teacherId and the inherited page counter.
 * The adapter, the click handler and the scroll check all read the same lists and adapter fields
 * from BaseContentFragment.
 */
package com.quaterix.tlcj.ui.content;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.NewsReaderActivity;
import com.quaterix.tlcj.ui.home.bean.LivelistBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ContentFragment extends BaseContentFragment {



    /**
     * Bound from the fragment_topic layout that getLayoutId returns.
     */
    @BindView(R.id.recyclerView_live)
    protected RecyclerView recyclerView;
    /**
     * Only "live" sends the parameter map to queryContent; any other value requests hot content by
     * page alone.
     */
    private String type;
    private String teacherId;
    /**
     * Selects which extra id filter getContentBean adds to the request.
     */
    private String flag;

    @Override
    public void lazyLoad() {
        // The scroll listener added in initView reads this field, so the bottom-of-list check
        // depends on lazyLoad having run first.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Wired after the adapter is set, because the adapter is created in initView and the
        // handler registers on it.
        initListViewClick();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic;
    }
    /**
     * Shared by lazyLoad, which creates it, and the scroll listener, which asks it for the last
     * visible row.
     */
    LinearLayoutManager linearLayoutManager;
    @Override
    protected void initView() {
        // Arguments are required here, since getString is called on the Bundle straight away.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        flag = bundle.getString("flag");
        teacherId = bundle.getString("teacherId");
        LogUtil.i("jingxuan", "type=" + type + "  flag " + flag + " ");

        //列表显示
        adapter = new ContentAdapter(lists,getContext(),getActivity());

        // 滚动到最后一项时加载下一页
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Runs when scrolling comes to rest. If 10 rows are loaded and row index 9
                // is visible, 9 + 1 == 10, so the page goes up by one and the next page is
                // fetched.
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    page += 1;
                    initData();
                }


            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    protected void initListViewClick() {
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            // Takes the tapped row's bean by the same position the adapter reports.
            LivelistBean.DataBean bean = lists.get(position);

            // channel_id arrives as a String and is parsed to an int, so a non-numeric value
            // throws NumberFormatException. Channels other than 53 and 54 do nothing.
            switch (Integer.parseInt(bean.getChannel_id())) {
                case 53:
                    Intent intent = new Intent();
                    intent.setClass(getActivity(),NewsReaderActivity.class);
                    // Channel 53 builds the detail URL with a contentId parameter and also passes
                    // the bean id as the liveId extra.
                    intent.putExtra("url", "http://api.sample.example/api/comment/oneLive?contentId="+bean.getId()+"&type=53");
                    intent.putExtra("liveId", bean.getId());
                    intent.putExtra("title", "直播详情页");

                    getContext().startActivity(intent);

                    break;
                case 54:
                    // Channel 54 needs a stored user id. Without one it opens UserCenterActivity
                    // with type 1 instead of the detail page.
                    if(UserUtils.readUserId() == null){
                        Intent intent0 = new Intent(getActivity(), UserCenterActivity.class);

                        intent0.putExtra("type",1);

                        getActivity().startActivity(intent0);
                    }else {
                        Intent intent2 = new Intent();
                        intent2.setClass(getActivity(),NewsReaderActivity.class);
                        // Uses an id parameter and the liveId1 extra, unlike the channel 53
                        // branch.
                        intent2.putExtra("url", "http://api.sample.example/api/comment/oneLive?id="+ bean.getId()+"&type=54");
                        intent2.putExtra("title", "内参详情页");
                        intent2.putExtra("liveId1", bean.getId());
                        getContext().startActivity(intent2);
                    }

                    break;
                default:
                    break;
            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including the first time it is shown.
        initData();
    }

    @Override
    protected Flowable<NewContentBean> getContentBean() {
            // Request map, for example type "live", page "2", pageSize "10" on the second page.
            HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
            map.put("page", "" + page);
            map.put("pageSize", "10");
            // A switch on a String dereferences it, so flag must be non-null. "subscriber" adds
            // the stored user id and "teacherId" adds the teacherId argument.
            switch (flag){
                case "subscriber":
                    map.put("subscriberId", UserUtils.readUserId());
                    break;
                case "teacherId":
                    map.put("teacherId", teacherId);
                    break;
                default:
                    break;
            }

            Flowable<NewContentBean> source;
            // Every live branch calls queryContent with the same map, so flag only changes what
            // the map holds. The non-live path ignores the map entirely.
            if ("live".equals(type)) {
                if ("subscriberId".equals(flag)) {
                    source = ApiManager.getService().queryContent(map);
                } else if ("teacherId".equals(flag)) {
                    source = ApiManager.getService().queryContent(map);
                }else {
                    source = ApiManager.getService().queryContent(map);
                }
            } else {
                source = ApiManager.getService().gethotContent(page);
            }
            return source;
    }
}
