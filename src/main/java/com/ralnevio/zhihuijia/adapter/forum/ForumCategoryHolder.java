/*
 * Holds a category row's title and icon views, plus the adapter that created it.
 */
package com.ralnevio.zhihuijia.adapter.forum;

import android.widget.ImageView;
import android.widget.TextView;

final class ForumCategoryHolder {

    final ForumCategoryAdapter2 owner;

    ForumCategoryHolder(ForumCategoryAdapter2 owner) {
        this.owner = owner;
    }
    TextView nameView;
    ImageView iconView;
}
