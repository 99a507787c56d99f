/*
 * Runs a two-step phone dialog. The first screen takes a phone number and checks it against
 * TEL_REGEXP. It then switches to a code screen and starts a 300-second countdown shown in
 * tv_code. The countdown is a Runnable posted again every second on a Handler. The shared field
 * time decides whether the code button accepts input and whether tv_code may restart the
 * countdown. builder() must be called first, since it creates every view and the Dialog.
 */
package com.quaterix.tlcj.ui.member.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;

import java.util.regex.Pattern;

public class TeacherHomeVerificationphoneDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean showStyle = false;
    private boolean showEdit = false;

    TextView tv_title, tv_text, tv_btn, tv_codebtn;
    EditText et_code, et_phone;
    ImageView iv_close;
    TextView tv_code;
    LinearLayout linear_code, linear_phone;
    String phone, code;
    private String teacherName;

    /**
     * Only stores the context and the display; all views are created later in builder().
     */
    public TeacherHomeVerificationphoneDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public TeacherHomeVerificationphoneDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_teacherhomeverificationphonedialog, null);
        linear_code = (LinearLayout) view.findViewById(R.id.linear_code);
        linear_phone = (LinearLayout) view.findViewById(R.id.linear_phone);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_code = (TextView) view.findViewById(R.id.tv_code);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        et_code = (EditText) view.findViewById(R.id.et_code);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        tv_btn = (TextView) view.findViewById(R.id.tv_btn);
        tv_codebtn = (TextView) view.findViewById(R.id.tv_codebtn);
        // The size span covers the whole hint, from 0 to its length, so only the hint is drawn at
        // 12sp; typed text keeps the EditText's own size.
        SpannableString codeHint = new SpannableString("请输入验证码");//定义hint的值
        AbsoluteSizeSpan codeHintSize = new AbsoluteSizeSpan(12, true);//设置字体大小 true表示单位是sp
        codeHint.setSpan(codeHintSize, 0, codeHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_code.setHint(new SpannedString(codeHint));

        SpannableString phoneHint = new SpannableString("请输入您的手机号");//定义hint的值
        AbsoluteSizeSpan phoneHintSize = new AbsoluteSizeSpan(12, true);//设置字体大小 true表示单位是sp
        phoneHint.setSpan(phoneHintSize, 0, phoneHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_phone.setHint(new SpannedString(phoneHint));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMobile checks the trimmed input, so leading or trailing spaces do not make a
                // number fail.
                phone = et_phone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    // A valid number hides the phone row and the first button, shows the code row
                    // and code button, and starts the countdown. An invalid number clears the
                    // field.
                    if (isMobile(phone)) {
                        tv_btn.setVisibility(View.GONE);
                        tv_codebtn.setVisibility(View.VISIBLE);
                        linear_code.setVisibility(View.VISIBLE);
                        linear_phone.setVisibility(View.GONE);
                        tv_text.setText("该解锁码5分钟之内有效");
                        sendphone();
                    } else {
                        UIHelper.ToastUtil1("您输入的手机号码有误，请重新输入");
                        et_phone.setText(null);
                    }
                } else {
                    UIHelper.ToastUtil1("请输入您的手机号码");
                }
            }
        });
        tv_codebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // time > 0 means the countdown is still running. Once it reaches 0, the user must
                // restart it through tv_code. A non-empty code only changes the title, message and
                // button texts and hides tv_code.
                if (time > 0) {
                    if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                        UIHelper.ToastUtil1("请输入验证码");
                    } else {
                        tv_title.setText("验证解锁码");
                        tv_text.setText("该视频已解锁");
                        tv_codebtn.setText("点击查看");
                        tv_code.setVisibility(View.GONE);
                    }
                } else {
                    UIHelper.ToastUtil1("请重新获取验证码");
                }
            }
        });
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts only after the countdown has finished and the label shows the text the
                // runnable sets at zero, so taps during the countdown do nothing.
                if ("重新获取".equals(tv_code.getText().toString().trim()) && time <= 0) {
                    sendphone();
                }
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Closing the dialog in any way (close icon, back key) stops the countdown.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacks(runnable);
            }
        });


        return this;
    }

    /**
     * Seconds left in the countdown. The runnable and both click handlers read it, so it is state
     * they share.
     */
    private int time = 300;

    /**
     * Sets the count back to 300 and posts the first tick for one second later.
     */
    private void sendphone() {
        // 重新设置定时时间
        time = 300;
        //设置按钮显示内容
        tv_code.setText(time + "");
        //设置按钮不可点击
        tv_code.setClickable(false);
        // 每一秒执行一次runnable
        handler.postDelayed(runnable, 1000);
        if (!NetUtil.checkNetWork()) {

        }
    }

    //handler  自定义一秒采取执行一次的runnable
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        // 定义一个任务

        public void run() {
            // Starting from 300, the first tick shows 299. After 300 ticks time is 0, the label
            // switches to the restart text and nothing more is posted, which ends the loop.
            time--;
            tv_code.setText(time + "");
            if (time <= 0) {               //300秒（5分钟）倒计时完为0时
                tv_code.setText("重新获取");
                tv_code.setClickable(true);
            } else {
                //每一秒执行一次runnable 时间减少一秒
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Returns the trimmed content of the verification-code field.
     */
    public String getEtName() {
        return et_code.getText().toString().trim();
    }

    public String getEtPhone() {
        return et_phone.getText().toString().trim();
    }

    /**
     * Replaces the phone-checking listener that builder() installed, so afterwards tv_btn runs
     * only the given listener.
     */
    public TeacherHomeVerificationphoneDialog setNegativeButton(
            final View.OnClickListener listener) {
        tv_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Matches exactly 11 digits: 13, 14, 16, 17, 18 or 19 followed by any digit, or 15 followed by
     * any digit except 4, then 8 more digits. For example, 13812345678 matches but 15412345678
     * does not.
     */
    public static final String TEL_REGEXP = "^((17[0-9])|(14[0-9])|(13[0-9])|(15[^4,\\D])|(18[0-9])|(16[0-9])|(19[0-9]))\\d{8}$";

    public static boolean isMobile(String mobile) {
        return Pattern.matches(TEL_REGEXP, mobile);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Removing the callback stops the countdown. The dismiss listener removes it again, which has
     * no further effect.
     */
    public void dismiss() {
        handler.removeCallbacks(runnable);
        dialog.dismiss();
    }
}
