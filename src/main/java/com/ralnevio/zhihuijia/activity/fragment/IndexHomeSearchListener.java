/*
 * Left title bar button on the home screen: opens SearchActivity only when isNetwork reports a
 * connection; without one the tap returns early and no screen starts.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.ralnevio.zhihuijia.activity.SearchActivity;
import com.ralnevio.zhihuijia.view.titlebar.LeftClickCallback;

/**
 * desc: 首页搜索回调
 */
class IndexHomeSearchListener implements LeftClickCallback {

    private final IndexHomeFragment fragment;

    IndexHomeSearchListener(IndexHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleBarClick(View view, Object... params) {
        if(!fragment.isNetwork()){
            return;
        }
        Intent intent = new Intent(fragment.mContext, SearchActivity.class);
        fragment.mContext.startActivity(intent);
    }
}
