/*
 * Shows forum category titles in the same single-choice row layout as the commodity condition
 * list, marking the selected index with a visible icon and yellow text. A ForumCategoryHolder kept
 * in each row's tag saves repeated view lookups when rows are recycled.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.home.AppForumCategoryEntity;

import java.util.List;

public class ForumCategoryAdapter2 extends BaseAdapter {
    /**
     * Defaults to the first category. A value past the end highlights no row.
     */
    private int selectedPosition = 0;

    private List<AppForumCategoryEntity> categories;
    public ForumCategoryAdapter2(List<AppForumCategoryEntity> categories){
        this.categories = categories;
    }
    /**
     * Only stores the index. Rows already on screen keep their old highlight until the caller
     * calls notifyDataSetChanged or the list rebinds them.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return categories==null?0:categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ForumCategoryHolder holder;
        if(view == null){
            holder = new ForumCategoryHolder(this);
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.csl_find_commodity_condition_item, parent, false);
            holder.nameView = (TextView) view.findViewById(R.id.item_name);
            holder.iconView = (ImageView) view.findViewById(R.id.item_img);
            view.setTag(holder);
        }else{
            holder = (ForumCategoryHolder) view.getTag();
        }
        // Reads the public title field directly. Both branches below reset the icon and the colour
        // because rows are recycled.
        holder.nameView.setText(categories.get(position).title);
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
