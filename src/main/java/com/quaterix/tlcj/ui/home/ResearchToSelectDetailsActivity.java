/*
 * Shows one research pick in detail: stock name and code, time, price ranges, position, operation,
 * report texts, the adviser's name and certificate number, and two hotline numbers. The id from
 * the launching intent goes into the lesson-details request, and the reply fills the text views on
 * the main thread. Apart from the name and time, a field that comes back empty leaves its view
 * with the text it already had.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.bean.NewestHomeLessonDetailsBean;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 研究初选详情
 */
public class ResearchToSelectDetailsActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_codename)
    TextView tv_codename;//股票名称
    @BindView(R.id.tv_time)
    TextView tv_time;//时间
    @BindView(R.id.tv_codenumber)
    TextView tv_codenumber;//股票代码
    @BindView(R.id.tv_buyprice)
    TextView tv_buyprice;//买入价格
    @BindView(R.id.tv_sellprice)
    TextView tv_sellprice;//卖出价格
    @BindView(R.id.tv_stoploss)
    TextView tv_stoploss;//止损价格
    @BindView(R.id.tv_positions)
    TextView tv_positions;//建议仓位
    @BindView(R.id.tv_type)
    TextView tv_type;//操作
    @BindView(R.id.tv_researchreport)
    TextView tv_researchreport;//研究报告
    @BindView(R.id.tv_handout)
    TextView tv_handout;//讲义入口
    @BindView(R.id.tv_disclaimer)
    TextView tv_disclaimer;//使用说明
    @BindView(R.id.tv_teachername)
    TextView tv_teachername;//姓名
    @BindView(R.id.tv_teachernumber)
    TextView tv_teachernumber;//证书编码
    @BindView(R.id.tv_servicetel)
    TextView tv_servicetel;//电话客服
    @BindView(R.id.tv_complaintstel)
    TextView tv_complaintstel;//投诉电话
    /**
     * Lesson id from the 'id' extra. The request is sent only when an intent exists, so without
     * one the screen loads nothing.
     */
    String id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_research_to_select_details;
    }

    @Override
    protected void initView() {
        Intent intent=getIntent();
        if(intent!=null){
            id=intent.getStringExtra("id");
            initDate();

        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends the id, plus the session key when a user id is stored. Without a network nothing is
     * requested and the views keep their layout text.
     */
    private void initDate() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() == null) {
                map.put("id", id);

            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("id", id);
            }
            ApiManager.getService().getnewestlessondetails(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<NewestHomeLessonDetailsBean>() {
                @Override
                protected void onSuccess(NewestHomeLessonDetailsBean lessonDetailsBean) {
                    super.onSuccess(lessonDetailsBean);
                    // The screen is filled only for code 1 with non-null content. When content is
                    // null, the teacher and hotline data are skipped as well.
                    if (1 == lessonDetailsBean.getCode()) {
                        if(null==lessonDetailsBean.getData().getContent()){

                        }else{
                            NewestHomeLessonDetailsBean.DataBean.ContentBean contentBean=lessonDetailsBean.getData().getContent();
                            NewestHomeLessonDetailsBean.DataBean.TeacherBean teacherBean=lessonDetailsBean.getData().getTeacher();
                            List<NewestHomeLessonDetailsBean.DataBean.HotLinebean> hotLinebeen=lessonDetailsBean.getData().getHotline();
                            if(contentBean!=null){
                                if(!TextUtils.isEmpty(contentBean.getName())){
                                }
                                // The name and time are set without an empty check. The time is
                                // formatted from createtime by DateUtils.
                                tv_codename.setText(contentBean.getName());
                                tv_time.setText(DateUtils.FormatlongtoStringTimeyean(contentBean.getCreatetime()));
                                if(!TextUtils.isEmpty(contentBean.getStock())){
                                    tv_codenumber.setText(contentBean.getStock());
                                }
                                // A range is shown only when both ends are present, joined as "low
                                // - high"; for example, "10.2" and "10.5" become "10.2 - 10.5".
                                if(!TextUtils.isEmpty(contentBean.getBuy_price())&&!TextUtils.isEmpty(contentBean.getBuy_price1())){
                                    tv_buyprice.setText(contentBean.getBuy_price()+" - "+contentBean.getBuy_price1());
                                }
                                if(!TextUtils.isEmpty(contentBean.getStop_price())&&!TextUtils.isEmpty(contentBean.getStop_price1())){
                                    tv_sellprice.setText(contentBean.getStop_price()+" - "+contentBean.getStop_price1());
                                }
                                if(!TextUtils.isEmpty(contentBean.getSell_price())){
                                    tv_stoploss.setText(contentBean.getSell_price());
                                }
                                if(!TextUtils.isEmpty(contentBean.getPosition())){
                                    // The position gets a percent sign, so "30" is shown as "30%".
                                    tv_positions.setText(contentBean.getPosition()+"%");
                                }
                                if(!TextUtils.isEmpty(contentBean.getOperation())){
                                    // Operation codes "1" to "4" become buy, add to position,
                                    // reduce position and sell. Any other code leaves tv_type
                                    // unchanged.
                                    if("1".equals(contentBean.getOperation())){
                                        tv_type.setText("买入");
                                    }else if("2".equals(contentBean.getOperation())){
                                        tv_type.setText("补仓");
                                    }else if("3".equals(contentBean.getOperation())){
                                        tv_type.setText("减仓");
                                    }else if("4".equals(contentBean.getOperation())){
                                        tv_type.setText("卖出");
                                    }
                                }
                                if(!TextUtils.isEmpty(contentBean.getNewspaper())){
                                    tv_researchreport.setText(contentBean.getNewspaper());
                                }
                                if(!TextUtils.isEmpty(contentBean.getRecom_description())){
                                    tv_handout.setText(contentBean.getRecom_description());
                                }
                                if(!TextUtils.isEmpty(contentBean.getDisclaimer())){
                                    tv_disclaimer.setText(contentBean.getDisclaimer());
                                }
                            }
                            if(teacherBean!=null){
                                if(!TextUtils.isEmpty(teacherBean.getNickname())){
                                    tv_teachername.setText(teacherBean.getNickname());
                                }
                                if(!TextUtils.isEmpty(teacherBean.getCert_number())){
                                    tv_teachernumber.setText(teacherBean.getCert_number());
                                }
                            }
                            // The first hotline entry is the service number and the second is the
                            // complaints number. Each is checked for size, null and emptiness
                            // before use, so a one-entry list fills only the service line.
                            if(hotLinebeen!=null&&hotLinebeen.size()>0&&hotLinebeen.get(0)!=null){
                                if(!TextUtils.isEmpty(hotLinebeen.get(0).getValue())){
                                    tv_servicetel.setText(hotLinebeen.get(0).getValue());
                                }
                                if(hotLinebeen.size()>1&&hotLinebeen.get(1)!=null&&!TextUtils.isEmpty(hotLinebeen.get(1).getValue())){
                                    tv_complaintstel.setText(hotLinebeen.get(1).getValue());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Failures are left to NetSubscriber's own handling, and the views keep
                    // whatever text they already had.
                    super.onError(e);
                }
            });

        }
    }
}
