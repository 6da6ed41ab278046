/*
 * Shows turn-by-turn GPS guidance in an AMapNaviView for the route the shared AMapNavi instance
 * already holds, and forwards the activity lifecycle calls to that view. Navigation callbacks go
 * to the NaviHelper singleton. It is initialised and started before navigation begins, and
 * released in onDestroy after navigation stops.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.widget.NaviHelper;

/**
 * 实时导航页面.
 */
public class SimpleNaviActivity extends BaseActivity implements AMapNaviViewListener
{
    private AMapNaviView mAmapAMapNaviView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is set here directly, which is why setRootView is left empty.
        setContentView(R.layout.csl_activity_simplenavi);
        mAmapAMapNaviView = (AMapNaviView) findViewById(R.id.simplenavimap);
        mAmapAMapNaviView.onCreate(savedInstanceState);
        mAmapAMapNaviView.setAMapNaviViewListener(this); 
        
        
		NaviHelper naviHelper = NaviHelper.getInstance(this);
		naviHelper.init();
		// Sends the navigation callbacks to NaviHelper rather than to an activity.
		AMapNavi.getInstance(this).setAMapNaviListener(naviHelper);
		
		NaviHelper.getInstance(this).start();
		
		// startNavi is given no route, so it runs on the path the shared instance last calculated,
		// such as the one planned in SimpleGPSNaviActivity.
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
		
		TitleBarFactory.createTitleBar(this,
				getString(R.string.map_navigation_title));
    }

 
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mAmapAMapNaviView.onDestroy();
    	// Stops guidance before releasing NaviHelper, the reverse of the start order in onCreate.
    	AMapNavi.getInstance(this).stopNavi();
		NaviHelper.getInstance(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {        
        super.onSaveInstanceState(outState);
        mAmapAMapNaviView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause()
    {
        super.onPause();       
        mAmapAMapNaviView.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mAmapAMapNaviView.onResume();
    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	if (keyCode == KeyEvent.KEYCODE_BACK)
    		finish();

        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void setRootView() {
	}

	@Override
	public void onNaviSetting() {
	}

	@Override
	public void onNaviCancel() {
		// Cancelling from the navigation view closes the screen, and navigation then stops through
		// onDestroy.
		this.finish();
	}

	@Override
	public void onNaviMapMode(int arg0) {
	}

	@Override
	public void onNaviTurnClick() {
	}

	@Override
	public void onNextRoadClick() {
	}

	@Override
	public void onScanViewButtonClick() {
	}

	@Override
	public void onLockMap(boolean arg0) {
	}



}
