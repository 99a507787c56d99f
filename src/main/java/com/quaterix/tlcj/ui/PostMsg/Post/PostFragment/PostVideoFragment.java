/*
 * Shows the device's external video library in a three-column grid so the user can pick up to one
 * video, and lets the user record a new one with the camera. initView builds the adapter and
 * starts a loader that queries MediaStore newest first and refills the shared mDatas list. It then
 * wires the selection and finish listeners. Each change to a non-empty selection updates the
 * finish button and posts the selection as a sticky EventBus event, and tapping finish hands the
 * adapter's selection to the video listener held in the PickerConfig singleton. A recorded video's
 * path is kept in picFileFullName between launching the capture intent and onActivityResult, which
 * asks the media scanner to index the new file.
 */
package com.quaterix.tlcj.ui.PostMsg.Post.PostFragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.PostMsg.Post.PostAdapter.VideoListAdapter;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.VideoItem;
import com.quaterix.tlcj.ui.PostMsg.Post.utils.PickerConfig;
import com.quaterix.tlcj.ui.event.PostVideoMsgEvent;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @function    发帖消息Video
 */
public class PostVideoFragment extends BaseFragment {
    public static final String TAG = "PostImageTextFragment";

    /**
     * Cap on selected videos: passed to the adapter in initConfig and shown as the denominator of
     * the counter text.
     */
    public static final int MAX_VIDEOS = 1;

    /**
     * Loader id; onCreateLoader builds a CursorLoader only for this id and returns null for any
     * other.
     */
    public static final int LOADER_ALL = 1;

    /**
     * Shared rows for the grid: initData appends to it directly, and each onLoadFinished clears
     * and rebuilds it before handing it to the adapter.
     */
    private List<VideoItem> mDatas = new ArrayList<>();

    private VideoListAdapter mAdapter;


    @BindView(R.id.go_back)
    ImageView mGoBack;

    @BindView(R.id.select_count)
    TextView mSelectFinished;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    private PickerConfig mPickerConfig;

    /**
     * Read once when the fragment instance is constructed, so the camera button checks this
     * snapshot rather than the storage state at tap time.
     */
    String state = Environment.getExternalStorageState();//拿到sdcard是否可用的状态码

    /**
     * Absolute path of the file the camera is asked to write; set before startActivityForResult
     * and read back in onActivityResult for request code 1.
     */
    String picFileFullName;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_postvideo;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Stays in the loading state until onLoadFinished switches it to Success.
        loadinglayout.setStatus(LoadingLayout.Loading);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayout.VERTICAL, false);

        // The adapter must exist before getVideos, because the loader callbacks write into it.
        mAdapter = new VideoListAdapter();

        getVideos();

        // Rows added here go straight into mDatas; the next onLoadFinished clears them and
        // rebuilds the list.
        initData();

        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(mAdapter);

        // 初始化选择确定监听
        initConfig();

        // 初始化选择确定点击事件
        initEvent();

        // 监听拍照按钮的事件
        mAdapter.OnClickCameraVideo(new VideoListAdapter.onClickCameraVideoImage() {
            @Override
            public void ClickCameraVideoImage() {
                // Compares against the snapshot taken at construction; if the card is not mounted,
                // only a toast is shown.
                if (state.equals(Environment.MEDIA_MOUNTED)) {        // 如果当前手机的存储卡在
                    //启动摄像的Action
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // 获取SD卡的路径
                    File outDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/");
                    {
                        if (!outDir.exists()) {                                     // 如果当前路径下目录不存在
                            outDir.mkdirs();                                           // 创建目录名
                        }
                    }
                    //设置文件名称，如这里使用时间命名
                    File outFile = new File(outDir, System.currentTimeMillis()+".mp4");

                    picFileFullName = outFile.getAbsolutePath();
                    //设置视频输出地址
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
                    // A value of 1 asks the camera app for high quality; 0 would ask for low
                    // quality.
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    //回调确认
                    startActivityForResult(intent, 1);
                } else {  // 当前存储卡不存在
                    UIHelper.ToastUtil1("请确认插入SD卡");
                }
            }
        });
    }

    /**
     * 初始化配置
     */
    private void initConfig() {
        // This is the shared singleton. A video listener must already be registered there through
        // setOnVideoFinishedListener, since the finish click calls it directly.
        mPickerConfig = PickerConfig.getInstance();
        // 设置选择的数量
        mAdapter.setSelectMaxImages(MAX_VIDEOS);
    }

    /**
     * 初始化选择完成事件
     */
    private void initEvent() {
        // 选中监听
        mAdapter.setOnItemSelectChanged(new VideoListAdapter.OnItemSelectChanged() {
            @Override
            public void changeSelectedCount(List<VideoItem> selectedVideos) {
                // 选中的个数发生改变
                if (selectedVideos.size() == 0) {
                    // With nothing selected, the button is disabled, drawn in black and shows only
                    // the plain label.
                    mSelectFinished.setEnabled(false);
                    mSelectFinished.setTextColor(Color.BLACK);
                    mSelectFinished.setText("完成");
                } else {
                    mSelectFinished.setEnabled(true);
                    mSelectFinished.setTextColor(Color.RED);
                    // For example, one selected video gives "(1 /1)完成".
                    mSelectFinished.setText("(" + selectedVideos.size() + " /" + MAX_VIDEOS + ")完成");

                    // 发布选中视频的消息
                    EventBus.getDefault().postSticky(new PostVideoMsgEvent(selectedVideos));
                }
            }
        });

        // 完成
        mSelectFinished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerConfig.OnVideoSelectFinishedListener listener = mPickerConfig.getVideoFinishedListener();
                listener.onVideoFinished(mAdapter.getSelectedImages());
                // The adapter is released only after its selection has been passed to the
                // listener.
                mAdapter.release();
            }
        });

        // 返回
        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    private void initData(){
        // Synchronous query on the calling thread with no filter or sort order; columns are then
        // read by position, 0 to 4, in projection order.
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = getContext().getContentResolver();
        Cursor cursor = cr.query(
                videoUri,
                new String[]{
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media._ID,
                        MediaStore.Video.Thumbnails.DATA
                },
                null,
                null, null, null);
        while (cursor.moveToNext()) {
            VideoItem videoItem = new VideoItem();
            videoItem.setPath(cursor.getString(0));
            videoItem.setImagepath(cursor.getString(4));
            videoItem.setName(cursor.getString(1));
            // Duration comes from MediaStore in milliseconds.
            videoItem.setDuration(cursor.getLong(2));
            mDatas.add(videoItem);
        }
        // Closed here because this cursor is owned by this method; the loader's cursor in
        // getVideos is left to the loader.
        cursor.close();
    }

    /**
     * 扫描视频文件
     */
    private void getVideos() {
        // 加载扫描SD卡的视频的Loader
        LoaderManager loaderManager = getLoaderManager();
        loaderManager.initLoader(LOADER_ALL, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            // Index 5 (date added) is used only for sorting; indices 0, 1, 2 and 4 are read by
            // column name in onLoadFinished.
            private final String[] VIDEO_PROJECTION = {
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media._ID,
                    MediaStore.Video.Thumbnails.DATA,
                    MediaStore.Images.Media.DATE_ADDED // 添加时间
            };

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                if (id == LOADER_ALL) {
                    // The sort clause orders by date added descending, so the newest videos come
                    // first.
                    return new CursorLoader(
                            getContext(),
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            VIDEO_PROJECTION,
                            null,
                            null,
                            VIDEO_PROJECTION[5] + " DESC");
                }
                return null;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                if (data != null) {
                    // Each delivery rebuilds the list from scratch, so repeated loads never
                    // duplicate rows.
                    mDatas.clear();
                    // A fixed entry with literal field values always occupies position 0, ahead of
                    // every scanned video.
                    VideoItem placeholder = new VideoItem();
                    placeholder.setPath("path");
                    placeholder.setName("name");
                    placeholder.setImagepath("imagepath");
                    placeholder.setDuration(100);
                    mDatas.add(placeholder);
                    // Rewinds before iterating, because the loader may deliver the same cursor
                    // again with its position already past the end.
                    data.moveToPosition(-1);
                    while (data.moveToNext()) {
                        VideoItem item=new VideoItem();
                        // 查询数据
                        String videoPath = data.getString(data.getColumnIndex(VIDEO_PROJECTION[0]));

                        // 获取视频名称
                        String videoName = data.getString(data.getColumnIndex(VIDEO_PROJECTION[1]));

                        // 获取视频时长
                        long time = data.getLong(data.getColumnIndex(VIDEO_PROJECTION[2]));

                        // 获取视频文件路径
                        String thumbnailPath = data.getString(data.getColumnIndex(VIDEO_PROJECTION[4]));

                        item.setDuration(time);
                        item.setName(videoName);
                        item.setPath(videoPath);
                        item.setImagepath(thumbnailPath);
                        mDatas.add(item);
                    }
                    loadinglayout.setStatus(LoadingLayout.Success);
                    // The adapter gets the same list object that later deliveries clear and
                    // refill.
                    mAdapter.setData(mDatas);
                    mAdapter.notifyDataSetChanged();
                }
            }

            // No cursor reference is kept outside onLoadFinished, so there is nothing to drop
            // here.
            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the capture request started with code 1 is handled; others just go to super.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                LogUtil.i("data",picFileFullName);
                //最后通知图库更新
                Uri localUri = Uri.fromFile(new File(picFileFullName));
                // Asks the media scanner to index the new file, so later MediaStore queries
                // include the recording.
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
