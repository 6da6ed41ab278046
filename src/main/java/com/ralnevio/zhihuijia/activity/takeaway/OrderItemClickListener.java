/*
 * Opens order details for the tapped order, passing the bean and a CancelEntity built from the
 * fragment's status, and requests result 1010.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralnevio.zhihuijia.data.CancelEntity;
import com.ralnevio.zhihuijia.data.takeaway.TakeawayOrderBean;

class OrderItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final TakeAwayOrderFragment fragment;

	OrderItemClickListener(TakeAwayOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 indexes takeawayOrderList directly, so rows must line up with list positions with
		// no header offset.
		TakeawayOrderBean bean = (TakeawayOrderBean) fragment.takeawayOrderList.get(arg2);
		Intent intent = new Intent(fragment.mContext, TakeAwayOrderDetailsActivity.class);
		intent.putExtra("entity", bean);
		CancelEntity entity = new CancelEntity();
		// Statuses 1 to 3 set show type 1 with cancel types 8193, 8194 and 8195. Statuses 4 and 5
		// set show type 0 and no cancel type. Any other status leaves the entity at its defaults.
		switch (fragment.status) {
			case 1:
				entity.setShowType(1);
				entity.setCancelType(8193);
				break;
			case 2:
				entity.setShowType(1);
				entity.setCancelType(8194);
				break;
			case 3:
				entity.setShowType(1);
				entity.setCancelType(8195);
				break;
			case 4:
				entity.setShowType(0);
				break;
			case 5:
				entity.setShowType(0);
				break;
			default:
				break;
		}
		entity.setOrderId(bean.orderid);
		intent.putExtra("cancelKey", (CancelEntity) entity);
		// Started from the host activity, so the 1010 result reaches the activity's
		// onActivityResult, not the fragment's.
		fragment.mActivity.startActivityForResult(intent, 1010);
	}

}
