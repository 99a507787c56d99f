package com.quaterix.tlcj.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;

/**
 * Title bar of the secondary screens: back arrow on the left, centred title, user icon and a
 * right text button (hidden until setSubmitText gives it a text). Without a listener of its own
 * the back arrow finishes the hosting Activity.
 */
public class ToolBarView extends RelativeLayout {

    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_user;
    private TextView tv_submit;

    public ToolBarView(Context context) {
        this(context, null);
    }

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true);
        setBackgroundResource(R.color.base_toolbar_bg);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        iv_back = (ImageView) findViewById(R.id.iv_toolbar_back);
        tv_title = (TextView) findViewById(R.id.tv_toolbar_title);
        iv_user = (ImageView) findViewById(R.id.iv_toolbar_user);
        tv_submit = (TextView) findViewById(R.id.tv_toolbar_submit);
        iv_back.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /** The title as last set; "" before any setTitle. */
    public String getTitle() {
        return tv_title.getText().toString();
    }

    public void setIsShowUserIcon(boolean isShow) {
        iv_user.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /** Replaces the back arrow's default action (finishing the Activity). */
    public void setFinishClickListener(View.OnClickListener listener) {
        iv_back.setOnClickListener(listener);
    }

    /** Shows the right text button with this text. */
    public void setSubmitText(String text) {
        tv_submit.setText(text);
        tv_submit.setVisibility(View.VISIBLE);
    }

    /**
     * Listener of the right text button; a bar given one without a text (SetQuestionPriceActivity,
     * AnswerActivity) shows it as "提交".
     */
    public void setOnSubmitClickListener(View.OnClickListener listener) {
        tv_submit.setOnClickListener(listener);
        if (tv_submit.getText().length() == 0) {
            setSubmitText("提交");
        }
    }
}
