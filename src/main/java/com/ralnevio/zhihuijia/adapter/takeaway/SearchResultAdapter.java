/*
 * Lists TakeawayShopProdBean search results as rows with a thumbnail, name, sales count, price and
 * cart-count controls. getView keeps each row's views in a SearchResultHolder stored as the row
 * tag, so a recycled row skips the lookups. The add and reduce icons of every row carry the bound
 * product as their tag and share one click listener. That listener has to tell them apart by view
 * and read the product from the tag.
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdBean;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    private List<TakeawayShopProdBean> shops;

    private View.OnClickListener itemClickListener;

    /**
     * One loader serves every row of this adapter.
     */
    private ImageLoader imageLoader = new ImageLoader();

    public SearchResultAdapter(List<TakeawayShopProdBean> shops) {
        this.shops = shops;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem has no such check, so it only works for positions
        // below getCount.
        return shops == null ? 0 : shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultHolder holder;

        if (convertView == null) {
            holder = new SearchResultHolder(this);
            convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.supermarket_item_search_result, parent, false);
            holder.headIcon = (ImageView) convertView.findViewById(R.id.shop_head_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.shop_name_tv);
            holder.salesView = (TextView) convertView.findViewById(R.id.sales_count_tv);
            holder.priceView = (TextView) convertView.findViewById(R.id.shop_price_tv);

            holder.addIcon = (ImageView) convertView.findViewById(R.id.add_number_iv);
            holder.countEdit = (EditText) convertView.findViewById(R.id.number_edt);
            holder.reduceIcon = (ImageView) convertView.findViewById(R.id.reduce_number_iv);

            // Storing the holder as the tag lets the else branch recover it when the row is
            // recycled.
            convertView.setTag(holder);
        }
        else {
            holder = (SearchResultHolder) convertView.getTag();
        }

        TakeawayShopProdBean shop = shops.get(position);
        // The thumbnail address is a fixed prefix, then getP, then .thumb.jpg. For example, if
        // getP returns a1, the address ends in a1.thumb.jpg.
        imageLoader.display(holder.headIcon, "http://image.example/" + shop.getP() + ".thumb.jpg");
        holder.nameView.setText(shop.getN());
        holder.salesView.setText("销量 " + shop.getS());
        holder.priceView.setText("￥" + shop.getC());

        // The reduce icon and count appear only for a positive cart count, and the add icon is
        // never hidden here. Both branches set visibility because the row may come from one in the
        // other state.
        if (shop.getShopcartCount() > 0) {
            holder.reduceIcon.setVisibility(View.VISIBLE);
            holder.countEdit.setVisibility(View.VISIBLE);
            holder.countEdit.setText(String.valueOf(shop.getShopcartCount()));
        }
        else {
            holder.reduceIcon.setVisibility(View.GONE);
            holder.countEdit.setVisibility(View.GONE);
        }

        // Tags are reset on every bind, so a click on a recycled row refers to the product now
        // shown rather than the one bound before.
        holder.addIcon.setTag(shop);
        holder.addIcon.setOnClickListener(itemClickListener);
        holder.reduceIcon.setTag(shop);
        holder.reduceIcon.setOnClickListener(itemClickListener);

        return convertView;
    }

}
