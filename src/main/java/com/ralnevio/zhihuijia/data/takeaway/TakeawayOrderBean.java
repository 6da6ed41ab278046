/*
 * Describes a takeaway order with consignee, amounts, coupon data, shop details, wx_ payment
 * fields and its line items in sub. parser accepts only strings starting with "[{" and returns a
 * List of orders. Null, "[]", "", a single object or input with leading whitespace all yield null,
 * so callers must check for null before use.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import com.ralnevio.zhihuijia.data.BaseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class TakeawayOrderBean extends BaseBean implements Serializable {

    public String order_no;
    public String company_id;
    public String user_id;
    public String consignee;
    public String mobile;
    public String address;
    public int order_status;//订单状态 1:普通订单,2:预订单,6:取消
    public String total_fee;
	/**
	 * 优惠卷的id，如果没有，那么返回空字符串
	 */
	public String coupon_id;
    public String coupon_name;
    /**
	 * 这里是优惠带来的优惠钱
	 */
    public String coupon_fee;
	/**
	 * 减免的费用，也是优惠带来的优惠钱
	 */
    public String coupon_discount;
	/**
	 *1表示抵扣金额，2表示抵扣折扣，不传表示没有
	 */
    public String coupon_type;

    public String actual_fee;
    public String add_time;
    public String shop_name;
    public String finish_time;

    public String shipping_fee;
    public String remarks;
    public String pay_way;
    public float ordertotal;
    public List<TakeAwaySubEntity> sub;

    public String orderid;
    public String goods_name;
    public String goodscount;
    public String wx_appid;
    public String wx_noncestr;
    public String wx_partnerid;
    public String wx_prepayid;
    public String wx_sign;
    public String wx_timestamp;
    public String wx_apikey;

    public double balance;

    public int is_cmt;//是否评论 0未评论，1==评论

    public String picture1;//商家图片
    public String comuserid;//商家id
    public String comheadimage;//商家头像
    public String comnickname;//商家昵称
    public String comtel;//商家电话
    public String invoice_title;   //发票抬头
    public String planned_time;    //计划送达时间

    public int prod_count;//商品数量


    public String sent_time; //--配送时间
    public float deduct_money;//满减金额
    public float return_money ;//达满的返现金额
    public float return_money_max ;//最大返现金额
    public float deduct_cost ;//满减费用
    public float return_cost ;//返现费用

    @Override
    public <T> T parser(T t) {
        List<TakeawayOrderBean> list = null;
        if (t != null && !t.equals("[]") && !t.equals("")) {
            String s = t.toString();
            Gson gson;
            if (s.startsWith("[{")) {
                // A new Gson with default settings is built on each call, bypassing GsonUtils, so
                // nothing configured there applies to this parse.
                gson = new Gson();
                // The TypeToken keeps the element type, so each element becomes a
                // TakeawayOrderBean and its sub list becomes TakeAwaySubEntity objects.
                list = gson.fromJson(s, new TypeToken<List<TakeawayOrderBean>>(){}.getType());
            }
        }
        return (T) list;
    }
}
