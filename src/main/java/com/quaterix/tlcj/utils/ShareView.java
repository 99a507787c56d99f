/*
 * Share pop-up for one page: the title, text, link and icon are kept at construction. Each
 * platform row calls share with a platform name, which fills an OnekeyShare and shows it. The copy
 * row puts the link on the clipboard. Every row, cancel included, then goes through done, which
 * closes the pop-up and calls the listener when one was given.
 */
package com.quaterix.tlcj.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.share.OnekeyShare;

/**
 * Bottom share pop-up for one page: WeChat, Moments, QQ or Weibo hand the title, text, link and
 * icon to OnekeyShare for that platform; "复制链接" puts the link on the clipboard. Every tap closes
 * the pop-up and then reaches the caller's listener, when one is given. The last argument (isImage)
 * is not read.
 */
public class ShareView extends PopupWindow {

    /**
     * Kept for share and the copy row, which run after the constructor has returned.
     */
    private final Activity activity;
    private final View.OnClickListener itemsOnClick;
    private final String title;
    private final String content;
    private final String url;
    private final String iconUrl;

    public ShareView(Activity context, View.OnClickListener itemsOnClick, String title, String content,
                     String url, String iconUrl, boolean isImage) {
        super(context);
        this.activity = context;
        this.itemsOnClick = itemsOnClick;
        this.title = title;
        this.content = content;
        this.url = url;
        this.iconUrl = iconUrl;
        View menuView = context.getLayoutInflater().inflate(R.layout.pop_share_view, null);
        // These platform names are passed unchanged to OnekeyShare.setPlatform.
        menuView.findViewById(R.id.tv_share_wechat).setOnClickListener(v -> share(v, "Wechat"));
        menuView.findViewById(R.id.tv_share_moments).setOnClickListener(v -> share(v, "WechatMoments"));
        menuView.findViewById(R.id.tv_share_qq).setOnClickListener(v -> share(v, "QQ"));
        menuView.findViewById(R.id.tv_share_weibo).setOnClickListener(v -> share(v, "SinaWeibo"));
        menuView.findViewById(R.id.tv_share_copy).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The title is only the clip's label; the pasted text is the link.
            clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
            UIHelper.ToastUtil1("链接已复制");
            done(v);
        });
        // Cancel also reaches the caller's listener through done, so the listener should check the
        // view's id.
        menuView.findViewById(R.id.tv_share_cancel).setOnClickListener(this::done);

        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    private void share(View v, String platform) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platform);
        oks.setTitle(title);
        // The same link is set as both the title link and the page link.
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setImageUrl(iconUrl);
        oks.setUrl(url);
        // The share is shown first; the pop-up then closes and the listener runs.
        oks.show(activity);
        done(v);
    }

    private void done(View v) {
        dismiss();
        // A null listener is allowed; the pop-up then only closes.
        if (itemsOnClick != null) {
            itemsOnClick.onClick(v);
        }
    }
}
