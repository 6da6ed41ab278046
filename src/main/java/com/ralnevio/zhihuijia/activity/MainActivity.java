/*
 * Hosts the app's main screen: four bottom-bar radio buttons each carry a fragment as their view
 * tag, and a click or changeByNotClick swaps that fragment into the main content area. initData
 * builds the four fragments, then loadBottomData relabels and reorders the buttons from the cached
 * home result (or applies default tags), starts periodic location requests, starts the chat
 * service for a logged-in user and routes any push payload in the launch intent. A map keyed by
 * fragment class name decides whether the move-to-top button shows after a switch, and a
 * no-network banner follows tab clicks unless the user dismissed it. Back must be pressed twice to
 * exit.
 */
package com.ralnevio.zhihuijia.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.activity.fragment.FragmentType;
import com.ralnevio.zhihuijia.activity.item.home.HomeItemRouter;
import com.ralnevio.zhihuijia.core.utils.AppInfoUtils;
import com.ralnevio.zhihuijia.core.utils.LogUtils;
import com.ralnevio.zhihuijia.core.utils.NetworkUtils;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.im.ImSocketSender;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.core.ui.OFragment;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.data.HomeResultBean;
import com.ralnevio.zhihuijia.data.LoginBean;
import com.ralnevio.zhihuijia.data.helper.SystemRemoteRequestHelper;
import com.ralnevio.zhihuijia.data.home.AppBottomMenuEntity;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;
import com.ralnevio.zhihuijia.data.home.AppVersionEntity;
import com.ralnevio.zhihuijia.location.AmountDefaults;
import com.ralnevio.zhihuijia.utils.DialogUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives AMap location callbacks; onMapLoaded and the android.location provider and status
 * callbacks have empty bodies.
 */
public class MainActivity extends BaseActivity implements
		AMapLocationListener, OnMapLoadedListener {

	@BindView(id = R.id.index_bottombar_home, click = true)
	private RadioButton mHome;
	@BindView(id = R.id.index_bottombar_find, click = true)
	private RadioButton mFind;
	/**
	 * 帖子论坛
	 */
	@BindView(id = R.id.index_bottombar_bbs, click = true)
	private RadioButton mBBS;
	/**
	 * 我的
	 */
	@BindView(id = R.id.index_bottombar_mine, click = true)
	RadioButton mMine;
	@BindView(id = R.id.bottombar_group)
	private RadioGroup mBottombarGroup;
	/**
	 * Fragment last passed to changeFragment; onActivityResult forwards results to it.
	 */
	private OFragment mCurrentFragment;
	private OFragment mHomeIndex;
	private OFragment mMineIndex;
	private OFragment mFindIndex;
	private OFragment mForumIndex;
	// 正在退出状态
	boolean isOnKeyBacking;
	@BindView(id = R.id.move_to_top, click = true)
	private ImageView mMoveToTop;
	private LocationManagerProxy mLocationManagerProxy;

	/**
	 * Keyed by fragment class name: 1 after showMoveToTop, 0 after hintMoveToTop; a class with no
	 * entry is treated like 0.
	 */
	private Map<String, Integer> moveTops = new HashMap<String, Integer>();
	// 主布局中的网络布局
	@BindView(id = R.id.parent_layout, click = true)
	RelativeLayout mNotNetLayout;
	// 取消按钮
	@BindView(id = R.id.cancel, click = true)
	private ImageView mCancel;
	private List<AppBottomMenuEntity> mBottomMenus;
	private Handler mHandler = new Handler();
	// 网络变化状态
	private BroadcastReceiver mNetStateReceiver = new NetworkChangeReceiver(this);
	// 快捷入口界面跳转
	private BroadcastReceiver mShopCartJumpReceiver = new JumpBroadcastReceiver(this);
	private Dialog mComfirmDialog;


	// 两次返回键退出控制
	private final Runnable onBackTimeRunnable = new ResetBackKeyRunnable(this);

	/**
	 * Switches tab from code rather than a click: reset unchecks all four buttons, then the
	 * matching one is checked and its fragment shown. Only the find tab passes sccroll and b on;
	 * an unknown id leaves every button unchecked and the fragment unchanged.
	 */
	final void changeByNotClick(int id, boolean sccroll, Bundle b) {
		reset();
		switch (id) {
		case R.id.index_bottombar_home: {
			// ======设置当前选中按钮====checkbutton====
			mHome.setChecked(true);
			changeFragment(mHomeIndex);
			break;
		}
		case R.id.index_bottombar_find: {
			mFind.setChecked(true);
			changeFragment(mFindIndex, sccroll, b);

			break;
		}
		case R.id.index_bottombar_bbs: {
			mBBS.setChecked(true);
			changeFragment(mForumIndex);
			break;
		}
		case R.id.index_bottombar_mine: {
			mMine.setChecked(true);
			changeFragment(mMineIndex);

			break;
		}
		default:
			break;
		}

	}

	/**
	 * Same as the three-argument form, but no tab gets a scroll flag or bundle.
	 */
	final void changeByNotClick(int id) {
		reset();
		switch (id) {
		case R.id.index_bottombar_home: {
			// ======设置当前选中按钮====checkbutton====
			mHome.setChecked(true);
			changeFragment(mHomeIndex);
			break;
		}
		case R.id.index_bottombar_find: {
			mFind.setChecked(true);
			changeFragment(mFindIndex);

			break;
		}
		case R.id.index_bottombar_bbs: {
			mBBS.setChecked(true);
			changeFragment(mForumIndex);
			break;
		}
		case R.id.index_bottombar_mine: {
			mMine.setChecked(true);
			changeFragment(mMineIndex);

			break;
		}
		default:
			break;
		}

	}

	/**
	 * 每隔一分钟请求一次位置
	 */
	private void getLoaction() {
		// GPS is turned off, then network-based ("lbs") updates are requested every 60 * 1000 =
		// 60000 ms with a distance argument of 15; fixes arrive in
		// onLocationChanged(AMapLocation). initLBS must have run first, since it creates
		// mLocationManagerProxy.
		mLocationManagerProxy.setGpsEnable(false);
		mLocationManagerProxy.requestLocationData(
				"lbs", 60 * 1000, 15, this);
	}

	/**
	 * 检测用户启动聊天服务
	 */
	private void goMsgService() {
		// The chat service starts only when a LoginBean is stored under APP_USER_KEY; with no
		// stored user nothing starts.
		LoginBean user = (LoginBean) BaseApplication.getInstance()
				.getUserPreference(BaseApplication.getInstance()).getObject("APP_USER_KEY");
		if (user != null) { // 表示用户已经登录
			ImSocketSender.getInstance().startChatService(this);
		}
	}

	private void initLBS() {
		// Creates the proxy that getLoaction also uses and issues the same request with the same
		// arguments.
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		mLocationManagerProxy.setGpsEnable(false);
		mLocationManagerProxy.requestLocationData("lbs", 60 * 1000, 15, this);
	}


	/**
	 * 处理PUSH消息的跳转
	 *
	 * @param intent
	 */
	private void jumpToPageFormJpush(Intent intent) {
		// A null or empty payload does nothing; otherwise the JSON is parsed into a Mapping, given
		// the int "from" extra (0 when absent) and passed to HomeItemRouter. Runs for the launch
		// intent in initData and for later intents in onNewIntent.
		String json = intent.getStringExtra("INTENT_JPUSH_EXTRA_KEY");
		int from = intent.getIntExtra("from", 0);
		if (!StringUtils.isEmpty(json)) {
			AppShortcutEntity.Mapping mapping = new Gson().fromJson(json,
					AppShortcutEntity.Mapping.class);
			mapping.setFrom(from);
			HomeItemRouter.openAdvMapping(this, mapping);
		}
	}

	private void reset() {
		mHome.setChecked(false);
		mFind.setChecked(false);
		mBBS.setChecked(false);
		mMine.setChecked(false);
	}


	/**
	 * 设置默认底部栏tag
	 */
	private void setDefaultBottomBar() {

		// widgetClick and initWidget read these tags to find each button's fragment, so they must
		// be set after initData creates the fragments.
		mHome.setTag(mHomeIndex);
		mFind.setTag(mFindIndex);

		mBBS.setTag(mForumIndex);

		mMine.setTag(mMineIndex);
	}

	/**
	 * 判断网络是否可用，不可用则显示网络不可用提示条
	 */
	private void setNoNet() {
		try {
			// If the lookup yields no Boolean, unboxing throws and the catch leaves the banner as
			// it was. Once the user has tapped cancel, the stored true keeps the banner hidden
			// whatever the network state.
			boolean isCancel = (boolean) CacheUtils
					.get("CACHE_NO_NET_ISCANCEL");
			if (!isCancel) {
				if (isNetwork()) {
					mNotNetLayout.setVisibility(View.GONE);
				} else {
					mNotNetLayout.setVisibility(View.VISIBLE);
				}
			} else {
				mNotNetLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// 异常表示本地没有缓存
		}

	}

	/**
	 * 切换菜单
	 * 
	 * @param cFragment
	 */
	public void changeFragment(OFragment cFragment) {
		// The button is hidden first and shown again only when moveTops holds 1 for the new
		// fragment's class name; e.g. after showMoveToTop(h, "X", m), switching to a fragment of
		// class X shows it, while a class never registered keeps it hidden.
		mMoveToTop.setVisibility(View.GONE);
		if (cFragment != null) {
			if (moveTops != null && moveTops.size() > 0) {
				Integer type = moveTops.get(cFragment.getClass().getName());
				if (type != null && type == 1) {
					mMoveToTop.setVisibility(View.VISIBLE);
				}
			}
		}
		// Recorded before the base class puts the fragment into R.id.main_content, so
		// onActivityResult forwards to the fragment now shown.
		mCurrentFragment = cFragment;
		super.changeFragment(R.id.main_content, cFragment);
	}

	/**
	 * Same visibility rule as the one-argument form; scroll and b are passed straight to the base
	 * class.
	 */
	public void changeFragment(OFragment cFragment, boolean scroll, Bundle b) {
		mMoveToTop.setVisibility(View.GONE);
		if (cFragment != null) {
			if (moveTops != null && moveTops.size() > 0) {
				Integer type = moveTops.get(cFragment.getClass().getName());
				if (type != null && type == 1) {
					mMoveToTop.setVisibility(View.VISIBLE);
				}
			}
		}
		mCurrentFragment = cFragment;
		super.changeFragment(R.id.main_content, cFragment, scroll, b);
	}

	@Override
	protected void dispatchNetResponse(String resultCode, int action,
			String message, Object obj) {
		super.dispatchNetResponse(resultCode, action, message, obj);
		switch (action) {
		// 版本更新
		case 39169:
			// The update dialog appears only when the result code is "500", the entity is non-null
			// with a non-empty version, and enableNetwork() returns true; any other response stops
			// here after the base class has handled it.
			if (resultCode.equals("500")) {
				final AppVersionEntity appVersionEntity = (AppVersionEntity) obj;
				if (appVersionEntity != null) {
					if (!StringUtils.isEmpty(appVersionEntity.getVersion())) {
						
						// 返回检查到的最新的版本号
						if (enableNetwork()) {
							
							DialogUtils.createVersionUpdateDialog(mContext,
									appVersionEntity.getVersion(),
									new AppUpdateConfirmListener(this, appVersionEntity
											));
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * 隐藏置顶按钮
	 * 
	 * @param clsName
	 */
	public void hintMoveToTop(String clsName) {
		// Recording 0 keeps the button hidden when this fragment class is switched to again.
		mMoveToTop.setVisibility(View.GONE);
		mMoveToTop.setEnabled(false);

		moveTops.put(clsName, 0);
	}

	@Override
	public void initData() {
		super.initData();
		// The four fragments must exist before loadBottomData, which stores them as button tags;
		// creating them afterwards would leave null tags.
		mHomeIndex = FragmentType.createFragment(FragmentType.HOME.getCode());
		mFindIndex = FragmentType.createFragment(FragmentType.FIND.getCode());
		mForumIndex = FragmentType.createFragment(FragmentType.FORUM.getCode());
		mMineIndex = FragmentType.createFragment(FragmentType.MINE.getCode());
		loadBottomData();
		initLBS();
		getLoaction();
		goMsgService();
		jumpToPageFormJpush(getIntent());
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// The group's first child is the default tab; after loadBottomData reorders the buttons
		// this is whichever one the menu data placed at location 1, and its tag supplies the
		// fragment.
		RadioButton button = (RadioButton) mBottombarGroup.getChildAt(0);
		button.setChecked(true);
		changeFragment((OFragment) button.getTag());
		
		// Sends the current version name for a check; the reply comes back through
		// dispatchNetResponse.
		SystemRemoteRequestHelper.checkVersion(this,
				AppInfoUtils.getVersionName(mContext));
		
	}

	/**
	 * 加载底部栏数据
	 */
	public void loadBottomData() {

		HomeResultBean homeResult = mAppcation.getHomeResult();
		// With no cached home result the buttons keep their layout order and labels and just get
		// the default tags.
		if (homeResult == null) {
			setDefaultBottomBar();
			return;
		}
		mBottomMenus = homeResult.getmBottomMenuList();
		AppBottomMenuEntity tempbotton = null;
		if (mBottomMenus != null && mBottomMenus.size() > 0) {
			for (int i = 0; i < mBottomMenus.size(); i++) {
				tempbotton = mBottomMenus.get(i);
				// Types 1 to 4 select home, find, forum and mine; the button takes the menu title
				// and its fragment tag and is moved to the 1-based location. Example: type 3 with
				// location 1 removes mBBS and re-adds it at index 0, making it the first and
				// default tab. Other types are skipped.
				switch (tempbotton.getType()) {
				case 1:
					mHome.setText(tempbotton.getTitle());
					mHome.setTag(mHomeIndex);
					mBottombarGroup.removeView(mHome);
					mBottombarGroup.addView(mHome, tempbotton.getLocation() - 1);
					break;
				case 2:
					mFind.setText(tempbotton.getTitle());
					mFind.setTag(mFindIndex);
					mBottombarGroup.removeView(mFind);
					mBottombarGroup.addView(mFind, tempbotton.getLocation() - 1);
					break;
				case 3:
					mBBS.setText(tempbotton.getTitle());
					mBBS.setTag(mForumIndex);
					mBottombarGroup.removeView(mBBS);
					mBottombarGroup.addView(mBBS, tempbotton.getLocation() - 1);
					break;
				case 4:
					mMine.setText(tempbotton.getTitle());
					mMine.setTag(mMineIndex);
					mBottombarGroup.removeView(mMine);
					mBottombarGroup.addView(mMine, tempbotton.getLocation() - 1);
					break;
				default:
					break;
				}
				tempbotton = null;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go on to whichever fragment changeFragment last showed.
		mCurrentFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean japply = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// The first press shows a toast, sets isOnKeyBacking and posts onBackTimeRunnable 2000
			// ms later; a second press while the flag is still set removes that runnable and exits
			// the app. Back always returns true; other keys go to the base class.
			if (isOnKeyBacking) {
				// 第二次按下返回键，移除Runnable并退出
				mMainLoopHandler.removeCallbacks(onBackTimeRunnable);
				isOnKeyBacking = false;

				appExit();

			} else {
				isOnKeyBacking = true;
				// 展示提示消息
				ViewInject.toast(mContext,
						getString(R.string.toast_exit_app));

				mMainLoopHandler.postDelayed(onBackTimeRunnable,
						2000L);
			}
			break;
		}
		default:
			japply = super.onKeyDown(keyCode, event);
		}
		return japply;
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	/**
	 * lbs位置回调
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			// Only a fix with error code 0 is stored, latitude into AmountDefaults.defaultAmount
			// and longitude into defaultRate; any other code is just logged, and a null location
			// is ignored.
			if (location.getAMapException().getErrorCode() == 0) {

				AmountDefaults.defaultAmount = location.getLatitude();
				AmountDefaults.defaultRate = location.getLongitude();

				LogUtils.debug(LogUtils.TAG,"经纬度"+AmountDefaults.defaultAmount+"   :"+AmountDefaults.defaultRate);

			}else{
				LogUtils.error(LogUtils.TAG,"Location ERR"+":"+location.getAMapException().getErrorCode());

			}
		}
	}

	@Override
	public void onMapLoaded() {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		jumpToPageFormJpush(intent);
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void registerBroadcast() {
		// mShopCartJumpReceiver gets the shortcut jump actions plus the main network action, while
		// mNetStateReceiver gets system connectivity changes; unRegisterBroadcast unregisters
		// both.
		IntentFilter filter = new IntentFilter(
				"csl.shortcuts.home.jump.broadcast");
		filter.addAction("csl.shortcuts.find.jump.broadcast");
		filter.addAction("csl.shortcuts.forum.jump.broadcast");
		filter.addAction("csl.shortcuts.mine.jump.broadcast");
		filter.addAction("csl.shortcuts.good.detail.jump.broadcast");
		filter.addAction("csl.shortcuts.shop.detail.jump.broadcast");

		filter.addAction("csl.main.receiver.main_network");
		// 网络变化注册
		IntentFilter filte1 = new IntentFilter();
		filte1.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(mNetStateReceiver, filte1);

		registerReceiver(mShopCartJumpReceiver, filter);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.app_activity_main);
	}

	/**
	 * 显示置顶按钮
	 * 
	 * @param clson
	 */
	public void showMoveToTop(Handler handler, String clson, int msgId) {
		// Storing 1 lets changeFragment show the button again for this class; the click listener
		// is replaced each time with one built from handler and msgId.
		mMoveToTop.setVisibility(View.VISIBLE);
		mMoveToTop.setEnabled(true);

		moveTops.put(clson, 1);
		mMoveToTop.setOnClickListener(new HandlerMessageClickListener(this, handler,
				msgId));
	}

    /**
	 * 注销广播
	 */
	@Override
	public void unRegisterBroadcast() {
        // Android throws IllegalArgumentException for a receiver that is not registered; any
        // exception is swallowed here, and a throw from the first call skips the second.
        try{
            unregisterReceiver(mShopCartJumpReceiver);
            unregisterReceiver(mNetStateReceiver);
        }catch (Exception e){

        }
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		// 网络问题
		case R.id.parent_layout: {
			// Tapping the banner opens the system network settings.
			NetworkUtils.openNetworkSettings(this);
			break;
		}
		// 取消网络不可用提示
		case R.id.cancel: {
			// The stored true makes setNoNet keep the banner hidden from then on.
			CacheUtils.put("CACHE_NO_NET_ISCANCEL", true);
			mNotNetLayout.setVisibility(View.GONE);
			break;
		}
		case R.id.index_bottombar_home:
			// Each tab click takes its fragment from the button tag, shows it and refreshes the
			// banner via setNoNet; the mine tab instead always hides the banner.
			mHomeIndex = (OFragment) v.getTag();
			changeFragment(mHomeIndex);
			setNoNet();
			break;
		case R.id.index_bottombar_find:
			mFindIndex = (OFragment) v.getTag();
			changeFragment(mFindIndex);
			setNoNet();
			break;
		case R.id.index_bottombar_bbs:
			mForumIndex = (OFragment) v.getTag();
			changeFragment(mForumIndex);
			setNoNet();
			break;
		case R.id.index_bottombar_mine:
			mMineIndex = (OFragment) v.getTag();
			changeFragment(mMineIndex);
			mNotNetLayout.setVisibility(View.GONE);
			break;
		}
	}
}
