/*
 * Shows the intro page for an audio item. onCreateView inflates the layout and binds the four text
 * views. initView then copies the title, intro text, timestamp and listen count from the fragment
 * arguments into fields and writes them into the views. Binding has to come first, because the
 * views are filled straight after it.
 */
package com.quaterix.tlcj.ui.home.fragment_audioplayer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.NetUtil;

public class AudioplayingIntroFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_listennumber)
    TextView tv_listennumber;

    @BindView(R.id.tv_content)
    TextView tv_content;



    String title;
    String introduct;
    long time;
    String hits;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_audioplaying_intro, null, false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }
    public void initView(){
        // Without arguments the fields keep their defaults: title, introduct and hits stay null
        // and time stays 0. getLong also returns 0 when the "time" key is absent.
        if(getArguments()!=null){
            Bundle bundle = getArguments();
            title = bundle.getString("title");
            introduct = bundle.getString("introduct");
            time = bundle.getLong("time");
            hits = bundle.getString("hits");
        }
        initData();
        tv_title.setText(title);
        tv_content.setText(introduct);
        // String concatenation turns a null hits into the text "null" in front of the suffix.
        tv_listennumber.setText(hits+"人收听");
        tv_time.setText(DateUtils.FormatlongtoStringTime(time));
    }
    public void initData(){
        if(NetUtil.checkNetWork()){

        }
    }
    @Override
    public void lazyLoad() {

    }
}
