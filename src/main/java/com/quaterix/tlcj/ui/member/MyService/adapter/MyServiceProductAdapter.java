/*
 * Shows a user's service products in a RecyclerView, one row per entry of the given list. Each
 * bind fills the row's name, image, buyer count, channel grid, order number, service span and
 * valid dates. It also starts a status request through initIsProductPrice, whose answer is stored
 * in a per-row RowState. The row's pay icon reads that RowState when tapped. Depending on the
 * stored status, a tap shows a product dialog, opens OpenServiceProductActivity, or prompts for
 * signing through showDialog. The payment chain pay, showSelectPay, itemsOnClick and
 * handleAliPayResult works on adapter-level fields rather than on a RowState.
 */
package com.quaterix.tlcj.ui.member.MyService.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.member.Bean.MyNewServiceBean;
import com.quaterix.tlcj.ui.member.MyService.adapter.gridviewAdapter.GridViewColumnsAdapter;
import com.quaterix.tlcj.ui.member.OpenServiceProductActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MyServiceProductAdapter extends RecyclerView.Adapter<MyServiceProductAdapter.ViewHolder> {
    /**
     * Used for inflating, image loading, dialogs and starting activities. showSelectPay and
     * itemsOnClick also call Activity-only methods on it (findViewById, finish).
     */
    Activity context;

    ProductsbuyChargeDialog mProductsbuyPayDialog;
    /**
     * Per-row status lives in RowState. These adapter-level fields are separate from any row's
     * values.
     */
    int                     isUserProduct;
    int                     isContract;
    SelectPayButton menuWindow;
    AlertIosDialog alertIosDialog;
    /**
     * initIsProductPrice builds its own local map rather than filling this one.
     */
    HashMap<String, String> map = new HashMap<>();
    String teacherId;
    /**
     * Read by the payment buttons in itemsOnClick. Bind stores product ids only in RowState, not
     * here.
     */
    String               product_channel;
    GridViewColumnsAdapter mGridViewColumnsAdapter;
    /**
     * The same list object is used for getItemCount and onBindViewHolder, so it must not be null.
     */
    List<MyNewServiceBean.DataBean> list;

    public MyServiceProductAdapter(Activity context, List<MyNewServiceBean.DataBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while
        // parent still supplies layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_myservice_product, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry skips all binding, so a recycled holder keeps the views and listeners from
        // its previous row.
        final MyNewServiceBean.DataBean bean = list.get(position);
        if (bean != null) {
            // Every bind takes this row's product id and starts a new status request for it, whose
            // answer goes to this row's state.
            final RowState row = new RowState();
            // The product id as text. It is sent as product_id in the status request and put into
            // the OpenServiceProductActivity intent.
            row.product_channel = String.valueOf(bean.getProduct().getId());
            // The request is asynchronous. Until it answers, row keeps its defaults (isUserProduct
            // 0, isContract 0, no dialog).
            initIsProductPrice(row);
            // An empty or null image skips loading, so a recycled holder keeps its earlier
            // picture.
            if (!TextUtils.isEmpty(bean.getProduct().getImage())) {
                // A value containing "http" is loaded as given. Any other value is treated as a
                // relative path and prefixed with a fixed image host.
                if (bean.getProduct().getImage().contains("http")) {
                    Glide.with(context).load(bean.getProduct().getImage()).centerCrop().into(holder.iv_icon);
                } else {
                    Glide.with(context).load("http://img.example/" + bean.getProduct().getImage()).centerCrop().into(holder.iv_icon);
                }
            }

            holder.tv_compositecolumns.setText(bean.getProduct().getName());
            holder.tv_msg.setText(bean.getProduct().getBuy_count() + "人购买");
            // getTea_channel must not return null here, since size() is called on it directly.
            final List<MyNewServiceBean.DataBean.ProductBean.TeacherChannelBean> beanList = bean.getProduct().getTea_channel();
            // The grid adapter is replaced for a non-empty channel list. An empty list clears the
            // grid's adapter.
            if (beanList.size() > 0) {
                // The field is overwritten on every bind, so it only ever refers to the adapter of
                // the last bound row with channels.
                mGridViewColumnsAdapter = new GridViewColumnsAdapter(context, beanList);
                holder.gridview_compositecolumns.setAdapter(mGridViewColumnsAdapter);
            } else {
                holder.gridview_compositecolumns.setAdapter(null);
            }

            // The order number line is set when the row has an order, and cleared otherwise.
            if (bean.getOrder() != null)
                holder.tv_ordernumber.setText("订单编号：" + bean.getOrder().getOut_trade_no());
            else
                holder.tv_ordernumber.setText("");

            // Builds the span text from years, months, weeks and days in that order, leaving out
            // every unit that is zero or less. E.g. 1 year, 0 months, 2 weeks, 3 days gives
            // "服务有效期：1年2周3天". When all four are zero, the text is cleared.
            if (bean.getSpantime().getYears() > 0) {
                if (bean.getSpantime().getMonths() > 0) {
                    if (bean.getSpantime().getWeeks() > 0) {
                        if (bean.getSpantime().getDays() > 0)
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年" + bean.getSpantime().getMonths() + "个月" + bean.getSpantime().getWeeks() + "周" + bean.getSpantime().getDays() + "天");
                        else
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年" + bean.getSpantime().getMonths() + "个月" + bean.getSpantime().getWeeks() + "周");
                    } else {
                        if (bean.getSpantime().getDays() > 0)
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年" + bean.getSpantime().getMonths() + "个月" + bean.getSpantime().getDays() + "天");
                        else
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年" + bean.getSpantime().getMonths() + "个月");
                    }
                } else {
                    if (bean.getSpantime().getWeeks() > 0) {
                        if (bean.getSpantime().getDays() > 0)
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年" + bean.getSpantime().getWeeks() + "周" + bean.getSpantime().getDays() + "天");
                        else
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年" + bean.getSpantime().getWeeks() + "周");
                    } else {
                        if (bean.getSpantime().getDays() > 0)
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年" + bean.getSpantime().getDays() + "天");
                        else
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年");
                    }
                }
            } else {
                if (bean.getSpantime().getMonths() > 0) {
                    if (bean.getSpantime().getWeeks() > 0) {
                        if (bean.getSpantime().getDays() > 0)
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getMonths() + "个月" + bean.getSpantime().getWeeks() + "周" + bean.getSpantime().getDays() + "天");
                        else
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getMonths() + "个月" + bean.getSpantime().getWeeks() + "周");
                    } else {
                        if (bean.getSpantime().getDays() > 0)
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getMonths() + "个月" + bean.getSpantime().getDays() + "天");
                        else
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getMonths() + "个月");
                    }
                } else {
                    if (bean.getSpantime().getWeeks() > 0) {
                        if (bean.getSpantime().getDays() > 0)
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getWeeks() + "周" + bean.getSpantime().getDays() + "天");
                        else
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getWeeks() + "周");
                    } else if (bean.getSpantime().getDays() > 0)
                        holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getDays() + "天");
                    else
                        holder.tv_serviceindate.setText("");
                }
            }
            // Begin and end times (seconds) are formatted by DateUtils and joined with " 至 ".
            holder.tv_validtime.setText(DateUtils.FormatlongtoStringTimeyean(bean.getBegintime() * 1000L) + " 至 " + DateUtils.FormatlongtoStringTimeyean(bean.getEndtime() * 1000L));
            // Status is read at click time, not at bind time. A tap before the request answers
            // sees isUserProduct 0 and isContract 0 and shows the signing prompt. isUserProduct
            // becomes 1 only in the same onSuccess that creates the dialog, so the dialog exists
            // in that branch.
            holder.iv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == row.isUserProduct) {
                        // The dialog's negative button opens the product's service page and then
                        // closes the dialog. The cancel button only closes it.
                        row.mProductsbuyPayDialog.builder().setNegativeButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, OpenServiceProductActivity.class);
                                intent.putExtra("type", "product");
                                intent.putExtra("product_id", row.product_channel);
                                context.startActivity(intent);
                                row.mProductsbuyPayDialog.dismiss();
                            }
                        }).setCancleButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                row.mProductsbuyPayDialog.dismiss();
                            }
                        }).show();
                    } else {
                        // With isContract 0 the user is asked to sign first. Any other value goes
                        // straight to the service page for this product.
                        if (row.isContract == 0) {
                            showDialog();
                        } else {
                            Intent intent = new Intent(context, OpenServiceProductActivity.class);
                            intent.putExtra("type", "product");
                            intent.putExtra("product_id", row.product_channel);
                            context.startActivity(intent);
                        }
                    }

                }
            });
            holder.linear_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * One row's product and what its status request answered; the row's pay icon reads it.
     */
    static class RowState {
        /**
         * Product id as text, set once at bind time before the request starts.
         */
        String product_channel;
        /**
         * 1 selects the product dialog on pay tap. Written only by a successful status answer.
         */
        int isUserProduct;
        int isContract;
        /**
         * Created together with isUserProduct, from the answer's description image and button
         * text.
         */
        ProductsbuyChargeDialog mProductsbuyPayDialog;
    }

    /**
     * 获取产品的状态和描述
     *
     * @param row
     */
    private void initIsProductPrice(final RowState row) {
        // Without network nothing is requested, and the row's isUserProduct, isContract and dialog
        // keep their earlier values.
        String product_id = row.product_channel;
        // NetUtil.checkNetWork gates the request.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // A stored user id is sent as sessionkey. Without one, only product_id is sent.
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("product_id", product_id);
            } else {
                map.put("product_id", product_id);
            }
            // The request is subscribed on the io scheduler and answered on the main thread.
            ApiManager
                    .getService()
                    .userproductmsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<UserProductBean>() {
                        @Override
                        protected void onSuccess(UserProductBean userProductBean) {
                            super.onSuccess(userProductBean);
                            // Only code 1 updates the row. Any other code, and any error, leaves
                            // the row's earlier values in place.
                            if (1 == userProductBean.getCode()) {
                                row.isUserProduct = userProductBean.getData().getUser_product();
                                row.isContract = userProductBean.getData().getContract();
                                String image = userProductBean.getData().getDescript_image();
                                String btn = userProductBean.getData().getBtn();
                                row.mProductsbuyPayDialog = new ProductsbuyChargeDialog(context, image, btn);
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    private void showDialog() {
        // A new dialog is built on each call and kept in the field, so the lambdas below dismiss
        // the dialog that was just shown.
        alertIosDialog = new AlertIosDialog(context);
        // The confirm button opens DetailsActivity on the signing page, with the stored user id
        // appended as the key parameter. Both buttons dismiss the dialog.
        alertIosDialog.builder().setTitle("提示").setMsg("还没签约，请去签约").setCancelable(true).setPositiveButton("确定", v -> {
            Intent intent = new Intent(context, DetailsActivity.class);
            intent.putExtra("url", "https://portal.example//authent/index?key=" + UserUtils.readUserId());
            intent.putExtra("title", "签约");
            context.startActivity(intent);
            alertIosDialog.dismiss();
        }).setNegativeButton("取消", v -> {
            alertIosDialog.dismiss();
        }).show();

    }

    /**
     * 支付
     */
    private void pay() {
        // readMobilePhone is treated as a flag. When it is false, the user is sent to bind a phone
        // and no payment choice is shown.
        if (!UserUtils.readMobilePhone()) {
            Intent intent = new Intent(context, BindPhoneActivity.class);
            context.startActivity(intent);
        } else
            showSelectPay();
    }

    private void showSelectPay() {
        // Closes the adapter-level product dialog before the payment choice pops up.
        mProductsbuyPayDialog.dismiss();
        menuWindow = new SelectPayButton(context, itemsOnClick);
        // The popup is anchored to the activity view rl_isShow_pay at bottom centre, so the
        // hosting activity's layout must contain that id.
        menuWindow.showAtLocation(context.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The three ids come from the SelectPayButton popup, which receives this listener in
            // showSelectPay.
            switch (v.getId()) {
                case R.id.btn_take_pay:
                    //支付宝支付
                    AliPayUtil.paynew(null, null, null, null, null, 7, product_channel, "1", context, b -> {
                        handleAliPayResult(b);
                    });

                    // finish runs right after the payment call returns, without waiting for the
                    // result callback.
                    context.finish();
                    break;

                case R.id.btn_wei_xin_pay:
                    WXPay.paynew(null, null, null, null, null, 7, product_channel, "1", context, b -> {
                        handleAliPayResult(b);
                    });
                    context.finish();
                    break;
                case R.id.btn_pick_cancel:
                    // Cancel only closes the popup. No payment call is made and the activity stays
                    // open.
                    menuWindow.dismiss();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 支付完成（支付成功进入，失败进入）
     *
     * @param status
     */
    final void handleAliPayResult(boolean status) {
        /**
         * 表示交易支付成功
         */
        if (status) {
            // Both outcomes close the adapter-level dialog. They differ only in the toast text and
            // the order of toast and dismiss.
            UIHelper.ToastUtil("支付成功");
            mProductsbuyPayDialog.dismiss();
        } else {
            mProductsbuyPayDialog.dismiss();
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, including null entries, which bind as empty.
        return list.size();
    }

    /**
     * Field names must match the binding class, which fills and clears these fields by name.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_item)
        LinearLayout linear_item;
        @BindView(R.id.tv_compositecolumns)
        TextView     tv_compositecolumns;
        @BindView(R.id.iv_icon)
        ImageView    iv_icon;
        @BindView(R.id.tv_msg)
        TextView     tv_msg;
        @BindView(R.id.gridview_compositecolumns)
        GridView     gridview_compositecolumns;
        @BindView(R.id.tv_ordernumber)
        TextView     tv_ordernumber;
        @BindView(R.id.tv_serviceindate)
        TextView     tv_serviceindate;
        @BindView(R.id.tv_validtime)
        TextView     tv_validtime;
        @BindView(R.id.iv_pay)
        ImageView    iv_pay;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView. A missing or mistyped view fails here, at
            // holder creation.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position rather than item identity, so an entry that moves to another
        // position gets a different id.
        return position;
    }
}
