/*
 * Shows a paged ranking of tips given to one teacher and lets the user tip that teacher from a
 * header row of fixed amounts or a custom amount. initView builds the header from the teacher id,
 * icon and name in the launching Intent and attaches an adapter over the shared list. onStart,
 * pull-to-refresh and load-more each set the page field and then call initData, whose callback
 * clears the list only for page 0 and appends rows otherwise. Picking an amount stores it in
 * paymoney, asks for confirmation, then opens a payment popup whose clicks itemsOnClick routes to
 * a payment helper or, for coins, to a second confirmation.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mob.MobSDK;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.base.SwipeRefreshLayout;
import com.quaterix.tlcj.ui.member.Bean.RewardRankBean;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.PupSelectPay;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.VirtualUtils;
import com.quaterix.tlcj.utils.VirtualpayAlertIosDialog;
import com.quaterix.tlcj.utils.WXUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the back arrow and the six amount chips in the list header;
 * clicks inside the payment popup go to the separate itemsOnClick listener instead.
 */
public class RewardRanklistAll extends BaseActivity implements View.OnClickListener{

    /**
     * Zero-based page index, sent to the server as a string; 0 means replace the list, higher
     * values append. Example: from a fresh start, two load-more gestures request page 1 and then
     * page 2.
     */
    private int page = 0;

    @BindView(R.id.listview)
    ListView listview;
    /**
     * Backing data for the adapter, shared by reference, so changing it and then calling
     * notifyDataSetChanged updates the view; it holds every page loaded since the last page-0
     * response.
     */
    private List<RewardRankBean.RowsBean> list = new ArrayList<>();

    RewardRankAdapter adapter;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    SwipeRefreshLayout.OnRefreshListener listener;

    View firstLayout;
    TextView tv_teachername;
    ImageView img_teachericon;

    ImageView img_back;

    /**
     * Amount chips in the header; rmb0 opens the custom-amount dialog instead of carrying a fixed
     * amount.
     */
    TextView rmb0,rmb10,rmb20,rmb30,rmb50,rmb100;

    String teachername;
    String teacherIcon;
    String teacherId;
    /**
     * Copy of paymoney taken when the popup's pay button is pressed.
     */
    String moneypay;
    /**
     * Amount last chosen, from a fixed chip or the custom dialog; kept as a string and passed
     * through the confirmation dialogs into the payment calls.
     */
    String paymoney;
    /**
     * Method index read from the popup; itemsOnClick handles 0 and 1.
     */
    int paytype;

    /**
     * Category string handed to VirtualUtils with each coin tip.
     */
    String virtualtype = "reward";

    AlertIosDialog alertIosDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_ranklist_all;
    }

    @Override
    protected void initView() {
        // Built here because the coin row in itemsOnClick reuses this instance, so it has to exist
        // before any popup click.
        virtualpayAlertIosDialog = new VirtualpayAlertIosDialog(this);
        // The header is inflated without a parent and added to the list, so it scrolls with the
        // rankings; its views are looked up on firstLayout, not through the activity.
        firstLayout = LayoutInflater.from(MobSDK.getContext()).inflate(R.layout.addview_rewardrank_view, null);
        tv_teachername = (TextView) firstLayout.findViewById(R.id.tv_teachername);
        img_teachericon = (ImageView) firstLayout.findViewById(R.id.img_teachericon);
        img_back = (ImageView) firstLayout.findViewById(R.id.back);
        rmb0 = (TextView) firstLayout.findViewById(R.id.rmb0);
        rmb10 = (TextView) firstLayout.findViewById(R.id.rmb10);
        rmb20 = (TextView) firstLayout.findViewById(R.id.rmb20);
        rmb30 = (TextView) firstLayout.findViewById(R.id.rmb30);
        rmb50 = (TextView) firstLayout.findViewById(R.id.rmb50);
        rmb100 = (TextView) firstLayout.findViewById(R.id.rmb100);
        // Added before setAdapter; the header takes ListView position 0, so ranked rows start at
        // position 1.
        listview.addHeaderView(firstLayout);
        alertIosDialog = new AlertIosDialog(this);
        Intent intent = getIntent();
        // Without an Intent the three teacher fields stay null.
        if (intent != null) {
            teacherId = intent.getStringExtra("teacherId");
            teacherIcon = intent.getStringExtra("teacherIcon");
            teachername = intent.getStringExtra("teachername");
        }

        // The icon value is appended to a fixed media prefix to form the image address.
        GlideUtils.loadImage(this, "http://media.example/" + teacherIcon,img_teachericon);
        tv_teachername.setText(teachername);
        adapter = new RewardRankAdapter(this, list);
        listview.setAdapter(adapter);

        img_back.setOnClickListener(this);
        rmb0.setOnClickListener(this);
        rmb10.setOnClickListener(this);
        rmb20.setOnClickListener(this);
        rmb30.setOnClickListener(this);
        rmb50.setOnClickListener(this);
        rmb100.setOnClickListener(this);

        // Only listeners are wired here; loading itself is started from onStart.
        initRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so the ranking is requested again from the first page whenever
        // the screen returns to the foreground.
        page = 0;
        initData();
    }

    private void initRefresh() {
        refreshlayout.setColor(android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent);
        refreshlayout.setRefreshing(false);
        // Pull-to-refresh resets to page 0, so the callback clears the list before adding the
        // first page.
        listener = () -> {
            page = 0;
            initData();
        };

        refreshlayout.setOnRefreshListener(listener);
        // Load-more advances the page before requesting. If the network is down, initData steps it
        // back so the failed attempt skips no page. Example: at page 2 with no network, page
        // becomes 3 and then returns to 2.
        refreshlayout.setOnLoadListener(() -> {
            page++;
            initData();
        });
    }

    //获取打赏排行榜
    private void initData() {
        // With no network no request is sent. Both indicators are stopped, and a page the load
        // listener moved forward is stepped back.
        if (!NetUtil.checkNetWork()) {
            refreshlayout.setRefreshing(false);
            refreshlayout.setLoading(false);
            if (page > 0) {
                page--;
            }
        } else {
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // which the callback needs because it touches the list, the adapter and the refresh
            // layout.
            ApiManager.getService().getRewardRank(teacherId, String.valueOf(page))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<RewardRankBean>() {
                        @Override
                        protected void onSuccess(RewardRankBean rewardRankBean) {
                            super.onSuccess(rewardRankBean);
                            // Clearing here rather than before the request keeps the old rows
                            // visible until the first page arrives; it happens even when the
                            // server reports an error, so a refresh that gets an error leaves the
                            // list empty.
                            if (page == 0) {
                                list.clear();
                            }
                            // An error value of 0 means success; any other value adds no rows and
                            // shows the server message. Both branches stop both indicators so
                            // neither spinner stays on.
                            if (rewardRankBean.getError() == 0) {
                                list.addAll(rewardRankBean.getRows());
                                refreshlayout.setRefreshing(false);
                                refreshlayout.setLoading(false);
                                adapter.notifyDataSetChanged();
                            } else {
                                refreshlayout.setRefreshing(false);
                                refreshlayout.setLoading(false);
                                adapter.notifyDataSetChanged();
                                UIHelper.ToastUtil1(rewardRankBean.getMessage());
                            }

                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Each fixed chip sets paymoney, opens the confirmation dialog, then restyles all six
        // chips so only the tapped one has white text and the selected background while the rest
        // get the box colour and background.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.rmb10:
                paymoney = "10";
                showPay(paymoney);

                rmb0.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb100.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb50.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb30.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb20.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setTextColor(getResources().getColor(R.color.white));


                rmb10.setBackground(getResources().getDrawable(R.drawable.shape_rewardbackgroup));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb30.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb50.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                break;

            case R.id.rmb20:
                paymoney = "20";
                showPay(paymoney);

                rmb20.setTextColor(getResources().getColor(R.color.white));
                rmb0.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb100.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb50.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb30.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setTextColor(getResources().getColor(R.color.dashangrank_box));

                rmb10.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_rewardbackgroup));
                rmb30.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb50.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                break;

            case R.id.rmb30:
                paymoney = "30";
                showPay(paymoney);

                rmb0.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb100.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb50.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb30.setTextColor(getResources().getColor(R.color.white));
                rmb20.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setTextColor(getResources().getColor(R.color.dashangrank_box));

                rmb10.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb30.setBackground(getResources().getDrawable(R.drawable.shape_rewardbackgroup));
                rmb50.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                break;

            case R.id.rmb50:
                paymoney = "50";
                showPay(paymoney);


                rmb0.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb100.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb50.setTextColor(getResources().getColor(R.color.white));
                rmb30.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb20.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setTextColor(getResources().getColor(R.color.dashangrank_box));

                rmb10.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb30.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb50.setBackground(getResources().getDrawable(R.drawable.shape_rewardbackgroup));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                break;

            case R.id.rmb100:

                paymoney = "100";
                showPay(paymoney);

                rmb0.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb100.setTextColor(getResources().getColor(R.color.white));
                rmb50.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb30.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb20.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setTextColor(getResources().getColor(R.color.dashangrank_box));

                rmb10.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb30.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb50.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_rewardbackgroup));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                break;

            // This chip does not set paymoney here; the amount comes from the dialog's text box
            // once confirmed.
            case R.id.rmb0:
                showCustomerDiaLog();
                rmb0.setTextColor(getResources().getColor(R.color.white));
                rmb100.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb50.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb30.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb20.setTextColor(getResources().getColor(R.color.dashangrank_box));
                rmb10.setTextColor(getResources().getColor(R.color.dashangrank_box));

                rmb10.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb30.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb50.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_rewardbox_backgroup));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_rewardbackgroup));
                break;
        }
    }

    VirtualpayAlertIosDialog virtualpayAlertIosDialog;


    /**
     * Confirmation for coin tips; setEdit(false) shows a plain message with no input box, and
     * confirming hands the amount, virtualtype, this activity and teacherId to VirtualUtils.
     */
    private void showVirtaulpay(String paymoney) {

        virtualpayAlertIosDialog.builder()
                .setTitle("提示")
                .setMsg("确认打赏" + paymoney + "金币")
                .setCancelable(true)
                .setEdit(false)
                .setPositiveButton("确定", view -> {
                    VirtualUtils.virtualTeacherall(paymoney, virtualtype, this, teacherId);
                    virtualpayAlertIosDialog.dismiss();
                }).setNegativeButton("取消", view -> {
            virtualpayAlertIosDialog.dismiss();
        }).show();

    }
    /**
     * First confirmation for a cash tip; only the positive button leads on to the payment popup,
     * and the lambda uses the amount passed in, not a later value of the field.
     */
    private void showPay(String paymoney) {
        alertIosDialog.builder()
                .setTitle("提示")
                .setMsg("确认打赏" + paymoney + "元")
                .setCancelable(true)
                .setEdit(false)
                .setPositiveButton("确定", view -> {
                    openpaywindow(paymoney);
                    alertIosDialog.dismiss();
                }).setNegativeButton("取消", view -> {
            alertIosDialog.dismiss();
        }).show();
    }

    PupSelectPay puppayview;
    InputMethodManager imm;

    /**
     * A new popup is created on every call and stored in puppayview, which itemsOnClick reads;
     * etrmb is taken from it for the two method rows. The popup is anchored at the bottom centre
     * of rl_isShow_pay, so that view must be in this activity's layout.
     */
    private void openpaywindow(String paymoney) {
        puppayview = new PupSelectPay(this, itemsOnClick);
        puppayview.setpaymoney(paymoney);
        etrmb = puppayview.getmoneytype();
        puppayview.showAtLocation(this.findViewById(R.id.rl_isShow_pay), (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL), 0, 0);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * Uses its own local dialog with a text box, not the alertIosDialog field. An empty entry
     * shows a toast and keeps the dialog open; non-empty text is taken as-is as paymoney and goes
     * straight to the payment popup without the fixed-amount confirmation.
     */
    private void showCustomerDiaLog() {
        AlertIosDialog alertIosDialog = new AlertIosDialog(this);
        alertIosDialog.builder()
                .setTitle("请输入打赏金额")
                .setCancelable(true)
                .setEdit(true)
                .setPositiveButton("确定", view -> {
                    String editstr = alertIosDialog.getEditmsg();
                    if (editstr.isEmpty()) {
                        UIHelper.ToastUtil1("金额至少是1");
                    } else {
                        paymoney = editstr;
                        openpaywindow(paymoney);
                        alertIosDialog.dismiss();
                    }
                }).setNegativeButton("取消", view -> {
            alertIosDialog.dismiss();
        }).show();

    }
    /**
     * Amount field of the current popup, set in openpaywindow.
     */
    EditText etrmb;
    /**
     * Handles clicks inside the payment popup. The pay button pays paymoney with the method index
     * read from the popup, the two method rows pay whatever text etrmb holds, and the coin row
     * hands over to the coin confirmation.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pay:
                    moneypay = paymoney;
                    paytype = puppayview.getpaytype();

                    // openpaywindow is only reached after paymoney has been set, so moneypay is
                    // non-null here and only an empty string is rejected.
                    if (moneypay.isEmpty()) {
                        UIHelper.ToastUtil1("请输入打赏金额");
                    } else {
                        // Index 0 goes to AliPayUtil and 1 to WXPay; any other value does nothing
                        // and leaves the popup open.
                        switch (paytype) {
                            case 0:
                                AliPayUtil.payTeacher("aliPay", moneypay, teacherId, RewardRanklistAll.this,b -> handleAliPayResult(b));
                                puppayview.dismiss();
                                break;
                            case 1:
                                // The static WXUtils.type is set to the same value before each
                                // WXPay call, on both paths that use it.
                                WXUtils.type = "operation";
                                WXPay.payTeacher(teacherId, "wxPay", moneypay, RewardRanklistAll.this,b -> {});
                                puppayview.dismiss();
                                break;
                        }
                    }

                    break;
                case R.id.ali_pay:
                    // Unlike tv_pay, this row reads the amount from the popup's text field rather
                    // than from paymoney.
                    AliPayUtil.payTeacher("aliPay", etrmb.getText().toString(), teacherId, RewardRanklistAll.this,b -> handleAliPayResult(b));
                    puppayview.dismiss();
                    break;
                case R.id.wechatpay:
                    WXUtils.type = "operation";
                    WXPay.payTeacher(teacherId, "wxPay", etrmb.getText().toString(), RewardRanklistAll.this,b -> {});
                    puppayview.dismiss();
                    break;
                // The coin row tips the same amount in coins, after its own confirmation.
                case R.id.virtual_pay:
                    // The popup is closed before the coin dialog opens, and the coin amount is
                    // paymoney, not the text in etrmb.
                    puppayview.dismiss();
                    showVirtaulpay(paymoney);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Result callback for both AliPayUtil paths: true shows a payment-succeeded toast, false a
     * toast saying payment failed and to try again later.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil("支付成功");
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }
}
