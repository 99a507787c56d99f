/*
 * Wraps a dialog that asks for a phone number and shows a resend countdown on the send-code label.
 * builder() must run first, because it inflates the views, starts the countdown and creates the
 * Dialog that show(), getEtPhone() and setNegativeButton() rely on. A Handler reposts runnable
 * once a second, lowering time and updating the label until it reaches zero. dismiss() removes
 * that callback before closing.
 */
package com.quaterix.tlcj.ui.member.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaterix.tlcj.R;

/**
 * 老师中心的手机验证码弹窗
 */
public class TeacherCenterPhoneCodeDialog {
    private Context context;
    private Dialog dialog;
    ImageView iv_close;
    TextView tv_sendcode;
    EditText et_phone;
    TextView tv_btn;
    private String teacherName;

    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    private boolean showStyle = false;
    private boolean showEdit = false;

    private Display display;
    /**
     * The no-argument Handler attaches to the Looper of the thread that constructs this object.
     * Construct it on a thread that has one, normally the main thread, since runnable edits views.
     */
    private Handler handler = new Handler();
    private int time = 60;
    /**
     * Each run lowers time by one and then either reposts itself a second later or, at zero, shows
     * the resend text and makes the label clickable again. Starting from 300, that is 300 ticks,
     * about five minutes.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            tv_sendcode.setText(time + "s");
            if (time <= 0) {
                tv_sendcode.setText("点击重新发送");
                tv_sendcode.setClickable(true);
            } else {
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    public TeacherCenterPhoneCodeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public TeacherCenterPhoneCodeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_teacherhomephonecodedialog, null);

        // 获取自定义Dialog布局中的控件
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_sendcode = (TextView) view.findViewById(R.id.tv_sendcode);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        tv_btn = (TextView) view.findViewById(R.id.tv_btn);

        SpannableString phoneHint = new SpannableString("请输入您的手机号");//定义hint的值
        AbsoluteSizeSpan phoneHintSize = new AbsoluteSizeSpan(15, true);//设置字体大小 true表示单位是sp
        phoneHint.setSpan(phoneHintSize, 0, phoneHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_phone.setHint(new SpannedString(phoneHint));// 一定要进行转换,否则属性会消失

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The countdown starts here, at build time, before the dialog is shown.
        sendCode();

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        return this;
    }

    /**
     * 开始验证码倒计时
     */
    private void sendCode() {
        // 300 replaces the field's initial 60, so the first tick shows "299s".
        time = 300;
        tv_sendcode.setText(time + "s");
        tv_sendcode.setClickable(false);
        handler.postDelayed(runnable, 1000);
    }

    public String getEtPhone() {
        return et_phone.getText().toString().trim();
    }

    /**
     * Call only after builder(), since tv_btn is assigned there. The button forwards its click to
     * listener unchanged and leaves any dismissing to it.
     */
    public TeacherCenterPhoneCodeDialog setNegativeButton(
            final View.OnClickListener listener) {
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Removing the pending callback stops the countdown from editing the views after the
        // dialog closes.
        handler.removeCallbacks(runnable);
        dialog.dismiss();
    }
}
