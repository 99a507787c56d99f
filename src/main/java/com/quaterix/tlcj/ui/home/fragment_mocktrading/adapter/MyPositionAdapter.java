/*
 * Lists mock-trading holdings: each entry of the caller's string list becomes one row, labelled 持仓
 * with a 1-based number, with that entry's text beside it. The adapter keeps the caller's list
 * itself, so after changing that list the caller must call a notify method for the rows to update.
 */
package com.quaterix.tlcj.ui.home.fragment_mocktrading.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaterix.tlcj.R;

import java.util.List;

/**
 * Rows of a mock-trading position page: one numbered holding per entry of the caller's list,
 * with the entry's text beside it.
 */
public class MyPositionAdapter extends RecyclerView.Adapter<MyPositionAdapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's own list, not a copy; it must not be null, because its size is read directly.
     */
    private final List<String> list;

    public MyPositionAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the row its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mocktrading_position, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is 0-based, so the first row reads 持仓1 and the third 持仓3.
        holder.tv_name.setText("持仓" + (position + 1));
        holder.tv_value.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_value;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding a recycled row reuses these views.
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_value = (TextView) itemView.findViewById(R.id.tv_value);
        }
    }
}
