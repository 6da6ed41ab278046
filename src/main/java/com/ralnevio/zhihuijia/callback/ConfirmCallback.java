package com.ralnevio.zhihuijia.callback;

/**
 * 对话框确认回调。实现类只需覆盖其中一个方法：
 * onCallback -> onConfirm -> execute -> dialPhone 依次转调。
 */
public interface ConfirmCallback extends com.ralnevio.zhihuijia.c.ConfirmCallback {

    /** 按钮被点击 */
    @Override
    default void onCallback() {
        onConfirm();
    }

    /** 确认 */
    default void onConfirm() {
        execute();
    }

    /** 执行确认后的操作 */
    default void execute() {
        dialPhone();
    }

    /** 拨打电话 */
    default void dialPhone() {
    }
}
