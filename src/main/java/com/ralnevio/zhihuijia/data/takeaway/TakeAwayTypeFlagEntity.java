package com.ralnevio.zhihuijia.data.takeaway;

import java.io.Serializable;

/**
 * No parser; enoughMoney and subtractMoney are text, not numbers.
 */
public class TakeAwayTypeFlagEntity implements Serializable {
    public int type; //1 满减, 2餐盒费
    public String enoughMoney;
    public String subtractMoney;


    public int couponType = 0;//优惠券类型 0:默认券   1:可用券   2:不可用券
}
