/*
 * Shows MarketTypeEntity names in a RecyclerView and highlights the row whose position equals
 * selectedIndex with an indicator and pink text. createHolder stores the parent's context, and
 * bindItem then uses it for colors, so binding depends on a holder having been created first. Each
 * holder receives typeListener when it is created, so setTypeListener must be called before the
 * first holders exist. setSelectedPosition moves the highlight by rebinding every row.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.takeaway.MarketTypeEntity;
import com.ralnevio.zhihuijia.listener.ChangeCallback;

import java.util.List;

public class MarketTypeAdapter extends RecyclerView.Adapter {

    /**
     * Null until createHolder first runs, because the constructor takes no context.
     */
    private Context context;

    private List<MarketTypeEntity> types;

    private int itemWidth;
    /**
     * A value outside 0 to getItemCount() - 1 highlights no row.
     */
    private int selectedIndex;

    private ChangeCallback typeListener;

    public MarketTypeAdapter(int itemWidth, int selectedIndex,
        List<MarketTypeEntity> types) {
        this.itemWidth = itemWidth;
        this.selectedIndex = selectedIndex;
        this.types = types;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return types == null ? 0 : types.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MarketTypeHolder) holder, position);
    }

    public void bindItem(MarketTypeHolder holder, int position) {
        // Both branches set visibility and color because a recycled holder may still show the
        // other state.
        if (position == selectedIndex) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
            holder.typeNameView.setTextColor(context.getResources().getColor(R.color.pink_dark));
        }
        else {
            holder.selectedIndicator.setVisibility(View.GONE);
            holder.typeNameView.setTextColor(context.getResources().getColor(R.color.gray_61));
        }

        MarketTypeEntity entity = types.get(position);
        holder.typeNameView.setText(entity.getN());
    }

    public void setTypeListener(ChangeCallback typeListener) {
        this.typeListener = typeListener;
    }

    public MarketTypeHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.supermarket_item_shoptype_recyview, parent, false);
        // The listener is handed to the holder now, so a later setTypeListener call does not reach
        // holders already created.
        return new MarketTypeHolder(view, itemWidth, typeListener);
    }

    public void setSelectedPosition(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full refresh rebinds both the previously selected row and the new one.
        notifyDataSetChanged();
    }
}
