/*
 * Wraps a dialog that collects a nickname and a phone number. builder() inflates the layout, gives
 * both inputs 15 sp hints, wires the close icon and creates the Dialog. It has to run before
 * show(), the getters or setNegativeButton(), which all use what it creates. The caller reads the
 * entered values through getEtName() and getEtPhone(), typically from its button listener.
 */
package com.quaterix.tlcj.ui.member.View;

import android.app.Dialog;
import android.content.Context;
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
 * 老师的手机号码弹窗
 */

public class TeacherCenterphoneDialog {
    private Context context;
    private Dialog dialog;
    ImageView iv_close;
    EditText et_name;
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

    public TeacherCenterphoneDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public TeacherCenterphoneDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_teacherhomephonedialog, null);

        // 获取自定义Dialog布局中的控件
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        tv_btn = (TextView) view.findViewById(R.id.tv_btn);
        SpannableString nameHint = new SpannableString("请输入您的昵称");//定义hint的值
        // Sizing the hint through a span changes only the hint text, not the text the user types.
        AbsoluteSizeSpan nameHintSize = new AbsoluteSizeSpan(15, true);//设置字体大小 true表示单位是sp
        nameHint.setSpan(nameHintSize, 0, nameHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_name.setHint(new SpannedString(nameHint));// 一定要进行转换,否则属性会消失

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

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        return this;
    }

    /**
     * The value is trimmed, so input made only of spaces comes back as an empty string.
     */
    public String getEtName() {
        return et_name.getText().toString().trim();
    }

    public String getEtPhone() {
        return et_phone.getText().toString().trim();
    }

    /**
     * tv_btn exists only after builder(). The listener receives the click unchanged, and the
     * dialog stays open unless the listener dismisses it.
     */
    public TeacherCenterphoneDialog setNegativeButton(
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
        // This class schedules nothing, so dismissing the Dialog is all that closing needs.
        dialog.dismiss();
    }
}
