/*
 * Shows a teacher's answered questions in a list, and turns a tap on a row's answer label into
 * either opening the answer or a paid-unlock flow. For a paid row, the tap checks login and phone
 * binding, stores the row's id in the adapter's id field and opens a payment popup. The popup's
 * button listener starts one of two payment calls (AliPayUtil or WXPay) with that id, and both
 * report to handleAliPayResult. That method opens the answer on success or rebinds the list on
 * failure. Because id and menuWindow are adapter fields, only the most recently tapped row is paid
 * for.
 */
package com.quaterix.tlcj.ui.member.TeacherAdapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.answer.AnswerDetilsActivity;
import com.quaterix.tlcj.ui.base.UserHead;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.member.Bean.TeacherFAQsBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.SelectPayButton;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import java.util.List;

public class TeacherFAQAdapter extends RecyclerView.Adapter<TeacherFAQAdapter.ViewHolder> {
    /**
     * Rows are read by index on each bind, and getItemCount reports the list's size; the adapter
     * keeps the caller's list reference, so the caller must notify the adapter after changing it.
     */
    List<TeacherFAQsBean.DataBean> list;
    int pos;
    int type;
    Activity context;
    /**
     * Id of the paid question most recently chosen for payment; set by the label's click listener
     * and read later by the popup listener and the payment result.
     */
    String id;
    int isVip;
    String price;
    int num;
    int freeask;
    SelectPayButton menuWindow;

    public TeacherFAQAdapter(List<TeacherFAQsBean.DataBean> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_teacher_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TeacherFAQsBean.DataBean bean = list.get(position);
        TeacherFAQsBean.DataBean.GetTeacherBean teacherBean = bean.getGet_teacher();
        pos = position;
        holder.tv_question.setText(bean.getTitle());
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
        holder.userHead.setData("http://media.example/" + teacherBean.getTeaimage(), DateUtils.FormatlongtoStringTime(bean.getCreatetime()), teacherBean.getNickname());
        // A pay flag of 1 marks a paid answer: the label shows the fee in the highlight color,
        // e.g. a fee of 5 gives "（5元查看回答）". Any other value restores the layout's own colors,
        // which a recycled holder would otherwise keep from a paid row.
        if (1 == bean.getPay()) {
            holder.tv_answer_state.setText("（" + bean.getFee() + "元查看回答）");
            holder.tv_answer_state.setTextColor(context.getResources().getColor(R.color.teachercenter_toplive_box));
        } else {
            holder.tv_answer_state.setText("点击进入详情查看");
            holder.tv_answer_state.setTextColor(holder.defaultStateColors);
        }
        // The listener captures this row's bean, so a tap acts on the row as bound, not on pos. A
        // paid row goes to login when both stored user ids are null, then to phone binding when no
        // phone is recorded, and only then to payment.
        holder.tv_answer_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getPay() == 1) {
                    if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                        Intent intent = new Intent(context, UserCenterActivity.class);
                        intent.putExtra("type", 1);
                        context.startActivity(intent);
                    } else {
                        if (!UserUtils.readMobilePhone()) {
                            Intent intent = new Intent(context, BindPhoneActivity.class);
                            context.startActivity(intent);
                        } else {
                            id = String.valueOf(bean.getId());
                            showSelectPay();
                        }
                    }
                } else {
                    // A free row opens the answer details, passing the question id as a string
                    // extra.
                    Intent intent = new Intent(context, AnswerDetilsActivity.class);
                    intent.putExtra("id", String.valueOf(bean.getId()));
                    context.startActivity(intent);
                }
            }
        });
        holder.tv_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Creates a new popup on each call and anchors it at the bottom of the host activity, whose
     * layout must contain rl_isShow_pay to give an anchor view.
     */
    private void showSelectPay() {
        //实例化SelectPayButton
        menuWindow = new SelectPayButton(context, itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation(context.findViewById(R.id.rl_isShow_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Both payment buttons close the popup before starting payment with the stored id, and
        // both pass their boolean result to handleAliPayResult; cancel only closes the popup.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_take_pay:
                    LogUtil.i("info", "id=" + id + "price=" + price);
                    menuWindow.dismiss();
                    AliPayUtil.paynew(null, null, id, null, null, 5, null, null, context, b -> handleAliPayResult(b));
                    break;
                case R.id.btn_wei_xin_pay:
                    menuWindow.dismiss();
                    WXPay.paynew(null, null, id, null, null, 5, null, null, context, b -> handleAliPayResult(b));
                    break;
                case R.id.btn_pick_cancel:
                    menuWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On success, opens the answer details for the stored id; on failure, shows a retry message
     * and rebinds every row so labels and listeners are rebuilt.
     */
    final void handleAliPayResult(boolean result) {
        if (result) {
            UIHelper.ToastUtil("支付成功");
            menuWindow.dismiss();
            Intent intent = new Intent(context, AnswerDetilsActivity.class);
            intent.putExtra("id", String.valueOf(id));
            context.startActivity(intent);
        } else {
            UIHelper.ToastUtil("支付失败请稍后重试");
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the position itself, so an item's id follows its slot in the list rather than the
     * question in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_question)
        TextView tv_question;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_answer_state)
        TextView tv_answer_state;
        @BindView(R.id.userHead)
        UserHead userHead;
        @BindView(R.id.tv_answer)
        TextView tv_answer;
        /**
         * Text colors captured in the constructor, after ButterKnife binding and before any bind
         * changes them, so free rows can be reset to the layout's original color.
         */
        ColorStateList defaultStateColors;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultStateColors = tv_answer_state.getTextColors();
        }
    }
}
