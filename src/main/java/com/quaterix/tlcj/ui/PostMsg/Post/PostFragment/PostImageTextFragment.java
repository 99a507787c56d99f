/*
 * Shows the device's pictures in a three-column grid, with a camera tile first, so more photos can
 * be picked for a post on top of those picked earlier. initView reads the earlier picks, caps the
 * adapter at what the limit leaves, starts a MediaStore loader that fills the grid newest first
 * without the earlier picks, and wires the listeners. Each change in the adapter's picks updates
 * the counter and posts a sticky event that holds the earlier and new photos together. A camera
 * shot is written to a file whose path is kept across recreation, then handed to the media
 * scanner.
 */
package com.quaterix.tlcj.ui.PostMsg.Post.PostFragment;

import android.app.Activity;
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
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.quaterix.tlcj.ui.PostMsg.Post.PostAdapter.ImageListAdapter;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.PhotoItem;
import com.quaterix.tlcj.ui.PostMsg.Post.utils.PickerConfig;
import com.quaterix.tlcj.ui.event.PostPhotoMsgEvent;
import com.quaterix.tlcj.utils.UIHelper;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @function    发帖消息图文
 * The picture tab of the post screen: the first tile takes a photo with the camera, the others are
 * the device's pictures. The argument "selectlist" holds the photos already picked (from the post
 * preview's add cell); they stay picked and are left out of the grid, and new picks are added to
 * them up to the config's limit (9). Every change is posted as a sticky PostPhotoMsgEvent for the
 * post screen's "next" button.
 */
public class PostImageTextFragment extends BaseFragment {
    public static final String TAG = "PostImageTextFragment";

    /**
     * Id of the picture loader in this fragment's LoaderManager; initLoader with the same id
     * reattaches to a running loader instead of starting a new one.
     */
    public static final int LOADER_ALL = 3;

    /**
     * Request code of the camera intent, matched again in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 2;

    /**
     * Grid rows as given to the adapter; index 0 is an empty PhotoItem that stands for the camera
     * tile.
     */
    private List<PhotoItem> mDatas = new ArrayList<>();

    /** Photos picked before this screen opened. */
    private List<PhotoItem> mHasSelected = new ArrayList<>();

    /**
     * Holds the photos picked on this screen; allSelected and the counter read its picks.
     */
    private ImageListAdapter mAdapter;

    @BindView(R.id.go_back)
    ImageView mGoBack;

    @BindView(R.id.select_count)
    TextView mSelectFinished;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    /**
     * Shared singleton config that supplies the pick limit and the listener for the finish button.
     */
    private PickerConfig mPickerConfig;

    /** Absolute path of the last photo asked from the camera. */
    String picFileFullName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_postvideo;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        loadinglayout.setStatus(LoadingLayout.Loading);
        // After the process is recreated while the camera is open, the path comes back from the
        // saved state; onActivityResult needs it to find the new file.
        if (savedInstanceState != null && picFileFullName == null) {
            picFileFullName = savedInstanceState.getString("picFileFullName");
        }
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getSerializable("selectlist") != null) {
            mHasSelected.addAll((List<PhotoItem>) arguments.getSerializable("selectlist"));
        }
        mPickerConfig = PickerConfig.getInstance();
        mAdapter = new ImageListAdapter();
        // Only the picks the limit leaves are allowed here, clamped at zero: with a limit of 9 and
        // 3 earlier picks, 6 more may be picked; with 10 earlier picks, none.
        mAdapter.setSelectMaxImages(Math.max(0, mPickerConfig.getImageSelectCount() - mHasSelected.size()));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayout.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        // Runs before any pick so the button already counts the earlier photos.
        showCount(0);
        getImages();
        // Needs mAdapter to exist, since it sets the adapter's listener and reads its picks.
        initEvent();
        // 拍照
        mAdapter.OnClickCamera(new ImageListAdapter.onClickCameraImage() {
            @Override
            public void ClickCameraImage() {
                // The photo is saved on external storage, so the camera is started only when it is
                // mounted.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    File outDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/");
                    if (!outDir.exists()) {
                        outDir.mkdirs();
                    }
                    // The file name is the current time in milliseconds, so each shot gets a new
                    // file.
                    File outFile = new File(outDir, System.currentTimeMillis() + ".jpg");
                    // Kept before the camera starts, since the result intent does not carry the
                    // path.
                    picFileFullName = outFile.getAbsolutePath();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    UIHelper.ToastUtil1("请确认插入SD卡");
                }
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemSelectChanged(new ImageListAdapter.OnItemSelectChanged() {
            @Override
            public void changeSelectedCount(List<PhotoItem> selected) {
                showCount(selected.size());
                // Sticky, so the post screen receives the latest pick even if it subscribes after
                // this post.
                EventBus.getDefault().postSticky(new PostPhotoMsgEvent(allSelected()));
            }
        });
        // 完成: hands the pick to the listener set on the shared config, if any
        mSelectFinished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerConfig.OnImagesSelectFinishedListener listener = mPickerConfig.getSelectFinishedListener();
                if (listener != null) {
                    listener.onSelectFinished(allSelected());
                }
            }
        });
        // Sends the earlier picks once at start, so the post screen has them before anything new
        // is picked.
        if (mHasSelected.size() > 0) {
            EventBus.getDefault().postSticky(new PostPhotoMsgEvent(allSelected()));
        }
    }

    /** The earlier photos followed by the ones picked here. */
    private List<PhotoItem> allSelected() {
        // Earlier photos come first, then the adapter's picks in the adapter's order.
        List<PhotoItem> all = new ArrayList<>(mHasSelected);
        all.addAll(mAdapter.getSelectedImages());
        return all;
    }

    private void showCount(int picked) {
        // For example, 2 earlier photos and 1 new pick with a limit of 9 give a red "(3 /9)完成";
        // with no photos at all the text is a black "完成".
        int count = mHasSelected.size() + picked;
        if (count == 0) {
            mSelectFinished.setTextColor(Color.BLACK);
            mSelectFinished.setText("完成");
        } else {
            mSelectFinished.setTextColor(Color.RED);
            mSelectFinished.setText("(" + count + " /" + mPickerConfig.getImageSelectCount() + ")完成");
        }
    }

    /**
     * 扫描图片文件, newest first, but those picked before. Index 0 of the list is the camera tile's
     * placeholder.
     */
    private void getImages() {
        getLoaderManager().initLoader(LOADER_ALL, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            private final String[] PROJECTION = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_ADDED
            };

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // No selection, so every image in external media is queried, sorted by date added,
                // newest first.
                return new CursorLoader(getContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, PROJECTION[1] + " DESC");
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                // Cleared because the loader can deliver again when media change; the camera
                // placeholder is then put back at index 0.
                mDatas.clear();
                mDatas.add(new PhotoItem());
                if (data != null) {
                    // A cursor delivered again may already have been read to its end, so it is
                    // rewound before the loop.
                    data.moveToPosition(-1);
                    while (data.moveToNext()) {
                        PhotoItem item = new PhotoItem();
                        item.setPath(data.getString(data.getColumnIndex(PROJECTION[0])));
                        // Compared by path with each earlier pick; TextUtils.equals also accepts
                        // null paths. A photo found among them is left out of the grid.
                        boolean pickedBefore = false;
                        for (PhotoItem picked : mHasSelected) {
                            pickedBefore |= TextUtils.equals(picked.getPath(), item.getPath());
                        }
                        if (!pickedBefore) {
                            mDatas.add(item);
                        }
                    }
                }
                // Success is set even when the cursor is null or empty, which leaves only the
                // camera tile.
                loadinglayout.setStatus(LoadingLayout.Success);
                mAdapter.setData(mDatas);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the path of the pending camera shot across recreation; initView reads it back.
        outState.putString("picFileFullName", picFileFullName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed shot is ignored, so no scan is requested for a file that may not
        // exist.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // 通知图库更新, so the loader shows the new photo
            Uri localUri = Uri.fromFile(new File(picFileFullName));
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
        }
    }
}
