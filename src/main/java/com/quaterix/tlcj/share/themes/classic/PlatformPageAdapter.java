/*
 * Supplies the platform grid's cells. PlatformPage builds a subclass through newAdapter from the
 * theme's platforms and reads getLineSize for the column count. A tapped cell calls back
 * page.onPlatformClick with its platform.
 */
package com.quaterix.tlcj.share.themes.classic;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/**
 * The cells of the platform grid: one per platform, showing its name; tapping it reports the
 * platform to the page. The land and port adapters say how many cells a row holds.
 */
public abstract class PlatformPageAdapter extends BaseAdapter {

    private final PlatformPage page;
    private final ArrayList<Object> cells;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells) {
        this.page = page;
        this.cells = cells;
    }

    /**
     * Cells per row.
     */
    public abstract int getLineSize();

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell only when it is a TextView, and resets its padding, text and
        // listener on every bind so that no earlier platform's state lingers.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // 16 density-independent pixels in real pixels, e.g. 32 at density 2.0; the cast drops any
        // fraction.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        cell.setPadding(padding, padding, padding, padding);
        cell.setGravity(Gravity.CENTER);
        // Cells come from theme.getPlatforms(), so each one is a Platform; any other object would
        // throw ClassCastException here.
        Platform platform = (Platform) cells.get(position);
        cell.setText(label(platform.getName()));
        cell.setOnClickListener(v -> page.onPlatformClick(platform));
        return cell;
    }

    /**
     * WeChat, Moments and Weibo get Chinese labels; "QQ" and any other name are shown as they are.
     */
    private static String label(String name) {
        switch (name) {
            case "Wechat":
                return "微信";
            case "WechatMoments":
                return "朋友圈";
            case "SinaWeibo":
                return "微博";
            default:
                return name;
        }
    }
}
