/*
 * Caches the widgets of one RecommendProductAdapter row; shopNameText is only set for view type 2.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {

    ImageView image;
    TextView titleText;
    TextView saleCountText;
    TextView priceText;
    TextView couponPriceText;
    TextView shopNameText;

}
