/*
 * Shows one featured title, chosen by the "type" argument, and opens a detail page for it when
 * tapped. initSelectdata fetches the featured list, and a code-1 response with data fills
 * selectlist. The entry chosen by type then sets the title and the id, notictype and teacherId
 * fields. Tapping the title sends users without a user id to sign-in, and everyone else to a
 * detail page picked by notictype. Tapping the image opens another screen. The fetch also runs in
 * onStart and onResume.
 */
package com.quaterix.tlcj.ui.home.fragmentgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.NewsReaderActivity;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.quaterix.tlcj.ui.home.bean.SelectBean;
import com.quaterix.tlcj.ui.member.OpenServiceLiveActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectFragment extends BaseFragment implements View.OnClickListener{
    /**
     * One of "one" to "five", naming entries 0 to 4; the response switch needs it to be non-null.
     */
    private String type;
    @BindView(R.id.img_zhanji)
    ImageView img_title;
    @BindView(R.id.tv_select)
    MarqueeText tv_select;
    private List<SelectBean.DataBean> selectlist = new ArrayList<>();
    /**
     * id and notictype are set only by a handled response; the click handler reads both.
     */
    private String id;
    private String notictype;
    private String teacherId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not taken from a container.
        View  view = inflater.inflate(R.layout.fragment_selecttitle, null, false);
        ButterKnife.bind(this, view);
        // The request starts before initView reads type. The result reaches the main thread
        // through its message queue, so it is handled only after onCreateView returns and type is
        // set.
        initSelectdata();
        initView();
        lazyLoad();
        return view;
    }

    private void initView(){
        Bundle bundle =getArguments();
        if (bundle!=null){
            type=bundle.getString("type");
        }
        tv_select.setOnClickListener(this);
        img_title.setOnClickListener(this);
    }

    private void initSelectdata(){
        ApiManager.getService().getselectdata().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new NetSubscriber<SelectBean>() {
                    @Override
                    protected void onSuccess(SelectBean selectBean) {
                        // A response whose data is null, or whose code is not 1, changes nothing.
                        if (1 == selectBean.getCode()&&selectBean.getData()!=null) {
                            selectlist.clear();
                            selectlist.addAll(selectBean.getData());
                            // Each case reads its index directly, so "five" needs at least five
                            // entries. A value outside the five names leaves the fields unchanged.
                            switch (type){
                                case "one":
                                    tv_select.setText(selectlist.get(0).getTitle());
                                    id = String.valueOf(selectlist.get(0).getId());
                                    notictype = selectlist.get(0).getType();
                                    teacherId = selectlist.get(0).getTeacher_id();
                                    break;
                                case "two":
                                    tv_select.setText(selectlist.get(1).getTitle());
                                    id = String.valueOf(selectlist.get(1).getId());
                                    notictype = selectlist.get(1).getType();
                                    teacherId = selectlist.get(1).getTeacher_id();
                                    break;
                                case "three":
                                    tv_select.setText(selectlist.get(2).getTitle());
                                    id = String.valueOf(selectlist.get(2).getId());
                                    notictype = selectlist.get(2).getType();
                                    teacherId = selectlist.get(2).getTeacher_id();
                                    break;
                                case "four":
                                    tv_select.setText(selectlist.get(3).getTitle());
                                    id = String.valueOf(selectlist.get(3).getId());
                                    notictype = selectlist.get(3).getType();
                                    teacherId = selectlist.get(3).getTeacher_id();
                                    break;
                                case "five":
                                    tv_select.setText(selectlist.get(4).getTitle());
                                    id = String.valueOf(selectlist.get(4).getId());
                                    notictype = selectlist.get(4).getType();
                                    teacherId = selectlist.get(4).getTeacher_id();
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Refetches each time the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        initSelectdata();
    }

    /**
     * Fetches again on resume as well, so a first display sends the request three times.
     */
    @Override
    public void onResume() {
        super.onResume();
        initSelectdata();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_select:
                // Only the main user id is checked here; a third-party id alone still leads to
                // sign-in.
                if (UserUtils.readUserId()==null){
                    Intent intent=new Intent(getActivity(), UserCenterActivity.class);
                    intent.putExtra("type",1);
                    getActivity().startActivity(intent);
                }else {
                    initDetailsdata();
                }
                break;
            // Opens its screen without any extras and whether or not the user is signed in.
            case R.id.img_zhanji:
                Intent intent = new Intent(getActivity(), OpenServiceLiveActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }


    private void initDetailsdata(){
            // Comparing from the literal side means a null notictype, with no response handled
            // yet, matches no branch and nothing opens. Any other value also opens nothing.
            if ("5".equals(notictype)) {
                Intent intent = new Intent(getActivity(), NewsReaderActivity.class);
                // Type "5" passes the id as the contentId query value.
                intent.putExtra("url", "http://app.example/api/comment/oneLive?contentId=" + id + "&type=5");
                intent.putExtra("title", "直播详情页");
                getActivity().startActivity(intent);
            } else if ("12".equals(notictype)) {
                Intent intent = new Intent(getActivity(), NewsReaderActivity.class);
                // Type "12" passes the id as the id query value.
                intent.putExtra("url", "http://app.example/api/comment/oneLive?id=" + id + "&type=12");
                intent.putExtra("title", "内参详情页");
                getActivity().startActivity(intent);
            } else if ("15".equals(notictype)) {
                Intent intent = new Intent(getActivity(), NewsReaderActivity.class);
                // Type "15" uses a notice page, and only this branch adds the type extra.
                intent.putExtra("url", "http://app.example/h5/notice/show?id=" + id);
                intent.putExtra("title", "详情页");
                intent.putExtra("type", notictype);
                LogUtil.i("selectUrl","http://app.example/h5/notice/show?id=" + id);
                getActivity().startActivity(intent);
            }
    }

}
