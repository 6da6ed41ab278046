/*
 * Binds product cells through BaseListAdapter and sizes each cell to the pixel width and height
 * given at construction. convert loads the product image and writes the price, sales and name. It
 * shows the reduce icon and count only for a positive cart count, and tags the image, add and
 * reduce views with the product under the R.id.selected_view key. All three views share the
 * listener from setClickListener, which must read the product with getTag(R.id.selected_view).
 */
package com.ralnevio.zhihuijia.adapter.takeaway;

import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayShopProdBean;
import com.ralnevio.zhihuijia.utils.NumberUtils;

import java.util.List;

public class ShopGridAdapter extends BaseListAdapter<TakeawayShopProdBean> {

    private ImageLoader imageLoader = new ImageLoader();

    private int itemWidth;
    private int itemHeight;

    private View.OnClickListener clickListener;

    /**
     * The list reference passed to the constructor; getShops returns it as is.
     */
    private List<TakeawayShopProdBean> shops;

    public ShopGridAdapter(AbsListView listView, List<TakeawayShopProdBean> shops,
        int itemWidth, int itemHeight) {
        super(listView, shops, R.layout.supermarket_item_shop);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.shops = shops;
    }

    public List<TakeawayShopProdBean> getShops() {
        return this.shops;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(ListViewHolder helper, TakeawayShopProdBean item, boolean isFirstConvert) {
        ImageView shopImage = (ImageView) helper.getView(R.id.market_shop_iv);
        ImageView addIcon = (ImageView) helper.getView(R.id.add_number_iv);
        EditText numberText = (EditText) helper.getView(R.id.number_edt);
        ImageView reduceIcon = (ImageView) helper.getView(R.id.reduce_number_iv);

        TextView pricevew = (TextView) helper.getView(R.id.price_tv);
        TextView salesCountView = (TextView) helper.getView(R.id.sales_count_tv);
        TextView namevew = (TextView) helper.getView(R.id.market_shop_name_tv);

        RelativeLayout shopLayout = (RelativeLayout) helper.getView(R.id.market_shop_item_layout);
        // New AbsListView.LayoutParams are set on every bind, so the cell size comes from
        // itemWidth and itemHeight rather than from the layout file.
        shopLayout.setLayoutParams(
            new AbsListView.LayoutParams(itemWidth, itemHeight));

        // When isFirstConvert is true, the default picture resource is also passed to the loader;
        // otherwise only the view and address are. Both branches request the fixed prefix, then
        // getP, then .middle.jpg.
        if (isFirstConvert) {
            imageLoader.display(shopImage,
                "http://image.example/" + item.getP() + ".middle.jpg",
                R.drawable.cs_pub_default_pic);
        }
        else {
            imageLoader.display(shopImage, "http://image.example/" + item.getP() + ".middle.jpg");
        }

        // The price text is the currency flag string followed directly by the rounded price, with
        // no space between.
        pricevew.setText(context.getResources().getString(R.string.public_currency_flag) +
            NumberUtils.roundTo2(item.getC()));
        salesCountView.setText("销量" + item.getS());
        namevew.setText(item.getN());

        if (item.getShopcartCount() > 0) {
            reduceIcon.setVisibility(View.VISIBLE);
            numberText.setVisibility(View.VISIBLE);
            numberText.setText(String.valueOf(item.getShopcartCount()));
        }
        else {
            reduceIcon.setVisibility(View.GONE);
            numberText.setVisibility(View.GONE);
        }

        // Keyed tags leave each view's plain tag free. Rebinding replaces the product, so a
        // recycled cell reports the one now shown.
        shopImage.setTag(R.id.selected_view, item);
        shopImage.setOnClickListener(clickListener);

        addIcon.setTag(R.id.selected_view, item);
        addIcon.setOnClickListener(clickListener);

        reduceIcon.setTag(R.id.selected_view, item);
        reduceIcon.setOnClickListener(clickListener);
    }

}
