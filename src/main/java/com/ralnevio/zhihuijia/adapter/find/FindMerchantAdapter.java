/*
 * Fills each merchant row with the shop's logo, level badge, name, collection count, address,
 * phone, product count, recommended marker and distance. The base list adapter supplies the row
 * layout, a view holder and a scrolling flag to convert for each item. While the list scrolls, the
 * logo loads with the default picture as placeholder; otherwise it loads without one. The distance
 * shows only when AmountDefaults.defaultAmount is positive and the shop has both latitude and
 * longitude. MiscUtils.formatDistance builds it from those values and AmountDefaults.defaultRate.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.data.find.FindMerchantBean;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.ResourceStrings;

import java.util.List;

public class FindMerchantAdapter extends BaseListAdapter<FindMerchantBean>{
	private final ImageLoader imageLoader = new ImageLoader();
	private final LayoutInflater inflater;
	public FindMerchantAdapter(Context context,AbsListView mListView ,List<FindMerchantBean> mDataList) {
		// This one layout is used for every merchant row.
		super(mListView, mDataList, R.layout.csl_activity_recommendshop_item);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void convert(ListViewHolder holder, FindMerchantBean item,
			boolean isScrolling) {
		TextView shopName = holder.getView(R.id.shop_name);
		TextView shopCollectionNum = holder.getView(R.id.shop_collection_num);
		ImageView shopIv = holder.getView(R.id.shop_iv);
		ImageView shopLevelIv = holder.getView(R.id.shop_level_iv);
		TextView address = holder.getView(R.id.address);
		TextView phone = holder.getView(R.id.phone);
		TextView shop_number = holder.getView(R.id.shop);
		ImageView pointIv = holder.getView(R.id.point_img);
		TextView shopDistance = holder.getView(R.id.shopdistance);
		
		if (isScrolling) {
			imageLoader.display(shopIv, item.logoImage, R.drawable.cs_pub_default_pic);
		} else {
			imageLoader.display(shopIv, item.logoImage);
		}

		// Level ids 2, 3 and 4 pick the silver, golden and diamond badges. Any other value hides
		// the badge, which also clears a badge left on a recycled row.
		switch (item.levelid) {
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
		// Latitude and longitude are strings that Double.valueOf parses, so a value that is
		// non-empty but not numeric throws NumberFormatException.
		if (item != null && AmountDefaults.defaultAmount>0.0
				&& !StringUtils.isEmpty(item.latitude)
				&& !StringUtils.isEmpty(item.longitude)) {

			shopDistance.setVisibility(View.VISIBLE);
			// Longitude is passed before latitude, after the rate and amount.
			shopDistance.setText(MiscUtils.formatDistance(
					AmountDefaults.defaultRate,
					AmountDefaults.defaultAmount, Double
							.valueOf(item.longitude), Double
							.valueOf(item.latitude)));
		} else {
			shopDistance.setVisibility(View.GONE);
		}

		shopName.setText(item.shopname);
		shopCollectionNum.setText(ResourceStrings.getCollectionNumString(context, item.collect_count));
		address.setText(item.address);
		phone.setText(item.phone);
		shop_number.setText(ResourceStrings.getShopGoodNumString(context, item.product_count));
		// Any nonzero recommended value shows the marker, and only 0 hides it.
		if (item.recommended == 0) {
			pointIv.setVisibility(View.GONE);
		} else {
			pointIv.setVisibility(View.VISIBLE);
		}
	}

}
