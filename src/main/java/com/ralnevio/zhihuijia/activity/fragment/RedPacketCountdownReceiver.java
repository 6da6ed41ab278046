/*
 * On each broadcast, reads the seconds left for the fragment's planned red packet from the shared
 * cache, splits them into hours, minutes and seconds on the fragment, requests the dialog near the
 * end, and always requests a redraw.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.cache.CacheUtils;
import com.ralnevio.zhihuijia.core.util.TimeUtils;
import com.ralnevio.zhihuijia.data.red.RedCountTime;
import com.ralnevio.zhihuijia.enums.CountTimeType;
import com.ralnevio.zhihuijia.utils.MiscUtils;

import java.util.HashMap;

/**
 * desc: 只用于计算时间，只不过是将显示放入到handler中
 */
public class RedPacketCountdownReceiver extends BroadcastReceiver {

	private final RedPacketAdFragment fragment;

	public RedPacketCountdownReceiver(RedPacketAdFragment fragment) {
        this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String key;
		HashMap<String,Integer> cache = BaseApplication.getInstance().sharedCache;
		// The cache key joins the REDPACKET label and the plan id with an underscore.
		key = MiscUtils.joinWithUnderscore(CountTimeType.REDPACKET.getLabel(),
				fragment.plannedEntity.id);

		if(cache.containsKey(key)){
			int leftSecond = cache.get(key);
			fragment.mLeft_Hour = TimeUtils.getHours(leftSecond);
			fragment.mLeft_min = TimeUtils.getMinutes(leftSecond);
			fragment.mLeft_sec = TimeUtils.getSeconds(leftSecond);

			RedCountTime redcountTime = (RedCountTime) CacheUtils
					.get("CAHCE_RED_COUNT");

			// Within the last 10 seconds (0 h, 0 min, at most 10 s) the dialog may open; a cached
			// RedCountTime with the same key supplies whether it was already shown and is then
			// marked shown.
			if (fragment.mLeft_Hour == 0 && fragment.mLeft_min == 0 && fragment.mLeft_sec <= 10) {
				if (redcountTime != null && redcountTime.id.equals(key)) {
                    fragment.isShowDialog = redcountTime.isRedShow;
					redcountTime.isRedShow = true;
				}
				// Message 1 goes out only while isShowDialog is false, so a shown or
				// already-recorded dialog is not requested again.
				if (!fragment.isShowDialog) {
                    fragment.mHandler.sendEmptyMessage(1);
				}
			}
		}else{
            // With no cache entry for the key, the countdown shows all zeros.
            fragment.mLeft_Hour = 0;
            fragment.mLeft_min = 0;
            fragment.mLeft_sec = 0;
		}

        // Message 0 is sent in both branches, so the display refreshes on every broadcast.
        fragment.mHandler.sendEmptyMessage(0);
	}
}
