/*
 * Result of a recharge order, holding an id, number, status, fee and a nested payment object,
 * parsed from a single JSON object by Gson.
 */
package com.ralnevio.zhihuijia.data.home;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;

import java.io.Serializable;

public class RechargePayBean extends BaseBean implements Serializable {
    

    private static final long serialVersionUID = -8801191009516603807L;

    /**订单ID */
    public int order_id;
    
    /**订单号*/
    public String order_no;
    
    /**订单状态*/
    public int order_status;
    
    public String order_fee;
    
    public AppWeiXinEntity weixin;
    
    /**
     * Null, "[]" or "" give null. Anything else is parsed as a single object, with no "[{" check
     * as in the list parsers, and malformed JSON makes Gson throw.
     */
    @Override
    public <T> T parser(T jsonStr) {
        RechargePayBean weixinBean = null;
        if(jsonStr!=null && !jsonStr.equals("[]") && !jsonStr.equals("")){
            String json=jsonStr.toString();
            // an empty weixin array is turned into an object so Gson can map it
            json = json.toString().replace("\"weixin\":[]", "\"weixin\":{}");
            Gson gson=new Gson();
            weixinBean=gson.fromJson(json, RechargePayBean.class);
        }
        // Unchecked cast: the caller must expect a RechargePayBean or null.
        return (T)weixinBean;
    }
    
    @Override
    public String toString() {
        return  "order_id="+order_id+", order_no="+order_no+", "
        		+ "order_status="+order_status+", order_fee="+order_fee+", weixin="+weixin;
    }
    
}
