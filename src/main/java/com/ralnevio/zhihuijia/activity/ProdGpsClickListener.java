/*
 * Handles the two location controls on the product details screen, using the shop coordinates held
 * as strings in mProdShopDetailsEntity. The address text passes them to the activity's goLBSMap.
 * The map icon either opens directions through HomeItemRouter or starts SimpleGPSNaviActivity,
 * depending on AppConfig.shareId.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.location.AppConfig;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.core.utils.StringUtils;

class ProdGpsClickListener implements View.OnClickListener {
	final ProdDetailsActivity activity;

	ProdGpsClickListener(ProdDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.gps_address_tv:// 导航
			activity.goLBSMap(activity.mProdShopDetailsEntity.getLatitude(), activity.mProdShopDetailsEntity.getLongitude());
			break;
		case R.id.address_gps_iv:// 显示shop地图信息
			// With shareId 61, null or empty coordinates only show a toast. Otherwise they are
			// parsed with Double.parseDouble, so they must hold numeric text.
			if (AppConfig.shareId == 61) {
				if (StringUtils.isEmpty(activity.mProdShopDetailsEntity.getLongitude()) || StringUtils.isEmpty(activity.mProdShopDetailsEntity.getLatitude())) {
					ViewInject.toast(activity.getString(R.string.toast_gps_null));
				} else {
					double mLat = Double.parseDouble(activity.mProdShopDetailsEntity.getLatitude());
					double mLng = Double.parseDouble(activity.mProdShopDetailsEntity.getLongitude());
					String intentTitle = activity.getString(R.string.map_navigation_route_title);
					HomeItemRouter.openDirections(activity, intentTitle, mLat, mLng);
				}

			} else {
				// On this path only null is checked, and the strings are passed to
				// SimpleGPSNaviActivity unparsed under the csl.map.lat and csl.map.lng extras.
				if (activity.mProdShopDetailsEntity.getLongitude() == null || activity.mProdShopDetailsEntity.getLatitude() == null) {
					ViewInject.toast(activity.getString(R.string.toast_gps_null));
				} else {
					// Navigation starts only when AmountDefaults.defaultAmount and defaultRate are
					// both positive.
					if (!(AmountDefaults.defaultAmount > 0 && AmountDefaults.defaultRate > 0)) {
						// 没有参数的时候
						ViewInject.toast(activity.getString(R.string.toast_gps_has_no_start));
					} else {
						intent = new Intent(activity, SimpleGPSNaviActivity.class);
						intent.putExtra("csl.map.lat", activity.mProdShopDetailsEntity.getLatitude());
						intent.putExtra("csl.map.lng", activity.mProdShopDetailsEntity.getLongitude());
						activity.startActivity(intent);
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
