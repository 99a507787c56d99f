/*
 * Supplies rows for a purse list. The row count follows the size of the string list given at
 * construction, and each row is the item_accountpurse layout, inflated once and then reused. An
 * empty holder is bound with ButterKnife and kept in the view's tag, so a recycled row skips
 * inflation.
 */
package com.quaterix.tlcj.ui.member.accountpurseAdapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.quaterix.tlcj.R;

import java.util.List;

public class AccountPurseItemAdapter extends BaseAdapter{
    Context context;
    private List<String> listdata;
    public AccountPurseItemAdapter(Context context,List<String> list) {
        this.context=context;
        this.listdata=list;
    }
    @Override
    public int getCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return listdata.size();
    }
    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A null convertView means no row is free for reuse, so one is inflated with no parent;
        // otherwise the holder set as tag on first inflation is read back.
        if (convertView == null) {
            holder=new ViewHolder();
            convertView=View.inflate(context, R.layout.item_accountpurse, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
        }
        return convertView;
    }
    class ViewHolder{
    }
}
