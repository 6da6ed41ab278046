/*
 * Turns WeChat pay results into cache updates and local broadcasts. setRootView reads the cached
 * recharge flag into payType, creates the WeChat API with AppConfig.appId and passes it the launch
 * intent; onNewIntent feeds later intents to the same api, and the SDK then calls onResp. Recharge
 * results clear the recharge key and, on success, close the recharge screen. Other payments send a
 * result broadcast with a code. setRootView must run before onNewIntent, because api is only
 * assigned there.
 */
package com.ralnevio.zhihuijia.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.core.ui.ViewInject;
import com.ralnevio.zhihuijia.wxapi.config.AppConfig;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private IWXAPI api;
	/**
	 * Holds this activity, which the handler finishes when it gets a matching NetStatus message.
	 */
	private Handler updateHandler = new PayHandler(this);
	//微信充值
	public static final int RECHARGE_PAY=2;
	//公共支付
	public static final int PUBLIC_PAY=1;
	//1 代表公共支付，2 代表充值操作
	public int payType = PUBLIC_PAY;
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent before the SDK parses it.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("TAG", "onPayFinish, errCode = " + resp.errCode);
		
      // payType is only set in setRootView, so a later intent still uses the mode cached when the
      // activity was set up.
      if(payType == RECHARGE_PAY){
	    	//说明为充值
			if(resp.getType() == 5){
				// Reached only for response type 5; any other type skips the switch and leaves the
				// activity open.
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					//微信充值
					CacheUtils.remove("CAHCE_RECHARGE_WEIXIN");
					//关闭充值主界面
					LocalBroadcastManager.getInstance(getApplicationContext()).
					sendBroadcast(new Intent("csl.recharge.money.close.broadcast"));
					this.finish();
					break;
				default:
					//充值失败
					ViewInject.toast("充值失败!");
					// The recharge key is cleared on both outcomes, so the next setRootView falls
					// back to public pay.
					CacheUtils.remove("CAHCE_RECHARGE_WEIXIN");
					this.finish();
					System.gc();
					break;
				} 
	      }
      } else{
		// With no take-away key, the pay button flag is set to false and an order-refresh
		// broadcast goes out before the result broadcast. Otherwise the key is overwritten with
		// null and only the result broadcast is sent.
		if (null == CacheUtils.get("CAHCE_TAKE_AWAY_WEIXIN_PAY")) {
			    //如果微信支付后再次跳转到主界面，
			    CacheUtils.put("CAHCE_BTN_PAY_SUCCESS", false);
			    LocalBroadcastManager.getInstance(getApplicationContext()).
				sendBroadcast(new Intent("csl.order.pay.refresh.action"));
			    LocalBroadcastManager broadCast = LocalBroadcastManager.getInstance(getApplicationContext());
			    Intent intentBroad = new Intent("csl.find.shop.pay.succed.broadcast");
				if (resp.getType() == 5) {
					// 0 为支付成功 -1 为失败，-2为取消
					switch (resp.errCode) {
					// An errCode other than 0, -1 or -2, and a success while AppConfig.attach is
					// empty, both send the broadcast without a code extra.
					case 0:
						// 判断是否支付成功 支付成功设置一个标示 跳转到主页时 返回到最近的页面
						if(!AppConfig.attach.isEmpty()){
							intentBroad.putExtra("code",200);
						}
						break;
					case -1:
						intentBroad.putExtra("code",201);
						break;
					case -2:
						intentBroad.putExtra("code",202);
						break;
					}
					// Sent and finished only for type 5 responses; any other type leaves the
					// activity open.
					broadCast.sendBroadcast(intentBroad);
					finish();
				}
			} else {
				CacheUtils.put("CAHCE_TAKE_AWAY_WEIXIN_PAY",null);
				if (resp.getType() == 5) {
					LocalBroadcastManager broadCast = LocalBroadcastManager.getInstance(getApplicationContext());
					Intent intentBroad = new Intent("csl.find.shop.pay.succed.broadcast");
					// 0 为支付成功 -1 为失败，-2为取消
					switch (resp.errCode) {
					case 0:
						// 判断是否支付成功 支付成功设置一个标示 跳转到主页时 返回到最近的页面
						if(!AppConfig.attach.isEmpty()){
							intentBroad.putExtra("code",200);
						}						
						break;
					case -1:
						intentBroad.putExtra("code",201);
						break;
					case -2:
						intentBroad.putExtra("code",202);
						break;
					}
					broadCast.sendBroadcast(intentBroad);
					finish();
				}
			}
       }
	};
			

	@Override
	public void setRootView() {
		Object obj = CacheUtils.get("CAHCE_RECHARGE_WEIXIN");
		if(obj==null){
			payType = PUBLIC_PAY;
		}else{
			// The cached value must be an Integer. 0 is handled like a missing entry and becomes
			// public pay.
			payType = (Integer)obj;
			if(payType == 0){
				payType = PUBLIC_PAY;
			}
		}
		api = WXAPIFactory.createWXAPI(this, AppConfig.appId);
		api.handleIntent(getIntent(), this);
	}

}
