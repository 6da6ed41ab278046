package com.ralnevio.zhihuijia.core.im;

/**
 * 聊天消息发送器的另一个名字（MoreActivity 使用），全部行为在 {@link ImSocketSender}；
 * ImMessageClient.getInstance() 即 ImSocketSender 的单例
 */
public class ImMessageClient extends ImSocketSender {
    private ImMessageClient() {
    }
}
