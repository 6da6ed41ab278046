/*
 * Runnable that fetches the user's personal counts through MineRemoteRequestHelper.getMyCount,
 * passing the fragment and the logged-in id; mLoginBean must be set when it runs.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.data.helper.MineRemoteRequestHelper;

/**
 * desc: 查看用户个人 等信息
 */
class IndexMineCountTask implements Runnable {

    private final IndexMineFragment fragment;
    IndexMineCountTask(IndexMineFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {
        MineRemoteRequestHelper.getMyCount(fragment, fragment.mLoginBean.id);
    }
}
