package com.ralnevio.zhihuijia.callback;

/**
 * 拨打商家电话的确认回调
 */
public interface CallShopCallback extends ConfirmCallback {
}
