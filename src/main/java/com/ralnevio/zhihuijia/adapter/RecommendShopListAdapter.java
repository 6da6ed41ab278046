/*
 * Binds recommended shop entities into csl_activity_recommendshop_item rows. convert hands each
 * row to the static bindShop, which RecommendShopAdapter also calls, so both adapters share one
 * binding and one ImageLoader. bindShop fills the logo, level badge, distance, name, collection
 * count, address, phone, product count and recommended marker. It sets visibility in every branch,
 * so recycled rows carry nothing over from a previous shop.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.home.AppRecommendedShopEntity;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

import java.util.List;

/** 推荐商家列表适配器 */
public class RecommendShopListAdapter extends BaseListAdapter<AppRecommendedShopEntity> {

    /**
     * Static, so every instance of both adapters uses this one loader.
     */
    private static final ImageLoader sImageLoader = new ImageLoader();

    public RecommendShopListAdapter(AbsListView listView, List<AppRecommendedShopEntity> dataList) {
        super(listView, dataList, R.layout.csl_activity_recommendshop_item);
    }

    @Override
    public void convert(ListViewHolder holder, AppRecommendedShopEntity item, boolean isScrolling) {
        bindShop(context, holder, item);
    }

    /** 绑定一个商家条目（csl_activity_recommendshop_item） */
    static void bindShop(Context context, ListViewHolder holder, AppRecommendedShopEntity item) {
        TextView shopName = holder.getView(R.id.shop_name);
        TextView shopCollectionNum = holder.getView(R.id.shop_collection_num);
        ImageView shopIv = holder.getView(R.id.shop_iv);
        ImageView shopLevelIv = holder.getView(R.id.shop_level_iv);
        TextView address = holder.getView(R.id.address);
        TextView phone = holder.getView(R.id.phone);
        TextView shopNumber = holder.getView(R.id.shop);
        ImageView pointIv = holder.getView(R.id.point_img);
        TextView shopDistance = holder.getView(R.id.shopdistance);

        sImageLoader.display(shopIv, item.getLogoImage(), R.drawable.cs_pub_default_pic);
        // Levels 2, 3 and 4 map to the silver, golden and diamond badges. Any other level, such as
        // 0 or 1, hides the badge.
        switch (item.getLevelid()) {
            case 2:
                shopLevelIv.setImageResource(R.drawable.cs_shop_silver);
                shopLevelIv.setVisibility(View.VISIBLE);
                break;
            case 3:
                shopLevelIv.setImageResource(R.drawable.cs_shop_golden);
                shopLevelIv.setVisibility(View.VISIBLE);
                break;
            case 4:
                shopLevelIv.setImageResource(R.drawable.cs_shop_diamond);
                shopLevelIv.setVisibility(View.VISIBLE);
                break;
            default:
                shopLevelIv.setVisibility(View.GONE);
                break;
        }
        // The distance is shown only when AmountDefaults.defaultAmount is positive and the shop
        // has both a latitude and a longitude. Otherwise the view is hidden.
        if (AmountDefaults.defaultAmount > 0.0
                && !StringUtils.isEmpty(item.getLatitude())
                && !StringUtils.isEmpty(item.getLongitude())) {
            shopDistance.setVisibility(View.VISIBLE);
            // The arguments go in this order: defaultRate, defaultAmount, then the shop's
            // longitude and latitude. The coordinates are parsed with Double.valueOf, so a
            // non-numeric string throws NumberFormatException during binding.
            shopDistance.setText(MiscUtils.formatDistance(AmountDefaults.defaultRate,
                    AmountDefaults.defaultAmount, Double.valueOf(item.getLongitude()),
                    Double.valueOf(item.getLatitude())));
        } else {
            shopDistance.setVisibility(View.GONE);
        }
        shopName.setText(item.getShopname());
        shopCollectionNum.setText(ResourceStrings.getCollectionNumString(context, item.getCollect_count()));
        address.setText(item.getAddress());
        phone.setText(item.getPhone());
        shopNumber.setText(ResourceStrings.getShopGoodNumString(context, item.getProduct_count()));
        // A recommended value of 0 hides the marker; any other value, including a negative one,
        // shows it.
        pointIv.setVisibility(item.getRecommended() == 0 ? View.GONE : View.VISIBLE);
    }
}
