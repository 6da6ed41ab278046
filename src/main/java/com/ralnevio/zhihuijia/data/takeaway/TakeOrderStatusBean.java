/*
 * Holds the experience, points, finish time and coupon values reported for an order; parser maps
 * one JSON object string to this bean, and null, "[]" or "" give null.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.ralnevio.zhihuijia.utils.GsonUtils;

import java.io.Serializable;

public class TakeOrderStatusBean extends BaseBean implements Serializable {

    public int add_empiric ;	//-- 累计经验
    public int add_jifen;	//-- 累计积分
    public String finish_time;	//-- 送达时间
    public String coupon_money;
    public int coupon_count;

    @Override
    public <T> T parser(T t) {
        return t == null || t.equals("[]") || t.equals("") ? null : (T) GsonUtils.fromJson3(t.toString(), TakeOrderStatusBean.class);
    }
}
