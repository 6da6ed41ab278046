/*
 * Common base for the app's activities, covering shared preference stores taken from the
 * application, push and analytics lifecycle hooks, loading and winning dialogs, and network
 * requests. Every sendRemoteProto overload funnels into the six-argument one. That overload hands
 * the request to HttpHelper together with a handler bound to this activity. Results come back as
 * messages that ActivityHandler turns into dispatchNetResponse calls, which subclasses override.
 * onCreate must set mAppcation before the preference fields can be filled, because
 * initSharePreference reads from it.
 */
package com.ralnevio.zhihuijia.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import cn.jpush.android.api.JPushInterface;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.SharedPrefs;
import com.ralnevio.zhihuijia.core.http.HttpConfig.RequestMode;
import com.ralnevio.zhihuijia.core.manager.OActivity;
import com.ralnevio.zhihuijia.core.manager.HttpClient;
import com.ralnevio.zhihuijia.core.ui.OActivityStack;
import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.data.helper.HttpHelper;
import com.ralnevio.zhihuijia.utils.StringUtils;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.LoadingUtils;
import com.ralnevio.zhihuijia.view.dialog.RedWinningDialog;
import com.ralnevio.zhihuijia.view.dialog.ProgressDialogHelper;
import com.ralnevio.zhihuijia.view.titlebar.StatusBarTint;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 所有活动页面的基类
 * 
 * 
 */
public abstract class BaseActivity extends OActivity {

	public BaseApplication mAppcation;
	public SharedPrefs mSysPreference;
	public SharedPrefs mUserPreference;
	public SharedPrefs mPlateformPreference;
	public SharedPrefs mSplashPreference;
	public HttpClient mHttpConn;
	protected ProgressDialogHelper mLoadingDialog;
	protected final Handler mMainLoopHandler = new Handler(Looper.getMainLooper());
	/**
	 * Created during construction, so it uses the Looper of the thread building the activity,
	 * which is the main thread for activities; request results therefore reach dispatchNetResponse
	 * there.
	 */
	private Handler mDataCallBackHandler = new ActivityHandler(this);

	/**
	 * 处理返回的网络数据
	 */
	protected void dispatchNetResponse(String action, int responseTag, String json, Object bean) {
	}

	/**
	 * 关闭进度条
	 */
	public void cancelProgressDialog() {
		// The reference is dropped only after a visible dialog is hidden; a dialog that exists but
		// is not showing stays referenced.
		if (mLoadingDialog != null && mLoadingDialog.isProgressShowing()) {
			mLoadingDialog.hideProgress();
			mLoadingDialog = null;
		}
	}

	/**
	 * 客户端手动退出系统
	 */
	public void appExit() {
		OActivityStack ac = OActivityStack.create();
		ac.finishAllActivity();
	}

	/**
	 * 判定网络是否可用
	 * 
	 * @return
	 */
	public boolean enableNetwork() {
		return MiscUtils.isNetworkConnected(mContext);
	}

	/**
	 * 初始化全局配置
	 */
	public void initSharePreference() {
		// 初始化配置
		mSysPreference = mAppcation.getSysPreference(this);
		// Each getter returns one static instance shared by every activity, re-initialised with
		// this activity as its context.
		mUserPreference = mAppcation.getUserPreference(this);
		mPlateformPreference= mAppcation.getPlateformPreference(this);
		mSplashPreference = mAppcation.getSplashPreference(this);
	}

	/**
	 * @TargetApi 是 android 引入的一个注解类型，用于告诉编译系统该方法支持那个 api 版本，这样可以避免一些重复的无用的警告。
	 **/
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Only the translucent-status bit is set or cleared, leaving other window flags intact;
		// setAttributes below applies the change.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * 设置全屏界面
	 */
	protected void initSysActionBar() {
		// FLAG_TRANSLUCENT_STATUS exists from KitKat on, so older systems only get the tint view.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		StatusBarTint tintManager = new StatusBarTint(this);
		tintManager.setTintVisible(true);
		tintManager.setTintResource(R.color.layout_bg);
	}

	/**
	 * 获得网络状态
	 * 
	 * @return
	 */
	public boolean isNetwork() {
		return MiscUtils.checkNetworkOrToast(mContext);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The cast requires the application class to be BaseApplication; this and the preference
		// setup run before super.onCreate.
		mAppcation = (BaseApplication) getApplicationContext();
		initSharePreference();
		super.onCreate(savedInstanceState);
		// If the running package name differs from the expected one, every activity on the stack
		// is finished.
		if (!"com.ralnevio.zhihuijia".equals(getApplication().getPackageName())) {
			appExit();
		}
	}

	@Override
	protected void onPause() {
		// The page name is the simple class name, the same one onResume passes to onPageStart, so
		// each page start pairs with an end.
		super.onPause();
		// 极光统计
		JPushInterface.onPause(this);
		// 友盟统计
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 极光统计
		JPushInterface.onResume(this);
		// 友盟统计
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(mContext);
	}

	/**
	 * 请求网络数据
	 * 
	 * @param requestTag
	 * @param map
	 */
	public void sendRemoteProto(int requestTag, Map<String, Object> map) {
		// Chains down to the five-argument overload with no bean class, forged false and no
		// dialog, in SOAP mode.
		sendRemoteProto(requestTag, map, null);
	}

	/**
	 * 请求网络数据
	 * 
	 * @param requestTag
	 * @param map
	 */
	public void sendRemoteProto(int requestTag, Map<String, Object> map, Class<? extends BaseBean> clazz) {
		sendRemoteProto(requestTag, false, map, clazz, false);
	}

	/**
	 * 请求网络数据（是否返回缓存）
	 * 
	 * @param requestTag
	 * @param map
	 */
	public void sendRemoteProto(int requestTag, boolean forged, Map<String, Object> map) {
		// Unlike the shorter overloads, this one passes the forged flag through while leaving the
		// bean class null and the dialog off.
		sendRemoteProto(RequestMode.SOAP, requestTag, forged, map, null, false);
	}

	/**
	 * 发送请求
	 * 
	 * @param requestTag
	 * @param forged
	 * @param map
	 * @param clazz
	 * @param isShowDialog
	 */
	public void sendRemoteProto(int requestTag, boolean forged, Map<String, Object> map,
			Class<? extends BaseBean> clazz, boolean isShowDialog) {
		sendRemoteProto(RequestMode.SOAP, requestTag, forged, map, clazz, isShowDialog);
	}

	/**
	 * 请求网络数据（是否返回缓存）
	 * 
	 * @param requestTag
	 * @param map
	 */
	public void sendRemoteProto(RequestMode mode, int requestTag, boolean forged, Map<String, Object> map,
			Class<? extends BaseBean> clazz, boolean isShowDialog) {
		// An empty URL is passed here, whereas BaseFragment names a service endpoint; responses
		// are posted to mDataCallBackHandler.
		HttpHelper.send(mHttpConn, this.mContext, "", mode, forged, map, clazz, isShowDialog, requestTag,
				mDataCallBackHandler);
	}

	/**
	 * 请求网络数据（不加载缓存）
	 * 
	 * @param requestTag
	 * @param map
	 */
	public void sendRemoteProtoByNoCache(int requestTag, Map<String, Object> map) {
		// Sends exactly the same arguments as sendRemoteProto(requestTag, map).
		sendRemoteProto(requestTag, false, map, null, false);
	}

	/**
	 * 显示默认的加载对话框
	 */
	public void showProgressDialog() {
		showProgressDialog(null);
	}

	/**
	 * 显示自定义的加载对话框
	 * 
	 * @param tip
	 *            提示文字
	 */
	public void showProgressDialog(String tip) {
		// Null or empty text falls back to the default loading string.
		if (StringUtils.isNullOrEmpty(tip)) {
			tip = this.mActivity.getResources().getString(R.string.loading_dialog_default_tips);
		}
		mLoadingDialog = LoadingUtils.showLoadingDialog(mContext, tip, null);
	}

	/**
	 * 隐藏键盘
	 */
	public void softHideDimmiss() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Without a focused view there is no window token to pass, so nothing is hidden.
		if (this.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

	}
	
	private RedWinningDialog winningDialog;
	
	public void showWinningDialog(){
		// A new dialog is created only when none exists or the last one is no longer showing, so
		// repeated calls while it is visible do not stack dialogs.
		if(winningDialog ==null|| !winningDialog.isShowing()){
		    winningDialog = new RedWinningDialog(this);
		    winningDialog.show();
		}
	}
}
