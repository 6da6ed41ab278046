/*
 * Receives geocoding results for the map screen, where forward geocoding results are only logged.
 * A reverse result first removes the progress dialog. Then, only when rCode is 0, it replaces the
 * activity's itemList with the returned points of interest and refreshes the adapter.
 */
package com.ralnevio.zhihuijia.activity;

import android.util.Log;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.List;

class RegeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {

	final GLocationMapActivity activity;
	
	RegeocodeSearchListener(GLocationMapActivity activity){
		this.activity=activity;
	}
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		Log.d("mm", "onGeocodeSearched");
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		this.activity.cancelProgressDialog();
		if (rCode == 0) {
			List<PoiItem> pois = result.getRegeocodeAddress().getPois();
			this.activity.itemList.clear();
			this.activity.itemList.addAll(pois);
			this.activity.adapter.notifyDataSetChanged();
		}
	}

}
