/*
 * Hosts a chart area with four switchable child fragments, a settings row and a pie view filled
 * once with eight values. Clicks on the tab rows reach onClick, which resets the tab colours and
 * calls the matching show...Tab method. Each of those methods opens a child-fragment transaction,
 * creates and adds its fragment on first use, hides every fragment created so far through
 * hideFragment, then shows its own and commits. The four child fragment fields are the shared
 * state: a null field means that tab has never been opened, and hideFragment relies on this to
 * skip it.
 */
package com.quaterix.tlcj.ui.stockmap.fragment_stock;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline.Stockdetails_fenshinew;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline.Stockdetails_stockday;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline.Stockdetails_stockmonth;
import com.quaterix.tlcj.ui.stockmap.fragment_stock.fragment_kline.Stockdetails_stockweek;
import com.quaterix.tlcj.ui.stockmap.utils.chart.PieChart.HorLinePieView;
import com.quaterix.tlcj.utils.UIHelper;

public class Stockdetails_Kline extends BaseFragment implements View.OnClickListener {

    /**
     * Bound by Stockdetails_Kline_ViewBinding; receives the eight-value data set once, in
     * initView.
     */
    @BindView(R.id.animation_pieview)
    HorLinePieView mPercentPieView;

    /**
     * Child chart fragments, one per tab; each stays null until its show...Tab method first runs,
     * and is then kept and reused so switching back does not recreate it.
     */
    Stockdetails_fenshinew mStockdetails_fenshi;
    Stockdetails_stockday mStockdetails_stockday;
    Stockdetails_stockweek mStockdetails_stockweek;
    Stockdetails_stockmonth mStockdetails_stockmonth;



    /**
     * Clickable tab rows; initView registers this fragment as their listener, and onClick tells
     * them apart by reference comparison.
     */
    @BindView(R.id.linear_fenshi)
    LinearLayout linear_fenshi;//fenshi
    @BindView(R.id.linear_kline)
    LinearLayout linear_kline;//日k
    @BindView(R.id.linear_zhoukline)
    LinearLayout linear_zhoukline;//周k
    @BindView(R.id.linear_yuekline)
    LinearLayout linear_yuekline;//月k
    @BindView(R.id.linear_canshu)
    LinearLayout linear_canshu;//参数

    /**
     * Each tab has a label and a matching background view; both are recoloured together, red when
     * selected and the neutral tab colour otherwise.
     */
    @BindView(R.id.tv_fenshi)
    TextView tv_fenshi;

    @BindView(R.id.tv_fenshibg)
    TextView tv_fenshibg;

    @BindView(R.id.tv_kline)
    TextView tv_kline;

    @BindView(R.id.tv_klinebg)
    TextView tv_klinebg;

    @BindView(R.id.tv_zhoukline)
    TextView tv_zhoukline;

    @BindView(R.id.tv_zhouklinebg)
    TextView tv_zhouklinebg;
    @BindView(R.id.tv_yuekline)
    TextView tv_yuekline;

    @BindView(R.id.tv_yueklinebg)
    TextView tv_yueklinebg;





    /**
     * Requires the bound views to be set already, since every step here dereferences them.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        linear_fenshi.setOnClickListener(this);
        linear_kline.setOnClickListener(this);
        linear_zhoukline.setOnClickListener(this);
        linear_yuekline.setOnClickListener(this);
        linear_canshu.setOnClickListener(this);


        // Opens the first tab at start-up without a click, so only its label and background turn
        // red; the others keep the colours from the layout.
        showMinuteTab();

        // Eight values paired index by index with the eight colours below.
        int[] data = {2, 30, 23,47, 10,29,20,43};
        int[] color = {getResources().getColor(R.color.stockkline_leftonecolor),
                getResources().getColor(R.color.stockkline_lefttwocolor),
                getResources().getColor(R.color.stockkline_leftthreecolor),
                getResources().getColor(R.color.stockkline_leftfourcolor),
                getResources().getColor(R.color.stockkline_rightonecolor),
                getResources().getColor(R.color.stockkline_righttwocolor),
                getResources().getColor(R.color.stockkline_rightthreecolor),
                getResources().getColor(R.color.stockkline_rightfourcolor)};
        mPercentPieView.setData(data, color);


    }



    /**
     * The other show...Tab methods follow the same pattern: highlight the tab, add the child on
     * first use, hide all children, then show this one.
     */
    private void showMinuteTab() {
        //修改 tab 颜色
        tv_fenshi.setTextColor(getResources().getColor(R.color.stockdetails_redcolor));
        tv_fenshibg.setBackgroundResource(R.color.stockdetails_redcolor);
        //修改结束
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        //判读是否已经实例化
        if (null == mStockdetails_fenshi) {
            mStockdetails_fenshi = new Stockdetails_fenshinew();
            // The container R.id.fragment receives each child only here, on first use, so a tab's
            // fragment is added at most once.
            transaction.add(R.id.fragment, mStockdetails_fenshi);

        }
        // Hides every created child, the target included; the show call after it in the same
        // transaction then leaves the target as the only visible one. Swapping the two calls would
        // leave it hidden.
        hideFragment(transaction);//代码复用
        transaction.show(mStockdetails_fenshi);
        transaction.commit();
    }

    private void showDayTab() {
        tv_kline.setTextColor(getResources().getColor(R.color.stockdetails_redcolor));
        tv_klinebg.setBackgroundResource(R.color.stockdetails_redcolor);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Same lazy creation as showMinuteTab; the day fragment is added to the shared container
        // only the first time.
        if (null == mStockdetails_stockday) {
            mStockdetails_stockday = new Stockdetails_stockday();
            transaction.add(R.id.fragment, mStockdetails_stockday);
        }
        hideFragment(transaction);//代码复用
        transaction.show(mStockdetails_stockday);
        transaction.commit();
    }

    private void showWeekTab() {

        tv_zhoukline.setTextColor(getResources().getColor(R.color.stockdetails_redcolor));
        tv_zhouklinebg.setBackgroundResource(R.color.stockdetails_redcolor);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (null == mStockdetails_stockweek) {
            mStockdetails_stockweek = new Stockdetails_stockweek();
            transaction.add(R.id.fragment, mStockdetails_stockweek);
        }
        hideFragment(transaction);//代码复用
        transaction.show(mStockdetails_stockweek);
        transaction.commit();
    }

    private void showMonthTab() {

        tv_yuekline.setTextColor(getResources().getColor(R.color.stockdetails_redcolor));
        tv_yueklinebg.setBackgroundResource(R.color.stockdetails_redcolor);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (null == mStockdetails_stockmonth) {
            mStockdetails_stockmonth = new Stockdetails_stockmonth();
            transaction.add(R.id.fragment, mStockdetails_stockmonth);
        }
        hideFragment(transaction);//代码复用
        transaction.show(mStockdetails_stockmonth);
        transaction.commit();
    }



    /**
     * Adds a hide operation for each non-null child field to the caller's transaction; it does not
     * commit, so the caller must.
     */
    private void hideFragment(FragmentTransaction transaction) {
        //防御性判断，只隐藏已实例化的 Fragment，避免产生异常

        if (mStockdetails_fenshi != null) {
            transaction.hide(mStockdetails_fenshi);
        }

        if (mStockdetails_stockday != null) {
            transaction.hide(mStockdetails_stockday);
        }

        if (mStockdetails_stockweek != null) {
            transaction.hide(mStockdetails_stockweek);
        }


        if (mStockdetails_stockmonth != null) {
            transaction.hide(mStockdetails_stockmonth);
        }

    }


    /**
     * Tabs are matched by identity against the bound rows, and the rows are distinct views, so at
     * most one branch below runs per click.
     */
    @Override
    public void onClick(View v) {


        // Unless the settings tab is clicked, every tab is reset to the neutral colour first, so
        // after a click only the tab re-coloured by the matching show...Tab method stays red.
        if (v != linear_canshu) {
            tv_fenshi.setTextColor(getResources().getColor(R.color.stockdetails_klinetab_color));
            tv_fenshibg.setBackgroundResource(R.color.stockdetails_klinetab_color);

            tv_kline.setTextColor(getResources().getColor(R.color.stockdetails_klinetab_color));
            tv_klinebg.setBackgroundResource(R.color.stockdetails_klinetab_color);

            tv_zhoukline.setTextColor(getResources().getColor(R.color.stockdetails_klinetab_color));
            tv_zhouklinebg.setBackgroundResource(R.color.stockdetails_klinetab_color);

            tv_yuekline.setTextColor(getResources().getColor(R.color.stockdetails_klinetab_color));
            tv_yueklinebg.setBackgroundResource(R.color.stockdetails_klinetab_color);
        }

        if (v == linear_fenshi) {


            showMinuteTab();
        }
        if (v == linear_kline) {


            showDayTab();
        }
        if (v == linear_zhoukline) {


            showWeekTab();
        }
        if (v == linear_yuekline) {


            showMonthTab();
        }
        // The settings row changes no fragment and no colour; it only shows a toast.
        if (v == linear_canshu) {


          UIHelper.ToastUtil1("没有参数可以设置");
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stocketdetails_kline;
    }
}
