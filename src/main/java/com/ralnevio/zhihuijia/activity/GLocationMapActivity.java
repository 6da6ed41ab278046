package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.PoiAdapter;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.titlebar.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置
 *
 */
public class GLocationMapActivity extends BaseActivity implements
        AMap.OnMapLoadedListener {
    public static final String DATA_SEL_LAT = "DATA_SEL_LAT";
    public static final String DATA_SEL_LNG = "DATA_SEL_LNG";
    public static final String DATA_SEL_ADDRESS = "DATA_SEL_ADDRESS";

    /**
     * Passed as the result code to setResult, not used as a request code.
     */
    public final static int LOACTION_CODE = 3010;// 选择位置码

    @BindView(id = R.id.amap_view)
    private MapView mMapView;
    @BindView(id = R.id.selcity_list)
    private ListView selcity_list;
    AMap mAMap;
    private double lat, lng;
    private TitleBarBuilder mTitleBar;
    private ImageView pimgView;
    List<PoiItem> itemList;
    Point centerPoint;
    float mInitX, mInitY;
    private LocationManagerProxy mLocationManagerProxy;
    LatLng point;
    PoiAdapter adapter;
    private boolean LBS;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_location_map_layout);
        // The dialog stays up until mapToLocation has moved the camera.
        showProgressDialog();
    }

    @Override
    public void initData() {
        super.initData();
        getIntentData();
        initMap();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTitleBar = TitleBarFactory.createSelLocationBar(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is bound during super.onCreate, so this has to follow it. The map's lifecycle
        // is forwarded here and in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
        initPosition();
        // The pin sits at the centre of the MapView. The map moves beneath it, so the pin marks
        // the chosen point.
        pimgView = new ImageView(this);
        FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mParams.gravity = Gravity.CENTER;
        pimgView.setLayoutParams(mParams);
        pimgView.setImageResource(R.drawable.location);
        mMapView.addView(pimgView);
        itemList = new ArrayList<PoiItem>();
        adapter = new PoiAdapter(this, itemList);
        selcity_list.setAdapter(adapter);
        selcity_list.setOnItemClickListener(new PoiItemClickListener(this));
    }

    /**
     * 初始化中心点坐标
     */
    private void getIntentData() {
        lat = AmountDefaults.defaultAmount;
        lng = AmountDefaults.defaultRate;
        // The round trip through String keeps the same value. The starting point is the
        // AmountDefaults pair.
        point = new LatLng(Double.parseDouble(String.valueOf(lat)), Double
                .parseDouble(String.valueOf(lng)));
    }

    private void initMap() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setOnCameraChangeListener(new MapCameraChangeListener(this));
        }
        mapToLocation();
    }

    private void initPosition() {
        // Half of the screen height minus the status bar and a 50dp bar. Example: 1920 px height,
        // 75 px status bar and 50dp = 150 px gives (1920 - 75 - 150) / 2 = 847.
        int mHeigth = (DensityUtils.getDisplayMetrics(this).heightPixels
                - DensityUtils.getStatusBarHeight(this) - DensityUtils.dpToPx(
                this, 50)) / 2;
        int mWidth = DensityUtils.getDisplayMetrics(this).widthPixels;
        centerPoint = new Point();
        centerPoint.x = (int) (mWidth / 2.0f);
        // With the numbers above: x = 1080 / 2 = 540 and y = 847 / 2 + 225 = 648.
        centerPoint.y = (int) (mHeigth / 2.0f) + (DensityUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(
                GLocationMapActivity.this, 50));
    }

    /**
     * 移动地图到初始位置
     */

    @SuppressWarnings("deprecation")
    private void mapToLocation() {
        mAMap.getUiSettings().setCompassEnabled(true);
        mAMap.getUiSettings().setScaleControlsEnabled(true);
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(point,
                18.0f);
        mAMap.moveCamera(mCameraUpdate);
        mAMap.setMyLocationEnabled(true);// 显示定位图层
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 定位一次
        mAMap.setOnMapLoadedListener(this);
        cancelProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    /**
     * 地图加载完成后逆编码获取中心点地址
     */

    @Override
    public void onMapLoaded() {
        // centerPoint is in screen pixels from initPosition. The map is converted to coordinates
        // only after it has loaded, so the projection matches the laid-out view.
        LatLng mLatLng = mAMap.getProjection().fromScreenLocation(centerPoint);
        point = mLatLng;
        getAddress(point.latitude, point.longitude);
    }

    /**
     * 逆编码查询地址
     */
    final void getAddress(double lat, double lng) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        LatLonPoint loc = new LatLonPoint(lat, lng);
        // Searches within 200 metres of the point, using the "autonavi" coordinate type.
        RegeocodeQuery rq = new RegeocodeQuery(loc, 200, "autonavi");
        geocoderSearch.setOnGeocodeSearchListener(new RegeocodeSearchListener(this));
        geocoderSearch.getFromLocationAsyn(rq);
    }

    /**
     * 返回所选地址
     */
    final void getAddressSuccess(String mLocationPoiItem) {
        Log.d("mm", String.valueOf(mLocationPoiItem));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // point holds the last centre set before the address arrived.
        bundle.putString(DATA_SEL_LAT, String.valueOf(point.latitude));
        bundle.putString(DATA_SEL_LNG, String.valueOf(point.longitude));
        bundle.putString(DATA_SEL_ADDRESS, mLocationPoiItem);
        intent.putExtras(bundle);
        // Callers have to check for LOACTION_CODE, not RESULT_OK.
        setResult(LOACTION_CODE, intent);
        finish();
    }

}
