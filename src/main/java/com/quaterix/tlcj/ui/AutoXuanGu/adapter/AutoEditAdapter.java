/*
 * Lists stocks for editing inside a swipe-menu RecyclerView; each row shows name and code, a check
 * image, a pin button and a drag handle. setData either replaces or appends the rows. The listener
 * setters only store their listeners, and onCompatCreateViewHolder copies them into each holder,
 * so they need to be set before the rows are created. Row taps go to OnItemClickListener, pin taps
 * also go to OncLick.setTop, check taps go to OnCheckOnClickListener with the whole list, and
 * touching the handle starts a drag.
 */
package com.quaterix.tlcj.ui.AutoXuanGu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.AutoXuanGu.bean.AutoEditBean;
import com.quaterix.tlcj.ui.AutoXuanGu.listener.OnItemClickListener;
import com.quaterix.tlcj.ui.AutoXuanGu.listener.OncLick;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.quaterix.tlcj.ui.home.bean.AutoStockNewListBean;
import com.quaterix.tlcj.ui.live.listener.OnDeletionByQueryListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AutoEditAdapter extends SwipeMenuAdapter<AutoEditAdapter.ViewHolder> {

    private List<AutoEditBean> mList = new ArrayList<>();
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    OnCheckOnClickListener mOnCheckClicklistener;
    OnItemClickListener onItemClickListener;

    OncLick listener;

    OnDeletionByQueryListener onDeletionListener;

    Boolean isAdd;

    List<AutoStockNewListBean.DataBean.ListBean> datalist = new ArrayList<>();

    private Context mContext;

    public AutoEditAdapter(Context context, SwipeMenuRecyclerView swipeMenuRecyclerView) {
        mContext = context;
        this.swipeMenuRecyclerView = swipeMenuRecyclerView;
    }

    /**
     * With isAdd false the adapter keeps the caller's list object itself, so later changes made by
     * the caller show up here. With true the items are appended: 3 rows plus a list of 2 gives 5.
     * A null isAdd throws NullPointerException when it is unboxed.
     */
    public void setData(List<AutoStockNewListBean.DataBean.ListBean> datalist, Boolean  isAdd) {
        this.isAdd = isAdd;
        if(!isAdd)
        {
            this.datalist = datalist;    // 不是添加
        }else {
            this.datalist.addAll(datalist);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list rather than a copy, swapping a null list for an empty one, so
     * it never returns null.
     */
    public List<AutoStockNewListBean.DataBean.ListBean> getIsSelected() {
        if (null == datalist) {
            datalist = new ArrayList<>();
        }
        return datalist;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOncLick(OncLick onclick) {
        this.listener = onclick;
    }

    public void setCheckPositionList(OnDeletionByQueryListener listener) {
        this.onDeletionListener = listener;
    }

    public void setOnClickListener(OnCheckOnClickListener listener) {
        this.mOnCheckClicklistener = listener;
    }


    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autoedit_edit, parent, false);
    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        ViewHolder viewholder = new ViewHolder(realContentView);
        viewholder.mOnItemClickListener = onItemClickListener;
        viewholder.onCheckListener = mOnCheckClicklistener;
        viewholder.swipeMenuRecycler = swipeMenuRecyclerView;
        viewholder.listener = listener;
        viewholder.onDeletionByqueryListener = onDeletionListener;
        return viewholder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AutoStockNewListBean.DataBean.ListBean bean = datalist.get(position);
        holder.tv_Stock_name.setText(bean.getStock_name());
        holder.tv_stock_code.setText(bean.getStock_code());

        // Nothing in this adapter flips isSelect; the check click only reports the position and
        // the list.
        if (bean.isSelect()) {
            holder.checkBox.setImageResource(R.drawable.ico_autoedit_minus_set);
        } else {
            holder.checkBox.setImageResource(R.drawable.ico_autoedit_minus_nol);
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current place after drags, and it can be
                // NO_POSITION (-1) while a layout change is pending.
                mOnCheckClicklistener.onCheckClickListener(holder.getAdapterPosition(), getIsSelected());
            }
        });
    }


    @Override
    public int getItemCount() {
        // Handles a null list, which setData(null, false) can store.
        return datalist == null ? 0 : datalist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener {

        SwipeMenuRecyclerView swipeMenuRecycler;

        ImageView image_top, image_dragging, checkBox;

        View itemView;

        MarqueeText tv_Stock_name, tv_stock_code;
        OnItemClickListener mOnItemClickListener;
        OnCheckOnClickListener onCheckListener;
        OnDeletionByQueryListener onDeletionByqueryListener;
        OncLick listener;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The whole row and the pin button share onClick, so a pin tap fires the item listener
            // first and then setTop.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            tv_Stock_name = (MarqueeText) itemView.findViewById(R.id.tv_Stock_name);
            tv_stock_code = (MarqueeText) itemView.findViewById(R.id.tv_stock_code);
            image_top = (ImageView) itemView.findViewById(R.id.image_top);
            image_dragging = (ImageView) itemView.findViewById(R.id.image_dragging);
            checkBox = (ImageView) itemView.findViewById(R.id.check_box);
            image_dragging.setOnTouchListener(this);
            image_top.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
            switch (v.getId()) {
                case R.id.image_top:
                    if (null != listener) {
                        listener.setTop(getAdapterPosition());
                    }
                    break;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press on the row turns off the recycler's long-press dragging, so drags start
            // only from the handle. Returning false leaves the press unconsumed.
            swipeMenuRecycler.setLongPressDragEnabled(false);
            return false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Dragging starts as soon as the handle is touched down; returning false lets
                    // the event still reach the view.
                    swipeMenuRecycler.startDrag(this);
                    break;
                default:
                    break;
            }
            return false;
        }

    }

    /**
     * Receives the tapped position along with the full backing list, so the receiver can read or
     * change the items' isSelect flags.
     */
    public interface OnCheckOnClickListener {
        void onCheckClickListener(int position, List<AutoStockNewListBean.DataBean.ListBean> ischeckItems);
    }
}
