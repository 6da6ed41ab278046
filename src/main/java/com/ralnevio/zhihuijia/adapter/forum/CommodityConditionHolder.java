/*
 * Caches a condition row's title and check icon views, along with the adapter that created the
 * row.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.widget.ImageView;
import android.widget.TextView;

final class CommodityConditionHolder {

    final CommodityConditionAdapter owner;

    CommodityConditionHolder(CommodityConditionAdapter owner) {
        this.owner = owner;
    }
    TextView nameView;
    ImageView iconView;
}
