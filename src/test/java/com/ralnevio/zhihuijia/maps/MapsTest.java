/*
 * Checks the shop map and route navigation from a yellow-page detail while the map stub provides
 * no location, no points and no routes. shop() opens shop 3 at latitude 30.25 and longitude
 * 120.16. One test uses the native map and then, with shareId 61, a web map page whose load
 * failure shows an empty view. The other covers the route button without and with a stored current
 * position. Both tests change static values, which restoreConfig puts back after each test so
 * later tests start from the same values.
 */
package com.ralnevio.zhihuijia.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralnevio.zhihuijia.AppTestCase;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.BBGMapActivity;
import com.ralnevio.zhihuijia.activity.MapActivity;
import com.ralnevio.zhihuijia.activity.SimpleGPSNaviActivity;
import com.ralnevio.zhihuijia.activity.YellowPageDetailActivity;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.location.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 地图与导航（高德替身：没有定位、没有兴趣点、没有路线）：黄页商家的地图与路线导航
 */
public class MapsTest extends AppTestCase {

    @After
    public void restoreConfig() {
        // Puts back the statics the tests change: shareId to 107 and the stored current position
        // (defaultAmount, defaultRate) to zero.
        AppConfig.shareId = 107;
        AmountDefaults.defaultAmount = 0;
        AmountDefaults.defaultRate = 0;
    }

    /** 黄页商家详情（列表里点第 3 家打开），商家在 (30.25, 120.16) */
    YellowPageDetailActivity shop() throws Exception {
        // Coordinates arrive as strings, and comments is empty, so the detail has no comment rows.
        api.register("yellowdetail", "{\"shopid\":\"3\",\"shop_name\":\"便民家政3\",\"telephone\":\"13900001003\","
                + "\"address\":\"东城区北街1号\",\"latitude\":\"30.25\",\"longitude\":\"120.16\",\"collect_flag\":\"0\",\"logo_pic\":\"\",\"comments\":[]}");
        // Opened directly with a shop_id extra of "3" instead of going through the list.
        YellowPageDetailActivity detail = launch(YellowPageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YellowPageDetailActivity.class).putExtra("shop_id", "3"));
        waitForRequest("yellowdetail");
        return detail;
    }

    static void clickTitleRight(Activity activity) {
        // Clicks the text button rtv when it exists and is visible, otherwise the image button
        // riv, so one helper serves both map screens.
        View text = activity.findViewById(R.id.rtv);
        (text != null && text.getVisibility() == View.VISIBLE ? text : activity.findViewById(R.id.riv)).performClick();
    }

    @Test
    public void shopMapShowsTheShopButRoutesNeedAFix() throws Exception {
        YellowPageDetailActivity detail = shop();
        click(detail, R.id.yellowpage_location_layout);
        MapActivity map = next(detail, MapActivity.class);
        // A delta of 0 is enough because the expected literal and the parsed string give the same
        // double.
        assertEquals(30.25, map.getIntent().getDoubleExtra("csl.map.lat", 0), 0);
        assertEquals(120.16, map.getIntent().getDoubleExtra("csl.map.lng", 0), 0);
        // No dialog may still be showing once the map screen is up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        clickTitleRight(map);
        // Without a location the title-bar action only toasts and starts no activity.
        assertEquals("定位未开启，无法获取您的位置", lastToast());
        assertNull(shadowOf(map).getNextStartedActivity());

        // 另一种配置（shareId 61）用网页地图；网页打不开时显示空页提示
        AppConfig.shareId = 61;
        // Clears earlier toasts so lastToast below can only come from the web map.
        ShadowToast.reset();
        // With shareId 61 the same click opens BBGMapActivity instead of MapActivity.
        click(detail, R.id.yellowpage_location_layout);
        BBGMapActivity web = next(detail, BBGMapActivity.class);
        WebView page = (WebView) web.findViewById(R.id.bbg_map_webview);
        // The page URL lists longitude before latitude.
        assertEquals("http://map.example/wweb_8/map.php?longitude=120.16&latitude=30.25",
                shadowOf(page).getLastLoadedUrl());
        // Simulates a failed load; -2 is WebViewClient.ERROR_HOST_LOOKUP.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "offline", shadowOf(page).getLastLoadedUrl());
        ViewGroup empty = (ViewGroup) web.findViewById(R.id.empty_view);
        assertTrue(shown(empty));
        // Child 2 of the empty view holds the message text.
        assertEquals(web.getString(R.string.empty_webview_nodata_error), ((TextView) empty.getChildAt(2)).getText().toString());
        clickTitleRight(web);
        assertEquals("定位未开启，无法获取您的位置", lastToast());
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void routeNeedsAFixAndFailsWithoutARoute() throws Exception {
        YellowPageDetailActivity detail = shop();
        // With no stored position the route button only toasts and starts nothing.
        click(detail, R.id.daohang_ll);
        assertEquals("定位未开启，无法获取您的位置", lastToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // 首页定位成功后记下的当前位置
        AmountDefaults.defaultAmount = 30.20;
        AmountDefaults.defaultRate = 120.10;
        // Clears the toasts so the count below covers only the route screen.
        ShadowToast.reset();
        click(detail, R.id.daohang_ll);
        SimpleGPSNaviActivity route = next(detail, SimpleGPSNaviActivity.class);
        // Route planning fails at once, so the navigate button stays hidden.
        assertEquals("路线规划失败", lastToast());
        assertFalse(shown(route.findViewById(R.id.car_navi_navi)));
        ((RadioButton) route.findViewById(R.id.route_type_walk)).setChecked(true);
        // Checking the walking option plans again and fails again, which makes the second toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("路线规划失败", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
