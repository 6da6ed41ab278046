/*
 * Handles a tap on an order's sub-item by opening OrderSubmitActivity with a bundle that describes
 * the tapped order. The bundle depends on the activity's current orderStatus, which is also sent
 * as payState for values 1 to 5. Any other status opens nothing. The tapped position is kept in
 * mCheckPosition so that OrderRefreshReceiver can later find the same order.
 */
package com.ralnevio.zhihuijia.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ralnevio.zhihuijia.adapter.OnSubItemClickListener;
import com.ralnevio.zhihuijia.cache.SessionManager;

import java.io.Serializable;

class OrderItemActionListener implements OnSubItemClickListener {
	
	final MyOrderActivity activity;
	
	OrderItemActionListener(MyOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSubItemClick(int position, int subPosition) {
		 Bundle bundle = new  Bundle();
		// The position is stored before the switch, so it is recorded even when orderStatus
		// matches no case.
		activity.mCheckPosition = position;
		
		switch (activity.orderStatus) {
		case 1:
			 // Status 1 starts the screen with a plain Intent; statuses 2 to 5 go through
			 // showActivity.
			 Intent  intent = new Intent(activity,OrderSubmitActivity.class);
			 
			 bundle.putString("type", "order");
			 bundle.putInt("payState", 1);
			 bundle.putInt("send_type", activity.orderList
					 .get(position).shipping_way);
			 bundle.putSerializable("myOrder", (Serializable) activity.orderList
					 .get(position));
			 bundle.putSerializable("shopid", activity.orderList.get(position).company_id);
			 // cancelType 1 is sent only for statuses 1 to 3. Status 4 leaves it out, and status 5
			 // sends cancelState instead.
			 bundle.putInt("cancelType", 1);
			 intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		case 2:
			 bundle.putString("type", "order");
			 bundle.putInt("payState", 2);
			 bundle.putInt("send_type", activity.orderList
					 .get(position).shipping_way);
			 bundle.putSerializable("myOrder", (Serializable) activity.orderList
					 .get(position));
			 bundle.putSerializable("shopid", activity.orderList.get(position).company_id);
			 bundle.putInt("cancelType", 1);
			activity.showActivity(activity, OrderSubmitActivity.class, bundle);
			break;
		case 3:
			 bundle.putString("type", "order");
			 bundle.putInt("payState", 3);
			 bundle.putInt("send_type", activity.orderList
					 .get(position).shipping_way);
			 bundle.putSerializable("myOrder", (Serializable) activity.orderList
					 .get(position));
			 bundle.putSerializable("shopid", activity.orderList.get(position).company_id);
			 bundle.putInt("cancelType", 1);
			activity.showActivity(activity, OrderSubmitActivity.class, bundle);
			break;
		case 4:
			// Only status 4 registers the activity with SessionManager before navigating.
			SessionManager.getInstance().add(activity);
			 bundle.putString("type", "order");
			 bundle.putInt("payState", 4);
			 bundle.putInt("send_type", activity.orderList
					 .get(position).shipping_way);
			 bundle.putSerializable("myOrder", (Serializable) activity.orderList
					 .get(position));
			 bundle.putSerializable("shopid", activity.orderList.get(position).company_id);
			activity.showActivity(activity, OrderSubmitActivity.class, bundle);
			break;
		case 5:
			bundle.putString("type", "order");
			bundle.putInt("payState", 5);
			bundle.putInt("send_type",
					activity.orderList.get(position).shipping_way);
			bundle.putSerializable("myOrder",
					(Serializable) activity.orderList.get(position));
			bundle.putSerializable("shopid",
					activity.orderList.get(position).company_id);
			// Status 5 also passes the order's own order_status as cancelState.
			bundle.putInt("cancelState",
					activity.orderList.get(position).order_status);
			activity.showActivity(activity, OrderSubmitActivity.class, bundle);
			break;
		default:
			break;
		}
	}

}
