/*
 * Fills a RecyclerView with one VIP service row per DataBean in the list. Each row shows the
 * teacher's avatar, name, certificate number and introduction, the order number, a validity span
 * built from year, month, week and day counts, and a begin-to-end date range. Tapping the pay icon
 * opens PayMonthActivity for that row's teacher. A separate payment path shows a SelectPayButton
 * popup. Its buttons start an Alipay or WeChat payment with product_channel and finish the hosting
 * activity, and both payment results go to handleAliPayResult, which shows a toast and dismisses
 * the charge dialog.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.member.Bean.MyNewServiceBean;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.ui.player.utils.ProductsbuyChargeDialog;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * VIP服务类
 */

public class MyServiceVipAdapter extends RecyclerView.Adapter<MyServiceVipAdapter.ViewHolder> {

    List<Integer> heights = new ArrayList<>();
    List<MyNewServiceBean.DataBean> list;
    Activity context;
    HashMap<String, String> map = new HashMap<>();
    ProductsbuyChargeDialog mProductsbuyChargeDialog;
    /**
     * Payment picker popup. showSelectPay creates a new one on every call, and the cancel button
     * dismisses it.
     */
    SelectPayButton menuWindow;
    /**
     * Channel value passed unchanged to both AliPayUtil.paynew and WXPay.paynew.
     */
    String product_channel;

    /**
     * Stores the given list reference itself. Later changes to that list show in getItemCount and
     * binding once the adapter is notified.
     */
    public MyServiceVipAdapter(Activity context, List<MyNewServiceBean.DataBean> list) {
        this.list = list;
        this.context = context;
    }

    String teacherId;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. Passing parent
        // still lets the item's layout params be resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_myservice_vip, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MyNewServiceBean.DataBean bean = list.get(position);
        // A null entry skips all setters, so a recycled holder keeps showing its previous row's
        // content.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getTeacher().getTeaimage())) {
                // Avatar paths containing "http" are loaded as given. Any other path is treated as
                // relative and prefixed with the app's image host.
                if (bean.getTeacher().getTeaimage().contains("http")) {
                    GlideUtils.loadImage(context, bean.getTeacher().getTeaimage(), holder.iv_icon);
                } else {
                    GlideUtils.loadImage(context, "http://cloud.app.example/" + bean.getTeacher().getTeaimage(), holder.iv_icon);
                }
            } else {
                // Clearing the drawable stops a recycled row from showing the previous teacher's
                // avatar.
                holder.iv_icon.setImageDrawable(null);
            }
            holder.tv_teachername.setText(bean.getTeacher().getNickname());
            holder.tv_certificatenumber.setText("执业证书号：" + bean.getTeacher().getCert_number());
            holder.tv_teacherintroduct.setText(bean.getTeacher().getIntroduce());
            // Rows without an order get empty text, so a recycled row does not keep an old order
            // number.
            if (bean.getOrder()!=null){
                holder.tv_ordernumber.setText("订单编号："+bean.getOrder().getOut_trade_no());
            } else {
                holder.tv_ordernumber.setText("");
            }
            //年月日显示
            if (bean.getSpantime().getYears() > 0) {
                // Builds the span text in the order years, months, weeks, days and leaves out each
                // unit that is not above zero. For example, years 1, months 0, weeks 2, days 0
                // goes to the months else branch, then the weeks branch, then the days else
                // branch, giving 服务有效期：1年2周.
                if (bean.getSpantime().getMonths() > 0) {
                    if (bean.getSpantime().getWeeks() > 0) {
                        if (bean.getSpantime().getDays() > 0) {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年" + bean.getSpantime().getMonths() + "个月" + bean.getSpantime().getWeeks() + "周" + bean.getSpantime().getDays() + "天");
                        } else {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年" + bean.getSpantime().getMonths() + "个月" + bean.getSpantime().getWeeks() + "周");
                        }
                    } else {
                        if (bean.getSpantime().getDays() > 0) {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年" + bean.getSpantime().getMonths() + "个月" + bean.getSpantime().getDays() + "天");
                        } else {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年" + bean.getSpantime().getMonths() + "个月");
                        }
                    }
                } else {
                    if (bean.getSpantime().getWeeks() > 0) {
                        if (bean.getSpantime().getDays() > 0) {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年" + bean.getSpantime().getWeeks() + "周" + bean.getSpantime().getDays() + "天");
                        } else {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年" + bean.getSpantime().getWeeks() + "周");
                        }
                    } else {
                        if (bean.getSpantime().getDays() > 0) {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年" + bean.getSpantime().getDays() + "天");
                        } else {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getYears() + "年");
                        }
                    }
                }
            } else {

                // Same selection without the year part. For example, months 3, weeks 0, days 5
                // gives 服务有效期：3个月5天.
                if (bean.getSpantime().getMonths() > 0) {
                    if (bean.getSpantime().getWeeks() > 0) {
                        if (bean.getSpantime().getDays() > 0) {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getMonths() + "个月" + bean.getSpantime().getWeeks() + "周" + bean.getSpantime().getDays() + "天");
                        } else {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getMonths() + "个月" + bean.getSpantime().getWeeks() + "周");
                        }
                    } else {
                        if (bean.getSpantime().getDays() > 0) {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getMonths() + "个月" + bean.getSpantime().getDays() + "天");
                        } else {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getMonths() + "个月");
                        }
                    }
                } else {
                    if (bean.getSpantime().getWeeks() > 0) {
                        if (bean.getSpantime().getDays() > 0) {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getWeeks() + "周" + bean.getSpantime().getDays() + "天");
                        } else {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getWeeks() + "周");
                        }
                    } else {
                        // When every unit is 0, the text is cleared.
                        if (bean.getSpantime().getDays() > 0) {
                            holder.tv_serviceindate.setText("服务有效期：" + bean.getSpantime().getDays() + "天");
                        } else {
                            holder.tv_serviceindate.setText("");
                        }
                    }
                }
            }

            // Shows the begin and end times (seconds) as a date range formatted by DateUtils.
            holder.tv_validtime.setText(DateUtils.FormatlongtoStringTimeyean(bean.getBegintime() * 1000L) + " 至 " + DateUtils.FormatlongtoStringTimeyean(bean.getEndtime() * 1000L));
            //去支付
            holder.iv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the monthly-pay page for this row's teacher. The teacher id is sent
                    // both in the page URL query and as its own extra.
                    Intent intent = new Intent(context, PayMonthActivity.class);
                    intent.putExtra("url", "http://cloud.app.example/index/baimo/show/paymonth?teacherid="+bean.getTeacher_id());
                    intent.putExtra("title", "老师包月");
                    intent.putExtra("teacherId",bean.getTeacher_id());
                    // Starts from the Activity, so the new screen joins the current task without
                    // extra flags.
                    context.startActivity(intent);
                }
            });
            // Setting a listener makes the item area clickable, and its taps are consumed with no
            // action.
            holder.lin_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    private void pay() {
        showSelectPay();
    }


    /**
     * Dismisses the charge dialog first, then shows a new picker at the bottom centre of the
     * window, using rl_isShow_pay as the parent view. Each call replaces menuWindow.
     */
    private void showSelectPay() {
        mProductsbuyChargeDialog.dismiss();
        menuWindow = new SelectPayButton(context, itemsOnClick);
        menuWindow.showAtLocation(context.findViewById(R.id.rl_isShow_pay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Dispatches on the pressed button's id: Alipay, WeChat Pay or cancel. Any other id is
            // ignored.
            switch (v.getId()) {
                case R.id.btn_take_pay:
                    // The lambda receives the payment's success flag and forwards it to
                    // handleAliPayResult.
                    AliPayUtil.paynew(null, null, null, null, null,
                            7, product_channel, "1", context, aBoolean -> {
                                handleAliPayResult(aBoolean);
                            });
                    // Finishes the hosting activity as soon as paynew returns, without waiting for
                    // the result callback.
                    context.finish();
                    break;
                case R.id.btn_wei_xin_pay:
                    // Same arguments as the Alipay branch but through WXPay. Its result also goes
                    // to handleAliPayResult.
                    WXPay.paynew(null, null, null, null, null,
                            7, product_channel, "1", context, aBoolean -> {
                                handleAliPayResult(aBoolean);
                            });
                    context.finish();
                    break;
                case R.id.btn_pick_cancel:
                    // Cancel only hides the popup, and the activity stays open.
                    menuWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared result handler for both payment methods. Success shows a toast and then dismisses the
     * dialog. Failure dismisses the dialog first and then shows a retry toast.
     */
    final void handleAliPayResult(boolean isSuccess) {
        if (isSuccess) {
            UIHelper.ToastUtil("支付成功");
            mProductsbuyChargeDialog.dismiss();
        } else {
            mProductsbuyChargeDialog.dismiss();
            UIHelper.ToastUtil("支付失败请稍后重试");
        }
    }

    @Override
    public long getItemId(int position) {

        // Uses the position as the id. RecyclerView relies on ids only when stable ids are
        // enabled, and this class does not enable them.
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, read fresh on each call.
        return list.size();
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter. ButterKnife.bind
     * in the constructor fills the annotated fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_item)
        LinearLayout lin_item;//老师信息区域

        @BindView(R.id.iv_icon)
        ImageView iv_icon;//老师头像

        @BindView(R.id.tv_teachername)
        TextView tv_teachername;//老师名字

        @BindView(R.id.tv_certificatenumber)
        TextView tv_certificatenumber;//执业证书号

        @BindView(R.id.tv_teacherintroduct)
        TextView tv_teacherintroduct;//老师介绍
        @BindView(R.id.tv_ordernumber)
        TextView tv_ordernumber;//'订单号'
        /**
         * Receives the span text built from years, months, weeks and days in onBindViewHolder.
         */
        @BindView(R.id.tv_serviceindate)
        TextView tv_serviceindate;//服务有效期

        /**
         * Receives the begin-to-end date range, not the span.
         */
        @BindView(R.id.tv_validtime)
        TextView tv_validtime;//服务有效期

        @BindView(R.id.iv_pay)
        ImageView iv_pay;//跳转支付

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding once per holder means the view lookups happen at creation rather than on
            // every onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

}
