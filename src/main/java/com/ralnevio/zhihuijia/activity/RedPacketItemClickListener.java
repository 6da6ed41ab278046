/*
 * Opens RedPacketGetDetailActivity for the tapped red packet and passes its id under the key id.
 * The position is used directly as an index into redpacketList.
 */
package com.ralnevio.zhihuijia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表点击事件
 */
class RedPacketItemClickListener implements AdapterView.OnItemClickListener{
	final MyRedPacketActivity activity;
	
	RedPacketItemClickListener(MyRedPacketActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		bundle.putString("id", activity.redpacketList.get(position).getId());
		activity.showActivity(activity, RedPacketGetDetailActivity.class,bundle);
	}

}
