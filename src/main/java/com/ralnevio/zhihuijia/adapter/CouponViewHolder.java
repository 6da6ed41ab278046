/*
 * Holds typed references to the views of one coupon row, looked up by id through a ListViewHolder
 * in the constructor. CouponAdapter builds a new one on each bind and writes text, colors, images
 * and visibility into these fields.
 */
package com.ralnevio.zhihuijia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.core.adapter.ListViewHolder;

/**
 * 优惠券ViewHolder
 */
public class CouponViewHolder
{
    /** 优惠券来源 */
    public TextView fromText;

    /** 优惠券金额 */
    public TextView moneyText;

    /** 优惠券描述 */
    public TextView descText;

    /** 优惠券有效时间描述 */
    public TextView timeText;

    /** 优惠券顶部图标 */
    public ImageView topIcon;

    /** 可使用范围 */
    public TextView useAreaText;

    /** 优惠券可使用时间 */
    public TextView endTimeText;

    /** 商家图标 */
    public ImageView shopIcon;

    /** 商家名称 */
    public TextView shopNameText;

    /** 使用按钮 */
    public TextView useButton;

    /** 优惠券标题 */
    public TextView nameText;

    /** 失效标识 */
    public ImageView failureIcon;

    /**
     * Marker shown beside the amount when the coupon is a discount (bean type 1).
     */
    public TextView discountFlag;

    /**
     * Currency marker shown beside the amount for coupons that are not discounts.
     */
    public TextView currencyText;

    /**
     * 优惠券ViewHolder
     * 
     * @param holder
     */
    public CouponViewHolder(ListViewHolder holder)
    {
        // Each cast must match the view type declared in the row layout for that id, or a
        // ClassCastException is thrown here.
        fromText = (TextView) holder.getView(R.id.coupon_from);
        moneyText = (TextView) holder.getView(R.id.coupon_money);
        descText = (TextView) holder.getView(R.id.coupon_desc);
        timeText = (TextView) holder.getView(R.id.coupon_time);
        topIcon = (ImageView) holder.getView(R.id.coupon_top_icon);
        useAreaText = (TextView) holder.getView(R.id.coupon_usearea);
        endTimeText = (TextView) holder.getView(R.id.coupon_endtime);
        shopIcon = (ImageView) holder.getView(R.id.coupon_shop_icon);
        shopNameText = (TextView) holder.getView(R.id.coupon_shop_name);
        useButton = (TextView) holder.getView(R.id.coupon_use_btn);
        nameText = (TextView) holder.getView(R.id.coupon_name);
        failureIcon = (ImageView) holder.getView(R.id.coupon_failure_icon);
        discountFlag = (TextView) holder.getView(R.id.coupon_dicount_flag);
        currencyText = (TextView) holder.getView(R.id.coupon_currency);
    }
}
