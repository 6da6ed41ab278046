/*
 * Shows a web page map centered on the latitude and longitude passed in the intent. JavaScript,
 * DOM storage and zoom are enabled, and the title bar's right button opens navigation.
 */
package com.ralnevio.zhihuijia.activity;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.utils.TitleBarFactory;
import com.ralnevio.zhihuijia.view.EmptyLayout;

/**
 * 网页地图：在网页中标出传入的经纬度，标题栏右侧按钮进入路线导航
 */
public class BBGMapActivity extends BaseActivity {

    /** 地图网页地址：经度、纬度 */
    private static final String MAP_URL = "http://map.example/wweb_8/map.php?longitude=%1$s&latitude=%2$s";

    @BindView(id = R.id.bbg_map_webview)
    private WebView mWebView;

    @BindView(id = R.id.empty_view)
    EmptyLayout mEmptyView;

    // 纬度
    double lat;
    // 经度
    double lng;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_bbg_map);
    }

    @Override
    public void initData() {
        // A missing extra gives 0 for either coordinate.
        lat = getIntent().getDoubleExtra("csl.map.lat", 0);
        lng = getIntent().getDoubleExtra("csl.map.lng", 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initWidget() {
        TitleBarFactory.createLocationBar(this).setRightListener(new MapNavigationListener(this));
        mEmptyView.setErrorType(4);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        mWebView.setWebViewClient(new BBGWebViewClient(this));
        // Longitude fills the first placeholder and latitude the second, matching the order in
        // MAP_URL; for example, a longitude of 113.5 is inserted as "113.5".
        mWebView.loadUrl(String.format(MAP_URL, String.valueOf(lng), String.valueOf(lat)));
    }
}
