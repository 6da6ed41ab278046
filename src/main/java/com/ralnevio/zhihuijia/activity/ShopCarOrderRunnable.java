/*
 * Places an order for the cart items in payIds, sending the ids as a JSON array together with the
 * chosen address, pay method, coupon, remark and balance from OrderSubmitActivity.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;

import org.json.JSONArray;

class ShopCarOrderRunnable implements Runnable {

    final OrderSubmitActivity activity;

    ShopCarOrderRunnable(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JSONArray jsonArray = new JSONArray();
        for (Integer id : activity.payIds) {
            jsonArray.put(id);
        }
        String orderRemark = activity.remarkEditText.getText().toString().trim();
        // An empty or whitespace-only remark becomes a single space, so the request always carries
        // a non-empty remark.
        if (orderRemark.isEmpty()) {
            orderRemark = " ";
        }
        // mAddressBean must be set before this runs, since every address field is read from it.
        FindRequestHelper.shopCarOrder(activity, activity.mLoginBean.id,
                jsonArray,
                activity.mAddressBean.getContact(),
                activity.mAddressBean.getMobile(),
                activity.mAddressBean.getProvince_id(),
                activity.mAddressBean.getCity_id(),
                activity.mAddressBean.getDistrict_id(),
                activity.mAddressBean.getAddress(),
                activity.mAddressBean.getZipcode(),
                activity.mPayWay,
                activity.mCouponId,
                orderRemark,
                activity.balance);
    }

}
