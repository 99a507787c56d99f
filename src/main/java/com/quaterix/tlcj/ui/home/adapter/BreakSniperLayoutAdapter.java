/*
 * Binds stock recommendation rows into one card layout per item, showing name, code, interval,
 * sell price, an operation label and a formatted creation time. Two hotline values, taken from a
 * separate list shared by all rows, are written into every card. The newspaper and disclaimer
 * texts scroll inside the card, and their touch listeners keep the enclosing list from taking over
 * the gesture while a finger is on them.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.View.ScrollTextView;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

/**
 * description：破尖狙击适配器
 */
public class BreakSniperLayoutAdapter extends RecyclerView.Adapter<BreakSniperLayoutAdapter.SimpleViewHolder> {

    private final Context mContext;
    private final RecyclerView mRecyclerView;
    private final List<NewestHomeColumnDetailsBean.DataBean.ListBean> mItems;
    /**
     * Read on every bind without a null check, so it must be set whenever items is non-empty.
     */
    List<NewestHomeColumnDetailsBean.DataBean.HotLinebean> hotlinelist;

    /**
     * The lists are kept as passed, not copied. items holds the rows, and hotlinelist supplies
     * the two lines shown on every row.
     */
    public BreakSniperLayoutAdapter(Context context, RecyclerView recyclerView, List<NewestHomeColumnDetailsBean.DataBean.ListBean> items, List<NewestHomeColumnDetailsBean.DataBean.HotLinebean> hotlinelist) {
        this.mContext = context;
        this.mItems = items;
        this.hotlinelist = hotlinelist;
        this.mRecyclerView = recyclerView;

    }

    /**
     * Both lists stay null here; getItemCount then returns 0, so no row is bound and the null
     * hotline list is never read.
     */
    public BreakSniperLayoutAdapter(Context context, RecyclerView recyclerView) {
        this(context, recyclerView, null, null);
    }

    private int mCurrentItemId = 0;

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout parameters but not attached; RecyclerView
        // attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_breaksniperlayout, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // Name, code, interval and price are cleared when empty. The other text fields are set
        // only when non-empty.
        final NewestHomeColumnDetailsBean.DataBean.ListBean listBean = mItems.get(position);
        // A null entry binds nothing, so the holder keeps the text it had from its previous row.
        if (listBean != null) {
            if (!TextUtils.isEmpty(listBean.getName())) {
                holder.tv_codename.setText(listBean.getName());
            } else {
                holder.tv_codename.setText("");
            }
            if (!TextUtils.isEmpty(listBean.getStock())) {
                holder.tv_codenumber.setText(listBean.getStock());
            } else {
                holder.tv_codenumber.setText("");
            }
            if (!TextUtils.isEmpty(listBean.getInterval())) {
                holder.tv_recommended_district.setText(listBean.getInterval());
            } else {
                holder.tv_recommended_district.setText("");
            }
            if (!TextUtils.isEmpty(listBean.getSell_price())) {
                holder.tv_stoploss.setText(listBean.getSell_price());
            } else {
                holder.tv_stoploss.setText("");
            }
            // Cleared first so that an unknown code leaves the label empty rather than a recycled
            // holder's old label.
            holder.tv_operation.setText("");
            if (!TextUtils.isEmpty(listBean.getOperation())) {
                // Operation codes "1" to "4" map to buy, add to position, reduce position and
                // sell. Any other value leaves the label empty.
                if ("1".equals(listBean.getOperation())) {
                    holder.tv_operation.setText("买入");
                } else if ("2".equals(listBean.getOperation())) {
                    holder.tv_operation.setText("补仓");
                } else if ("3".equals(listBean.getOperation())) {
                    holder.tv_operation.setText("减仓");
                } else if ("4".equals(listBean.getOperation())) {
                    holder.tv_operation.setText("卖出");
                }
            }

            // The first entry fills tv_servicesel and the second tv_complaintstel; the second is
            // read only when the list has more than one entry. With a one-entry list, only
            // tv_servicesel is set.
            if (hotlinelist.size() > 0) {
                if (hotlinelist.get(0) != null) {
                    if (!TextUtils.isEmpty(hotlinelist.get(0).getValue())) {
                        holder.tv_servicesel.setText(hotlinelist.get(0).getValue());
                    }
                    if (hotlinelist.size() > 1 && hotlinelist.get(1) != null) {
                        if (!TextUtils.isEmpty(hotlinelist.get(1).getValue())) {
                            holder.tv_complaintstel.setText(hotlinelist.get(1).getValue());
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(listBean.getNewspaper())) {
                holder.tv_operating.setText(listBean.getNewspaper());
            }
            if (!TextUtils.isEmpty(listBean.getDisclaimer())) {
                holder.tv_disclaimer.setText(listBean.getDisclaimer());
            }
            // createtime is passed to DateUtils for formatting on every bind, with no empty check
            // unlike the text fields.
            holder.tv_time.setText(DateUtils.FormatlongtoStringTime(listBean.getCreatetime()));
            //解决滚动冲突
            holder.tv_operating.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Both texts get a scrolling movement method so long content scrolls inside its own
            // box.
            holder.tv_disclaimer.setMovementMethod(ScrollingMovementMethod.getInstance());
            // DOWN and MOVE ask the parent chain not to intercept, so a drag stays with the text;
            // UP lifts that request. Returning false lets the TextView's own touch handling, and
            // so its scrolling, still run.
            holder.tv_operating.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });
            // Same gesture handling as for tv_operating, applied to the disclaimer.
            holder.tv_disclaimer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with null items.
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Looks up every view once per holder. The two scrolling fields are cast to ScrollTextView, so
     * the layout must declare those views with that type.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_codename, tv_codenumber, tv_recommended_district, tv_stoploss, tv_operation,tv_time;
        public final ScrollTextView tv_disclaimer,tv_operating;
        public final TextView tv_servicesel,tv_complaintstel;

        public SimpleViewHolder(View view) {
            super(view);
            tv_codename = (TextView) view.findViewById(R.id.tv_codename);
            tv_codenumber = (TextView) view.findViewById(R.id.tv_codenumber);
            tv_recommended_district = (TextView) view.findViewById(R.id.tv_recommended_district);
            tv_stoploss = (TextView) view.findViewById(R.id.tv_stoploss);
            tv_operation = (TextView) view.findViewById(R.id.tv_operation);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_disclaimer = (ScrollTextView) view.findViewById(R.id.tv_disclaimer);
            tv_operating = (ScrollTextView) view.findViewById(R.id.tv_operating);
            tv_servicesel = (TextView) view.findViewById(R.id.tv_servicesel);
            tv_complaintstel = (TextView) view.findViewById(R.id.tv_complaintstel);
        }
    }

}
