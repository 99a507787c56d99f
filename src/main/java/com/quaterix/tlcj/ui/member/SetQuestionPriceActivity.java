/*
 * Lets a user set a question price. The toolbar's submit click reads the text field and rejects an
 * empty value, or one that starts with 0 but is longer than one character. Otherwise it sends the
 * price with the action "setAskPrice" through the API service. The request runs on an IO thread,
 * its result is handled on the main thread, and the screen closes once a response arrives.
 */
package com.quaterix.tlcj.ui.member;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseSwipeActivity;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.quaterix.tlcj.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SetQuestionPriceActivity extends BaseSwipeActivity {
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.toolbarView)
    ToolBarView toolBarView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_price;
    }

    @Override
    protected void initView() {
        toolBarView.setOnSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price=etPrice.getText().toString().trim();
                if ("".equals(price)){
                    UIHelper.ToastUtil("价格不能为空");
                }else {
                    // Runs only after the empty check, so substring(0, 1) always has a character
                    // to take. With the next test, "0" and "50" pass while "05" and "0.5" are
                    // rejected.
                    String fir = price.substring(0, 1);
                    Log.i("fir", "" + fir);
                    // a price with a leading zero is rejected unless it is just "0"
                    if ("0".equals(fir)&&price.length()>1){
                        UIHelper.ToastUtil("价格输入有误");
                    }else {
                        ApiManager.getService().setQusetionPrice("setAskPrice", price)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NetSubscriber<InfoBean>() {
                                    @Override
                                    public void onSuccess(InfoBean infoBean) {
                                        if (0 != infoBean.getError()) {
                                            UIHelper.ToastUtil(infoBean.getMessage());
                                        }
                                        // Reached for every successful response, so the screen
                                        // also closes after the toast when the error code is not
                                        // 0.
                                        finish();
                                    }

                                });
                    }
                }
            }

        });

    }
}
