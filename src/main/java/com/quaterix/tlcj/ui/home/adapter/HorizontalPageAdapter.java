/*
 * Binds a list of strings to a RecyclerView, one inflated item_horizontalpage view per string,
 * with tv_page showing that string. The page count follows the list's current size, so a caller
 * that changes the list must notify the adapter before the pager sees the new count.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaterix.tlcj.R;

import java.util.List;

/**
 * Pages of HomeFragmentNew's horizontal pager: one full-width page per entry of the caller's
 * list, showing its text, so PagingScrollHelper counts one page per entry.
 */
public class HorizontalPageAdapter extends RecyclerView.Adapter<HorizontalPageAdapter.ViewHolder> {

    private final Context context;
    private final List<String> list;

    public HorizontalPageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the item layout's own layout params
        // while leaving it to the RecyclerView to attach the view.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_horizontalpage, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_page.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_page;

        ViewHolder(View itemView) {
            super(itemView);
            tv_page = (TextView) itemView.findViewById(R.id.tv_page);
        }
    }
}
