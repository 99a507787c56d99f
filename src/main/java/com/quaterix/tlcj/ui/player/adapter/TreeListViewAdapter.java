package com.quaterix.tlcj.ui.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.quaterix.tlcj.ui.player.bean.TreeNodeId;
import com.quaterix.tlcj.ui.player.bean.TreeNodeLabel;
import com.quaterix.tlcj.ui.player.bean.TreeNodePid;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter that shows a flat list of beans as a tree. Each bean marks its id, parent id
 * and label fields with @TreeNodeId, @TreeNodePid and @TreeNodeLabel; a bean whose parent id
 * matches no other bean is a root. Nodes above defaultExpandLevel start expanded (level 0 is the
 * roots), and a click on a row with children folds or unfolds it. Subclasses build the row view.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected ListView mTree;
    /** Every node, in tree order (each node followed by its subtree). */
    protected List<Node> mAllNodes;
    /** The nodes shown: those whose ancestors are all expanded. */
    protected List<Node> mNodes;

    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        this.mTree = mTree;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAllNodes = buildTree(datas, defaultExpandLevel);
        mNodes = visibleNodes(mAllNodes);
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position - mTree.getHeaderViewsCount());
            }
        });
    }

    /**
     * Folds or unfolds the shown node at position; a leaf is left as it is.
     */
    private void expandOrCollapse(int position) {
        if (position < 0 || position >= mNodes.size()) {
            return;
        }
        Node node = mNodes.get(position);
        if (!node.isLeaf()) {
            node.expand = !node.expand;
            mNodes = visibleNodes(mAllNodes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Node getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(mNodes.get(position), position, convertView, parent);
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

    private List<Node> buildTree(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        List<Node> nodes = new ArrayList<>();
        for (T data : datas) {
            Node node = new Node();
            for (Field field : data.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(TreeNodeId.class)) {
                    field.setAccessible(true);
                    node.id = field.getInt(data);
                } else if (field.isAnnotationPresent(TreeNodePid.class)) {
                    field.setAccessible(true);
                    node.pId = field.getInt(data);
                } else if (field.isAnnotationPresent(TreeNodeLabel.class)) {
                    field.setAccessible(true);
                    node.name = (String) field.get(data);
                }
            }
            nodes.add(node);
        }
        for (Node child : nodes) {
            for (Node parent : nodes) {
                if (parent != child && parent.id == child.pId) {
                    child.parent = parent;
                    parent.children.add(child);
                    break;
                }
            }
        }
        List<Node> ordered = new ArrayList<>();
        for (Node node : nodes) {
            if (node.parent == null) {
                addSubtree(ordered, node, 0, defaultExpandLevel);
            }
        }
        return ordered;
    }

    private void addSubtree(List<Node> ordered, Node node, int level, int defaultExpandLevel) {
        node.level = level;
        node.expand = level < defaultExpandLevel;
        ordered.add(node);
        for (Node child : node.children) {
            addSubtree(ordered, child, level + 1, defaultExpandLevel);
        }
    }

    private static List<Node> visibleNodes(List<Node> all) {
        List<Node> shown = new ArrayList<>();
        for (Node node : all) {
            if (node.isParentExpanded()) {
                shown.add(node);
            }
        }
        return shown;
    }

    /**
     * One tree entry: ids and label read from its bean, depth, fold state and links.
     */
    public static class Node {
        private int id;
        private int pId;
        private String name;
        private int level;
        private boolean expand;
        private Node parent;
        private final List<Node> children = new ArrayList<>();

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /** Depth: 0 for a root. */
        public int getLevel() {
            return level;
        }

        public boolean isExpand() {
            return expand;
        }

        public boolean isLeaf() {
            return children.isEmpty();
        }

        /** True when every ancestor is expanded (always for a root). */
        boolean isParentExpanded() {
            for (Node p = parent; p != null; p = p.parent) {
                if (!p.expand) {
                    return false;
                }
            }
            return true;
        }
    }
}
