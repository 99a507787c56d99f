package com.quaterix.tlcj.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;

/**
 * Head row of a card: round avatar (loaded from a url) with a verification badge, the name and,
 * under it, a second line (usually the time). The badge is shown until setIsVerification(false).
 */
public class UserHead extends LinearLayout {

    private ImageView iv_icon;
    private ImageView iv_verification;
    private TextView tv_name;
    private TextView tv_time;

    public UserHead(Context context) {
        this(context, null);
    }

    public UserHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_user_head, this, true);
        iv_icon = (ImageView) findViewById(R.id.iv_user_head_icon);
        iv_verification = (ImageView) findViewById(R.id.iv_user_head_verification);
        tv_name = (TextView) findViewById(R.id.tv_user_head_name);
        tv_time = (TextView) findViewById(R.id.tv_user_head_time);
    }

    /** Avatar from url, time under the name. */
    public void setData(String url, String time, String name) {
        setData(getContext(), url, time, name);
    }

    /** As setData(url, time, name), loading the avatar with the given context. */
    public void setData(Context context, String url, String time, String name) {
        tv_name.setText(name);
        tv_time.setText(time);
        Glide.with(context).load(url)
                .placeholder(R.drawable.base_ic_avatar)
                .error(R.drawable.base_ic_avatar)
                .transform(new CircleTransform(context))
                .into(iv_icon);
    }

    /**
     * Avatar from url, name on the first line and a labelled count under it, e.g. label "关注："
     * and count "12" give "关注：12".
     */
    public void setData(Context context, String url, String name, String label, String count) {
        setData(context, url, label + count, name);
    }

    public void setIsVerification(boolean isVerification) {
        iv_verification.setVisibility(isVerification ? View.VISIBLE : View.GONE);
    }

    /** The avatar view, e.g. for a click listener of its own. */
    public ImageView getimg() {
        return iv_icon;
    }
}
