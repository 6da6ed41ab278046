/*
 * Shows a map screen in one of two modes chosen by the boolean "csl.map.lbs" extra, default true.
 * In location mode it starts periodic network location requests and closes the progress dialog at
 * once; otherwise it reads a latitude and longitude from the intent, drops a marker there and
 * centres the map on it at zoom 14. The MapView gets the activity's create, resume, pause, save
 * and destroy calls forwarded, and location updates are removed on pause.
 */
package com.ralnevio.zhihuijia.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

import java.util.ArrayList;

public class MapActivity extends BaseActivity implements AMapLocationListener,
		OnMapLoadedListener {
	@BindView(id = R.id.amap_view)
	private MapView mMapView;
	private AMap mAMap;// 地图实例
	/**
	 * True for location mode; set from the intent in initData.
	 */
	private boolean LBS;
	private LocationManagerProxy mLocationManagerProxy;
	private TitleBarBuilder mTitleBar;

	// 纬度
	double lat;
	// 经度
	double lng;
	private LatLng point;

	/**
	 * 获取上个界面传过来的值
	 */
	private void getIntentData() {
		// Missing extras default to 0, so point becomes (0, 0).
		lat = getIntent().getDoubleExtra("csl.map.lat", 0);
		lng = getIntent().getDoubleExtra("csl.map.lng", 0);
		point = new LatLng(Double.parseDouble(String.valueOf(lat)),
				Double.parseDouble(String.valueOf(lng)));

	}

	/**
	 * 每隔一分钟请求一次位置
	 */
	private void getLoaction() {
		// GPS is turned off, then network updates are requested every 60000 ms with a distance
		// argument of 15 and delivered to onLocationChanged(AMapLocation); initLBS creates the
		// proxy first.
		mLocationManagerProxy.setGpsEnable(false);
		mLocationManagerProxy.requestLocationData(
				"lbs", 60 * 1000, 15, this);
	}

	private void init() {
		// Runs only while mAMap is unset, so the marker is added once; point must already come
		// from getIntentData, and map_location relies on mAMap set here.
		if (mAMap == null) {
			mAMap = mMapView.getMap();
			ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
			Bitmap bmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.location);
			giflist.add(BitmapDescriptorFactory.fromBitmap(bmap));
			Marker marker1 = mAMap.addMarker(new MarkerOptions()
					.position(point).icons(giflist));
			marker1.showInfoWindow();
		}
	}

	/**
	 * lbs定位
	 */
	private void initLBS() {
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		mLocationManagerProxy.setGpsEnable(false);
		mLocationManagerProxy.requestLocationData(
				"lbs", 60 * 1000, 15, this);
	}

	/**
	 * 地图定位
	 */
	private void map_location() {
		mAMap.getUiSettings().setCompassEnabled(true);// 设置指南针
		mAMap.getUiSettings().setScaleControlsEnabled(true);// 设置比例尺显示
		// Centres on the passed point at zoom 14, then closes the progress dialog opened in
		// setRootView.
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(point, 14f);
		mAMap.moveCamera(update);// 地图移向制定区域
		mAMap.setMyLocationEnabled(true);// 设置显示定位按钮
		mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置当前定位模式
		mAMap.setOnMapLoadedListener(this);
		cancelProgressDialog();
	}

	@Override
	public void initData() {
		super.initData();
		LBS = getIntent().getBooleanExtra("csl.map.lbs", true);
		if (LBS) {
			initLBS();
			getLoaction();
			// In location mode the dialog closes at once, with no marker and no camera move.
			cancelProgressDialog();
		} else {
			getIntentData();
			init();
			map_location();
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		mTitleBar = TitleBarFactory.createLocationBar(this);
		mTitleBar.setRightListener(new MapNavigateClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Forwarding onCreate with the saved state lets the MapView restore its own state.
		mMapView.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		if (aLocation != null && aLocation.getAMapException().getErrorCode() == 0) {
		}
	}

	@Override
	public void onMapLoaded() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
		// The proxy is only created in location mode; in marker mode it is null and this is
		// skipped.
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destroy();
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_map_layout);
		// The progress dialog stays until map_location or the location-mode branch of initData
		// cancels it.
		showProgressDialog();
	}
}
