/*
 * Serializable record of one line item in a cart or order. It holds the goods id, name, price and
 * count, the fees, a points count, a picture, a subtotal, the cart id, the shop name, a comment
 * flag, a selection flag and a list of attribute nodes. Money values are kept as Strings just as
 * received, so any arithmetic must parse them first.
 */
package com.ralnevio.zhihuijia.data;

import com.ralnevio.zhihuijia.data.find.AttrNodeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情实体类
 */
public class CartOrderDetailBean implements Serializable {

    /**
     * Serializable matters because CartOrderBean.clone deep-copies a cart by writing it, these
     * items included, to an object stream and reading it back; the fixed serialVersionUID keeps
     * that stream format stable when fields change.
     */
    private static final long serialVersionUID = 3571047167556849710L;
    /**
     * CartOrderBean.parser fills these items through Gson, which matches JSON keys to field names,
     * so renaming a field such as goods_id or cartid changes which key is read.
     */
    private int goods_id;
    private String goods_name;
    /**
     * Prices and fees are Strings such as "12.50", so they keep the server's formatting; convert
     * them before comparing or summing.
     */
    private String goods_price;
    private String actual_fee;
    private String shipping_fee;
    private int jfcount;
    private int goods_number;
    /**
     * Starts as an empty list, so getAttrs returns a non-null list until setAttrs is given null.
     */
    private List<AttrNodeEntity> goods_attr=new ArrayList<AttrNodeEntity>();
    private String lineId;
    private String orderId;
    private String picture;
    private String subtotal;
    private int cartid;
    private String shop_name;
    private int is_cmt;
    // 是否选中
    private boolean isCheck;

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getActual_fee() {
        return actual_fee;
    }

    public void setActual_fee(String actual_fee) {
        this.actual_fee = actual_fee;
    }

    public int getJfcount() {
        return jfcount;
    }

    public void setJfcount(int jfcount) {
        this.jfcount = jfcount;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    // 购物车cart_id
    public int getCartid() {
        return cartid;
    }

    public void setCartid(int cartid) {
        this.cartid = cartid;
    }

    /**
     * @return shop_name
     */
    public String getShop_name() {
        return shop_name;
    }

    /**
     * @param shop_name 设置 shop_name
     */
    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * @return is_cmt
     */
    public int getIs_cmt() {
        return is_cmt;
    }

    /**
     * @param is_cmt 设置 is_cmt
     */
    public void setIs_cmt(int is_cmt) {
        this.is_cmt = is_cmt;
    }

    /**
     * The accessors are named attrs, but the field and therefore the JSON key stay goods_attr.
     */
    public List<AttrNodeEntity> getAttrs() {
        return goods_attr;
    }

    public void setAttrs(List<AttrNodeEntity> attrs) {
        this.goods_attr = attrs;
    }

    @Override
    public String toString() {
        // shipping_fee, actual_fee, lineId, orderId, shop_name and is_cmt are not part of this
        // text.
        return "goods_id=" + goods_id + ", goods_name=" + goods_name
                + ", goods_price=" + goods_price + ", jfcount=" + jfcount
                + ", goods_number=" + goods_number + ", goods_attr="
                + goods_attr +
                ", picture=" + picture + ", subtotal=" + subtotal + ", cartid="
                + cartid + ", isCheck=" + isCheck;
    }
}
