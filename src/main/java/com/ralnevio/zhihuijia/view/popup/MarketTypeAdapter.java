/*
 * Feeds the market-type grid from the owning popup's list, drawing each cell's name and marking
 * the cell at the popup's selectedIndex. It reads the popup's fields directly and keeps no state
 * of its own.
 */
package com.ralnevio.zhihuijia.view.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.takeaway.MarketTypeEntity;

class MarketTypeAdapter extends BaseAdapter {
    final MarketTypePopup owner;

    MarketTypeAdapter(MarketTypePopup popup) {
        owner = popup;
    }

    @Override
    public int getCount() {
        return (owner.types == null) ? 0 : owner.types.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the MarketTypeEntity at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // The cell size is set only when a view is inflated; recycled views keep the size they
        // already have.
        if (convertView == null){
            holder=new GridViewHolder(this);
            convertView = LayoutInflater.from(owner.context).inflate(R.layout.supermarket_item_type_grid,parent,false);
            holder.label = (TextView) convertView.findViewById(R.id.market_type_tv);
            holder.container= (LinearLayout) convertView.findViewById(R.id.llayout_market_type);
            // A third of the screen width after 40dp is taken off: on a 1080 px screen, if
            // dpToPx(40) gives 120, then (1080 - 120) / 3 = 320 px.
            holder.container.getLayoutParams().width = (owner.screenWidth - DensityUtils.dpToPx(owner.context,40f)) / 3;
            holder.container.getLayoutParams().height = DensityUtils.dpToPx(owner.context,50f);
            convertView.setTag(holder);
        }else{
            holder= (GridViewHolder) convertView.getTag();
        }

        // Both branches set the selected state and the color, because a recycled view may still
        // show another cell's look.
        if (owner.selectedIndex == position) {
            holder.label.setSelected(true);
            holder.label.setTextColor(owner.context.getResources().getColor(R.color.pink_dark));
        } else {
            holder.label.setSelected(false);
            holder.label.setTextColor(owner.context.getResources().getColor(R.color.gray_61));
        }
        // Names longer than five characters use a size derived from 11dp; all others use one
        // derived from 13dp.
        if (owner.types.get(position).getN().length()>5){
            holder.label.setTextSize(DensityUtils.pxToSp(owner.context,DensityUtils.dpToPx(owner.context,11f)));
        }else{
            holder.label.setTextSize(DensityUtils.pxToSp(owner.context,DensityUtils.dpToPx(owner.context,13f)));
        }
        holder.label.setText(owner.types.get(position).getN());
        return convertView;
    }
}
