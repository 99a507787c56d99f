package com.quaterix.tlcj.ui.player.adapter;

import android.app.Activity;

import com.quaterix.tlcj.ui.event.LivelistEvent;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.ui.live.Adapter.LivelistAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The "列表" tab of the course player: the same rows as a live room's list. A tap posts a
 * LivelistEvent with the video's id, on which CoursesPlayerActivity loads and plays that video.
 */
public class PlayerVideoAdapter extends LivelistAdapter {

    public PlayerVideoAdapter(Activity activity, List<ResourcesListBean.DataBean.ListBean> list) {
        super(activity, list, "http://cloud.courses.example/");
    }

    @Override
    protected void open(ResourcesListBean.DataBean.ListBean bean) {
        EventBus.getDefault().post(new LivelistEvent(bean.getUrl(), bean.getImages(), "video", String.valueOf(bean.getId())));
    }
}
