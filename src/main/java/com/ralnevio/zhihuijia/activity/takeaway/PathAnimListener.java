package com.ralnevio.zhihuijia.activity.takeaway;

import android.view.View;

/** 飞入购物车动画结束（即 SupermarketCartAnimationEndListener） */
class PathAnimListener extends SupermarketCartAnimationEndListener {

    PathAnimListener(SupermarketMainActivity activity, View view) {
        super(activity, view);
    }
}
