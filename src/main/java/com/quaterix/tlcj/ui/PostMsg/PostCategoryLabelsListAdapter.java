/*
 * Adapter that shows a list of strings, one row each, with the text in the row's tv_label.
 */
package com.quaterix.tlcj.ui.PostMsg;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaterix.tlcj.R;

import java.util.List;

/**
 * Rows of the category list (and of the quick-reply list): one text per entry.
 */
public class PostCategoryLabelsListAdapter extends RecyclerView.Adapter<PostCategoryLabelsListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    /**
     * Kept as the passed reference, not copied; changes the caller makes show up after a notify
     * call.
     */
    private final List<String> list;

    public PostCategoryLabelsListAdapter(Context context, List<String> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row to the parent
        // itself.
        return new ViewHolder(mInflater.inflate(R.layout.item_post_categorylabel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is always below list.size(), since getItemCount reports that size.
        holder.tv_label.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_label;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a recycled row only sets the text.
            tv_label = (TextView) itemView.findViewById(R.id.tv_label);
        }
    }
}
