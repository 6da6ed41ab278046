/*
 * Holds a placed order's id, number, status, time, money and an AppWeiXinEntity; parser maps one
 * JSON object string to this bean and returns null for null, "[]" or "".
 */
package com.ralnevio.zhihuijia.data.takeaway;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.data.home.AppWeiXinEntity;
import com.ralnevio.zhihuijia.utils.GsonUtils;

import java.io.Serializable;

public class TakeAwayOutOrderBean extends BaseBean implements Serializable {
    public int orderid;
    public String orderno;
    public int order_status;
    public String order_time;
    public String order_money;
    public AppWeiXinEntity weixin;
    @Override
    public <T> T parser(T t) {
        return t == null || t.equals("[]") || t.equals("") ? null : (T) GsonUtils.fromJson3(t.toString(), TakeAwayOutOrderBean.class);
    }
}
