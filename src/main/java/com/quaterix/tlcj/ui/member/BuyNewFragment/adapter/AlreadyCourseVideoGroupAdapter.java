/*
 * Adapts a list of group beans to an expandable list. Each group bean supplies a header title, and
 * its child list supplies the rows shown under that header. Group ids and child ids are their
 * positions, and hasStableIds returns false, so the list view cannot match rows by id across data
 * changes. The group list is stored as passed, and every count and lookup reads it live.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.BuyNewFragment.bean.AlreadyCourseVideoChildDataBean;
import com.quaterix.tlcj.ui.member.BuyNewFragment.bean.AlreadyCourseVideoGroupDataBean;

import java.util.List;

/**
 * Grouped (expandable) list of videos: a title row per group (e.g. a day) with its videos under
 * it (CollectVideovideoFragment). The list is held by reference.
 */
public class AlreadyCourseVideoGroupAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<AlreadyCourseVideoGroupDataBean> list;

    public AlreadyCourseVideoGroupAdapter(Context context, List<AlreadyCourseVideoGroupDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // The group list must not be null here, because size() is called on it directly.
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<AlreadyCourseVideoChildDataBean> children = list.get(groupPosition).getChildDataList();
        // A group whose child list is null reports 0 children, so it appears as a header that
        // expands to nothing.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Calls get() on the child list without a check, so this lookup is only valid for indexes
        // below getChildrenCount.
        return list.get(groupPosition).getChildDataList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions stand in as ids. Because hasStableIds is false, the view does not expect them
        // to survive a data change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A header is inflated only when no recycled view is offered. The title is set on
            // every call, because a reused header may still show another group's text.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alreadycoursevideo_header, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_header)).setText(list.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alreadycoursevideo, parent, false);
        }
        // The child is looked up again, and findViewById runs, on every call, because no holder is
        // kept for child rows.
        AlreadyCourseVideoChildDataBean child = list.get(groupPosition).getChildDataList().get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(child.getTitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true makes child rows selectable, so the expandable list's child-click
        // listener fires for them.
        return true;
    }
}
