/*
 * Lists CommonPopItem titles as a single-choice menu. The selected row shows its icon and yellow
 * text, while every other row gets gray text and no icon. Rows reuse a CommodityConditionHolder
 * stored in the view tag, and setSelectedPosition both records the index and refreshes the list.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.CommonPopItem;

import java.util.List;

public class CommodityConditionAdapter extends BaseAdapter {
    /**
     * Starts at 0, so the first row is highlighted until a caller picks another. An index outside
     * the list highlights nothing.
     */
    private int selectedPosition = 0;

    private List<CommonPopItem> items ;
    public CommodityConditionAdapter(List<CommonPopItem> items){
        this.items = items;
    }
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CommodityConditionHolder holder;
        // Views are looked up once per inflated row and cached in the holder, and recycled rows
        // get the holder back from the tag.
        if(view == null){
            holder = new CommodityConditionHolder(this);
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.csl_find_commodity_condition_item, parent, false);
            holder.nameView = (TextView) view.findViewById(R.id.item_name);
            holder.iconView = (ImageView) view.findViewById(R.id.item_img);
            view.setTag(holder);
        }else{
            holder = (CommodityConditionHolder) view.getTag();
        }
        holder.nameView.setText(items.get(position).getTitle());
        // Both branches set icon visibility and text colour because a recycled row may still carry
        // the other state.
        if(selectedPosition == position){
            holder.iconView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(parent.getContext().getResources().getColor(R.color.yellow_fe));
        }else{
            holder.iconView.setVisibility(View.GONE);
            holder.nameView.setTextColor(parent.getContext().getResources().getColor(R.color.gray_8d));
        }
        return view;
    }
}
