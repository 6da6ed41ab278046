/*
 * Plain holder for an order's fee amounts, some as strings and some as doubles, plus its line
 * items and type-flag entries; it has no parser.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import java.io.Serializable;
import java.util.List;

public class TakeAwayOrderInfoEntity implements Serializable {

    public String total_fee;
    public String actual_fee;
    public String coupon_money;

    public String shipping_fee;

    public double return_cost;
    public double return_money;
    public double return_money_max;

    public List<TakeAwaySubEntity> subEntityList;
    public List<TakeAwayTypeFlagEntity> typeFlagList;
    public int coupon_count;
}
