/* Stand-in for com.weavey.loading.lib.LoadingLayout (weavey LoadingLayout 1.0, not served by any registry): only the members this app calls. */
package com.weavey.loading.lib;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A frame around the content (its children) that shows either the content or one status page:
 * empty (image + text), error and no-network (image + text + reload button) or loading (the
 * layout set with {@link Config#setLoadingPageLayout(int)}). The pages are built in code when
 * first shown; their texts, images and button come from the shared {@link #getConfig() Config},
 * unless this layout was given its own texts.
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private static final Config sConfig = new Config();

    private StatusPage mEmptyPage;
    private StatusPage mErrorPage;
    private StatusPage mNoNetworkPage;
    private View mLoadingPage;

    private String mEmptyText;
    private String mErrorText;
    private String mReloadButtonText;
    private OnReloadListener mOnReloadListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Config getConfig() {
        return sConfig;
    }

    public void setStatus(int status) {
        boolean content = status == Success;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isPage(child)) {
                child.setVisibility(content ? VISIBLE : GONE);
            }
        }
        if (status == Empty && mEmptyPage == null) {
            mEmptyPage = addStatusPage(false);
        } else if (status == Error && mErrorPage == null) {
            mErrorPage = addStatusPage(true);
        } else if (status == No_Network && mNoNetworkPage == null) {
            mNoNetworkPage = addStatusPage(true);
        } else if (status == Loading && mLoadingPage == null) {
            mLoadingPage = sConfig.loadingLayoutId != 0
                    ? LayoutInflater.from(getContext()).inflate(sConfig.loadingLayoutId, this, false)
                    : defaultLoadingPage();
            mLoadingPage.setClickable(true);
            addView(mLoadingPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        bindTexts();
        showPage(mEmptyPage, status == Empty);
        showPage(mErrorPage, status == Error);
        showPage(mNoNetworkPage, status == No_Network);
        if (mLoadingPage != null) {
            mLoadingPage.setVisibility(status == Loading ? VISIBLE : GONE);
        }
    }

    public void setEmptyText(String text) {
        mEmptyText = text;
        bindTexts();
    }

    public void setErrorText(String text) {
        mErrorText = text;
        bindTexts();
    }

    public void setReloadButtonText(String text) {
        mReloadButtonText = text;
        bindTexts();
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    private boolean isPage(View v) {
        return v == mLoadingPage
                || (mEmptyPage != null && v == mEmptyPage.root)
                || (mErrorPage != null && v == mErrorPage.root)
                || (mNoNetworkPage != null && v == mNoNetworkPage.root);
    }

    private static void showPage(StatusPage page, boolean show) {
        if (page != null) {
            page.root.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private void bindTexts() {
        String reload = mReloadButtonText != null ? mReloadButtonText : sConfig.reloadButtonText;
        if (mEmptyPage != null) {
            mEmptyPage.bind(mEmptyText != null ? mEmptyText : sConfig.emptyText, sConfig.emptyImage, null);
        }
        if (mErrorPage != null) {
            mErrorPage.bind(mErrorText != null ? mErrorText : sConfig.errorText, sConfig.errorImage, reload);
        }
        if (mNoNetworkPage != null) {
            mNoNetworkPage.bind(sConfig.noNetworkText, sConfig.noNetworkImage, reload);
        }
    }

    private StatusPage addStatusPage(boolean withReloadButton) {
        StatusPage page = new StatusPage(getContext(), withReloadButton);
        if (page.button != null) {
            page.button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnReloadListener != null) {
                        mOnReloadListener.onReload(v);
                    }
                }
            });
        }
        addView(page.root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return page;
    }

    private View defaultLoadingPage() {
        FrameLayout page = new FrameLayout(getContext());
        page.addView(new ProgressBar(getContext()),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return page;
    }

    private static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** One status page: image, tip text and (for error / no network) the reload button. */
    private static class StatusPage {
        final LinearLayout root;
        final ImageView image;
        final TextView text;
        final Button button;

        StatusPage(Context context, boolean withReloadButton) {
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setClickable(true);
            image = new ImageView(context);
            root.addView(image, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sConfig.tipTextSize);
            if (sConfig.tipTextColor != 0) {
                text.setTextColor(ContextCompat.getColorStateList(context, sConfig.tipTextColor));
            } else {
                text.setTextColor(Color.parseColor("#999999"));
            }
            LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tlp.topMargin = dp(context, 10);
            root.addView(text, tlp);
            if (withReloadButton) {
                button = new Button(context);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sConfig.reloadButtonTextSize);
                if (sConfig.reloadButtonTextColor != 0) {
                    button.setTextColor(ContextCompat.getColorStateList(context, sConfig.reloadButtonTextColor));
                }
                if (sConfig.reloadButtonBackground != 0) {
                    button.setBackgroundResource(sConfig.reloadButtonBackground);
                }
                LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(
                        sConfig.reloadButtonWidth > 0 ? dp(context, sConfig.reloadButtonWidth) : LayoutParams.WRAP_CONTENT,
                        sConfig.reloadButtonHeight > 0 ? dp(context, sConfig.reloadButtonHeight) : LayoutParams.WRAP_CONTENT);
                blp.topMargin = dp(context, 15);
                root.addView(button, blp);
            } else {
                button = null;
            }
        }

        void bind(String tip, int imageRes, String buttonText) {
            text.setText(tip);
            if (imageRes != 0) {
                image.setImageResource(imageRes);
                image.setVisibility(VISIBLE);
            } else {
                image.setVisibility(GONE);
            }
            if (button != null) {
                button.setText(buttonText);
            }
        }
    }

    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * Looks shared by every LoadingLayout. Images and the button background are drawable ids,
     * the colours are colour resource ids, text sizes are in sp and the button size in dp.
     */
    public static class Config {
        String emptyText = "暂无数据";
        String errorText = "加载失败，请稍后重试";
        String noNetworkText = "无网络连接，请检查网络";
        String reloadButtonText = "重新加载";
        int loadingLayoutId;
        int emptyImage;
        int errorImage;
        int noNetworkImage;
        int tipTextColor;
        int tipTextSize = 14;
        int reloadButtonTextSize = 14;
        int reloadButtonTextColor;
        int reloadButtonBackground;
        int reloadButtonWidth = -1;
        int reloadButtonHeight = -1;

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setLoadingPageLayout(int layoutId) {
            loadingLayoutId = layoutId;
            return this;
        }

        public Config setErrorImage(int id) {
            errorImage = id;
            return this;
        }

        public Config setEmptyImage(int id) {
            emptyImage = id;
            return this;
        }

        public Config setNoNetworkImage(int id) {
            noNetworkImage = id;
            return this;
        }

        public Config setAllTipTextColor(int colorRes) {
            tipTextColor = colorRes;
            return this;
        }

        public Config setAllTipTextSize(int sp) {
            tipTextSize = sp;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadButtonText = text;
            return this;
        }

        public Config setReloadButtonTextSize(int sp) {
            reloadButtonTextSize = sp;
            return this;
        }

        public Config setReloadButtonBackgroundResource(int id) {
            reloadButtonBackground = id;
            return this;
        }

        public Config setReloadButtonTextColor(int colorRes) {
            reloadButtonTextColor = colorRes;
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) {
            reloadButtonWidth = widthDp;
            reloadButtonHeight = heightDp;
            return this;
        }
    }
}
