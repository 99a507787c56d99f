/*
 * Lists the signed-in user's subscribed teachers and offers a sign-in button to users who are not
 * signed in. On creation, lazyLoad runs initView, which binds the adapter to the lists field and
 * sets the row and button click handlers. Each onResume switches between the sign-in panel and the
 * list panel by user id and, when a network is available, requests page _page. The response
 * refills lists in place and notifies the adapter. Tapping a row opens that teacher's home screen.
 */
package com.quaterix.tlcj.ui.home.fragmentgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.callBack.OnItemClickListener;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.MySubscriptionAdapter;
import com.quaterix.tlcj.ui.member.Bean.TeacherBean;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MySubscriptionFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.lin_sub)
    LinearLayout lin_sub;
    @BindView(R.id.lin_login)
    LinearLayout lin_login;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.recyclerView_live)
    RecyclerView recyclerView;
    private MySubscriptionAdapter adapter;
    /**
     * Nothing shown changes it, so it stays 0 and each response first clears the list.
     */
    private int _page = 0;
    /**
     * Read from the host activity's intent, so it can become null when that extra is absent.
     */
    private String type = "";
    /**
     * The adapter is built on this list, and the row click handler reads it by position.
     */
    private List<TeacherBean.DataBean> lists = new ArrayList<TeacherBean.DataBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, so its layout params come from the
        // container.
        View view = inflater.inflate(R.layout.fragment_more_teacherfragment, container, false);
        ButterKnife.bind(this, view);
        // Calls initView, so the adapter and click handlers are ready before the view is returned.
        lazyLoad();
        return view;
    }


    @Override
    public void lazyLoad() {
        initView();
    }

    protected void initView(){
        button.setOnClickListener(this);
        //初始化传递值
        Intent intent1 = getActivity().getIntent();
        if (intent1 != null) {
            type = intent1.getStringExtra("type");
        }
        if (type != null && type.equals("myTeacher")) {
        }
        adapter = new MySubscriptionAdapter(getActivity(), lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // The position indexes lists directly, so the tapped row's teacher id is sent as
        // "teacherId".
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClickListener(View parent, View view, int position, int id) {
                Intent intent = new Intent(getActivity(), TeacherHomeNewActivity.class);
                intent.putExtra("teacherId",lists.get(position).getId());
                startActivity(intent);
            }
        });

    }

    private void initData() {

        // A null user id means not signed in, so the sign-in panel shows and the list panel hides.
        if (UserUtils.readUserId() == null) {
            lin_login.setVisibility(View.VISIBLE);
            lin_sub.setVisibility(View.GONE);
        } else {
            lin_login.setVisibility(View.GONE);
            lin_sub.setVisibility(View.VISIBLE);
        }
        // With no network the panels still switch, but no request is sent and the list keeps its
        // rows.
        if (NetUtil.checkNetWork()) {
            getMyTeacher();
        }
    }

    private void getMyTeacher() {
        // Requests page _page; the result is handled on the main thread, where the adapter is
        // notified.
        ApiManager.getService().getSubScribeRemark(_page).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new NetSubscriber<TeacherBean>() {
                    @Override
                    public void onSuccess(TeacherBean teacherBean) {
                        // Page 0 replaces the list, so repeated resumes do not duplicate rows.
                        if (_page == 0) {
                            lists.clear();
                        }
                        // Only code 1 adds rows. Any other code shows the emptied list and the
                        // server's msg as a toast.
                        if (teacherBean.getCode() == 1) {
                            lists.addAll(teacherBean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                            UIHelper.ToastUtil(teacherBean.getMsg());
                        }
                    }
                });

    }

    /**
     * Adds nothing; data loading happens in onResume.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back after signing in shows the list panel and reloads
        // it.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button:
                // Opens the user center with type 1, as the sign-in entry point.
                Intent i = new Intent(getActivity(), UserCenterActivity.class);
                i.putExtra("type",1);
                getActivity().startActivity(i);
                break;
        }
    }
}
