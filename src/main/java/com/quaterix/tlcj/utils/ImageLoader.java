/*
 * Shrinks local images on a worker thread, then uploads them as multipart form parts and reacts to
 * the server reply on the main thread. Each upload method first checks for an empty path list.
 * Otherwise it creates a Handler on the calling thread and starts a thread that compresses the
 * files and posts the list back as message 0. The handler then builds the parts and makes the API
 * call. The teacher variant chains a second request through uploadquester, using the image URLs
 * the server returns. The static price and question fields decide whether the activity is finished
 * afterwards.
 */
package com.quaterix.tlcj.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.ui.member.Bean.TeacherQuesterUpdataImagesBean;
import com.quaterix.tlcj.ui.member.Event.QuestionImageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ImageLoader {
    /**
     * Read only on the empty-path branch and for logging: an empty, "0" or null price there
     * finishes the activity.
     */
    public static String price = "";
    public static boolean isShow = false;
    private static Activity activity1;
    private static final int COMPRESSION_COMP_LTE = 0;
    private static boolean isContract = false;
    /**
     * Set to "question" by setQuestion; from then on uploadImg keeps the activity open after a
     * successful upload, since nothing in this class resets it.
     */
    private static String question = "";
    /**
     * Both are overwritten by each successful teacher image upload; images keeps a trailing comma,
     * e.g. "u1,u2,".
     */
    static String images;
    static List<TeacherQuesterUpdataImagesBean.DataBean> list;

    public static void setActivity1(Activity activity) {
        activity1 = activity;
    }

    public static void setContract() {
        isContract = true;
    }

    public static void setQuestion() {
        question = "question";
    }

    /**
     * With no paths nothing is sent and only the dialog and the price check run; otherwise the
     * dialog stays up until the server replies or the call fails.
     */
    public static void uploadImg(String id, String type, AlertDialog dialog, Activity activity, List<String> path) {
        if (path.size() <= 0) {
            dialog.dismiss();
            if ("0".equals(price) || "".equals(price) || price == null) {
                activity.finish();
            }
        } else {
            // The Handler takes the Looper of the calling thread, so the request is built back on
            // that thread; callers must invoke this from a Looper thread such as the UI thread.
            @SuppressLint("HandlerLeak") Handler h = new Handler(msg -> {
                LogUtil.i(msg.what + "what");
                switch (msg.what) {
                    case 0:
                        List<File> paths = (List<File>) msg.obj;
                        MultipartBody.Builder build = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        for (int i = 0; i < paths.size(); i++) {
                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), paths.get(i));
                            // Parts are named img0, img1, … in the same order as the input paths.
                            build.addFormDataPart("img" + i, paths.get(i).getName(), body);
                        }
                        List<MultipartBody.Part> parts = build.build().parts();
                        LogUtil.i("price", price);
                        ApiManager.getService()
                                .addImg(id, type, parts)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NetSubscriber<InfoBean>() {
                                    @Override
                                    public void onSuccess(InfoBean infoBean) {
                                        // Error 0 is success; any other value shows the server
                                        // message and leaves the activity open.
                                        if (infoBean.getError() == 0) {
                                            dialog.dismiss();
                                            if (!"question".equals(question)) {
                                                activity.finish();
                                            }
                                        } else {
                                            dialog.dismiss();
                                            UIHelper.ToastUtil(infoBean.getMessage());
                                        }
                                    }

                                    @Override
                                    protected void onError(ApiException.ResponseThrowable e) {
                                        super.onError(e);
                                        dialog.dismiss();
                                        UIHelper.ToastUtil(e.getMessage());
                                    }
                                });
                        break;
                }
                return false;
            });
            // Decoding and re-encoding bitmaps is slow, so it runs off the calling thread and
            // hands its result back as message what 0.
            new Thread(() -> {
                List<File> paths1 = doCompressionImg(path);
                Message message = Message.obtain();
                message.what = 0;
                message.obj = paths1;
                h.sendMessage(message);
            }).start();
        }
    }

    /**
     * Uploads the images first, then posts the question with the returned URLs; teacherId, Content
     * and order_number are only used in that second step.
     */
    public static void uploadteacherquesterImg(String teacherId, String Content, AlertDialog dialog, Activity activity, List<String> path, String order_number) {
        if (path.size() <= 0) {
            dialog.dismiss();
            if ("0".equals(price) || "".equals(price) || price == null) {
                activity.finish();
            }
        } else {
            @SuppressLint("HandlerLeak") Handler h = new Handler(msg -> {
                LogUtil.i(msg.what + "what");
                switch (msg.what) {
                    case 0:
                        List<File> paths = (List<File>) msg.obj;
                        MultipartBody.Builder build = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        for (int i = 0; i < paths.size(); i++) {
                            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), paths.get(i));
                            // Every part shares the field name "file[]", so the server receives
                            // them as one array.
                            build.addFormDataPart("file[]", paths.get(i).getName(), body);
                        }
                        List<MultipartBody.Part> parts = build.build().parts();
                        LogUtil.i("price", price);
                        ApiManager.getService()
                                .updatateacheraddquester(UserUtils.readUserId(), UserUtils.readThreeUserId(), parts)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NetSubscriber<TeacherQuesterUpdataImagesBean>() {
                                    @Override
                                    public void onSuccess(TeacherQuesterUpdataImagesBean imagesBean) {
                                        // Code 1 means success here, unlike the error-0 convention
                                        // of uploadImg.
                                        if (imagesBean.getCode() == 1) {
                                            dialog.dismiss();
                                            list = imagesBean.getData();
                                            // Comma-separated list of the uploaded image URLs
                                            images = "";
                                            for (int i = 0; i < list.size(); i++) {
                                                // Two results with URLs a and b give "a,b,".
                                                images += list.get(i).getUrl() + ",";
                                            }
                                            uploadquester(activity, dialog, teacherId, Content, images, order_number);
                                        } else {
                                            dialog.dismiss();
                                            UIHelper.ToastUtil(imagesBean.getMsg());
                                        }
                                    }

                                    @Override
                                    protected void onError(ApiException.ResponseThrowable e) {
                                        super.onError(e);
                                        dialog.dismiss();
                                        UIHelper.ToastUtil(e.getMessage());
                                    }
                                });
                        break;
                }
                return false;
            });
            new Thread(() -> {
                List<File> paths1 = doCompressionImg(path);
                Message message = Message.obtain();
                message.what = 0;
                message.obj = paths1;
                h.sendMessage(message);
            }).start();
        }
    }

    /**
     * Posts a sticky QuestionImageEvent with the URL string before sending the request, so
     * subscribers get it whether or not the request succeeds. The activity is finished only on
     * code 1; an error dismisses the dialog without a toast.
     */
    private static void uploadquester(Activity activity, AlertDialog dialog, String teacherId, String content, String images, String order_number) {
        EventBus.getDefault().postSticky(new QuestionImageEvent(images));
        ApiManager.getService().teaceheraddquester(UserUtils.readUserId(), UserUtils.readThreeUserId(), content, teacherId, order_number, images).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        super.onSuccess(baseBean);
                        if (1 == baseBean.getCode()) {
                            dialog.dismiss();
                            activity.finish();
                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Returns one file per input path in the same order, passing the index along so each
     * compressed output gets its own name.
     */
    private static List<File> doCompressionImg(List<String> paths) {
        List<File> files = new ArrayList<>();
        for (int x = 0; x < paths.size(); x++) {
            File file = new File(paths.get(x));
            files.add(compressionOneImg(file, x));
        }
        return files;
    }

    // Files larger than 800 KB are re-encoded as JPEG with a quality scaled to their size
    private static File compressionOneImg(File file, int x) {
        // The threshold is 200 * 4 * 1024 = 819,200 bytes; files at or below it are returned
        // unchanged.
        if (!(file.length() <= (200 * 4 * 1024))) {
            // Quality scales with how far the file exceeds the threshold: a 1,638,400-byte file
            // gives 0.5, so JPEG quality 50.
            float yasuo = (float) (200 * 4 * 1024) / file.length();
            // The floor of 0.1 keeps quality at least 10, which applies to every file over
            // 8,192,000 bytes.
            yasuo = (float) Math.max(yasuo, 0.1);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap bm = BitmapFactory.decodeFile(file.getPath());
            // A file that cannot be decoded as a bitmap is uploaded as it is.
            if (bm == null) {
                return file;
            }
            bm.compress(Bitmap.CompressFormat.JPEG, (int) (100 * yasuo), baos);
            byte[] imageBytes = baos.toByteArray();
            // The output is named by its position in the list, e.g. 2.jpeg for the third path.
            file = FileHelper.writeFile(imageBytes, "cai", x + ".jpeg");
            // Recycled only after its bytes have been copied into imageBytes.
            bm.recycle();
        }
        return file;
    }

}
