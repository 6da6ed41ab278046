/*
 * Binds cart items as list rows through BaseListAdapter, which receives the row layout in the
 * constructor; convert fills each row. Each row shows the item's name, its cart count and its
 * rounded price. The add and reduce icons carry the item as their tag and share the one click
 * listener set through setClickListener.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdBean;
import com.ralnevio.zhihuijia.utils.NumberUtils;

import java.util.Collection;

public class ShopCartPopAdapter extends BaseListAdapter<TakeawayShopProdBean> {

    private View.OnClickListener clickListener;

    public ShopCartPopAdapter(AbsListView listView, Collection<TakeawayShopProdBean> values) {
        super(listView, values, R.layout.takeaway_shopcart_poplist_item);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(ListViewHolder helper, TakeawayShopProdBean item, boolean islastItem) {

        TextView nameView = (TextView) helper.getView(R.id.takeaway_shopcart_poplistcontent_item_name);
        ImageView reduceIcon = (ImageView) helper.getView(R.id.takeaway_shopcart_poplist_item_reduceicon);
        ImageView addIcon = (ImageView) helper.getView(R.id.takeaway_shopcart_poplist_item_addicon);
        EditText counEdit = (EditText) helper.getView(R.id.takeaway_shopcart_poplist_item_count);
        TextView priceView = (TextView) helper.getView(R.id.takeaway_shopcart_poplistcontent_item_price);

        nameView.setText(item.getN());
        // The add icon stays visible either way, while the reduce icon and count appear only when
        // the cart count is positive. Both branches set visibility for recycled rows.
        if (item.getShopcartCount() > 0) {
            reduceIcon.setVisibility(View.VISIBLE);
            addIcon.setVisibility(View.VISIBLE);
            counEdit.setVisibility(View.VISIBLE);
            counEdit.setText(String.valueOf(item.getShopcartCount()));
        }
        else {
            addIcon.setVisibility(View.VISIBLE);
            reduceIcon.setVisibility(View.GONE);
            counEdit.setVisibility(View.GONE);
        }

        // context is inherited from BaseListAdapter. The public_currency string is used as a
        // format pattern, so it must hold one specifier that accepts the value returned by
        // NumberUtils.roundTo2.
        priceView.setText(String.format(context.getString(R.string.public_currency),
            NumberUtils.roundTo2(item.getC())));

        // Tags are reset on each bind, so a recycled row's icons refer to the item now shown.
        reduceIcon.setTag(item);
        addIcon.setTag(item);
        reduceIcon.setOnClickListener(clickListener);
        addIcon.setOnClickListener(clickListener);
    }

}
