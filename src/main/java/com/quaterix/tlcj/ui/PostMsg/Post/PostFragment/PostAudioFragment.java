/*
 * Lists the device's audio files in a three-column grid behind a recording tile, and lets the user
 * pick one. initView builds the adapter, starts the MediaStore loader and wires the selection
 * callbacks. The loader's callback rebuilds mDatas with the placeholder first and hands it to the
 * adapter. Each change of selection updates the counter label and posts the pick as a sticky
 * event. Tapping the counter passes the pick to the listener set on the config from
 * PickerConfig.getInstance().
 */
package com.quaterix.tlcj.ui.PostMsg.Post.PostFragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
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
import com.quaterix.tlcj.ui.PostMsg.Post.PostAdapter.AudioListAdapter;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.AudioItem;
import com.quaterix.tlcj.ui.PostMsg.Post.utils.PickerConfig;
import com.quaterix.tlcj.ui.PostMsg.RecordAudio.RecordAudioActivity;
import com.quaterix.tlcj.ui.event.PostAudioMsgEvent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @function    发帖消息Audio
 * The audio tab of the post screen: the first tile records a new audio (RecordAudioActivity), the
 * others are the device's audio files, of which one can be picked; the pick is posted as a sticky
 * PostAudioMsgEvent for the post screen's "next" button.
 */
public class PostAudioFragment extends BaseFragment {
    public static final String TAG = "PostAudioFragment";

    /**
     * Passed to the adapter as its selection limit, and shown as the denominator of the counter
     * label.
     */
    public static final int MAX_AUDIOS = 1;

    /**
     * Loader id; initLoader with an id already in use reuses that loader and its last cursor
     * instead of querying again.
     */
    public static final int LOADER_ALL = 2;

    private List<AudioItem> mDatas = new ArrayList<>();

    private AudioListAdapter mAdapter;

    @BindView(R.id.go_back)
    ImageView mGoBack;

    @BindView(R.id.select_count)
    TextView mSelectFinished;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    private PickerConfig mPickerConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_postvideo;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        loadinglayout.setStatus(LoadingLayout.Loading);
        mPickerConfig = PickerConfig.getInstance();
        mAdapter = new AudioListAdapter();
        mAdapter.setSelectMaxImages(MAX_AUDIOS);
        // Three tiles a row, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayout.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        getAudios();
        initEvent();
        // 录音
        mAdapter.OnClickCameraAudio(new AudioListAdapter.onClickCameraAudioImage() {
            @Override
            public void ClickCameraAudioImage() {
                startActivity(new Intent(getActivity(), RecordAudioActivity.class));
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemSelectChanged(new AudioListAdapter.OnItemSelectChanged() {
            // Runs on each change of selection. The sticky post carries a copy of the selection,
            // so a post screen that subscribes later still gets the latest pick, and clearing the
            // pick posts an empty list.
            @Override
            public void changeSelectedCount(List<AudioItem> selected) {
                if (selected.size() == 0) {
                    mSelectFinished.setTextColor(Color.BLACK);
                    mSelectFinished.setText("完成");
                } else {
                    mSelectFinished.setTextColor(Color.RED);
                    // With one audio picked, the label reads "(1 /1)完成" in red.
                    mSelectFinished.setText("(" + selected.size() + " /" + MAX_AUDIOS + ")完成");
                }
                // 发布选中音频的消息
                EventBus.getDefault().postSticky(new PostAudioMsgEvent(new ArrayList<>(selected)));
            }
        });
        // 完成: hands the pick to the listener set on the shared config, if any
        mSelectFinished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, tapping 完成 does nothing.
                PickerConfig.OnAudioSelectFinishedListener listener = mPickerConfig.getAudioFinishedListener();
                if (listener != null) {
                    listener.onAudioFinished(new ArrayList<>(mAdapter.getSelectedImages()));
                }
            }
        });
    }

    /**
     * 扫描音频文件, newest first. Index 0 of the list is the recording tile's placeholder.
     */
    private void getAudios() {
        getLoaderManager().initLoader(LOADER_ALL, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            // Order matters: index 3 is the sort column, and indexes 0 to 2 are read in that order
            // into each item.
            private final String[] PROJECTION = {
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.DATE_ADDED
            };

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // No selection is given, so every audio row on external storage comes back, sorted
                // by DATE_ADDED descending.
                return new CursorLoader(getContext(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, PROJECTION[3] + " DESC");
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                // Rebuilt from scratch on every delivery, since a CursorLoader delivers again
                // after media changes; the empty AudioItem goes first so the first tile stays the
                // recording tile.
                mDatas.clear();
                mDatas.add(new AudioItem());
                if (data != null) {
                    // Rewinds first, because the same cursor can be delivered again after it has
                    // been read.
                    data.moveToPosition(-1);
                    while (data.moveToNext()) {
                        AudioItem item = new AudioItem();
                        item.setPath(data.getString(data.getColumnIndex(PROJECTION[0])));
                        item.setName(data.getString(data.getColumnIndex(PROJECTION[1])));
                        // MediaStore durations are in milliseconds.
                        item.setDuration(data.getLong(data.getColumnIndex(PROJECTION[2])));
                        mDatas.add(item);
                    }
                }
                // Success even with no files or a null cursor: the recording tile is always there,
                // so the grid never shows an empty state.
                loadinglayout.setStatus(LoadingLayout.Success);
                mAdapter.setData(mDatas);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {
            }
        });
    }
}
