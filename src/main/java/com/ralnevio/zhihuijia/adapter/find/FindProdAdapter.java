/*
 * Fills product rows with an image, a name, a struck-through original price, a current price and
 * either a sales count or a distance. The constructor picks the row layout from listType: 1 uses
 * csl_item2_tab_home_surmise_fav, and any other value uses csl_item2_tab_home_surmise_fav1. For
 * listType 2, convert also fills a shop name and a separate distance view, which that layout must
 * contain. For other list types, the sales view shows a distance only when displayMode and
 * sourceType are both 0 and location data is present; otherwise it shows the sales count. Prices
 * pass through NumberFormatUtils.simplifyFloat before the currency string wraps them.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.find.FindProdListBean;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.NumberFormatUtils;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

import java.util.List;

public class FindProdAdapter extends BaseListAdapter<FindProdListBean> {
    private final ImageLoader imageLoader = new ImageLoader();
    /**
     * Chooses the layout in the constructor and the branch in convert, so both must agree: 2
     * expects the shop name and distance views.
     */
    private int listType;
    /**
     * Read on every bind. setDisplayMode does not call notifyDataSetChanged, so a change appears
     * only as rows rebind.
     */
    private int displayMode = 0;
    /**
     * Fixed at construction. Any nonzero value makes lists other than listType 2 show the sales
     * count in every row.
     */
    private int sourceType = 0;

    public FindProdAdapter(Context context, AbsListView listView,
                           List<FindProdListBean> data, int listType, int sourceType) {
        super(listView, data, listType == 1 ? R.layout.csl_item2_tab_home_surmise_fav :
                R.layout.csl_item2_tab_home_surmise_fav1);
        this.listType = listType;
        this.sourceType = sourceType;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public void convert(ListViewHolder holder, FindProdListBean item,
                        boolean isScrolling) {
        ImageView recommendImg = holder.getView(R.id.recommend_img);
        TextView productName = holder.getView(R.id.fav_shop_title);
        TextView productSellNum = holder.getView(R.id.fav_shop_sale_num);
        TextView productPrice = holder.getView(R.id.fav_shop_coupon_price);
        TextView productOldPrice = holder.getView(R.id.fav_shop_price);
        productName.setText(item.name);
        // setFlags replaces the paint's flags with the strike-through flag alone rather than
        // adding it to them.
        productOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 删除线
        productOldPrice.setText(ResourceStrings.getCurrencyString(context, NumberFormatUtils.simplifyFloat(item.price)));
        // A jfbuy_type of 1 shows jfcount through the unit string instead of a currency price. Any
        // other value shows discount_price.
        if (item.jfbuy_type == 1) {
            productPrice.setText(ResourceStrings.getUnitString(context, item.jfcount));
        } else {
            productPrice.setText(ResourceStrings.getCurrencyString(context, NumberFormatUtils.simplifyFloat(item.discount_price)));
        }

        if (listType == 2) {           // 根据定位显示距离
            TextView productAdress = holder.getView(R.id.fav_shop_name);
            TextView productDistance = holder.getView(R.id.fav_shop_distance);
            productSellNum.setText(ResourceStrings.getSaleNumString(context, item.sale_count));
            productAdress.setText(item.shopname);

            // A distance needs a positive AmountDefaults.defaultAmount and non-empty latitude and
            // longitude strings, and Double.valueOf must be able to parse both strings.
            if (item != null && AmountDefaults.defaultAmount > 0.0
                    && !StringUtils.isEmpty(item.latitude)
                    && !StringUtils.isEmpty(item.longitude)) {
                productDistance.setVisibility(View.VISIBLE);
                productDistance.setText(MiscUtils.formatDistance(
                        AmountDefaults.defaultRate,
                        AmountDefaults.defaultAmount, Double
                                .valueOf(item.longitude), Double
                                .valueOf(item.latitude)));
            } else {
                productDistance.setVisibility(View.GONE);
            }

        } else {
            // displayMode 与 sourceType 均为 0 时显示距离，否则显示销量（默认0 距离）
            if (displayMode == 0 && sourceType == 0) {
                if (item != null && AmountDefaults.defaultAmount > 0.0
                        && !StringUtils.isEmpty(item.latitude)
                        && !StringUtils.isEmpty(item.longitude)) {
                    productSellNum.setVisibility(View.VISIBLE);
                    productSellNum.setText(MiscUtils.formatDistance(
                            AmountDefaults.defaultRate,
                            AmountDefaults.defaultAmount, Double
                                    .valueOf(item.longitude), Double
                                    .valueOf(item.latitude)));
                } else {
                    // Without location the row falls back to the sales count, so the same view
                    // carries either meaning.
                    productSellNum.setText(ResourceStrings.getSaleNumString(context, item.sale_count));
                }
            } else {
                productSellNum.setText(ResourceStrings.getSaleNumString(context, item.sale_count));
            }
        }
        // While scrolling, display is used; when idle, displayNoTransition is used; both use the
        // default picture as placeholder.
        if (isScrolling) {
            imageLoader.display(recommendImg, item.middle_image, R.drawable.cs_pub_default_pic);
        } else {
            imageLoader.displayNoTransition(recommendImg, item.middle_image, R.drawable.cs_pub_default_pic);
        }
    }

}
