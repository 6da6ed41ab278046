/*
 * Binds recommended product entities into rows of csl_item2_tab_home_surmise_fav1 through
 * BaseListAdapter.convert. Each row shows the picture, shop name, product name, sales count, the
 * current price and the struck-through original price.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.home.AppRecommendProductEntity;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

import java.util.List;

/** 抢购商品列表适配器 */
public class ProductListAdapter extends BaseListAdapter<AppRecommendProductEntity> {

    private final ImageLoader mImageLoader = new ImageLoader();

    public ProductListAdapter(Context context, List<AppRecommendProductEntity> products) {
        // 基类只从列表控件取 Context
        super(new ListView(context), products, R.layout.csl_item2_tab_home_surmise_fav1);
    }

    @Override
    public void convert(ListViewHolder holder, AppRecommendProductEntity item, boolean isScrolling) {
        ImageView image = holder.getView(R.id.recommend_img);
        TextView shopName = holder.getView(R.id.fav_shop_name);
        TextView title = holder.getView(R.id.fav_shop_title);
        TextView saleCount = holder.getView(R.id.fav_shop_sale_num);
        TextView couponPrice = holder.getView(R.id.fav_shop_coupon_price);
        TextView price = holder.getView(R.id.fav_shop_price);

        // The default picture is shown until the image loads.
        mImageLoader.display(image, item.getImage(), R.drawable.cs_pub_default_pic);
        shopName.setText(item.getShopname());
        title.setText(item.getName());
        saleCount.setText(ResourceStrings.getSaleNumString(context, item.getSale_count()));
        // 抢购价，没有时显示折扣价
        String nowPrice = StringUtils.isEmpty(item.getPanic_buy_price()) ? item.getDiscount_price() : item.getPanic_buy_price();
        // The chosen string goes straight to getCurrencyString. When the panic buy price is empty,
        // the discount price is used as it is, even if that one is empty too.
        couponPrice.setText(ResourceStrings.getCurrencyString(context, nowPrice));
        // Strike-through is set on every bind, so recycled rows keep it. setFlags replaces the
        // paint's whole flag set with this one flag.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price comes from getPrice, whichever value fills the current price.
        price.setText(ResourceStrings.getCurrencyString(context, item.getPrice()));
    }
}
