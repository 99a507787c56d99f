/*
 * ListView adapter that shows one item_alreadycourselive row for each string in listdata, with no
 * data bound to the row. It inflates a row only when no recycled view is given and keeps an empty
 * holder in the view's tag.
 */
package com.quaterix.tlcj.ui.member.CollectNewFragment.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.quaterix.tlcj.R;

import java.util.List;

public class CollectLiveAdapter extends BaseAdapter {
    Context context;
    private List<String> listdata;
    public CollectLiveAdapter(Context context, List<String> listdata) {
        this.context = context;
        this.listdata = listdata;
    }

    @Override
    public int getCount() {
        return listdata.size();
    }
    @Override
    public Object getItem(int position) {
        // getItem returns the position boxed as an Integer, not the element of listdata.
        return position;
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when ListView has no recycled view. Otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_alreadycourselive, null);
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }


    class ViewHolder {
    }

}
