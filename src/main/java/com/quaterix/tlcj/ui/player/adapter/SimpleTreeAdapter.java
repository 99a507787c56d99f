/*
 * Supplies the row view for each shown tree node, while the base class keeps the tree, the folding
 * and the clicks. Rows are recycled through a ViewHolder, and every bind resets the fold mark, the
 * label and the left padding.
 */
package com.quaterix.tlcj.ui.player.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quaterix.tlcj.R;

import java.util.List;

/**
 * The chapter tree of NewVipVideolistFragment: each row shows its label, indented by depth, with
 * a fold mark ("▼" open, "▶" closed) on rows that have children.
 */
public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {

    /**
     * IllegalAccessException comes from the base class reading the annotated bean fields by
     * reflection.
     */
    public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_vipvideo_tree, parent, false);
            holder = new ViewHolder();
            holder.tv_icon = (TextView) convertView.findViewById(R.id.tv_icon);
            holder.tv_label = (TextView) convertView.findViewById(R.id.tv_label);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (node.isLeaf()) {
            // INVISIBLE, unlike GONE, keeps the mark's space, so leaf labels line up with their
            // siblings' labels.
            holder.tv_icon.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_icon.setVisibility(View.VISIBLE);
            holder.tv_icon.setText(node.isExpand() ? "▼" : "▶");
        }
        holder.tv_label.setText(node.getName());
        // The indent is 24 dp per level, converted to pixels. For example, level 2 at density 2.0
        // gives 2 * 24 * 2 = 96 px.
        int indent = (int) (node.getLevel() * 24 * mContext.getResources().getDisplayMetrics().density);
        // Only the left padding changes; setting it on every bind stops a recycled row from
        // keeping another node's indent.
        convertView.setPadding(indent, convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_icon;
        TextView tv_label;
    }
}
