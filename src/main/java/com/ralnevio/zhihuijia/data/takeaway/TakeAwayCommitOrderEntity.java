/*
 * Groups the bought line items with the details of their shop in one serializable object.
 */
package com.ralnevio.zhihuijia.data.takeaway;

import java.io.Serializable;
import java.util.List;

public class TakeAwayCommitOrderEntity implements Serializable {
    public List<TakeAwaySubEntity> buySubList;
    public TakeAwayOutShopBean shopInfoBean;
}
