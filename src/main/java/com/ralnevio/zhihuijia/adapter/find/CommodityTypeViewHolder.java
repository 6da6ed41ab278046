/*
 * Caches one category row's views so rebinding skips repeated lookups.
 */
package com.ralnevio.zhihuijia.adapter.find;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商品类别列表项所需要视图
 *
 */
class CommodityTypeViewHolder {
    ImageView headImage;
    TextView nameText;
    ImageView arrowImage;

}
