/*
 * Holds a RecyclerView row's name text view. The view is found once by id when the holder is
 * built, so binding can set its text directly.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;

public class ShopMenuHeaderHolder extends RecyclerView.ViewHolder {

    public TextView nameText;

    public ShopMenuHeaderHolder(View itemView) {
        super(itemView);

        nameText = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcontentheader_item_name);
    }
}
