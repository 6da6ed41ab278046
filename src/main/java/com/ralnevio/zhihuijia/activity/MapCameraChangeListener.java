/*
 * When the map camera stops moving, converts the screen point held in centerPoint to map
 * coordinates and stores them in point. It then asks the activity to look up the address there;
 * movement while the camera is still changing is ignored.
 */
package com.ralnevio.zhihuijia.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class MapCameraChangeListener implements AMap.OnCameraChangeListener {

	final GLocationMapActivity activity;
	MapCameraChangeListener(GLocationMapActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onCameraChange(CameraPosition position) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		this.activity.point = this.activity.mAMap.getProjection().fromScreenLocation(this.activity.centerPoint);
		this.activity.getAddress(this.activity.point.latitude, this.activity.point.longitude);
	}

}
