/*
 * Shows one teacher record title, chosen by the "type" argument, plus today's date, and opens a
 * detail or sign-in screen when the title is tapped. initView reads "type" and "teacherId" from
 * the arguments, then starts the request. A code-1 response fills selectList and, for a matching
 * type, sets the title text and the id that the click handler needs. The request and the date
 * refresh run again in onStart and onResume, so a first display can trigger three requests. The
 * click handler picks sign-in, phone binding or the detail page from the stored account ids and
 * id.
 */
package com.quaterix.tlcj.ui.home.fragmentgroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.quaterix.tlcj.ui.member.Bean.TeacherzhanjiBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AnnouncementSelectFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Expected to be one of "one" to "four"; it picks which response entry is shown.
     */
    private String type;

    @BindView(R.id.tv_select)
    MarqueeText tv_select;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private List<TeacherzhanjiBean.DataBean> selectList = new ArrayList<>();
    /**
     * Stays null until a matching entry is shown, and the detail page opens only once it is set.
     */
    private String id;
    private String noticeType;
    /**
     * Read from the arguments and sent with the request, so the list is for that teacher.
     */
    private String teacherId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_announcement, null, false);
        // Binding must happen before initView, which sets a listener on tv_select.
        ButterKnife.bind(this, view);
        initView();
        lazyLoad();
        return view;
    }
    private void initView(){
        // With no arguments, type and teacherId stay null.
        Bundle bundle =getArguments();
        if (bundle!=null){
            type=bundle.getString("type");
            teacherId = bundle.getString("teacherId");
        }
        tv_select.setOnClickListener(this);
        initSelectData();
        getTime();
    }

    public void getTime(){
        // Year, month and day with zero padding, formatted in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new  Date(System.currentTimeMillis());//获取当前时间
        String    date    =    formatter.format(curDate);
        tv_time.setText(date);
    }


    private void initSelectData(){
        // Sends the user id, the third-party user id and teacherId; the call runs on an IO thread
        // and the result is handled on the main thread.
        ApiManager.getService().teacherzhanjilist(UserUtils.readUserId(),UserUtils.readThreeUserId(),teacherId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new NetSubscriber<TeacherzhanjiBean>() {
                    @Override
                    protected void onSuccess(TeacherzhanjiBean teacherzhanjiBean) {
                        // Any code other than 1 leaves the list, title and id as they were.
                        if (1==teacherzhanjiBean.getCode()){
                            // Clearing first makes each response replace the list instead of
                            // adding to it.
                            selectList.clear();
                            selectList.addAll(teacherzhanjiBean.getData());
                            // indexOf gives -1 for a type outside the four names, so the test
                            // passes for any list size. The switch then matches no case. Example:
                            // type "three" gives index 2, so a response with 3 entries passes and
                            // one with 2 does not.
                            if (selectList.size() > Arrays.asList("one","two","three","four").indexOf(type)){
                                // "one" to "four" pick indices 0 to 3, and the entry is shown only
                                // when the response holds at least index+1 entries. `type` must be non-null, since
                                // switching on a null String throws NullPointerException. Any
                                // other value leaves the fields as they were.
                                switch (type){
                                    case "one":
                                        tv_select.setText(selectList.get(0).getTitle());
                                        id = String.valueOf(selectList.get(0).getId());
                                        noticeType = selectList.get(0).getType();
                                        break;
                                    case "two":
                                        tv_select.setText(selectList.get(1).getTitle());
                                        id = String.valueOf(selectList.get(1).getId());
                                        noticeType = selectList.get(1).getType();
                                        break;
                                    case "three":
                                        tv_select.setText(selectList.get(2).getTitle());
                                        id = String.valueOf(selectList.get(2).getId());
                                        noticeType = selectList.get(2).getType();
                                        break;
                                    case "four":
                                        tv_select.setText(selectList.get(3).getTitle());
                                        id = String.valueOf(selectList.get(3).getId());
                                        noticeType = selectList.get(3).getType();
                                        break;
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Fetches again each time the fragment becomes visible, so the title follows the server.
     */
    @Override
    public void onStart() {
        super.onStart();
        initSelectData();
        getTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        initSelectData();
        getTime();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onClick(View v) {
        // Only the title view is registered with this listener.
        switch (v.getId()){
            case R.id.tv_select:
                    initDetailsdata();
                break;
        }
    }

    /**
     * There are three states. With no account id at all, sign-in opens with type 1. With only a
     * third-party id, phone binding opens. Otherwise, once a successful response has set an id, the
     * record detail opens for that id.
     */
    private void initDetailsdata(){
            if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            } else if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() != null){
                Intent intent=new Intent(getActivity(), BindPhoneActivity.class);
                startActivity(intent);
            }else if (id != null) {
                Intent intent=new Intent(getActivity(), LiveBAction_h5Activity.class);
                // The record id is appended to the detail page address as its id query value.
                intent.putExtra("url","http://app.example/index/baimo/show/zhanjidetails?id="+id);
                // The id is also passed as its own extra beside the address.
                intent.putExtra("id",String.valueOf(id));
                intent.putExtra("title","战绩详情");
                startActivity(intent);
            }
    }
}
