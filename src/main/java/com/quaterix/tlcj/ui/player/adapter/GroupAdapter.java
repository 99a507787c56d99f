/*
 * Adapts a list of GroupDataBean to an ExpandableListView in three levels. Groups and children
 * come straight from the beans, and each child view holds a LinearLayout that is refilled with one
 * row per ThirdDataBean on every bind. Group and child views reuse convertView but look up their
 * widgets with findViewById on each call. Ids are plain positions, so hasStableIds returns false.
 */
package com.quaterix.tlcj.ui.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.player.bean.ChildDataBean;
import com.quaterix.tlcj.ui.player.bean.GroupDataBean;
import com.quaterix.tlcj.ui.player.bean.ThirdDataBean;

import java.util.List;

/**
 * The VIP video list as an ExpandableListView: a group per chapter (GroupDataBean), a child row
 * per section (ChildDataBean) that lists the section's videos (ThirdDataBean: title and time)
 * under its title.
 */
public class GroupAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<GroupDataBean> list;

    public GroupAdapter(Context context, List<GroupDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // The group list itself must be non-null; only a group's child list is read as empty when
        // it is null.
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ChildDataBean> children = list.get(groupPosition).getChildDataList();
        return children == null ? 0 : children.size();
    }

    @Override
    public GroupDataBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public ChildDataBean getChild(int groupPosition, int childPosition) {
        // Has no null check, because the list asks only for child positions below
        // getChildrenCount, which is 0 for a null child list.
        return list.get(groupPosition).getChildDataList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vipvideo_group, parent, false);
        }
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_arrow = (TextView) convertView.findViewById(R.id.tv_arrow);
        tv_title.setText(getGroup(groupPosition).getTitle());
        // isExpanded is passed on each bind, so a recycled header shows the state of its current
        // group.
        tv_arrow.setText(isExpanded ? "▼" : "▶");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vipvideo_child, parent, false);
        }
        ChildDataBean child = getChild(groupPosition, childPosition);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        LinearLayout linear_third = (LinearLayout) convertView.findViewById(R.id.linear_third);
        tv_title.setText(child.getTitle());
        // A recycled child view still holds the video rows of the child it showed last, and
        // clearing them stops rows from piling up. For example, a view that showed 3 rows and is
        // reused for a child with 1 video ends with 1 row, not 4.
        linear_third.removeAllViews();
        if (child.getThirdDataList() != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            for (ThirdDataBean third : child.getThirdDataList()) {
                // Passing linear_third with attach set to false gives the row layout params from
                // its parent; addView then attaches it.
                View row = inflater.inflate(R.layout.item_vipvideo_third, linear_third, false);
                ((TextView) row.findViewById(R.id.tv_title)).setText(third.getTitle());
                ((TextView) row.findViewById(R.id.tv_time)).setText(third.getTime());
                linear_third.addView(row);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on a section row reach the list's child click listener.
        return true;
    }
}
