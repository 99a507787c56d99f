/*
 * Signature screen. The user draws on a PaintView that is sized from the display. Submit first
 * registers a record with the server. Only if that succeeds and something was drawn does it save
 * the drawing as a JPEG and upload it under the id returned by the server. The id and type arrive
 * as intent extras. Back closes the screen and clear wipes the canvas.
 */
package com.quaterix.tlcj.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.utils.BitmapUtils;
import com.quaterix.tlcj.utils.ImageLoader;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UploadImageDialog;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class PaintActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.paint)
    PaintView paintView;
    @BindView(R.id.iv_paint_back)
    ImageView back;
    @BindView(R.id.tv_paint_clear)
    TextView clear;
    @BindView(R.id.tv_paint_submit)
    TextView submit;
    private int width = 0, height = 0;
    private String id;
    AlertDialog dialog;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paint;
    }

    @Override
    protected void initView() {
        WindowManager wm = getWindowManager();
        // The canvas is the display size minus 20 dp of width and 348 dp of height. On a 1080 px
        // wide screen at density 3, the width becomes 1080 − 60 = 1020 px.
        width = wm.getDefaultDisplay().getWidth()- DensityUtil.dip2px(20);
        height = wm.getDefaultDisplay().getHeight()- DensityUtil.dip2px(348);
        paintView.setSize(width,height);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");

        back.setOnClickListener(this);
        clear.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    /**
     * Starts a new PaintActivity that carries id and type as extras, which initView reads back.
     */
    public void showCommentAddDialog(Context context, final String id, final String type) {
        Intent intent = new Intent(context, this.getClass());
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_paint_back:
                finish();
                break;
            case R.id.tv_paint_clear:
                paintView.clear();
                break;
            case R.id.tv_paint_submit:
                addContract();
                break;
            default:
                break;
        }
    }

    private void addContract() {
        // When the network check fails, nothing happens and no message is shown.
        if (NetUtil.checkNetWork()) {
            // The server call happens before the drawing check, so an empty canvas still reaches
            // the API and only gets the sign-first prompt afterwards.
            ApiManager.getService().addContract(id, UserUtils.readOperationId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<InfoBean>() {
                @Override
                public void onSuccess(InfoBean infoBean) {
                    if (infoBean.getError() == 0) {
                        if (paintView.isDraw()) {
                            // Replaces the intent id only before the upload, so the image goes
                            // under the new record's id and an empty submit keeps the product's.
                            id = infoBean.getId();
                            // The dialog is shown before the file is written and is then handed to
                            // the upload call. saveBitmapFile dismisses it itself only when an
                            // IOException occurs.
                            dialog = UploadImageDialog.showDialog(PaintActivity.this);
                            dialog.show();
                            // The cached drawing is passed through zoomBitmap with 600 and 600
                            // before it is saved.
                            saveBitmapFile(BitmapUtils.zoomBitmap(paintView.getCacheBitmap(),600,600));
                        } else {
                            UIHelper.ToastUtil("请先签名");
                        }
                    } else {
                        // A non-zero error code shows the server's own message, and nothing is
                        // saved.
                        UIHelper.ToastUtil(infoBean.getMessage());
                    }
                }
            });
        }
    }

    public void saveBitmapFile(Bitmap bitmap) {
        // Always writes to the same file in the root of external storage, so each submit
        // overwrites the previous image.
        File file = new File(Environment.getExternalStorageDirectory(), "aaa.jpg");//将要保存图片的路径
        List<String> path=new ArrayList<>();
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Uses JPEG at quality 100, the highest quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            path.add(file.toString());
            // Called before uploadImg on every upload started from this screen.
            ImageLoader.setContract();
            ImageLoader.uploadImg(id,type,dialog,this,path);
        } catch (IOException e) {
            e.printStackTrace();
            // The dialog may still be null here, so it is checked before being dismissed.
            if (dialog != null) {
                dialog.dismiss();
            }
            UIHelper.ToastUtil("图片保存失败");
        }
    }
}
