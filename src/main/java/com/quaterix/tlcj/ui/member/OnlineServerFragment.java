/*
 * Shows an online customer-service page in a WebView, plus a support contact ID that the user can
 * copy to the clipboard. initView wires the copy button and turns off swipe-anywhere on a
 * MyContentActivity host. It then starts two independent requests: getNoticeWx fills message and
 * tv_wx, and getOnLine builds the service URL from a server base address plus the stored user id
 * and name, configures the WebView and loads it. Both subscriptions go into mDisposables, which
 * onDestroyView clears so that late responses cannot reach views that are gone.
 */
package com.quaterix.tlcj.ui.member;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseFragment;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;

public class OnlineServerFragment extends BaseFragment {
    WebView webView;
    private ClipboardManager mClipboard = null;
    /**
     * Contact ID from getNoticeWx; it starts empty, so the copy button copies an empty string
     * until that request succeeds.
     */
    String message="";
    /**
     * Full service URL, including the encoded user details; set only by a successful getOnLine
     * response.
     */
    private String url="";
    private static final int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Every request subscription is added here through doOnSubscribe, so one clear in
     * onDestroyView cancels them all.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout_ attributes are not applied here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_online, null);
        // Looked up by hand rather than bound; it must be set before getOnLine's success callback
        // runs.
        webView = (WebView) view.findViewById(R.id.wb_online_service);
        // Fills tv_copy and tv_wx through OnlineServerFragment_ViewBinding; it must run before
        // initView, which uses both.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    protected void initView() {
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard service is fetched on the first tap and reused afterwards.
                if(mClipboard==null){
                    mClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                }
                ClipData clip = ClipData.newPlainText("simple text",message);
                mClipboard.setPrimaryClip(clip);
                // Confirms the copy with a toast.
                UIHelper.ToastUtil1("复制成功");
            }
        });

        // Only a MyContentActivity host has swipe-anywhere turned off; other hosts are left
        // unchanged.
        if (getActivity() instanceof MyContentActivity) {
            ((MyContentActivity) getActivity()).setSwipeAnywhere(false);
        }
        ApiManager.getService().getNoticeWx()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                .subscribeWith(new NetSubscriber<InfoBean>(){
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        super.onSuccess(infoBean);
                        // An error of 0 counts as success; otherwise message and tv_wx keep their
                        // previous contents.
                        if(infoBean.getError()==0){
                            message=infoBean.getMessage();
                            tv_wx.setText("添加客服微信随时沟通，客服微信号："+infoBean.getMessage());
                        }
                    }
                });
        // Runs alongside the getNoticeWx request, and either response may arrive first.
        getOnLine();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that pending responses are dropped before the views go away;
        // clear rather than dispose leaves the composite usable if the view is created again.
        mDisposables.clear();
        super.onDestroyView();
    }

    private void getOnLine(){
        ApiManager.getService().onLine()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> mDisposables.add(Disposables.fromSubscription(s)))
                .subscribeWith(new NetSubscriber<InfoBean>() {
                    @Override
                    protected void onSuccess(InfoBean infoBean) {
                        super.onSuccess(infoBean);
                        if(infoBean.getError()==0){
                            String name = UserUtils.readUserName();
                            String memo = "";
                            String userId = UserUtils.readUserId();
                            // The info value is built in two encoding steps: userId 42 and name
                            // Ann give userId=42&name=Ann&memo=, which is encoded again to
                            // userId%3D42%26name%3DAnn%26memo%3D. The name is therefore encoded
                            // twice, and a null name becomes the text null. It is appended with &,
                            // so it joins whatever query the base address already carries. The
                            // one-argument encode uses the platform default charset.
                            url = infoBean.getMessage()+
                                    "&info="+ URLEncoder.encode("userId="+userId+"&name="+URLEncoder.encode(String.valueOf(name))+"&memo="+memo);
                            // The settings are applied on each successful response, before the
                            // page loads.
                            WebSettings s = webView.getSettings();
                            s.setJavaScriptEnabled(true);
                            s.setUseWideViewPort(true);
                            s.setLoadWithOverviewMode(true);
                            s.setSupportZoom(true);
                            s.setDomStorageEnabled(true);
                            // 1024*1024*8 = 8,388,608 bytes, an 8 MiB app cache, stored in the
                            // application's cache directory.
                            s.setAppCacheMaxSize(1024*1024*8);
                            String appCachePath = Application.getInstance().getCacheDir().getAbsolutePath();
                            s.setAppCachePath(appCachePath);
                            s.setAllowFileAccess(true);
                            s.setAppCacheEnabled(true);
                            webView.setVerticalScrollBarEnabled(true);
                            webView.setHorizontalScrollBarEnabled(true);
                            String postData = "{\"password\":\""+ memo +"\",\"type\":\"caihong\"}";
                            // log only the base address; the full url carries user details
                            LogUtil.i("OnlineServerFragmenturl",infoBean.getMessage());
                            webView.loadUrl(url);
                        }
                    }
                });
    }

    /**
     * Passes a file-chooser result to the pending mUploadCallbackAboveL.
     */
    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or with no pending callback, are ignored.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;
        // If the chooser is cancelled, results stays null, and that null is what the callback
        // receives.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {

                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-select result gives one Uri for each clip item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A non-null data string replaces any clip results; for example, 3 clip items plus
                // a data string yield a one-element array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        // Reset after delivery, so each callback receives exactly one value.
        mUploadCallbackAboveL = null;
        return;
    }

}
