package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

/** 飞入购物车动画的位置更新（即 SupermarketPathAnimatorUpdateListener） */
class PathUpdateListener extends SupermarketPathAnimatorUpdateListener {

    PathUpdateListener(SupermarketMainActivity activity, View view) {
        super(activity, view);
    }
}
