/*
 * Builds a two-label switch whose only state is the boolean checked. Taps go through changeTo,
 * which ignores a tap on the half already selected, stores the new state, repaints and then calls
 * the listener, while setChecked only stores and repaints. Both paths end in show(), which derives
 * every color from checked, so the two labels never disagree.
 */
package com.quaterix.tlcj.ui.member.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;

/**
 * Two-part switch of the teacher "互动" tab: unchecked shows the chat room, checked the Q&A list.
 * A tap on the other half flips it and tells the listener; setChecked only shows a state.
 */
public class CustomTeacherSwitchButton extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    private static final int COLOR_ON = Color.parseColor("#2F80ED");
    private static final int COLOR_OFF = Color.parseColor("#F4F6F9");

    private final TextView tv_chat;
    private final TextView tv_faq;
    private boolean checked;
    private OnCheckedChangeListener listener;

    public CustomTeacherSwitchButton(Context context) {
        this(context, null);
    }

    public CustomTeacherSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tv_chat = label(context, "聊天室");
        tv_faq = label(context, "问答");
        tv_chat.setId(R.id.tv_chat);
        tv_faq.setId(R.id.tv_faq);
        // Width 0 with weight 1 on both labels splits the row evenly, each half taking 50% of the
        // width.
        addView(tv_chat, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(tv_faq, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tv_chat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the chat half asks for the unchecked state; a tap on the Q&A half below
                // asks for checked.
                changeTo(false);
            }
        });
        tv_faq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTo(true);
            }
        });
        // Paints the starting state, checked = false, so the chat half is highlighted before any
        // tap.
        show();
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        return tv;
    }

    private void changeTo(boolean isChecked) {
        // A repeat tap on the selected half returns here, so onCheckedChanged fires only on a real
        // change.
        if (checked == isChecked) {
            return;
        }
        checked = isChecked;
        show();
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
    }

    private void show() {
        // One half gets COLOR_ON as background with white text, and the other gets COLOR_OFF with
        // COLOR_ON text. For example, checked = true paints the Q&A half with COLOR_ON.
        tv_chat.setBackgroundColor(checked ? COLOR_OFF : COLOR_ON);
        tv_chat.setTextColor(checked ? COLOR_ON : Color.WHITE);
        tv_faq.setBackgroundColor(checked ? COLOR_ON : COLOR_OFF);
        tv_faq.setTextColor(checked ? Color.WHITE : COLOR_ON);
    }

    /**
     * Raises no onCheckedChanged, unlike a tap.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        show();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
