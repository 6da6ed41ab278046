/*
 * List adapter for recommended products in one of two row styles fixed by viewType at
 * construction: style 1 uses the fav layout and the middle image, style 2 uses the fav1 layout,
 * the full image and a shop name. Rows cache their widgets in a ProductViewHolder kept as the view
 * tag, and addProducts appends to the list and refreshes.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.home.AppRecommendProductEntity;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表
 */
public class RecommendProductAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<AppRecommendProductEntity> products;
    private ImageLoader imageLoader = new ImageLoader();
    private int viewType;


    public RecommendProductAdapter(Context context, List<AppRecommendProductEntity> products, int viewType) {
        this.context = context;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
        // A null list is replaced with an empty one so getCount and addProducts need no null
        // checks.
        if (products == null) this.products = new ArrayList<AppRecommendProductEntity>();
        else this.products = products;
    }

    /**
     * items must not be null; they are appended after the current products and the list redrawn.
     */
    public void addProducts(List<AppRecommendProductEntity> items) {
        products.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AppRecommendProductEntity product = products.get(position);
        ProductViewHolder vh;
        if (view == null) {
            vh = new ProductViewHolder();
            // viewType must be 1 or 2, as only those cases inflate a row.
            switch (viewType) {
                case 1:
                    view = inflater.inflate(R.layout.csl_item2_tab_home_surmise_fav, null);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.csl_item2_tab_home_surmise_fav1, null);
                    // Only the style 2 layout has a shop name view, so shopNameText stays null for
                    // style 1 and is written only when viewType is 2.
                    vh.shopNameText = (TextView) view.findViewById(R.id.fav_shop_name);
                    break;
            }

            vh.image = (ImageView) view.findViewById(R.id.recommend_img);
            vh.titleText = (TextView) view.findViewById(R.id.fav_shop_title);
            vh.saleCountText = (TextView) view.findViewById(R.id.fav_shop_sale_num);
            vh.couponPriceText = (TextView) view.findViewById(R.id.fav_shop_coupon_price);
            vh.priceText = (TextView) view.findViewById(R.id.fav_shop_price);
            view.setTag(vh);
        } else {
            vh = (ProductViewHolder) view.getTag();
        }
        switch (viewType) {
            case 1:
                imageLoader.display(vh.image, product.getMiddle_image());
                break;
            case 2:
                imageLoader.display(vh.image, product.getImage());
                break;
        }
        vh.titleText.setText(product.getName());

        String salenum = ResourceStrings.getSaleNumString(context,product.getSale_count());

        vh.saleCountText.setText(salenum);
        // Set on each bind, recycled or not, so every price text is struck through.
        vh.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线标记
        String price = ResourceStrings.getCurrencyString(context, product.getPrice());
        vh.priceText.setText(price);
        // When jfbuy_type is 1 the second price shows jfcount through getUnitString; any other
        // type shows discount_price as currency.
        if(product.getJfbuy_type() == 1){
            vh.couponPriceText.setText(ResourceStrings.getUnitString(context, product.getJfcount()));
        }else{
            String couponPrice = ResourceStrings.getCurrencyString(context, product.getDiscount_price());
            vh.couponPriceText.setText(couponPrice);
        }
        if (viewType == 2) {
            vh.shopNameText.setText(product.getShopname());
        }
        return view;
    }

}
