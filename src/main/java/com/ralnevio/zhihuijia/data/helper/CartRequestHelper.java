/*
 * Builds the cart list and cart delete requests and hands them to the activity's remote request
 * methods. Each method wraps its arguments in a Param named after the server operation, and each
 * call carries its own request code.
 */
package com.ralnevio.zhihuijia.data.helper;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseActivity;
import com.ralnevio.zhihuijia.data.CartOrderBean;

/**
 * 购物车请求帮助类.
 * 
 */
public class CartRequestHelper {

	/**
	 * 获取购物车列表
	 * 
	 * @param activity
	 * @param userId
	 */
	public static void getCartListByUser(BaseActivity activity, String userId) {

		// The list request always shows a loading dialog; the delete request shows one only when
		// asked.
		activity.showProgressDialog(activity
				.getString(R.string.progress_shopcart_loading));

		Param param = new Param("ShopCarList");
		param.add("userid", userId);

		// This call passes CartOrderBean as the response type, while the delete call passes only
		// its code and parameters.
		activity.sendRemoteProto(
				8193, false,
				param.getParams(), CartOrderBean.class, true);

	}

	/**
	 * 删除购物车商品
	 * 
	 * @param activity
	 * @param userId
	 *            用户id
	 * @param progressState
	 *            是否显示Loading对话框
	 * @param ids
	 *            购物车id
	 */
	public static void deleteGoodByCart(BaseActivity activity, String userId,
			boolean progressState, String... ids) {

		if (progressState) {
			activity.showProgressDialog(activity
					.getString(R.string.progress_shopcart_delete));
		}

		Param param = new Param("DelShopCar");
		param.add("userid", userId);
		// With no ids given, the varargs array is empty, not null.
		param.add("shopcarid", ids);

		activity.sendRemoteProto(
				8194,
				param.getParams());
	}

}
