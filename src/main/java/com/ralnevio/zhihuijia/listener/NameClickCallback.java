package com.ralnevio.zhihuijia.listener;

/**
 * 用户名点击回调
 */
public interface NameClickCallback extends UserClickCallback {
}
