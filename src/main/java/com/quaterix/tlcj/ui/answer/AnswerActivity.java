/*
 * Screen that posts a text answer for the question whose id comes in the launching intent.
 * Pressing the toolbar's submit button sends that id and the text from the image-text field
 * through the API service. The request runs on an IO thread and the reply is handled on the main
 * thread.
 */
package com.quaterix.tlcj.ui.answer;

import android.view.View;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseActivity;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.ImageTextView;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.quaterix.tlcj.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The teacher's answer to the question "id": 提交 sends the text; the screen closes once it is taken.
 */
public class AnswerActivity extends BaseActivity {

    @BindView(R.id.toolbarView)
    ToolBarView mToolBarView;
    @BindView(R.id.imageText)
    ImageTextView imageText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initView() {
        mToolBarView.setOnSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press sends a new request, so tapping again before the reply arrives posts
                // the answer again.
                ApiManager.getService().addAnswer(getIntent().getStringExtra("id"), imageText.getTextData())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            protected void onSuccess(InfoBean infoBean) {
                                UIHelper.ToastUtil1(infoBean.getMessage());
                                // The server message is shown whatever the result. Only an error
                                // value of 0 closes the screen, so after a failure the typed text
                                // stays for another try.
                                if (infoBean.getError() == 0) {
                                    finish();
                                }
                            }
                        });
            }
        });
    }
}
