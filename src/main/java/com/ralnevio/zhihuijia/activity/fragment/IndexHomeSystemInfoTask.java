/*
 * Runnable that requests system information through RemoteRequestHelper.getSystemInfo, handing it
 * the home fragment each time it runs.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.data.helper.RemoteRequestHelper;

/**
 * desc: 获取系统信息
 */
class IndexHomeSystemInfoTask implements Runnable {

    private final IndexHomeFragment fragment;
    IndexHomeSystemInfoTask(IndexHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RemoteRequestHelper.getSystemInfo(fragment);
    }
}
