/*
 * Shows one red-packet plan as an ad page: the shop logo, background picture, title and
 * description come from the RedPlannedEntity under the "planned" argument. While the page is
 * alive, a receiver registered on the host activity for the "chance.app.count.time.broadcast"
 * action handles the countdown broadcasts, and the hour, minute and second views display the
 * remaining time. The receiver is registered in initWidget and unregistered in onDestroy, so those
 * two must each run once and in that order.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.RedPacketMainActivity;
import com.ralnevio.zhihuijia.base.BaseFragment;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.core.ui.BindView;
import com.ralnevio.zhihuijia.data.red.RedPlannedEntity;
import com.ralnevio.zhihuijia.view.dialog.RedPacketDialog;

import java.lang.ref.WeakReference;

public class RedPacketAdFragment extends BaseFragment{
	/**
	 * Set in onAttach only when the host is a RedPacketMainActivity. Registering and unregistering
	 * the receiver both go through it, so this fragment expects that host.
	 */
	RedPacketMainActivity mRedActivity;

	@BindView(id = R.id.red_ad_bg)
	private ImageView redAdbgIv;
	@BindView(id = R.id.shop_icon_iv)
	private ImageView shopIconIv;
	@BindView(id = R.id.shop_slogan_tv)
	private TextView shopSloganTv;
	@BindView(id = R.id.red_shop_name_tv)
	private TextView shopNameTv;
	RedPacketDialog dialog;
	boolean isShowDialog = false;
	/**
	 * Stays null unless the "planned" argument is given; initWidget then leaves the views as the
	 * layout defines them.
	 */
	RedPlannedEntity plannedEntity = null;
	private final ImageLoader mImageLoader = new ImageLoader();
	Handler mHandler = new RedPacketCountdownHandler(this);
	private static class MyHandler extends Handler {
		private final WeakReference<RedPacketAdFragment> mfragmentRef;

		public MyHandler(RedPacketAdFragment fragment) {
			mfragmentRef = new WeakReference<RedPacketAdFragment>(fragment);
		}
		@Override
		public void handleMessage(Message msg) {
			RedPacketAdFragment fragment = mfragmentRef.get();
			if(fragment!=null){
				switch (msg.what) {
				case 0:
					fragment.hourTv.setText("00");
					fragment.minuteTv.setText("00");
					fragment.secondTv.setText("00");
					break;
				case 1:
					fragment.hourTv.setText(fragment.mLeft_Hour<10 ? "0"+fragment.mLeft_Hour : String.valueOf(fragment.mLeft_Hour));
					fragment.minuteTv.setText(fragment.mLeft_min<10 ? "0"+fragment.mLeft_min : String.valueOf(fragment.mLeft_min));
					fragment.secondTv.setText(fragment.mLeft_sec<10 ? "0"+fragment.mLeft_sec : String.valueOf(fragment.mLeft_sec));
					break;
				}
			}
		}
	};
	@BindView(id = R.id.hour_tv)
	TextView hourTv;
	@BindView(id = R.id.minute_tv)
	TextView minuteTv;
	@BindView(id = R.id.second_tv)
	TextView secondTv;
	int mLeft_Hour;
	int mLeft_min;
	int mLeft_sec;
	/**
	 * Kept so onDestroy unregisters the same instance that initWidget registered.
	 */
	private BroadcastReceiver                     mRedBroadCast;
	public class RedPacketCountdownReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			int leftsecond = intent.getIntExtra("Info", 0);
			mLeft_Hour = leftsecond/3600;
			int roundMin = leftsecond%3600;
			mLeft_min = roundMin/60;
			mLeft_sec = roundMin%60;
			if(leftsecond<=0){
				mHandler.sendEmptyMessage(0);
			}else {
				mHandler.sendEmptyMessage(1);
			}
		}
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof RedPacketMainActivity){
			mRedActivity = (RedPacketMainActivity) activity;
		}
		// Arguments may be absent, so this is checked before reading "planned".
		if(getArguments()!=null){
			plannedEntity = (RedPlannedEntity) getArguments().getSerializable("planned");
		}
	}
	public RedPacketAdFragment() {
	}
	public RedPacketAdFragment(RedPacketMainActivity RedActivity) {
		this.mRedActivity = RedActivity;
	}
	private View                                            mView;
	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.cs_redpacket_mian_ad, container, false);
		return mView;
	}

	@Override
	protected void initWidget(android.view.View parentView) {
		super.initWidget(parentView);
		
		// The title and description replace the layout text only when they are non-empty, so an
		// empty title keeps what the layout shows.
		if(plannedEntity != null){
			mImageLoader.display(shopIconIv, plannedEntity.logo);
			mImageLoader.display(redAdbgIv, plannedEntity.picture);
			if(!TextUtils.isEmpty(plannedEntity.title)){
				shopNameTv.setText(plannedEntity.title);
			}
			if(!TextUtils.isEmpty(plannedEntity.description)){
				shopSloganTv.setText(plannedEntity.description);
			}
		}
		mRedBroadCast = new com.ralnevio.zhihuijia.activity.fragment.RedPacketCountdownReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("chance.app.count.time.broadcast");
		mRedActivity.registerReceiver(mRedBroadCast, filter);
	}
	/**
	 * No request is sent from this fragment, so there is nothing to handle.
	 */
	@Override
	protected void dispatchNetResponse(String mark, int stateCode, String reasonCode, Object responseData) {
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(plannedEntity != null){
			Log.d("tt", String.valueOf(plannedEntity.description));
		}
		// After unregistering, both image views get the imgview_cancel tag and their bitmaps are
		// cleared, so the loaded images are dropped when the fragment goes.
		mRedActivity.unregisterReceiver(mRedBroadCast);
		redAdbgIv.setTag(R.id.imgview_cancel,true);
		shopIconIv.setTag(R.id.imgview_cancel,true);
		redAdbgIv.setImageBitmap(null);
		shopIconIv.setImageBitmap(null);
		
	}
}
