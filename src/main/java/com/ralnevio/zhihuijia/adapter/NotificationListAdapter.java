/*
 * Shows notifications as rows of send time and message text, with BaseListAdapter handling
 * inflation and the view holder; bindView only copies two strings, and the scrolling flag goes
 * unused because the rows have no images.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.AbsListView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.BaseListAdapter;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;
import com.ralnevio.zhihuijia.data.NotificationBean;

import java.util.List;

/**
 * 通知的 adapter
 */
public class NotificationListAdapter extends BaseListAdapter<NotificationBean> {

	public NotificationListAdapter(AbsListView absListView, List<NotificationBean> list) {
		super(absListView, list, R.layout.csl_notification_list_item);
	}

	@Override
	public void bindView(ListViewHolder helper, NotificationBean item, boolean scrolling) {
		TextView pointTimeTV = (TextView) helper.getView(R.id.point_time_tv);
		TextView notificationTV = (TextView) helper.getView(R.id.tv_notification);
		pointTimeTV.setText(item.getSend_time());
		notificationTV.setText(item.getMessage());
	}

}
