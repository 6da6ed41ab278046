/*
 * Looks up the views of one shop menu row once, when the holder is built, and exposes them as
 * public fields for an adapter to fill and wire up; it binds no data and sets no listeners itself.
 * The add icon, reduce icon and main view are kept as plain View, so any view type works at those
 * ids. The name, sales, price, icon and count views are cast, so the layout must use matching
 * types there or construction throws ClassCastException.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;

public class ShopMenuViewHolder extends RecyclerView.ViewHolder {

    public View addIcon;
    public TextView nameView;
    public TextView salesCountView;
    public TextView priceView;
    public View mainView;

    public ImageView iconView;

    public View reduceIcon;
    public EditText countEdit;

    public ShopMenuViewHolder(View itemView) {
        super(itemView);

        addIcon = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_addicon);
        nameView = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_name);
        salesCountView = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_salecount);
        priceView = (TextView) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_price);
        mainView = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_main);
        iconView = (ImageView) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_icon);

        reduceIcon = itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_reduceicon);
        countEdit = (EditText) itemView.findViewById(R.id.takeaway_shopmenu_listcontent_item_count);
    }

}
