/*
 * Turns the selected product attributes into JSON and, if the user is logged in, sends an
 * add-to-cart request with product data read from ProdDetailsActivity at the moment run executes.
 */
package com.ralnevio.zhihuijia.activity;

import com.ralnevio.zhihuijia.data.find.AttrNodeEntity;
import com.ralnevio.zhihuijia.data.helper.FindRequestHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddShopCarRunnable implements Runnable {

    final ProdDetailsActivity activity;

    AddShopCarRunnable(ProdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();

        // Each attribute key maps to a one-element array holding the chosen option's id; an empty
        // selection map sends an empty object.
        for (Map.Entry<String, AttrNodeEntity.Sub> entry : activity.checkAttrMap.entrySet()) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(entry.getValue().getId());
            try {
                // A failed put is only logged, so that attribute is dropped and the request still
                // goes out.
                jsonObject.put(entry.getKey(), jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (activity.isLogined()) {
            FindRequestHelper.addShopCar(activity, activity.mLoginBean.id,
                    activity.mProdShopDetailsEntity.getShopid(),
                    activity.mProdShopDetailsEntity.getId() + "",
                    activity.mProdShopDetailsEntity.getName(),
                    activity.mProdShopDetailsEntity.getPrice(),
                    activity.mBuyCount + "",
                    jsonObject);
        }
    }

}
