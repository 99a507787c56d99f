/*
 * Shows the teacher and the product or channel introduction for one piece of content, and lets the
 * user follow or unfollow that teacher. initView reads the content id from the arguments, and each
 * onResume refetches the lesson details through initData and fills the views. A successful load
 * stores the response sections, teacherId and subs in fields. The click listeners and the follow
 * calls read and update those fields. AddSubscribe and RemoveSubscribe change subs, the label and
 * the stored teacher bean only after the server answers with code 1.
 */
package com.quaterix.tlcj.ui.player.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.home.bean.NewestHomeLessonDetailsBean;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PlayerIntrotextFragment extends BaseFragment {

    @BindView(R.id.iv_teachericon)
    ImageView iv_teachericon;

    @BindView(R.id.tv_teachername)
    TextView tv_teachername;

    @BindView(R.id.tv_certificatenumber)
    TextView tv_certificatenumber;

    @BindView(R.id.tv_teacherintro)
    TextView tv_teacherintro;

    @BindView(R.id.tv_attention)
    TextView tv_attention;

    @BindView(R.id.tv_productname)
    TextView tv_productname;

    @BindView(R.id.tv_producttag)
    TextView tv_producttag;

    @BindView(R.id.tv_productintro)
    TextView tv_productintro;

    @BindView(R.id.linear_introbg)
    LinearLayout linear_introbg;

    /**
     * These four fields hold sections of the latest successful response and stay null until then;
     * any section the server omits is stored as null.
     */
    NewestHomeLessonDetailsBean.DataBean.TeacherBean mTeacherBean;

    NewestHomeLessonDetailsBean.DataBean.Teachannelbean mTeachannelbean;

    NewestHomeLessonDetailsBean.DataBean.ProductChannerBean mProductChannerBean;

    NewestHomeLessonDetailsBean.DataBean.ContentBean mContentBean;

    /**
     * The teacher id as text, for example 42 becomes "42". It is sent as teacherid in the follow
     * calls and passed to the teacher home screen; it is null before the first load.
     */
    String teacherId;

    String type;

    /**
     * Content id from the "contentid" argument; it stays null when the fragment has no arguments
     * and is then sent as null.
     */
    String id;

    /**
     * Request map shared by both follow calls; each call puts the same three keys, so the values
     * are overwritten rather than added.
     */
    HashMap<String,String> map = new HashMap<>();

    /**
     * Follow state for the label and the click branch, where 1 means followed and 0 means not
     * followed.
     */
    int subs = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playerintrotext;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments()!=null){
            id = getArguments().getString("contentid");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume, so the follow state and texts refresh when the user
        // comes back, for example after logging in from the follow button.
        initData();
    }

    public void initData() {
        // When offline nothing is requested and the views keep their earlier content.
        if (NetUtil.checkNetWork()) {
            // This local map hides the field map, so the detail request never carries keys left
            // over from a follow call.
            HashMap<String,String> map = new HashMap<>();
            // The session key is sent only when a user id is stored; the content id is sent in
            // both cases.
            if (UserUtils.readUserId()==null){
                map.put("id",id);
            }else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("id",id);
            }
            ApiManager.getService().getnewestlessondetails(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<NewestHomeLessonDetailsBean>() {
                @Override
                protected void onSuccess(NewestHomeLessonDetailsBean lessonDetailsBean) {
                    super.onSuccess(lessonDetailsBean);
                    // Only code 1 updates anything; other codes and a null data section leave the
                    // screen unchanged.
                    if (lessonDetailsBean.getCode()==1){
                        if (lessonDetailsBean.getData()!=null){
                            mTeacherBean = lessonDetailsBean.getData().getTeacher();

                            mTeachannelbean = lessonDetailsBean.getData().getTeachannel();

                            mProductChannerBean = lessonDetailsBean.getData().getProductChannel();

                            mContentBean = lessonDetailsBean.getData().getContent();

                            if (mTeacherBean!=null){

                                teacherId = String.valueOf(mTeacherBean.getId());

                                subs = mTeacherBean.getIs_subs();

                                tv_teachername.setText(mTeacherBean.getSurname());
                                // Paths that contain "http" are loaded as given; any other path is
                                // prefixed with a fixed image host, so "a/b.jpg" becomes that host
                                // followed by "a/b.jpg". A null path loads nothing.
                                if (mTeacherBean.getTeaimage()!=null){
                                    if (mTeacherBean.getTeaimage().contains("http")){
                                        GlideUtils.loadImage(getActivity(),mTeacherBean.getTeaimage(),iv_teachericon);
                                    }else {
                                        GlideUtils.loadImage(getActivity(), "http://images.example/"+mTeacherBean.getTeaimage(),iv_teachericon);
                                    }
                                }
                                tv_certificatenumber.setText(mTeacherBean.getCert_number());
                                tv_teacherintro.setText(mTeacherBean.getIntroduce());
                            }

                            // A product channel takes precedence: it supplies the title and
                            // introduction, and the teacher channel supplies only the tag. Without
                            // a product channel, the content name is the title and the teacher
                            // channel gives the introduction and tag.
                            if (mProductChannerBean!=null){
                                tv_productname.setText(mProductChannerBean.getName());
                                if (!TextUtils.isEmpty(mProductChannerBean.getIntroduct())){
                                    tv_productintro.setText(mProductChannerBean.getIntroduct());
                                }else {
                                    // An empty introduction hides the whole introduction block; no
                                    // later load in this class makes it visible again.
                                    linear_introbg.setVisibility(View.GONE);
                                }
                                if (mTeachannelbean!=null){
                                    tv_producttag.setText(mTeachannelbean.getName());
                                }
                            }else if (mTeachannelbean!=null){

                                if (mContentBean!=null){
                                     tv_productname.setText(mContentBean.getName());
                                }
                                if (!TextUtils.isEmpty(mTeachannelbean.getIntroduct())){
                                    tv_productintro.setText(mTeachannelbean.getIntroduct());
                                }else {
                                    linear_introbg.setVisibility(View.GONE);
                                }
                                tv_producttag.setText(mTeachannelbean.getName());
                            }

                            // Without a stored user id the teacher counts as not followed,
                            // whatever the server reported.
                            if (UserUtils.readUserId() == null){
                                subs = 0;
                            }

                            // Any value of subs other than 0 or 1 leaves the label as it was.
                            if (subs==1){
                                tv_attention.setText("已关注");
                            }else if (subs==0){
                                tv_attention.setText("+ 关注");
                            }

                            // Listeners are set again on every successful load. They read the
                            // fields at click time, so they see later changes to teacherId and
                            // subs.
                            iv_teachericon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), TeacherHomeNewActivity.class);
                                    intent.putExtra("teacherId", teacherId);
                                    startActivity(intent);
                                }
                            });

                            tv_attention.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // When neither id is stored, the user is sent to the user
                                    // center with type 1 instead of calling the server.
                                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                                        Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                                        intent.putExtra("type", 1);
                                        startActivity(intent);
                                    }else if (subs==1){
                                        RemoveSubscribe();
                                    }else if (subs==0){
                                        AddSubscribe();
                                    }
                                }
                            });
                        }
                    }
                }
                @Override
                protected void onError(ApiException.ResponseThrowable e) {
                    // Errors only reach the base subscriber; the views keep what they showed
                    // before.
                    super.onError(e);
                }
            });
        }
    }

    /**
     * On code 1 this sets the label, subs and the teacher bean together, so the next click
     * unfollows. Any other code changes nothing and shows no message.
     */
    private void AddSubscribe() {
        map.put("sessionkey",UserUtils.readUserId());
        map.put("thirdkey",UserUtils.readThreeUserId());
        map.put("teacherid",teacherId);
        ApiManager.getService().guanzhuteacher(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode()==1){
                    tv_attention.setText("已关注");
                    subs = 1;
                    mTeacherBean.setIs_subs(1);
                }
            }
        });
    }

    /**
     * Mirrors AddSubscribe, but on success it sets everything back to not followed, and a failure
     * code shows the server message as a toast.
     */
    private void RemoveSubscribe() {
        map.put("sessionkey",UserUtils.readUserId());
        map.put("thirdkey",UserUtils.readThreeUserId());
        map.put("teacherid",teacherId);
        ApiManager.getService().unguanzhuteacher(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode()==1){
                    tv_attention.setText("+ 关注");
                    mTeacherBean.setIs_subs(0);
                    subs = 0;
                }else {
                    UIHelper.ToastUtil(baseBean.getMsg());
                }
            }
        });
    }

}
