/*
 * Submits the new listing when message 100 arrives, which UsedPublishUploadCallback posts once all
 * images are uploaded; other messages are ignored.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.data.helper.UsedRequestHelper;

class UsedPublishHandler extends Handler {
	final UsedPublishActivity activity;

	UsedPublishHandler(UsedPublishActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// all images uploaded, submit the item
			case 100:
				// Sends all the activity's form fields, with the first two publish_ids turned into
				// strings. So publish_ids needs two entries and districtEntity must be set.
				UsedRequestHelper.UsedCreate(activity, activity.mLoginBean.id, activity.title, activity.images, activity.districtEntity.getId(),
						activity.price, activity.pre_price, activity.old, String.valueOf(activity.publish_ids[0]), String.valueOf(activity.publish_ids[1]),
						activity.description, activity.link_man,
						activity.mobile, activity.from);
				break;
			default:
				break;
		}
	}


    
}
