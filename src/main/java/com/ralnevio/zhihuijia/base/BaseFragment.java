/*
 * Common base for fragments, mirroring BaseActivity. onCreate pulls the application singleton,
 * fills the preference fields, then builds mHttp with a cache time chosen by the hour of day.
 * Requests go through the host activity's mHttpConn and context but carry this fragment's own
 * FragmentHandler. Results therefore arrive at the fragment's abstract dispatchNetResponse rather
 * than the activity's.
 */
package com.ralnevio.zhihuijia.base;

import android.os.Bundle;
import android.os.Handler;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.utils.SharedPrefs;
import com.ralnevio.zhihuijia.core.utils.StringUtils;
import com.ralnevio.zhihuijia.core.http.HttpConfig;
import com.ralnevio.zhihuijia.core.http.HttpConfig.RequestMode;
import com.ralnevio.zhihuijia.core.manager.HttpClient;
import com.ralnevio.zhihuijia.core.ui.OFragment;
import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.data.helper.HttpHelper;
import com.ralnevio.zhihuijia.utils.MiscUtils;
import com.ralnevio.zhihuijia.utils.LoadingUtils;
import com.ralnevio.zhihuijia.view.dialog.ProgressDialogHelper;

import java.util.Map;

/**
 * 碎片基类
 * 
 * 
 */
public abstract class BaseFragment extends OFragment {

	protected BaseApplication mAppcation;
	protected SharedPrefs mSysPreference;
	public SharedPrefs mUserPreference;
	protected SharedPrefs mPlateformPreference;
	protected SharedPrefs mSplashPreference;
	protected HttpClient mHttp;
	public HttpClient mHttpConn;
	protected ProgressDialogHelper mLoadingDialog;
	/**
	 * Bound to the Looper of the thread constructing the fragment; each fragment owns its own
	 * instance, which it passes with every request.
	 */
	private Handler mFragmentDataCallBackHandler = new FragmentHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// mAppcation must be set first because initSharePreference reads from it; getInstance
		// returns null if the application has not run onCreate.
		mAppcation = BaseApplication.getInstance();
		initSharePreference();
		super.onCreate(savedInstanceState);
		initNetData();
	}

	/**
	 * 初始回网络的缓存策略
	 */
	private void initNetData() {
		HttpConfig config = new HttpConfig();
		// Worked example: hours 13 through 21 give a cacheTime of 10, while hour 12, hour 22 or
		// any other hour, including 0, gives 300.
		int hour = StringUtils.toInt(StringUtils.getCurrentTime("HH"), 0);
		if (hour > 12 && hour < 22) {
			// 现在是下午开启短期缓存
			config.cacheTime = 10;
		} else {
			// 其余时段开启长期缓存
			config.cacheTime = 300;
		}
		// 支持GZIP的解压
		config.useGzip = true;
		mHttp = new HttpClient(config);
	}

	/**
	 * 处理返回的网络数据
	 */
	protected abstract void dispatchNetResponse(String action, int responseTag, String json, Object bean);

	/**
	 * 关闭进度条
	 */
	public void cancelProgressDialog() {
		// Clears the reference only after hiding a visible dialog.
		if (mLoadingDialog != null && mLoadingDialog.isProgressShowing()) {
			mLoadingDialog.hideProgress();
			mLoadingDialog = null;
		}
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
	protected void initSharePreference() {
		// 初始化配置
		mSysPreference = mAppcation.getSysPreference(BaseApplication.getInstance());
		// All four stores are initialised with the application context rather than the host
		// activity, and they are the same static objects the activities use.
		mUserPreference = mAppcation.getUserPreference(BaseApplication.getInstance());
		mPlateformPreference = mAppcation.getPlateformPreference(BaseApplication.getInstance());
		mSplashPreference = mAppcation.getSplashPreference(BaseApplication.getInstance());
	}

	/**
	 * 获得网络状态
	 * 
	 * @return
	 */
	public boolean isNetwork() {
		return MiscUtils.checkNetworkOrToast(mContext);
	}

	/**
	 * 请求网络数据
	 * 
	 * @param requestTag
	 * @param map
	 */
	public void sendRemoteProto(int requestTag, Map<String, Object> map) {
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
	public void sendRemoteProto(int requestTag, boolean forged, Map<String, Object> map,
			Class<? extends BaseBean> cls) {
		// Forwards to the seven-argument overload with SOAP mode, the fixed service endpoint and
		// no dialog.
		sendRemoteProto(RequestMode.SOAP, requestTag, "https://soap.example/openapi/soap/apiserver_ind.php?wsdl",
				forged, map, cls, false);
	}

	public void sendRemoteProto(int requestTag, boolean forged, Map<String, Object> map,
			Class<? extends BaseBean> clazz, boolean isShowDialog) {
		sendRemoteProto(RequestMode.SOAP, requestTag, "https://soap.example/openapi/soap/apiserver_ind.php?wsdl",
				forged, map, clazz, isShowDialog);
	}

	public void sendRemoteProto(RequestMode mode, int requestTag, String url, boolean forged, Map<String, Object> map,
			Class<? extends BaseBean> cls, boolean isShowDialog) {
		// The cast requires the host activity to be a BaseActivity, otherwise it throws
		// ClassCastException.
		BaseActivity ac = (BaseActivity) mActivity;
		// Uses the activity's connection and context but this fragment's handler for the reply.
		HttpHelper.send(ac.mHttpConn, ac.mContext, url, mode, forged, map, cls, isShowDialog, requestTag,
				mFragmentDataCallBackHandler);
	}

	/**
	 * 请求网络数据（不加载缓存）
	 * 
	 * @param requestTag
	 * @param map
	 */
	public void sendRemoteProtoByNoCache(int requestTag, Map<String, Object> map) {
		// Same arguments as sendRemoteProto(requestTag, map), reaching the endpoint overload with
		// forged false and no bean class.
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
		// A null or empty tip falls back to the default loading text.
		if (StringUtils.isEmpty(tip))
			tip = this.getResources().getString(R.string.loading_dialog_default_tips);
		mLoadingDialog = LoadingUtils.showLoadingDialog(mContext, tip, null);
	}

}
