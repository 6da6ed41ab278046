package com.ralnevio.zhihuijia.activity;

/**
 * 个人资料页的事务处理，同 SelfSettingMessageHandler
 */
class MessageHandler extends SelfSettingMessageHandler {

    MessageHandler(MineSelfSettingActivity activity) {
        super(activity);
    }
}
