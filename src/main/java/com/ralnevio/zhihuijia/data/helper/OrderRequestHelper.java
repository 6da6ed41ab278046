/*
 * Sends order requests for a user: list by status and page, delete, status change and cancel. Each
 * method builds a Param with its operate name and passes it to the activity's sendRemoteProto
 * under one of the four codes below. Delete and status change first show a progress dialog with
 * their own string resource.
 */
package com.ralnevio.zhihuijia.data.helper;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.data.OrderBean;

public class OrderRequestHelper {
	
	private static final int QUERY_ORDERLIST_NUMCODE_4 = 4609;
	private static final int QUERY_DELETEORDER_NUMCODE_4 = 4610;
	private static final int QUERY_UPGRADEORDER_NUMCODE_4 = 4611;
	private static final int QUERY_CANCEL_ORDER_NUMCODE_4 = 4613;
	
	//获得订单列表数据
	public static void getOrderListByUser(BaseActivity activity,String user_id,int order_status,int page) {
		Param param = new Param("OrderLists");
		param.add("userid", user_id);
		// order_status and page are converted to Strings before they go into the map.
		param.add("order_status", order_status+"");
		param.add("page", page+"");
		activity.sendRemoteProto(QUERY_ORDERLIST_NUMCODE_4, false,
				param.getParams(),OrderBean.class, true);		
	}
	
	//删除订单
	public static void deleteOrderStatus(BaseActivity activity,String... order_id){
		activity.showProgressDialog(activity.getString(R.string.progress_order_delete));
		Param param = new Param("DelOrder");
		// The whole varargs String[] goes in as one value under "orderid" through add(String,
		// Object). With no ids it is an empty array.
		param.add("orderid",order_id);
		activity.sendRemoteProto(QUERY_DELETEORDER_NUMCODE_4, false, param.getParams());
	}
	
	//处理订单
	public static void updateOrderStatus(BaseActivity activity,String user_id,String order_id,int order_status){
		activity.showProgressDialog(activity.getString(R.string.progress_order_deal));
		Param param = new Param("Upgradeorders");
		param.add("userid", user_id);
		param.add("orderid", order_id);
		param.add("orderstatus", order_status);
		activity.sendRemoteProto(QUERY_UPGRADEORDER_NUMCODE_4, false, param.getParams());
	}
	
	//取消订单
	public static void cancelOrder(BaseActivity activity,String user_id,String order_id){
		Param param = new Param("cancelorder");
		param.add("userid", user_id);
		param.add("orderid", order_id);
		activity.sendRemoteProto(QUERY_CANCEL_ORDER_NUMCODE_4, false, param.getParams());
	}
}
