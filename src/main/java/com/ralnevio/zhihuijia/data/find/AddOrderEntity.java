/*
 * Holds the result of placing an order: its id, amount, status, time and a nested Weixin block of
 * payment parameters. The amount is text. order_time is a public field, while the others are read
 * through getters.
 */
package com.ralnevio.zhihuijia.data.find;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 下单结果
 */
public class AddOrderEntity implements Serializable {

    private static final long serialVersionUID = -1873514592206391307L;

    private String orderid;
    /** 订单金额 */
    private String order_money;
    /** 订单状态：1 待付款 */
    private int order_status;
    /** 下单时间 */
    public String order_time;
    /** 微信支付参数 */
    private Weixin weixin;

    public String getOrderid() {
        return orderid;
    }

    public String getOrder_money() {
        return order_money;
    }

    public int getOrder_status() {
        return order_status;
    }

    public Weixin getWeixin() {
        return weixin;
    }

    /**
     * 微信支付参数
     */
    public class Weixin implements Serializable {

        /**
         * Weixin is a non-static inner class, so each instance refers to its enclosing
         * AddOrderEntity, and Java serialization of a Weixin also writes that order.
         */
        private static final long serialVersionUID = 2213468530658124170L;

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword, so the field is named wpackage, and this Gson annotation
         * maps it to the JSON key package.
         */
        @SerializedName("package")
        private String wpackage;
        private String noncestr;
        private String timestamp;
        private String sign;
        private String apikey;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setWpackage(String wpackage) {
            this.wpackage = wpackage;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setApikey(String apikey) {
            this.apikey = apikey;
        }
    }
}
