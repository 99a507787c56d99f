/*
 * Shows one teacher's answer: the question, the teacher's name, avatar and time, and the answer
 * text. The content id comes from the launching intent. initData requests the details with the
 * user's session and third-party keys and moves the loading layout between Loading, Success, Empty
 * and Error. The reload action runs the same request again.
 */
package com.quaterix.tlcj.ui.answer;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.answer.bean.AnswerDetialsBean;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;
import com.weavey.loading.lib.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AnswerDetilsActivity extends BaseActivity {

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    @BindView(R.id.tv_quiz)
    TextView tv_title;
    @BindView(R.id.back)
    RelativeLayout back;
    String contentId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_detils;
    }

    @Override
    protected void initView() {
        loadinglayout.setStatus(LoadingLayout.Loading);
        loadinglayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
        // Without an intent no request is made, and the layout stays in the Loading state.
        if(getIntent()!=null){
            contentId = getIntent().getStringExtra("id");
            initData();
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnswerDetilsActivity.this.finish();
            }
        });
    }

    private void initData() {
        // With no network the request is skipped and the error view appears at once; reload can
        // retry from there.
        if(NetUtil.checkNetWork()){
            HashMap<String,String> map = new HashMap<>();
            // If either stored key is null, the HashMap keeps the null value under its key.
            map.put("sessionkey", UserUtils.readUserId());
            map.put("thirdkey",UserUtils.readThreeUserId());
            map.put("content_id",contentId);
            ApiManager.getService().teacherfaqdetails(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<AnswerDetialsBean>() {
                        @Override
                        protected void onSuccess(AnswerDetialsBean answerDetialsBean) {
                            super.onSuccess(answerDetialsBean);
                            // A code of 1 marks success. Any other code is shown as an error, the
                            // same as a failed request.
                            if(1==answerDetialsBean.getCode()){
                                loadinglayout.setStatus(LoadingLayout.Success);
                                if(null!=answerDetialsBean.getData()){
                                    tv_title.setText(answerDetialsBean.getData().getTitle());
                                    tv_username.setText(answerDetialsBean.getData().getGet_teacher().getNickname());
                                    // The creation time is formatted through DateUtils. The avatar
                                    // address is the cloud host prefix joined with the teacher's
                                    // image path.
                                    tv_time.setText(DateUtils.FormatlongtoStringTime(answerDetialsBean.getData().getCreatetime()));
                                    GlideUtils.loadImage(AnswerDetilsActivity.this,
                                            "http://cloud.example/"+answerDetialsBean.getData().getGet_teacher().getTeaimage(),
                                            iv_touxiang);
                                    // When the content is null, a fixed no-answer message is shown
                                    // instead of passing null to Html.fromHtml.
                                    if(null!=answerDetialsBean.getData().getContent()){
                                        tv_answer.setText(Html.fromHtml(answerDetialsBean.getData().getContent()));
                                    }else{
                                        tv_answer.setText("老师没有回答");
                                    }
                                }else{
                                    // A successful reply with no data object is treated as empty,
                                    // not as an error.
                                    loadinglayout.setStatus(LoadingLayout.Empty);
                                }
                            }else{
                                loadinglayout.setStatus(LoadingLayout.Error);
                            }
                        }

                        // Runs the base handler first, then switches to the error view so the user
                        // can reload.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            loadinglayout.setStatus(LoadingLayout.Error);
                        }
                    });
        }else{
            loadinglayout.setStatus(LoadingLayout.Error);
        }
    }
}
