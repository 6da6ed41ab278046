/*
 * Sends the new house to the server when message 100 arrives, which UploadResultListener posts
 * once a successful upload brings its finished count up to psize. It reads every listing field,
 * the chosen village's id and the selected equipment ids straight from the publish activity, so
 * all of these must be filled in before the message is handled.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.zhihuijia.data.helper.HouseRequestHelper;

class HousePublishHandler extends Handler {

	final HousePublishActivity activity;

	HousePublishHandler(HousePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			HouseRequestHelper.houseCreate(this.activity, this.activity.mLoginBean.id, this.activity.title, this.activity.images,this.activity.village.getId(), this.activity.rent, this.activity.room, this.activity.hall, this.activity.bathroom, this.activity.description, this.activity.bet, this.activity.pay, this.activity.orientation, this.activity.renovation_type, this.activity.housing_type, this.activity.area, this.activity.the_floor, this.activity.highest_floor, this.activity.equiIds, this.activity.type, this.activity.link_man, this.activity.mobile, this.activity.from, this.activity.rental_type);
			break;
		default:
			break;
		}
	}
}
