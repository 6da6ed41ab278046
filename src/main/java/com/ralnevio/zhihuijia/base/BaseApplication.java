/*
 * Application-wide state holder. onCreate records the singleton and screen size, sets up push,
 * names the cache directories and installs the crash reporter. The class also keeps the logged-in
 * user, home data and province lists for all screens. Four preference getters each lazily create
 * one static SharedPrefs under a fixed name and re-initialise it with the caller's context on
 * later calls. getInstance returns null until onCreate has run.
 */
package com.ralnevio.zhihuijia.base;

import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.ralnevio.zhihuijia.core.utils.SharedPrefs;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.utils.AppInfoUtils;
import com.ralnevio.zhihuijia.core.app.AppContextHolder;
import com.ralnevio.zhihuijia.core.image.ImageCacheUtil;
import com.ralnevio.zhihuijia.core.http.HttpConfig;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.ProviceBean;
import com.ralnevio.zhihuijia.utils.AreaXmlParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全局应用程序
 * 
 */
public class BaseApplication extends AppContextHolder {
	/**
	 * Assigned in onCreate and null before then, including during attachBaseContext.
	 */
	private static BaseApplication instance;
	private static SharedPrefs sysPreference;
	private static SharedPrefs userPreference;
	private static SharedPrefs plateformPreference;
	private static SharedPrefs splashPreference;
	/**
	 * Pixel size of the display, filled once by initScreenSize; it stays 0 until onCreate runs.
	 */
	public static int screenWidth;
	public static int screenHeight;
	private HomeResultBean homeResult;
	/**
	 * Static cache for loadProvices; an empty list counts as not loaded.
	 */
	private static List<ProviceBean> proviceCache;
	private LoginBean loginUser;
	private List<ProviceBean> proviceList;
	private boolean loggedIn;
	/**
	 * 共享资源列表全局缓存
	 */
	public static volatile HashMap<String, Integer> sharedCache = new HashMap<String, Integer>();
	/**
	 * 用作一些上下文的handle回调，用于UI执行
	 */
	public Handler handler = new Handler();

	/**
	 * 获取当前全局应用程序
	 * 
	 * @return
	 */
	public static BaseApplication getInstance() {
		return instance;
	}

	/**
	 * 获取当前屏幕的大小
	 */
	private void initScreenSize() {
		DisplayMetrics result = getResources().getDisplayMetrics();
		screenWidth = result.widthPixels;
		screenHeight = result.heightPixels;
	}

	public SharedPrefs getSysPreference(Context context) {
		// The first caller's context creates the store, and each later call re-runs init with the
		// newest context, so the returned object is shared and re-targeted by every caller.
		if (sysPreference == null) {
			sysPreference = new SharedPrefs(context, "APP_SYS_INFO");
		} else {
			sysPreference.init(context, "APP_SYS_INFO");
		}
		return sysPreference;
	}

	/**
	 * 设置首页数据
	 */
	public void setHomeResult(HomeResultBean homeResult) {
		this.homeResult = homeResult;
	}

	public void setLoginUser(LoginBean loginUser) {
		this.loginUser = loginUser;
	}

	public void setProviceList(List<ProviceBean> proviceList) {
		this.proviceList = proviceList;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	@Override
	protected void attachBaseContext(Context base) {
		// MultiDex must be installed here, before onCreate, so classes in secondary dex files can
		// load.
		super.attachBaseContext(base);
		// 多dex分包
		MultiDex.install(this);
	}

	public SharedPrefs getUserPreference(Context context) {
		if (userPreference == null) {
			userPreference = new SharedPrefs(context, "APP_USER_INFO");
		} else {
			userPreference.init(context, "APP_USER_INFO");
		}
		return userPreference;

	}

	public HomeResultBean getHomeResult() {
		return homeResult;
	}

	/**
	 * 平台工具的本地信息（如历史记录）
	 * 
	 * @param context
	 * @return
	 */
	public SharedPrefs getPlateformPreference(Context context) {
		if (plateformPreference == null) {
			plateformPreference = new SharedPrefs(context, "APP_PLATEFORM_INFO");
		} else {
			plateformPreference.init(context, "APP_PLATEFORM_INFO");
		}
		return plateformPreference;

	}

	public LoginBean getLoginUser() {
		return loginUser;
	}

	/**
	 * 引导页的本地信息（如历史记录）
	 * 
	 * @param context
	 * @return
	 */
	public SharedPrefs getSplashPreference(Context context) {
		if (splashPreference == null) {
			splashPreference = new SharedPrefs(context, "APP_SPLASH_INFO");
		} else {
			splashPreference.init(context, "APP_SPLASH_INFO");
		}
		return splashPreference;

	}

	/**
	 * 获取设备的标识ID
	 */
	public String getAppDeviceId() {
		return AppInfoUtils.getDeviceId(instance);
	}

	/**
	 * 获取手机渠道
	 */
	public String getChannel() {
		return AppInfoUtils.getChannel(instance);
	}

	public String getLoginUserId() {
		// Callers get the string "0" when no user is set or the user's id is empty.
		if (loginUser == null || StringUtils.isEmpty(loginUser.id)) {
			return "0";
		}
		return loginUser.id;
	}

	/**
	 * 提取城市的数据集合
	 * 
	 * @return
	 */
	public List<ProviceBean> loadProvices() {
		// The parse runs again whenever the cache is null or empty, for example after the parser
		// returned an empty list.
		if (proviceCache != null && proviceCache.size() > 0) {
			return proviceCache;
		}
		proviceCache = new ArrayList<ProviceBean>();
		proviceCache = AreaXmlParser.loadProvinces(instance);
		return proviceCache;
	}

	public List<ProviceBean> getProviceList() {
		return proviceList;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// instance is set before any other step so getInstance works for everything that follows,
		// including the JPush init below.
		instance = this;
		initScreenSize();
		// 设置开启日志,发布时请关闭日志
		JPushInterface.setDebugMode(true);
		// 初始化 JPush
		JPushInterface.init(instance);
		// 设置图片cache名称
		ImageCacheUtil.cachePath = "com.ralnevio.zhihuijia/ImageCache";
		HttpConfig.cachePath = "com.ralnevio.zhihuijia/HttpCache";
		// 崩溃日志信息收集
		CrashReporter.getInstance(this);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Only a hint to the runtime; collection is not guaranteed.
		System.gc();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
}
