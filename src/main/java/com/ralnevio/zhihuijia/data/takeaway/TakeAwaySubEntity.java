/*
 * One order line item holding goods id, name, number and price, plus is_give and is_cmt integers.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import java.io.Serializable;

public class TakeAwaySubEntity implements Serializable {

    public int goods_id;
    public String goods_name;
    public String goods_number;
    public String goods_price;
    public String lineid;
    public int is_give;
    public int is_cmt;
}
