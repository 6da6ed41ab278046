/*
 * Plans a driving or walking route from a fixed start point to a destination given in the
 * launching intent, draws it on an AMap view and then shows a button that opens SimpleNaviActivity
 * for live guidance. Route requests go to the shared AMapNavi instance, and its answers come back
 * through the AMapNaviListener callbacks here. A calculation therefore needs both initData (points
 * and navigator) and initWidget (map and overlay) to have run. Choosing a radio button starts a
 * new calculation. Only onCalculateRouteSuccess makes the navigation button visible; a rejected
 * request or a failed calculation hides it again.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;

import java.util.ArrayList;

/**
 * 计算驾车/步行路线并启动实时导航的页面.
 */
public class SimpleGPSNaviActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		AMapNaviListener {

	@BindView(id = R.id.simple_route_map)
	private MapView mMapView;
	private AMap mAMap;

	@BindView(click = true, id = R.id.car_navi_navi)
	private Button mDriveNaviButton;
	@BindView(id = R.id.map_navigation_type_rg)
	private RadioGroup mTitleRg;
	@BindView(id = R.id.route_type_drive)
	private RadioButton mDriveRb;
	@BindView(id = R.id.route_type_walk)
	private RadioButton mWalkRb;

	// 起点终点位置点
	private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
	private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
	/**
	 * mNaviEnd comes from the intent extras and mNaviStart from AmountDefaults. Both are set in
	 * initData before initView copies them into the one-element lists that the driving calculation
	 * takes.
	 */
	private NaviLatLng mNaviStart, mNaviEnd;
	private AMapNavi mAMapNavi;
	private RouteOverLay mRouteOverLay;

	/**
	 * Clears the previous route, then asks AMapNavi for a default driving route with no waypoints.
	 * A false return is handled here: the dialog closes, the navigation button hides and a failure
	 * toast shows. A true return leaves that work to onCalculateRouteSuccess or
	 * onCalculateRouteFailure.
	 */
	private void calculateDriveRoute() {
		mRouteOverLay.removeFromMap();
		showProgressDialog(getString(R.string.progress_gprs_loading_driver));
		if (!mAMapNavi.calculateDriveRoute(mStartPoints, mEndPoints, null,
				AMapNavi.DrivingDefault)) {
			cancelProgressDialog();
			mDriveNaviButton.setVisibility(View.GONE);
			ViewInject
					.toast(getString(R.string.map_navigation_route_failre_tip));
		}
	}

	/**
	 * Walking counterpart of calculateDriveRoute. It passes the single start and end points
	 * instead of the lists and shares the same progress text and failure handling.
	 */
	private void calculateFootRoute() {
		mRouteOverLay.removeFromMap();
		showProgressDialog(getString(R.string.progress_gprs_loading_driver));
		if (!mAMapNavi.calculateWalkRoute(mNaviStart, mNaviEnd)) {
			cancelProgressDialog();
			mDriveNaviButton.setVisibility(View.GONE);
			ViewInject
					.toast(getString(R.string.map_navigation_route_failre_tip));
		}
	}

	/**
	 * Registers this activity as the listener on the shared AMapNavi instance. It must run after
	 * both points are set, because it copies them into the lists.
	 */
	private void initView() {
		mStartPoints.add(mNaviStart);
		mEndPoints.add(mNaviEnd);

		mAMapNavi = AMapNavi.getInstance(this);
		mAMapNavi.setAMapNaviListener(this);
	}

	private void initmaps() {
		// The map is created with no saved state, so nothing from an earlier instance is restored.
		mMapView.onCreate(null);
		mAMap = mMapView.getMap();
		mRouteOverLay = new RouteOverLay(mAMap, null);
	}
	private void startGPSNavi() {
		Intent gpsintent = new Intent(this, SimpleNaviActivity.class);
		// With REORDER_TO_FRONT, an existing SimpleNaviActivity in the task is brought forward
		// instead of a new one being created, so its onCreate, which starts navigation, does not
		// run again.
		gpsintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(gpsintent);
	}
 
	@Override
	public void initData() {
		super.initData();
		// Both extras are read as strings and parsed as decimal degrees, latitude first.
		String lat = this.getIntent().getStringExtra("csl.map.lat");
		String lng = this.getIntent().getStringExtra("csl.map.lng");
		mNaviEnd = new NaviLatLng(Double.valueOf(lat), Double.valueOf(lng));
		// The start latitude is AmountDefaults.defaultAmount and the longitude is
		// AmountDefaults.defaultRate.
		mNaviStart = new NaviLatLng(AmountDefaults.defaultAmount,
				AmountDefaults.defaultRate);
		initView();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_simplegps_navi);

	}

	@Override
	public void initWidget() {
		super.initWidget();
		TitleBarFactory.createTitleBar(this,
				getString(R.string.map_navigation_route_title));
		initmaps();
		// Stays hidden until a route has been calculated.
		mDriveNaviButton.setVisibility(View.GONE);
		mTitleRg.setOnCheckedChangeListener(this);
		// Checking the drive button after the listener is attached fires onCheckedChanged, which
		// starts the first driving calculation.
		mDriveRb.setChecked(true); 
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.car_navi_navi:
			this.startGPSNavi();
			break;
		}
	}

	/**
	 * 路线规划成功时显示开始导航按钮，并在地图上绘制路线。
	 */
	@Override
	public void onCalculateRouteSuccess() {
		cancelProgressDialog();
		mDriveNaviButton.setVisibility(View.VISIBLE);

		AMapNaviPath naviPath = mAMapNavi.getNaviPath();
		// A success callback with no path gives the failure toast and draws nothing.
		if (naviPath == null) {
			ViewInject
					.toast(getString(R.string.map_navigation_route_failre_tip));
			return;
		}
		ViewInject.toast(getString(R.string.map_navigation_route_success_tip));
		// 获取路径规划线路，显示到地图上
		mRouteOverLay.setRouteInfo(naviPath);
		mRouteOverLay.addToMap();
		// The camera moves to the start point at zoom level 14 rather than fitting the whole
		// route.
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(mNaviStart.getLatitude(),
				mNaviStart.getLongitude()), 14);
		mAMap.animateCamera(cameraUpdate);
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		cancelProgressDialog();
		// Removes any route drawn for an earlier selection so that no stale path stays on the map
		// after a failure.
		mRouteOverLay.removeFromMap();
		mDriveNaviButton.setVisibility(View.GONE);
		ViewInject.toast(getString(R.string.map_navigation_route_failre_tip));
	}

	/**
	 * 选择驾车出行或步行出行进行路线的规划
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Radio IDs other than the two route types are ignored.
		switch (checkedId) {
		case R.id.route_type_drive:
			calculateDriveRoute();
			break;
		case R.id.route_type_walk:
			calculateFootRoute();
			break;
		}
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onStartNavi(int type) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {

	}

	@Override
	public void onGetNavigationText(int type, String text) {
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onArrivedWayPoint(int wayID) {
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {

	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo arg0) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
		// Unregisters from the shared navigator so that it no longer calls back into this
		// destroyed activity.
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The activity is finished, and the event is still passed on to super.
			finish();
			break;

		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}
}
